package unnamed;

public interface VarargsCallback {
    /**
     * The caller decides how many arguments are passed and of which types.
     */
    void call(Object... datas);
}
