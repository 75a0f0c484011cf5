// Stand-in for the v2 statistics SDK's page-view tracker (com.evdanix.v2tongji.a_2; the SDK's binary is not in the
// tree and not served): a(page) records that a page came into the user's view (its class name and the time), which
// the SDK would report with the page's viewing time; nothing is sent here.
package com.evdanix.v2tongji;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {

    private static final List<String> SHOWN = Collections.synchronizedList(new ArrayList<String>());

    public void a(Object page) {
        String record = page.getClass().getName() + "@" + System.currentTimeMillis();
        SHOWN.add(record);
        Log.d("ActivityViewingHours", record);
    }
}
