package duia.duiaapp.login.core.view;

/**
 * Posted when the user refuses the privacy terms; the start screens then close the app.
 */
public class ExitAppEvent {
}
