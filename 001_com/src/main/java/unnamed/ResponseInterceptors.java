package unnamed;

import java.util.List;

/**
 * A simple interface that holds a set of response interceptors.
 */
@Deprecated
public interface ResponseInterceptors {

	/**
	 * Adds all members of the given list to this collection.
	 * 
	 * @param interceptors
	 */
	public void setInterceptors(List<?> interceptors);

	/**
	 * Adds a response interceptor.
	 * 
	 * @param interceptor
	 */
	public void addResponseInterceptor(HttpRequestProcessor interceptor);

	/**
	 * Adds a response interceptor at the given position in this collection.
	 * 
	 * @param interceptor
	 * @param index
	 */
	public void addResponseInterceptor(HttpRequestProcessor interceptor,
			int index);

	/**
	 * The index counts positions in the same collection whose size the count below reports.
	 */
	public HttpRequestProcessor getResponseInterceptor(int index);

	public int getResponseInterceptorCount();

	public void clearResponseInterceptors();

	/**
	 * Removal is keyed by class rather than by a specific interceptor instance.
	 */
	public void removeResponseInterceptorByClass(
			Class<? extends HttpRequestProcessor> clazz);
}
