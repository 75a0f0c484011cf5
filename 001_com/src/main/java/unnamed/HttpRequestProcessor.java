/*
 * Contract for handling an HTTP request within a context, possibly throwing HTTP or I/O errors.
 */
package unnamed;

import com.hd.http.HttpException;

import java.io.IOException;

/**
 * HTTP request processor.
 */
public interface HttpRequestProcessor {
    void process(HttpRequest request, HttpContext context)
            throws HttpException, IOException;
}
