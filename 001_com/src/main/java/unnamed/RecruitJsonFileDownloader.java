/*
 * Downloads a city or map JSON file and stores it locally with its version. DownJsonFile builds a
 * Retrofit client on the configured API base and enqueues a GET for the version's URL. In the
 * response callback it picks the target path from nettype, writes the body with
 * writeResponseBodyToDisk, and records the version only after that write returns true. For the map
 * file it then reads the file back and parses it with Gson, deleting the file if that step throws.
 */
package unnamed;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.tool_core.entity.CityVersion;
import com.evdanix.recruit.entity.MapJsonEntity;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RecruitJsonFileDownloader {

    /**
     * Downloads cityVersion's file asynchronously. nettype 7937 writes the city file and 7938 the
     * map file. Any other value leaves the path empty and stores no version. A new Retrofit
     * instance is built on every call.
     */
    public static void DownJsonFile(final CityVersion cityVersion, final int nettype) {
        // No converter factory is added; Retrofit's built-in converters still return a raw
        // ResponseBody, which is all downloadFile needs.
        RestRecruitApi DownApi = new Retrofit.Builder()
                .baseUrl(ApiUrls.apiURL())
                .build()
                .create(RestRecruitApi.class);

        Call<ResponseBody> call = DownApi.downloadFile(cityVersion.getUrl());
        Log.e("LG", "下载map文件地址:" + ApiUrls.apiURL() + cityVersion.getUrl());
        // enqueue runs the call off the caller's thread and onResponse or onFailure runs later, so
        // DownJsonFile returns before anything is written.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A non-2xx answer is only logged: nothing is written and no version changes.
                if (response.isSuccessful()) {
                    String jsonFilePath = "";
                    switch (nettype) {
                        case 7937:
                            jsonFilePath = FileUtils3.getCityJsonName();
                            break;
                        case 7938:
                            jsonFilePath = FileUtils3.getMapJsonName();
                            break;
                    }
                    boolean flag = writeResponseBodyToDisk(response.body(), jsonFilePath);
                    // The version is saved only after the write succeeds, so a failed write leaves
                    // the old version recorded.
                    if (flag) {
                        switch (nettype) {
                            case 7937:
                                ClassTipStateHelper.setCityJsonVersion(AppContextHolder5.context(), cityVersion.getVersion());
                                break;
                            case 7938:
                                ClassTipStateHelper.setMApJsonVersion(AppContextHolder5.context(), cityVersion.getVersion());
                                //本地测试解析map json文件
                                try {
                                    // Parses the file just written; any exception here, including
                                    // a null entity reaching toString, lands in the catch below.
                                    Gson gson = new Gson();
                                    String mapString = FileUtils3.readFile2String(FileUtils3.getMapJsonName(), null);
                                    MapJsonEntity mapJsonEntity = gson.fromJson(mapString, MapJsonEntity.class);
                                    Log.e("LG", "下载的文件的:" + mapJsonEntity.toString());
                                } catch (Exception e) {
                                    Log.e("LG", "本地解析map文件出现异常");
                                    FileUtils3.deleteFile(FileUtils3.getMapJsonName());
                                }

                                break;
                        }

                    }
                } else {
                    Log.e("LG", "Json download failed：" + response.isSuccessful());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are only logged; the stored file and version stay as they were.
                Log.e("LG", "Json download failed error:" + t.getMessage());

            }
        });
    }


    /**
     * Replaces the file and copies the body in 4 KB chunks. Returns false on any exception,
     * including a null body or a failed close. An exception from the finally block overrides the
     * return true and is caught by the outer handler.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String jsonFileName) {
        try {
            File jsonFile = new File(jsonFileName);
            // Any existing file is deleted and a new empty one created before writing, so a copy
            // that fails midway leaves a partial file at the path, not the old one.
            if (jsonFile.exists()) {
                jsonFile.delete();
            }

            jsonFile.createNewFile();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(jsonFile);
                while (true) {
                    // Copies until read returns -1, and each write takes only the count actually
                    // read, so the last short chunk is not padded: a 10,000-byte body read in full
                    // buffers goes out as 4096, 4096 and 1808 bytes.
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();

                return true;
            } catch (Exception e) {
                Log.e("LG", "json文件写入本地失败");
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }

        } catch (Exception e) {
            Log.e("LG", "json文件写入本地失败");
            return false;
        }
    }


}
