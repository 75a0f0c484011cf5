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
import unnamed.ClassTipStateHelper;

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
     * The requests of one job only: those whose line holds one of the job's paths (or hosts). Other parts' background
     * requests (the live SDK's start, timers of screens an earlier test left) fall into whichever stand-in is running;
     * a test that counts what was sent counts through this.
     */
    public static List<String> appRequests(ServerStandIn server, String... ofJob) {
        return server.requests().stream().filter(r -> java.util.Arrays.stream(ofJob).anyMatch(r::contains))
                .collect(Collectors.toList());
    }

    /** The screen laid out at a phone's size (1080 x 1920), as a window would be, and its pending posts run. */
    public static void layOut(android.app.Activity screen) {
        layOut(screen.getWindow().getDecorView());
    }

    /**
     * A window's root view (a screen's, a dialog's or a popup's) laid out at a phone's size, and its pending posts run.
     * A post that asks for a new layout lays the window out at the host's own small screen, so it is laid out again.
     */
    public static void layOut(android.view.View decor) {
        for (int pass = 0; pass < 3; pass++) {
            decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            ShadowLooper.idleMainLooper();
            if (decor.getWidth() == 1080 && decor.getHeight() == 1920) {
                return;
            }
        }
    }

    /** The first shown TextView under root whose text is the given one, or null. */
    public static android.widget.TextView shownText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && text.contentEquals(((android.widget.TextView) root).getText())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = shownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a view as a finger would: it must be shown with a non-zero size (the caller lays the screen out first);
     * the view, or the nearest clickable parent that a finger on it reaches (or the list it is a row of), gets the click.
     */
    public static void tap(android.view.View view) {
        org.junit.Assert.assertNotNull("no such view", view);
        org.junit.Assert.assertTrue(view + " is not shown", view.isShown());
        org.junit.Assert.assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        android.view.View target = view;
        while (!target.isClickable() && target.getParent() instanceof android.view.View) {
            if (target.getParent() instanceof android.widget.AdapterView) {
                // a row of a list: the list hands the tap to its item listener
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return;
            }
            target = (android.view.View) target.getParent();
        }
        target.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The privacy guide agreed, stored as its agree button stores it. The application's privacy guard keeps its
     * preference across tests (a first-run test stores nothing agreed) and finishes every screen created before the
     * agreement, sending it to the launcher; a test that opens a screen calls this first so that screen runs.
     */
    public static void agreePrivacy() {
        ClassTipStateHelper.setPriacyGuideShow(true);
    }
}
