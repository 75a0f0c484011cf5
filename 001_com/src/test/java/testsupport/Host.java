package testsupport;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.server.ServerStandIn;
import unnamed.AppPrefs;

/** What the tests share about the host: its main looper, and the screens the app's code starts. */
public final class Host {

    private Host() {
    }

    /** Answers come on worker threads and are handed to the main looper, which the test runs until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The next screen the app started from the application context it holds statically (kept from the first test of
     * the run): that context's own instrumentation records the start.
     */
    public static Intent nextStartedActivity(Context appContext) {
        Context base = appContext instanceof android.content.ContextWrapper
                ? ((android.content.ContextWrapper) appContext).getBaseContext() : appContext;
        ActivityThread thread = ReflectionHelpers.getField(base, "mMainThread");
        return ReflectionHelpers.callInstanceMethod(Shadow.extract(thread.getInstrumentation()), "getNextStartedActivity");
    }

    /**
     * The requests the app's own code sent to the server stand-in, in order: the crash reporter the Application starts
     * (Bugly) uploads to its own host on its own timer, and the live SDK's start asks for the chat's sensitive words in
     * the background, each into whichever stand-in is running; those are left out.
     */
    public static List<String> appRequests(ServerStandIn server) {
        return server.requests().stream().filter(r -> !r.contains("://android.bugly.qq.com/")
                && !r.contains("/living/getLivingChatSensitive")).collect(Collectors.toList());
    }

    /**
     * The privacy guide agreed, stored as its agree button stores it. The application's privacy guard keeps its
     * preference across tests (a first-run test stores nothing agreed) and finishes every screen created before the
     * agreement, sending it to the launcher; a test that opens a screen calls this first so that screen runs.
     */
    public static void agreePrivacy() {
        AppPrefs.setPriacyGuideShow(true);
    }
}
