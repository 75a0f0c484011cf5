/*
 * Walks the start-up in one test. It repeatedly takes the intent the current screen started from
 * the application's shadow and builds that activity, answering guide popups while it waits, and
 * then clicks the main page's tabs. One ServerStandIn serves the whole class: it is started before
 * the test and, after the test, asked for the requests the app sent before it closes. show gathers
 * the visible fragment tree, the showing dialogs and their texts, and hands these windows to
 * picture, which draws only when the Host runner switched on native graphics.
 */
package com.evdanix.duiabang.welcome;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.appRequests;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiabang.R;
import com.evdanix.duiabang.mainpage.MainActivity;
import com.evdanix.privacyguide.tools.PrivacyFragment;

import duia.duiaapp.login.core.view.PrivacyGuideDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowLooper;

import standin.server.ServerStandIn;

/**
 * The README's start command: runs the app under the host as the launcher starts it, with the
 * server stand-in serving the data folder -Dstandin.data names (default: the example data).
 * WelcomeActivity shows the privacy dialog, the user agrees, and each screen the app starts from
 * then on is started in turn (the guide for a new user, whose questions get their first choice,
 * then the main page); on the main page each of the four tabs is selected. For each screen it prints the activity, its fragments and
 * the texts it shows; where the host's native graphics runs on this machine it also writes a PNG
 * of each screen under 001_com/target/appstart/. It sets no VIP, login or purchase state.
 */
@RunWith(AppStart.Host.class)
public class AppStart {

    /**
     * Relative to the working directory of the test run; the folder is created only when the first
     * picture is written.
     */
    private static final File PICTURES = new File("target/appstart");

    private static ServerStandIn server;
    /**
     * Numbers the pictures in order. It grows only in native graphics mode, and it grows even when
     * drawing then fails, so a failed screen leaves a gap in the numbers.
     */
    private static int screens;

    @BeforeClass
    public static void startServer() throws IOException {
        // A relative data folder is resolved against the working directory, as PICTURES is.
        server = ServerStandIn.start(Paths.get(System.getProperty("standin.data", "../stubs/server/example-data")));
    }

    @AfterClass
    public static void stopServer() throws IOException {
        for (String line : appRequests(server)) {
            System.out.println(line);
        }
        server.close();
    }

    @Test
    public void startsAsTheLauncherStartsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The mode comes from the properties the Host runner bound, so this only reports in
        // advance what picture will skip.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("native graphics does not run on " + System.getProperty("os.name") + "/"
                    + System.getProperty("os.arch") + ": no PNGs");
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, WelcomeActivity.class.getName());
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Runs the tasks the welcome screen posted during setup, so its privacy dialog is present
        // before it is searched for.
        ShadowLooper.idleMainLooper();
        show(screen, "");

        PrivacyGuideDialog privacy = privacyDialog((FragmentActivity) screen);
        // When the privacy fragment holds no privacy dialog, nothing is clicked and the walk
        // continues from the welcome screen.
        if (privacy != null) {
            System.out.println("privacy dialog: agree");
            privacy.getView().findViewById(R.id.tv_guide_right).performClick();
        }

        // Each pass builds the activity the previous one started, and earlier screens are left
        // created. The loop ends either at the main page or when a screen starts nothing within
        // the wait.
        while (!(screen instanceof MainActivity)) {
            Intent next = nextStarted(app, screen);
            if (next == null) {
                System.out.println("stopped at " + screen.getClass().getName() + ": it opened no further screen");
                break;
            }
            // asSubclass makes a started class that is not an Activity fail here with
            // ClassCastException.
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            show(screen, "");
        }
        assertTrue("the start did not reach the main page", screen instanceof MainActivity);

        // Home comes last, so the walk ends back on the home tab after visiting the other three.
        for (int tab : new int[] {R.id.rl_forum, R.id.rl_learn, R.id.rl_mine, R.id.rl_home}) {
            View button = screen.findViewById(tab);
            assertNotNull(button);
            button.performClick();
            settle();
            // The label uses the id's entry name, so rl_forum gives "tab rl_forum" in the log and
            // "-tab-rl_forum" in the picture name.
            show(screen, "tab " + screen.getResources().getResourceEntryName(tab));
        }
    }

    /**
     * The next screen the app starts (an intent naming an activity), waiting up to 30 s on the app's
     * clock; meanwhile the new user's guide is answered as a user would, with the first choice of
     * each popup.
     */
    private static Intent nextStarted(Application app, Activity screen) throws InterruptedException {
        // A new set is made for each wait. A guide step is therefore clicked at most once per
        // screen, but it can be answered again on a later screen.
        Set<String> answered = new HashSet<>();
        // 300 passes of 100 ms on the main looper's clock make the 30 s. The 10 ms of real sleep
        // in each pass gives io threads time to deliver the server's answers.
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            // An intent with no component, such as an implicit one, is logged and dropped, and the
            // wait goes on.
            if (next != null) {
                System.out.println("started without a screen: " + next);
            }
            if (screen instanceof FragmentActivity) {
                answerGuide((FragmentActivity) screen, answered);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return null;
    }

    /** The guide's popups (exam, profession, address): each is shown, then its first choice picked. */
    private static void answerGuide(FragmentActivity screen, Set<String> answered) {
        for (String step : new String[] {"sku", "profession", "address"}) {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag(step);
            // A step is skipped once it is in answered, and until its dialog fragment exists and
            // its dialog is showing.
            if (answered.contains(step) || !(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null
                    || !((DialogFragment) f).getDialog().isShowing()) {
                continue;
            }
            Dialog popup = ((DialogFragment) f).getDialog();
            View choice = null;
            if (step.equals("sku")) {
                RecyclerView exams = popup.findViewById(R.id.rv_category);
                // The popup's list has no child views until it is laid out, so it is measured and
                // laid out at 1000 by 1000 before the first item is taken.
                exams.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
                exams.layout(0, 0, 1000, 1000);
                choice = exams.getChildAt(0);
            } else if (step.equals("profession")) {
                ViewGroup cards = popup.findViewById(R.id.ll_container);
                choice = cards.getChildCount() > 0 ? cards.getChildAt(0) : null;
            } else {
                // The address step is answered with its confirm button instead of an option.
                choice = popup.findViewById(R.id.confirm);
            }
            // A missing choice, such as an empty card container, leaves the step out of answered,
            // so it is tried again on the next poll.
            if (choice == null) {
                continue;
            }
            // Shown before the click so that the log and the picture capture the popup with its
            // choices.
            show(screen, "guide: " + step);
            answered.add(step);
            System.out.println("guide " + step + ": picked the first choice");
            choice.performClick();
        }
    }

    /** Lets answers from the server stand-in arrive (io threads) and the main looper run them. */
    private static void settle() throws InterruptedException {
        // Ten passes of 100 ms advance the main looper's clock by one second, with 200 ms of real
        // sleep in between for the io threads.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static void show(Activity activity, String what) {
        System.out.println("screen: " + activity.getClass().getName() + (what.isEmpty() ? "" : " (" + what + ")"));
        List<Dialog> dialogs = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            // Showing dialogs are collected while the fragment tree is printed, so their windows
            // are read and drawn after the activity's window.
            fragments(((FragmentActivity) activity).getSupportFragmentManager(), "  ", dialogs);
        }
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : dialogs) {
            texts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("  texts: " + String.join(" | ", texts));
        picture(activity, dialogs, what);
    }

    private static void fragments(FragmentManager manager, String indent, List<Dialog> dialogs) {
        for (Fragment f : manager.getFragments()) {
            // A fragment that is not added, or is hidden, is skipped together with all its
            // children.
            if (!f.isAdded() || f.isHidden()) {
                continue;
            }
            Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                dialogs.add(dialog);
                System.out.println(indent + "dialog: " + f.getClass().getName());
            } else if (f.isVisible()) {
                System.out.println(indent + "fragment: " + f.getClass().getName());
            }
            // Children are visited for every other fragment, including dialog fragments and
            // fragments that are not visible, and are printed two spaces deeper.
            fragments(f.getChildFragmentManager(), indent + "  ", dialogs);
        }
    }

    private static void texts(View view, List<String> texts) {
        // An invisible or gone view prunes its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Runs of whitespace collapse to one space and the ends are trimmed, so "  Home\n tab
            // " becomes "Home tab"; a text left empty is dropped.
            String text = ((TextView) view).getText().toString().replaceAll("\\s+", " ").trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen (and its dialogs over it) into target/appstart/NN-Activity.png. */
    private static void picture(Activity activity, List<Dialog> dialogs, String what) {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        // For the third picture, the main page in the forum tab, this gives
        // "03-MainActivity-tab-rl_forum.png". Each run of characters outside letters, digits and
        // underscore, here the space, becomes one dash.
        String name = String.format(Locale.ROOT, "%02d-%s%s.png", ++screens, activity.getClass().getSimpleName(),
                what.isEmpty() ? "" : "-" + what.replaceAll("[^A-Za-z0-9_]+", "-"));
        try {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The white fill shows wherever no window covers the bitmap. Dialogs are drawn after
            // the activity so they lie over it.
            canvas.drawColor(Color.WHITE);
            draw(activity.getWindow().getDecorView(), canvas, metrics);
            for (Dialog dialog : dialogs) {
                draw(dialog.getWindow().getDecorView(), canvas, metrics);
            }
            PICTURES.mkdirs();
            File file = new File(PICTURES, name);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture: " + file.getPath());
        } catch (Throwable e) {
            System.out.println("  no picture (" + e + ")");
        }
    }

    /** A window's view drawn at its laid-out size, centred on the screen. */
    private static void draw(View view, Canvas canvas, DisplayMetrics metrics) {
        // A window not yet laid out is measured with at most the screen's size and then laid out
        // at its measured size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int save = canvas.save();
        // On a 1080 by 1920 screen, an 800 by 600 dialog is shifted by 140 and 660. The save and
        // restore keep this shift from reaching the next window.
        canvas.translate((metrics.widthPixels - view.getWidth()) / 2f, (metrics.heightPixels - view.getHeight()) / 2f);
        view.draw(canvas);
        canvas.restoreToCount(save);
    }

    private static PrivacyGuideDialog privacyDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only the privacy fragment's child fragments are searched, and the first privacy
            // dialog among them is returned.
            if (f instanceof PrivacyFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof PrivacyGuideDialog) {
                        return (PrivacyGuideDialog) c;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The host for the runner: Robolectric with native graphics where its native runtime has a
     * library for this machine (the served runtime has none for Linux on Arm), else the default.
     */
    public static class Host extends RobolectricTestRunner {

        public Host(Class<?> testClass) throws InitializationError {
            // The bound properties start as a copy of the system properties. The graphics mode is
            // added only when the native library is found.
            super(testClass, defaultInjector().bind(Properties.class, properties()).build());
        }

        private static Properties properties() {
            Properties properties = new Properties();
            properties.putAll(System.getProperties());
            if (nativeGraphicsRuns()) {
                properties.setProperty("robolectric.graphicsMode", GraphicsMode.Mode.NATIVE.name());
            }
            return properties;
        }

        private static boolean nativeGraphicsRuns() {
            String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
            String arch = System.getProperty("os.arch", "").toLowerCase(Locale.ROOT);
            // Linux on amd64 maps to the resource
            // native/linux/x86_64/librobolectric-nativeruntime.so. An unrecognised OS or CPU
            // leaves its path segment empty.
            String folder = os.contains("linux") ? "linux" : os.contains("mac") ? "mac" : os.contains("win") ? "windows" : "";
            String cpu = arch.equals("amd64") || arch.equals("x86_64") ? "x86_64"
                    : arch.equals("aarch64") || arch.equals("arm64") ? "aarch64" : "";
            String library = folder.equals("windows") ? "robolectric-nativeruntime.dll"
                    : folder.equals("mac") ? "librobolectric-nativeruntime.dylib" : "librobolectric-nativeruntime.so";
            // Only presence on the test class path is checked; the library is not loaded here.
            return Host.class.getClassLoader().getResource("native/" + folder + "/" + cpu + "/" + library) != null;
        }
    }
}
