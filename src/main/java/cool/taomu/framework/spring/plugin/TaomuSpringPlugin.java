/*
 * Registers a class as a bean definition in a running Spring context and returns its instance.
 * getBeanObject uses the class's fully qualified name as the bean key, replaces any definition
 * already held under that key, and then looks the bean up by that name. The context must be a
 * ConfigurableApplicationContext whose factory is a DefaultListableBeanFactory, since register
 * casts to both.
 */
package cool.taomu.framework.spring.plugin;

import cool.taomu.framework.utils.spi.ISpringPlugin;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

public class TaomuSpringPlugin implements ISpringPlugin
{

    private final Logger LOG = LoggerFactory.getLogger(TaomuSpringPlugin.class);

    /**
     * spring应用上下文
     */
    private ApplicationContext applicationContext;

    /**
     * Taking a GenericApplicationContext guarantees that the casts in register succeed.
     */
    public TaomuSpringPlugin(GenericApplicationContext applicationContext)
    {
        this.applicationContext = applicationContext;
    }

    /**
     * 将指定的类(重新)注册到spring应用上下文中, 然后以类名从上下文中获取其实例
     *
     * @param clazz 要注册并获取的类
     * @return 上下文中以类名注册的bean
     */
    @Override
    public Object getBeanObject(final Class<?> clazz)
    {
        // 首先注册bean定义
        LOG.info(clazz.getName());
        this.register(clazz.getName(), clazz);

        return this.applicationContext.getBean(clazz.getName());
    }

    public void register(final String key, final Class<?> clazz)
    {
        // 创建一个新的 BeanDefinitionBuilder 对象
        BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(clazz);
        // 获取BeanFactory
        ConfigurableApplicationContext config = (ConfigurableApplicationContext) this.applicationContext;
        ConfigurableListableBeanFactory beanFactory = config.getBeanFactory();
        // 通过BeanFactory获取BeanDefinitionRegistry
        DefaultListableBeanFactory registry = (DefaultListableBeanFactory) beanFactory;
        // This flag is set on the shared factory, so it stays enabled for every later
        // registration, not just this one.
        registry.setAllowBeanDefinitionOverriding(true);
        // An existing definition is removed first, so the bean is built again from the new class
        // rather than reusing the old instance.
        if (registry.containsBeanDefinition(key))
        {
            registry.removeBeanDefinition(key);
        }

        registry.registerBeanDefinition(key, builder.getRawBeanDefinition());
    }

}
