/*
 * Builds the team list from HaoPingData using the app's string resources. It checks the entry
 * count, titles made as a role string, a space and a name string, one description and the last
 * entry's drawable.
 */
package com.evdanix.kj.kjb.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evdanix.duiba.entity.HaoPing;
import com.evdanix.kj.kjb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The team list: twelve entries in role order, each titled role + " " + name and described by its role.
 */
@RunWith(RobolectricTestRunner.class)
public class HaoPingDataTest {

    @Test
    public void listsTheTeamInRoleOrderWithRoleAndNameTitles() {
        Context context = RuntimeEnvironment.getApplication();

        List<HaoPing> team = HaoPingData.getHaoPingPerson(context);

        // Twelve entries; only indexes 0, 1, 7 and 11 are checked. Entry 0's title is the role
        // string alone, with no name after it.
        assertEquals(12, team.size());
        assertEquals(context.getString(R.string.haoping_bangzhu), team.get(0).getTitle());
        assertEquals(context.getString(R.string.haoping_develop) + " " + context.getString(R.string.haoping_guoweili),
                team.get(1).getTitle());
        // Entry 7 still carries the develop description. In role order, the develop entries
        // therefore run at least from index 1 to index 7.
        assertEquals(context.getString(R.string.haoping_develop_des), team.get(7).getContent());
        assertEquals(context.getString(R.string.haoping_ceshi) + " " + context.getString(R.string.haoping_chenbo),
                team.get(11).getTitle());
        // Compares resource ids, not image content.
        assertEquals(R.drawable.kjb_head_testor_chenbo, team.get(11).getLocalDrawble());
    }
}
