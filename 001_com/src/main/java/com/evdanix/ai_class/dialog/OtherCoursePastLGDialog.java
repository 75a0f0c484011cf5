/*
 * Shows a dialog, built on BottomAnimDialog, listing other courses offered once a course has
 * expired. The list is loaded from the server for the given class type and student. getInstance
 * stores the ids and title in fields and registers a dismiss listener that cancels a pending
 * request. onActivityCreated restores those fields, sets up the list through views and starts
 * loadData, which shows a loading view and then switches to the list or an empty view. The
 * request's Disposable is shared by the dismiss listener, onSaveInstanceState and onStart, which
 * cancel an unfinished request and start it again when needed.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.entity.OtherClassBean;
import com.evdanix.tool_core.dialog.BottomAnimDialog;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.disposables.Disposable;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

/**
 * 智能课堂——课程表-课程过期-推荐此时过期可用的课程
 */

public class OtherCoursePastLGDialog extends BottomAnimDialog implements OnViewClickListener2 {
    /**
     * The ids use 0 to mean unset, which is why zero values are skipped on save and read back as 0
     * on restore.
     */
    private int studentId;
    private int typeId;
    private int classId;
    private String title;
    /**
     * Set in onSubscribe and set to null only when the request is disposed. A finished request
     * leaves it non-null, which keeps onStart from loading again.
     */
    private Disposable disposable;

    public OtherCoursePastLGDialog() {
    }

    /**
     * The values are kept in fields rather than fragment arguments, so they survive recreation
     * only through onSaveInstanceState.
     */
    public static OtherCoursePastLGDialog getInstance(int classId,int studentId,int typeId,String title) {
        OtherCoursePastLGDialog dialog = new OtherCoursePastLGDialog();
        dialog.init(true,R.id.clt_other_past);
        // Disposing on dismiss stops the request's callbacks from running for a closed dialog.
        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialog.disposable!=null) {
                    dialog.disposable.dispose();
                    dialog.disposable = null;
                }
            }
        });
        dialog.studentId = studentId;
        dialog.typeId = typeId;
        dialog.classId = classId;
        dialog.title = title;
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.ai_dialog_other_course_past, viewGroup, false);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        // Keys missing from the bundle read back as 0 or null, the same as fields getInstance
        // never set.
        if (saveInstanceState!=null) {
            studentId = saveInstanceState.getInt("classStudentId");
            typeId = saveInstanceState.getInt("classTypeId");
            classId = saveInstanceState.getInt("classId");
            title = saveInstanceState.getString("title");
        }

        View view = getView();
        if (view != null) {
            // Both helpers need the fragment view, so they run only once it exists.
            final RecyclerView rlvOtherPast = (RecyclerView) view.findViewById(R.id.rlv_other_past);
            views(rlvOtherPast);
            loadData(rlvOtherPast);
        }
    }

    /**
     * Sets the background of the content area, gives the list a vertical linear layout and routes
     * the cancel text and the outer root to onClick, where both dismiss.
     */
    private void views(RecyclerView rlvOtherPast) {
        View view = getView();
        View cltOtherPast = view.findViewById(R.id.clt_other_past);
        cltOtherPast.setBackground(CommonUtils2.setDrawableLR(20,0, R.color.cl_ffffff, R.color.cl_ffffff));
        rlvOtherPast.setLayoutManager(new LinearLayoutManager(getContext()));

        View tvCancelOtherPast = view.findViewById(R.id.tv_cancel_other_past);
        View clRootOtherPast = view.findViewById(R.id.cl_root_other_past);
        ViewClickUtils.setOnClickListener(tvCancelOtherPast,this);
        ViewClickUtils.setOnClickListener(clRootOtherPast,this);
    }

    private void loadData(final RecyclerView rlvOtherPast) {
        final View view = getView();
        final View llEmptyOtherPast = view.findViewById(R.id.ll_empty_other_past);
        final View pvLoadOtherPast = view.findViewById(R.id.pv_load_other_past);
        final TextView tvTitleOtherPastSecond = (TextView) view.findViewById(R.id.tv_title_other_past_second);
        // The subtitle is replaced only when checkString accepts the title; otherwise the layout
        // text stays.
        if (CommonUtils2.checkString(title)) {
            tvTitleOtherPastSecond.setText(title);
        }
        // In the loading state only the progress view is visible until a callback runs. onStart
        // uses this view still being visible as the sign that a load never finished.
        pvLoadOtherPast.setVisibility(View.VISIBLE);
        llEmptyOtherPast.setVisibility(View.GONE);
        rlvOtherPast.setVisibility(View.GONE);
        // typeId and studentId select the courses. classId is not sent and only reaches the
        // adapter.
        ServiceGenerator.getService(AiClassApi.class)
                .getSitInOnExpireClasses(typeId ,studentId)
                .compose(RxSchedulers.<List<OtherClassBean>>compose())
                .subscribe(new BaseObserver<List<OtherClassBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Each callback changes views only while the dialog is still showing, so a
                        // late response after dismissal changes nothing.
                        if (getDialog() != null && getDialog().isShowing()) {
                            pvLoadOtherPast.setVisibility(View.GONE);
                            // A network error and a server-reported failure both end in the empty
                            // state, the same as an empty list.
                            llEmptyOtherPast.setVisibility(View.VISIBLE);
                            rlvOtherPast.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onException(BaseModel BaseModel) {
                        super.onException(BaseModel);
                        if (getDialog() != null && getDialog().isShowing()) {
                            pvLoadOtherPast.setVisibility(View.GONE);
                            llEmptyOtherPast.setVisibility(View.VISIBLE);
                            rlvOtherPast.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored so that the dismiss listener and onSaveInstanceState can cancel
                        // this request.
                        disposable = d;
                    }

                    @Override
                    protected void onSuccess(List<OtherClassBean> list) {
                        if (getDialog() != null && getDialog().isShowing()) {
                            // A non-empty list, as judged by checkList, is shown through a new
                            // adapter that also receives classId. Anything else shows the empty
                            // view.
                            if (CommonUtils2.checkList(list)) {
                                pvLoadOtherPast.setVisibility(View.GONE);
                                llEmptyOtherPast.setVisibility(View.GONE);
                                rlvOtherPast.setVisibility(View.VISIBLE);
                                OtherCoursePastAdapter adapter = new OtherCoursePastAdapter(getContext(), list,classId);
                                rlvOtherPast.setAdapter(adapter);
                            }else {
                                pvLoadOtherPast.setVisibility(View.GONE);
                                llEmptyOtherPast.setVisibility(View.VISIBLE);
                                rlvOtherPast.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        // Both conditions must hold: no request is tracked and the loading view is still up. After
        // a successful load, disposable is still set and the loading view is gone, so nothing runs
        // again.
        if (disposable == null && view != null
                && view.findViewById(R.id.pv_load_other_past).getVisibility() == View.VISIBLE) {
            loadData((RecyclerView) view.findViewById(R.id.rlv_other_past));
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The cancel text and the outer root both just dismiss.
        if (i == R.id.tv_cancel_other_past || i == R.id.cl_root_other_past) {
            dismiss();
        }
    }

    /**
     * Zero ids and empty titles are not written. The pending request is disposed here, and
     * onActivityCreated starts a new load after recreation, or onStart when resumed without it.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (studentId!=0) {
            outState.putInt("classStudentId",studentId);
        }
        if (typeId!=0) {
            outState.putInt("classTypeId",typeId);
        }
        if (classId!=0) {
            outState.putInt("classId",classId);
        }
        if (CommonUtils2.checkString(title)) {
            outState.putString("title",title);
        }
        if (disposable!=null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
