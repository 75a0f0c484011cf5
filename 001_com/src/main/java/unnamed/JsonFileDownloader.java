/*
 * Downloads a city or map JSON file over Retrofit, writes it to a local path, and on success
 * stores that file's version in preferences. The async callback picks the path by file type,
 * streams the body to disk through writeResponseBodyToDisk, then records the version. A map file
 * is also parsed back with Gson and deleted if that throws. Failures are only logged, so callers
 * get no result.
 */
package unnamed;

import com.evdanix.tool_core.api.RestCoreApi;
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

public class JsonFileDownloader {

    /**
     * fileType 7937 writes the city JSON and stores the city version, and 7938 writes the map JSON
     * and stores the map version; for any other value no version is stored.
     */
    public static void DownJsonFile(final CityVersion cityVersion, final int fileType) {
        // A new Retrofit client is built on every call, and the path from cityVersion is resolved
        // against the API base URL.
        RestCoreApi service = new Retrofit.Builder()
                .baseUrl(ApiUrls.apiURL())
                .build()
                .create(RestCoreApi.class);
        Call<ResponseBody> call = service.downloadFile(cityVersion.getUrl());
        Log.e("LG", "下载map文件地址:" + ApiUrls.apiURL() + cityVersion.getUrl());
        // enqueue runs the request asynchronously, so this method returns before the file is
        // written.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonName = "";
                    // 7937: city json, 7938: map json
                    switch (fileType) {
                        case 7938:
                            jsonName = FileUtils3.getMapJsonName();
                            break;
                        case 7937:
                            jsonName = FileUtils3.getCityJsonName();
                            break;
                    }
                    // The version is stored only after the whole body is written, so preferences
                    // are not updated when the write fails.
                    boolean disk = JsonFileDownloader.writeResponseBodyToDisk(response.body(), jsonName);
                    if (disk) {
                        //更新偏好中的版本信息
                        switch (fileType) {
                            case 7937:
                                ClassTipStateHelper.setCityJsonVersion(AppContextHolder5.context(), cityVersion.getVersion());
                                break;
                            case 7938:
                                ClassTipStateHelper.setMApJsonVersion(AppContextHolder5.context(), cityVersion.getVersion());
                                try {
                                    Gson gson = new Gson();
                                    // Reading the saved map file back and parsing it checks that
                                    // it is valid for MapJsonEntity; a parse error, or a null
                                    // result reaching toString, goes to the catch.
                                    MapJsonEntity entity = gson.fromJson(FileUtils3.readFile2String(FileUtils3.getMapJsonName(), null), MapJsonEntity.class);
                                    Log.e("LG", "下载的文件的:" + entity.toString());
                                } catch (Exception e) {
                                    Log.e("LG", "本地解析map文件出现异常");
                                    FileUtils3.deleteFile(FileUtils3.getMapJsonName());//删除文件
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
                Log.e("LG", "Json download failed error:" + t.getMessage());
            }
        });
    }

    /**
     * 写入本地文件
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String name) {
        try {
            // Deleting and then recreating the file means a copy that fails partway leaves a
            // truncated file at this path.
            File futureStudioIconFile = new File(name);
            if (futureStudioIconFile.exists()) {//只存在一个版本的文件
                futureStudioIconFile.delete();
            }
            futureStudioIconFile.createNewFile();
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in reads of up to 4096 bytes until read returns -1 at end of stream; for
                // example, a 10000-byte body could be written as 4096, 4096 and 1808 bytes.
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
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
