/*
 * Lets the user create, edit or delete one training-experience entry of a resume.
 * initDataBeforeView reads an existing entry from the "date" intent extra and decides whether it
 * is editable; findView, initView, initListener and initDataAfterView then bind views, lock fields
 * for read-only entries and fill them. Month pickers for the start and end report back through
 * getDialogDate using ids 16145 and 16146, and saveDate validates a bean built from the fields by
 * getNewDate before handing it to the presenter. hideWait with no message finishes the screen and
 * posts a refresh event, while back navigation goes through isLeave, which asks before discarding
 * unsaved changes.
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

import androidx.annotation.Nullable;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.WheelDialogCallBack;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

import unnamed.BaseView;
import unnamed.CommonUtils2;
import unnamed.DateTimeUtils;
import unnamed.EmojiInputFilter;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.FinishClassUtils;
import unnamed.OnViewClickListener2;
import unnamed.RecruitPickerDialogs;
import unnamed.RefreshEvent;
import unnamed.ResumePresenter;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

public class ResumeTrainActivity extends DActivity implements BaseView, WheelDialogCallBack {
    private TitleView titleView;
    private EditText contentEt;
    private EditText nameEt;
    private EditText organEt;
    private TextView contentNumTv;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private View saveView;
    /**
     * Shared limit for the live character counter and the save-time content check.
     */
    private final int maxContentLength = 1500;
    /**
     * True for a new entry; for an existing one it is true only when its mark is 0, and false
     * disables every edit and hides saving.
     */
    private boolean editable = true;
    /**
     * Null means a new entry is being created; non-null means editing, which also enables the
     * delete icon and supplies ids to getNewDate.
     */
    private ResumeTrainExperienceBean trainBean;
    ResumePresenter presenter;
    /**
     * Created lazily on the first showWait and reused afterwards.
     */
    private ProgressDialog progressDialog;

    /**
     * The text is expected as "yyyy-MM", so "2020-05" splits into "2020" and "05" to preselect the
     * picker; an empty field opens it with no preselection, and defaultId comes back to
     * getDialogDate to tell the two fields apart.
     */
    private void clickTime(TextView timeTv, String title, int defaultId) {
        String startTime = timeTv.getText().toString();
        if (CommonUtils2.checkString(startTime)) {
            String[] dates = startTime.split("-");
            RecruitPickerDialogs.getInstance().showTimeNowDialog(this, dates[0], dates[1], title, defaultId, this);
        } else {
            RecruitPickerDialogs.getInstance().showTimeNowDialog(this, null, null, title, defaultId, this);
        }
    }

    @Override
    public void showWait(String msg) {
        // The title is set only when the dialog is first built, so a message passed to a later
        // call is not shown.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            if (CommonUtils2.checkString(msg)) {
                progressDialog.setTitleTv(msg);
            } else {
                progressDialog.setTitleTv("保存中...");
            }
        }
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideWait(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A non-empty message is only toasted and the screen stays open; an empty or null one
        // closes the screen and posts RefreshEvent(4).
        if (CommonUtils2.checkString(msg)) {
            ToastUtils.showCenterMessage(msg);
        } else {
            finish();
            EventBusHelper.post(new RefreshEvent(4));
        }
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        contentEt = (EditText) FBIA(R.id.et_train_content);
        nameEt = (EditText) FBIA(R.id.et_train_name);
        organEt = (EditText) FBIA(R.id.et_train_institution);
        titleView = (TitleView) FBIA(R.id.title_view);
        contentNumTv = (TextView) FBIA(R.id.tv_content_num);
        startTimeTv = (TextView) FBIA(R.id.tv_train_time_left);
        endTimeTv = (TextView) FBIA(R.id.tv_train_time_right);
        saveView = FBIA(R.id.tv_save);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_train;
    }

    @Override
    public void initDataAfterView() {
        // Dates are shown in the same "yyyy-MM" form that clickTime splits and getNewDate parses.
        if (trainBean != null) {
            startTimeTv.setText(DateTimeUtils.getFormatDate(trainBean.getStartDate(), "yyyy-MM"));
            endTimeTv.setText(DateTimeUtils.getFormatDate(trainBean.getEndDate(), "yyyy-MM"));
            if (CommonUtils2.checkString(trainBean.getTitle())) {
                nameEt.setText(trainBean.getTitle());
            }
            if (CommonUtils2.checkString(trainBean.getOrgan())) {
                organEt.setText(trainBean.getOrgan());
            }
            // Stored content holds line breaks in the form produced by replaceNToBr in getNewDate,
            // so they are turned back into newlines before editing.
            String content = FinishClassUtils.replaceBrToN(trainBean.getContent());
            if (CommonUtils2.checkString(content)) {
                contentEt.setText(content);
                contentNumTv.setText(content.length() + "/" + maxContentLength);
                // Skips the zero counter below, which applies to new entries and entries without
                // content.
                return;
            }
        }
        contentNumTv.setText("0/" + maxContentLength);
    }

    @Override
    public void initDataBeforeView() {
        // RecruitPickerDialogs.resetIndex runs before any picker can be opened from this screen.
        presenter = new ResumePresenter<>(this, 5);
        RecruitPickerDialogs.resetIndex();
        Intent intent = getIntent();
        trainBean = (ResumeTrainExperienceBean) intent.getSerializableExtra("date");
        if (trainBean != null) {
            // Any mark other than 0 makes the entry read-only.
            editable = trainBean.getMark() == 0;
        }
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(startTimeTv, this);
        ViewClickUtils.setOnClickListener(endTimeTv, this);
        ViewClickUtils.setOnClickListener(saveView, this);
        contentEt.setFilters(new InputFilter[]{new EmojiInputFilter()});
        nameEt.setFilters(new InputFilter[]{new EmojiInputFilter()});
        organEt.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // Lets the multi-line content field scroll inside a scrolling parent; see touchListener.
        contentEt.setOnTouchListener(touchListener);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                if (content != null) {
                    int length = content.length();
                    // Typing past the limit is not blocked; the counter turns red instead, e.g.
                    // 1501 characters show a red "1501" and a grey "/1500", and saveDate rejects
                    // the save.
                    if (length > maxContentLength) {
                        contentNumTv.setText(Html.fromHtml("<font color='#F85959'>" + length + "</font><font color='#cccccc'>/" + maxContentLength + "</font>"));
                    } else {
                        contentNumTv.setText(length + "/" + maxContentLength);
                    }
                } else {
                    contentNumTv.setText("0/" + maxContentLength);
                }
            }
        });
        // The fields are unfocusable when read-only (see initView), so these listeners send taps
        // to onClick, which explains why they cannot be edited.
        if (!editable) {
            ViewClickUtils.setOnClickListener(contentEt, this);
            ViewClickUtils.setOnClickListener(organEt, this);
            ViewClickUtils.setOnClickListener(nameEt, this);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View v) {
                isLeave();
            }
        }).setMiddleTv(getString(R.string.resume_train), 18, R.color.cl_333333);
        // Deleting is offered only for an existing entry; confirming with the right button passes
        // that entry to presenter.delDate.
        if (trainBean != null) {
            titleView.setRightImageView(R.drawable.recruit_v3_0_mynews_del, 19, 19, new TitleView.TitleClickCallback() {
                @Override
                public void onClick(View v) {
                    TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                            .setTitleTv(getString(R.string.resume_del_tip))
                            .setActionLeftTv(getString(R.string.resume_del_left))
                            .setActionRightTv(getString(R.string.resume_del_right))
                            .setOnRightClickListener(new OnViewClickListener2() {
                                @Override
                                public void onClick(View v) {
                                    presenter.delDate(trainBean);
                                }
                            })
                            .show(getSupportFragmentManager(), null);
                }
            });
        }
        if (!editable) {
            nameEt.setFocusable(false);
            contentEt.setFocusable(false);
            organEt.setFocusable(false);
            saveView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Runs before the editable check, so even a rejected tap hides the keyboard and drops
        // field focus.
        removeFocus();
        // Every click is rejected for read-only entries, including on the text fields registered
        // in initListener.
        if (!editable) {
            ToastUtils.showCenterMessage("导入的培训经历不支持编辑");
            return;
        }
        if (id == R.id.tv_train_time_left) {
            clickTime(startTimeTv, "培训时间-起", 16145);
        } else if (id == R.id.tv_train_time_right) {
            clickTime(endTimeTv, "培训时间-止", 16146);
        } else if (id == R.id.tv_save) {
            saveDate();
        }
    }

    // 16145: start time picker, 16146: end time picker
    @Override
    public void getDialogDate(@Nullable String date, int id) {
        switch (id) {
            case 16145:
                // An empty or null date clears the field, which editDate and saveDate then treat
                // as unset.
                if (CommonUtils2.checkString(date)) {
                    startTimeTv.setText(date);
                } else {
                    startTimeTv.setText("");
                }
                break;
            case 16146:
                if (CommonUtils2.checkString(date)) {
                    endTimeTv.setText(date);
                } else {
                    endTimeTv.setText("");
                }
                break;
            // Other ids are ignored.
            default:
        }
    }

    private void saveDate() {
        // Built before validation because the order and length checks read its parsed dates and
        // trimmed texts.
        ResumeTrainExperienceBean newDate = getNewDate();
        String startDate = startTimeTv.getText().toString();
        if (!CommonUtils2.checkString(startDate)) {
            ToastUtils.showCenterMessage("请选择培训开始时间");
            return;
        }
        String endDate = endTimeTv.getText().toString();
        if (!CommonUtils2.checkString(endDate)) {
            ToastUtils.showCenterMessage("请选择培训结束时间");
            return;
        }
        // Only reached once both fields are filled; equal months pass, so "2020-05" to "2020-05"
        // is accepted.
        if (newDate.getStartDate() > newDate.getEndDate()) {
            ToastUtils.showCenterMessage("结束时间需晚于开始时间");
            return;
        }
        String title = newDate.getTitle();
        if (CommonUtils2.checkString(title)) {
            // Lengths are measured after trimming, so surrounding spaces do not count toward the
            // 20-character name limit or the 30-character institution limit.
            if (title.length() > 20) {
                ToastUtils.showCenterMessage("培训名称不能超过20个字");
                return;
            }
        } else {
            ToastUtils.showCenterMessage("请输培训名称");
            return;
        }
        String organ = newDate.getOrgan();
        if (CommonUtils2.checkString(organ)) {
            if (organ.length() > 30) {
                ToastUtils.showCenterMessage("培训机构不能超过30个字");
                return;
            }
        } else {
            ToastUtils.showCenterMessage("请输培训机构");
            return;
        }
        String content = newDate.getContent();
        // Content is optional, and its length is measured on the text after replaceNToBr, not on
        // the raw field.
        if (CommonUtils2.checkString(content)) {
            if (content.length() > maxContentLength) {
                ToastUtils.showCenterMessage("培训内容最多输入" + maxContentLength + "字");
                return;
            }
        }
        presenter.saveDate(newDate);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled; consuming it when isLeave shows the
        // dialog keeps the activity open while the user decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns false when a confirmation dialog was shown and true when the screen was finished;
     * read-only entries always finish at once.
     */
    private boolean isLeave() {
        if (editable) {
            // && binds tighter than ||: an existing entry is dirty when a fresh bean differs from
            // it by isSame, and a new entry is dirty when any field has text.
            if (trainBean != null && !trainBean.isSame(getNewDate()) || trainBean == null && editDate()) {
                TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                        .setTitleTv(getString(R.string.resume_leave_tip))
                        .setActionLeftTv(getString(R.string.resume_leave_left))
                        .setActionRightTv(getString(R.string.resume_leave_right))
                        .setOnLeftClickListener(new OnViewClickListener2() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setOnRightClickListener(new OnViewClickListener2() {
                            @Override
                            public void onClick(View v) {
                                saveDate();
                            }
                        })
                        .show(getSupportFragmentManager(), null);
                return false;
            }
        }
        finish();
        return true;
    }

    /**
     * True as soon as any of the five fields has text, so a new entry with only one filled field
     * still triggers the leave prompt.
     */
    private boolean editDate() {
        if (CommonUtils2.checkString(startTimeTv.getText().toString())) {
            return true;
        }
        if (CommonUtils2.checkString(endTimeTv.getText().toString())) {
            return true;
        }
        if (CommonUtils2.checkString(nameEt.getText().toString())) {
            return true;
        }
        if (CommonUtils2.checkString(organEt.getText().toString())) {
            return true;
        }
        if (CommonUtils2.checkString(contentEt.getText().toString())) {
            return true;
        }
        return false;
    }

    private ResumeTrainExperienceBean getNewDate() {
        // Copies ids, type, mark, class id, user id and check state from the existing entry, or
        // uses zeros, false and the current user id for a new one, so saving updates the same
        // record.
        ResumeTrainExperienceBean bean = new ResumeTrainExperienceBean();
        bean.setId(trainBean == null ? 0 : trainBean.getId());
        bean.setType(trainBean == null ? 0 : trainBean.getType());
        bean.setMark(trainBean == null ? 0 : trainBean.getMark());
        bean.setClassId(trainBean == null ? 0 : trainBean.getClassId());
        bean.setUserId(trainBean == null ? (int) UserInfoHelper.getUserId() : trainBean.getUserId());
        bean.setCheck(trainBean == null ? false : trainBean.getCheck());
        String startDate = startTimeTv.getText().toString();
        // Unset dates are left at the bean's default rather than parsed.
        if (CommonUtils2.checkString(startDate)) {
            bean.setStartDate(DateTimeUtils.date2Long(startDate, "yyyy-MM"));
        }
        String endDate = endTimeTv.getText().toString();
        if (CommonUtils2.checkString(endDate)) {
            bean.setEndDate(DateTimeUtils.date2Long(endDate, "yyyy-MM"));
        }
        bean.setTitle(nameEt.getText().toString().trim());
        bean.setOrgan(organEt.getText().toString().trim());
        // Newlines are converted for storage, the reverse of initDataAfterView.
        bean.setContent(FinishClassUtils.replaceNToBr(contentEt.getText().toString().trim()));
        return bean;
    }

    /**
     * Clears focus from all three fields and puts the cursor back at the start of each non-empty
     * one before hiding the keyboard.
     */
    private void removeFocus() {
        contentEt.clearFocus();
        nameEt.clearFocus();
        organEt.clearFocus();
        if (CommonUtils2.checkString(nameEt.getText().toString())) {
            nameEt.setSelection(0);
        }
        if (CommonUtils2.checkString(organEt.getText().toString())) {
            organEt.setSelection(0);
        }
        if (CommonUtils2.checkString(contentEt.getText().toString())) {
            contentEt.setSelection(0);
        }
        CommonUtils2.hideKeyboard(this);
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While a finger is down or moving on the content field the parent may not steal the
            // gesture; on lift it may again, and returning false lets the EditText still handle
            // the event itself.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };
}
