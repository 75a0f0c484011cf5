package com.evdanix.bang.ui.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.duia.courses.R;
import com.android.duia.courses.ui.CoursesMainFragment;
import com.android.duia.courses.widget.scaleTabLayout.SlidingScaleTabLayout;
import com.evdanix.ai_class.ui_new.course.view.special.SpecialActivity;
import com.evdanix.ai_class.ui_new.course_home.CourseHomeActivity;
import com.evdanix.signature.SignatureUtils;

import pay.webview.PayWebActivity;
import unnamed.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The course page the study tab's "course" entry opens (FunctionItemAdapter starts MyClassActivity with the sku
 * list): its tabs are the public classes, the courses to choose and the user's classes, in that order; logged out
 * it starts on the public classes, and "选课"/"上课" name the tabs the course fragments switch to; laid out at a phone's
 * size, the tabs' pages get the room under the strip and a tapped tab turns to its page; logged in, each tab lists
 * what the server answers, a class's 购买 under 选课 opens its purchase page with the page's web view taking the room, and
 * a tapped class card opens its class page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyClassActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        LoginUserInfoHelper.getInstance().resetUserInfo();
        SettingsStore.getInstance().remove("SP_SKU_LIST");
    }

    @Test
    public void showsTheCourseTabsOnThePublicClasses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassActivity.class);
        intent.putIntegerArrayListExtra("course_sku_list_key", new ArrayList<>(Arrays.asList(5)));
        MyClassActivity activity = Robolectric.buildActivity(MyClassActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = activity.findViewById(R.id.ssx_course_vp_tab_host);
        PagerAdapter tabs = pager.getAdapter();
        assertEquals(3, tabs.getCount());
        assertEquals("公开课", tabs.getPageTitle(0));
        assertEquals("选课", tabs.getPageTitle(1));
        assertEquals("上课", tabs.getPageTitle(2));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, ((SlidingScaleTabLayout) activity.findViewById(R.id.tab_layout)).getCurrentTab());

        // laid out at a phone's size, the tabs' pages get the page's room under the tab strip, and a tapped tab
        // turns to its page
        Host.layOut(activity);
        assertTrue(String.valueOf(pager.getHeight()), pager.isShown() && pager.getHeight() > 1000);
        Host.tap(Host.shownText(activity.getWindow().getDecorView(), "选课"));
        assertEquals(1, pager.getCurrentItem());
        Host.tap(Host.shownText(activity.getWindow().getDecorView(), "上课"));
        assertEquals(2, pager.getCurrentItem());
        Host.layOut(activity);
        assertTrue(pager.getHeight() > 1000);
    }

    @Test
    public void aTurnedPageKeepsOneCourseFragment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassActivity.class);
        intent.putIntegerArrayListExtra("course_sku_list_key", new ArrayList<>(Arrays.asList(5)));
        ActivityController<MyClassActivity> page = Robolectric.buildActivity(MyClassActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();

        // the phone is turned: the page is built again from its saved state
        page.recreate();
        ShadowLooper.idleMainLooper();
        MyClassActivity turned = page.get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CoursesMainFragment).count());
        assertEquals(3, ((ViewPager) turned.findViewById(R.id.ssx_course_vp_tab_host)).getAdapter().getCount());
    }

    /**
     * Logged in, with the exams the main page saved (SP_SKU_LIST): each tab lists what the server answers, and the
     * class cards of 上课 open the class home, or the special class for a special one.
     */
    @Test
    public void loggedInTheTabsListTheirClassesAndTheClassCardsOpenThem() throws Exception {
        answer("ketang.api.example", "live/findToday", "[{\"id\":3,\"title\":\"Tax basics\",\"startDate\":200,"
                + "\"startTime\":\"18:00\",\"endTime\":\"19:00\",\"subscribeNum\":40,\"states\":1}]");
        answer("ketang.api.example", "live/findRecent", "[]");
        answer("ketang.api.example", "commodity/commodityListByCourseType", "[{\"id\":21,\"name\":\"Audit intensive\","
                + "\"courseType\":0,\"classTypeId\":401,\"enrollNum\":5,\"respStuNum\":12,\"realPrice\":99.0,\"costPrice\":99.0}]");
        answer("ketang.api.learnhub.example", "classes/class/list", "{\"classList\":[{\"classId\":31,\"skuId\":5,"
                + "\"type\":1,\"courseType\":0,\"classStudentId\":77,\"classTypeTitle\":\"Intermediate accounting\","
                + "\"classNo\":\"A101\"},{\"classId\":32,\"skuId\":5,\"type\":1,\"courseType\":1,\"classStudentId\":78,"
                + "\"classTypeTitle\":\"Tax special\",\"classNo\":\"S201\"}]}");
        UserInfoEntity user = new UserInfoEntity();
        user.setId(7);
        user.setStudentId(77);
        user.setUsername("xiaoming");
        user.setMobile("13812345678");
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        SettingsStore.getInstance().put("SP_SKU_LIST", new HashSet<>(Arrays.asList("5")));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassActivity.class);
        intent.putIntegerArrayListExtra("course_sku_list_key", new ArrayList<>(Arrays.asList(5)));
        MyClassActivity activity = Robolectric.buildActivity(MyClassActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertNotNull(shownAfterLayout(activity, "Tax basics"));
        Host.tap(Host.shownText(root, "选课"));
        assertNotNull(shownAfterLayout(activity, "Audit intensive"));
        // the class's 购买 opens its purchase page, whose web view takes the room under the title bar; the course
        // broadcast reaches the app's CourseReceiver through LocalBroadcastManager, which keeps the application
        // context it was first made with (static, kept from the first test of the run) and starts the page from it
        Host.tap(shownAfterLayout(activity, "购买"));
        Intent purchase = Host.nextStartedActivity(ReflectionHelpers.getField(
                LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), "mAppContext"));
        assertNotNull(ShadowToast.getTextOfLatestToast(), purchase);
        assertEquals(PayWebActivity.class.getName(), purchase.getComponent().getClassName());
        PayWebActivity page = Robolectric.buildActivity(PayWebActivity.class, purchase).setup().get();
        Host.layOut(page);
        View web = webViewIn(page.findViewById(pay.clientZfb.R.id.rl_content));
        assertTrue(web.isShown());
        // Robolectric's WebView has no engine to measure it, so its room is read from the frame it fills
        View room = (View) web.getParent();
        assertTrue(room.getWidth() + " x " + room.getHeight(), room.getWidth() > 1000 && room.getHeight() > 1500);
        Host.tap(Host.shownText(root, "上课"));
        Host.tap(shownAfterLayout(activity, "Intermediate accounting"));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseHomeActivity.class.getName(), home.getComponent().getClassName());
        Host.tap(shownAfterLayout(activity, "Tax special"));
        Intent special = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), special.getComponent().getClassName());
    }

    private static View webViewIn(View view) {
        if (view instanceof android.webkit.WebView || !(view instanceof ViewGroup)) {
            return view instanceof android.webkit.WebView ? view : null;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View web = webViewIn(((ViewGroup) view).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    /** Lays the page out until the text shows (the lists fill from background requests). */
    private static TextView shownAfterLayout(MyClassActivity activity, String text) throws InterruptedException {
        TextView[] found = {null};
        Host.waitFor(() -> {
            Host.layOut(activity);
            found[0] = Host.shownText(activity.getWindow().getDecorView(), text);
            return found[0] != null;
        });
        return found[0];
    }

    private void answer(String host, String path, String resInfo) throws IOException {
        Path file = data.getRoot().toPath().resolve(host + "/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":" + resInfo + "}").getBytes(StandardCharsets.UTF_8));
    }
}
