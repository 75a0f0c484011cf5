package com.evdanix.duiba.luntan.topicdetail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;

import android.app.Application;
import android.content.Intent;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The topic detail page as the start page's banner opens it (TopicDetailActivity.open with a
 * topic id): it reads the topic from the intent and loads the topic's signed no-login page.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    @Test
    public void loadsTheTopicPageOfTheTopicItIsOpenedWith() {
        Application app = RuntimeEnvironment.getApplication();
        TopicDetailActivity.TopicDetailLauncher.open(app, 42L, "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(42L, intent.getLongExtra(TopicDetailActivity.TopicDetailLauncher.getTOPIC_ID(), -1));

        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        assertEquals(42L, activity.getTopicId());
        String url = activity.getTopicUrl();
        assertTrue(url, url.startsWith(HttpUrlUtils.Companion.getDuiaBangNoLoginUrl() + "?u="));
        assertTrue(url, url.contains("&p="));
    }
}
