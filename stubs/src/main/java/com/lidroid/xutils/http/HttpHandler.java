// Stand-in for xUtils 2 (com.lidroid.xutils.http.HttpHandler): one HttpUtils request, run by OkHttp
// on a worker thread, with its state; it reports to its RequestCallBack on the main thread, and
// cancel() stops it and reports onCancelled. A download with autoResume continues a partial file
// with a Range request.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpHandler<T> {

    public enum State {
        WAITING(0), STARTED(1), LOADING(2), FAILURE(3), CANCELLED(4), SUCCESS(5);

        private final int value;

        State(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static State valueOf(int value) {
            for (State state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return FAILURE;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RequestCallBack<T> callBack;
    private volatile State state = State.WAITING;
    private volatile Call call;
    private volatile boolean cancelled;

    public HttpHandler(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public State getState() {
        return state;
    }

    public RequestCallBack<T> getRequestCallBack() {
        return callBack;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        if (cancelled || state == State.SUCCESS || state == State.FAILURE) {
            return;
        }
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
        state = State.CANCELLED;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onCancelled();
                }
            }
        });
    }

    // Runs the request; the response body text is the result (T is String).
    public void send(final OkHttpClient client, Executor executor, final String method, final String url, final RequestParams params) {
        // Runs as a blocking OkHttp call on the given executor, which differs from xUtils: xUtils
        // runs the request as its own async task over Apache HttpClient and retries failed
        // requests through its retry handler. This stub has no retry here and no response cache.
        executor.execute(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                started();
                try {
                    RequestBody body = "GET".equals(method) || "HEAD".equals(method) ? null : body(params);
                    Response response = execute(client, new Request.Builder().url(url).method(method, body).build());
                    try {
                        ResponseBody responseBody = response.body();
                        String text = responseBody == null ? "" : responseBody.string();
                        if (response.isSuccessful()) {
                            success((T) text, response.code());
                        } else {
                            failure(new HttpException(response.code(), response.message()));
                        }
                    } finally {
                        response.close();
                    }
                } catch (Exception e) {
                    failure(new HttpException(0, String.valueOf(e.getMessage())));
                }
            }
        });
    }

    // Saves the response to target; the file is the result (T is File).
    public void download(final OkHttpClient client, Executor executor, final String url, final String target,
                         final RequestParams params, final boolean autoResume) {
        executor.execute(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                started();
                File file = new File(target);
                try {
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    long existing = autoResume && file.exists() ? file.length() : 0;
                    Request.Builder builder = new Request.Builder().url(url);
                    if (params != null && !params.isEmpty()) {
                        builder.post(body(params));
                    }
                    if (existing > 0) {
                        builder.header("Range", "bytes=" + existing + "-");
                    }
                    Response response = execute(client, builder.build());
                    try {
                        ResponseBody responseBody = response.body();
                        if (!response.isSuccessful() || responseBody == null) {
                            failure(new HttpException(response.code(), response.message()));
                            return;
                        }
                        boolean append = existing > 0 && response.code() == 206;
                        long current = append ? existing : 0;
                        long length = responseBody.contentLength();
                        long total = length < 0 ? -1 : current + length;
                        byte[] buffer = new byte[8192];
                        long lastReport = 0;
                        InputStream in = responseBody.byteStream();
                        OutputStream out = new FileOutputStream(file, append);
                        try {
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                if (cancelled) {
                                    return;
                                }
                                out.write(buffer, 0, read);
                                current += read;
                                long now = System.currentTimeMillis();
                                // Progress is sent at most every 300 ms here, whereas xUtils takes
                                // the interval from the callback's rate setting.
                                if (now - lastReport >= 300) {
                                    lastReport = now;
                                    loading(total, current);
                                }
                            }
                        } finally {
                            out.close();
                        }
                        loading(total, current);
                        success((T) file, response.code());
                    } finally {
                        response.close();
                    }
                } catch (Exception e) {
                    failure(new HttpException(0, String.valueOf(e.getMessage())));
                }
            }
        });
    }

    private Response execute(OkHttpClient client, Request request) throws java.io.IOException {
        Call c = client.newCall(request);
        call = c;
        if (cancelled) {
            c.cancel();
        }
        return c.execute();
    }

    private static RequestBody body(RequestParams params) {
        if (params == null) {
            return new FormBody.Builder().build();
        }
        if (params.fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] param : params.stringParams) {
                form.add(param[0], param[1] == null ? "" : param[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] param : params.stringParams) {
            multipart.addFormDataPart(param[0], param[1] == null ? "" : param[1]);
        }
        for (Object[] param : params.fileParams) {
            File file = (File) param[1];
            multipart.addFormDataPart((String) param[0], file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return multipart.build();
    }

    private void started() {
        if (cancelled) {
            return;
        }
        state = State.STARTED;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null && !cancelled) {
                    callBack.onStart();
                }
            }
        });
    }

    private void loading(final long total, final long current) {
        if (cancelled) {
            return;
        }
        state = State.LOADING;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null && !cancelled) {
                    // Only download progress is reported, always with isUploading false. xUtils
                    // also reports upload progress, with true.
                    callBack.onLoading(total, current, false);
                }
            }
        });
    }

    private void success(final T result, final int statusCode) {
        if (cancelled) {
            return;
        }
        state = State.SUCCESS;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(new ResponseInfo<T>(result, statusCode));
                }
            }
        });
    }

    private void failure(final HttpException error) {
        if (cancelled) {
            return;
        }
        state = State.FAILURE;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFailure(error, error.getMessage());
                }
            }
        });
    }
}
