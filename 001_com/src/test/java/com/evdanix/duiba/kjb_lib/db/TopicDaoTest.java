/*
 * Saves Topic lists with TopicDao.saveAll and reads them back with getLocalListByCategory(context,
 * localType, category, group). Each topic is built by topic(), which fixes group 2 and attaches
 * one reply user whose image name tags that topic. The first test checks how a banner topic is
 * stored; the second checks that deleteLocalListByCategory removes only the matching localType.
 * The argument order localType, category, group must match the setters in topic().
 */
package com.evdanix.duiba.kjb_lib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.Banner;
import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.evdanix.duiba.kjb_lib.entity.TopicReplyUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The forum's local topic cache: a banner topic is kept under its negated banner id with its banner and reply
 * heads, a list is read per (localType, category, group), and deleting one type's list keeps the others.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDaoTest {

    /**
     * The arguments are id, localType and category; the group is always 2. The replier's image
     * name lets a topic that is read back be matched to the one that was saved.
     */
    private static Topic topic(int id, int localType, int category, String replier) {
        Topic topic = new Topic();
        topic.setId(id);
        topic.setLocalType(localType);
        topic.setLocalCategoryId(category);
        topic.setGroupId(2);
        TopicReplyUser user = new TopicReplyUser();
        user.setUserImg(replier);
        List<TopicReplyUser> users = new ArrayList<>();
        users.add(user);
        topic.setReplyUsers(users);
        return topic;
    }

    @Test
    public void aBannerTopicIsCachedUnderTheNegatedBannerIdWithItsRepliersOnly() {
        Context context = RuntimeEnvironment.getApplication();
        Topic bannerTopic = topic(0, 1, 5, "head-a.png");
        // A topic of type 1 with a banner is stored under the negated banner id. It is saved with
        // id 0 and banner 42, and read back with id -42.
        bannerTopic.setTopicType(1);
        Banner banner = new Banner();
        banner.setId(42);
        bannerTopic.setBanner(banner);
        List<Topic> list = new ArrayList<>();
        list.add(bannerTopic);
        // This topic shares category 5 and group 2 but has localType 3, so reading localType 1
        // must leave it out, giving a size of 1.
        list.add(topic(9, 3, 5, "head-other-type.png"));
        TopicDao.saveAll(context, list);

        List<Topic> read = TopicDao.getLocalListByCategory(context, 1, 5, 2);

        assertEquals(1, read.size());
        Topic back = read.get(0);
        assertEquals(-42, back.getId());
        assertEquals(42, back.getBanner().getId());
        // Exactly one reply head comes back, head-a.png. The other type's head is not attached to
        // the banner topic.
        assertEquals(1, back.getReplyUsers().size());
        assertEquals("head-a.png", back.getReplyUsers().get(0).getUserImg());
    }

    @Test
    public void deletingACategoryKeepsTheTopicsOfOtherTypes() {
        Context context = RuntimeEnvironment.getApplication();
        // Two topics share category 6 and group 2 but differ in localType, 1 and 2.
        TopicDao.saveAll(context, new ArrayList<>(Arrays.asList(topic(7, 1, 6, "x.png"), topic(8, 2, 6, "y.png"))));

        TopicDao.deleteLocalListByCategory(context, 1, 6, 2);

        assertTrue(TopicDao.getLocalListByCategory(context, 1, 6, 2).isEmpty());
        // Type 2 survives with its reply head y.png, so the delete is keyed on the type as well as
        // on the category and group.
        List<Topic> kept = TopicDao.getLocalListByCategory(context, 2, 6, 2);
        assertEquals(1, kept.size());
        assertEquals("y.png", kept.get(0).getReplyUsers().get(0).getUserImg());
    }
}
