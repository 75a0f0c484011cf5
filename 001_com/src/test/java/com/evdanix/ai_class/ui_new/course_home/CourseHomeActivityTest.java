package com.evdanix.ai_class.ui_new.course_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;

import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.android.duia.courses.holder.SSXCourseAiClassHolder;
import com.evdanix.ai_class.R;
import com.evdanix.ai_class.hepler.ClassListFiltHelper;
import com.evdanix.ai_class.hepler.SharePreHelper;
import com.evdanix.ai_class.ui.textdown.ui.TextbookActivity;
import com.evdanix.ai_class.ui_new.course.view.course.CourseActivity;
import com.evdanix.ai_class.ui_new.course.view.special.SpecialActivity;
import com.evdanix.ai_class.ui_new.course.view.work.WorkActivity;
import com.evdanix.ai_class.ui_new.report.view.LearnReportActivity;
import com.evdanix.ai_class.view.CircularProgressView;
import com.evdanix.guide.activity.GuideActivity;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.view.ProgressFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.ClassRecordPresenter;
import unnamed.MemberInfoFacade;
import unnamed.RecordListView;

/**
 * The paid class home: a class card of the courses tab (SSXCourseAiClassHolder) opens it through the class helper
 * with the class, and the page heads itself with the class's title and number; its rows show, and its tiles open the
 * main course, the homework and (for the exam picked in the new user's guide) the handouts' textbooks; the learning
 * report shows as the main course's progress opens it. The textbooks page shows the storage left and, on a first
 * download, its tip with the buttons to go on or cancel; its storage row opens the offline cache. The report's
 * study-time ring with no time in it is its gray track, and a ring shown already is redrawn with new times.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeActivityTest {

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
    }

    /** A logged-in student whose roll card is filled and whose class needs no agreement or activation. */
    private void studentWithAnOpenClass() throws IOException {
        UserInfoEntity user = new UserInfoEntity();
        user.setId(7);
        user.setStudentId(77);
        user.setUsername("xiaoming");
        user.setMobile("13812345678");
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        answer("classStudentDetail/getFill", "{\"fill\":1}");
        answer("classes/checkClassAgreementStatus",
                "{\"classOpenNoticeStatus\":1,\"agreementStatus\":0,\"agreementType\":0,\"insuranceId\":0}");
    }

    /**
     * A new user's pick in the guide as WelcomeActivity opens it: the exam (SKU 5, of exam group 13) from the server's
     * SKU list becomes the current one.
     */
    private void pickTheExamInTheGuide() throws Exception {
        serve("api.github.com/POST/guide/getGuideInfo", "{\"state\":0,\"resInfo\":{\"robotBoxColor\":\"#3366ff\","
                + "\"robotFontColor\":\"#ffffff\",\"userBoxColor\":\"#eeeeee\",\"userFontColor\":\"#000000\","
                + "\"skuPop\":{\"titleCn\":\"你想考什么\"},\"professionPop\":{\"titleCn\":\"你的身份\",\"options\":[{\"text\":\"在职\"}]}}}");
        serve("ketang.api.service.example/POST/sku/getMainPageForSku", "{\"state\":0,\"resInfo\":["
                + "{\"skuId\":1,\"skuName\":\"教师资格\"},{\"skuId\":5,\"skuName\":\"会计\"}]}");
        for (String host : new String[]{"club.test.campus.example", "club.campus.example"}) {
            serve(host + "/POST/api/duiba/g-gps-app", "{\"state\":0,\"resInfo\":["
                    + "{\"id\":12,\"groupName\":\"教师资格\",\"skuId\":1},{\"id\":13,\"groupName\":\"会计\",\"skuId\":5}]}");
        }
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup().get();
        waitInTime(() -> guide.getSupportFragmentManager().findFragmentByTag("sku") != null
                && ((DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("sku")).getDialog() != null);
        View skus = ((DialogFragment) guide.getSupportFragmentManager().findFragmentByTag("sku")).getDialog()
                .getWindow().getDecorView();
        Host.layOut(skus);
        Host.tap(Host.shownText(skus, "会计"));
        waitInTime(() -> MemberInfoFacade.getSkuGroupId(guide) == 13L);
        assertEquals(Host.appRequests(server, "g-gps-app").toString(), 13L, MemberInfoFacade.getSkuGroupId(guide));
    }

    private void serve(String hostAndPath, String body) throws IOException {
        Path file = data.getRoot().toPath().resolve(hostAndPath);
        Files.createDirectories(file.getParent());
        Files.write(file, body.getBytes(StandardCharsets.UTF_8));
    }

    // the guide's robot says its lines one after another, after delays: the looper's clock moves on as well
    private static void waitInTime(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private void answer(String path, String resInfo) throws IOException {
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":" + resInfo + "}").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aClassCardOpensTheClassHome() throws Exception {
        pickTheExamInTheGuide();
        studentWithAnOpenClass();
        Application app = RuntimeEnvironment.getApplication();
        ClassListBean bean = new ClassListBean();
        bean.setClassId(31);
        bean.setSkuId(5);
        bean.setType(1);
        bean.setClassStudentId(77);
        bean.setClassTypeTitle("Intermediate accounting");
        bean.setClassNo("A101");

        SSXCourseAiClassHolder holder = SSXCourseAiClassHolder.Companion.newInstance(new FrameLayout(app));
        holder.update(bean, 0, 1);
        holder.itemView.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CourseHomeActivity.class.getName(), started.getComponent().getClassName());

        CourseHomeActivity home = Robolectric.buildActivity(CourseHomeActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Intermediate accounting", ((TextView) home.findViewById(R.id.tv_title_name_fl)).getText().toString());
        assertEquals("A101", ((TextView) home.findViewById(R.id.tv_title_num)).getText().toString());

        // the home checks the student's roll card and the class's agreement before its tiles open anything
        waitFor(() -> ClassListFiltHelper.getInstance().getIsRollFill() == 1
                && SharePreHelper.getClassInterceptStatus(77, 27) != 27);
        assertEquals(Host.appRequests(server).toString(), 1, ClassListFiltHelper.getInstance().getIsRollFill());

        // laid out at a phone's size, the home's rows show: the learn tiles and the services
        Host.layOut(home);
        View root = home.getWindow().getDecorView();
        for (String row : new String[]{"主线课程", "作业", "服务"}) {
            assertNotNull(row, Host.shownText(root, row));
        }

        // the main course tile opens the class's lessons, headed by their name, over the class's chapters
        Host.tap(home.findViewById(R.id.v_main_course_bg));
        Intent course = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        CourseActivity lessons = Robolectric.buildActivity(CourseActivity.class, course).setup().get();
        Host.layOut(lessons);
        assertNotNull(Host.shownText(lessons.getWindow().getDecorView(), "主线课程"));
        assertTrue(lessons.findViewById(R.id.progress_layout) instanceof ProgressFrameLayout);

        // the learning report, opened as the lessons' study progress opens it (CourseFragment.jumpToLearnReport)
        Intent report = new Intent(lessons, LearnReportActivity.class).putExtra("classBean", (android.os.Parcelable) course.getParcelableExtra("classBean"));
        LearnReportActivity reportPage = Robolectric.buildActivity(LearnReportActivity.class, report).setup().get();
        Host.layOut(reportPage);
        assertNotNull(Host.shownText(reportPage.getWindow().getDecorView(), "学习报告"));

        // the homework tile opens the class's homework
        Host.tap(home.findViewById(R.id.v_homework_bg));
        Intent work = shadowOf(home).getNextStartedActivity();
        assertEquals(WorkActivity.class.getName(), work.getComponent().getClassName());
        WorkActivity homework = Robolectric.buildActivity(WorkActivity.class, work).setup().get();
        Host.layOut(homework);
        assertNotNull(Host.shownText(homework.getWindow().getDecorView(), "家庭作业"));
        assertTrue(homework.findViewById(R.id.progress_layout) instanceof ProgressFrameLayout);

        // the handouts tile (its tap is counted under the exam picked in the guide) opens the class's textbooks
        assertNotNull(Host.shownText(root, "讲义"));
        Host.tap(home.findViewById(R.id.v_replace_four));
        Intent textbooks = shadowOf(home).getNextStartedActivity();
        assertNotNull(textbooks);
        assertEquals(TextbookActivity.class.getName(), textbooks.getComponent().getClassName());
        assertEquals("5", textbooks.getStringExtra("skuId"));

        // the textbooks page lists the class's books (of the student's classes, as the courses tab loads them), with
        // the phone's free and whole storage below them
        answer("classes/class/list", "{\"classList\":[{\"classId\":31,\"skuId\":5,\"type\":1,\"classStudentId\":77,"
                + "\"classTypeTitle\":\"Intermediate accounting\",\"classNo\":\"A101\"}]}");
        answer("classes/getOnlineBookList", "[{\"id\":501,\"title\":\"Cost accounting handout\",\"courseUnlock\":\"0\"}]");
        AiClassFrameHelper.getClassListByNet((MVPModelCallbacks) null);
        waitFor(() -> AiClassFrameHelper.findClassById(31) != null);
        TextbookActivity books = Robolectric.buildActivity(TextbookActivity.class, textbooks).setup().get();
        View page = books.getWindow().getDecorView();
        waitFor(() -> {
            Host.layOut(books);
            return Host.shownText(page, "Cost accounting handout") != null;
        });
        assertNotNull(Host.shownText(page, "可用2.0GB/4.0GB"));

        // the tip of a first download is hidden until a book is tapped, then shows its words and both buttons
        View tip = books.findViewById(R.id.addDownNotify);
        assertFalse(tip.isShown());
        Host.tap(Host.shownText(page, "Cost accounting handout"));
        Host.layOut(books);
        assertTrue(tip.isShown() && tip.getHeight() > 0);
        assertNotNull(Host.shownText(tip, "当前为移动网络，继续下载将消耗流量"));
        assertNotNull(Host.shownText(tip, "继续下载"));
        Host.tap(Host.shownText(tip, "取消"));
        assertFalse(tip.isShown());

        // the storage row opens the offline cache page
        Host.tap(Host.shownText(page, "可用2.0GB/4.0GB"));
        assertEquals("com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheActivity",
                Host.nextStartedActivity(unnamed.AppContextHolder5.context()).getComponent().getClassName());
    }

    @Test
    public void theStudyTimeRingOfAReportWithNoTimeIsItsGrayTrack() {
        CircularProgressView ring = new CircularProgressView(RuntimeEnvironment.getApplication());
        int size = View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY);
        ring.measure(size, size);
        ring.setData(Arrays.asList(1f, 3f), Arrays.asList(Arrays.asList(0xff3a8bff, 0xff7cc4ff, 0xff3a8bff),
                Arrays.asList(0xffff9f2e, 0xffffd27a, 0xffff9f2e)));
        ring.draw(new Canvas());

        ring.setData(Collections.emptyList(), Collections.emptyList());
        Canvas canvas = new Canvas();
        ring.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(1, drawn.getArcPaintHistoryCount());
        assertNull(drawn.getDrawnArc(0).paint.getShader());
    }

    @Test
    public void theStudyTimeRingShownAlreadyIsRedrawnWithNewTimes() {
        CircularProgressView ring = new CircularProgressView(RuntimeEnvironment.getApplication());
        int size = View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY);
        ring.measure(size, size);
        ring.layout(0, 0, 420, 420);
        ring.setData(Arrays.asList(1f, 3f), Arrays.asList(Arrays.asList(0xff3a8bff, 0xff7cc4ff, 0xff3a8bff),
                Arrays.asList(0xffff9f2e, 0xffffd27a, 0xffff9f2e)));
        ring.draw(new Canvas());
        assertFalse(ring.isDirty());

        // new times for a ring of the same size are to be drawn, not left to a layout that changes nothing
        ring.setData(Arrays.asList(2f, 2f), Arrays.asList(Arrays.asList(0xff3a8bff, 0xff7cc4ff, 0xff3a8bff),
                Arrays.asList(0xffff9f2e, 0xffffd27a, 0xffff9f2e)));
        assertTrue(ring.isDirty());
    }

    @Test
    public void aSignedPolicyWhoseDataIsStillMadeOpensTheWaitingPage() throws Exception {
        studentWithAnOpenClass();
        answer("classes/checkClassAgreementStatus",
                "{\"classOpenNoticeStatus\":1,\"agreementStatus\":2,\"agreementType\":0,\"insuranceId\":55}");
        answer("studentInsurance/findStudentInsure", "{\"insureId\":55,\"insureStatus\":1,\"insureType\":1,"
                + "\"periodId\":3,\"signStatus\":1,\"dataProcessStatus\":0,\"showStatus\":1,\"claimStatus\":0}");
        Application app = RuntimeEnvironment.getApplication();
        ClassListBean bean = new ClassListBean();
        bean.setClassId(34);
        bean.setSkuId(5);
        bean.setType(1);
        bean.setClassStudentId(77);
        bean.setClassTypeTitle("Intermediate accounting");
        SSXCourseAiClassHolder holder = SSXCourseAiClassHolder.Companion.newInstance(new FrameLayout(app));
        holder.update(bean, 0, 1);
        holder.itemView.performClick();
        CourseHomeActivity home = Robolectric.buildActivity(CourseHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View root = home.getWindow().getDecorView();

        // the agreements tab shows once the class's agreements are known, and scrolls to them: the signed service
        // agreement is there; tapped, it asks for the policy, whose data is still being made (data process status 0),
        // and the waiting page tells how long that takes
        View agreements = home.findViewById(R.id.tv_title_anchor_4);
        waitFor(() -> {
            Host.layOut(home);
            return agreements.isShown();
        });
        assertTrue(Host.appRequests(server).toString(), agreements.isShown());
        Host.tap(agreements);
        waitInTime(() -> {
            Host.layOut(home);
            return Host.shownText(root, "《服务保障协议》") != null;
        });
        Host.tap(Host.shownText(root, "《服务保障协议》"));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent waiting = shadowOf(home).getNextStartedActivity();
        assertNotNull(Host.appRequests(server).toString(), waiting);
        assertEquals(ServiceStatusActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals("保险数据生成中，预计10个工作日完成", waiting.getStringExtra("content"));
    }

    @Test
    public void theLessonsStayWhenTheEntryTimeIsNotAnswered() throws Exception {
        studentWithAnOpenClass();
        answer("classes/getCurrentChapterList", "{\"chapters\":[{\"chapterId\":901,\"chapterIsBuy\":true,"
                + "\"chapterName\":\"Cost basics\",\"courseList\":[{\"chapterId\":901,\"courseId\":9011,"
                + "\"courseName\":\"What a cost is\",\"courseIsBuy\":true}]}]}");
        ClassListBean bean = new ClassListBean();
        bean.setClassId(33);
        bean.setSkuId(5);
        bean.setType(1);
        bean.setClassStudentId(77);
        bean.setClassTypeTitle("Intermediate accounting");
        Intent course = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("classBean", bean);
        CourseActivity lessons = Robolectric.buildActivity(CourseActivity.class, course).setup().get();
        View root = lessons.getWindow().getDecorView();

        // the chapter shows, and the entry time (asked only for the lessons' reminders) gets no answer
        waitFor(() -> {
            Host.layOut(lessons);
            return Host.shownText(root, "Cost basics") != null
                    && !Host.appRequests(server, "common/getEntryTime").isEmpty();
        });
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Host.layOut(lessons);
        assertNotNull(Host.shownText(root, "Cost basics"));
        assertEquals(null, Host.shownText(root, "暂无相关数据"));
    }

    @Test
    public void aSpecialClassCardOpensTheSpecialClass() {
        Application app = RuntimeEnvironment.getApplication();
        ClassListBean bean = new ClassListBean();
        bean.setClassId(32);
        bean.setSkuId(5);
        bean.setType(1);
        bean.setCourseType(1);
        bean.setClassStudentId(78);
        bean.setClassTypeTitle("Tax special");
        bean.setClassNo("S201");

        SSXCourseAiClassHolder holder = SSXCourseAiClassHolder.Companion.newInstance(new FrameLayout(app));
        holder.update(bean, 0, 1);
        holder.itemView.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), started.getComponent().getClassName());
        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        // laid out at a phone's size, its tabs show over its pager, and a tapped tab turns the page
        Host.layOut(special);
        View root = special.getWindow().getDecorView();
        assertNotNull(Host.shownText(root, "课程"));
        ViewPager pager = special.findViewById(R.id.viewPager);
        assertTrue(pager.getHeight() > 0);
        Host.tap(Host.shownText(root, "作业"));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aLaterPageOfQuestionBankRecordsWithNoListEndsTheReportList() throws Exception {
        // the learning report's 题库 tab asks for its next page, and the server answers with no list
        studentWithAnOpenClass();
        answer("tiku/recordOfDoing", "null");
        ClassListBean bean = new ClassListBean();
        bean.setClassId(35);
        bean.setSkuId(5);
        List<String> shown = new ArrayList<>();
        ClassRecordPresenter presenter = new ClassRecordPresenter(new RecordListView() {
            public void errorView() {
                shown.add("error");
            }

            public void emptyView() {
                shown.add("empty");
            }

            public void updateItemDera(HashMap<Integer, String> map) {
            }

            public void updateRecord(List<?> list, int type, boolean isFinish, boolean isLoadMore) {
                shown.add(list.size() + " records, no more " + isFinish + ", next page " + isLoadMore);
            }
        });

        presenter.getRecordData(3, bean, true);
        waitFor(() -> !shown.isEmpty());

        assertEquals(Host.appRequests(server).toString(), Collections.singletonList("0 records, no more true, next page true"), shown);
    }
}
