// Stand-in for kotlinx.coroutines.internal.b, an obfuscated name that no published release has (a
// coroutines-internal base class the app's copied cancel handlers extend); they use none of its
// members, so it has none.
package kotlinx.coroutines.internal;

public class b {
}
