/*
 * Groups static helpers for the living module: substring counting and text cleanup, soft-keyboard
 * show and hide, reading gift entries from XML, unpacking a zip into a folder, checking for
 * installed apps and building a device identifier. The identifier path runs getMacStr, then
 * getMacFromDevice, then tryGetMAC. Along the way it may switch Wi-Fi on to read the MAC and off
 * again, and it falls back to the telephony device id. context is read from ApplicationsHelper
 * once, when the class loads; autoClickFlag is shared mutable state with no synchronization.
 */
package com.evdanix.living_sdk.living.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import duia.duiaapp.login.core.helper.ApplicationsHelper;
import com.evdanix.living_sdk.living.emotion.Gift;
import com.evdanix.living_sdk.living.emotion.LivingEmotionAssist;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParser;

public class LivingUtil {
    /**
     * This is captured at class initialisation. None of the methods in this class read it, since
     * each one takes its own Context argument.
     */
    public static Context context = ApplicationsHelper.context();
    public static boolean autoClickFlag = false; //判断是否程序自动点击点播播放按钮,防止重复播放视频

    /*
	 * 计算待搜索字符串被搜索字符串在目标字符串中出现的次数
	 */
    public static int count(String sourString, String findString) {
        int count = 0;
        int index = 0;
        // Matches do not overlap, because the search resumes after each hit: count("aaaa", "aa")
        // is 2, not 3.
        while ((index = sourString.indexOf(findString, index)) != -1) {
            index = index + findString.length();
            count++;
        }
        return count;
    }

    /**
     * 聊天框/弱网弹框-显示虚拟键盘
     * @param context
     */
    public static void WeakKeyDialogShow(Context context,View editText){
        // showSoftInput requests the keyboard for the given view, then toggleSoftInput forces it.
        // With SHOW_FORCED the keyboard stays up until it is hidden explicitly, for example by
        // WeakKeyDialogHide.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 聊天框/弱网弹框-隐藏虚拟键盘
     * @param context
     */
    public static void WeakKeyDialogHide(Context context,View editText){
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This uses the view's window token, so the view must be attached to a window for anything
        // to be hidden.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Removes every occurrence of the text "null", even inside words, so "nullable" becomes
     * "able"; null or empty input gives an empty string.
     */
    public static String subStrNull(String str) {
        String curStr = "";
        if (TextUtils.isEmpty(str)) {
            curStr = "";
        } else if (str.contains("null")) {
            curStr = str.replace("null", "");
        } else {
            curStr = str;
        }
        return curStr;
    }

    /**
     * Reads gifts from an XML file under LivingEmotionAssist.GIFTPATH. Each element named flag
     * becomes one Gift, built from its first eight attributes taken by position, so the attribute
     * order in the file matters. On any exception the trace is printed and the gifts parsed so far
     * are returned.
     */
    public static List<Gift> parseFromXml(Context mContext, String fileName, String flag) {
        List<Gift> listgift = new ArrayList<>();
        String path = LivingEmotionAssist.GIFTPATH + File.separator + fileName;

        try {
            InputStream is = new FileInputStream(path);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");//为Pull解释器设置要解析的XML数据

            int event = parser.getEventType();
            Gift gifts = null; //临时变量赋予空
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                    case XmlPullParser.TEXT:
                        break;
                    case XmlPullParser.START_TAG:
                        if (flag.equals(parser.getName())) {
                            gifts = new Gift();
                            // Attributes 0, 1 and 3 must hold integers. A non-numeric value throws
                            // NumberFormatException, which ends parsing at the catch below.
                            gifts.setId(Integer.parseInt(parser.getAttributeValue(0)));
                            gifts.setState(Integer.parseInt(parser.getAttributeValue(1)));
                            gifts.setImgKey(parser.getAttributeValue(2));
                            gifts.setType(Integer.parseInt(parser.getAttributeValue(3)));
                            gifts.setFileName(parser.getAttributeValue(4));
                            gifts.setFileUrl(parser.getAttributeValue(5));
                            gifts.setOrderNum(parser.getAttributeValue(6));
                            gifts.setImgKeyName(parser.getAttributeValue(7));

                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (flag.equals(parser.getName())) {
                            // The gift is added only when the matching end tag arrives; gifts is
                            // then cleared so the next element starts fresh.
                            listgift.add(gifts);
                            gifts = null;
                        }
                        break;
                }
                event = parser.next();
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listgift;
    }

    /**
     * Unpacks a zip into targetPath and returns the names of the files it wrote. The source is
     * filePath if that file exists, and otherwise the asset at assetsPath + assetspath. A filePath
     * source is deleted in finally, whether or not extraction succeeded. IO errors are printed and
     * the partial list is returned.
     */
    public static ArrayList Ectract(Context context, String filePath, String targetPath, String assetsPath,
                                    String assetspath, String outPutPath) {
        File file = new File(filePath);
        ArrayList filelist = new ArrayList<String>();
        try {
            InputStream is = null;
            ZipInputStream zis = null;
            if (!file.exists()) {
                AssetManager am = context.getResources().getAssets();
                String[] fileList = context.getAssets().list("expression");
                is = am.open(assetsPath + assetspath);
            } else {
                is = new FileInputStream(filePath);
            }
            zis = new ZipInputStream(is);
            ZipEntry entry = null;
            while ((entry = zis.getNextEntry()) != null) {
                byte[] buffer = new byte[256];
                int len = 0;
                // targetPath is expected to end with one separator: its last character is cut off
                // before the folder is created, so "/data/expr/" makes "/data/expr". This check
                // runs again for each entry.
                File temp = new File(targetPath.substring(0, targetPath.length() - 1));
                if (!temp.exists()) {
                    temp.mkdirs();
                }
                File output = null;
                if (!file.exists()) {
                    output = new File(targetPath + File.separator + entry.getName());
                } else {
                    output = new File(targetPath + File.separator + entry.getName());
                }

                // 跳过解压后会落到目标目录之外的条目
                String targetDir = new File(targetPath).getCanonicalPath();
                // Appending the separator stops a sibling folder whose name merely starts with
                // targetDir from passing. An entry such as "../a.txt" resolves outside and is
                // skipped.
                if (!output.getCanonicalPath().startsWith(targetDir + File.separator)) {
                    zis.closeEntry();
                    continue;
                }

                // Directory entries only create folders and add nothing to the returned list.
                if (entry.isDirectory()) { // 检查此文件是否是目录
                    if (!output.exists()) { // 如果指定文件不存在
                        output.mkdirs();
                    }
                    zis.closeEntry();
                    continue;
                }
                if (!output.exists()) { // 如果指定文件不存在
                    output.createNewFile();

                }
                // FileOutputStream truncates an existing file, so extracting again overwrites
                // earlier copies.
                FileOutputStream fos = new FileOutputStream(output);
                // Only the bare file name is recorded, so files with the same name in different
                // folders appear as repeated names.
                filelist.add(output.getName());
                // The entry is copied in 256-byte chunks until the stream reports its end with -1.
                while ((len = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                zis.closeEntry();
                fos.close();
            }
            is.close();
            zis.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (file.exists()) {
                file.delete();
            }
        }
        return filelist;
    }

    /**
     * Scans every installed package for an exact, case-sensitive match on one package name and
     * stops at the first match.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isWeixinAvilible, but each package name is lower-cased with the English locale
     * first, so locale-specific casing rules cannot change the comparison.
     */
    public static boolean isWeiboInstalled(@NonNull Context context) {
        PackageManager manager = context.getApplicationContext().getPackageManager();
        if (manager != null) {
            List<PackageInfo> info = manager.getInstalledPackages(0);
            Iterator<PackageInfo> iterator = info.iterator();

            while (iterator.hasNext()) {
                PackageInfo pi = iterator.next();
                if ("com.sina.weibo".equals(pi.packageName.toLowerCase(Locale.ENGLISH))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     * @param activity
     */
    public static void hiddenInput(Activity activity) {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        if (((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()
                && activity.getCurrentFocus() != null)
        {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
    /**
     * 判断系统版本是否是 API 23 及以上
     * @return
     */
    private static boolean checkIssdk() {
        boolean sdk_v = false;
        int sdk = 0;
        try {
            // Build.VERSION.SDK is the API level as a string. If it fails to parse, sdk stays 0
            // and the method returns false. Level 23 is Android 6.0.
            sdk = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {

        }
        if (sdk >= 23) {
            sdk_v = true;
        }
        return sdk_v;
    }

    public static String getMacStr(Context context) {
        // The MAC is read first, with up to three attempts.
        String str = getMacFromDevice(context, 3);

        // From API 23 on, the telephony device id replaces the MAC when it can be read.
        if (checkIssdk()){
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            try {
                str = tm.getDeviceId();
            } catch (SecurityException e) {
                // Where the id may not be read (e.g. Android 10 and later) the MAC is kept.
            }
        }

        // If neither source gave a value, the device id is requested again; a SecurityException
        // here goes to the caller.
        if(str==null|| TextUtils.isEmpty(str)){

            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            str = tm.getDeviceId();
        }
        return str;
    }

    /**
     * Reads the MAC once. Only when that read returns an empty string does it enable Wi-Fi if
     * needed and retry up to tryNum times, waiting 100 ms before each retry after the first. Wi-Fi
     * is disabled again only if this method enabled it. A null first result is returned as is.
     */
    private static String getMacFromDevice(Context context, int tryNum) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        String macStr = tryGetMAC(wifiManager);
        if ("".equals(macStr)) {
            boolean canTry = tryOpenMAC(wifiManager);
            for (int i = 0; i < tryNum; i++) {
                if (i != 0) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                macStr = tryGetMAC(wifiManager);
                if (!"".equals(macStr)) {
                    break;
                }
            }
            if (canTry) {
                tryCloseMAC(wifiManager);
            }
            return macStr;
        } else {
            return macStr;
        }
    }

    /**
     * Returns true only when it had to request Wi-Fi on, meaning the state was neither enabled nor
     * enabling, so the caller knows to switch it back off.
     */
    private static boolean tryOpenMAC(WifiManager wifiManager) {
        boolean canTry = true;
        int state = wifiManager.getWifiState();
        if (state == WifiManager.WIFI_STATE_ENABLED
                || state == WifiManager.WIFI_STATE_ENABLING) {
            canTry = false;
        } else {
            wifiManager.setWifiEnabled(true);
        }
        return canTry;
    }

    private static void tryCloseMAC(WifiManager wifiManager) {
        wifiManager.setWifiEnabled(false);
    }

    private static String tryGetMAC(WifiManager wifiManager) {
        WifiInfo wifinfo = wifiManager.getConnectionInfo();
        String macStr = null;
        if (wifinfo != null && wifinfo.getMacAddress() != null) {
            // Colons are stripped and letters upper-cased, so a segment like 0a:1b becomes 0A1B.
            // The method returns null when there is no connection info or no address.
            macStr = wifinfo.getMacAddress().replaceAll(":", "").trim().toUpperCase();
            return macStr;
        }
        return null;
    }
}
