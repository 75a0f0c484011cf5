/*
 * Opens AlbumDetailActivity with a CompilationBean, parsed by Gson, put under
 * EXTRA_PARCELABLE_DATA, while ServerStandIn answers getRadioAlbumTopicList with two lessons. The
 * test waits until the list adapter holds both lessons. It then lays the RecyclerView out at 1080
 * by 1920 so its rows get view holders, and checks the page title, the first row's title and the
 * request's album and paging parameters.
 */
package com.evdanix.bang.ui.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.bang.R;
import com.evdanix.bang.app.DuiaAppInfoHelper;
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.signature.SignatureUtils;
import com.google.gson.Gson;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import standin.server.ServerStandIn;
import unnamed.AppConfigManager;
import unnamed.AppContextHolder2;

/**
 * The radio tab's album page, opened as the album row opens it (RadioFeatureAdapter puts the album under
 * "EXTRA_PARCELABLE_DATA"): the album's title heads the page and its lessons, the first page of ten of
 * getRadioAlbumTopicList for that album, are its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailActivityTest {

    /**
     * Root of the answer tree; JUnit creates it for each test and removes it afterwards.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void start() throws IOException {
        agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder2.init(app);
        AppConfigManager.setCustomImpl(new DuiaAppInfoHelper(), true);
        RetrofitUrlManager.getInstance().putDomain("BANG_HEADER", AppUtils.getBangBaseUrl());
        RetrofitUrlManager.getInstance().setGlobalDomain(AppUtils.getBangBaseUrl());
        SignatureUtils.init(app, 5, "device-token");
        // Started on the root that answer() writes into.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void stop() throws IOException {
        server.close();
    }

    @Test
    public void showsTheAlbumAndItsLessons() throws Exception {
        // Two lessons, topicIds 1 and 2; only the first row's title is checked below.
        answer("newRadioIndex/getRadioAlbumTopicList", "{\"state\":0,\"resInfo\":["
                + "{\"topicId\":1,\"title\":\"第一讲 会计要素\",\"fileSize\":600,\"listenNumStr\":\"12\"},"
                + "{\"topicId\":2,\"title\":\"第二讲 会计科目\",\"fileSize\":900,\"listenNumStr\":\"8\"}]}");
        // the album as the radio tab's list got it from the server
        CompilationBean album = new Gson().fromJson("{\"id\":12,\"title\":\"初级会计精讲\",\"listenNumStr\":\"20\"}",
                CompilationBean.class);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumDetailActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable needs CompilationBean to be Serializable for the extra to build.
        bundle.putSerializable("EXTRA_PARCELABLE_DATA", album);
        intent.putExtras(bundle);
        // visible() attaches the window, so the views below can be measured and shown.
        AlbumDetailActivity activity = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().visible().get();
        RecyclerView rows = activity.findViewById(R.id.rv_content);
        // Waits for exactly two items, the number of lessons answered.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Advances the main looper's clock by 100 ms, so tasks posted with a short delay also run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Measured and laid out by hand at 1080 by 1920. Without this layout pass the RecyclerView
        // has no view holders, and findViewHolderForAdapterPosition(0) returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);

        assertEquals("初级会计精讲", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("第一讲 会计要素", first.getText().toString());
        // compilationId=12 is the bean's id, and idx=1 and len=10 must follow it in this exact
        // order and adjacent to it for contains to match.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(r -> r.contains("compilationId=12&idx=1&len=10")));
    }

    private void answer(String path, String json) throws IOException {
        URI uri = URI.create(AppUtils.getBangBaseUrl() + path);
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/POST" + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }
}
