/*
 * Screen that asks for a score from 1 to 10 through a radio group, submits it for the user id
 * passed in the intent, and then shows a dialog whose confirm action depends on whether the score
 * is at least 7. A share-text document is fetched only when the first valid submit click finds
 * none cached. Its request state is kept in getNpsShareDocState so that clicks during the fetch
 * are refused. On confirm, scores of 7 and up open a share sheet, and lower scores send a feedback
 * event and close the screen. The activity is registered with EventBus from onCreate to onDestroy,
 * so posting CloseNpsGiveMarkActivityEvent closes it.
 */
package com.evdanix.nps_sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.library.duia_utils.StringUtil;
import com.evdanix.library.duia_utils.SystemUtils;
import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.nps_sdk.R;
import com.evdanix.nps_sdk.bean.BaseModle;
import com.evdanix.nps_sdk.bean.CloseNpsGiveMarkActivityEvent;
import com.evdanix.nps_sdk.bean.NpsShareDoc;
import com.evdanix.nps_sdk.http.HttpServer;
import com.evdanix.nps_sdk.http.OnCompleteListenner;
import com.evdanix.nps_sdk.util.NpsConfig;
import com.evdanix.nps_sdk.util.NpsUtil;
import com.evdanix.nps_sdk.view.NpsAlertDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NpsGiveMarkActivity extends FragmentActivity {

    public static final String INTENT_KEY_USER_ID = "userId";

    TextView nps_give_a_mark_submit_tv;

    RadioGroup nps_give_mark_is_mark_score_rg;

    /**
     * Set only when submitMarkScore reports success; from then on every click on the submit button
     * returns at once, so neither a second submission nor a second dialog can start.
     */
    boolean thisTimeAlreadySubmit = false;

    /**
     * True while a score submission is in flight; both callbacks clear it, so a failed submission
     * lets the user try again.
     */
    boolean isSubmiting = false;

    /**
     * States of the share-document request. The click handler tests only GETTING; whether a dialog
     * can be shown is decided by npsShareDoc being null, not by the success or failure state.
     */
    final int NPS_SHARE_DOC_STATE_NO_START = 0;
    final int NPS_SHARE_DOC_STATE_GETTING = -1;
    final int NPS_SHARE_DOC_STATE_GET_SUCCEED = -2;
    final int NPS_SHARE_DOC_STAT_FAILURE = -3;

    int getNpsShareDocState = NPS_SHARE_DOC_STATE_NO_START;

    /**
     * Cached after a successful fetch and reused by later clicks; while null, each valid click
     * starts a new fetch.
     */
    private NpsShareDoc npsShareDoc = null;

    /**
     * Stays -1 when the intent carries no user id; the score is then not sent to the server, but
     * the dialog and the local save still happen.
     */
    int userId = -1;


    /**
     * EventBus subscriber in the default posting mode, so it runs on the thread that posts the
     * event, and only while the activity is registered.
     */
    @Subscribe
    public void closeThis(CloseNpsGiveMarkActivityEvent event) {
        finish();
    }


    /**
     * Sets the state to GETTING before the asynchronous request so that the submit handler can
     * reject clicks until a callback runs; the listener always gets exactly one call, with the
     * document or with null.
     */
    private void getNpsShareDoc(final OnCompleteListenner onCompleteListenner) {

        getNpsShareDocState = NPS_SHARE_DOC_STATE_GETTING;
        Call<BaseModle<NpsShareDoc>> call = HttpServer.getKeTangHttp(getApplication())
                .findNpsShareList(NpsUtil.getInstance().getAppTypeByMetaData(getApplicationContext()));
        call.enqueue(new Callback<BaseModle<NpsShareDoc>>() {
            @Override
            public void onResponse(Call<BaseModle<NpsShareDoc>> call, Response<BaseModle<NpsShareDoc>> response) {
                // A missing body or a non-zero state in the body is routed through onFailure, so
                // the listener sees the same null result and FAILURE state as for a network error.
                if (null == response || null == response.body() || response.body().getState() != 0) {
                    onFailure(null, new Throwable("null == response || null == response.body() || response.body().getState() != 0"));
                    return;
                }
                getNpsShareDocState = NPS_SHARE_DOC_STATE_GET_SUCCEED;
                // The field is set before the listener runs because the submit handler's listener
                // reads npsShareDoc rather than its argument.
                npsShareDoc = response.body().getResInfo();
                if (null != onCompleteListenner)
                    onCompleteListenner.onComplete(npsShareDoc);
            }

            @Override
            public void onFailure(Call<BaseModle<NpsShareDoc>> call, Throwable t) {
                getNpsShareDocState = NPS_SHARE_DOC_STAT_FAILURE;
                if (null != onCompleteListenner)
                    onCompleteListenner.onComplete(null);
                Log.e(NpsGiveMarkActivity.class.getSimpleName(), "onCreate findNpsShareList Failure t = " + Log.getStackTraceString(t));
            }
        });
    }

    /**
     * Example of the mapping built in onCreate: rb7 sits at index 3, so it gets 10 - 3 = 7, and
     * rb1 at index 9 gets 1. Math.abs never changes the value, because i is always below the
     * length.
     */
    int[] nps_give_mark_is_mark_score_rb_ids = {R.id.nps_give_mark_is_mark_score_rb10,
            R.id.nps_give_mark_is_mark_score_rb9,
            R.id.nps_give_mark_is_mark_score_rb8,
            R.id.nps_give_mark_is_mark_score_rb7,
            R.id.nps_give_mark_is_mark_score_rb6,
            R.id.nps_give_mark_is_mark_score_rb5,
            R.id.nps_give_mark_is_mark_score_rb4,
            R.id.nps_give_mark_is_mark_score_rb3,
            R.id.nps_give_mark_is_mark_score_rb2,
            R.id.nps_give_mark_is_mark_score_rb1};
    /**
     * Filled in onCreate before any click can reach it; looked up by the checked button's view id.
     */
    SparseArray<Integer> nps_give_mark_is_mark_score_rb_ids_score_correspondence = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userId = getIntent().getIntExtra(INTENT_KEY_USER_ID, -1);
        // radio button ids are ordered from 10 down to 1, so the score is length - index
        for (int i = 0; i < nps_give_mark_is_mark_score_rb_ids.length; i++) {
            nps_give_mark_is_mark_score_rb_ids_score_correspondence.put(nps_give_mark_is_mark_score_rb_ids[i],
                    Math.abs(nps_give_mark_is_mark_score_rb_ids.length - i));
        }

        super.onCreate(savedInstanceState);

        // Registration here must stay paired with the unregister in onDestroy, or EventBus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);


        setContentView(R.layout.nps_activity_give_a_mark_layout);

        ((TextView) (findViewById(R.id.nps_give_mark_is_share_tv))).setText(
                StringUtil.appendStrings(getString(R.string.nps_give_mark_activity_title_prefix),
                        SystemUtils.getAppName(getApplicationContext()), getString(R.string.nps_give_mark_activity_title_suffix)));

        RadioButton rb10 = (RadioButton) findViewById(R.id.nps_give_mark_is_mark_score_rb10);
        RadioButton rb7 = (RadioButton) findViewById(R.id.nps_give_mark_is_mark_score_rb7);
        RadioButton rb1 = (RadioButton) findViewById(R.id.nps_give_mark_is_mark_score_rb1);

        String nps_mark_is_givea_10_desc = rb10.getText().toString();
        String nps_mark_is_givea_7_desc = rb7.getText().toString();
        String nps_mark_is_givea_1_desc = rb1.getText().toString();


        ForegroundColorSpan mark_score_sub_ForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.nps_mark_score_sub));
        AbsoluteSizeSpan mark_score_sub_AbsoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtil.sp2px(getApplicationContext(), 13));


        // the sub-label starts after the first six characters of the button text
        int nps_mark_is_givea_10_desc_sub_start_pos = 6;
        // The button text must be at least six characters long, or setSpan throws. For a
        // ten-character label, colour and size apply to characters 6 through 9 only. The same two
        // span objects are used for all three buttons.
        SpannableString nps_mark_is_givea_10_desc_spannableString = new SpannableString(nps_mark_is_givea_10_desc);
        nps_mark_is_givea_10_desc_spannableString.setSpan(mark_score_sub_ForegroundColorSpan,
                nps_mark_is_givea_10_desc_sub_start_pos, nps_mark_is_givea_10_desc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        nps_mark_is_givea_10_desc_spannableString.setSpan(mark_score_sub_AbsoluteSizeSpan,
                nps_mark_is_givea_10_desc_sub_start_pos, nps_mark_is_givea_10_desc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        rb10.setText(nps_mark_is_givea_10_desc_spannableString);

        int nps_mark_is_givea_7_desc_sub_start_pos = 6;
        SpannableString nps_mark_is_givea_7_desc_spannableString = new SpannableString(nps_mark_is_givea_7_desc);
        nps_mark_is_givea_7_desc_spannableString.setSpan(mark_score_sub_ForegroundColorSpan,
                nps_mark_is_givea_7_desc_sub_start_pos, nps_mark_is_givea_7_desc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        nps_mark_is_givea_7_desc_spannableString.setSpan(mark_score_sub_AbsoluteSizeSpan,
                nps_mark_is_givea_7_desc_sub_start_pos, nps_mark_is_givea_7_desc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        rb7.setText(nps_mark_is_givea_7_desc_spannableString);

        int nps_mark_is_givea_1_desc_sub_start_pos = 6;
        SpannableString nps_mark_is_givea_1_desc_spannableString = new SpannableString(nps_mark_is_givea_1_desc);
        nps_mark_is_givea_1_desc_spannableString.setSpan(mark_score_sub_ForegroundColorSpan,
                nps_mark_is_givea_1_desc_sub_start_pos, nps_mark_is_givea_1_desc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        nps_mark_is_givea_1_desc_spannableString.setSpan(mark_score_sub_AbsoluteSizeSpan,
                nps_mark_is_givea_1_desc_sub_start_pos, nps_mark_is_givea_1_desc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        rb1.setText(nps_mark_is_givea_1_desc_spannableString);


        // Leaving through the back icon submits nothing and stores no score.
        findViewById(R.id.nps_give_a_mark_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nps_give_mark_is_mark_score_rg = (RadioGroup) findViewById(R.id.nps_give_mark_is_mark_score_rg);

        nps_give_a_mark_submit_tv = (TextView) findViewById(R.id.nps_give_a_mark_submit_tv);
        nps_give_a_mark_submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: already submitted, no network, request busy, no
                // selection. Each check returns before any request starts.
                if (thisTimeAlreadySubmit) {
                    return;
                }

                if (!NetWorkUtils.hasNetWorkConection(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.nps_no_net),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // A share-document fetch in progress also blocks the click and shows the same
                // "submitting" toast, so two fetches cannot run at once from this button.
                if (isSubmiting || getNpsShareDocState == NPS_SHARE_DOC_STATE_GETTING) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.nps_submiting),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int rb_id = nps_give_mark_is_mark_score_rg.getCheckedRadioButtonId();
                // -1 is the value RadioGroup returns when no button is checked.
                if (rb_id == -1) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.nps_mark_score_no_select),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // SparseArray.get returns null for an id it does not hold, so the group must
                // contain only the ten listed buttons, or the comparison below fails when the
                // Integer is unboxed.
                Integer score = nps_give_mark_is_mark_score_rb_ids_score_correspondence.get(rb_id);
                // 7 is the boundary: a score of 7 picks the share branch, and 6 picks the feedback
                // branch.
                final boolean markedScore7 = score >= 7;

                // The dialog does not wait for the score submission. Both start from the same
                // click, and the dialog appears even if the submission later fails.
                if (null != npsShareDoc) {
                    showNpsAlertDialog(NpsGiveMarkActivity.this, markedScore7, npsShareDoc);
                } else {
                    getNpsShareDoc(new OnCompleteListenner() {
                        @Override
                        public void onComplete(Object o) {
                            if (null != npsShareDoc) {
                                showNpsAlertDialog(NpsGiveMarkActivity.this, markedScore7, npsShareDoc);
                            } else {
                                // The toast appears only when the stored "environment" value is 1
                                // or 2; otherwise the failed fetch is only logged and no dialog
                                // appears.
                                int environment = SharePreUtil.getIntData(getApplicationContext(), "environment", 0);
                                if(environment == 2 || environment == 1)
                                    Toast.makeText(getApplicationContext(),
                                            "获取分享文案失败，我咋分享啊,快去后台配置吧",
                                            Toast.LENGTH_SHORT).show();
                                Log.e(NpsGiveMarkActivity.class.getSimpleName(), "获取分享文案失败，我咋分享啊");
                            }
                        }
                    });
                }

                // Only a non-negative user id leads to a server submission; isSubmiting is set
                // just before the request so that a second click is refused.
                if (userId >= 0) {
                    isSubmiting = true;
                    NpsUtil.getInstance().submitMarkScore(getApplicationContext(), score, userId, new NpsUtil.OnSubmitMarkScoreCallBack() {
                        @Override
                        public void onSucess() {
                            thisTimeAlreadySubmit = true;
                            isSubmiting = false;
                            // Guards the relabel in case the button reference is null when the
                            // callback arrives.
                            if (nps_give_a_mark_submit_tv == null)
                                return;

                            nps_give_a_mark_submit_tv.setText(getString(R.string.nps_submited));
                        }

                        @Override
                        public void onFail() {
                            isSubmiting = false;
                        }
                    });
                }

                // Saved on every click that passes the checks above, whatever the submission
                // result and even when no user id was given.
                SharePreUtil.saveIntDataAsync(getApplicationContext(), "lastMarkScore", score);
            }
        });
    }


    /**
     * Because it can run from a network callback after the user has left, it returns without
     * showing anything when the activity is finishing or already destroyed.
     */
    private void showNpsAlertDialog(final Activity activity, final boolean markedScore7, final NpsShareDoc npsShareDoc) {

        if (null == activity || activity.isFinishing()) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        new NpsAlertDialog(activity,
                npsShareDoc.getPopAlertTitle(markedScore7), "",
                "",
                new NpsAlertDialog.AlertPopListner() {
                    @Override
                    public void alertPopComfirmClick() {

                        // The high-score path records an analytics event and opens the share sheet
                        // with the document's Tx fields; the activity stays open afterwards.
                        if (markedScore7) {
                            MobclickAgent.onEvent(NpsGiveMarkActivity.this.getApplication(), "nps_share");
                            ShareSdkUtil.showShare(activity.getApplicationContext(),
                                    npsShareDoc.getTxTitle(), npsShareDoc.getTxContent(),
                                    npsShareDoc.getTxLink(), npsShareDoc.getTxUrl(),
                                    new ShareContentCustomizeCallback() {
                                        @Override
                                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                            // Only for the Sina Weibo platform are the link and
                                            // text replaced with the Weibo-specific fields; every
                                            // other platform keeps the defaults passed to
                                            // showShare.
                                            if (platform.getName().equals(SinaWeibo.NAME)) {
                                                paramsToShare.setUrl(npsShareDoc.getWeiboLink());
                                                paramsToShare.setText(npsShareDoc.getWeiboContent());
                                            }
                                        }
                                    });
                        } else {
                            // The low-score path sends a feedback event and then closes this
                            // screen.
                            NpsConfig.getInstence().sendShareOrFankui(getApplicationContext(), "nps_feedback");
                            finish();
                        }
                    }

                    @Override
                    public void alertPopConcelClick() {
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops close events from reaching an activity that
        // is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
