// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.OCR): the access token (a form POST of the
// client-credentials grant to the service's oauth token path; the answer's access_token) and general
// (basic) text recognition, sent as the SDK sends it, as a form POST of the base64 picture to the
// service's general_basic path; the answer, or the failure, comes back on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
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

import org.json.JSONException;
import org.json.JSONObject;

public class OCR {

    private static final String TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token";
    private static final String GENERAL_BASIC_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic";
    private static OCR instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    /** Asks the service for an access token; the listener gets the token, or the service's refusal. */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        new Thread(() -> {
            try {
                String[] answer = post(TOKEN_URL, "grant_type=client_credentials");
                JSONObject json = new JSONObject(answer[1]);
                if (answer[0].equals("ok") && json.has("access_token")) {
                    AccessToken token = new AccessToken();
                    token.setAccessToken(json.getString("access_token"));
                    main.post(() -> listener.onResult(token));
                } else {
                    main.post(() -> listener.onError(new OCRError(answer[1])));
                }
            } catch (IOException | JSONException e) {
                main.post(() -> listener.onError(new OCRError(e.toString())));
            }
        }).start();
    }

    public void recognizeGeneralBasic(final GeneralBasicParams params,
                                      final OnResultListener<GeneralResult> listener) {
        new Thread(() -> {
            try {
                String image = Base64.encodeToString(Files.readAllBytes(params.getImageFile().toPath()), Base64.NO_WRAP);
                String[] answer = post(GENERAL_BASIC_URL, "image=" + URLEncoder.encode(image, "UTF-8")
                        + "&detect_direction=" + params.isDetectDirection());
                if (answer[0].equals("ok")) {
                    main.post(() -> listener.onResult(new GeneralResult(answer[1])));
                } else {
                    main.post(() -> listener.onError(new OCRError(answer[0] + ": " + answer[1])));
                }
            } catch (IOException e) {
                main.post(() -> listener.onError(new OCRError(e.toString())));
            }
        }).start();
    }

    /** A form POST: "ok" or "HTTP <code>", and the answer's text. */
    private static String[] post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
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
        return new String[]{code < 400 ? "ok" : "HTTP " + code, answer.toString("UTF-8")};
    }
}
