/*
 * Shows a list of subjects fetched for the cached SKU and stores the one the user checks as the
 * current subject in the shared VersionCache. On success the request result replaces the adapter
 * data and is also passed to AnswerActionHelper.saveSubjects; on failure a no-network image is
 * shown. Checking a row writes that subject's code and name to VersionCache, starts
 * QbankHomeActivity when the after-task is HOME, redraws and closes. On closing while the cached
 * subject code is still 0, the first row is selected the same way, but only when the caller passed
 * the set-default extra.
 */
package com.evdanix.qbankbase.ui.home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.qbank.ui.home.QbankHomeActivity;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.config.QbankConfig;
import com.evdanix.qbankbase.data.QbankSubjectRequest;
import com.evdanix.qbankbase.cache.VersionCache;
import com.evdanix.qbankbase.bean.ASList;
import com.evdanix.qbankbase.bean.Subject;
import com.evdanix.qbankbase.net.QbankResultObserver;
import com.evdanix.qbankbase.utils.AnswerActionHelper;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class QBankHomeSelectSubjectActivity extends QbankBaseActivity {
    private RecyclerView recyclerView;
    private ImageView closeImage;
    private ImageView noNetImage;
    /**
     * Decides what happens after a subject is picked: selectSubject starts the home activity only
     * when this equals HOME, and any other value just updates the cache.
     */
    private String afterTaskSubject = QbankConfig.AfterTask.HOME;
    /**
     * Lets finish pick the first subject when none is cached; it stays false unless the launching
     * intent sets the extra.
     */
    private boolean setDefaultEnabled = false;
    private SubjectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the reversed transition in finish, so opening and closing use the same pair
        // of animations.
        overridePendingTransition(R.anim.qbank_anim_home_select_subject_enter, R.anim.qbank_anim_home_select_subject_enpty);
        setContentView(R.layout.activity_qbank_home_select_subject);
        initViews();
        bindEvents();
    }

    private void initViews() {
        // A missing or empty extra falls back to HOME, so a selection leads to the home screen
        // unless the caller names another task.
        afterTaskSubject = getIntent().getStringExtra("QBANK_SELECT_SUBJECT_AFTER_TASK");
        if (TextUtils.isEmpty(afterTaskSubject))
            afterTaskSubject = QbankConfig.AfterTask.HOME;
        setDefaultEnabled = getIntent().getBooleanExtra("QBANK_SELECT_SUBJECT_SET_DEFAULT_ENABLE", false);
        recyclerView = findViewById(R.id.qbank_home_select_subject_rv);
        closeImage = findViewById(R.id.qbank_home_select_subject_close_iv);
        noNetImage = findViewById(R.id.qbank_home_select_subject_no_net_iv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SubjectAdapter();
        // The value is in dp; the decoration converts it to pixels for each item.
        recyclerView.addItemDecoration(new SpacingItemDecoration(25));
        recyclerView.setAdapter(adapter);
    }

    private void bindEvents() {
        RxView.clicks(closeImage)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        finish();
                    }
                });

        HashMap<String, Object> params = new HashMap<>();
        params.put("a", VersionCache.getInstance().getSkuCode());
        params.put("c", 1);
        // The subject list arrives through QbankResultObserver; 0 and 1 are passed as they stand.
        new QbankSubjectRequest().requestSubjects(this, VersionCache.getInstance().getSkuCode(), 0, 1, new QbankResultObserver<ASList<Subject>>(this) {
            @Override
            public void onSuccess(ASList<Subject> subjectList) {
                // A null result leaves the adapter empty, so finish then finds no first item to
                // fall back to.
                if (subjectList != null) {
                    adapter.setNewData(subjectList.getAs());
                    AnswerActionHelper.saveSubjects(subjectList.getAs(), QBankHomeSelectSubjectActivity.this);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg, String errUrl) {
                super.onFailure(errCode, errMsg, errUrl);
                // Base failure handling runs first, then the no-network image is shown over the
                // empty list.
                noNetImage.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing uses these animations instead of the default
        // ones.
        overridePendingTransition(R.anim.qbank_anim_home_select_subject_enpty, R.anim.qbank_anim_home_select_subject_exit);

        // No subject chosen yet: fall back to the first one if allowed
        if (VersionCache.getInstance().getSubjectCode() == 0) {
            // BaseQuickAdapter.getItem gives null for an out-of-range position, so an unloaded
            // list skips the default selection.
            Subject subject = adapter.getItem(0);
            if (subject != null) {
                // The default goes through selectSubject, so with HOME the home activity is
                // started even while this screen closes.
                if (setDefaultEnabled)
                    selectSubject(subject.getSubjectCode(), subject.getSubjectName());
            }
        }
    }

    /**
     * Spaces rows vertically: the first row sits flush at the top, every other row gets the
     * spacing above, and the last row also gets it below.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = 0;
            } else if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.top = ScreenUtil.dip2px(QBankHomeSelectSubjectActivity.this, spacing);
                outRect.bottom = ScreenUtil.dip2px(QBankHomeSelectSubjectActivity.this, spacing);
            } else {
                outRect.top = ScreenUtil.dip2px(QBankHomeSelectSubjectActivity.this, spacing);
            }
        }
    }

    class SubjectAdapter extends BaseQuickAdapter<Subject, BaseViewHolder> {

        public SubjectAdapter() {
            super(R.layout.item_home_select_subject);
        }

        @Override
        protected void convert(BaseViewHolder holder, Subject item) {
            bindSubjectItem(holder, item);
        }

        protected void bindSubjectItem(BaseViewHolder holder, Subject item) {
            // Removing the listener before setChecked keeps a recycled row's old listener from
            // firing on the programmatic change, which would select a subject and close the screen
            // during binding.
            holder.setOnCheckedChangeListener(R.id.qbank_home_select_subject_item_cb, null);
            // A row is checked when its code equals the cached subject code.
            holder.setChecked(R.id.qbank_home_select_subject_item_cb, VersionCache.getInstance().getSubjectCode() == item.getSubjectCode());
            holder.setText(R.id.qbank_home_select_subject_item_cb, item.getSubjectName());
            holder.setOnCheckedChangeListener(R.id.qbank_home_select_subject_item_cb, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Runs on both check and uncheck because isChecked is ignored, so tapping the
                    // already checked row selects it again.
                    selectSubject(item.getSubjectCode(), item.getSubjectName());
                    // Redraws so each row's check state is recomputed from the code just cached
                    // before the screen closes.
                    SubjectAdapter.this.notifyDataSetChanged();
                    finish();
                }
            });
        }
    }

    /**
     * Writes the shared code and name that bindSubjectItem and finish read; the activity start
     * below depends only on afterTaskSubject.
     */
    private void selectSubject(int code, String name) {
        VersionCache.getInstance().setSubjectCode(code);
        VersionCache.getInstance().setSubjectName(name);

        if (QbankConfig.AfterTask.HOME.equals(afterTaskSubject)) {
            Intent intent = new Intent(QBankHomeSelectSubjectActivity.this, QbankHomeActivity.class);
            startActivity(intent);
        }
    }

}
