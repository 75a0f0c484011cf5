/*
 * Dialog that shows a list of text lines as one block, one line per row, and closes when either of
 * its two clickable areas is tapped. Lines are handed in through setData before showing and
 * written into the view in onActivityCreated. They are carried across recreation in the saved
 * state under the key "title".
 */
package com.evdanix.tool_core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener;

public class CourseLivingRedDialog extends BaseDialogHelper implements OnViewClickListener {
    private ArrayList<String> lines;

    /**
     * Builds a new dialog with the given back-press flag and window gravity; callers then chain
     * setData to supply the lines.
     */
    public static CourseLivingRedDialog getInstance(boolean cancelledBack, boolean cancelledOnTouchOutside, int gravity) {
        CourseLivingRedDialog instance = new CourseLivingRedDialog();
        instance.setCanceledBack(cancelledBack);
        instance.setCanceledOnTouchOutside(true);
        instance.setGravity(gravity);
        return instance;
    }

    //------------------------------------------------------------生命周期------------------------------------------------------------
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tc_dialog_banji_living_red, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When a saved state exists, its list replaces the field. If no list was saved,
        // getStringArrayList returns null and the text view keeps its layout text.
        if (savedInstanceState != null) {
            lines = savedInstanceState.getStringArrayList("title");
        }

        View view = getView();
        if (view != null) {
            TextView tv_content = view.findViewById(R.id.tv_content);
            // Each line is followed by a newline, so the lines a and b become "a\nb\n", ending
            // with a trailing break.
            if (CommonUtils.checkList(lines)) {
                StringBuilder builder = new StringBuilder();
                for (String s : lines) {
                    builder.append(s);
                    builder.append("\n");
                }
                tv_content.setText(builder.toString());
            }

            // Both the inner click area and the root layout are routed to onClick, which dismisses
            // for either id.
            ViewClickUtils.setOnClickListener(view.findViewById(R.id.v_click), this);
            ViewClickUtils.setOnClickListener(view.findViewById(R.id.cl_root), this);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.v_click || i == R.id.cl_root) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is saved only when CommonUtils.checkList accepts it, so a list it rejects is
        // not restored after recreation.
        if (CommonUtils.checkList(lines)) {
            outState.putStringArrayList("title", lines);
        }
    }

    //------------------------------------------------------------构造参数------------------------------------------------------------
    public CourseLivingRedDialog setData(ArrayList<String> lines) {
        this.lines = lines;
        return this;
    }
}
