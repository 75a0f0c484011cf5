/*
 * Runs an ApiRequest through ApiHttpExecutor and wraps the outcome in an ApiRequestResult. execute
 * picks one of three paths by request type: a default path that parses the response, a path using
 * executeAndCache that reports only success or failure, and a path using executeWithBody that
 * parses like the default. The default and executeWithBody paths call ResponseCloser in a finally
 * block, after the result has been built, so parseResponse runs before the close.
 */
package unnamed;

import com.meizu.cloud.pushsdk.c.a.e;

/**
 * Dispatches a request by its request type and turns every outcome, including exceptions, into an
 * ApiRequestResult instead of throwing.
 */
public final class RequestExecutor {
    /**
     * Type 1 goes to executeAndCache, 2 to executeWithBody, 0 to the default executor; any other
     * value yields an error result built from a fresh com.meizu.cloud.pushsdk.c.b.a with no
     * request sent.
     */
    public static <T> ApiRequestResult<T> execute(ApiRequest request) {
        switch (request.getRequestType()) {
            case 1:
                return executeSuccess(request);
            case 2:
                return executeRaw(request);
            case 0:
                return executeDefault(request);
            default:
                return new ApiRequestResult<>(new com.meizu.cloud.pushsdk.c.b.a());
        }
    }

    private static <T> ApiRequestResult<T> executeDefault(ApiRequest request) {
        HttpResponse4 httpResponse = null;
        try {
            httpResponse = ApiHttpExecutor.execute(request);

            // A null response is reported as a connection error rather than dereferenced.
            if (httpResponse == null) {
                ApiRequestResult<T> result = new ApiRequestResult<>(ErrorBuilder.forConnection(new com.meizu.cloud.pushsdk.c.b.a()));
                return result;
            }

            // When the response type is e.OK_HTTP_RESPONSE, the HttpResponse4 itself becomes the
            // result value before any status check, so even a 404 response is returned without an
            // error.
            if (request.getResponseType() == e.OK_HTTP_RESPONSE) {
                ApiRequestResult result = new ApiRequestResult<>(httpResponse);
                result.setHttpResponse(httpResponse);
                return result;
            }

            // Codes 400 and above become a server-response error that keeps the response, request
            // and code; e.g. 503 takes this branch, while 399 falls through to parsing.
            if (httpResponse.code() >= 400) {
                ApiRequestResult<T> result =
                        new ApiRequestResult<>(ErrorBuilder.forServerResponse(
                                new com.meizu.cloud.pushsdk.c.b.a(httpResponse),
                                request,
                                httpResponse.code()));
                result.setHttpResponse(httpResponse);
                return result;
            }

            // Only responses below 400 reach parseResponse, whose result then gets the response
            // attached.
            ApiRequestResult result = request.parseResponse(httpResponse);
            result.setHttpResponse(httpResponse);
            return result;

        } catch (com.meizu.cloud.pushsdk.c.b.a e) {
            // Wraps the caught exception in a new instance of the same type before building the
            // connection error.
            ApiRequestResult<T> result = new ApiRequestResult<>(ErrorBuilder.forConnection(new com.meizu.cloud.pushsdk.c.b.a(e)));
            return result;

        } catch (Exception e) {
            ApiRequestResult<T> result = new ApiRequestResult<>(ErrorBuilder.forConnection(e));
            return result;

        } finally {
            // Runs after whichever result was built, including on the null-response path where
            // httpResponse is still null.
            ResponseCloser.close(httpResponse, request);
        }
    }


    private static <T> ApiRequestResult<T> executeSuccess(ApiRequest request) {
        try {
            HttpResponse4 httpResponse =
                    ApiHttpExecutor.executeAndCache(request);

            if (httpResponse == null) {
                ApiRequestResult<T> result = new ApiRequestResult<>(ErrorBuilder.forConnection(new com.meizu.cloud.pushsdk.c.b.a()));
                return result;
            }

            if (httpResponse.code() >= 400) {
                ApiRequestResult<T> result = new ApiRequestResult<>(ErrorBuilder.forServerResponse(
                        new com.meizu.cloud.pushsdk.c.b.a(httpResponse),
                        request,
                        httpResponse.code()));
                result.setHttpResponse(httpResponse);
                return result;
            }

            // A successful call yields the literal string success as the result value, with the
            // response attached; the body is not parsed.
            ApiRequestResult result = new ApiRequestResult<>("success");
            result.setHttpResponse(httpResponse);
            return result;

        } catch (com.meizu.cloud.pushsdk.c.b.a e) {
            ApiRequestResult<T> result = new ApiRequestResult<>(ErrorBuilder.forConnection(
                    new com.meizu.cloud.pushsdk.c.b.a(e)));
            return result;

        } catch (Exception e) {
            ApiRequestResult<T> result = new ApiRequestResult<>(ErrorBuilder.forConnection(e));
            return result;
        }
    }

    private static <T> ApiRequestResult<T> executeRaw(ApiRequest request) {
        HttpResponse4 httpResponse = null;
        try {
            // Same flow as executeDefault, but the request goes through executeWithBody.
            httpResponse = ApiHttpExecutor.executeWithBody(request);

            if (httpResponse == null) {
                ApiRequestResult<T> result = new ApiRequestResult<>(ErrorBuilder.forConnection(new com.meizu.cloud.pushsdk.c.b.a()));
                return result;
            }

            if (request.getResponseType() == e.OK_HTTP_RESPONSE) {
                ApiRequestResult result = new ApiRequestResult<>(httpResponse);
                result.setHttpResponse(httpResponse);
                return result;
            }

            if (httpResponse.code() >= 400) {
                ApiRequestResult<T> result = new ApiRequestResult<>(ErrorBuilder.forServerResponse(
                        new com.meizu.cloud.pushsdk.c.b.a(httpResponse),
                        request,
                        httpResponse.code()));
                result.setHttpResponse(httpResponse);
                return result;
            }

            ApiRequestResult result = request.parseResponse(httpResponse);
            result.setHttpResponse(httpResponse);
            return result;

        } catch (com.meizu.cloud.pushsdk.c.b.a e) {
            // Here the caught exception is passed directly, not wrapped as in the other paths.
            ApiRequestResult<T> result = new ApiRequestResult<>(ErrorBuilder.forConnection(e));
            return result;

        } catch (Exception e) {
            ApiRequestResult<T> result = new ApiRequestResult<>(ErrorBuilder.forConnection(e));
            return result;

        } finally {
            ResponseCloser.close(httpResponse, request);
        }
    }
}
