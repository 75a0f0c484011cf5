/*
 * Callback with a single method that receives an int and a string.
 */
package unnamed;

public interface LoginTokenListener {
    void getLoginTokenStatus(int i, String str);
}
