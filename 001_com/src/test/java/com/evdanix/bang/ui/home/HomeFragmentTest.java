/*
 * Drives HomeFragment, MainActivity and the pages they open against answers that ServerStandIn
 * serves from a temporary folder. start sets up the app's context, hosts and signature and starts
 * the server; each test then writes its answers with answer, which files them by host, method and
 * path, builds the screen and polls with the local waitFor, which advances the main looper and
 * real time until a value appears. showFeed holds the feed answers several tests start from. stop
 * closes the server and undoes the login and hover setting theHoverAdvertOpensItsPicture leaves
 * behind, so the next test starts as a guest with the setting unset.
 */
package com.evdanix.bang.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evdanix.bang.app.DuiaAppInfoHelper;
import com.evdanix.bang.ui.examinalbum.ExaminalbumDetailActivity;
import com.evdanix.bang.ui.newevent.NewsEventActivity;
import com.evdanix.bang.ui.weeklyselection.WeeklySelectionDetailActivity;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.duiabang.mainpage.BigImageViewActivity;
import com.evdanix.duiabang.mainpage.MainActivity;
import com.evdanix.onlineconfig.api.Constants;
import com.evdanix.posters.ui.PosterWebActivity;
import com.evdanix.signature.SignatureUtils;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.ApiClient;
import unnamed.AppConfigManager;
import unnamed.AppContextHolder2;
import unnamed.LocalBroadcaster;
import unnamed.UserInfoHelper;
import unnamed.SettingsStore;

/**
 * The main page's home tab: HomeFragment opens on its recommend page, which loads its feed (live
 * classes, banners, news, compilations, exercises, posts) from the server stand-in and builds its
 * feed sections from the answers; with the online config's hover button on, the main page's home
 * shows the hottest advert's hover button, whose popup opens the advert.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Started fresh by start() for each test on that test's own folder, so one test's answers
     * never reach another.
     */
    private ServerStandIn server;

    @Before
    public void start() throws IOException {
        agreePrivacy();
        Application app = RuntimeEnvironment.getApplication();
        // BangApplication's first steps: the context holder, the app info (it picks the hosts), the bang hosts
        AppContextHolder2.init(app);
        AppConfigManager.setCustomImpl(new DuiaAppInfoHelper(), true);
        RetrofitUrlManager.getInstance().putDomain("BANG_HEADER", AppUtils.getBangBaseUrl());
        // KETANG_HEADER points at the ketang host, where the live class answers are written.
        RetrofitUrlManager.getInstance().putDomain("KETANG_HEADER", AppUtils.getKeTangBaseUrl());
        RetrofitUrlManager.getInstance().setGlobalDomain(AppUtils.getBangBaseUrl());
        SignatureUtils.init(app, 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void stop() throws IOException {
        server.close();
        // The hover advert test logs a user in; reset here so the next test does not start logged
        // in.
        LoginUserInfoHelper.getInstance().resetUserInfo();
        // This setting lives in the stored config, not in the folder, so it has to be removed by
        // hand.
        SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).remove("FrontPage_HoverButton");
    }

    @Test
    public void showsTheBannerNewsAndLiveOfTheFeed() throws Exception {
        // An answer with an empty list, for the sections this test does not check.
        String none = "{\"state\":0,\"resInfo\":[]}";
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getNewsTopicList",
                "{\"state\":0,\"resInfo\":[{\"cateName\":\"考试资讯\",\"title\":\"报名时间公布\"}]}");
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getCompilationsList", none);
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getBestNewActivityTopicList", none);
        answer("POST", AppUtils.getBangBaseUrl() + "topic/g-hts", none);
        // a live class on air today
        answer("POST", AppUtils.getKeTangBaseUrl() + "live/findToday", "{\"state\":0,\"resInfo\":[{\"id\":21,"
                + "\"title\":\"税法直播课\",\"startTime\":\"19:00\",\"endTime\":\"20:00\",\"states\":1,\"subscribeNum\":8}]}");
        answer("POST", AppUtils.getKeTangBaseUrl() + "live/findRecent", none);
        // Two type 2 adverts; the first picture, a.png, is the one the test later expects to be
        // fetched.
        answer("GET", "https://advert-api.example/app/ad/getAppAdPositions", "{\"code\":0,\"data\":["
                + "{\"id\":1,\"imgUrl\":\"https://pictures.example/a.png\",\"loginStatus\":0,\"type\":2},"
                + "{\"id\":2,\"imgUrl\":\"https://pictures.example/b.png\",\"loginStatus\":0,\"type\":2}]}");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment())
                .commitNow();
        // laid out as on a phone: the banner on top, then the sections; the live's on-air mark plays its animation
        View live = waitFor(() -> {
            // Lays out on each poll and returns the Lottie view only once its composition has
            // loaded; until then null keeps waitFor polling.
            Host.layOut(activity);
            TextView onAir = Host.shownText(activity.getWindow().getDecorView(), "直播中");
            // The mark is looked up in the on-air label's parent, so it is the one belonging to
            // that live row.
            LottieAnimationView mark = onAir == null ? null
                    : ((View) onAir.getParent()).findViewById(com.evdanix.bang.R.id.living_aim);
            return mark != null && mark.getComposition() != null ? mark : null;
        });

        // The message lists the live and advert requests the server saw, to tell a missing answer
        // from a missing view.
        assertNotNull(appRequests(server, "findToday", "getAppAdPositions").toString(), live);
        assertTrue(live.isShown() && live.getWidth() > 0);
        View banner = activity.findViewById(com.evdanix.bang.R.id.banner_view);
        assertTrue(banner != null && banner.isShown() && banner.getHeight() > 0);
        assertNotNull(Host.shownText(activity.getWindow().getDecorView(), "报名时间公布"));
        assertNotNull(Host.shownText(activity.getWindow().getDecorView(), "税法直播课"));
        // Checks the request log for the news call made to the bang host and answered with 200.
        assertTrue(appRequests(server).toString(), appRequests(server).stream().anyMatch(line -> line.matches(
                "stand-in: POST https://bang\\..*/newIndex/getNewsTopicList .* -> 200")));

        // the banner's picture shows with room and is fetched; a tap on it opens the poster's web page (type 2)
        View picture = waitFor(() -> {
            Host.layOut(activity);
            View shown = activity.findViewById(com.evdanix.bang.R.id.iv_banner_item);
            return shown != null && shown.isShown() && shown.getHeight() > 0 ? shown : null;
        });
        assertNotNull(picture);
        // The picture is fetched on another thread, so its request is polled for; Boolean.TRUE
        // ends the wait and null keeps it going.
        waitFor(() -> appRequests(server, "pictures.example/a.png").isEmpty() ? null : Boolean.TRUE);
        assertTrue(appRequests(server).toString(), !appRequests(server, "pictures.example/a.png").isEmpty());
        Host.tap(picture);
        // getNextStartedActivity hands back the intent the tap started, so the check sees the
        // tap's own target.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PosterWebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theFeedShowsWhenTheLiveAnswersCarryNoList() throws Exception {
        String none = "{\"state\":0,\"resInfo\":[]}";
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getNewsTopicList",
                "{\"state\":0,\"resInfo\":[{\"cateName\":\"考试资讯\",\"title\":\"报名时间公布\"}]}");
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getCompilationsList", none);
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getBestNewActivityTopicList", none);
        answer("POST", AppUtils.getBangBaseUrl() + "topic/g-hts", none);
        // no live classes: the answers carry no list at all
        answer("POST", AppUtils.getKeTangBaseUrl() + "live/findToday", "{\"state\":0}");
        // Like findToday, an answer with a state but no resInfo at all; the news title must still
        // appear.
        answer("POST", AppUtils.getKeTangBaseUrl() + "live/findRecent", "{\"state\":0}");
        answer("GET", "https://advert-api.example/app/ad/getAppAdPositions", "{\"code\":0,\"data\":[]}");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment())
                .commitNow();

        TextView news = waitFor(() -> {
            Host.layOut(activity);
            return Host.shownText(activity.getWindow().getDecorView(), "报名时间公布");
        });
        // news is null if the feed never shows, and the message then lists the two live requests.
        assertNotNull(appRequests(server, "findToday", "findRecent").toString(), news);
    }

    @Test
    public void aFeedRequestAfterOneCancelledAsItTookItsConnectionIsAnswered() throws Exception {
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getNewsTopicList", "{\"state\":0,\"resInfo\":[]}");
        // The app's OkHttpClient is reached through ApiClient's private retrofit field, so the
        // calls below use its connection pool and settings.
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        OkHttpClient client = (OkHttpClient) ((Retrofit) retrofit.get(ApiClient.getInstance())).callFactory();
        // Empties the pool so the cancelled call has to take a fresh connection for itself.
        client.connectionPool().evictAll();
        Request request = new Request.Builder().url(AppUtils.getBangBaseUrl() + "newIndex/getNewsTopicList")
                .post(RequestBody.create(null, new byte[0])).build();
        // a load disposed (as the feed's refresh disposes the one before) just as its request took its connection
        EventListener.Factory own = client.eventListenerFactory();
        // A client built from the app's whose listener cancels each call the moment it has
        // acquired a connection.
        OkHttpClient cancelling = client.newBuilder().eventListenerFactory(call -> new EventListener() {
            // Only connectionAcquired is forwarded to this listener; the other events reach
            // EventListener's empty defaults.
            private final EventListener app = own.create(call);

            @Override
            public void connectionAcquired(Call cancelled, Connection connection) {
                app.connectionAcquired(cancelled, connection);
                // Cancelling right after the app's listener has seen the connection is the case
                // under test.
                cancelled.cancel();
            }
        }).build();
        try {
            cancelling.newCall(request).execute().close();
            // fail throws an AssertionError, which the IOException catch does not take, so a call
            // that completes fails the test.
            fail("not cancelled");
        } catch (IOException cancelled) {
            // Matching on anceled accepts the message with either an upper or a lower case C.
            assertTrue(cancelled.getMessage(), cancelled.getMessage().contains("anceled"));
        }

        // the next request for the host gets through
        try (Response response = client.newBuilder().callTimeout(10, TimeUnit.SECONDS).build().newCall(request).execute()) {
            // A 200 within the 10 second call timeout shows the earlier cancel left nothing that
            // blocks the next request to the host.
            assertEquals(200, response.code());
        }
    }

    @Test
    public void theNewsTitlesMoreOpensTheNewsPage() throws Exception {
        // showFeed returns once the second news title is shown, so the section titles are in
        // place.
        FragmentActivity activity = showFeed();
        TextView title = Host.shownText(activity.getWindow().getDecorView(), "帮主推荐");
        assertNotNull(title);

        // The more button is looked up in the title's parent, so it is this section's button that
        // gets tapped.
        Host.tap(((View) title.getParent()).findViewById(com.evdanix.bang.R.id.tv_right_layout));

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewsEventActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWeeklySelectionOpensWithItsTopics() throws Exception {
        // Each test writes its own details answer; this description, 本周好帖, is checked on the
        // detail page.
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getCompilationsDetails", "{\"state\":0,\"resInfo\":"
                + "{\"title\":\"第一期精选\",\"description\":\"本周好帖\",\"beginDate\":1700000000000,\"endDate\":1700600000000}}");
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getWeeklySelectionTopicList", "{\"state\":0,\"resInfo\":["
                + "{\"topicId\":31,\"title\":\"会计分录怎么记\",\"userName\":\"小明\"},"
                + "{\"topicId\":32,\"title\":\"报名流程\",\"userName\":\"小红\"}]}");
        // showFeed's compilations include 第一期精选, the title tapped below.
        FragmentActivity activity = showFeed();
        RecyclerView feed = activity.findViewById(com.evdanix.bang.R.id.recommend_recycler);
        // Scrolls 300 pixels only while the title is missing, so once found the list stays where
        // the title is visible for the tap.
        TextView selection = waitFor(() -> {
            // the selections lie below the news: the user scrolls down to them
            Host.layOut(activity);
            TextView shown = Host.shownText(activity.getWindow().getDecorView(), "第一期精选");
            if (shown == null) {
                feed.scrollBy(0, 300);
            }
            return shown;
        });
        Host.tap(selection);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WeeklySelectionDetailActivity.class.getName(), next.getComponent().getClassName());

        // The detail page is built from the started intent, so it receives whatever extras the
        // feed put in it.
        WeeklySelectionDetailActivity detail = Robolectric.buildActivity(WeeklySelectionDetailActivity.class, next)
                .setup().get();
        // The second topic, 报名流程, appearing means the whole topic list arrived.
        TextView topic = waitFor(() -> {
            Host.layOut(detail);
            return Host.shownText(detail.getWindow().getDecorView(), "报名流程");
        });

        assertNotNull(appRequests(server, "getWeeklySelectionTopicList").toString(), topic);
        assertNotNull(Host.shownText(detail.getWindow().getDecorView(), "本周好帖"));
    }

    @Test
    public void anExamAlbumOpensWithItsTopics() throws Exception {
        // The same compilation title as the weekly test, with its own description, 考前必看, checked
        // on the detail page.
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getCompilationsDetails", "{\"state\":0,\"resInfo\":"
                + "{\"title\":\"第一期精选\",\"description\":\"考前必看\"}}");
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getReferenceAlbumTopicList", "{\"state\":0,\"resInfo\":["
                + "{\"topicId\":41,\"title\":\"真题解析\",\"userName\":\"小明\",\"topicType\":0},"
                + "{\"topicId\":42,\"title\":\"考点汇总\",\"userName\":\"小红\",\"topicType\":0}]}");
        FragmentActivity activity = showFeed();
        RecyclerView feed = activity.findViewById(com.evdanix.bang.R.id.recommend_recycler);
        // Unlike the weekly test, this scrolls 600 pixels on every poll before looking and stops
        // on the first view showing 共2篇; both compilations in showFeed have a topicNum of 2.
        TextView album = waitFor(() -> {
            // the albums lie below the first screen: the user scrolls down to them
            feed.scrollBy(0, 600);
            Host.layOut(activity);
            TextView count = Host.shownText(activity.getWindow().getDecorView(), "共2篇");
            return count;
        });
        // The tap goes to the count label found above.
        Host.tap(album);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ExaminalbumDetailActivity.class.getName(), next.getComponent().getClassName());

        ExaminalbumDetailActivity detail = Robolectric.buildActivity(ExaminalbumDetailActivity.class, next)
                .setup().get();
        TextView topic = waitFor(() -> {
            Host.layOut(detail);
            return Host.shownText(detail.getWindow().getDecorView(), "考点汇总");
        });

        // The second topic, 考点汇总, appearing means the whole album list arrived.
        assertNotNull(appRequests(server, "getReferenceAlbumTopicList").toString(), topic);
        assertNotNull(Host.shownText(detail.getWindow().getDecorView(), "考前必看"));
    }

    @Test
    public void theThreeInOneCardsPlanTileAsksTheAppToOpenThePlan() throws Exception {
        // the card's tiles hand their taps to the app as local broadcasts (BangApplication's TriadReceiver)
        List<String> asked = new ArrayList<>();
        // Both actions are listened for, so the test sees which one each tap sends.
        IntentFilter plan = new IntentFilter("THREE_IN_ONE_LOGIN_ACTION");
        plan.addAction("THREE_IN_ONE_JUMP_MINI_PROGRAM_ACTION");
        // Registered before the feed is built, so no broadcast from the taps can be missed.
        LocalBroadcaster.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                asked.add(intent.getAction());
            }
        }, plan);
        FragmentActivity activity = showFeed();
        TextView tile = Host.shownText(activity.getWindow().getDecorView(), "AI制定计划");
        assertNotNull(tile);

        Host.tap(tile);
        // The local waitFor stops on any non-null value and a boolean is never null, so
        // Host.waitFor is used for these conditions.
        Host.waitFor(() -> !asked.isEmpty());

        // a guest is asked to log in first, a user goes on to the plan
        assertEquals(UserInfoHelper.isLogin() ? "THREE_IN_ONE_JUMP_MINI_PROGRAM_ACTION" : "THREE_IN_ONE_LOGIN_ACTION",
                asked.get(0));

        // with no ad and no topic of the day, the top right card is the WeChat card; a guest's tap asks to log in
        View decor = activity.getWindow().getDecorView();
        // Lays out on each poll until the WeChat card's label is shown.
        Host.waitFor(() -> {
            Host.layOut(activity);
            return Host.shownText(decor, "关注微信") != null;
        });
        TextView wx = Host.shownText(decor, "关注微信");
        assertNotNull(wx);
        // A non-zero size shows the card was laid out with room, not merely added.
        assertTrue(wx.getWidth() > 0 && wx.getHeight() > 0);
        // Only a guest's tap is checked: its action, the second broadcast after the plan tile's,
        // must be the login one.
        if (!UserInfoHelper.isLogin()) {
            Host.tap(wx);
            Host.waitFor(() -> asked.size() > 1);
            assertEquals("THREE_IN_ONE_LOGIN_ACTION", asked.get(1));
        }
    }

    @Test
    public void theHoverAdvertOpensItsPicture() throws Exception {
        // the online config as its last fetch stored it: the hover button is on
        SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).put("FrontPage_HoverButton", "true");
        // The account page's login answer, written before the page is built so its login request
        // finds it.
        answer("POST", "https://ketang.api.learnhub.example/users/login", "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}");
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // The state view is clicked before the phone and password are entered and the login button
        // is pressed.
        login.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        login.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        // The login finishes only after its answer comes back off the main thread; the wait ends
        // once LoginUserInfoHelper reports it.
        waitFor(() -> LoginUserInfoHelper.getInstance().isLogin() ? Boolean.TRUE : null);
        // the home's hottest advert: a picture (type 14)
        answer("POST", AppUtils.getBangBaseUrl() + "appBanner/getAppBanner", "{\"state\":0,\"resInfo\":{\"id\":5,"
                + "\"adType\":14,\"adImgUrl\":\"https://pictures.example/pop.png\",\"adVal\":\"https://pictures.example/big.png\","
                + "\"originalId\":\"\",\"titile\":\"备考资料\"}}");

        // Built after the login and the banner answer, so the home it opens starts logged in with
        // the advert answer in place.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Waits until recommend_pop is both found and shown.
        View pop = waitFor(() -> {
            Host.layOut(main);
            View button = main.findViewById(com.evdanix.bang.R.id.recommend_pop);
            return button != null && button.isShown() ? button : null;
        });
        Host.tap(pop);
        // The tap should open a dialog; null means no popup, and the message then lists the
        // getAppBanner requests.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(appRequests(server, "getAppBanner").toString(), popup);
        // The popup's window is laid out before its picture is tapped, as the other screens are.
        Host.layOut(popup.getWindow().getDecorView());
        Host.tap(popup.findViewById(com.evdanix.bang.R.id.hottestfragment_pic_sus_pop));

        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BigImageViewActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries adVal, the big picture, not adImgUrl, the popup's picture.
        assertEquals("https://pictures.example/big.png", next.getStringExtra("imgUrl"));

        // the picture's page: its confirm opens the mini program (no WeChat here: the app says so), its back closes it
        BigImageViewActivity big = Robolectric.buildActivity(BigImageViewActivity.class, next).setup().get();
        Host.layOut(big);
        TextView confirm = Host.shownText(big.getWindow().getDecorView(), "打开小程序");
        Host.tap(confirm);
        // getTextOfLatestToast reads the most recent toast, here the one the confirm tap raised.
        assertEquals("下载微信后可跳转", ShadowToast.getTextOfLatestToast());
        ImageView back = big.findViewById(com.evdanix.duiabang.R.id.iv_back);
        // The back button's drawable shows its icon was set before it is tapped.
        assertNotNull(back.getDrawable());
        Host.tap(back);
        // isFinishing turns true once the back tap has finished the page.
        assertTrue(big.isFinishing());
    }

    /** The feed with two news and two compilations (weekly selections and exam albums), laid out as on a phone. */
    private FragmentActivity showFeed() throws Exception {
        String none = "{\"state\":0,\"resInfo\":[]}";
        // Two news; the second, 新教材变化, is the one the wait below looks for.
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getNewsTopicList", "{\"state\":0,\"resInfo\":["
                + "{\"id\":1,\"cateName\":\"考试资讯\",\"title\":\"报名时间公布\"},"
                + "{\"id\":2,\"cateName\":\"政策解读\",\"title\":\"新教材变化\"}]}");
        // Two compilations, each with a topicNum of 2, whose periods meet: the first ends at
        // 1700600000000, where the second begins.
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getCompilationsList", "{\"state\":0,\"resInfo\":["
                + "{\"id\":11,\"title\":\"第一期精选\",\"topicNum\":2,\"beginDate\":1700000000000,\"endDate\":1700600000000},"
                + "{\"id\":12,\"title\":\"第二期精选\",\"topicNum\":2,\"beginDate\":1700600000000,\"endDate\":1701200000000}]}");
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getBestNewActivityTopicList", none);
        answer("POST", AppUtils.getBangBaseUrl() + "topic/g-hts", none);
        answer("POST", AppUtils.getKeTangBaseUrl() + "live/findToday", none);
        answer("POST", AppUtils.getKeTangBaseUrl() + "live/findRecent", none);
        answer("GET", "https://advert-api.example/app/ad/getAppAdPositions", "{\"code\":0,\"data\":[]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment())
                .commitNow();
        // The result is not checked; if the news never shows, the caller's own lookups fail
        // instead.
        waitFor(() -> {
            Host.layOut(activity);
            return Host.shownText(activity.getWindow().getDecorView(), "新教材变化");
        });
        return activity;
    }

    private void answer(String method, String url, String json) throws IOException {
        URI uri = URI.create(url);
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/" + method + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    // The answers come on io threads and are handed to the main looper, which the test runs.
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // At most 500 tries, each advancing the main looper by 20 ms and sleeping 20 ms of real
        // time for the other threads: about 10 seconds of each before giving up.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            // the detail pages show their list a second after they are laid out
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // One more idle runs whatever is due now, then the value is read again; it is still null
        // if the wait ran out.
        ShadowLooper.idleMainLooper();
        return value.get();
    }
}
