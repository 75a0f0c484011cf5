package testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The test JVM's set-up (surefire's listener): before each test, the default handler for uncaught exceptions is one
 * that prints them as the JVM itself does. The crash reporters each test's Application starts (Bugly, Umeng's
 * analytics) wrap the default handler they find, and the chains they leave across tests end the process on a crash
 * in a background thread, which here is the whole test run.
 */
public class HostListener extends RunListener {

    private static final Thread.UncaughtExceptionHandler PRINT = (thread, e) -> {
        System.err.print("Exception in thread \"" + thread.getName() + "\" ");
        e.printStackTrace();
    };

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(PRINT);
    }

    @Override
    public void testStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(PRINT);
    }
}
