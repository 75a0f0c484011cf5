package unnamed;

import java.io.IOException;
import java.util.EventListener;

public interface AsyncListener extends EventListener
{
    /**
     * 异步调用开始时回调。
     * @param event 异步的生命周期事件。
     * @throws IOException event异常必须抛出来
     */
    public void onStartAsync(RequestState event) throws IOException;

    /**
     * 异步调用完成时回调。
     * @param event 异步的生命周期事件。
     * @throws IOException event异常必须抛出来
     */
    public void onComplete(RequestState event) throws IOException;

    public void onTimeout(RequestState event) throws IOException;

    /**
     * 异步调用出错时回调。
     * @param event 异步的生命周期事件。
     * @throws IOException event异常必须抛出来
     */
    public void onError(RequestState event) throws IOException;
}
