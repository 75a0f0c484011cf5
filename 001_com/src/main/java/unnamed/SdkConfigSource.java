package unnamed;

/**
 * An operator SDK's configuration: its api key name, operator code (CM) and its JSON form.
 */
public interface SdkConfigSource {
    String getApiKey();

    String getCM();

    String toJsonString();
}
