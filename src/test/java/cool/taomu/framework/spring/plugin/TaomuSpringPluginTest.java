/*
 * Checks the plugin against a refreshed empty context: getBeanObject must register a bean named
 * after the class and return a new instance on each call, and register must replace whatever
 * definition a key already holds.
 */
package cool.taomu.framework.spring.plugin;

import static org.junit.Assert.*;

import cool.taomu.framework.utils.spi.ISpringPlugin;
import java.util.ArrayList;
import java.util.LinkedList;
import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;

public class TaomuSpringPluginTest
{

    private final GenericApplicationContext context = new GenericApplicationContext();

    private final TaomuSpringPlugin plugin = new TaomuSpringPlugin(context);

    /**
     * JUnit builds a new instance per test method, so each test gets its own freshly refreshed
     * context.
     */
    public TaomuSpringPluginTest()
    {
        context.refresh();
    }

    @Test
    public void getBeanObjectRegistersUnderClassNameAndGivesFreshInstance()
    {
        ISpringPlugin spi = plugin;
        Object first = spi.getBeanObject(ArrayList.class);
        assertTrue(first instanceof ArrayList);
        assertTrue(context.containsBean(ArrayList.class.getName()));
        // A second lookup of the same class must yield a different object.
        assertNotSame(first, spi.getBeanObject(ArrayList.class));
    }

    @Test
    public void registerReplacesDefinitionUnderKey()
    {
        plugin.register("k", ArrayList.class);
        assertEquals(ArrayList.class, context.getBean("k").getClass());
        // Registering again under "k" must override the ArrayList definition.
        plugin.register("k", LinkedList.class);
        assertEquals(LinkedList.class, context.getBean("k").getClass());
    }

}
