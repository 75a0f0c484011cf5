/*
 * Edits a resume's self-introduction in an EditText with a live character count against a 500
 * limit. Existing content comes from the intent extra "date" with its breaks converted for
 * editing, and getNewDate converts them back. saveDate then validates the text and passes it to
 * ResumePresenter, whose results come back through showWait and hideWait. When hideWait receives
 * no message text, the screen closes and posts RefreshEvent(6). Back presses and the title back
 * icon go through isLeave, which asks before changes are discarded, and a delete icon is offered
 * only when existing content was passed in.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

import unnamed.BaseView;
import unnamed.CommonUtils2;
import unnamed.EmojiInputFilter;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.FinishClassUtils;
import unnamed.OnViewClickListener2;
import unnamed.RefreshEvent;
import unnamed.ResumePresenter;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

/**
 * ================================================
 * description:简历模块自我评价
 * <p>
 * ================================================
 */


public class ResumeSelfActivity extends DActivity implements BaseView {

    private TitleView titleView;
    private EditText contentEdit;
    private TextView countText;

    private View saveView;
    private ResumeIntroduceBean introduce;
    private ResumePresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * Upper bound used by the counter colouring and by saveDate. The "/500" literals in
     * initDataAfterView repeat it, so both must change together.
     */
    private final int maxLength = 500;
    //自我评价类型id
    private int resumeId;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_self;
    }

    @Override
    public void findView(View contentview, Bundle savedInstanceState) {
        contentEdit = (EditText) FBIA(R.id.et_self_content);
        titleView = (TitleView) FBIA(R.id.title_view);
        saveView = FBIA(R.id.tv_save);
        countText = (TextView) FBIA(R.id.tv_content_num);

    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumePresenter<>(this, 7);

        Intent intent = getIntent();
        introduce = (ResumeIntroduceBean) intent.getSerializableExtra("date");
        // A missing extra gives 0; it becomes the id of the new bean only when no introduction was
        // passed.
        resumeId = intent.getIntExtra("resumeId", 0);
    }

    @Override
    public void initDataAfterView() {
        // Stored content goes through replaceBrToN so the EditText shows line breaks, and the
        // counter uses the converted length; for example 120 characters give "120/500".
        if (introduce != null && CommonUtils2.checkString(introduce.getContent())) {
            String content = FinishClassUtils.replaceBrToN(introduce.getContent());
            contentEdit.setText(content);
            countText.setText(content.length() + "/500");

        } else {
            countText.setText("0/500");
        }
    }

    @Override
    public void initView(View contentview, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black
                , new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View view) {
                        isLeave();
                    }
                }).setMiddleTv(getString(R.string.resume_self), 18, R.color.cl_333333);
        // Delete is offered only for existing content, and it removes the record as passed in, not
        // the edited text.
        if (introduce != null) {
            titleView.setRightImageView(R.drawable.recruit_v3_0_mynews_del, 19, 19, new TitleView.TitleClickCallback() {
                @Override
                public void onClick(View view) {
                    TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                            .setTitleTv(getString(R.string.resume_del_tip))
                            .setActionLeftTv(getString(R.string.resume_del_left)).setActionRightTv(getString(R.string.resume_del_right))
                            .setOnRightClickListener(new OnViewClickListener2() {
                                @Override
                                public void onClick(View view) {
                                    presenter.delDate(introduce);
                                }
                            }).show(getSupportFragmentManager(), null);

                }
            });
        }

    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(saveView, this);
        // setFilters replaces any filters already on the field, leaving only the emoji filter.
        contentEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        contentEdit.setOnTouchListener(touchListener);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter changes format past the limit. For example, 520 characters show
                // "520" in #F85959 followed by "/500" in #cccccc, while at 500 or fewer the plain
                // "len/500" form is used.
                String content = s.toString();
                if (content != null) {
                    int len = content.length();
                    if (len > maxLength) {
                        countText.setText(Html.fromHtml("<font color='#F85959'>" + len +
                                "</font><font color='#cccccc'>/" + maxLength + "</font>"));
                    } else {
                        countText.setText(len + "/" + maxLength);
                    }
                } else {
                    countText.setText("0/" + maxLength);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Focus and keyboard are dropped on every click, before the id is checked.
        removeFocus();
        if (id == R.id.tv_save) {
            saveDate();
        }
    }

    /**
     * The parent is kept from intercepting down and move events so that drags inside the EditText
     * reach it, and interception is allowed again on up. Returning false keeps the EditText's
     * normal touch handling.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };

    @Override
    public void showWait(String text) {
        // The dialog and its title are created only once, so a later text does not change the
        // title; an empty text gives "保存中...".
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            if (CommonUtils2.checkString(text)) {
                progressDialog.setTitleTv(text);
            } else {
                progressDialog.setTitleTv("保存中...");
            }
        }
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideWait(String text) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Text that passes checkString is toasted and the screen stays open. Otherwise the screen
        // finishes and RefreshEvent(6) is posted.
        if (CommonUtils2.checkString(text)) {
            ToastUtils.showCenterMessage(text);
        } else {
            finish();
            EventBusHelper.post(new RefreshEvent(6));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled. It is consumed while isLeave shows its dialog,
        // and not consumed when isLeave has already finished the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void removeFocus() {
        contentEdit.clearFocus();
        // The cursor moves to position 0 only when the field has text.
        if (CommonUtils2.checkString(contentEdit.getText().toString())) {
            contentEdit.setSelection(0);
        }
        CommonUtils2.hideKeyboard(this);
    }

    /**
     * Used only when no original introduction exists, so any text at all counts as unsaved input.
     */
    private boolean editDate() {
        if (CommonUtils2.checkString(contentEdit.getText().toString())) return true;
        return false;
    }

    /**
     * The id falls back to resumeId when there is no original, and the type to 0. The text is
     * trimmed and then converted with replaceNToBr, the reverse of the load step, so leading or
     * trailing whitespace does not change the content.
     */
    private ResumeIntroduceBean getNewDate() {
        ResumeIntroduceBean date = new ResumeIntroduceBean();
        date.setId(introduce == null ? resumeId : introduce.getId());
        date.setType(introduce == null ? 0 : introduce.getType());
        String contentText = contentEdit.getText().toString().trim();
        String replaceN = FinishClassUtils.replaceNToBr(contentText);
        date.setContent(replaceN);
        return date;
    }

    /**
     * Shows the leave dialog and returns false when the on-screen bean differs from the original
     * per isSame, or, with no original, when any text was typed. The left button discards and the
     * right button saves; otherwise it finishes at once and returns true.
     */
    private boolean isLeave() {
        if ((introduce != null && !introduce.isSame(getNewDate()))
                || (introduce == null && editDate())) {
            TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                    .setTitleTv(getString(R.string.resume_leave_tip))
                    .setActionLeftTv(getString(R.string.resume_leave_left)).setActionRightTv(getString(R.string.resume_leave_right))
                    .setOnLeftClickListener(new OnViewClickListener2() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    })
                    .setOnRightClickListener(new OnViewClickListener2() {
                        @Override
                        public void onClick(View view) {
                            saveDate();
                        }
                    })
                    .show(getSupportFragmentManager(), null);
            return false;
        }
        finish();
        return true;
    }

    private void saveDate() {
        ResumeIntroduceBean newDate = getNewDate();
        String content = newDate.getContent();
        // Empty text after trimming is rejected. The length is measured on the converted content
        // from getNewDate, not on the raw field text the counter shows.
        if (!CommonUtils2.checkString(content)) {
            ToastUtils.showCenterMessage("请输入个人介绍");
            return;
        }
        if (content.length() > maxLength) {
            ToastUtils.showCenterMessage("个人介绍最多输入" + maxLength + "字");
            return;
        }

        presenter.saveDate(newDate);

    }
}
