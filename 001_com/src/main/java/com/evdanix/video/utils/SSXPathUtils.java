/*
 * Builds file-system path strings for pictures, videos, lecture notes, inspiration images and
 * privacy data under the device's external storage, and sums the size of downloaded MP4 videos.
 * Most paths hang off basePath, while the video paths are built from the app's own package
 * directory or from the prefix SDcardUtil returns when SD card storage is in use. Several getters
 * create the directories they point to as a side effect. The size methods walk folders recursively
 * through getFolderSize and convert bytes to megabytes.
 */
package com.evdanix.video.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.evdanix.video.bean.Lecture;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SSXPathUtils {
    /**
     * Storage-relative root with no storage prefix; getVideoPathNo returns paths built on it
     * alone.
     */
    public static final String baseFlag = "/Android/data/duia.com.shejijun/files/shejijun";
    /**
     * Absolute root computed once when the class loads, so later changes to the external storage
     * location are not picked up.
     */
    public static final String basePath = Environment.getExternalStorageDirectory() + baseFlag;

    /**
     * 获取图片的基本路径
     *
     * @return
     */
    public static String getPictrueBasePath() {
        return basePath + "/picimg";
    }

    public static String getPictruePath(int position) {
        return basePath + "/picimg/photo" + position + ".jpg";
    }

    public static String getPicPath(int position) {
        return basePath + "/picimg/homeVideoPic" + position + ".jpg";
    }

    public static String getHomeYCHFPicPath(String className) {
        return basePath + "/picimg/" + className + ".jpg";
    }

    /**
     * 获取视频文件的基本路径
     *
     * @return
     */
    public static String getVideoBasePath() {
        return basePath + "/video";
    }

    /**
     * 获取某个课程某个课的视频文件路径
     *
     * @param context
     * @param lecture
     * @return
     */
    public static String getVideoPath(Context context, Lecture lecture) {
        String videoPath = "";
        if (lecture != null) {
            videoPath = Environment.getExternalStorageDirectory() +
                     "/Android/data/" + context.getPackageName() +
                    "/files/video/" + lecture.getCourseId() +
                    "/" + lecture.getChapterId();
        }
        if (new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files").exists()) {
        }
        return videoPath;
    }

    /**
     * 获取某个课程的视频文件路径
     *
     * @param context
     * @return
     */
    public static String getVideoPath(Context context, int id) {
        String videoPath;
        videoPath = Environment.getExternalStorageDirectory() +
                "/Android/data/" + context.getPackageName() +
                "/files/video/" + id;
        if (new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files").exists()) {
        }
        return videoPath;
    }

    /**
     * Types 1 to 3 return directories ending in a slash so a file name can be appended directly;
     * type 4 is the download directory without the slash, and any other type yields an empty
     * string.
     */
    public static String getInspirationPath(int type) {
        String path = "";
        if (1 == type) {
            path = basePath + "/inspiration/download/";
        } else if (2 == type) {
            path = basePath + "/inspiration/myLike/";
        } else if (3 == type) {
            path = basePath + "/inspiration/xutilsCache/";
        } else if (4 == type) {
            path = basePath + "/inspiration/download";
        }
        return path;
    }

    /**
     * 获取某个课程某个课的视频文件路径
     *
     * @return
     */
    public static String getVideoPathNo(Lecture lecture) {
        String videoPathNo = "";
        if (lecture != null) {
            videoPathNo = baseFlag +
                    "/video/" + lecture.getCourseId() +
                    "/" + lecture.getChapterId();
        }
        return videoPathNo;
    }

    /**
     * 灵感的图片位置
     *
     * @param type
     * @param imagerUrl
     * @return
     */
    public static String getImagePath(int type, String imagerUrl) {
        String img = imagerUrl;
        String path = "";
        if (imagerUrl.length() > 0 && imagerUrl.contains("/")) {
            // Example for "a/b/c.jpg": cutting at the last slash gives "a/b", whose last slash is
            // at index 1, so the next line takes "b/c.jpg" from the original URL and the slash
            // removal leaves "bc.jpg".
            img = imagerUrl.substring(0, imagerUrl.lastIndexOf("/"));
            img = imagerUrl.substring(img.lastIndexOf("/") + 1);
            img = img.replace("/", "");
            path = getInspirationPath(type);
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        // Types 3 and 4 ignore the image name and return only the directory.
        if (type == 3) {
            return getInspirationPath(type);
        }
        if (type == 4) {
            return getInspirationPath(type);
        }
        // When the URL is empty or has no slash, path stays empty and the raw URL is returned
        // unchanged.
        return path + img;
    }

    /**
     * 获取讲义的基本路径
     *
     * @return
     */
    public static String getLectureBasePath() {
        return basePath + "/lecture";
    }

    public static String getLecturePath(Lecture lecture) {
        String lecturePath = "";
        if (lecture != null) {
            lecturePath =
                    basePath + "/lecture/" + lecture.getCourseId() +
                            "/" + lecture.getChapterId();
        }
        return lecturePath;
    }

    /**
     * 获取隐私的基本路径
     *
     * @return
     */
    public static String getPrivacyBasePath() {
        return basePath + "/privacy";
    }

    /**
     * isSupport selects SD card storage; when false this falls back to the primary external
     * storage path.
     */
    public static String getVideoPath(Context context, Lecture lecture, boolean isSupport) {
        String videoPath = "";
        if (!isSupport) {
            videoPath = getVideoPath(context, lecture);
        } else {
            // Creates every app-specific external files directory the platform reports, skipping
            // null entries for volumes that are not mounted.
            File[] files = ContextCompat.getExternalFilesDirs(context, "");
            for (File file : files) {
                if (null != file && !file.exists()) {
                    file.mkdirs();
                }
            }
            String sdPath1 = SDcardUtil.isSDCardExsit1(context);
            // Only the single "video" level is created here; course and chapter folders are not.
            File videoFile = new File(sdPath1 + "video");
            if (!videoFile.exists()) {
                videoFile.mkdir();
            }
            if (lecture != null) {
                videoPath = sdPath1 + "video" + "/" + lecture.getCourseId() + "/" + lecture.getChapterId();
            }
        }
        if (new File("/Android/data/" + context.getPackageName() + "/files").exists()) {
        }
        return videoPath;
    }

    /**
     * Same choice between primary storage and the SD card prefix as the Lecture overload, but
     * stops at the course folder.
     */
    public static String getVideoPath(Context context, int id, boolean isSupport) {
        String videoPath;
        if (!isSupport) {
            videoPath = getVideoPath(context, id);
        } else {
            File[] files = ContextCompat.getExternalFilesDirs(context, "");
            for (File file : files) {
                if (null != file && !file.exists()) {
                    file.mkdirs();
                }
            }
            String sdPath1 = SDcardUtil.isSDCardExsit1(context);
            File videoFile = new File(sdPath1 + "video");
            if (!videoFile.exists()) {
                videoFile.mkdir();
            }
            videoPath = sdPath1 + "video" + "/" + id;

        }
        if (new File("/Android/data/" + context.getPackageName() + "/files").exists()) {
        }
        return videoPath;
    }

    /**
     * The SD card branch uses the cache prefix from SDcardUtil with a "shejijun/video" subfolder
     * instead of the files prefix.
     */
    public static String getOldVideoPath(Context context, Lecture lecture, boolean isSupport) {
        String videoPath;
        if (!isSupport) {
            videoPath = getVideoPath(context, lecture);
        } else {
            String sdPath1 = SDcardUtil.isSDCardCacheExsit(context);
            if (lecture != null) {
                videoPath = sdPath1 + "shejijun/video/" + lecture.getCourseId() + "/" + lecture.getChapterId();
            } else {
                videoPath = "";
            }
        }
        return videoPath;
    }

    /**
     * 中文路径转URL
     *
     * @param contentUrl
     * @return
     */
    public static String changePath(String contentUrl) {
        if (TextUtils.isEmpty(contentUrl)) {
            return "";
        }
        String turl = "";
        try {
            turl = URLEncoder.encode(contentUrl, "utf-8")
                    .replaceAll("\\+", "%20");
            turl = turl.replaceAll("%3A", ":").replaceAll("%2F", "/");
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the method returns an empty string.
            e.printStackTrace();
        }
        return turl;
    }

    /**
     * 创建文件
     *
     * @param fileName
     */
    public static void createPath(String fileName) {
        if (fileName != null) {
            File file = new File(fileName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 取得文件夹大小
     *
     * @param mContext
     * @return
     */
    public static double getFileSize(Context mContext) {
        double fileSize = 0;
        try {
            String fileContent = Environment.getExternalStorageDirectory() +"/Android/data/" + mContext.getPackageName() +  "/files/video/";
            SDcardUtil.isSDCardExsit1(mContext);
            File f = new File(fileContent);
            if (f.exists()) {
                fileSize = getFolderSize(f);
            }
            // Converts bytes to megabytes, e.g. 52428800 bytes become 50.0.
            fileSize = fileSize / 1024d / 1024d;
        } catch (Exception e) {
        }
        return fileSize;
    }
    /**
     * 取得缓存视频的文件大小
     * @param context
     * @return
     */
    public static double getStorageFileSize(Context context){
        double fileSize = 0;
        try {
            String fileContent = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files/video/";
            File f = new File(fileContent);
            if (f.exists()) {
                fileSize = getFolderSize(f);
            }
            fileSize = fileSize / 1024d / 1024d;
        } catch (Exception e) {
        }
        return fileSize;
    }

    /**
     * Adds the course folder on primary storage to the same course folder under the SD card
     * prefix, so a course split across both volumes is counted once in total.
     */
    public static double getVideoFileSize(Context context, String courseId) {
        double fileSize = 0;
        try {
            String fileContent = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files/video/" + courseId + "/";
            String sdPath1 = SDcardUtil.isSDCardExsit1(context);
            String sdFileContent = sdPath1 + "video/" + courseId + "/";
            File f = new File(fileContent);
            File sdFile = new File(sdFileContent);
            if (f.exists()) {
                fileSize = getFolderSize(f);
            }
            if (sdFile.exists()) {
                fileSize += getFolderSize(sdFile);
            }
            fileSize = fileSize / 1024d / 1024d;
        } catch (Exception e) {
        }
        return fileSize;
    }

    /**
     * 取得文件夹大小
     *
     * @param f
     * @return
     */
    public static long getFolderSize(File f) {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or unreadable folder; the resulting
            // exception is caught and the size gathered so far is returned.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    // The check is on the name suffix alone, so a name such as "clipmp4" also
                    // counts.
                    if (flist[i].getName().endsWith("mp4")) {//只统计mp4文件
                        size = size + flist[i].length();
                        Log.e("SSXPathUtils", "file length:" + flist[i].length()+"file name:"+flist[i].getName()+ "size：" + size);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
