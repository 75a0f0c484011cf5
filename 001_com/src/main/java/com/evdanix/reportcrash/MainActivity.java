/*
 * Shows a crash report taken from the launching intent's "crash" extra and turns parenthesised
 * parts of it that contain a colon into links on the text view. onCreateDialog delegates to the
 * hook in MainActivity$_lancet, which calls back into onCreateDialog$___twin___ to reach
 * Activity's own implementation.
 */
package com.evdanix.reportcrash;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLink;
import unnamed.TextLinkBuilder;

public class MainActivity extends Activity {
    private TextView crashTextview;

    public MainActivity(){
    }

    /**
     * Gives the static hook a way to call Activity.onCreateDialog, which it cannot reach through
     * super itself.
     */
    final Dialog onCreateDialog$___twin___(int id, Bundle args) {
        return super.onCreateDialog(id, args);
    }

    /**
     * Scans pairs of parentheses from left to right. For example, "at A.b(A.java:12)" yields a
     * link built from "A.java:12", while "(Native Method)" is dropped when the link's text has no
     * colon. A null or empty crash string returns an empty list, and an unclosed parenthesis ends
     * the scan.
     */
    public List<ActivityLink> getActivityLinks(String crash) {
        List crashParse=new ArrayList();
        if(crash!=null&&!crash.equals("")){
            int start = crash.indexOf("(");
            int end;
            while(start!=-1){
                start= start + 1;
                end = crash.indexOf(")",start-1);
                if(end==-1)
                    break;
                ActivityLink activityLink=new ActivityLink(crash.substring(start,end));
                if(activityLink.getText().contains(":"))
                    crashParse.add(activityLink);
                // The next search starts just after the previous '(' so the same pair is never
                // read twice.
                start = crash.indexOf("(",start);
            }
        }
        return crashParse;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.crash_report_title);
        this.setContentView(R.layout.crash_activity_main);
        String _crash=this.getIntent().getStringExtra("crash");
        this.crashTextview = (TextView)this.findViewById(R.id.textView);
        this.crashTextview.setText(_crash);
        TextLinkBuilder linkBuilder = new TextLinkBuilder(this.crashTextview).addLinks(this.getActivityLinks(_crash));
        linkBuilder.build();
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        return MainActivity$_lancet.com_evdanix_permission_pop_library_HookList_onCreateDialogHook(this, id, args);
    }
}
