package testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The test JVM's set-up (surefire's listener): a default handler for uncaught exceptions that prints them as the JVM
 * itself does. The crash reporter the Application starts (Bugly) hands a crash on to the default handler it finds and,
 * finding none, ends the process, which here is the whole test run.
 */
public class HostListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        printUncaughtExceptions();
    }

    @Override
    public void testStarted(Description description) {
        printUncaughtExceptions();
    }

    private static void printUncaughtExceptions() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                e.printStackTrace();
            });
        }
    }
}
