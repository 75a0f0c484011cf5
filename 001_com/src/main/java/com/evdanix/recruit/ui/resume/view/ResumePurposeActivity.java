/*
 * Edits the job-intention part of a resume: desired position, region and salary, each picked in a
 * dialog and shown in a TextView. The original data comes from the intent extra "date" when
 * "wherefrom" is "resume"; otherwise it is fetched from the network. initDataAfterView copies it
 * into the three fields and jobIds, and getDialogDate writes picker results back. getNewDate
 * rebuilds a bean from the visible texts, and saveDate validates it and hands it to
 * ResumePresenter, which reports back through showWait and hideWait. Back presses and the title
 * back icon both go through isLeave, which asks before changes are discarded.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.WheelDialogCallBack;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.entity.ResumeJobIntensionBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

import unnamed.BaseView;
import unnamed.CommonUtils2;
import unnamed.DictionaryCache;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.JobRepository;
import unnamed.OnViewClickListener2;
import unnamed.RecruitPickerDialogs;
import unnamed.RefreshEvent;
import unnamed.ResumePresenter;
import unnamed.ToastUtils;
import unnamed.ApiUrls;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

/**
 * ================================================
 * description:简历模块求职意向
 * <p>
 * ================================================
 */


public class ResumePurposeActivity extends DActivity implements BaseView, WheelDialogCallBack {


    private TextView jobText;
    private TextView cityText;
    private TextView moneyText;
    private View replaceCityView;
    private View replaceMoneyView;
    private View replaceJobView;
    private TitleView titleView;
    private TextView saveText;
    private View tipView;
    ResumePresenter presenter;

    /**
     * Category id at index 0 and station id at index 1. Both stay 0 until loaded data or the job
     * picker fills them, and getNewDate copies them only when the job text is non-empty.
     */
    private int[] jobIds = {0, 0};//id ：一级二级
    private ProgressDialog progressDialog;
    /**
     * True only when the "wherefrom" extra equals "resume". It decides whether data is fetched,
     * whether the tip and delete icon show, which save label is used and whether a RefreshEvent is
     * posted.
     */
    private boolean fromResume;
    //修改的原始数据
    private ResumeJobIntensionBean intension;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_purpose;
    }

    @Override
    public void findView(View contentview, Bundle savedInstanceState) {
        jobText = (TextView) FBIA(R.id.tv_purpose_job_content);
        cityText = (TextView) FBIA(R.id.tv_purpose_city_content);
        moneyText = (TextView) FBIA(R.id.tv_purpose_money_content);
        replaceJobView = FBIA(R.id.v_replace_job);
        replaceCityView = FBIA(R.id.v_replace_city);
        replaceMoneyView = FBIA(R.id.v_replace_money);
        titleView = FBIA(R.id.title_view);
        saveText = FBIA(R.id.tv_save);
        tipView = FBIA(R.id.tv_recruit_tip);
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumePresenter<>(this, 2);

        RecruitPickerDialogs.resetIndex();
        Intent intent = getIntent();
        // Null when the extra is missing. isLeave then falls back to editDate instead of isSame,
        // and no delete icon is added.
        intension = (ResumeJobIntensionBean) intent.getSerializableExtra("date");
        String wheresfomr = intent.getStringExtra("wherefrom");
        // The checkString guard runs before equals; any other value, or no extra at all, leaves
        // fromResume false.
        if (CommonUtils2.checkString(wheresfomr) && wheresfomr.equals("resume")) {
            fromResume = true;
        }
        // Outside the resume flow the record is loaded from the server, and a non-null response
        // replaces whatever the intent supplied.
        if (!fromResume)
            getResumePurposeByNet();
    }

    /**
     * Calls getResumeInfo with the current user id and 2. A non-null result replaces intension and
     * reruns initDataAfterView to refill the fields; errors get only BaseObserver's default
     * handling and leave the fields unchanged.
     */
    public void getResumePurposeByNet() {
        ServiceGenerator.getCustomService(ApiUrls.apiURL(), RestRecruitApi.class)
                .getResumeInfo(UserInfoHelper.getUserId(), 2)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ResumeJobIntensionBean>() {
                    @Override
                    protected void onSuccess(ResumeJobIntensionBean resumeJobIntensionBean) {
                        if (resumeJobIntensionBean != null) {
                            intension = resumeJobIntensionBean;
                            initDataAfterView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }
                });
    }

    @Override
    public void initDataAfterView() {
        // With no data the fields are left as they are.
        if (intension == null) {
            return;
        }
        // The job text is filled only when both ids are non-zero. JobRepository returns a name
        // pair for them, and index 1 is shown, which is the same part the job picker result shows.
        if (intension.getCateId() != 0 && intension.getSationId() != 0) {
            String[] date = JobRepository.getInstance().getDateById(intension.getCateId(), intension.getSationId());
            jobIds[0] = intension.getCateId();
            jobIds[1] = intension.getSationId();
            if (date != null)
                jobText.setText(date[1]);
        }
        // Province and city are joined with one space; for example province P and city C give "P
        // C", the format getNewDate later splits on a space.
        if (CommonUtils2.checkString(intension.getProvince()) && CommonUtils2.checkString(intension.getCity()))
            cityText.setText(intension.getProvince() + " " + intension.getCity());
        // The stored salary value is turned into display text through the 12034 dictionary, and
        // getNewDate maps that text back with the same code.
        moneyText.setText(DictionaryCache.getInstance().getDate(intension.getSalary(), 12034));
    }

    @Override
    public void initView(View contentview, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View view) {
                isLeave();
            }
        }).setMiddleTv(getString(R.string.resume_purpose), 18, R.color.cl_333333);
        // Relies on fromResume and intension set in initDataBeforeView. In the resume flow the tip
        // is hidden, the button reads "保存", and a delete icon appears only for existing data;
        // otherwise the tip shows and the button reads "提交".
        if (fromResume) {
            tipView.setVisibility(View.GONE);
            if (intension != null) {
                titleView.setRightImageView(R.drawable.recruit_v3_0_mynews_del, 19, 19, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View view) {
                        TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                                .setTitleTv(getString(R.string.resume_del_tip))
                                .setActionLeftTv(getString(R.string.resume_del_left)).setActionRightTv(getString(R.string.resume_del_right))
                                .setOnRightClickListener(new OnViewClickListener2() {
                                    @Override
                                    public void onClick(View view) {
                                        // Deletes the record as it was loaded, not the edited
                                        // fields.
                                        presenter.delDate(intension);
                                    }
                                }).show(getSupportFragmentManager(), null);

                    }
                });
            }
            saveText.setText("保存");
        } else {
            tipView.setVisibility(View.VISIBLE);
            saveText.setText("提交");
        }
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(replaceCityView, this);
        ViewClickUtils.setOnClickListener(replaceMoneyView, this);
        ViewClickUtils.setOnClickListener(saveText, this);
        ViewClickUtils.setOnClickListener(replaceJobView, this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each picker receives the text currently shown and this activity as the callback that
        // later gets getDialogDate.
        if (id == R.id.v_replace_city) {
            String cityDate = cityText.getText().toString();
            RecruitPickerDialogs.getInstance().showCityDialog(this, cityDate, this);
        } else if (id == R.id.v_replace_job) {
            // The job picker also receives jobIds, the current category and station ids.
            RecruitPickerDialogs.getInstance().showJobDialog(this, jobIds
                    , this, jobText.getText().toString());
        } else if (id == R.id.v_replace_money) {
            String moneyDate = moneyText.getText().toString();
            RecruitPickerDialogs.getInstance().showMoneyDialog(this, moneyDate, this);
        } else if (id == R.id.tv_save) {
            saveDate();
        }
    }

    /**
     * type picks the field to change: 12048 sets the region, 12034 the salary and 12051 the job.
     * An empty or null result clears that field, and any other type is ignored.
     */
    @Override
    public void getDialogDate(@Nullable String date, int type) {
        switch (type) {
            case 12048:
                if (CommonUtils2.checkString(date)) {
                    cityText.setText(date);
                } else {
                    cityText.setText("");
                }
                break;
            case 12034:
                if (CommonUtils2.checkString(date)) {
                    moneyText.setText(date);
                } else {
                    moneyText.setText("");
                }
                break;
            case 12051:
                if (CommonUtils2.checkString(date)) {
                    // The job result holds two parts joined by "-". For example "A-B" looks up the
                    // id pair for A and B in JobRepository, replaces jobIds with it, and shows
                    // "B".
                    String[] strings = date.split("-");
                    jobIds = JobRepository.getInstance().getId(strings[0], strings[1]);
                    jobText.setText(strings[1]);
                } else {
                    jobText.setText("");
                }
                break;
        }
    }

    @Override
    public void showWait(String text) {
        // The dialog and its title are created only once and later calls reuse them, so a
        // different text passed later does not change the title. An empty text gives "保存中...".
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
        // Text that passes checkString is shown as a toast and the screen stays open. Otherwise
        // the screen finishes, and in the resume flow RefreshEvent(1) is posted.
        if (CommonUtils2.checkString(text)) {
            ToastUtils.showCenterMessage(text);
        } else {
            finish();
            if (fromResume) {
                EventBusHelper.post(new RefreshEvent(1));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled; key repeats go to super. It returns true
        // (consumed) when isLeave shows the dialog, and false when isLeave has already finished
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports whether any of the three fields has text; it is used only when there is no original
     * data to compare against.
     */
    private boolean editDate() {
        if (CommonUtils2.checkString(jobText.getText().toString())) return true;
        if (CommonUtils2.checkString(cityText.getText().toString())) return true;
        if (CommonUtils2.checkString(moneyText.getText().toString())) return true;
        return false;
    }

    /**
     * Builds a bean from what is on screen, keeping id and type from the original data, or 0 when
     * there is none. An empty field leaves the matching bean values unset.
     */
    private ResumeJobIntensionBean getNewDate() {
        ResumeJobIntensionBean date = new ResumeJobIntensionBean();
        date.setId(intension == null ? 0 : intension.getId());
        date.setType(intension == null ? 0 : intension.getType());
        String jobStr = jobText.getText().toString().trim();
        if (CommonUtils2.checkString(jobStr)) {
            date.setJob(jobStr);
            date.setCateId(jobIds[0]);
            date.setSationId(jobIds[1]);

        }
        String moneyStr = moneyText.getText().toString();
        if (CommonUtils2.checkString(moneyStr)) {
            // Turns the salary text back into its stored value with the same 12034 dictionary used
            // for display.
            date.setSalary(DictionaryCache.getInstance().getDate(moneyStr, 12034));
        }
        String cityStr = cityText.getText().toString();
        if (CommonUtils2.checkString(cityStr)) {
            // Relies on the "province city" single-space format written by initDataAfterView.
            String[] strings = cityStr.split(" ");
            date.setProvince(strings[0]);
            date.setCity(strings[1]);
        }

        return date;
    }

    /**
     * Shows the leave dialog and returns false when there are unsaved changes: the on-screen bean
     * differs from the original per isSame, or, with no original, any field has text. The left
     * button discards and finishes and the right button saves. With nothing changed it finishes at
     * once and returns true.
     */
    private boolean isLeave() {
        if ((intension != null && !intension.isSame(getNewDate()))
                || (intension == null && editDate())) {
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
        ResumeJobIntensionBean newDate = getNewDate();

        // Fields are checked in the order position, region, salary; the first empty one is
        // reported and nothing is sent.
        if (!CommonUtils2.checkString(newDate.getJob())) {
            ToastUtils.showCenterMessage("请选择期望职位");
            return;
        }
        if (!CommonUtils2.checkString(cityText.getText().toString())) {
            ToastUtils.showCenterMessage("请选择所在地区");
            return;
        }
        if (!CommonUtils2.checkString(moneyText.getText().toString())) {
            ToastUtils.showCenterMessage("请选择期望薪资");
            return;
        }
        // Province and city names are mapped to ids. When no ids come back, pid and cid stay unset
        // and the save still goes ahead.
        String[] ids = RecruitPickerDialogs.getCityIdDate(newDate.getProvince(), newDate.getCity());
        if (ids != null) {
            newDate.setPid(ids[0]);
            newDate.setCid(ids[1]);
        }
        presenter.saveDate(newDate);
    }
}
