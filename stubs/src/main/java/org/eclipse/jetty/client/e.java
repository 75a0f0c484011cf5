// Stand-in for org.eclipse.jetty.client.e, an obfuscated name that no published Jetty release has (the exchange a
// CredentialsSetter fills in, HttpExchange in the served jetty-client): the served class itself.
package org.eclipse.jetty.client;

public class e extends HttpExchange {
}
