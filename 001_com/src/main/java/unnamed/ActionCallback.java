/*
 * Callback for an action that reports either a failure message or a typed result.
 */
package unnamed;

public interface ActionCallback<Result> {
  void onFailure(String msg);

  void onSuccess(Result result);
}
