package unnamed;

/**
 * Receives either a result or a cancellation notice.
 */
public interface ResultListener {
    /**
     * 结果回调
     * @param resultData 结果数据
     */
    void onResult(ResultData resultData);

    /**
     * 取消回调
     */
    void onCancel();
}
