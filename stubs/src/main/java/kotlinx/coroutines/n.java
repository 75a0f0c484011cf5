// Stand-in for kotlinx.coroutines.n, an obfuscated name that no published release has (the
// coroutines library's unconfined dispatcher, read through its field j); it hands on to the
// served Dispatchers.Unconfined.
package kotlinx.coroutines;

public final class n {
    public static final CoroutineDispatcher j = Dispatchers.getUnconfined();

    private n() {
    }
}
