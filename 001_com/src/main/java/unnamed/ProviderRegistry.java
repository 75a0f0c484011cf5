package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The extension parsers, one for each element name and namespace; a later registration for the same pair
 * replaces the earlier one.
 */
public final class ProviderRegistry {
    private static final ProviderRegistry INSTANCE = new ProviderRegistry();

    private final ConcurrentHashMap<String, ExtensionParser> parsers = new ConcurrentHashMap<>();

    private ProviderRegistry() {
    }

    public static ProviderRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String elementName, String namespace, ExtensionParser parser) {
        parsers.put("<" + elementName + "/><" + namespace + "/>", parser);
    }
}
