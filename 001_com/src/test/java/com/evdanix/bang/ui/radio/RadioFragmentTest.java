/*
 * Runs the full MainActivity, switches to the 电台 tab and checks it against four answers from
 * ServerStandIn: three POST lists on the bang base URL and a GET course list on the ssx base URL.
 * Once the course title is shown, it checks the three section headers. It then taps the album,
 * course and voice rows in turn and reads each started intent. The album's intent comes from the
 * activity AppManagerHolder reports as current, and the other two come from MainActivity's shadow.
 */
package com.evdanix.bang.ui.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.layOut;
import static testsupport.Host.shownText;
import static testsupport.Host.tap;
import static testsupport.Host.waitFor;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;

import com.evdanix.bang.utils.AppUtils;
import com.evdanix.duiabang.mainpage.MainActivity;
import com.evdanix.duiba.luntan.voiceplay.view.VoicePlayActivity;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import standin.server.ServerStandIn;
import unnamed.AppManagerHolder;

/**
 * The main page's 电台 tab (RadioFragment): once its four lists come back it shows its sections, and a voice, an
 * album and a lesson row each open their page, tapped as a user taps them on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {

    /**
     * Root of the answer tree; JUnit creates it for each test and removes it afterwards.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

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
    public void theRadioTabShowsItsSectionsAndOpensAVoiceAnAlbumAndALesson() throws Exception {
        // answer takes the method as well, since the course list is a GET while the three radio
        // lists are POSTs.
        answer("POST", AppUtils.getBangBaseUrl() + "newRadioIndex/getBestNewRadioList",
                "{\"state\":0,\"resInfo\":[{\"id\":5,\"title\":\"本月新上\",\"fileUrl\":\"a.mp3\",\"listenNum\":3}]}");
        answer("POST", AppUtils.getBangBaseUrl() + "newRadioIndex/getHighestListenRadioList",
                "{\"state\":0,\"resInfo\":[{\"id\":6,\"title\":\"会计要素精讲\",\"coverUrl\":\"c.png\","
                        + "\"fileUrl\":\"b.mp3\",\"listenNum\":12,\"listenNumStr\":\"12\"}]}");
        answer("POST", AppUtils.getBangBaseUrl() + "newIndex/getCompilationsList",
                "{\"state\":0,\"resInfo\":[{\"id\":12,\"title\":\"初级会计专辑\",\"description\":\"十讲\","
                        + "\"listenNumStr\":\"20\"}]}");
        answer("GET", AppUtils.getSsxBaseUrl() + "course/pageListCourseByAppTypeAndRealSku",
                "{\"state\":0,\"resInfo\":[{\"id\":33,\"title\":\"税法精品课\",\"secondTitle\":\"二十节\","
                        + "\"chapterNum\":2,\"sectionTotalNum\":20}]}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().visible().get();
        layOut(main);
        View screen = main.getWindow().getDecorView();
        // Searched only inside rl_forum, so the 电台 label found is the tab bar's.
        tap(shownText(main.findViewById(com.evdanix.duiabang.R.id.rl_forum), "电台"));
        // Waits on the course title from the GET answer; the other section headers are asserted
        // after it.
        waitFor(() -> {
            layOut(main);
            return shownText(screen, "税法精品课") != null;
        });

        assertNotNull(shownText(screen, "大家都在听"));
        assertNotNull(shownText(screen, "精选专辑"));
        assertNotNull(shownText(screen, "精品课程"));

        tap(shownText(screen, "初级会计专辑"));
        // the album row starts its page from the app's top activity (AppManagerHolder)
        Intent album = nextStartedFrom(AppManagerHolder.getAppManager().currentActivity());
        assertEquals(AlbumDetailActivity.class.getName(), album.getComponent().getClassName());
        // Laid out again after each tap, before the next row is looked up.
        layOut(main);
        tap(shownText(screen, "税法精品课"));
        // getNextStartedActivity removes the intent it returns, so each tap's intent is read once,
        // right after that tap.
        assertEquals(LessonDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        layOut(main);
        tap(shownText(screen, "会计要素精讲"));
        assertEquals(VoicePlayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The next screen the given activity started, as its own instrumentation recorded it. */
    private static Intent nextStartedFrom(Activity activity) {
        // Reads the activity's private mInstrumentation field by reflection and asks its
        // Robolectric shadow for the next recorded intent.
        Instrumentation instrumentation = ReflectionHelpers.getField(activity, "mInstrumentation");
        return ReflectionHelpers.callInstanceMethod(Shadow.extract(instrumentation), "getNextStartedActivity");
    }

    private void answer(String method, String url, String json) throws IOException {
        URI uri = URI.create(url);
        // Writes to <root>/<host>/<method>/<path>; for example, method GET with host h and path
        // /a/b gives h/GET/a/b.
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/" + method + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }
}
