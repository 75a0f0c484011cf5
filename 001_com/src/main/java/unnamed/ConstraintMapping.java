package unnamed;

/** One security constraint mapping a {@link ConstraintRoleHolder} keeps; its callers only name it. */
public class ConstraintMapping {
}
