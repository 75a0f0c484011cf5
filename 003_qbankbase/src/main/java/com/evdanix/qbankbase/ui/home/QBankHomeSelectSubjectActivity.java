/*
 * Lists the subjects fetched from the server in a screen that slides up from the bottom. Checking
 * one stores its code and name in QbankConfig and closes the screen. Two intent extras control the
 * follow-up: whether the first subject becomes the default when the screen closes with no subject
 * stored yet, and whether QBankHomeActivity is launched after a save. The fetched list is also
 * handed to FilterRepository. The close button and every checkbox end in finish(), and finish() is
 * where the default subject is applied.
 */
package com.evdanix.qbankbase.ui.home;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.core.QbankConfig;
import com.evdanix.qbankbase.core.SubjectConstants;
import com.evdanix.qbankbase.core.SubjectListRequest;
import com.evdanix.qbankbase.bean.ASList;
import com.evdanix.qbankbase.bean.Subject;
import com.evdanix.qbankbase.net.HttpResultObserver;
import com.evdanix.qbankbase.utils.FilterRepository;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 描述 选择课程
 */

public class QBankHomeSelectSubjectActivity extends QbankBaseActivity {

    private RecyclerView recyclerView;
    private ImageView closeIv;
    private ImageView noNetIv;
    private SubjectAdapter subjectAdapter;
    /**
     * Task name read from the intent. When it equals the default, saveSubject also launches the
     * home activity.
     */
    private String subjectAfterTask = SubjectConstants.Defaults.DEFAULT_AFTER_TASK;
    /**
     * Only when this is true does finish() pick the first subject for a user who has none stored.
     */
    private boolean setDefaultEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation, paired with the exit animation applied in finish().
        overridePendingTransition(R.anim.qbank_anim_home_select_subject_enter, R.anim.qbank_anim_home_select_subject_enpty);///////底部弹窗弹出效果
        setContentView(R.layout.activity_qbank_home_select_subject);
        // Must run before loadSubjects, because the request callbacks use the adapter and noNetIv
        // that it creates.
        initImmersionBar();
        loadSubjects();
    }

    private void initImmersionBar() {
        subjectAfterTask = getIntent().getStringExtra("QBANK_SELECT_SUBJECT_AFTER_TASK");
        // A missing or empty extra falls back to the default task, so the home activity is
        // launched after a save unless the caller passes some other value.
        if (TextUtils.isEmpty(subjectAfterTask)) subjectAfterTask = SubjectConstants.Defaults.DEFAULT_AFTER_TASK;
        setDefaultEnable = getIntent().getBooleanExtra("QBANK_SELECT_SUBJECT_SET_DEFAULT_ENABLE", false);
        recyclerView = (RecyclerView) findViewById(R.id.qbank_home_select_subject_rv);
        closeIv = (ImageView) findViewById(R.id.qbank_home_select_subject_close_iv);
        noNetIv = (ImageView) findViewById(R.id.qbank_home_select_subject_no_net_iv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        subjectAdapter = new SubjectAdapter();
        // The 25 is in dp; the decoration converts it to pixels.
        recyclerView.addItemDecoration(new SubjectSpaceDecoration(25));/////item 设置间距为 25dp
        recyclerView.setAdapter(subjectAdapter);
    }

    private void loadSubjects() {
        // bindToLifecycle ends the click subscription along with the activity.
        RxView.clicks(closeIv).compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                QBankHomeSelectSubjectActivity.this.finish();
            }
        });
        HashMap<String, Object> params = new HashMap<>();
        params.put("a", QbankConfig.getConfig().getSkuCode());
        params.put("c", 1);

        // On success the subject list is both displayed and saved through FilterRepository.
        new SubjectListRequest().getSubjectList(QBankHomeSelectSubjectActivity.this, QbankConfig.getConfig().getSkuCode(), 0, 1, new HttpResultObserver<ASList<Subject>>(QBankHomeSelectSubjectActivity.this) {
            @Override
            public void onSuccess(ASList<Subject> result) {
                // A null result leaves the list empty.
                if (result != null) {
                    subjectAdapter.setNewData(result.getAs());
                    FilterRepository.saveSubjects(result.getAs(), QBankHomeSelectSubjectActivity.this);
                }
            }

            @Override
            public void onFailure(int code, String msg, String throwable) {
                super.onFailure(code, msg, throwable);
                // On failure the list stays empty, so finish() finds no first item and sets no
                // default.
                noNetIv.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.qbank_anim_home_select_subject_enpty, R.anim.qbank_anim_home_select_subject_exit);

        // Code 0 means no subject has been stored yet. If the user checked one, saveSubject has
        // already set a nonzero code, so this branch is skipped. Otherwise the first listed
        // subject is saved, but only when the caller enabled defaults.
        if (QbankConfig.getConfig().getSubjectCode() == 0) { //////////首次进入，选择默认课程,这里需要设置默认数据，如果不设置，则默认选择第一个 item
            Subject oneSubject = subjectAdapter.getItem(0);
            if (oneSubject != null && setDefaultEnable) {
                saveSubject(oneSubject.getSubjectCode(), oneSubject.getSubjectName());
            }
        }
    }

    /**
     * 描述 :设置选择课程
     * <p>
     * 包名 :com.evdanix.qbankbase.ui.home
     */

    private void saveSubject(int subjectCode, String subjectName) {
        // The code and name are written together so they always describe the same subject.
        QbankConfig.getConfig().setSubjectCode(subjectCode);
        QbankConfig.getConfig().setSubjectName(subjectName);
        // Comparing against the constant avoids a null problem, although initImmersionBar already
        // replaces an empty value.
        if (SubjectConstants.Defaults.DEFAULT_AFTER_TASK.equals(subjectAfterTask)) {
            startActivity(new Intent(QBankHomeSelectSubjectActivity.this, QBankHomeActivity.class));
        }
    }

    class SubjectAdapter extends BaseQuickAdapter<Subject, BaseViewHolder> {

        public SubjectAdapter() {
            super(R.layout.item_home_select_subject);
        }

        @Override
        protected void convert(BaseViewHolder helper, Subject subject) {
            bindSubjectItem(helper, subject);
        }

        protected void bindSubjectItem(BaseViewHolder helper, final Subject subject) {
            // The listener is cleared before setChecked so that a recycled view's checked state
            // does not trigger the previous item's listener, which would save the wrong subject
            // and close the screen.
            helper.setOnCheckedChangeListener(R.id.qbank_home_select_subject_item_cb, null);
            // A row is checked when its subject code equals the stored code, so at most one row
            // matches.
            helper.setChecked(R.id.qbank_home_select_subject_item_cb, QbankConfig.getConfig().getSubjectCode() == (subject.getSubjectCode()));
            helper.setText(R.id.qbank_home_select_subject_item_cb, subject.getSubjectName());
            // Any change, including unchecking, saves this subject and closes the screen.
            helper.setOnCheckedChangeListener(R.id.qbank_home_select_subject_item_cb, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    saveSubject(subject.getSubjectCode(), subject.getSubjectName());
                    // Rebinding moves the check mark to the newly stored subject before the screen
                    // closes.
                    notifyDataSetChanged();
                    finish();
                }
            });
        }
    }

    /**
     * 描述:选取课程时 的间距装饰类
     */

    class SubjectSpaceDecoration extends RecyclerView.ItemDecoration {

        /**
         * Spacing in dp.
         */
        private int margin;

        public SubjectSpaceDecoration(int margin) {
            this.margin = margin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Gives a top gap to every item except the first, and a bottom gap to the last. With
            // three items and 25 dp: item 0 gets top 0, item 1 gets top 25 dp, item 2 gets top 25
            // dp and bottom 25 dp. A single item is only position 0, so it gets no bottom gap.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = 0;
            } else if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.top = ScreenUtil.dip2px(QBankHomeSelectSubjectActivity.this, margin);
                outRect.bottom = ScreenUtil.dip2px(QBankHomeSelectSubjectActivity.this, margin);
            } else {
                outRect.top = ScreenUtil.dip2px(QBankHomeSelectSubjectActivity.this, margin);
            }
        }

    }
}
