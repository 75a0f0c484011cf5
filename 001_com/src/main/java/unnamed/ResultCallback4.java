package unnamed;

/**
 * The result of making a share image: the saved file's path, or an error.
 */
public interface ResultCallback4 {
    void onSuccess(String imagePath);

    void onError();
}
