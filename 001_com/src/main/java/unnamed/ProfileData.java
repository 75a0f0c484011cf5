/*
 * A final data holder with public mutable string fields and one ProfileMetadata reference, and no
 * behavior.
 */
package unnamed;

public final class ProfileData {
  public String url;
  public String imageUrl;
  public String title;
  public String subtitle;
  public String description;
  public ProfileMetadata meta;
}
