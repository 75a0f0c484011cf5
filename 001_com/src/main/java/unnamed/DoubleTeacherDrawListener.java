package unnamed;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface DoubleTeacherDrawListener {
    void DoubleTeacherIsDraw(boolean arg0);
    void DoubleTeacherIsSetUpTeacher(boolean arg0);
}
