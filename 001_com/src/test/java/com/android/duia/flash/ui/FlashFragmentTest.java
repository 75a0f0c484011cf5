/*
 * Adds FlashFragment to a FragmentActivity and checks what it shows and requests for a getFlash
 * answer written under unify.api.shop.example. endTime is set relative to the clock: an hour ahead
 * for a running sale, a minute back for an ended one. The first test reads the order-count text,
 * the first goods row and the block's visibility. The second checks that an ended sale is
 * requested once only. The third checks that no log line contains a goods name from the answer,
 * whether it comes from OkHttp's java.util.logging logger or from ShadowLog.
 */
package com.android.duia.flash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.flash.R;
import com.evdanix.signature.SignatureUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import standin.server.ServerStandIn;

/**
 * The flash sale block: the sku's running sale shows today's order count and its goods.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashFragmentTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        // Started after SignatureUtils.init, so every request the fragment signs goes to a running
        // server.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void showsTheRunningSale() throws Exception {
        Path answer = data.getRoot().toPath().resolve("unify.api.shop.example/POST/resource/getFlash");
        Files.createDirectories(answer.getParent());
        // One hour ahead in milliseconds, so the sale is still running whenever the fragment
        // compares endTime with the clock.
        long end = System.currentTimeMillis() + 3600_000L;
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"orderNum\":7,\"flashId\":3,\"endTime\":" + end
                + ",\"bookShopFlashs\":[{\"commodityId\":8,\"name\":\"Tax law handbook\",\"costPrice\":29.9}]}}")
                .getBytes(StandardCharsets.UTF_8));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FlashFragment flash = new FlashFragment();
        // commitNow attaches the fragment and builds its view synchronously, so requireView works
        // on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, flash).commitNow();

        TextView orders = flash.requireView().findViewById(R.id.ssx_flash_order_count);
        waitFor(() -> orders.getText().length() > 0);
        // The order-count text carries orderNum 7 from the answer.
        assertEquals("今日下单7人", orders.getText().toString());
        RecyclerView goods = flash.requireView().findViewById(R.id.ssx_rv_flash_goods);
        // Rows are bound only after the adapter gets data, so the test waits for a first child
        // before reading its title.
        waitFor(() -> goods.getChildCount() > 0);
        View row = goods.getChildAt(0);
        assertEquals("Tax law handbook", ((TextView) row.findViewById(R.id.ssx_tv_goods_title)).getText().toString());
        assertEquals(View.VISIBLE, flash.requireView().findViewById(R.id.cl_flash_sale).getVisibility());
    }

    @Test
    public void aSaleThatHasEndedIsAskedForOnce() throws Exception {
        Path answer = data.getRoot().toPath().resolve("unify.api.shop.example/POST/resource/getFlash");
        Files.createDirectories(answer.getParent());
        // 60 000 ms in the past, so the sale has ended before the fragment loads it.
        long end = System.currentTimeMillis() - 60_000L;
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"orderNum\":4,\"flashId\":5,\"endTime\":" + end
                + ",\"bookShopFlashs\":[]}}").getBytes(StandardCharsets.UTF_8));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FlashFragment flash = new FlashFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, flash).commitNow();

        TextView orders = flash.requireView().findViewById(R.id.ssx_flash_order_count);
        waitFor(() -> orders.getText().length() > 0);
        // About one second of main-looper turns (50 × 20 ms). This gives any timer or reload the
        // ended sale might start time to run; a second request would then appear in appRequests.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("今日下单4人", orders.getText().toString());
        // Exactly one getFlash request: the ended sale is shown with its count and is not fetched
        // again.
        assertEquals(1, appRequests(server, "/resource/getFlash").size());
    }

    @Test
    public void aReleaseBuildWritesNoAnswerToTheLog() throws Exception {
        Path answer = data.getRoot().toPath().resolve("unify.api.shop.example/POST/resource/getFlash");
        Files.createDirectories(answer.getParent());
        long end = System.currentTimeMillis() + 3600_000L;
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"orderNum\":2,\"flashId\":6,\"endTime\":" + end
                + ",\"bookShopFlashs\":[{\"commodityId\":9,\"name\":\"Audit casebook\",\"costPrice\":19.9}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // OkHttp writes its log lines to java.util.logging off a device, to android.util.Log on one.
        List<String> logged = new CopyOnWriteArrayList<>();
        // Collects every message published to OkHttp's logger while the fragment loads. The list
        // is copy-on-write because publish may run on OkHttp's own threads.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(String.valueOf(record.getMessage()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        // Added before the fragment starts so the whole exchange is captured. It is removed in
        // finally, so the handler never stays on the global logger for later tests.
        okhttp.addHandler(handler);
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FlashFragment flash = new FlashFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, flash).commitNow();
            RecyclerView goods = flash.requireView().findViewById(R.id.ssx_rv_flash_goods);
            // Waiting for a goods row means the answer containing the name has been received and
            // bound before the logs are read.
            waitFor(() -> goods.getChildCount() > 0);
        } finally {
            okhttp.removeHandler(handler);
        }
        // Under Robolectric, android.util.Log output lands in ShadowLog, so both sinks are
        // searched.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged.add(String.valueOf(item.msg));
        }
        for (String line : logged) {
            // The name appears only in the response body, so finding it in any line means the body
            // was logged. The line itself is the failure message.
            assertFalse(line, line.contains("Audit casebook"));
        }
    }
}
