/*
 * Binds the resume detail screen and fills it from resume beans. The constructor looks up the
 * child views of an inflated layout once and sends taps on the header, preview, send button, base
 * info and every section container to one shared OnViewClickListener2. initResume, or initNull
 * when there is no resume, then fills the base info and rebuilds six sections. Each section clears
 * its container, adds one row per bean tagged with that bean, and appends an empty-state or "add"
 * footer. The context and clickHandler set in the constructor are used by every later row, so the
 * constructor must run before any init method.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.recruit.entity.ResumeJobIntensionBean;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;
import com.evdanix.tool_core.view.PromptView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.CommonUtils2;
import unnamed.DateTimeUtils;
import unnamed.DictionaryCache;
import unnamed.ExperienceTag;
import unnamed.FileUtils3;
import unnamed.FinishClassUtils;
import unnamed.FrescoImageUtils;
import unnamed.JobRepository;
import unnamed.OnViewClickListener2;
import unnamed.RecruitHelper;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

/**
 * 简历详情页的视图绑定与数据填充
 */
public class ResumeDetailView {
    //头像
    SimpleDraweeView headerImage;
    //头像提示
    TextView headerTipText;
    //性别
    ImageView sexImage;
    /**
     * Shows the sex label with the computed age appended, for example "男    25岁".
     */
    TextView sexText;
    //姓名
    TextView nameText;
    /**
     * Extra marker shown only when the username is longer than four characters; hidden until
     * initResumeBaseInfo decides.
     */
    TextView nameDotText;
    /**
     * Prompt shown in place of the name when the bean has no username that passes checkString.
     */
    TextView nameTipText;
    /**
     * Required-field marker; it is always shown or hidden together with nameTipText.
     */
    ImageView mustFillImage;
    //城市
    TextView cityText;
    //预览
    RelativeLayout previewLayout;
    //发送
    TextView sendResumeText;
    //简历完整度
    TextView resumePercentText;
    //邮箱
    TextView emailText;
    //手机号
    TextView phoneText;
    //基本信息
    RelativeLayout baseInfoLayout;
    //进度条
    ProgressBar progressBar;
    //提示
    PromptView promptView;
    //求职意向
    LinearLayout jobIntentionLayout;
    //工作经验
    LinearLayout workExperienceLayout;
    // 教育经历
    LinearLayout eduExperienceLayout;
    // 培训经历
    LinearLayout trainExperienceLayout;
    // 资格证书
    LinearLayout certificateLayout;
    //自我介绍
    LinearLayout introductionLayout;

    //导入培训经历
    TextView importTrainText;
    //免费试简历提示布局
    RelativeLayout freeTipsLayout;

    /**
     * The constructor's listener, kept so that rows inflated later by the section builders get the
     * same handler as the fixed views.
     */
    private OnViewClickListener2 clickHandler; // 方便注册事件

    /**
     * Used to inflate every section row and to resolve colors in changeSendStatus, so it must be
     * set before any init method runs.
     */
    private Context context;

    /**
     * @desc: 改变发送按钮状态
     * @param: sendResume true可以发 false不可以发
     */
    public void changeSendStatus(boolean sendResume) {
        // true shows the send label on the core recruit color; false shows the sent label on grey.
        // The text and the background always change together.
        if (sendResume) {
            sendResumeText.setText("发送简历");
            sendResumeText.setBackgroundColor(ContextCompat.getColor(context, R.color.recruit_cl_core));
        } else {
            sendResumeText.setText("已发送");
            sendResumeText.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_999999));
        }
    }

    /**
     * Hides the notice PromptView found under pv_notice in initAllView.
     */
    public void hidePomptView() {
        promptView.hideView();
    }

    /**
     * Context and clickHandler are stored before initAllView. The static views take the listener
     * as a parameter, but the row builders read the fields later.
     */
    public ResumeDetailView(View view, OnViewClickListener2 onClickListener2, Context context) {
        this.context = context;
        this.clickHandler = onClickListener2;
        initAllView(view, onClickListener2);
    }

    /**
     * Public and able to rebind the fields to another root view. Every lookup has to succeed,
     * because later methods use the fields without null checks, except setSendVisOrGone.
     */
    public void initAllView(View view, OnViewClickListener2 onClickListener2) {
        sexImage = view.findViewById(R.id.iv_sex);
        sexText = view.findViewById(R.id.tv_sex);
        headerImage = view.findViewById(R.id.sdv_touxiang);
        headerTipText = view.findViewById(R.id.tv_touxiang_tishi);
        nameText = view.findViewById(R.id.tv_name);
        nameTipText = view.findViewById(R.id.tv_name_tip);
        mustFillImage = view.findViewById(R.id.iv_bitian_1);
        cityText = view.findViewById(R.id.tv_city);
        previewLayout = view.findViewById(R.id.rl_preview);
        sendResumeText = view.findViewById(R.id.tv_send_resume);
        resumePercentText = view.findViewById(R.id.tv_resume_percent);
        emailText = view.findViewById(R.id.tv_email);
        phoneText = view.findViewById(R.id.tv_phone);
        baseInfoLayout = view.findViewById(R.id.rl_baseinfo);
        progressBar = view.findViewById(R.id.progress_resume_degree);
        promptView = view.findViewById(R.id.pv_notice);
        jobIntentionLayout = view.findViewById(R.id.ll_job_intention);
        workExperienceLayout = view.findViewById(R.id.ll_work_experience);
        eduExperienceLayout = view.findViewById(R.id.ll_edu_experience);
        trainExperienceLayout = view.findViewById(R.id.ll_train_experience);
        certificateLayout = view.findViewById(R.id.ll_certificate);
        introductionLayout = view.findViewById(R.id.ll_introduction);
        freeTipsLayout= view.findViewById(R.id.rl_free_tips);
        importTrainText = view.findViewById(R.id.tv_import_train);
        nameDotText = view.findViewById(R.id.tv_name_dot);
        // Starts hidden so a short name, or no name, never shows the marker before base info is
        // bound.
        nameDotText.setVisibility(View.GONE);
        // A maximum of 100 lets the completeness percentage, clamped to 0..100 in
        // initResumeBaseInfo, map one-to-one onto the bar.
        progressBar.setMax(100);

        // Every static view shares one listener, so the handler must tell taps apart by the view
        // it receives.
        ViewClickUtils.setOnClickListener(headerImage, onClickListener2);
        ViewClickUtils.setOnClickListener(previewLayout, onClickListener2);
        ViewClickUtils.setOnClickListener(sendResumeText, onClickListener2);
        ViewClickUtils.setOnClickListener(baseInfoLayout, onClickListener2);
        ViewClickUtils.setOnClickListener(importTrainText, onClickListener2);
        ViewClickUtils.setOnClickListener(jobIntentionLayout, onClickListener2);
        ViewClickUtils.setOnClickListener(workExperienceLayout, onClickListener2);
        ViewClickUtils.setOnClickListener(eduExperienceLayout, onClickListener2);
        ViewClickUtils.setOnClickListener(trainExperienceLayout, onClickListener2);
        ViewClickUtils.setOnClickListener(certificateLayout, onClickListener2);
        ViewClickUtils.setOnClickListener(introductionLayout, onClickListener2);
    }

    /**
     * 初始化item下面添加布局
     *
     * @param type 1教育经历 2工作经历 3培训经历 4资格证书
     */
    public void initBottomAddView(View view, int type) {
        // Turns an empty-info layout into a compact footer below existing rows. The hint text is
        // hidden, the top divider is shown, and the title is centred with 12dp margins above and
        // below. The type numbering matches initEmptyView positions 1 to 4.
        TextView titleText = view.findViewById(R.id.tv_empty_info_title);
        TextView contentText = view.findViewById(R.id.tv_empty_info_content);

        contentText.setVisibility(View.GONE);
        View topLineView = view.findViewById(R.id.view_top_line);
        topLineView.setVisibility(View.VISIBLE);

        // New LayoutParams replace the title's layout params from the XML, so its width, gravity
        // and margins come only from here.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, CommonUtils2.dip2px(12), 0, CommonUtils2.dip2px(12));
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleText.setLayoutParams(titleParams);
        String title = "";

        switch (type) {
            case 1:
                title = "添加教育经历";
                break;
            case 2:
                title = "添加工作经历";
                break;
            case 3:
                title = "添加培训经历";
                break;
            case 4:
                title = "添加资格证书";
                break;
            // Any type other than 1 to 4 leaves the title as an empty string.
            default:
                break;
        }
        titleText.setText(title);
    }

    /**
     * @param position 0求职意向 1教育经历 2工作经历 3培训经历 4资格证书 5个人介绍
     * @desc: 初始化空信息布局
     */
    public void initEmptyView(View view, int position) {
        // Fills the full empty state for a section with no data: a title plus a visible hint line,
        // and the top divider hidden. initBottomAddView shows the divider again when the same
        // layout is used as a footer.
        TextView titleText = view.findViewById(R.id.tv_empty_info_title);
        TextView contentText = view.findViewById(R.id.tv_empty_info_content);

        contentText.setVisibility(View.VISIBLE);
        View topLineView = view.findViewById(R.id.view_top_line);
        topLineView.setAlpha(0.5f);
        topLineView.setVisibility(View.GONE);

        String title = "";
        String content = "";
        // Positions 0 to 5 select title and hint pairs; any other value leaves both texts empty.
        switch (position) {
            case 0:
                title = "添加求职意向";
                content = "请根据实际情况和经历填写意向";
                break;
            case 1:
                title = "添加教育经历";
                content = "请从你的最高学历说起";
                break;
            case 2:
                title = "添加工作经历";
                content = "应届毕业生可填实习经历或校内活动经历";
                break;
            case 3:
                title = "添加培训经历";
                content = "请从最近的一份培训经历说起";
                break;
            case 4:
                title = "添加资格证书";
                content = "请填写和求职意向相关的证书";
                break;
            case 5:
                title = "添加个人介绍";
                content = "请详细描述一下你自己的经历和优势";
                break;
            default:
                break;
        }
        titleText.setText(title);
        contentText.setText(content);
    }

    /**
     * @param bean 求职意向
     * @desc: 初始化求职意向
     */
    public void initJobIntention(final ResumeJobIntensionBean bean) {
        // Rebuilds the job-intention section as either a single intention row or the empty state
        // at position 0.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing first makes repeated calls replace the section instead of stacking rows.
        jobIntentionLayout.removeAllViews();
        // A row is built only when the bean exists and its job string passes checkString.
        // Otherwise the empty state is used, even if other intention fields are set.
        if (bean != null && CommonUtils2.checkString(bean.getJob())) {
            final View itemView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_job_intention_layout, jobIntentionLayout, false);
            TextView positionText = itemView.findViewById(R.id.tv_expect_position);
            TextView salaryText = itemView.findViewById(R.id.tv_expect_salary);
            TextView cityText = itemView.findViewById(R.id.tv_expect_city);
            RelativeLayout itemViewg = itemView.findViewById(R.id.rl_job_intention);
            // The bean is stored as the tag of rl_job_intention so the shared click handler can
            // read which intention was tapped.
            itemViewg.setTag(bean);
            ViewClickUtils.setOnClickListener(itemViewg, clickHandler);
            // When both the category id and the station id are non-zero, the position title is
            // index 1 of JobRepository's lookup, and a null result leaves the text unset. With
            // cateId 5 and sationId 0, the raw job string is shown instead.
            if (bean.getCateId() != 0 && bean.getSationId() != 0) {
                String[] strings = JobRepository.getInstance().getDateById(bean.getCateId(), bean.getSationId());
                if (strings != null) {
                    positionText.setText(strings[1]);
                }
            } else {
                if (CommonUtils2.checkString(bean.getJob())) {
                    positionText.setText(bean.getJob());
                }
            }
            // The salary value is resolved through DictionaryCache with the constant 12034 before
            // display.
            salaryText.setText(DictionaryCache.getInstance().getDate(bean.getSalary(), 12034));
            // Province and city are joined with two spaces. With only a city the city shows alone;
            // with only a province the text is the province followed by two spaces.
            String city = "";
            if (CommonUtils2.checkString(bean.getProvince())) {
                city = bean.getProvince() + "  ";
            }
            if (CommonUtils2.checkString(bean.getCity())) {
                city += bean.getCity();
            }
            cityText.setText(city);
            jobIntentionLayout.addView(itemView, params);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, jobIntentionLayout, false);
            initEmptyView(view, 0);
            jobIntentionLayout.addView(view, params);
        }
    }

    /**
     * @param bean          简历基本信息
     * @param compeletedPer 完整度
     * @desc: 初始化简历基本信息
     */
    public void initResumeBaseInfo(ResumeInfoBean bean, int compeletedPer) {

        // Each part below checks the bean for null on its own, so initNull can pass null and every
        // field falls back to its placeholder.
        if (bean != null && CommonUtils2.checkString(bean.getUsername())) {
            nameTipText.setVisibility(View.GONE);
            mustFillImage.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(bean.getUsername());
            // Names longer than four characters show nameDotText. A five-character name shows it;
            // a four-character name hides it.
            if(bean.getUsername().length()>4){
                nameDotText.setVisibility(View.VISIBLE);
            }else {
                nameDotText.setVisibility(View.GONE);
            }
        } else {
            nameTipText.setVisibility(View.VISIBLE);
            mustFillImage.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the name's space in the layout while the prompt is
            // shown.
            nameText.setVisibility(View.INVISIBLE);
        }

        //城市
        if (bean != null && (CommonUtils2.checkString(bean.getProvince()) || CommonUtils2.checkString(bean.getCity()))) {
            String city = "";
            if (CommonUtils2.checkString(bean.getProvince())) {
                city = bean.getProvince() + "  ";
            }
            if (CommonUtils2.checkString(bean.getCity())) {
                city += bean.getCity();
            }
            cityText.setText(city);
            cityText.setTextColor(CommonUtils2.getColor(R.color.cl_333333));
        } else {
            cityText.setText("所在城市");
            cityText.setTextColor(CommonUtils2.getColor(R.color.cl_999999));
        }

        //手机号
        if (bean != null && CommonUtils2.checkString(bean.getMobile())) {
            phoneText.setText(bean.getMobile());
            phoneText.setTextColor(CommonUtils2.getColor(R.color.cl_999999));
        } else {
            phoneText.setText(UserInfoHelper.getMobile());
            phoneText.setTextColor(CommonUtils2.getColor(R.color.cl_333333));
        }

        //邮箱
        if (bean != null && CommonUtils2.checkString(bean.getEmail())) {
            emailText.setText(bean.getEmail());
        } else {
            emailText.setText("暂无");
        }

        //完整度
        if (compeletedPer < 0) {
            compeletedPer = 0;
        } else if (compeletedPer > 100) {
            compeletedPer = 100;
        }

        progressBar.setProgress(compeletedPer);
        resumePercentText.setText(compeletedPer + "%");

        //头像
        headerTipText.setAlpha(0.3f);
        if (bean != null) {
            // A remote picture path goes through RecruitHelper.getPicUrl, then every "//r" is
            // collapsed to "/r". setHeaderImage(String) then loads it with Fresco and hides the
            // tip.
            if (CommonUtils2.checkString(bean.getPicUrl())) {
                String url = RecruitHelper.getPicUrl(bean.getPicUrl());
                setHeaderImage(url.replace("//r", "/r"));
                headerTipText.setVisibility(View.GONE);
            } else {
                // Without a remote picture, a locally saved resume_photo.png in PHOTO_DIR is used
                // when it exists. It is framed to 480x480 and set directly; otherwise the default
                // avatar is shown with the tip.
                File file = new File(FileUtils3.PHOTO_DIR + "resume_photo.png");
                if (!file.exists()) {
                    FrescoImageUtils.setImageUri(headerImage, R.drawable.recruit_v4_0_resume_mrtx);
                    headerTipText.setVisibility(View.VISIBLE);
                } else {
                    Bitmap photoBitmap = BitmapUtils.getLoacalBitmap(FileUtils3.PHOTO_DIR + "resume_photo.png");
                    Bitmap photo = BitmapUtils.createFramedPhoto(480, 480, photoBitmap, 1);
                    headerImage.setImageBitmap(photo);
                    headerTipText.setVisibility(View.GONE);
                }
            }
        } else {
            FrescoImageUtils.setImageUri(headerImage, R.drawable.recruit_v4_0_resume_mrtx);
            headerTipText.setVisibility(View.VISIBLE);
        }


        //性别
        if (bean != null && bean.getSex() != 0) {
            sexImage.setVisibility(View.VISIBLE);
            sexText.setVisibility(View.VISIBLE);
            if (bean.getSex() == 1) {
                sexImage.setImageResource(R.drawable.recruit_v4_0_resume_nan);
                sexText.setText("男    ");
            } else if (bean.getSex() == 2) {
                sexImage.setImageResource(R.drawable.recruit_v4_0_resume_nv);
                sexText.setText("女    ");
            }
            int age = DateTimeUtils.getAge(bean.getBirthDate());
            sexText.setText(sexText.getText().toString() + age + "岁");
        } else {
            sexImage.setVisibility(View.GONE);
            sexText.setVisibility(View.GONE);
        }

    }

    /**
     * @param list 工作经验
     * @desc: 初始化工作经验
     */
    public void initWorkExperience(List<ResumeWorkExperienceBean> list) {
        // Rebuilds the work-experience section. The footer view is inflated before the container
        // is cleared, and it is added only after all rows. The rows are appended inside
        // initWorkExperienceItemView, so the footer always ends up last.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, workExperienceLayout, false);
        workExperienceLayout.removeAllViews();
        // An empty list, as judged by checkList, gives only the full empty state at position 2. A
        // non-empty list gives the rows plus the compact "add" footer.
        if (!CommonUtils2.checkList(list)) {
            initEmptyView(emptyView, 2);
        } else {
            for (int i = 0; i < list.size(); i++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_work_experience_layout, workExperienceLayout, false);
                ResumeWorkExperienceBean bean = list.get(i);
                // The first and last flags drive the margins and dividers. A one-item list passes
                // true for both.
                initWorkExperienceItemView(itemView, bean, i == 0, i == list.size() - 1);
            }
            initBottomAddView(emptyView, 2);
        }
        workExperienceLayout.addView(emptyView, params);
    }

    /**
     * @desc: 初始化工作经验item布局
     */
    public void initWorkExperienceItemView(View itemView, ResumeWorkExperienceBean bean, boolean firstItem, boolean lastItem) {
        // The method adds itemView to workExperienceLayout itself, so callers must not add it
        // again. The section footer has to be appended only after the last call.
        TextView dateText = itemView.findViewById(R.id.tv_date);
        String time = "至今";
        // A missing end date shows "至今". For example, a start of March 2019 with no end becomes
        // "2019/03-至今" under the yyyy/MM pattern.
        if (CommonUtils2.checkString(bean.getEndDate())) {
            time = DateTimeUtils.getFormatDate(bean.getEndDate(), "yyyy/MM");
        }
        dateText.setText(DateTimeUtils.getFormatDate(bean.getStartDate(), "yyyy/MM") + "-" + time);
        TextView workTypeText = itemView.findViewById(R.id.tv_work_type);
        // The work-type label is always hidden for work rows.
        workTypeText.setVisibility(View.GONE);

        TextView companyNameText = itemView.findViewById(R.id.tv_company_name);
        companyNameText.setText(CommonUtils2.checkString(bean.getCompany()) ? bean.getCompany() : "");
        TextView jobNameText = itemView.findViewById(R.id.tv_job_name);
        jobNameText.setText(CommonUtils2.checkString(bean.getPosition()) ? bean.getPosition() : "");
        TextView jobContentText = itemView.findViewById(R.id.tv_job_content);
        // Content is passed through FinishClassUtils.replaceBrToN before display; missing content
        // shows an empty string.
        jobContentText.setText(CommonUtils2.checkString(bean.getContent()) ? FinishClassUtils.replaceBrToN(bean.getContent()) : "");
        RelativeLayout workContentLayout = itemView.findViewById(R.id.rl_item_work_content);
        // ExperienceTag with 0 and the bean in the second slot marks a work entry. Training rows
        // use 1 with their bean in the third slot, so the handler can tell the two apart.
        workContentLayout.setTag(new ExperienceTag(0, bean, null));
        ViewClickUtils.setOnClickListener(workContentLayout, clickHandler);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView gzText = itemView.findViewById(R.id.tv_gznr);
        gzText.setText("工作内容：");

        int top = 0;
        int bottom = 0;
        View bottomLineView = itemView.findViewById(R.id.view_bottom_line);
        // Spacing rules: a lone row gets 12.5dp top and 18dp bottom and no divider. With three
        // rows, the first gets 0/18dp and no divider, the middle 0/0 with a divider, and the last
        // 12.5dp top with a divider.
        if (firstItem && lastItem) {
            bottomLineView.setVisibility(View.GONE);
            top = CommonUtils2.dip2px(12.5f);
            bottom = CommonUtils2.dip2px(18f);
        } else if (firstItem) {
            bottomLineView.setVisibility(View.GONE);
            top = 0;
            bottom = CommonUtils2.dip2px(18f);
        } else {
            bottomLineView.setVisibility(View.VISIBLE);
            top = 0;
            bottom = 0;
            if (lastItem) {
                top = CommonUtils2.dip2px(12.5f);
            }
        }


        params.setMargins(0, top, 0, bottom);
        workExperienceLayout.addView(itemView, params);
    }

    /**
     * @param list 教育经历
     * @desc: 初始化教育经历
     */
    public void initEduExperience(List<ResumeEduExperienceBean> list) {
        // Rebuilds the education section with the same pattern as initWorkExperience: empty state
        // at position 1, or rows followed by the "add" footer, type 1.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, eduExperienceLayout, false);
        eduExperienceLayout.removeAllViews();
        if (!CommonUtils2.checkList(list)) {
            initEmptyView(emptyView, 1);
        } else {
            for (int i = 0; i < list.size(); i++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_edu_experience_layout, eduExperienceLayout, false);
                ResumeEduExperienceBean bean = list.get(i);
                // Only the last flag is passed, because education rows change just their divider
                // and not their margins.
                initEduExperienceItemView(itemView, bean, i == list.size() - 1);
            }
            initBottomAddView(emptyView, 1);
        }
        eduExperienceLayout.addView(emptyView, params);
    }

    /**
     * @desc: 初始化教育经历item布局
     */
    public void initEduExperienceItemView(View itemView, ResumeEduExperienceBean bean, boolean isLastItem) {
        // Like the work rows, this method appends itemView to eduExperienceLayout itself, so the
        // caller adds the footer only after the loop.
        TextView graduationText = itemView.findViewById(R.id.tv_graduation);
        TextView schoolText = itemView.findViewById(R.id.tv_school);
        TextView professionalText = itemView.findViewById(R.id.tv_professional);

        graduationText.setText(DateTimeUtils.getFormatDate(bean.getGraduDate(), "yyyy/MM"));
        schoolText.setText(CommonUtils2.checkString(bean.getSchool()) ? bean.getSchool() : "");
        String eduStr = "";
        if (CommonUtils2.checkString(bean.getProfession())) {
            eduStr += bean.getProfession();
        }
        // Builds "profession | education". The education value is resolved through DictionaryCache
        // with the constant 12033. A missing profession leaves the text starting with " | ".
        eduStr += " | " + DictionaryCache.getInstance().getDate(bean.getEdu(), 12033);
        professionalText.setText(eduStr);

        RelativeLayout eduItemLayout = itemView.findViewById(R.id.rl_edu_experience);
        // The bean is stored as the tag so the shared click handler can identify the tapped
        // education entry.
        eduItemLayout.setTag(bean);
        ViewClickUtils.setOnClickListener(eduItemLayout, clickHandler);
        View bottomLineView = itemView.findViewById(R.id.view_bottom_line);
        // The last row drops its bottom divider, and every other row keeps one.
        if (isLastItem) {
            bottomLineView.setVisibility(View.GONE);
        } else {
            bottomLineView.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        eduExperienceLayout.addView(itemView, params);
    }

    /**
     * @param list 培训经历
     * @desc: 初始化培训经历
     */
    public void initTrainExperience(List<ResumeTrainExperienceBean> list) {
        // Rebuilds the training section, reusing the work-experience row layout. The empty state
        // is position 3 and the footer type is 3.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, trainExperienceLayout, false);
        trainExperienceLayout.removeAllViews();
        if (!CommonUtils2.checkList(list)) {
            initEmptyView(emptyView, 3);
        } else {
            for (int i = 0; i < list.size(); i++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_work_experience_layout, trainExperienceLayout, false);
                ResumeTrainExperienceBean bean = list.get(i);
                initTrainExperienceItemView(itemView, bean, i == 0, i == list.size() - 1);
            }
            initBottomAddView(emptyView, 3);
        }
        trainExperienceLayout.addView(emptyView, params);
    }

    /**
     * @desc: 初始化培训经历item布局
     */
    public void initTrainExperienceItemView(View itemView, ResumeTrainExperienceBean bean, boolean firstItem, boolean lastItem) {
        TextView dateText = itemView.findViewById(R.id.tv_date);
        // The end date is formatted directly, without the "至今" substitution used for work rows.
        String time = DateTimeUtils.getFormatDate(bean.getEndDate(), "yyyy/MM");
        dateText.setText(DateTimeUtils.getFormatDate(bean.getStartDate(), "yyyy/MM") + "-" + time);

        // The shared row layout's work-type label is hidden here as well.
        TextView workTypeText = itemView.findViewById(R.id.tv_work_type);
        workTypeText.setVisibility(View.GONE);

        TextView companyNameText = itemView.findViewById(R.id.tv_company_name);
        // The organisation fills the company slot and the title fills the position slot of the
        // reused work row.
        companyNameText.setText(CommonUtils2.checkString(bean.getOrgan()) ? bean.getOrgan() : "");
        TextView jobNameText = itemView.findViewById(R.id.tv_job_name);
        jobNameText.setText(CommonUtils2.checkString(bean.getTitle()) ? bean.getTitle() : "");
        TextView jobContentText = itemView.findViewById(R.id.tv_job_content);
        jobContentText.setText(CommonUtils2.checkString(bean.getContent()) ? FinishClassUtils.replaceBrToN(bean.getContent()) : "");
        RelativeLayout workContentLayout = itemView.findViewById(R.id.rl_item_work_content);
        // Type 1 with the bean in the third slot marks the row as training for the click handler.
        workContentLayout.setTag(new ExperienceTag(1, null, bean));
        ViewClickUtils.setOnClickListener(workContentLayout, clickHandler);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int top = 0;
        int bottom = 0;
        View bottomLineView = itemView.findViewById(R.id.view_bottom_line);
        // Uses the same first, middle and last margin and divider rules as
        // initWorkExperienceItemView.
        if (firstItem && lastItem) {
            bottomLineView.setVisibility(View.GONE);
            top = CommonUtils2.dip2px(12.5f);
            bottom = CommonUtils2.dip2px(18f);
        } else if (firstItem) {
            bottomLineView.setVisibility(View.GONE);
            top = 0;
            bottom = CommonUtils2.dip2px(18f);
        } else {
            bottomLineView.setVisibility(View.VISIBLE);
            top = 0;
            bottom = 0;
            if (lastItem) {
                top = CommonUtils2.dip2px(12.5f);
            }
        }
        params.setMargins(0, top, 0, bottom);

        //设置中间线和培训内容
        View midLineView=itemView.findViewById(R.id.view_middle_line);
        TextView peixunText=itemView.findViewById(R.id.tv_gznr);
        // The reused label is relabelled for training content.
        peixunText.setText("培训内容：");
        // When the content fails checkString, the middle line, the content text and its label are
        // all hidden, so the row shows only dates, organisation and title.
        if(!CommonUtils2.checkString(bean.getContent())){
            midLineView.setVisibility(View.GONE);
            jobContentText.setVisibility(View.GONE);
            peixunText.setVisibility(View.GONE);
        }else {
            midLineView.setVisibility(View.VISIBLE);
            jobContentText.setVisibility(View.VISIBLE);
            peixunText.setVisibility(View.VISIBLE);
        }

        // Appended with the margins computed above, before the caller adds the section footer.
        trainExperienceLayout.addView(itemView, params);
    }

    // 资格证书
    public void initQualiCert(List<ResumeQualiCertBean> list) {
        // Rebuilds the certificate section: empty state at position 4, or one row per certificate
        // followed by the "add" footer, type 4.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View emptyView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, certificateLayout, false);

        certificateLayout.removeAllViews();
        if (!CommonUtils2.checkList(list)) {
            initEmptyView(emptyView, 4);
        } else {
            for (int i = 0; i < list.size(); i++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_qualicert_layout, certificateLayout, false);
                ResumeQualiCertBean bean = list.get(i);
                initCertificateItemView(itemView, bean, i == list.size() - 1);
            }
            initBottomAddView(emptyView, 4);
        }
        certificateLayout.addView(emptyView, params);
    }

    /**
     * Sets the certificate title and tags rl_certificate with the bean for the click handler. The
     * divider is hidden on the last row, and the row is appended to certificateLayout here.
     */
    public void initCertificateItemView(View itemView, ResumeQualiCertBean bean, boolean isLastItem) {
        TextView certificateText = itemView.findViewById(R.id.tv_certificate);
        certificateText.setText(CommonUtils2.checkString(bean.getTitle()) ? bean.getTitle() : "");
        RelativeLayout layout = itemView.findViewById(R.id.rl_certificate);
        layout.setTag(bean);
        ViewClickUtils.setOnClickListener(layout, clickHandler);
        View bottomLineView = itemView.findViewById(R.id.view_bottom_line);
        if (isLastItem) {
            bottomLineView.setVisibility(View.GONE);
        } else {
            bottomLineView.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        certificateLayout.addView(itemView, params);
    }

    /**
     * Rebuilds the introduction as a single content row or the empty state at position 5. This
     * section never gets an "add" footer.
     */
    public void initIntroduce(ResumeIntroduceBean bean) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        introductionLayout.removeAllViews();
        // A null bean or content that fails checkString both lead to the empty state.
        if (bean == null || !CommonUtils2.checkString(bean.getContent())) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, introductionLayout, false);
            initEmptyView(emptyView, 5);
            introductionLayout.addView(emptyView, params);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_introduce_layout, introductionLayout, false);
            TextView contentText = itemView.findViewById(R.id.tv_content);
            // The outer check already passed, so the content is always run through replaceBrToN
            // here.
            contentText.setText(CommonUtils2.checkString(bean.getContent()) ? FinishClassUtils.replaceBrToN(bean.getContent()) : "");
            RelativeLayout layout = itemView.findViewById(R.id.rl_introduce_layout);
            // The introduction bean is the tag that the shared handler receives.
            layout.setTag(bean);
            ViewClickUtils.setOnClickListener(layout, clickHandler);
            introductionLayout.addView(itemView, params);
        }

    }

    //初始化简历信息
    public void initResume(ResumeDetailBean bean, int compeletedPer) {
        // A null resume delegates to initNull. Otherwise each section receives its own sub-bean,
        // and each section handles its own null or empty value.
        if (null == bean) {
            initNull();
            return;
        }
        initResumeBaseInfo(bean.getResumeInfo(), compeletedPer);
        initJobIntention(bean.getResumeJobIntension());
        initWorkExperience(bean.getResumeWorkExperience());
        initEduExperience(bean.getResumeEduExperience());
        initTrainExperience(bean.getResumeTrainExperience());
        initQualiCert(bean.getResumeQualiCert());
        initIntroduce(bean.getResumeIntroduce());
    }

    //初始化空信息简历信息
    public void initNull() {
        // Every section is given null, and the completeness is given 0, so the view shows all
        // placeholders, a 0% bar and an empty state in every section.
        initResumeBaseInfo(null, 0);
        initJobIntention(null);
        initWorkExperience(null);
        initEduExperience(null);
        initTrainExperience(null);
        initQualiCert(null);
        initIntroduce(null);
    }

    /**
     * 设置头像
     */
    public void setHeaderImage(Bitmap photo) {
        // Used for a bitmap produced elsewhere; the avatar tip is hidden once an image is set.
        headerImage.setImageBitmap(photo);
        headerTipText.setVisibility(View.GONE);
    }

    /**
     * 设置头像
     */
    public void setHeaderImage(String url) {
        // The tip is hidden before the load starts. FrescoImageUtils then loads the url into the
        // header view.
        headerTipText.setVisibility(View.GONE);
        FrescoImageUtils.setImageUri(headerImage, url);
    }

    /**
     * @desc: 设置发送布局显示或者隐藏
     */
    public void setSendVisOrGone(int visiable) {
        // The send button and the free-tips layout always take the same visibility value. Nothing
        // changes when sendResumeText was not found in the layout.
        if (sendResumeText != null) {
            sendResumeText.setVisibility(visiable);
            freeTipsLayout.setVisibility(visiable);
        }
    }
}
