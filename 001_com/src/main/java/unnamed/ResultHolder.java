/*
 * Generic holder that pairs a result value of type T with an integer state and a state message.
 * Each field has a plain getter and setter, and no value is checked.
 */
package unnamed;

public class ResultHolder<T> {
    public static int counter = 0;
    private T resInfo;
    private int state;
    private String stateInfo;

    public T getResInfo() {
        return resInfo;
    }

    public void setResInfo(T resInfo) {
        this.resInfo = resInfo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }
}
