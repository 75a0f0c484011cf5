/*
 * Writes text log lines into one folder per day under external storage at CCInfo, removes old log
 * content, and packs the CCInfo tree into a zip under CCInfoZip. The single instance is built
 * lazily through SingletonHolder, and its constructor runs the cleanup on CCInfo: top-level plain
 * files are deleted and day folders at least 36 hours old are removed recursively. writeTxtToFile
 * uses getDayTime, makeFilePath and makeRootDirectory to reach today's file and appends one line.
 * setZipFile clears CCInfoZip in the same way, then calls zip, which walks CCInfo through
 * zipFileOrDirectory. Every method first asks PatchProxy whether a patch handles the call and, if
 * so, returns that result instead of running its own body.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogFileManager {

    /**
     * Redirect handed to every PatchProxy.proxy call in this class; the isSupported flag of the
     * returned result decides whether the method body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LogFileManager(){
        // Cleanup runs once, when the single instance is created, so old logs are pruned before
        // the first write of a process.
        getFileName(Environment.getExternalStorageDirectory().getPath() + "/CCInfo");
    }

    /**
     * Java initializes this holder only on its first use, so the instance and its constructor's
     * cleanup are delayed until getInstance reaches the return below, and class initialization
     * makes that creation happen once.
     */
    private static class SingletonHolder{
        public static ChangeQuickRedirect changeQuickRedirect;
        private static LogFileManager instance = new LogFileManager();
    }

    public static LogFileManager getInstance(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1109, new Class[0], LogFileManager.class);
        if (proxy.isSupported) {
            return (LogFileManager) proxy.result;
        }
        return SingletonHolder.instance;
    }


    public void writeTxtToFile(String fileName, String info) {
        if (!PatchProxy.proxy(new Object[]{fileName, info}, this, changeQuickRedirect, false, 1111, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // The folder is the external storage root plus CCInfo plus today's yyyyMMdd stamp, so
            // each calendar day gets its own folder, which the cleanup can later remove as a unit.
            File makeFilePath = makeFilePath(Environment.getExternalStorageDirectory().getPath() + "/CCInfo/" + getDayTime() + "/", fileName);
            if (makeFilePath != null) {
                // Each call adds exactly one CRLF-terminated line.
                String line = info + "\r\n";
                try {
                    // Mode "rwd" also writes content updates synchronously to the device, and
                    // seeking to the current length makes the write an append rather than an
                    // overwrite from the start.
                    RandomAccessFile randomAccessFile = new RandomAccessFile(makeFilePath, "rwd");
                    randomAccessFile.seek(makeFilePath.length());
                    randomAccessFile.write(line.getBytes());
                    randomAccessFile.close();
                } catch (Exception e) {
                    // A failed write is only logged; the caller gets no signal.
                    Log.e("TestFile", "Error on write File:" + e);
                }
            }
        }
    }


    private File makeFilePath(String filePath,String fileName){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath, fileName}, this, changeQuickRedirect, false, 1112, new Class[]{String.class, String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        File file = null;
        // The boolean is ignored because false also means the folder already existed, which is the
        // normal case after the first write of the day.
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                // A failure here is only printed, and the File is still returned, so the caller
                // then tries to open a path that may not exist.
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    private boolean makeRootDirectory(String filePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 1113, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            File file = new File(filePath);
            if (file.exists()) {
                // Returns true only when this call created the folder; an existing folder and a
                // failure both give false.
                return false;
            }
            return file.mkdirs();
        } catch (Exception e) {
            return false;
        }
    }

    // Deletes every plain file in the folder and every subfolder older than 36 hours; stops at the first failure.
    private void getFileName(String filePath) {
        // A patched call or a null path skips all cleanup.
        if (!PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 1114, new Class[]{String.class}, Void.TYPE).isSupported && filePath != null) {
            File[] listFiles = new File(filePath).listFiles();
            boolean success = true;
            // listFiles gives null when the path does not exist or is not a folder, for example
            // before the first log was ever written.
            if (listFiles == null) {
                return;
            }
            for (File child : listFiles) {
                if (child.isFile()) {
                    success = deleteFile(child.getAbsolutePath());
                } else if (child.isDirectory()) {
                    long age = System.currentTimeMillis() - child.lastModified();
                    // Integer division truncates: a folder last modified 40 hours ago gives
                    // 144000000 / 3600000 = 40 and is deleted, while one at 35.9 hours gives 35
                    // and is kept.
                    long hours = age / 3600000L;
                    long minutes = (age - hours / 3600000L) / 60000L;
                    // A folder younger than the limit leaves success unchanged, so it never stops
                    // the loop.
                    if (hours >= 36) {
                        success = deleteDirectory(child.getAbsolutePath());
                    }
                }
                if (!success) {
                    return;
                }
            }
        }
    }

    private static boolean deleteFile(String filePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 1116, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        File file = new File(filePath);
        // Short-circuits to false for a missing path or a folder, and deletes only when both
        // checks pass.
        return file.exists() && file.isFile() && file.delete();
    }

    private static boolean deleteDirectory(String dirPath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dirPath}, null, changeQuickRedirect, true, 1115, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        File file = new File(dirPath);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        File[] listFiles = file.listFiles();
        boolean success = true;
        // Depth-first: each subfolder is emptied before its own delete, because a folder that
        // still has entries cannot be deleted.
        for (File child : listFiles) {
            if (child.isDirectory()) {
                success = deleteDirectory(child.getAbsolutePath());
            } else if (child.isFile()) {
                success = deleteFile(child.getAbsolutePath());
            }
            if (!success) {
                break;
            }
        }
        // The folder itself is deleted only after every child went; one failure leaves it and the
        // rest of its children in place.
        return !success ? false : file.delete();
    }

    private String getDayTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1120, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A new formatter per call with the default locale and time zone; yyyyMMdd always yields
        // eight digits, which names the day folder.
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
    }

    public String getTime(long millis) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(millis)}, this, changeQuickRedirect, false, 1119, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // HH is the 24-hour clock, so 1 p.m. prints as 13.
        return new SimpleDateFormat("HH:mm:ss").format(new Date(millis));
    }

    private String getCurrentTimeMillis(long millis) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(millis)}, this, changeQuickRedirect, false, 1121, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public String setZipFile(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1110, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String zipName = null;
        try {
            // The zip folder is created if needed, then its top-level plain files, including
            // earlier archives, are deleted, so after this call it holds only the new archive plus
            // any subfolders younger than 36 hours.
            makeRootDirectory(Environment.getExternalStorageDirectory().getPath() + "/CCInfoZip/");
            getFileName(Environment.getExternalStorageDirectory().getPath() + "/CCInfoZip/");
            // The archive is named android_, the device model, an underscore and the epoch
            // milliseconds, so repeated calls in the same second still get distinct names.
            zipName = zip(Environment.getExternalStorageDirectory().getPath() + "/CCInfo", Environment.getExternalStorageDirectory().getPath() + "/CCInfoZip/android_" + Build.MODEL + "_" + System.currentTimeMillis() + ".zip");
            // zip returns only the file name, so the full path is rebuilt here.
            return Environment.getExternalStorageDirectory().getPath() + "/CCInfoZip/" + zipName;
        } catch (IOException e) {
            e.printStackTrace();
            // When zip throws, zipName was never assigned, so the caller gets null.
            return zipName;
        }
    }


    public static String zip(String srcPath, String zipPath) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{srcPath, zipPath}, null, changeQuickRedirect, true, 1117, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        File zipFile = new File(zipPath);
        File srcFile = new File(srcPath);
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
            // Children of a source folder are added with an empty prefix, so entry paths start
            // below CCInfo, for example a day folder name followed by the log file name.
            if (srcFile.isFile()) {
                zipFileOrDirectory(zipOutputStream, srcFile, "");
            } else {
                File[] children = srcFile.listFiles();
                for (File child : children != null ? children : new File[0]) {
                    zipFileOrDirectory(zipOutputStream, child, "");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The name is returned even when writing failed, because the IOExceptions above are only
        // printed.
        return zipFile.getName();
    }

    private static void zipFileOrDirectory(ZipOutputStream zipOutputStream, File file, String str) throws IOException {
        if (!PatchProxy.proxy(new Object[]{zipOutputStream, file, str}, null, changeQuickRedirect, true, 1118, new Class[]{ZipOutputStream.class, File.class, String.class}, Void.TYPE).isSupported) {
            FileInputStream fileInputStream = null;
            try {
                // The prefix grows by one folder name and a slash per level, so file a.txt in
                // folder D is stored as D/a.txt; an empty folder adds no entry.
                if (file.isDirectory()) {
                    for (File child : file.listFiles()) {
                        zipFileOrDirectory(zipOutputStream, child, str + file.getName() + "/");
                    }
                } else {
                    // Copies in 4096-byte chunks until read signals end of stream with -1.
                    byte[] buffer = new byte[4096];
                    fileInputStream = new FileInputStream(file);
                    zipOutputStream.putNextEntry(new ZipEntry(str + file.getName()));
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        zipOutputStream.write(buffer, 0, read);
                    }
                    // Closing the entry finishes it before the next putNextEntry starts another.
                    zipOutputStream.closeEntry();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }



}
