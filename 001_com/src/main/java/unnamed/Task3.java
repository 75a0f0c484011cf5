/*
 * Generic holder pairing data with an id, type, name and index, where id and index default to -1.
 */
package unnamed;

public class Task3<T>{
    public int type;
    public String name;
    public int id = -1;

    public T data;
    public int index = -1;

    public Task3(int id) {
        this.id = id;
    }

    public Task3() {}

    public Task3(int id, T data) {
        this.id = id;
        this.data = data;
    }
}
