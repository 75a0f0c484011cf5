// Stand-in for skin-support's SkinAppCompatDelegateImpl (androidx.appcompat.app.SkinAppCompatDelegateImpl; the library is not served
// here): the AppCompat delegate an activity returns from getDelegate(), one per activity. Skins are not swapped in this build, so it
// hands on to the served appcompat delegate (AppCompatDelegate.create), kept until the activity is destroyed.
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

public class SkinAppCompatDelegateImpl {

    private static final Map<AppCompatActivity, AppCompatDelegate> sDelegateMap = new WeakHashMap<>();

    public static AppCompatDelegate get(final AppCompatActivity activity, AppCompatCallback callback) {
        AppCompatDelegate delegate = sDelegateMap.get(activity);
        if (delegate == null) {
            delegate = AppCompatDelegate.create(activity, callback);
            sDelegateMap.put(activity, delegate);
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // ON_DESTROY comes before the activity's own onDestroy, which still asks for its delegate.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                sDelegateMap.remove(activity);
                            }
                        });
                    }
                }
            });
        }
        return delegate;
    }
}
