package duia.duiaapp.login.core.view;

/**
 * Posted when the user agrees to the privacy terms in the privacy guide.
 */
public class PrivacyAgreeEvent {
}
