package cool.taomu.framework.utils.spi;

/**
 * 框架的spring插件接口: 由宿主以其spring应用上下文创建并调用
 */
public interface ISpringPlugin
{

    /**
     * 以类获取spring应用上下文中的bean
     *
     * @param clazz bean的类
     * @return 上下文中该类的实例
     */
    Object getBeanObject(Class<?> clazz);

}
