/*
 * Collects a student's enrolment details on one scrolling form: name, course basics, whether job
 * recommendation is wanted and, when it is, an expected job, city and salary. Setup creates a
 * ResumePurposePresenter, asks it for earlier answers and the student name, and receives the
 * results through the ResumePurposeView callbacks, which fill the fields. Tapping a row opens a
 * ResumePickerHelper dialog seeded with the row's current text; choices come back through
 * getDialogDate keyed by a dictionary type code, except the city, which has its own listener.
 * Saving checks the fields in a fixed order, sends the student through the presenter and, when
 * recommendation is wanted, posts the job purpose straight to AiClassApi; a hideWait with no error
 * closes the screen.
 */
package com.evdanix.ai_class.ui_new.rollcard.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.hepler.ClassListFiltHelper;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ResumeJobIntensionBean;
import com.evdanix.module_frame.ai_class.SchoolInfoBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.view.ProgressDialog;
import com.gyf.immersionbar.ImmersionBar;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.DialogDateListener;
import unnamed.DictionaryCache;
import unnamed.JobRepository;
import unnamed.ResumePickerHelper;
import unnamed.ResumePurposePresenter;
import unnamed.ResumePurposeView;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

/**
 * 描述: 入班填写简历
 */
public class RollForClassActivity extends DActivity implements ResumePurposeView, DialogDateListener {

    /**
     * Built in initDataBeforeView, so it exists before initDataAfterView and any click handler use
     * it.
     */
    private ResumePurposePresenter presenter;
    /**
     * Category id and station id of the expected job, in that order; {0, 0} until a job is picked
     * or loaded. getDialogDate swaps in a new array from JobRepository while resetResumePurpose
     * writes into this one, and both the job dialog and saveJobPurposeNew read its two slots.
     */
    private int[] jobIds = {0, 0};
    /**
     * Created on the first showWait and reused afterwards, so its title comes only from the
     * message of that first call.
     */
    private ProgressDialog progressDialog;

    private View ivBack;
    private ScrollView scrollView;
    private View bgBasics, bgRecommend, clResumePurpose, bgPurposeJob, bgPurposeMoney, bgPurposeCity;
    private EditText etName;
    private TextView etBasics, etRecommend, etPurposeJob, etPurposeMoney, etPurposeCity, tvSave, tvStudentNum;

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(); any exception from hiding the keyboard is swallowed so
        // closing the screen cannot fail on it.
        try {
            CommonUtils2.hideKeyboard(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_roll_class;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        scrollView = (ScrollView) FBIA(R.id.scr_roll_class);
        ivBack = FBIA(R.id.iv_back);
        bgBasics = FBIA(R.id.bg_basics);
        bgRecommend = FBIA(R.id.bg_recommend);
        clResumePurpose = FBIA(R.id.cl_resume_purpose);
        bgPurposeJob = FBIA(R.id.bg_purpose_job);
        bgPurposeMoney = FBIA(R.id.bg_purpose_money);
        bgPurposeCity = FBIA(R.id.bg_purpose_city);
        etName = (EditText) FBIA(R.id.et_name);
        etBasics = (TextView) FBIA(R.id.et_basics);
        etRecommend = (TextView) FBIA(R.id.et_recommend);
        etPurposeJob = (TextView) FBIA(R.id.et_purpose_job);
        etPurposeMoney = (TextView) FBIA(R.id.et_purpose_money);
        etPurposeCity = (TextView) FBIA(R.id.et_purpose_city);
        tvStudentNum = (TextView) FBIA(R.id.tv_student_num);
        tvSave = (TextView) FBIA(R.id.tv_save);
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(bgBasics, this);
        ViewClickUtils.setOnClickListener(bgRecommend, this);
        ViewClickUtils.setOnClickListener(bgPurposeCity, this);
        ViewClickUtils.setOnClickListener(bgPurposeJob, this);
        ViewClickUtils.setOnClickListener(bgPurposeMoney, this);
        ViewClickUtils.setOnClickListener(ivBack, this);
        ViewClickUtils.setOnClickListener(tvSave, this);

        // The name field also gets a click listener, because tapping it is what turns its cursor
        // on and gives it focus in onClick.
        ViewClickUtils.setOnClickListener(etName, this);

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //首次不可编辑
        etName.setCursorVisible(false);

        Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "PFDinTextCompPro-Medium-3.ttf");
        tvStudentNum.setTypeface(mTypeFace);
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumePurposePresenter(this);
        // Runs before any dialog can be opened, so the picker helper's index is reset first.
        ResumePickerHelper.resetIndex();
    }

    @Override
    public void initDataAfterView() {
        // Both requests are fired together; their results arrive later through this class's
        // ResumePurposeView methods, in whatever order the presenter delivers them.
        presenter.getResumePurposeByNet();
        presenter.getStudentName(UserInfoHelper.getUserId());
    }

    @Override
    public void onClick(View v) {
        // Every picker branch first clears focus from the name field and passes the row's current
        // text, so the dialog opens on the value already shown; results come back to getDialogDate
        // on this activity.
        int id = v.getId();
        if (id == R.id.bg_basics) {//选择课程基础
            etName.clearFocus();
            String basics = etBasics.getText().toString();
            ResumePickerHelper.getInstance().showBasicsDialog(this, basics, this);

        } else if (id == R.id.et_name) {//编辑姓名
            etName.setCursorVisible(true);
            etName.requestFocus();

        } else if (id == R.id.bg_recommend) {//选择就业推荐
            etName.clearFocus();
            String favour = etRecommend.getText().toString();
            ResumePickerHelper.getInstance().showRecommendDialog(this, favour, this);

        } else if (id == R.id.bg_purpose_city) {//选择期望城市
            etName.clearFocus();
            String district = etPurposeCity.getText().toString();
            // The city choice is handled by its own listener, so it never reaches the switch in
            // getDialogDate; an empty result clears the row.
            ResumePickerHelper.getInstance().showCityDialog(this, district, new DialogDateListener() {
                @Override
                public void getDialogDate(@Nullable String date, int type) {
                    if (CommonUtils2.checkString(date)) {
                        etPurposeCity.setText(date);
                    } else {
                        etPurposeCity.setText("");
                    }
                }
            });
        } else if (id == R.id.bg_purpose_job) {//选择期望职位
            etName.clearFocus();
            ResumePickerHelper.getInstance().showJobDialog(this, jobIds, this, etPurposeJob.getText().toString());
        } else if (id == R.id.bg_purpose_money) {//选择期望薪资
            etName.clearFocus();
            String money = etPurposeMoney.getText().toString();
            ResumePickerHelper.getInstance().showMoneyDialog(this, money, this);
        } else if (id == R.id.iv_back) {
            etName.clearFocus();
            finish();
        }  else if (id == R.id.tv_save) {
            etName.clearFocus();
            // With no network, hideWait gets the error text, which dismisses any visible progress
            // dialog and shows it as a toast; because the text is non-empty the screen stays open
            // and nothing is sent.
            if (!NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
                hideWait(AppContextHolder5.context().getString(R.string.str_duia_tc_net_error_tip));
                return;
            }
            saveDate();
        }
    }

    @Override
    public void getDialogDate(@Nullable String date, int type) {
        // The type codes are the same dictionary keys later passed to DictionaryCache.getDate for
        // translating between labels and ids.
        switch (type) {
            case 12034://期望薪资类
                if (CommonUtils2.checkString(date)) {
                    etPurposeMoney.setText(date);
                } else {
                    etPurposeMoney.setText("");
                }
                break;
            case 12040://课程基础
                if (CommonUtils2.checkString(date)) {
                    etBasics.setText(date);
                } else {
                    etBasics.setText("");
                }
                break;
            case 12051://期望职位
                if (CommonUtils2.checkString(date)) {
                    // The job result is two names joined by '-', both passed to JobRepository and
                    // only the second shown; for a result "A-B", jobIds becomes getId("A", "B")
                    // and the row shows "B".
                    String[] jobs = date.split("-");
                    jobIds = JobRepository.getInstance().getId(jobs[0], jobs[1]);
                    etPurposeJob.setText(jobs[1]);
                } else {
                    etPurposeJob.setText("");
                }
                break;
            case 12052://就业推荐
                if (CommonUtils2.checkString(date)) {
                    etRecommend.setText(date);
                    // Only this one recommendation value shows the purpose section; any other
                    // value, or an empty one, hides it, and saveDate uses the same comparison to
                    // decide whether those fields are required.
                    if ("\u9700\u8981".equals(date)) {
                        clResumePurpose.setVisibility(View.VISIBLE);
                        // The scroll is posted 300 ms later so the section just made visible has
                        // been laid out and the bottom of the ScrollView includes it.
                        clResumePurpose.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }

                        }, 300);
                    } else {
                        clResumePurpose.setVisibility(View.GONE);
                    }
                } else {
                    etRecommend.setText("");
                    clResumePurpose.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    //创建学员对象
    private SchoolInfoBean getNewDate() {
        // Level and recommendation are set only when their rows are non-empty; the level text is
        // turned into an id through dictionary key 12040, and recommendWork is 1 for the value
        // that shows the purpose section and 0 for any other.
        SchoolInfoBean newStudent = new SchoolInfoBean();

        newStudent.setId(UserInfoHelper.getStudentId());
        //姓名
        newStudent.setName(etName.getText().toString().trim());

        //选择的课程水平
        String level = etBasics.getText().toString();
        if (CommonUtils2.checkString(level)) {
            newStudent.setLevelId(DictionaryCache.getInstance().getDate(level, 12040));
            newStudent.setLevel(level);
        }
        //就业推荐
        String favour = etRecommend.getText().toString();
        if (CommonUtils2.checkString(favour)) {
            newStudent.setRecommendWork("\u9700\u8981".equals(favour) ? 1 : 0);
        }
        //传递sid
        newStudent.setSid(UserInfoHelper.getSid());
        return newStudent;
    }


    //保存信息，只提示第一个未通过的校验
    private void saveDate() {
        // Checks run in this order: name, course basics, recommendation, then job, city and salary
        // when recommendation is wanted; each later test requires toast to still be null.
        SchoolInfoBean newStudent = getNewDate();

        String toast = null;
        // The name is checked only when no student name is stored yet, since resetStudentNum fills
        // the field from that stored name; otherwise it must be non-empty, 2 to 15 characters and
        // free of special characters.
        if (!CommonUtils2.checkString(UserInfoHelper.getStudentName())) {
            if (!CommonUtils2.checkString(newStudent.getName())) {
                toast = "\u8bf7\u586b\u5199\u59d3\u540d";
            } else if (newStudent.getName().length() < 2 || newStudent.getName().length() > 15 ||
                    CommonUtils2.containsSpecialChar(newStudent.getName())) {
                toast = "\u8bf7\u6b63\u786e\u586b\u5199\u59d3\u540d\uff0c2~15\u4e2a\u5b57\u7b26";
            }
        }
        //判断是否选择课程水平
        if (toast == null && !CommonUtils2.checkString(etBasics.getText().toString())) {
            toast = "\u8bf7\u9009\u62e9\u8bfe\u7a0b\u57fa\u7840";
        }
        //判断是否选择就业推荐
        String favour = etRecommend.getText().toString();
        if (toast == null && !CommonUtils2.checkString(favour)) {
            toast = "\u8bf7\u9009\u62e9\u5c31\u4e1a\u63a8\u8350";
        }

        String city = etPurposeCity.getText().toString();
        String job = etPurposeJob.getText().toString();
        String money = etPurposeMoney.getText().toString();
        //判断是否需要就业推荐
        if (toast == null && "\u9700\u8981".equals(favour)) {
            if (!CommonUtils2.checkString(job)) {
                toast = "\u8bf7\u9009\u62e9\u671f\u671b\u804c\u4f4d";
            } else if (!CommonUtils2.checkString(city)) {
                toast = "\u8bf7\u9009\u62e9\u6240\u5728\u5730\u533a";
            } else if (!CommonUtils2.checkString(money)) {
                toast = "\u8bf7\u9009\u62e9\u671f\u671b\u85aa\u8d44";
            }
        }
        if (CommonUtils2.checkString(toast)) {
            ToastUtils.showCenterMessage(toast);
            return;
        }

        //保存学生信息
        presenter.saveDate(newStudent);

        //保存期望信息
        if ("\u9700\u8981".equals(favour)) {
            // The city row holds province and city separated by one space, as resetResumePurpose
            // writes it, so "P C" splits into cities[0] = "P" and cities[1] = "C".
            String[] cities = city.split(" ");
            //省市id获取
            String provinceId = "0";
            String cityId = "0";
            // When the lookup returns null both ids are sent as "0"; otherwise element 0 is the
            // province id and element 1 the city id.
            String[] cityDate = ResumePickerHelper.getCityIdDate(cities[0], cities[1]);
            if (cityDate != null) {
                provinceId = cityDate[0];
                cityId = cityDate[1];
            }
            // Its success callback is empty; the salary text is turned back into its dictionary
            // value with key 12034, and the two jobIds slots are sent last.
            ServiceGenerator.getResumeService(AiClassApi.class).saveJobPurposeNew(UserInfoHelper.getUserId(), job,
                    DictionaryCache.getInstance().getDate(money, 12034),
                    cities[0], provinceId, cities[1], cityId, jobIds[0], jobIds[1])
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onSuccess(Object data) {
                        }
                    });
        }
    }

    @Override
    public void showOldData(SchoolInfoBean data) {
        // A null result leaves the form as it is. The recommendation goes through getDialogDate so
        // the purpose section is shown or hidden just as for a picked value: recommendWork 1 or 0
        // maps to its label, any other number to empty text that hides the section; without a
        // level both rows are cleared.
        if (data == null) {
            return;
        }
        //初始化本班课程基础数据
        if (CommonUtils2.checkString(data.getLevel())) {
            etBasics.setText(data.getLevel());
            String recommend = "";
            if (data.getRecommendWork() == 0) {
                recommend = "\u4e0d\u9700\u8981";
            } else if (data.getRecommendWork() == 1) {
                recommend = "\u9700\u8981";
            }
            getDialogDate(recommend, 12052);
        } else {
            etBasics.setText("");
            //是否需要就业推荐
            getDialogDate("", 12052);
        }
    }

    @Override
    public void resetResumePurpose(ResumeJobIntensionBean data) {
        if (data != null) {
            // The job is restored only when both ids are non-zero; the ids are kept even if
            // JobRepository finds no names, in which case the row keeps its text.
            if (data.getCateId() != 0 && data.getSationId() != 0) {
                String[] jobStr = JobRepository.getInstance().getDateById(data.getCateId(), data.getSationId());
                jobIds[0] = data.getCateId();
                jobIds[1] = data.getSationId();
                if (jobStr != null) {
                    etPurposeJob.setText(jobStr[1]);
                }
            }
            if (CommonUtils2.checkString(data.getProvince()) && CommonUtils2.checkString(data.getCity())) {
                // Joined with a single space, the format that saveDate splits back into province
                // and city.
                etPurposeCity.setText(data.getProvince() + " " + data.getCity());
            }
            // Unlike the job and city, the salary row is always overwritten, with the text the
            // dictionary gives for the stored salary under key 12034.
            etPurposeMoney.setText(DictionaryCache.getInstance().getDate(data.getSalary(), 12034));
        }
    }

    @Override
    public void resetStudentNum(String studentNum) {
        // A stored name prefills the field, and the same stored name makes saveDate skip the name
        // checks.
        if (CommonUtils2.checkString(UserInfoHelper.getStudentName())) {
            etName.setText(UserInfoHelper.getStudentName());
            etName.clearFocus();
        }
        tvStudentNum.setText(studentNum);
    }

    @Override
    public void showWait(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            if (CommonUtils2.checkString(msg)) {
                progressDialog.setTitleTv(msg);
            } else {
                progressDialog.setTitleTv("\u4fdd\u5b58\u4e2d...");
            }
        }
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideWait(String error) {
        // The dialog is dismissed only if it is showing, allowing state loss so this still works
        // after the activity has saved its state.
        if (progressDialog != null && progressDialog.isVisible()) {
            progressDialog.dismissAllowingStateLoss();
        }

        // A non-empty error only shows a toast and keeps the screen; an empty one counts as
        // success, pushes the trimmed name to AiClassFrameHelper, marks the roll form filled with
        // 1 and closes the screen.
        if (CommonUtils2.checkString(error)) {
            ToastUtils.showCenterMessage(error);
        } else {
            AiClassFrameHelper.getInstance().updateUserName(etName.getText().toString().trim());
            ToastUtils.showCenterMessage("\u63d0\u4ea4\u6210\u529f");
            ClassListFiltHelper.getInstance().setIsRollFill(1);
            finish();
        }
    }
}
