/*
 * Declares a source of tokens, with an overload that takes a refresh flag, a user id getter, and
 * adding and removing of token listeners.
 */
package unnamed;

public interface TokenProvider {

  TokenFlow<Object> getTokens();

  TokenFlow<Object> getTokens(final boolean refresh);

  String getUid();

  void addTokenListener(final TokenListener listener);

  void removeTokenListener(final TokenListener listener);

}
