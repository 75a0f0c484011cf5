/*
 * Single-method contract for handling an HTTP request within a request context.
 */
package unnamed;

import com.hd.http.HttpException;

import java.io.IOException;

/**
 * HTTP request handler.
 */
public interface RequestProcessor {

    void process(
            RequestMessage request, RequestContext context) throws HttpException, IOException;
    
}
