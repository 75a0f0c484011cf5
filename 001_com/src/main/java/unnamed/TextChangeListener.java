package unnamed;

/**
 * 同 TextViewChangesListener
 */
public interface TextChangeListener extends TextViewChangesListener {
}
