/*
 * Replaces the process-wide default uncaught-exception handler with one that forwards to an
 * ExceptionHandler, and keeps the previous handler so uninstall can restore it; both calls are
 * synchronized and do nothing when already in that state.
 */
package duia.duiaapp.login.core.intercept;

/**
 * The login module's global exception catch (LoginSettingHelper.initCatchException): while
 * installed, uncaught exceptions go to the given handler instead of the previous default handler.
 */
public class InterceptException {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable ex);
    }

    private static boolean sInstalled = false;
    private static Thread.UncaughtExceptionHandler sPrevious;

    public static synchronized void install(final ExceptionHandler exceptionHandler) {
        // A second install keeps the first handler and ignores the new one.
        if (sInstalled) return;
        sInstalled = true;
        sPrevious = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // With a null handler the exception goes nowhere, and the previous handler is not
                // called either.
                if (exceptionHandler != null) {
                    exceptionHandler.handlerException(t, e);
                }
            }
        });
    }

    public static synchronized void uninstall() {
        if (!sInstalled) return;
        sInstalled = false;
        Thread.setDefaultUncaughtExceptionHandler(sPrevious);
        sPrevious = null;
    }
}
