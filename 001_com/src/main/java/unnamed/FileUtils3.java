package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 文件与目录：缓存目录，招聘用的 JSON 缓存文件（职位、城市、地图），文本文件的读、写、删。
 */
public class FileUtils3 {

    /**
     * The app's folder on the phone's own storage (ends with a separator; empty when there is none).
     */
    public static String internalPath = "";
    /**
     * The app's folder on a removable SD card (ends with a separator), or null when there is no card.
     */
    public static String sdCardPath;
    /**
     * The app's folder on the phone's own storage, as the cache pages name it (the same as {@link #internalPath}).
     */
    public static String phonePath;
    /**
     * A removable SD card is present.
     */
    public static boolean useSdCard;
    /**
     * 1 when the SD card is mounted for writing.
     */
    public static int savePathType;
    /**
     * The app's own folder (ends with a separator): the video module keeps its PDFs under it.
     */
    public static String ROOT_PATH;
    /**
     * The shared storage the downloads go to (ends with a separator), whose free space the download pages show.
     */
    public static String STORAGE_PATH;
    /**
     * Index of the free space in {@link #getAvalibalRoom}'s list.
     */
    public static final int LEAVE_ROOM = 0;

    /**
     * The shared external storage is mounted.
     */
    public static boolean isSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A removable card is mounted with a folder of the app; a card put in since start becomes sdCardPath.
     */
    public static boolean isSDCardExsit(Context context) {
        File[] dirs = androidx.core.content.ContextCompat.getExternalFilesDirs(context, null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])
                    && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dirs[i]))) {
                sdCardPath = dirs[i].getAbsolutePath() + File.separator;
                return true;
            }
        }
        return false;
    }

    /** The phone storage's and the card's folders of the app, as the storage dialogs name them. */
    public static String phoneRoot;
    public static String externalRoot;

    /** Free space in GB of the storage holding the path, as a number such as "1.5" (the caller adds "GB"); "0" when unknown. */
    public static String getRoomFreeSize(String path) {
        java.util.List<Double> room = getAvalibalRoom(path);
        return room == null ? "0" : String.format(java.util.Locale.US, "%.1f", room.get(LEAVE_ROOM));
    }

    /** Whole space in GB of the storage holding the path, as a number; "0" when unknown. */
    public static String getAllRoomSize(String path) {
        java.util.List<Double> room = getAvalibalRoom(path);
        return room == null ? "0" : String.format(java.util.Locale.US, "%.1f", room.get(1));
    }

    /** Free space of the storage holding the path, in percent of its whole space; 0 when unknown. */
    public static int getRoomRate(String path) {
        java.util.List<Double> room = getAvalibalRoom(path);
        if (room == null || room.get(1) <= 0) {
            return 0;
        }
        return (int) Math.round(room.get(LEAVE_ROOM) * 100 / room.get(1));
    }

    /**
     * The root folder of the shared external storage.
     */
    public static String getSDCardRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    static {
        Context context = AppContextHolder5.context();
        File[] dirs = androidx.core.content.ContextCompat.getExternalFilesDirs(context, null);
        File internal = dirs.length > 0 && dirs[0] != null ? dirs[0] : context.getFilesDir();
        internalPath = internal.getAbsolutePath() + File.separator;
        phonePath = internalPath;
        phoneRoot = internalPath;
        ROOT_PATH = internalPath;
        STORAGE_PATH = internalPath;
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])) {
                useSdCard = true;
                sdCardPath = dirs[i].getAbsolutePath() + File.separator;
                externalRoot = sdCardPath;
                savePathType = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dirs[i])) ? 1 : 0;
                break;
            }
        }
    }

    /**
     * Free ({@link #LEAVE_ROOM}) and total space in GB of the storage holding the path; null when the path
     * is not on a mounted storage.
     */
    public static java.util.List<Double> getAvalibalRoom(String path) {
        android.os.StatFs stat;
        try {
            stat = new android.os.StatFs(path);
        } catch (IllegalArgumentException e) {
            return null;
        }
        double gb = 1024.0 * 1024.0 * 1024.0;
        java.util.List<Double> room = new java.util.ArrayList<>();
        room.add(stat.getAvailableBytes() / gb);
        room.add(stat.getTotalBytes() / gb);
        return room;
    }

    /**
     * Free and total space of the storage holding the path, e.g. "可用0.55GB/1.55GB" (zeros when the path
     * is not on a mounted storage).
     */
    public static String getRoomFreeString(String path) {
        double free = 0;
        double total = 0;
        java.util.List<Double> room = getAvalibalRoom(path);
        if (room != null) {
            free = room.get(LEAVE_ROOM);
            total = room.get(1);
        }
        java.text.DecimalFormat df = new java.text.DecimalFormat(free > 10 ? "00.00" : "0.00");
        return "可用" + df.format(free) + "GB/" + df.format(total) + "GB";
    }

    /**
     * The used share (0..1) of the storage holding the path; 0 when the path is not on a mounted storage.
     */
    public static float getRoomUseScale(String path) {
        java.util.List<Double> room = getAvalibalRoom(path);
        if (room == null || room.get(1) <= 0) {
            return 0f;
        }
        return (float) (1 - room.get(LEAVE_ROOM) / room.get(1));
    }

    // 缓存目录下的子目录：有外部存储时用外部缓存目录，否则用内部缓存目录
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }

    // 招聘职位列表的缓存文件
    public static String getJobName() {
        return jsonFile("job.json");
    }

    // 招聘城市的缓存文件
    public static String getCityJsonName() {
        return jsonFile("city.json");
    }

    // 招聘地图（省市区）的缓存文件
    public static String getMapJsonName() {
        return jsonFile("map.json");
    }

    private static String jsonFile(String name) {
        return new File(AppContextHolder5.context().getFilesDir(), "json" + File.separator + name).getPath();
    }

    public static boolean isFileExsit(String path) {
        return path != null && new File(path).isFile();
    }

    // 把字符串写入文件（append 为 true 时接在末尾），目录不存在时先建；写成功返回 true
    public static boolean writeFileFromString(String path, String content, boolean append) {
        if (path == null || content == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // 按 charsetName（为空时 UTF-8）读出整个文件；文件不存在或读失败返回 null
    public static String readFile2String(String path, String charsetName) {
        if (!isFileExsit(path)) {
            return null;
        }
        Charset charset = charsetName == null || charsetName.isEmpty() ? StandardCharsets.UTF_8 : Charset.forName(charsetName);
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), charset))) {
            char[] buffer = new char[4096];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, len);
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFile2String(File file, String charsetName) {
        return file == null ? null : readFile2String(file.getAbsolutePath(), charsetName);
    }

    // 把 zip 包里的文件全部解压到 folderPath 下（保留包内目录）
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folderPath);
        }
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new FileInputStream(zipFile))) {
            java.util.zip.ZipEntry entry;
            byte[] buffer = new byte[8192];
            String base = folder.getCanonicalPath() + File.separator;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(folder, entry.getName());
                String outPath = out.getCanonicalPath();
                if (!outPath.startsWith(base) && !(outPath + File.separator).equals(base)) {
                    throw new IOException("entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (FileOutputStream os = new FileOutputStream(out)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
            }
        }
    }

    // 设定下载等文件的保存位置：1 为外置 SD 卡（有卡时才用得上）
    public void initSavePath(Context context, int savePathType) {
        FileUtils3.savePathType = savePathType;
    }

    // 删除文件；文件不存在也算删除成功
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || (file.isFile() && file.delete());
    }

    // 简历头像等照片的目录（以分隔符结尾）
    public static final String PHOTO_DIR = new File(Environment.getExternalStorageDirectory(), "recruit" + File.separator + "photo").getPath() + File.separator;

    // 简历 PDF 的目录
    public static String getResumePath() {
        return new File(AppContextHolder5.context().getFilesDir(), "resume").getPath();
    }

    // 下载的简历 PDF：在简历目录下（目录不存在时先建）
    public static String getResumeName() {
        File dir = new File(getResumePath());
        dir.mkdirs();
        return new File(dir, "resume.pdf").getPath();
    }

    // 简历目录下名为 name 的 PDF
    public static String getResumeName(String name) {
        return new File(getResumePath(), name + ".pdf").getPath();
    }

    // 把 path 的文件改名为同目录下的 newName；成功返回 true
    public static boolean rename(String path, String newName) {
        if (path == null || newName == null || newName.isEmpty()) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        File dest = new File(file.getParentFile(), newName);
        return dest.getPath().equals(file.getPath()) || file.renameTo(dest);
    }

    // 删除目录及其中的一切；不存在也算删除成功
    public static boolean deleteDir(String path) {
        if (path == null) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return !file.exists() || file.delete();
    }

    // 题库 PDF 分享前复制到的固定文件（每次覆盖）
    public static String getTKSharePdfName() {
        File dir = new File(AppContextHolder5.context().getFilesDir(), "share");
        dir.mkdirs();
        return new File(dir, "tk_share.pdf").getPath();
    }

    // 讲义 PDF 分享前解密写到的文件，按书名命名（同名再分享时直接复用）
    public static String getPdfSharePdfName(String title) {
        File dir = new File(AppContextHolder5.context().getFilesDir(), "share");
        dir.mkdirs();
        return new File(dir, title + ".pdf").getPath();
    }

    // 把 bytes 写入 dest（已有时覆盖，目录不存在时先建）；bytes 为 null 或写失败返回 false
    public static boolean copyByteToFile(byte[] bytes, File dest) {
        if (bytes == null) return false;
        File parent = dest.getParentFile();
        if (parent != null) parent.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(dest)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // 把 src 复制到 dest（isMove 为 true 时复制后删除 src）；dest 已有时覆盖，成功返回 true
    public static boolean copyOrMoveFile(File src, File dest, boolean isMove) {
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileInputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        return !isMove || src.delete();
    }
}
