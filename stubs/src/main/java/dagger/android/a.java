// Stand-in for dagger.android.a, an obfuscated name that no published dagger-android release has (AndroidInjector in the
// served dagger-android, as HasBroadcastReceiverInjector names it): the served interface itself.
package dagger.android;

public interface a<T> extends AndroidInjector<T> {
}
