package unnamed;

/**
 * 回调。
 *
 *
 */
public interface ActionResultCallback {

	/**
	 * 失败。
	 */
	void failure(ActionResult result);

	/**
	 * 成功。
	 */
	void success(ActionResult result);
}
