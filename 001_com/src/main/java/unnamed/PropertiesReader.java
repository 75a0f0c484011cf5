/*
 * Finds the file through this class's class loader, loads it into a new Properties and returns the
 * key's value, which is also null when the key is absent.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 从类路径上的 properties 文件读取一个键的值；文件不存在或读取失败时返回 null。
 */
public class PropertiesReader {

    public static String read(String fileName, String key) {
        InputStream in = PropertiesReader.class.getClassLoader().getResourceAsStream(fileName);
        if (in == null) {
            return null;
        }
        try {
            Properties properties = new Properties();
            properties.load(in);
            return properties.getProperty(key);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                // The close runs in finally, so the stream is released on both paths.
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
