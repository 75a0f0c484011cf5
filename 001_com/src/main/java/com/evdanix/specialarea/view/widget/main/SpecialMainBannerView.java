/*
 * Builds the special-area header from two parts: a looping strip of question cards in a
 * LoopPagerView, and an auto-playing video banner with position, chapter, learner and progress
 * texts. Construction shows the default video image with the banner hidden, plus three placeholder
 * question cards. setQuesttionList replaces the cards with one QuestionTagView per resource and
 * pairs each card with its bank entry through getAsBean. setVideoList fills the banner, updates
 * the texts as pages change, and broadcasts the tapped course. clear and empty input both return
 * to the same default state that construction sets.
 */
package com.evdanix.specialarea.view.widget.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evdanix.specialarea.R;
import com.evdanix.specialarea.model.bean.SpecialVideoAndQuestionBean;
import com.evdanix.specialarea.view.fragment.SpecialAreaMainFragment;
import com.evdanix.specialarea.view.rx.ContextObserver;
import com.evdanix.specialarea.view.widget.LoopPagerView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlideRoundTransform;
import com.evdanix.bang.utils.AppUtils;
import unnamed.LocalBroadcaster;
import unnamed.UserInfoManager;
import unnamed.CurrentStudyRequester;

public class SpecialMainBannerView extends FrameLayout {
    LoopPagerView viewLoopTagView;
    TextView txtPostion;
    TextView totalChapter;
    TextView learnLocation;
    TextView learnPerson;
    ImageView img_videoDefault;
    TextView txt_count;
    Banner banner;
    Context ctx;

    public SpecialMainBannerView(@NonNull Context context) {
        super(context);
        this.ctx = context;
        init();
    }

    public SpecialMainBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        init();
    }

    public SpecialMainBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ctx = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.special_main_banner_view, null);
        viewLoopTagView = view.findViewById(R.id.view_loopTagView);
        viewLoopTagView.setOverScrollMode(OVER_SCROLL_NEVER);
        txtPostion = view.findViewById(R.id.txt_postion);
        totalChapter = view.findViewById(R.id.tv_total_chapter);
        learnLocation = view.findViewById(R.id.tv_learn_location);
        learnPerson = view.findViewById(R.id.tv_learn_person);
        img_videoDefault = view.findViewById(R.id.img_videoDefault);
        txt_count = view.findViewById(R.id.txt_count);
        banner = view.findViewById(R.id.banner);
        addView(view);
        // Start in the no-video state; setVideoList swaps these two views when it gets data.
        img_videoDefault.setVisibility(VISIBLE);
        banner.setVisibility(GONE);
        setDefaultQuestionData();
    }

    public void setQuesttionList(List<SpecialVideoAndQuestionBean.ResourceListBean> list, SpecialVideoAndQuestionBean questionBean) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // A null or empty list restores the three placeholders rather than leaving the strip
        // empty. Otherwise the strip is cleared and rebuilt, so repeated calls do not stack cards.
        if (list == null || list.isEmpty()) {
            setDefaultQuestionData();
            return;
        }
        viewLoopTagView.clear();
        // Placeholders cycle by index. With five resources, cards 0 to 4 get ph_one, ph_two,
        // ph_three, ph_one, ph_two.
        int[] holderRes = new int[]{R.mipmap.ph_one, R.mipmap.ph_two, R.mipmap.ph_three};
        for (int i = 0; i < list.size(); i++) {
            SpecialVideoAndQuestionBean.ResourceListBean bean = list.get(i);
            SpecialVideoAndQuestionBean.TikuBean.DataBean.AsBean asBean = null;
            try {
                // A resource with no matching bank entry still gets a card, but asBean stays null
                // and that card ignores taps.
                asBean = getAsBean(bean, questionBean);
            } catch (Exception e) {
            }
            QuestionTagView view = new QuestionTagView(getContext());
            // Each card is two-thirds of the display width, with the integer division done first.
            // A width of 1080 gives 360 * 2 = 720, and 1081 also gives 720.
            view.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth() / 3 * 2, ViewGroup.LayoutParams.MATCH_PARENT));
            // The placeholder is stored before initBean because initBean reads it when it builds
            // the image request.
            view.setDefaultImg(holderRes[i % holderRes.length]);
            view.initBean(bean, asBean);
            viewLoopTagView.add(view);
        }
    }

    /**
     * Linear search that returns the first bank entry whose paperNumber equals the resource's
     * paperId. Any exception on the way, such as a null tiku, data or list, ends the search and
     * yields null, as does finding no match.
     */
    public SpecialVideoAndQuestionBean.TikuBean.DataBean.AsBean getAsBean(SpecialVideoAndQuestionBean.ResourceListBean bean, SpecialVideoAndQuestionBean questionBean) {
        try {
            int paperId = bean.getPaperId();
            List<SpecialVideoAndQuestionBean.TikuBean.DataBean.AsBean> asBeans = questionBean.getTiku().getData().getAs();
            for (SpecialVideoAndQuestionBean.TikuBean.DataBean.AsBean asBean : asBeans) {
                if (asBean.getPaperNumber() == paperId) {
                    return asBean;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public void setDefaultQuestionData() {
        // Placeholder cards get no initBean, so they show only the inflated layout and drop
        // clicks. Their number is set by the three placeholder images.
        viewLoopTagView.clear();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int[] holderRes = new int[]{R.mipmap.ph_one, R.mipmap.ph_two, R.mipmap.ph_three};
        for (int i = 0; i < holderRes.length; i++) {
            QuestionTagView view = new QuestionTagView(getContext());
            view.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth() / 3 * 2, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setDefaultImg(holderRes[i % holderRes.length]);
            viewLoopTagView.add(view);
        }

    }

    /**
     * 根据视频id，获取当前视频学习到的进度
     */
    public String requqestCurrentStudy(Context ctx, int id) {
        // Returns an empty string when no engine is registered, and setVideoList shows that as the
        // not-started text. onPageSelected calls this on an io thread, so the engine call runs off
        // the main thread.
        CurrentStudyRequester engine = UserInfoManager.getInstance().getVideoDataEngine();
        if (engine != null) {
            return engine.requqestCurrentStudy(ctx, id);
        } else {
            return "";
        }
    }

    /**
     * 展示banner
     */
    public void setVideoList(final List<SpecialVideoAndQuestionBean.AppCourseDtosBean> videoList) {
        // With no videos, the count is zero, the banner is hidden and the texts are blanked. This
        // is the same state clear sets, except that the question cards are left as they are.
        if (videoList == null || videoList.size() == 0) {
            txt_count.setText("/" + 0);
            txtPostion.setText("0");
            img_videoDefault.setVisibility(VISIBLE);
            banner.setVisibility(GONE);
            totalChapter.setText("");
            learnPerson.setText("");
            learnLocation.setText("");
            return;
        }
        txt_count.setText("/" + videoList.size());
        // The position reads 0 until the banner reports its first selected page, which sets it to
        // 1.
        txtPostion.setText("0");
        img_videoDefault.setVisibility(GONE);
        banner.setVisibility(VISIBLE);
        final List<String> images = new ArrayList<>();
        for (SpecialVideoAndQuestionBean.AppCourseDtosBean appCourseDtosBean : videoList) {
            images.add(appCourseDtosBean.getImage());
        }
        // Banner 2.x (the served library): the images are the adapter's data, each bound into its holder's view.
        banner.setAdapter(new BannerImageAdapter<String>(images) {
            // Each image is loaded from the base image URL plus its path, sized to the holder
            // view's current width and height, and transformed with GlideRoundTransform at 5. A
            // failed load shows ph_banner.
            @Override
            public void onBindView(BannerImageHolder holder, String path, int position, int size) {
                ImageView imageView = holder.imageView;
                Context context = imageView.getContext();
                RequestOptions options = new RequestOptions();
                options = options.transform(new GlideRoundTransform(context, 5)).override(imageView.getWidth(), imageView.getHeight()).error(R.drawable.ph_banner);
                Glide.with(context).load(AppUtils.getImageUrl() + path.toString()).apply(options).into(imageView);
            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // position is the zero-based index into videoList, so the counter shows position +
                // 1. The chapter and learner texts come from the same item.
                txtPostion.setText((position + 1) + "");
                totalChapter.setText("共：" + videoList.get(position).getChapterNum() + "章" + videoList.get(position).getLectureNum() + "节");
                learnPerson.setText(videoList.get(position).getStudentNum() + "人学习");
                // Progress is fetched on the io scheduler and the resulting text is set on the
                // main thread. An empty result becomes the not-started text; otherwise the
                // progress is shown after a prefix.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        String currentStudy = requqestCurrentStudy(getContext(), (int) videoList.get(position).getId());
                        emitter.onNext(TextUtils.isEmpty(currentStudy) ? "还没开始学习" : "学习到" + currentStudy);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ContextObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        learnLocation.setText(s);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter and page listener are set before start so the first page gets them. The click
        // listener is set after start.
        banner.isAutoLoop(true);
        // Pages advance every 3500 ms while auto loop is on.
        banner.setLoopTime(3500);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener<String>() {
            @Override
            public void OnBannerClick(String path, int position) {
                // The click position indexes videoList directly, and startVideoIntent broadcasts
                // the course found there.
                SpecialVideoAndQuestionBean.AppCourseDtosBean bean = videoList.get(position);
                if (bean != null) {
                    startVideoIntent(bean);
                }
            }
        });
    }

    /**
     * Uses the same category and sku extras as question-card taps, with the video action and the
     * course as payload, and sets the same fragment flag.
     */
    private void startVideoIntent(SpecialVideoAndQuestionBean.AppCourseDtosBean bean) {
        Intent intent = new Intent();
        intent.addCategory(getContext().getPackageName());
        intent.setAction("com.evdanix.specialarea.intent_video");
        intent.putExtra("special_area_extra_video", bean);
        intent.putExtra("special_area_extra_sku", "" + UserInfoManager.getInstance().getSku());
        intent.putExtra("special_area_extra_virtual_sku", "" + UserInfoManager.getInstance().getVirSku());
        LocalBroadcaster.getInstance(getContext()).sendBroadcast(intent);
        SpecialAreaMainFragment.isFirstStart = true;
    }

    /**
     * Also resets the question strip to its placeholders, which the empty branch of setVideoList
     * does not do.
     */
    public void clear() {
        txt_count.setText("/0");
        txtPostion.setText("0");
        img_videoDefault.setVisibility(VISIBLE);
        banner.setVisibility(GONE);
        totalChapter.setText("");
        learnPerson.setText("");
        learnLocation.setText("");
        setDefaultQuestionData();
    }

}
