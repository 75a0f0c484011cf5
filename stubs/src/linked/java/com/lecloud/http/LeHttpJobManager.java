// Stand-in for the LeCloud SDK's LeHttpJobManager (com.lecloud.http.LeHttpJobManager; the SDK's binary is not served here): the queue that
// sends the SDK's queued HTTP jobs (the tree's LeHttpJob). Jobs are sent one after another on a worker thread, as a GET of the job's uri
// or a POST of its body; the answer is not read and a failed job is dropped.
package com.lecloud.http;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LeHttpJobManager {

    private static final LeHttpJobManager INSTANCE = new LeHttpJobManager();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static LeHttpJobManager getInstance() {
        return INSTANCE;
    }

    public void commitJob(final LeHttpJob job) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                send(job);
            }
        });
    }

    private static void send(LeHttpJob job) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(job.uri).openConnection();
            if (job.action == LeHttpJob.ACTION_POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                if (job.body != null) {
                    out.write(job.body.getBytes("UTF-8"));
                }
                out.close();
            }
            connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
