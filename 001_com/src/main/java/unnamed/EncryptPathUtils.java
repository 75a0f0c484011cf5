/*
 * Hides and restores files by XOR-ing every byte with one fixed key. encode writes the XORed copy
 * next to the source, under a name with "_A_" before the extension, and deletes the source. decode
 * reads such a file back into memory by applying the same XOR, since XOR with the same key undoes
 * itself. appendMethodA separately appends text to the end of a file.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class EncryptPathUtils {
    private static final int XOR_KEY = 0x58;

    // 在扩展名前插入"_A_"，得到加密文件的路径
    public static String getEncryptFilePath(String srcPath){
        // For "/a/video.mp4" this gives "/a/video_A_.mp4". The path needs a dot, because otherwise
        // lastIndexOf returns -1 and substring throws.
        return srcPath.substring(0, srcPath.lastIndexOf(".")) + "_A_" + srcPath.substring(srcPath.lastIndexOf("."));
    }

    public static void appendMethodA(File file, String content) {
        try {
            // 打开一个随机访问文件流，按读写方式
            RandomAccessFile randomFile = new RandomAccessFile(file, "rw");
            // 文件长度，字节数
            long fileLength = randomFile.length();
            //将写文件指针移到文件尾。
            randomFile.seek(fileLength);
            // writeBytes writes one byte per char, the low eight bits, with no charset encoding.
            randomFile.writeBytes(content);
            randomFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole file with every byte XORed, or null when the file is missing or reading
     * fails.
     */
    public static byte[] decode(File file) {
        if (!file.exists())
            return null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file); // 读文件返回二进制流
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            byte[] tmp = new byte[1024];
            int len;
            while (-1 != (len = inputStream.read(buffer))) {
                for (int i = 0; i < len; i++) {
                    // Only the first len bytes of tmp are written, so stale bytes left from a
                    // longer earlier read never reach the output.
                    tmp[i] = (byte) (buffer[i] ^ XOR_KEY);
                }
                outputStream.write(tmp, 0, len);
            }
            return outputStream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static byte[] decode(String path) {
        if (TextUtils.isEmpty(path))
            return null;
        return decode(new File(path));
    }

    public static String encode(String path) {
        if (TextUtils.isEmpty(path))
            return "";
        File soruceFile = new File(path);
        if (!soruceFile.exists())
            return "";

        String encryptFilePath = getEncryptFilePath(path);
        File encodeFile = new File(encryptFilePath);
        if (encodeFile.exists()) {
            encodeFile.delete();
        }

        try {
            InputStream inputStream = new FileInputStream(soruceFile);
            OutputStream outputStream = new FileOutputStream(encodeFile);

            byte[] buffer = new byte[1024];
            byte[] tmp = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                for (int i = 0; i < len; i++) {
                    tmp[i] = (byte) (buffer[i] ^ XOR_KEY);
                }
                outputStream.write(tmp, 0, len);
                outputStream.flush();
            }
            inputStream.close();
            outputStream.close();

            // The source is removed only after the copy is fully written and closed. The return
            // value is the new path; "" means nothing was encoded (empty path, missing source or
            // I/O failure).
            soruceFile.delete();
            return encryptFilePath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }



}
