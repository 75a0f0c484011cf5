package com.evdanix.wulivideo.ui.tspeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.MemberInfoFacade;
import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.wulivideo.helper.BridgingHelper;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import duia.duiaapp.wulivideo.R;
import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The older T-speak list page, which no screen of this version creates (the pager and the search
 * use TSpeakFragmentNew2), hosted alone: it lists the server's videos under its own category strip
 * (a row's comment count opens the comment sheet, which its close icon closes), and a category id
 * the server no longer lists falls back to id 1.
 */
@RunWith(RobolectricTestRunner.class)
public class TSpeakFragmentNewTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    private void serve(String path, String body) throws IOException {
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/smaliVideo/" + path);
        Files.createDirectories(answer.getParent());
        Files.write(answer, body.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        serve("getCategory", "{\"state\":0,\"resInfo\":[{\"id\":2,\"name\":\"面试\"},{\"id\":3,\"name\":\"简历\"}]}");
        serve("getVideoList", "{\"state\":0,\"resInfo\":{\"total\":2,\"videos\":["
                + "{\"id\":\"11\",\"content\":\"怎样准备面试\",\"praiseBase\":5,\"shareBase\":1},"
                + "{\"id\":\"12\",\"content\":\"自我介绍\",\"praiseBase\":7,\"shareBase\":2}]}}");
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        MemberInfoFacade.setSkuId(RuntimeEnvironment.getApplication(), 5);
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /** The strip's row at a position, as the strip binds it. */
    private static View row(RecyclerView strip, int position) {
        RecyclerView.Adapter adapter = strip.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(strip, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void listsTheServedVideosAndFallsBackToCategoryOneWhenTheServerLacksTheChosenOne() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The shared full-screen view the page takes, as the host app gets it from the module.
        new BridgingHelper().getFullScreenVideoView(host);
        TSpeakFragmentNew page = new TSpeakFragmentNew();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecyclerView rows = page.requireView().findViewById(R.id.tspeak_rv);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        // laid out at a phone's size, a row's comment count opens the video's comment sheet, whose close icon closes it
        Host.layOut(host);
        Host.tap(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tp_tv_comment));
        DialogFragment sheet = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("remark");
        assertTrue(sheet != null && sheet.getDialog().isShowing());
        View sheetRoot = sheet.getDialog().getWindow().getDecorView();
        Host.layOut(sheetRoot);
        Host.tap(sheetRoot.findViewById(R.id.iv_close_remark_dialog));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(sheet.isAdded());

        // The strip starts with the local "全部" (id 0); tapping it asks the server's categories.
        RecyclerView strip = page.requireView().findViewById(R.id.tspeak_group_rv);
        row(strip, 0).performClick();
        waitFor(() -> strip.getAdapter().getItemCount() == 2);
        View first = row(strip, 0);
        View second = row(strip, 1);
        assertEquals("面试", ((TextView) first.findViewById(R.id.item_tspeak_group_title)).getText().toString());
        // Id 0 is not among the server's ids, so the page takes id 1: the strip marks position 1
        // and the list is asked for category 1.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.item_tspeak_group_line).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_tspeak_group_line).getVisibility());
        waitFor(() -> lastListRequest().contains("categoryId=1&"));
        assertTrue(lastListRequest(), lastListRequest().contains("categoryId=1&"));
    }

    @Test
    public void aPostedCommentCountsOnItsVideo() throws InterruptedException, IOException {
        serve("getRemarkList", "{\"state\":0,\"resInfo\":{\"count\":0,\"comments\":[]}}");
        serve("postRemark", "{\"state\":0,\"resInfo\":{\"id\":\"71\",\"videoId\":\"11\",\"replyContent\":\"讲得好\"}}");
        UserInfoEntity user = new UserInfoEntity();
        user.setId(7);
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            new BridgingHelper().getFullScreenVideoView(host);
            TSpeakFragmentNew page = new TSpeakFragmentNew();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            RecyclerView rows = page.requireView().findViewById(R.id.tspeak_rv);
            waitFor(() -> rows.getAdapter().getItemCount() > 0);
            Host.layOut(host);
            TextView count = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tp_tv_comment);
            assertEquals("0", count.getText().toString());

            // the first comment on the video: its sheet, the input line, the text, send
            Host.tap(count);
            DialogFragment sheet = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("remark");
            View sheetRoot = sheet.getDialog().getWindow().getDecorView();
            Host.layOut(sheetRoot);
            Host.tap(sheetRoot.findViewById(R.id.tv_input_remark));
            DialogFragment input = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("INPUT_REMARK_DIALOG");
            View inputRoot = input.getDialog().getWindow().getDecorView();
            Host.layOut(inputRoot);
            ((TextView) inputRoot.findViewById(R.id.et_input)).setText("讲得好");
            Host.tap(inputRoot.findViewById(R.id.tv_send));
            waitFor(() -> "1".contentEquals(count.getText()));

            assertEquals("1", count.getText().toString());
        } finally {
            LoginUserInfoHelper.getInstance().resetUserInfo();
        }
    }

    private String lastListRequest() {
        List<String> requests = appRequests(server);
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).contains("/smaliVideo/getVideoList")) {
                return requests.get(i);
            }
        }
        return "";
    }
}
