/*
 * Defines nine HTTP method constants, each registered in the shared MethodRegistry under its name
 * and a code from 1 to 9.
 */
package unnamed;

public class HttpMethod {
	/**
	 * Must stay above the constants, because static fields initialize in textual order.
	 */
	public static final MethodRegistry methods = new MethodRegistry();
	public static final Method GET = methods.add("GET", 1);
	public static final Method POST = methods.add("POST", 2);
	public static final Method HEAD = methods.add("HEAD", 3);
	public static final Method PUT = methods.add("PUT", 4);
	public static final Method OPTIONS = methods.add("OPTIONS", 5);
	public static final Method DELETE = methods.add("DELETE", 6);
	public static final Method TRACE = methods.add("TRACE", 7);
	public static final Method CONNECT = methods.add("CONNECT", 8);
	public static final Method MOVE = methods.add("MOVE", 9);
}
