/*
 * Calls YHQNumInterceptor.intercept directly, with a ViewBuilder that holds only a hidden
 * LivingYHQView. The shared room bean is set to SKU 5 and class 12, and the getLivingYHQNum answer
 * is written for the release class host. The test waits until the notice turns visible, then
 * checks that the request was made, that displayNum 3 is the shown count and that displayTime 20
 * was stored in the shared bean.
 */
package duia.living.sdk.living.play.chain.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;
import static testsupport.Host.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.init.chain.StateMessage;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;
import duia.living.sdk.core.view.control.living.LivingYHQView;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

import java.io.IOException;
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

import standin.server.ServerStandIn;

/**
 * A teacher's coupon order in the live room: the order step asks the class host how many coupons
 * are left for the room's SKU and class and how long the notice shows, and the room's order notice
 * comes up with that count.
 */
@RunWith(RobolectricTestRunner.class)
public class YHQNumInterceptorTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        // The room bean is a shared singleton and is reset so that later tests start empty.
        LVDataTransfer.getInstance().resetLVData();
        server.close();
    }

    @Test
    public void aCouponOrderShowsTheCouponsLeft() throws Exception {
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/living/getLivingYHQNum");
        Files.createDirectories(answer.getParent());
        Files.write(answer, "{\"state\":0,\"resInfo\":{\"jumpType\":1,\"displayTime\":20,\"displayNum\":3}}"
                .getBytes(StandardCharsets.UTF_8));
        LivingVodBean room = new LivingVodBean();
        // The SKU and class the order step reads from the shared bean when it asks for the coupons
        // left.
        room.skuID = 5;
        room.courseId = 12;
        LVDataTransfer.getInstance().setLvData(room);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LivingYHQView notice = new LivingYHQView(page);
        // Starting hidden means the VISIBLE wait can only pass once the interceptor has shown the
        // notice.
        notice.setVisibility(View.GONE);
        ViewBuilder viewBuilder = new ViewBuilder();
        viewBuilder.setYhqView(notice);

        // The chain argument is null and the StateMessage is fresh; the test observes only the
        // notice and the bean.
        new YHQNumInterceptor(viewBuilder, "YHQ").intercept(null, new StateMessage());
        waitFor(() -> notice.getVisibility() == View.VISIBLE);

        assertTrue(appRequests(server).toString(), appRequests(server).toString().contains("/living/getLivingYHQNum"));
        assertEquals(View.VISIBLE, notice.getVisibility());
        // displayNum 3 from the answer appears as the text "3".
        assertEquals("3", ((TextView) notice.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(20, LVDataTransfer.getInstance().getDataBean().displayTime);
    }
}
