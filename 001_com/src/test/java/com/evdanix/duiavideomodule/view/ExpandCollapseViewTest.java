package com.evdanix.duiavideomodule.view;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.duiavideomodule.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Host;

/** The danmaku panel's toggle with sending hidden: its taps close and open the panel in turn. */
@RunWith(RobolectricTestRunner.class)
public class ExpandCollapseViewTest {

    @Test
    public void withSendingHiddenTheToggleClosesThenOpens() throws InterruptedException {
        Host.agreePrivacy();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExpandCollapseView panel = new ExpandCollapseView(host);
        host.setContentView(panel);
        List<String> calls = new ArrayList<>();
        panel.setOnExpandViewClickListener(new ExpandCollapseView.ExpandCollapseListener() {
            @Override
            public void onExpand() {
                calls.add("expand");
            }

            @Override
            public void onCollapse() {
                calls.add("collapse");
            }

            @Override
            public void leftClick() {
            }
        });
        panel.openStateChange(false);
        Host.layOut(host);
        // the toggle's 800 ms repeat guard (on the wall clock) keeps one last tap for every view of the app
        Thread.sleep(900);

        Host.tap(panel.findViewById(R.id.r_danmu_right));
        Thread.sleep(900);
        Host.tap(panel.findViewById(R.id.r_danmu_right));

        assertEquals(Arrays.asList("collapse", "expand"), calls);
    }
}
