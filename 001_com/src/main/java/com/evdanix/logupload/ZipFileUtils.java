/*
 * Writes a set of files and directories into one zip archive, walking directories recursively.
 * zipFiles is the entry point: it stores the app package name in a static field that zipFile uses
 * to name entries, then closes the stream once every input has been written. A file is left out
 * when its whole path matches regulStr.
 */
package com.evdanix.logupload;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipFileUtils {

    /**
     * Set on every zipFiles call and read by zipFile; it is static, so all calls share it.
     */
    private static String packageName ;

    /***
     * 压缩文件，路径符合正则的文件跳过
     * @param resFile
     * @param zipout
     * @param regulStr
     * @throws IOException
     */

    public static void zipFile(File resFile,ZipOutputStream zipout,String regulStr )throws IOException{
        if(resFile.isDirectory()){
            File[] resFileList=resFile.listFiles();
            for(File file:resFileList){
                zipFile(file,zipout,regulStr );
            }
        }else{
            ZipEntry entry = null;
            FileInputStream fi=null;
            try {
                fi = new FileInputStream(resFile);
                String filePath=resFile.getPath();
                // Entry names start at the package name, so
                // "/data/data/com.a.b/shared_prefs/x.xml" becomes "com.a.b/shared_prefs/x.xml".
                // Other paths keep only the bare file name.
                if(filePath.contains(packageName)) {
                    entry = new ZipEntry(filePath.substring(filePath.indexOf(packageName)));
                }else {
                    entry=new ZipEntry(resFile.getName());
                }

                if(!TextUtils.isEmpty(regulStr)) {
                    Pattern p = Pattern.compile(regulStr); // 编译正则
                    Matcher m = p.matcher(filePath); // 获得匹配

                    // matches() requires the whole path to match. For example, ".*\\.db-journal"
                    // excludes journal files, while "journal" alone excludes nothing.
                    if (m.matches()) {
                        // 如果符合匹配规则的话，跳过
                        entry = null;
                    } 
                }

                // An IOException on one file is printed and caught here, so the walk goes on with
                // the remaining files.
                if(null != entry){//跳过被排除的文件
                    zipout.putNextEntry( entry );
                    int nNumber;
                    byte[] buffer = new byte[1024];
                    while ((nNumber = fi.read(buffer)) != -1) {
                        zipout.write(buffer, 0, nNumber);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if (fi != null) {
                    try {
                        fi.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    public static void zipFiles(Context context, Collection<File> resFileList, File zipFile, String regulStr) throws IOException {

        packageName = context.getPackageName();
        // FileOutputStream truncates an existing archive, so the zip holds only this call's
        // entries.
        ZipOutputStream zipout = new ZipOutputStream(new FileOutputStream(zipFile));
        for(File resFile:resFileList){
            zipFile(resFile,zipout,regulStr);
        }
        zipout.close();
    }
}
