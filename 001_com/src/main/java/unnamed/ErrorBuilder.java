package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds the errors of RequestExecutor, and saves a response body to a file.
 */
public final class ErrorBuilder {

    /**
     * The error of a request that got no answer; an error of the SDK's own type is passed on as is.
     */
    public static com.meizu.cloud.pushsdk.c.b.a forConnection(Exception error) {
        if (error instanceof com.meizu.cloud.pushsdk.c.b.a) {
            return (com.meizu.cloud.pushsdk.c.b.a) error;
        }
        return new com.meizu.cloud.pushsdk.c.b.a(error);
    }

    /**
     * The error of a server answer, carrying its status code.
     */
    public static com.meizu.cloud.pushsdk.c.b.a forServerResponse(com.meizu.cloud.pushsdk.c.b.a error, ApiRequest request, int code) {
        error.setErrorCode(code);
        return error;
    }

    /**
     * Writes the response body to dirPath/fileName, making the folder when it is missing.
     */
    public static void saveFile(HttpResponse4 response, String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = response.byteStream();
        FileOutputStream out = new FileOutputStream(new File(dir, fileName));
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
