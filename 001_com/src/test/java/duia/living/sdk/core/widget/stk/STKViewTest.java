package duia.living.sdk.core.widget.stk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.layOut;
import static testsupport.Host.tap;

import android.app.Activity;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import duia.living.sdk.R;

/**
 * The live room's in-class quiz as the CC kit hands it a published quiz (STKView.onPracticePublish
 * with the quiz's publish time): a quiz published after the room started playing, or at most 10 s
 * before, opens for answering; an older one does not, and only its statistics are polled.
 */
@RunWith(RobolectricTestRunner.class)
public class STKViewTest {

    private STKView view;

    @After
    public void tearDown() {
        if (view != null) {
            view.cancleTimer();
        }
        STKCoreHelper.getInstance().setSTKShowState(android.view.View.GONE);
    }

    @Test
    public void aQuizPublishedWhilePlayingOpensAndAnOlderOneDoesNot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        STKCoreHelper.getInstance().setStartPlayTime();

        view = new STKView(context);
        view.onPracticePublish(quiz(System.currentTimeMillis() + 2000));
        assertTrue(STKCoreHelper.getInstance().isSTKShow());

        view.cancleTimer();
        STKCoreHelper.getInstance().setSTKShowState(android.view.View.GONE);
        view = new STKView(context);
        view.onPracticePublish(quiz(System.currentTimeMillis() - 3600_000));
        assertFalse(STKCoreHelper.getInstance().isSTKShow());
    }

    @Test
    public void aQuizThatStopsCanBeClosed() throws Exception {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        STKCoreHelper.getInstance().setStartPlayTime();
        view = new STKView(room);
        room.setContentView(view);
        view.onPracticePublish(quiz(System.currentTimeMillis() + 2000));
        view.onPracticeStop("p1");
        layOut(room);

        tap(view.findViewById(R.id.iv_rightbotton));
        assertFalse(STKCoreHelper.getInstance().isSTKShow());
        assertFalse(view.findViewById(R.id.tv_stk_info_status).isShown());
    }

    /** A running true/false quiz (two options), not yet answered, published at this time. */
    private static PracticeInfo quiz(long publishedAt) throws Exception {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(publishedAt));
        return new PracticeInfo(new JSONObject("{\"id\":\"p1\",\"type\":0,\"status\":1,\"answered\":false,"
                + "\"publishTime\":\"" + time + "\",\"options\":[{\"id\":\"o1\",\"index\":0,\"isRight\":true},"
                + "{\"id\":\"o2\",\"index\":1}]}"));
    }
}
