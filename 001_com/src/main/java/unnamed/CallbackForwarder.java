/*
 * Passes every argument unchanged to the CallbackTarget given at construction: onFailure goes to
 * handleFailure and onSuccess to handleSuccess. The target must be non-null, because neither
 * method checks it.
 */
package unnamed;

public class CallbackForwarder implements CallbackInterface {
    public final CallbackTarget target;

    public CallbackForwarder(CallbackTarget target) {
        this.target = target;
    }

    @Override // unnamed.CallbackInterface
    public void onFailure(int what, int code, String message) {
        this.target.handleFailure(what, code, message);
    }

    @Override // unnamed.CallbackInterface
    public void onSuccess(int what, String result, int code, Object info, String extra) {
        this.target.handleSuccess(what, result, code, info, extra);
    }
}
