/*
 * Holds one lazily created AppSingleton per class. It is built on the first getInstance call using
 * double-checked locking, and the volatile field makes the finished object visible to other
 * threads.
 */
package unnamed;

public class AppSingleton extends SingletonBase<AppSingleton> {//继承SingletonBase
    //volatile关键字可以保证多线程下变量操作的正确性
    private static volatile AppSingleton instance;

    //构造器
    private AppSingleton() {}


    public static AppSingleton getInstance() {
        if (instance == null) {
            synchronized (AppSingleton.class) {//被保护的代码块只允许被一个线程访问
                // The second check catches a thread that created the instance while this one
                // waited for the lock.
                if (instance == null) {//判断instance对象是否已经实例化过
                    instance = new AppSingleton();//没有则创建对象
                }
            }
        }
        return instance;
        /*
         * 采用synchronized与volatile结合而加锁
         * 可以很好的解决并发访问的问题
         * 保证变量操作的正确性
         * 可以保证只被实例化一次
         */
    }
}
