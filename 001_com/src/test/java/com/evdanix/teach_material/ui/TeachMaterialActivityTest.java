/*
 * Tests TeachMaterialActivity against a ServerStandIn on a temporary folder. The test opens the
 * page through TeachMaterialActivity.Launcher the way its caller does, then builds it from the
 * intent the launcher started. With a reply file for queryAppConfigData, the adapter fills to two
 * books, and their title, price and buyer count are checked after layout. Without one, the server
 * answers 404, and the page hides its list and shows the iv_default picture. Both tests also check
 * the first request the page sent, as read from the server's log.
 */
package com.evdanix.teach_material.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;
import static testsupport.Host.appRequests;
import static testsupport.Host.layOut;
import static testsupport.Host.shownText;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.signature.SignatureUtils;
import com.evdanix.teach_material.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.server.ServerStandIn;

/**
 * The study tab's "教材" entry (the page its caller opens with the title "教材"): the first page
 * of books the server stand-in lists, with their labels, price and buyers; when the server has no
 * answer, the page's own empty picture shows instead of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class TeachMaterialActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void startServer() throws IOException {
        agreePrivacy();
        // what the app's start does before any request: request signing
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void stopServer() throws IOException {
        server.close();
    }

    @Test
    public void listsTheBooksTheServerAnswers() throws Exception {
        // This reply uses code 0 and a data object with paging fields; the books are in result,
        // and only the first one has brandLabels.
        Path answer = data.getRoot().toPath().resolve("unify.api.vendor.example/POST/appBookResource/queryAppConfigData");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"code\":0,\"message\":\"ok\",\"data\":{\"currentPage\":1,\"totalResult\":2,\"result\":["
                + "{\"id\":7,\"bookName\":\"会计基础\",\"bookPrice\":\"39.0\",\"bookPayClicks\":12,\"bookUrl\":\"https://book.example/7\",\"brandLabels\":[\"新\"]},"
                + "{\"id\":8,\"bookName\":\"财经法规\",\"bookPrice\":\"29.0\",\"bookPayClicks\":3,\"bookUrl\":\"https://book.example/8\"}]}}")
                .getBytes(StandardCharsets.UTF_8));

        TeachMaterialActivity activity = openFromTheStudyTab();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The request is answered asynchronously, so the test waits until the adapter holds both
        // books before laying out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Laying out the activity makes the RecyclerView bind and attach its rows, so that the
        // child count and the view holders exist.
        layOut(activity);

        assertEquals(appRequests(server).toString(), View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getChildCount());
        assertNotNull(shownText(list, "财经法规"));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_default).getVisibility());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The label 新 is put in front of the book name in the title view, giving 新会计基础.
        assertEquals("新会计基础", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("39.0", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        // The buyer count 12 is followed by the suffix 人收货.
        assertEquals("12人收货", ((TextView) first.findViewById(R.id.tv_buy_people_num)).getText().toString());
        // The first request must ask for page 1 with a page size of 10.
        assertTrue(appRequests(server).toString(), appRequests(server, "/appBookResource/").get(0).matches(
                "stand-in: POST https://unify.api.vendor.example/appBookResource/queryAppConfigData .*currentPage=1.*showCount=10.* -> 200"));
    }

    @Test
    public void showsTheEmptyPictureWhenTheServerHasNoAnswer() throws Exception {
        TeachMaterialActivity activity = openFromTheStudyTab();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // With no reply file the request gets 404, and the wait ends once the list is hidden.
        waitFor(() -> list.getVisibility() == View.GONE);

        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_default).getVisibility());
        assertTrue(appRequests(server).toString(), appRequests(server, "/appBookResource/").get(0).matches(
                "stand-in: POST https://unify.api.vendor.example/appBookResource/queryAppConfigData .* -> 404"));
    }

    /** Starts the page with the intent the study tab's function grid builds, and checks its title. */
    private TeachMaterialActivity openFromTheStudyTab() {
        Application app = RuntimeEnvironment.getApplication();
        TeachMaterialActivity.Launcher.startActivity(app, Intent.FLAG_ACTIVITY_NEW_TASK, "教材");
        // The launcher only starts the activity; Robolectric records the intent on the application
        // instead of creating the page, so the test takes the intent from there and builds the
        // activity itself.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        TeachMaterialActivity activity = Robolectric.buildActivity(TeachMaterialActivity.class, intent).setup().get();
        assertEquals("教材", ((TextView) activity.findViewById(R.id.teach_material_title)).getText().toString());
        return activity;
    }
}
