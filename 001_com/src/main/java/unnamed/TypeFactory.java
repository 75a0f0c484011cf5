/*
 * Static factory methods that build each ApiRequest variant from a URL; the triple variant also
 * takes a tag and a base URL, and initialize delegates setup to ApiRequestConfig.
 */
package unnamed;

public class TypeFactory {

    public static ApiRequest.SingleRequest createSingle(String url) {
        return new ApiRequest.SingleRequest(url);
    }

    public static ApiRequest.FirstRequest createFirst(String url) {
        return new ApiRequest.FirstRequest(url);
    }

    public static ApiRequest.SecondRequest createSecond(String url) {
        return new ApiRequest.SecondRequest(url);
    }

    public static ApiRequest.TripleRequest createTriple(String url, String tag, String baseUrl) {
        return new ApiRequest.TripleRequest(url, tag, baseUrl);
    }

    public static void initialize() { ApiRequestConfig.initialize(); }


}
