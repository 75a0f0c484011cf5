package unnamed;

/** The run-as identity a {@link SecurityAssociationService} makes and sets; its callers only name it. */
public interface RunAsToken {
}
