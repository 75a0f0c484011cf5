// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.OCR): general (basic) text recognition, sent
// as the SDK sends it, as a form POST of the base64 picture to the service's general_basic path
// (no access token is obtained here); the JSON answer, or the failure, comes back on the main
// thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class OCR {

    private static final String GENERAL_BASIC_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic";
    private static OCR instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void recognizeGeneralBasic(final GeneralBasicParams params,
                                      final OnResultListener<GeneralResult> listener) {
        new Thread(() -> {
            try {
                String image = Base64.encodeToString(Files.readAllBytes(params.getImageFile().toPath()), Base64.NO_WRAP);
                String body = "image=" + URLEncoder.encode(image, "UTF-8")
                        + "&detect_direction=" + params.isDetectDirection();
                HttpURLConnection connection = (HttpURLConnection) new URL(GENERAL_BASIC_URL).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) answer.write(buffer, 0, n);
                    in.close();
                }
                final String json = answer.toString("UTF-8");
                if (code < 400) {
                    main.post(() -> listener.onResult(new GeneralResult(json)));
                } else {
                    main.post(() -> listener.onError(new OCRError("HTTP " + code + ": " + json)));
                }
            } catch (IOException e) {
                main.post(() -> listener.onError(new OCRError(e.toString())));
            }
        }).start();
    }
}
