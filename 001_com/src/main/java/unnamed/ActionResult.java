/*
 * Generic contract for reading and replacing a held response value of type T.
 */
package unnamed;

public interface ActionResult<T>{
    T getResponse();
    void setResponse(T response);

}
