package unnamed;

public interface ResultCallback2<T> {
  void onSuccess(T t);

  void onFailure(int errorCode, String message);
}
