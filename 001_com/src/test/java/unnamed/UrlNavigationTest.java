/*
 * Runs under Robolectric with the privacy agreement set and a local server serving a temporary
 * folder. Each test calls a UrlNavigationKt entry point from the application or a bare
 * FragmentActivity. It then pops the next started Intent from the Robolectric shadow and checks
 * the target class and extras. The "seen" state of the star-ranking notice lives in
 * SharedPreferences under a key that contains the user id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.duiabang.R;
import com.evdanix.duiabang.mainpage.StartsRankNotifyActivity;
import com.evdanix.duiabang.mainpage.ui.maintabfragments.HottestFragment;
import com.evdanix.duiabang.receive.QbankStartRankListener;
import com.evdanix.duiabang.view.ZhiboListActivity;
import com.evdanix.duiabang.webivew.WebViewActivity;
import com.evdanix.duiabang.webivew.view.WebViewRichActivity;
import com.evdanix.duiba.base_core.global.config.AppTypeHelper;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo;
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import java.io.IOException;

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

import standin.server.ServerStandIn;

/**
 * UrlNavigation, the routes the shell's pages take: an advert from the main page (as MainActivity
 * hands it on) opens its page by type, the star ranking opens its notice until the user has seen
 * it, the live list is opened with the home feed's flag set, and a banner address carries the
 * login certificates only to the app's own sites.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlNavigationTest {

    /**
     * A fresh root per test for the server's data, removed after each test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Started before each test and closed after it, so no server outlives its test.
     */
    private ServerStandIn server;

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
    public void theRankingBroadcastOpensTheNoticeWhichLeadsToTheRanking() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty Intent is enough: the listener needs no extras to start the notice.
        new QbankStartRankListener().onReceive(app, new Intent());
        // getNextStartedActivity removes the intent it returns, so each later call sees only later
        // starts.
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(StartsRankNotifyActivity.class.getName(), notice.getComponent().getClassName());

        StartsRankNotifyActivity page = Robolectric.buildActivity(StartsRankNotifyActivity.class, notice).setup().get();
        page.findViewById(R.id.learn_startschangejf_btn).performClick();
        // Runs work posted to the main looper, so the start caused by the click is recorded before
        // it is read.
        ShadowLooper.idleMainLooper();

        Intent ranking = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), ranking.getComponent().getClassName());
        // rankUrl builds the expected address from the same helpers the app uses, so it follows
        // the current user, group and app type.
        assertEquals(rankUrl(), ranking.getStringExtra(IntentKeys.wevView_url));
        assertEquals("星球排行", ranking.getStringExtra(IntentKeys.title));
        // The notice page finishes itself once it has led on to the ranking.
        assertTrue(page.isFinishing());
        // seen once: the next time the ranking opens at once
        UrlNavigationKt.jumpStarRankActivity(app);
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWhoSawTheNoticeGoesStraightToTheRanking() {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the notice as seen ahead of time: prefs "base_core_share", key "starsRankNotify"
        // plus the user id, value 1; commit writes it synchronously, before the jump reads it.
        app.getSharedPreferences("base_core_share", Context.MODE_PRIVATE).edit()
                .putInt("starsRankNotify" + LoginUserInfoHelper.getInstance().getUserId(), 1).commit();

        UrlNavigationKt.jumpStarRankActivity(app);

        Intent ranking = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals(rankUrl(), ranking.getStringExtra(IntentKeys.wevView_url));
    }

    @Test
    public void aWebAdvertOpensTheWebPageOrTheRichTextPage() {
        Activity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Type 6 with a web address opens WebViewActivity, with the advert's value as the url and
        // its title as the title.
        UrlNavigationKt.mineFragmentAdvToDetail(main, advert(6, "https://www.example.org/spring"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.org/spring", web.getStringExtra(IntentKeys.wevView_url));
        assertEquals("Spring sale", web.getStringExtra(IntentKeys.title));

        // The same type 6 with HTML text as the value opens the rich-text page instead, so the
        // value's content picks the page.
        UrlNavigationKt.mineFragmentAdvToDetail(main, advert(6, "<p>Spring sale</p>"));
        assertEquals(WebViewRichActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdvertOfAnUnknownTypeOpensNothing() {
        Activity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Type 13 is handled by neither route, so nothing is started and the queue stays empty.
        UrlNavigationKt.mineFragmentAdvToDetail(main, advert(13, "https://www.example.org/spring"));
        UrlNavigationKt.mainFragmentAdvToDetail(main, advert(13, "https://www.example.org/spring"));

        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aTopicAdvertOfTheHomeFeedOpensTheTopicUnderItsKind() {
        Activity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Type 4 reads the value "321" as the topic id, a long, and adds the kind name 电台.
        UrlNavigationKt.mainFragmentAdvToDetail(main, advert(4, "321"));

        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(321L, topic.getLongExtra("topicId", -1));
        assertEquals("电台", topic.getStringExtra("topicTypeName"));
    }

    @Test
    public void theWelcomeBannersLiveListAddressOpensTheLiveList() {
        Activity welcome = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        UrlNavigationKt.jumpCetPublicSchemeActivity(welcome, UrlNavigationKt.getBaseSchemeDataUri("ZhiBoListActivity"));

        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals("launch://5.ZhiBoListActivity", started.getDataString());
        ResolveInfo target = welcome.getPackageManager().resolveActivity(started, 0);
        assertEquals(ZhiboListActivity.class.getName(), target.activityInfo.name);
    }

    @Test
    public void theLiveListOpensWithTheHomeFeedsFlagSet() {
        Activity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The companion flag is static and outlives a test, so it is cleared first to prove the
        // jump sets it.
        HottestFragment.Companion.setTozhibolist(false);

        UrlNavigationKt.jumpZhiBoListActivity(main);

        assertTrue(HottestFragment.Companion.isTozhibolist());
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ZhiboListActivity.class.getName(), list.getComponent().getClassName());
        // The list page is built from the started intent to check its title and that fl_content
        // holds a PublicClassFragment.
        ZhiboListActivity page = Robolectric.buildActivity(ZhiboListActivity.class, list).setup().get();
        assertEquals("今日直播公开课", ((TextView) page.findViewById(R.id.tv_center_title)).getText().toString());
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_content)
                instanceof com.android.duia.courses.ui.PublicClassFragment);
    }

    @Test
    public void aBannerAddressCarriesTheCertificatesOnlyToTheAppsSites() {
        Application app = RuntimeEnvironment.getApplication();
        // The own-site address is built from the app's no-login base URL.
        String own = HttpUrlUtils.Companion.getDuiaNoLoginUrl() + "/promo";

        String toOwn = UrlNavigationKt.formatBannerUrl(app, 7, "secret", own);
        String toOther = UrlNavigationKt.formatBannerUrl(app, 7, "secret", "www.example.org/promo?x=1");

        // The own site gets the normalized address plus "?", and the length check requires a
        // non-empty query after it.
        assertTrue(toOwn, toOwn.startsWith(UrlNavigationKt.checkStartHttpUrl(own) + "?"));
        assertTrue(toOwn, toOwn.length() > UrlNavigationKt.checkStartHttpUrl(own).length() + 1);
        assertEquals("https://www.example.org/promo?x=1", toOther);
        // With an empty third argument, nothing is appended, even for the own site.
        assertFalse(UrlNavigationKt.formatBannerUrl(app, 7, "", own).contains("?"));
    }

    private static String rankUrl() {
        // Expected address: base + "g-p/duiba/starRank?gid=" + group id + "&uid=" + user id +
        // "&appType=" + app type.
        return HttpUrlUtils.Companion.getBaseUrl_APP() + "g-p/duiba/starRank?gid=" + SkuHelper.INSTANCE.getGROUP_ID()
                + "&uid=" + LoginUserInfoHelper.getInstance().getUserId() + "&appType=" + AppTypeHelper.INSTANCE.getAPP_TYPE();
    }

    private static HottestAdvertiseInfo advert(int type, String value) {
        // Only the type and the value vary; the title "Spring sale" and the remaining arguments
        // are fixed.
        return new HottestAdvertiseInfo(1, 2, type, "", value, "Spring sale", "1", "", "", "", null, null, null);
    }
}
