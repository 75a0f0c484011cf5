/*
 * Shows a privacy-agreement dialog in two stages held in type: stage 0 shows the first page with
 * agree and refuse buttons, and stage 1 shows the second page, where the left button exits the
 * app. onActivityCreated builds both pages, using agreement text stored through
 * ClassTipStateHelper when it exists or built-in text with clickable links when it does not, and
 * onClick moves between the stages or records agreement. Agreeing posts PrivacyAgreeEvent and
 * shrinks the view before dismissing, and refusing on stage 1 posts ExitAppEvent. The stage
 * survives recreation through onSaveInstanceState.
 */
package duia.duiaapp.login.core.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.tool_core.entity.UpdateAgreeEntity;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.helper.LoginCommonHelper;

import unnamed.ClassTipStateHelper;
import unnamed.ConfigFacade;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

public class PrivacyGuideDialog extends BaseDialogHelper implements OnViewClickListener2 {
    /**
     * 0 is the first page and 1 the second; only left-button clicks and state restore change it.
     */
    private int type;
    private View rootView;
    private ObjectAnimator rootAnim;
    private View firstV;
    private View secondV;
    private TextView leftTv;
    private TextView rightTv;
    private TextView tv_guide_title;
    /**
     * Read from the stored update entity, and stays 0 when there is none.
     */
    long effectiveDate;

    public static PrivacyGuideDialog getInstance() {
        PrivacyGuideDialog q = new PrivacyGuideDialog();
        // Neither the back press nor an outside touch closes it, so the user has to pick a button.
        q.setCanceledBack(false);
        q.setCanceledOnTouchOutside(false);
        q.setGravity(Gravity.CENTER);
        return q;
    }

    /**
     * Picks the policy page host by the ConfigFacade environment, falls back to the production
     * host for any other value, and opens the page in NormalWebViewActivity through the "url"
     * extra.
     */
    private void jumpPrivacyInfo() {
        String url;
        // 127474 selects the test environment, 193010 the rd environment
        if (ConfigFacade.getEnvironment() == 127474) {
            url = "https://list.test.eduapp.example/policy";
        } else if (ConfigFacade.getEnvironment() == 193010) {
            url = "https://list.rd.eduapp.example/policy";
        } else {
            url = "https://list.eduapp.example/policy";
        }
        Intent intent = new Intent(getContext(), NormalWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Uses the same environment choice as jumpPrivacyInfo, but opens the user agreement page.
     */
    private void jumpRegisterInfo() {
        String url;
        if (ConfigFacade.getEnvironment() == 127474) {
            url = "https://list.test.eduapp.example/userAgreement";
        } else if (ConfigFacade.getEnvironment() == 193010) {
            url = "https://list.rd.eduapp.example/userAgreement";
        } else {
            url = "https://list.eduapp.example/userAgreement";
        }
        Intent intent = new Intent(getContext(), NormalWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * The animator is built once and reused, and each call squeezes the root view to nothing and
     * back over 600 ms to mark the page change.
     */
    private void startAnim() {
        if (rootAnim == null) {
            PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f, 1f);
            PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f, 1f);
            rootAnim = ObjectAnimator.ofPropertyValuesHolder(rootView, p1, p2);
        }
        AnimatorSet set = new AnimatorSet();
        set.play(rootAnim);
        set.setDuration(600);
        set.start();
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_privacy_guide, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restoring type before the switch makes a recreated dialog reopen on the same page, and
        // with no saved key getInt returns 0.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
        rootView = getView();
        firstV = rootView.findViewById(R.id.nsv_guide_1);
        secondV = rootView.findViewById(R.id.nsv_guide_2);
        leftTv = rootView.findViewById(R.id.tv_guide_left);
        rightTv = rootView.findViewById(R.id.tv_guide_right);
        tv_guide_title = rootView.findViewById(R.id.tv_guide_title);
        TextView tv_first_1 = rootView.findViewById(R.id.tv_first_1);
        TextView tv_first_2 = rootView.findViewById(R.id.tv_first_2);
        TextView tv_first_3 = rootView.findViewById(R.id.tv_first_3);
        TextView tv_second_1 = rootView.findViewById(R.id.tv_second_1);

        ViewClickUtils.setOnClickListener(leftTv, this);
        ViewClickUtils.setOnClickListener(rightTv, this);

        switch (type) {
            case 0:
                firstV.setVisibility(View.VISIBLE);
                secondV.setVisibility(View.GONE);
                rightTv.setText("同意");
                leftTv.setText("拒绝");
                break;
            case 1:
                firstV.setVisibility(View.GONE);
                secondV.setVisibility(View.VISIBLE);
                leftTv.setText(getResources().getString(R.string.login_privacyNextOrOut));
                rightTv.setText("同意");
                break;
        }
        // Stored JSON of an agreement update; Gson returns null for null or empty input, and that
        // null selects the built-in text branch.
        String s = ClassTipStateHelper.getPriacyAgreeUpate();
        Gson gson = new Gson();
        UpdateAgreeEntity entity = gson.fromJson(s, new TypeToken<UpdateAgreeEntity>() {
        }.getType());


        if (entity != null) {
            effectiveDate = entity.getEffectiveDate();
            // Only when the update should be shown are the title and both bodies replaced with the
            // entity's content; otherwise none of these views are changed here.
            if (ClassTipStateHelper.ifshouldshowPriacyAgreeUpate()) {
                tv_first_2.setVisibility(View.GONE);
                tv_first_3.setVisibility(View.GONE);
                tv_guide_title.setText(entity.getProtocolName());
                LoginCommonHelper.Companion.interceptHyperLink(tv_first_1, entity.getFirstContent());
                LoginCommonHelper.Companion.interceptHyperLink(tv_second_1, entity.getSecondContent());
            }

        } else if (entity == null) {
            tv_first_2.setVisibility(View.VISIBLE);
            tv_first_3.setVisibility(View.VISIBLE);


            // The span offsets below are fixed character positions in this literal, so changing
            // the text means recomputing them or the links will cover the wrong characters. The
            // first span opens the user agreement and the second opens the privacy policy.
            SpannableString splash = new SpannableString("感谢您一直以来信任并使用本公司即海滨乐学堂在线网络服务集团及旗下各分支机构(“乐学堂”)提供的各项产品和服务！在您使用乐学堂产品及服务前，请认真阅读并了解我们的《用户注册协议》和《隐私条款》，它们将主要向您阐述如下关键信息：");
            splash.setSpan(new TextPastClick() {
                @Override
                public void onClick(View widget) {
                    jumpRegisterInfo();
                }
            }, 80, 88, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            splash.setSpan(new TextPastClick() {
                @Override
                public void onClick(View widget) {
                    jumpPrivacyInfo();
                }
            }, 89, 95, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tv_first_1.setText(splash);
            // LinkMovementMethod is what makes the clickable spans respond to taps.
            tv_first_1.setMovementMethod(LinkMovementMethod.getInstance());

            tv_first_2.setText("我们可能收集哪些信息\n" +
                    "我们如何收集和使用信息\n" +
                    "我们可能共享、转让或披露的信息\n" +
                    "我们如何保留、储存和保护信息\n" +
                    "您如何管理个人信息");
            SpannableString policy = new SpannableString("请您确保在完全理解并确认接受上述《用户注册协议》和《隐私条款》的前提下继续使用我们提供的各项服务，否则，您的体验可能会受到影响和限制。");
            policy.setSpan(new TextPastClick() {
                @Override
                public void onClick(View widget) {
                    jumpRegisterInfo();
                }
            }, 16, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            policy.setSpan(new TextPastClick() {
                @Override
                public void onClick(View widget) {
                    jumpPrivacyInfo();
                }
            }, 25, 31, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_first_3.setText(policy);
            tv_first_3.setMovementMethod(LinkMovementMethod.getInstance());

            SpannableString private_guide_2 = new SpannableString("您的信任对我们非常重要！请您查看完整版《用户注册协议》和《隐私条款》，您需要同意我们的用户注册协议、隐私条款后才能继续使用我们提供的产品及服务，否则，我们将无法继续为您提供相关服务。");
            private_guide_2.setSpan(new TextPastClick() {
                @Override
                public void onClick(View widget) {
                    jumpRegisterInfo();
                }
            }, 19, 27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            private_guide_2.setSpan(new TextPastClick() {
                @Override
                public void onClick(View widget) {
                    jumpPrivacyInfo();
                }
            }, 28, 34, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_second_1.setText(private_guide_2);
            tv_second_1.setMovementMethod(LinkMovementMethod.getInstance());


        }
    }

    @Override
    public void onClick(View v) {
        // On stage 1 the left button dismisses and asks the app to exit; on stage 0 it advances
        // type and redraws the matching page with the flip animation.
        int i = v.getId();
        if (R.id.tv_guide_left == i) {
            if (type == 1) {
                dismiss();
                EventBusHelper.post(new ExitAppEvent());
            } else {
                type += 1;
                switch (type) {
                    case 0:
                        firstV.setVisibility(View.VISIBLE);
                        secondV.setVisibility(View.GONE);
                        rightTv.setText("同意");
                        leftTv.setText("拒绝");
                        startAnim();
                        break;
                    case 1:
                        firstV.setVisibility(View.GONE);
                        secondV.setVisibility(View.VISIBLE);
                        leftTv.setText(getResources().getString(R.string.login_privacyNextOrOut));
                        rightTv.setText("同意");
                        startAnim();
                        break;
                }
            }
        } else if (R.id.tv_guide_right == i) {
            // Marks the guide as accepted before dismissing, and stores the accepted version only
            // when the entity gave a positive effective date.
            ClassTipStateHelper.setPriacyGuideShow(true);
            if (effectiveDate > 0) {
                ClassTipStateHelper.setAlReadyShowedVersion(effectiveDate);
            }
            EventBusHelper.post(new PrivacyAgreeEvent());
            // Shrinks the view to nothing over 300 ms, and dismiss runs on both end and cancel, so
            // the dialog closes even if the animation is interrupted.
            PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f);
            PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(rootView, p1, p2);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dismiss();

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            AnimatorSet set = new AnimatorSet();
            set.play(animator);
            set.setDuration(300);
            set.start();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stage 0 is not written because a missing key already restores as 0.
        if (type != 0) {
            outState.putInt("type", type);
        }
    }
}
