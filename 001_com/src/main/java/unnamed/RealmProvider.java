/*
 * Declares one lookup that returns the Realm for an auth type, destination and realm name, and may
 * throw IOException.
 */
package unnamed;


import org.eclipse.jetty.client.security.Realm;
import java.io.IOException;

import org.eclipse.jetty.client.HttpDestination;

/**
 * Base interface for Realm providers
 */
public interface RealmProvider {
    public Realm getRealm(String authType, HttpDestination destination, String realmName)
            throws IOException;
}
