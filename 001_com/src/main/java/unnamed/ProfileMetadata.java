package unnamed;

/**
 * Metadata of a ProfileData entry (only the type is named by its callers).
 */
public interface ProfileMetadata {
}
