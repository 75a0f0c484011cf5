/*
 * Collects the app's diagnostic data and uploads it to OSS as one zip archive. init must run
 * first, because it sets the context, the OSS folder prefix and rootPath, the external folder that
 * every later step writes into. uploadLogToOss does its work on an RxJava io thread. There,
 * saveLogToSDCard writes filtered logcat output plus extra text to log.txt, copyDatabaseToSD
 * copies each named database, and zipUtils packs the log and other app files into duiaMess.zip.
 * The zip's path is then handed to the main thread, which uploads it under a time-stamped object
 * name.
 */
package com.evdanix.logupload;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.logupload.oss.OSSOperUtils;
import com.evdanix.logupload.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class UpLoadLog {
    /**
     * Eager singleton: the constructor is private, so getInstance always returns this one object,
     * and its fields are shared by every caller.
     */
    public static UpLoadLog upLoadLog=new UpLoadLog();
    public static final String version="1.1.7";
    public  String TAG="UpLoadLog";
    Context mContext;
    public String rootPath;
    String ossSavePath="duia-android";
    String externalfileName;
    /**
     * Extra text appended after the logcat lines in log.txt. Only the five-argument uploadLogToOss
     * sets it, and only when given a non-null value, so an earlier value stays in use by later
     * uploads that pass null.
     */
    StringBuffer addbuffer;
    private UpLoadLog(){}

    public static UpLoadLog getInstance(){
        return upLoadLog;
    }

    public void init(Context mContext,String externalfileName,String savePath){
        this.mContext=mContext;
        this.externalfileName=externalfileName;
        this.ossSavePath=savePath;
        // For example, externalfileName "com.a.b" gives "<external
        // storage>/Android/data/com.a.b/ossuplog".
        rootPath=Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android/data/"+externalfileName+File.separator+"ossuplog";

    }


    /**
     * 复制数据库文件到sd卡
     *
     */

    private void copyDatabaseToSD(Context context,String databaseName) {
        // Copies the database from the app's private database path into rootPath under the same
        // name, overwriting any earlier copy. Any exception is printed and swallowed, so the
        // caller's loop goes on to the next database.
        try {
            String PATH = context.getDatabasePath(databaseName).getPath();
            File file = new File(PATH);
            // 数据库文件不存在时直接返回
            if (!file.exists()) {
                Log.d(TAG,"db not exist");
                return;
            } else {
                File destFile = new File(rootPath);
                if (!destFile.exists()) {
                    destFile.mkdirs();
                }
                File mdestFile = new File(rootPath+File.separator+databaseName);
                if (!mdestFile.exists()) {
                    mdestFile.createNewFile();
                }

                InputStream in = new FileInputStream(file);
                FileOutputStream out = new FileOutputStream(mdestFile);
                byte[] buffer = new byte[1024];
                int read = 0;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                out.flush();
                out.close();
                in.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 保存log信息到sdcard
     */

     public  File saveLogToSDCard() {
        // Returns log.txt on success, or null on any exception; zipUtils then leaves the log out
        // of the archive.
        try {
            String mess="";
            if(addbuffer!=null&&!TextUtils.isEmpty(addbuffer.toString())){
                mess=addbuffer.toString();
            }

            // "logcat -d -v time" dumps the current buffer with timestamps and then exits, so
            // readLine reaches end of stream instead of waiting for new entries.
            ArrayList<String > cmdList1=new ArrayList();
            cmdList1.add("logcat");
            cmdList1.add("-d");
            cmdList1.add("-v");
            cmdList1.add("time");
            ArrayList<String > cmdList=new ArrayList();
            cmdList.add("logcat");
            cmdList.add("-c");
            Process process = Runtime.getRuntime().exec(cmdList1.toArray(new String[cmdList1.size()]));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder log = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Keeps only lines that contain "E/", "D/" or "W/". With the time format, a line
                // such as "... E/Tag(123): msg" passes, while info and verbose lines are dropped
                // unless their text happens to contain one of these markers.
                if(line.contains("E/")||line.contains("D/")||line.contains("W/")){
                    log.append(line + "\n");
                }
            }
            // The extra text is added straight after the last kept line, with no separator of its
            // own.
            log.append(mess);
            File destFile = new File(rootPath);
            if (!destFile.exists()) {
                if(!destFile.mkdirs()){
                    boolean man=destFile.mkdir();
                }
            }
            File mdestFile = new File(rootPath+File.separator+"log.txt");
            if (!mdestFile.exists()) {
                mdestFile.createNewFile();
            }
            // FileOutputStream truncates the file, so each call replaces the previous log.txt.
            FileOutputStream out = new FileOutputStream(mdestFile);
            out.write(log.toString().getBytes("UTF-8"));
            out.close();
            // Clears the logcat buffer after saving, so the next dump holds only newer entries.
            Runtime.getRuntime().exec("logcat -c");
            Log.d(TAG, "log save to sd success");
             return mdestFile;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Both shorter overloads fill in the missing arguments with null.
     */
    public void uploadLogToOss(ArrayList<String> dbList,String nickname) {
        uploadLogToOss(dbList,null,nickname,null,null);
    }

    public void uploadLogToOss(ArrayList<String> dbList, StringBuffer addbuffer, String nickname, ArrayList<String> otherFileList) {
        uploadLogToOss(dbList,addbuffer,nickname,otherFileList,null);
    }

    /**
     * 　上传的log信息
     * @param dbList 数据库名称
     */
    public void uploadLogToOss(ArrayList<String> dbList, StringBuffer addbuffer, String nickname, ArrayList<String> otherFileList,String regulStr) {
        // A null argument keeps whatever addbuffer an earlier call set.
        if(addbuffer!=null){
            this.addbuffer=addbuffer;
        }
        // Logcat, copying and zipping block, so they run on the io scheduler; only the upload call
        // in onNext runs on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                // The log is saved and the databases are copied before zipping, so they exist on
                // disk when zipUtils checks for them.
                File logFile=saveLogToSDCard();
                if(dbList!=null) {
                    for (String dbName : dbList) {
                        copyDatabaseToSD(mContext, dbName);
                    }
                }
                try {
                    if(otherFileList!=null){
                        emitter.onNext(zipUtils(mContext,logFile,dbList,otherFileList,regulStr));
                    }else {
                        emitter.onNext(zipUtils(mContext,logFile,dbList,null,regulStr));
                    }
                    // If zipping throws IOException, the exception is only printed: nothing is
                    // emitted, so no upload happens and onError is never reached.
                    emitter.onComplete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(String path) {
                       // For example, ossSavePath "duia-android" and nickname "tom" give the key
                       // "duia-android/<time>_tom.zip".
                       String objectNamePath=ossSavePath+File.separator;
                       String zipName=TimeUtils.toyyyyMMddHHmm()+"_"+nickname+".zip";
                       String totalPath=objectNamePath+zipName;
                        // Hands the object key and the local zip path to OSSOperUtils, which is
                        // created from the stored context.
                        OSSOperUtils ossUtils=OSSOperUtils.newInstance(mContext);
                        ossUtils.putObjectMethod(totalPath,path);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Builds the list of things to archive, adding each candidate only if it exists. The
     * shared_prefs folder, the files folder and possibly the databases folder are added whole, and
     * ZipFileUtils walks them recursively. Returns the zip's path for upload.
     */
    public String zipUtils(Context context, File errLogFile, ArrayList<String> dbList,ArrayList<String> otherFileList,String regulStr) throws IOException {
        File shareFile=new File("/data/data/"+context.getPackageName()+"/shared_prefs");
        File databaseFile=new File("/data/data/"+context.getPackageName()+"/databases");
        // anrlog.txt and errlog.txt are not written here; they are picked up from rootPath only
        // when present.
        File anrErrFile=new File(rootPath+"/"+"anrlog.txt");
        File errLogTxtFile=new File(rootPath+"/"+"errlog.txt");
        File fileFile=new File(context.getFilesDir().getPath());
        List<File> fileList=new ArrayList<>();
        if(errLogFile!=null&&errLogFile.exists()) {
            fileList.add(errLogFile);
        }
        if(shareFile.exists()) {
            fileList.add(shareFile);
        }
        if(anrErrFile.exists()){
            fileList.add(anrErrFile);
        }
        if(errLogTxtFile.exists()){
            fileList.add(errLogTxtFile);
        }
        if(fileFile.exists()){
            fileList.add(fileFile);
        }
        // With a database list, only the named databases that exist are added, and empty names are
        // skipped. Without a list, the whole databases folder is added.
        if(dbList!=null) {
            for (String dbname : dbList) {
                   if(!TextUtils.isEmpty(dbname)) {
                       File dbFile = new File(context.getDatabasePath(dbname).getPath());
                       if (dbFile.exists()) {
                           fileList.add(dbFile);
                       }
                   }
            }
        }else {
            if(databaseFile.exists()) {
                fileList.add(databaseFile);
            }
        }

        if(otherFileList!=null){
            for(String filePath:otherFileList){
                File otherFile=new File(filePath);
                if(otherFile.exists()) {
                    fileList.add(otherFile);
                }
            }
        }

        // The fixed name means each run overwrites the previous archive.
        String newZipPath=rootPath+File.separator+"duiaMess.zip";
        File newZipfile=new File(newZipPath);
        if(!newZipfile.exists()) {
            newZipfile.createNewFile();
        }
        // regulStr is passed through so that files whose full path matches it are left out of the
        // archive.
        ZipFileUtils.zipFiles(context,fileList,newZipfile,regulStr);
        return newZipPath;
    }



}
