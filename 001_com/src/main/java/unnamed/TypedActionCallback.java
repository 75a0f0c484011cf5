package unnamed;

/**
 * 回调。
 * 
 * 
 */
public interface TypedActionCallback<T> {

	/**
	 * 回调。
	 */
	void onAction(T result);
}
