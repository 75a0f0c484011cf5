package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends lines of the classroom SDK's own logs (such as CCApi.log) to files in the app's files
 * directory.
 */
public class LogFileWriter {

    private static final LogFileWriter INSTANCE = new LogFileWriter();

    public static LogFileWriter getInstance() {
        return INSTANCE;
    }

    public void writeTxtToFile(String fileName, String text) {
        File file = new File(AppContextHolder.getContext().getFilesDir(), fileName);
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
            writer.write("\n");
        } catch (IOException e) {
            Logger3.handleException("LogFileWriter", e);
        }
    }
}
