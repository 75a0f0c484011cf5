/*
 * Builds an off-screen share card for a mock exam ranking. It inflates a layout, fills in the
 * viewer's own entry, the top three places and places four to six, and loads avatars, level icons
 * and a QR code through Glide. Callers go through getShareView, which stores the ranking, report
 * id and share type before initView inflates the layout and initMockReportShareView binds it, so
 * the bean is in place before any view reads it. The QR bitmap is made on a background thread and
 * attached later on the main thread, so the returned view may at first lack it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evdanix.qbank.R;
import com.evdanix.qbank.adpater.report.QbankMockRankListShareAdapter;
import com.evdanix.qbank.bean.report.MockRankBean;
import com.evdanix.qbank.ui.report.QbankMockRankActivity;

import java.util.List;

public class MockRankShareView {

    Context context;

    TextView appNameText;

    TextView skuNameText;

    TextView rankText;

    ImageView headImage;

    TextView nicknameText;

    TextView timeText;

    TextView gradeText;

    ImageView firstHeadImage;

    ImageView secondHeadImage;

    ImageView thirdHeadImage;

    TextView firstNickname;


    TextView secondNickname;

    TextView thirdNickname;

    ImageView firstVipIcon;

    ImageView secondVipIcon;

    ImageView thirdVipIcon;

    TextView firstScoreText;

    TextView secondScoreText;

    TextView thirdScoreText;

    ImageView firstLocationIcon;

    ImageView secondLocationIcon;

    ImageView thirdLocationIcon;

    ImageView vipTagIcon;

    ImageView qrImage;
    RecyclerView rankList;

    QbankMockRankListShareAdapter shareAdapter;

    private MockRankBean rankBean;
    private String reportId;
    private int shareType = 1;
    private View rootView;
    /**
     * When false, the viewer's own time, score and rank show placeholder texts even if a ranking
     * entry exists for them.
     */
    boolean examined;

    /**
     * Only stores the context and the exam flag; no view exists until getShareView or initView
     * runs.
     */
    public MockRankShareView(QbankMockRankActivity qbankMockRankActivity, boolean isExamined) {
        this.context = qbankMockRankActivity;
        this.examined = isExamined;
    }

    /**
     * Looks up each child view, binds the list adapter and fills texts and images from rankBean,
     * which must already be set. allRanking must hold at least six entries: indices 0 to 2 feed
     * initTop3View and subList(3, 6) feeds the list, so with five entries subList throws
     * IndexOutOfBoundsException.
     */
    private void initMockReportShareView(View rootView) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        appNameText = rootView.findViewById(R.id.tv_app_name);
        skuNameText = rootView.findViewById(R.id.tv_sku_name);
        rankText = rootView.findViewById(R.id.tv_rank);
        headImage = rootView.findViewById(R.id.iv_head);
        nicknameText = rootView.findViewById(R.id.tv_nickname);
        timeText = rootView.findViewById(R.id.tv_time);
        gradeText = rootView.findViewById(R.id.tv_grade);
        firstHeadImage = rootView.findViewById(R.id.iv_rank_head_1);
        secondHeadImage = rootView.findViewById(R.id.iv_rank_head_2);
        thirdHeadImage = rootView.findViewById(R.id.iv_rank_head_3);
        firstNickname = rootView.findViewById(R.id.tv_nickname_1);
        secondNickname = rootView.findViewById(R.id.tv_nickname_2);
        thirdNickname = rootView.findViewById(R.id.tv_nickname_3);
        firstVipIcon = rootView.findViewById(R.id.tv_nickname_vip_1);
        secondVipIcon = rootView.findViewById(R.id.tv_nickname_vip_2);
        thirdVipIcon = rootView.findViewById(R.id.tv_nickname_vip_3);
        firstScoreText = rootView.findViewById(R.id.tv_time_1);
        secondScoreText = rootView.findViewById(R.id.tv_time_2);
        thirdScoreText = rootView.findViewById(R.id.tv_time_3);
        firstLocationIcon = rootView.findViewById(R.id.iv_location_1);
        secondLocationIcon = rootView.findViewById(R.id.iv_location_2);
        thirdLocationIcon = rootView.findViewById(R.id.iv_location_3);
        vipTagIcon = rootView.findViewById(R.id.iv_vip_tag);
        qrImage = rootView.findViewById(R.id.iv_qr);
        rankList = rootView.findViewById(R.id.rv_rank_list);
        rankList.setLayoutManager(new LinearLayoutManager(((this.context))));
        shareAdapter = new QbankMockRankListShareAdapter();
        rankList.setAdapter(shareAdapter);
        appNameText.setText(AppUtils.getAppName());
        skuNameText.setText(AppInfo.INSTANCE.getSkuName());
        // subList(3, 6) takes indices 3, 4 and 5, places four to six, as a view backed by the
        // bean's list.
        List<MockRankBean.AllRankingBean> subList = rankBean.getAllRanking().subList(3, 6);
        shareAdapter.setNewData(subList);

        // With a ranking entry for the viewer, avatar and name come from it; without one they come
        // from the logged-in user info, and time, score and rank fall back to placeholder texts.
        if (rankBean.getMyRanking() != null) {
            // Disk caching is turned off for avatar loads, and the placeholder shows while the
            // image loads.
            Glide.with(((this.context))).load(UrlUtils.getPicUrl(rankBean.getMyRanking().getHeadUrl())).placeholder(R.drawable.nqbank_mock_share_def_head_pic).diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImage);
            nicknameText.setText(rankBean.getMyRanking().getUserName());
            String picUrl = UrlUtils.getPicUrl(rankBean.getMyRanking().getLevelIcon());
            // The level icon appears only when the app type is 1 and getPicUrl returns a non-null
            // URL; otherwise it is set to GONE so it takes no space.
            if (AppInfo.INSTANCE.getAppType() == 1 && picUrl != null) {
                Glide.with(this.context).load(picUrl).into(vipTagIcon);
                vipTagIcon.setVisibility(View.VISIBLE);
            } else {
                vipTagIcon.setVisibility(View.GONE);
            }


            if (examined) {
                timeText.setText(QbankTimeUtils.parseToMS(rankBean.getMyRanking().getTotalTime()));
                // The score goes through doubleTrans and gets the unit suffix appended; the rank
                // becomes a string by concatenation with an empty string.
                gradeText.setText(NumberFormatUtils.doubleTrans(rankBean.getMyRanking().getScore()) + "分");
                rankText.setText(rankBean.getMyRanking().getRanking()+"");
            } else {
                timeText.setText("- -");
                gradeText.setText("未考试");
                rankText.setText("^_^");
            }
        } else {
            Glide.with(((this.context))).load(UrlUtils.getPicUrl(QbankUserInfo.INSTANCE.getUserHead())).placeholder(R.drawable.nqbank_mock_share_def_head_pic).diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImage);
            nicknameText.setText(QbankUserInfo.INSTANCE.getUserName());
            timeText.setText("- -");
            gradeText.setText("未考试");
            rankText.setText("^_^");
        }


        // This try covers only building the path and starting the thread; an exception thrown
        // later inside the thread is not caught here.
        try {
            // The file name carries the current time in milliseconds, so each call writes its own
            // jpg under the external storage path; the path is fixed before the thread starts.
            String saveQrImagePath = QrImageUtils.getExternalStoragePath() + "qr_" + System.currentTimeMillis() + ".jpg";
            // Build the QR code off the main thread, then show it on the main thread
            new Thread(() -> {

                String reportId1 = this.reportId;


                // The report id, sku code and app type go into the URL that the QR code encodes.
                String makeQrImageUrl = QrImageUtils.getMockShareQrCodeUrl(
                        reportId1,
                        AppInfo.INSTANCE.getSkuCode(),
                        AppInfo.INSTANCE.getAppType());

                // Asks for a 290 by 290 QR bitmap, passing the decoded logo resource and the save
                // path; the logo decode also runs on this background thread.
                Bitmap qrCodeBitmap = QrImageUtils.createQRImage(makeQrImageUrl, 290, 290, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.logo_qcodecenter), saveQrImagePath);

                // When createQRImage returns null, nothing is posted and qrImage stays empty.
                if (qrCodeBitmap != null) {


                    // Views must be touched on the main thread, so the bitmap is handed over
                    // through runInMainThread; the corner radius is 6 dp converted to pixels.
                    ViewClickUtils.runInMainThread(0, new ViewClickUtils.MainThreadCallback() {
                        @Override
                        public void mianThreadCallBack(int type) {
                            Glide.with(MockRankShareView.this.context).load(qrCodeBitmap).apply(RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils2.dip2px(6.0f)))).into(qrImage);
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //前三名
        initTop3View();
    }

    /**
     * Fills places one to three from allRanking indices 0, 1 and 2, each the same way: name,
     * circular avatar, score and total time joined with a slash, level icon under the app type 1
     * rule, and a location marker when that entry's user id equals the logged-in user's.
     */
    private void initTop3View() {

        //第一名
        firstNickname.setText(rankBean.getAllRanking().get(0).getUserName());
        Glide.with(this.context).load(UrlUtils.getPicUrl(rankBean.getAllRanking().get(0).getHeadUrl())).placeholder(R.drawable.nqbank_mock_share_def_head_pic).diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(firstHeadImage);
        firstScoreText.setText(NumberFormatUtils.doubleTrans(rankBean.getAllRanking().get(0).getScore()) + "分/" + QbankTimeUtils.parseToMS(rankBean.getAllRanking().get(0).getTotalTime()));
        String picUrl = UrlUtils.getPicUrl(rankBean.getAllRanking().get(0).getLevelIcon());
        AppInfo appInfo = AppInfo.INSTANCE;


        if (appInfo.getAppType() == 1 && picUrl != null) {
            Glide.with(this.context).load(picUrl).into(firstVipIcon);
            firstVipIcon.setVisibility(View.VISIBLE);
        } else {
            firstVipIcon.setVisibility(View.GONE);
        }
        // The logged-in user id is turned into a string and parsed as a long before the
        // comparison, so a non-numeric id throws NumberFormatException; if the same id sits at
        // several places, each of them shows the marker.
        if (Long.parseLong(QbankUserInfo.INSTANCE.getUserId() + "") == rankBean.getAllRanking().get(0).getUserId()) {
            firstLocationIcon.setVisibility(View.VISIBLE);
        } else {
            firstLocationIcon.setVisibility(View.GONE);
        }

        //第二名
        secondNickname.setText(rankBean.getAllRanking().get(1).getUserName());
        Glide.with(this.context).load(UrlUtils.getPicUrl(rankBean.getAllRanking().get(1).getHeadUrl())).placeholder(R.drawable.nqbank_mock_share_def_head_pic).diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(secondHeadImage);
        secondScoreText.setText(NumberFormatUtils.doubleTrans(rankBean.getAllRanking().get(1).getScore()) + "分/" + QbankTimeUtils.parseToMS(rankBean.getAllRanking().get(1).getTotalTime()));
        String levelIcon = rankBean.getAllRanking().get(1).getLevelIcon();
        String picUrl1 = UrlUtils.getPicUrl(levelIcon);

        if (appInfo.getAppType() == 1 && picUrl1 != null) {
            Glide.with(this.context).load(picUrl1).into(secondVipIcon);
            secondVipIcon.setVisibility(View.VISIBLE);

        } else {
            secondVipIcon.setVisibility(View.GONE);

        }
        if (Long.parseLong(QbankUserInfo.INSTANCE.getUserId() + "") == rankBean.getAllRanking().get(1).getUserId()) {
            secondLocationIcon.setVisibility(View.VISIBLE);
        } else {
            secondLocationIcon.setVisibility(View.GONE);
        }

        //第三名
        thirdNickname.setText(rankBean.getAllRanking().get(2).getUserName());
        Glide.with(this.context).load(UrlUtils.getPicUrl(rankBean.getAllRanking().get(2).getHeadUrl())).placeholder(R.drawable.nqbank_mock_share_def_head_pic).diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(thirdHeadImage);
        thirdScoreText.setText(NumberFormatUtils.doubleTrans(rankBean.getAllRanking().get(2).getScore()) + "分/" + QbankTimeUtils.parseToMS(rankBean.getAllRanking().get(2).getTotalTime()));
        String levelIcon2 = rankBean.getAllRanking().get(2).getLevelIcon();
        String picUrl2 = UrlUtils.getPicUrl(levelIcon2);

        if (appInfo.getAppType() == 1 && picUrl2 != null) {
            Glide.with(this.context).load(picUrl2).into(thirdVipIcon);
            thirdVipIcon.setVisibility(View.VISIBLE);
        } else {
            thirdVipIcon.setVisibility(View.GONE);
        }
        boolean z2 = Long.parseLong(QbankUserInfo.INSTANCE.getUserId() + "") == rankBean.getAllRanking().get(2).getUserId();
        if (z2) {
            thirdLocationIcon.setVisibility(View.VISIBLE);
        } else {
            thirdLocationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes a detached view: an initial layout, then an exact measure at i by i2 pixels, then a
     * final layout at the measured size, which with EXACTLY specs normally equals i by i2, for
     * example 750 by 1334.
     */
    private static void layoutView(View view, int i, int i2) {
        view.layout(0, 0, i, i2);
        view.measure(View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(i2, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Stores the bean, report id and share type, then inflates and binds a new root view on each
     * call; the returned view has no parent because inflate gets a null root.
     */
    public View getShareView(MockRankBean mockRankBean, String str, int sharetype) {
        this.rankBean = mockRankBean;
        this.reportId = str;
        this.shareType = sharetype;
        initView();
        return this.rootView;
    }


    public void initView() {
        // Inflating with a null parent means the root element's layout params are not applied.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.nqbank_mock_rank_list_share_view, null);
        initMockReportShareView(this.rootView);
    }
}
