/*
 * Builds an HttpRequest from an ApiRequest, runs it through a new UrlConnectionCall and returns
 * the response, wrapping any IOException in the declared exception type. All three entry points
 * set headers through addHeaders. execute picks the HTTP verb from the request's method code.
 * executeAndCache does a GET and saves the response to a file. executeWithBody posts the multipart
 * body together with the upload progress listener. The static userAgent is a fallback header for
 * requests that carry none.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class ApiHttpExecutor {

    private static String userAgent;

    public static HttpResponse4 execute(ApiRequest request) throws com.meizu.cloud.pushsdk.c.b.a {
        try {
            HttpRequest.Builder builder = (new HttpRequest.Builder()).url(request.getUrl());
            addHeaders(builder, request);
            // Method codes map as 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 PATCH; any other value
            // sets no verb on the builder.
            switch(request.getMethod()) {
                case 0:
                    builder = builder.get();
                    break;
                case 1:
                    builder = builder.post(request.getRequestBody());
                    break;
                case 2:
                    builder = builder.put(request.getRequestBody());
                    break;
                case 3:
                    builder = builder.delete(request.getRequestBody());
                    break;
                case 4:
                    builder = builder.head();
                    break;
                case 5:
                    builder = builder.patch(request.getRequestBody());
                    break;
            }

            HttpRequest httpRequest = builder.build();
            // The call is stored on the request and then read back from it to execute, so the
            // request holds the call that served it.
            request.setCall(new UrlConnectionCall());
            return request.getCall().execute(httpRequest);
        } catch (IOException e) {
            throw new com.meizu.cloud.pushsdk.c.b.a(e);
        }
    }

    /**
     * The request's own user agent wins; otherwise the static fallback is also copied onto the
     * request, which lets the check after the custom headers see it.
     */
    public static void addHeaders(HttpRequest.Builder builder, ApiRequest request) {
        if (request.getUserAgent() != null) {
            builder.addHeader("User-Agent", request.getUserAgent());
        } else if (userAgent != null) {
            request.setUserAgent(userAgent);
            builder.addHeader("User-Agent", userAgent);
        }

        ApiRequestHeaders headers = request.getHeaders();
        if (headers != null) {
            builder.headers(headers);
            // After the custom headers are applied, the user agent is added again only when those
            // headers do not name User-Agent themselves.
            if (request.getUserAgent() != null && !headers.names().contains("User-Agent")) {
                builder.addHeader("User-Agent", request.getUserAgent());
            }
        }

    }

    public static HttpResponse4 executeAndCache(ApiRequest request) throws com.meizu.cloud.pushsdk.c.b.a {
        try {
            HttpRequest.Builder builder = (new HttpRequest.Builder()).url(request.getUrl());
            addHeaders(builder, request);
            HttpRequest httpRequest = builder.get().build();
            request.setCall(new UrlConnectionCall());
            HttpResponse4 response = request.getCall().execute(httpRequest);
            // The file at dirPath plus separator plus fileName is written only after the call
            // returns; an IOException from either step goes to the catch, which deletes any file
            // left there before rethrowing.
            ErrorBuilder.saveFile(response, request.getDirPath(), request.getFileName());
            return response;
        } catch (IOException e) {
            try {
                File file = new File(request.getDirPath() + File.separator + request.getFileName());
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception deleteError) {
                deleteError.printStackTrace();
            }

            throw new com.meizu.cloud.pushsdk.c.b.a(e);
        }
    }

    public static HttpResponse4 executeWithBody(ApiRequest request) throws com.meizu.cloud.pushsdk.c.b.a {
        try {
            HttpRequest.Builder builder = (new HttpRequest.Builder()).url(request.getUrl());
            addHeaders(builder, request);
            HttpRequestBody body = request.getMultiPartRequestBody();
            // Only POST is used here; the multipart body is wrapped with the request's upload
            // progress listener before building.
            HttpRequest httpRequest = builder.post(new ProgressRequestBody(body, request.getUploadProgressListener())).build();
            request.setCall(new UrlConnectionCall());
            return request.getCall().execute(httpRequest);
        } catch (IOException e) {
            throw new com.meizu.cloud.pushsdk.c.b.a(e);
        }
    }

}
