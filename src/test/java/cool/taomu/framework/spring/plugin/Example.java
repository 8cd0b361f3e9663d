/*
 * Stands in for the host by running the plugin against an empty Spring context and printing the
 * class of each resolved bean. A bare class name goes through getBeanObject, while key=className
 * is registered under the key and read back from the context by that name.
 */
package cool.taomu.framework.spring.plugin;

import cool.taomu.framework.utils.spi.ISpringPlugin;
import org.springframework.context.support.GenericApplicationContext;

/**
 * Stands in for the host: args are className or key=className
 */
public class Example
{

    public static void main(String[] args) throws Exception
    {
        GenericApplicationContext context = new GenericApplicationContext();
        // The context must be refreshed before beans can be fetched from it.
        context.refresh();
        TaomuSpringPlugin plugin = new TaomuSpringPlugin(context);
        ISpringPlugin spi = plugin;
        for (String arg : args)
        {
            // A limit of 2 splits only at the first '=': "list=java.util.ArrayList" gives key
            // "list" and class name "java.util.ArrayList".
            String[] parts = arg.split("=", 2);
            if (parts.length == 1)
            {
                System.out.println(spi.getBeanObject(Class.forName(arg)).getClass());
            }
            else
            {
                plugin.register(parts[0], Class.forName(parts[1]));
                System.out.println(context.getBean(parts[0]).getClass());
            }
        }
    }

}
