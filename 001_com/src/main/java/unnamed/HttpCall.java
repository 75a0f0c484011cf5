/*
 * Wraps one HTTP request that can be run synchronously, enqueued with a callback, cancelled,
 * queried or cloned.
 */
package unnamed;

import java.io.IOException;

public interface HttpCall {
    com.bokecc.okhttp.o request();

    com.bokecc.okhttp.p execute() throws IOException;

    void enqueue(ClassroomHttpCallback httpCallback2);

    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    //复制一个请求
    HttpCall clone();

}
