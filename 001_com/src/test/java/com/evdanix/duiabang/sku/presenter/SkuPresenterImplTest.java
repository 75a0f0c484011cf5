/*
 * Calls SkuPresenterImpl.getSkuList for app type 5 from a bare RxAppCompatActivity. The presenter
 * is given a RecordingView that keeps the list it receives in `shown` and adds a tag to `calls`
 * for each loading or placeholder callback. Each test writes one answer for g-gps-app and runs
 * request(). request() waits until a list arrives or a no-data or wrong-state tag appears. The
 * test then asserts which of these outcomes happened. The first test also reads the server's
 * request log, to check that the app type travelled with the POST.
 */
package com.evdanix.duiabang.sku.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;

import android.content.Context;

import com.evdanix.duiabang.sku.bean.SkuDetailInfo;
import com.evdanix.duiabang.sku.bean.SkuInfo;
import com.evdanix.duiba.base_core.http.BaseModle;
import com.evdanix.duiba.duiabang_core.bean.CouponInfo;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ServerStandIn;
import unnamed.MeChatKeyApi;
import unnamed.PayWebView;
import unnamed.SkuView;

/**
 * The main page's SKU list (MainActivity asks its SkuPresenterImpl for the list of its app type):
 * the SKUs the server sends reach the page; an answer without a list shows the no-data state, a
 * failed state the wrong-state one.
 */
@RunWith(RobolectricTestRunner.class)
public class SkuPresenterImplTest {

    /**
     * The local server reads its answers from this folder, and the folder is made new for each
     * test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    /**
     * JUnit builds a new instance for each test, so this list and `shown` start empty every time.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * This stays null unless the view's getSkuList callback runs; the two failure tests depend on
     * that.
     */
    private BaseModle<List<SkuInfo>> shown;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void theServersSkusReachThePage() throws Exception {
        // The second entry's mechat is null, and the page still gets both entries.
        answer("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":["
                + "{\"id\":3,\"groupName\":\"Accounting\",\"enName\":\"kj\",\"skuId\":1,\"icon\":\"a.png\",\"remark\":\"\","
                + "\"classTopic\":0,\"xnId\":\"x1\",\"validateMobile\":0,\"icons\":\"\",\"icond\":\"\",\"isselect\":false,\"mechat\":\"k1\"},"
                + "{\"id\":4,\"groupName\":\"Teachers\",\"enName\":\"js\",\"skuId\":2,\"icon\":\"b.png\",\"remark\":\"\","
                + "\"classTopic\":0,\"xnId\":\"x2\",\"validateMobile\":0,\"icons\":\"\",\"icond\":\"\",\"isselect\":false,\"mechat\":null}]}");

        request();

        assertEquals(2, shown.getResInfo().size());
        assertEquals("Accounting", shown.getResInfo().get(0).getGroupName());
        assertEquals(2, shown.getResInfo().get(1).getSkuId());
        // The loading state must be the first call made, while its dismissal only has to appear
        // somewhere in the list.
        assertEquals("showLodding", calls.get(0));
        assertTrue(calls.toString(), calls.contains("dismissLodding"));
        // The pattern accepts http or https and either host, and needs at=5 (the app type passed
        // in request()) and a 200 status. The whole log is the failure message.
        assertTrue(appRequests(server).toString(), appRequests(server, "/api/duiba/g-gps-app").get(0).matches(
                "stand-in: POST https?://club\\.(test\\.)?campus\\.example/api/duiba/g-gps-app .*at=5.* -> 200"));
    }

    @Test
    public void anAnswerWithoutSkusShowsTheNoDataState() throws Exception {
        // A zero state with a null list leads to the no-data placeholder, and getSkuList on the
        // view is never reached.
        answer("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":null}");

        request();

        assertEquals(null, shown);
        assertTrue(calls.toString(), calls.contains("noData"));
    }

    @Test
    public void aFailedStateShowsTheWrongStateState() throws Exception {
        // A non-zero state leads to the wrong-state placeholder, whatever the list holds.
        answer("{\"state\":1,\"stateInfo\":\"busy\",\"resInfo\":null}");

        request();

        assertEquals(null, shown);
        assertTrue(calls.toString(), calls.contains("wrongState"));
    }

    private void request() throws InterruptedException {
        // Page is public and static so that Robolectric can create it as an activity.
        RxAppCompatActivity activity = Robolectric.buildActivity(Page.class).setup().get();
        new SkuPresenterImpl(activity, new RecordingView(activity), new MeChatKeyApi()).getSkuList(5, activity);
        // The wait ends on any of the three outcomes, so each test returns as soon as its own one
        // happens.
        waitFor(() -> shown != null || calls.contains("noData") || calls.contains("wrongState"));
    }

    // The API host is the test or the release one, as the app's start leaves the environment.
    private void answer(String body) throws IOException {
        for (String host : new String[]{"club.test.campus.example", "club.campus.example"}) {
            // Only the list path is answered, because getSkuList is the only request these tests
            // make.
            Path answer = data.getRoot().toPath().resolve(host + "/POST/api/duiba/g-gps-app");
            Files.createDirectories(answer.getParent());
            Files.write(answer, body.getBytes(StandardCharsets.UTF_8));
        }
    }


    /** The page that asks for the list (MainActivity is an RxAppCompatActivity too). */
    public static class Page extends RxAppCompatActivity {
    }

    /**
     * This is an inner class, not a static one, so its callbacks write straight into the test's
     * `shown` and `calls`.
     */
    private class RecordingView implements SkuView {
        private final Context context;

        RecordingView(Context context) {
            this.context = context;
        }

        @Override
        public Context mContext() {
            return context;
        }

        @Override
        public void getSkuList(BaseModle<List<SkuInfo>> skulist) {
            shown = skulist;
        }

        /**
         * The detail and coupon callbacks record nothing, so these tests cannot see whether they
         * are called.
         */
        @Override
        public void getSkuDetail(BaseModle<SkuDetailInfo> skudetail) {
        }

        @Override
        public void getSkuCouponData(RxAppCompatActivity context, BaseModle<CouponInfo> skuCoupon, boolean showDialog, PayWebView payWebView) {
        }

        @Override
        public void getMineSkuCouponData(BaseModle<CouponInfo> skuCoupon) {
        }

        @Override
        public void getMineSkuCouponDataFail() {
        }

        @Override
        public void dismissLodding() {
            calls.add("dismissLodding");
        }

        @Override
        public void showLodding() {
            calls.add("showLodding");
        }

        @Override
        public void showWrongStatePlaceholder(Throwable throwable) {
            // Each placeholder callback records a fixed tag and drops the throwable.
            calls.add("wrongState");
        }

        @Override
        public void showNoNetPlaceholder(Throwable throwable) {
            calls.add("noNet");
        }

        @Override
        public void showNoDataPlaceholder(Throwable throwable) {
            calls.add("noData");
        }
    }
}
