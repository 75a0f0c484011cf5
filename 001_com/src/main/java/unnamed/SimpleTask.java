/*
 * Declares a single run() that takes no arguments and returns nothing.
 */
package unnamed;

/**
 * 定义一个简单任务接口。
 */
public interface SimpleTask {

    void run();
}
