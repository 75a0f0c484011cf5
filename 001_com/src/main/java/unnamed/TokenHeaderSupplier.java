/*
 * Request whose auth token is read from the given provider on each call, with null returned for
 * both headers and trailers.
 */
package unnamed;

import java.util.Map;

final class TokenHeaderSupplier extends BaseRequest4 {
  private TokenProvider tokenProvider;

  TokenHeaderSupplier(TokenProvider tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @Override
  public final String getAuthToken() {
    return tokenProvider.getToken();
  }

  @Override
  public final Map<String, String> getHeaders() {
    return null;
  }

  @Override
  public final Map<String, String> getTrailers() {
    return null;
  }
}
