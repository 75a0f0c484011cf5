/*
 * Shows one-time overlay guides on the live-class screen through the NewbieGuide builder, each
 * with its own label and a show count of 1. Every guide inflates lv_layout_guide and, once the
 * layout is inflated, loads a frame animation, starts it on iv_guide_anim, and sets its top margin
 * from a 16:10 or 16:9 band of the screen width. showDoubleClickView chains guides: if its
 * shared-preference flag is already set, it goes straight to the score or course slide guide;
 * otherwise it shows the click guide first and, when that guide is removed, sets the flag and then
 * shows the slide guide. tryRecycleAnimationDrawable is a separate static helper for releasing a
 * running frame animation.
 */
package duia.living.sdk.core.helper.common;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import duia.living.sdk.R;
import duia.living.sdk.core.guide.NewbieGuide;
import duia.living.sdk.core.guide.core.Controller;
import duia.living.sdk.core.guide.listener.OnGuideChangedListener;
import duia.living.sdk.core.guide.listener.OnLayoutInflatedListener;
import duia.living.sdk.core.guide.listener.OnPageChangedListener;
import duia.living.sdk.core.guide.model.GuidePage;
import duia.living.sdk.core.helper.jump.LVDataTransfer;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;

public class GuideHelper {


    /**
     * Stops the animation, then clears the callback on every frame and on the container, so no
     * frame keeps calling back into the view it was drawn in. A null argument is ignored.
     */
    public static void tryRecycleAnimationDrawable(AnimationDrawable animationDrawable) {
        if (animationDrawable != null) {
            animationDrawable.stop();
            // Frames are visited by index from 0 to getNumberOfFrames() - 1, so a frame-less
            // animation only gets stopped and detached.
            for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                Drawable frame = animationDrawable.getFrame(i);
                frame.setCallback(null);
            }
            animationDrawable.setCallback(null);
        }
    }

    /**
     * 课程提示左滑
     */
    public void showCourseLeftSlide(View anchor, final Activity mActivity) {
        // The label passed here differs from the labels of the other three guides in this class,
        // and this guide is attached to the given anchor view.
        NewbieGuide.with(mActivity)
                .setLabel("duia_living_guidecourseLeftSlide")
                .setShowCounts(1)
                .anchor(anchor)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.lv_layout_guide)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                // The animation sits below a band whose height is heigthScale/16
                                // of the screen width: 10/16 normally, 9/16 when the current sku
                                // ID is 775. This mirrors the portrait video height set in
                                // LivingScreenToggleHelper, which also uses 9 when ifZMGX is set.
                                int heigthScale = 10;
                                if (LVDataTransfer.getInstance().getLvData().skuID == 775) {
                                    heigthScale = 9;
                                }
                                // Resources come from the application-wide context, not from the
                                // Activity passed in.
                                Resources res2 = AppContextHolder5.context().getResources();
                                //动画也是图片
                                AnimationDrawable animationDrawable = (AnimationDrawable) res2.getDrawable(R.drawable.ly_drawble_guide_anim_left_slide);
                                ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide_anim);
                                imageView.setBackground(animationDrawable);
                                animationDrawable.start();
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                // Example: on a 1080-pixel-wide screen with scale 10, the band is
                                // 1080 * 10 / 16 = 675, and the pixel size of 90 dp is added below
                                // it. The rule on the next line then centres the animation
                                // horizontally.
                                layoutParams.topMargin = (int) Math.ceil(CommonUtils2.getScreenWidth() * heigthScale / 16 + CommonUtils2.dip2px(90.0F));
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                imageView.setLayoutParams(layoutParams);
                                // The course slide guide hides iv_guide_top. The mark slide guide
                                // and the click guide show it.
                                view.findViewById(R.id.iv_guide_top).setVisibility(View.GONE);
                            }
                        }))
                .show();
    }

    /**
     * funtion chooses the follow-up guide by substring. "score" is tested first, so a string
     * containing both words gets the mark slide, and a string containing neither gets no
     * follow-up. A null funtion throws NullPointerException on contains.
     */
    public void showDoubleClickView(final View v_guidview, final Activity mActivity, final View highLightView, final String funtion) {
        // Once the click guide has been recorded as seen, it is skipped and only the follow-up
        // slide guide is requested.
        if (livingSharePreHelper.getIsShowDoubleClickGuide()) {
            if (funtion.contains("score")) {
                showMarkLeftSlide(v_guidview, mActivity);
            } else if (funtion.contains("course")) {
                showCourseLeftSlide(v_guidview, mActivity);
            }
            return;
        }
        NewbieGuide.with(mActivity)
                .setLabel("duia_living_guide")
                .setShowCounts(1)
                .anchor(v_guidview)
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {

                    }
                })
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // The flag is stored before the follow-up guide is shown, so any later
                        // call takes the shortcut branch above instead of showing the click guide
                        // again.
                        livingSharePreHelper.setIsShowDoubleClickGuide(true);
                        if (funtion.contains("score")) {
                            showMarkLeftSlide(v_guidview, mActivity);
                        } else if (funtion.contains("course")) {
                            showCourseLeftSlide(v_guidview, mActivity);
                        }
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {

                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.lv_layout_guide)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                int heigthScale = 10;
                                if (LVDataTransfer.getInstance().getLvData().skuID == 775) {
                                    heigthScale = 9;
                                }
                                Resources res2 = AppContextHolder5.context().getResources();
                                //动画也是图片
                                AnimationDrawable animationDrawable = (AnimationDrawable) res2.getDrawable(R.drawable.ly_drawble_guide_anim_click);
                                ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide_anim);
                                imageView.setBackground(animationDrawable);
                                animationDrawable.start();
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                // The margin adds two thirds of the highlighted view's height to
                                // the video band. For example, 675 + 150 * 2 / 3 = 775. The height
                                // is read when the layout inflates, so it is 0 if highLightView
                                // has not been laid out yet.
                                layoutParams.topMargin = (int) Math.ceil(CommonUtils2.getScreenWidth() * heigthScale / 16) + highLightView.getHeight() * 2 / 3;
                                // A fixed left margin of 20 pixels is used here, where the slide
                                // guides centre the animation horizontally instead.
                                layoutParams.leftMargin = 20;
                                imageView.setLayoutParams(layoutParams);

                                view.findViewById(R.id.iv_guide_top).setVisibility(View.VISIBLE);
                            }
                        }))
                .show();
    }

    /**
     * 评分提示左滑
     */
    public void showMarkLeftSlide(View anchor, final Activity mActivity) {
        // Built the same way as the course slide guide, but with the mark animation, and it keeps
        // iv_guide_top visible.
        NewbieGuide.with(mActivity)
                .setLabel("duia_living_guidemarkLeftSlide")
                .setShowCounts(1)
                .anchor(anchor)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.lv_layout_guide)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                int heigthScale = 10;
                                if (LVDataTransfer.getInstance().getLvData().skuID == 775) {
                                    heigthScale = 9;
                                }
                                Resources res2 = AppContextHolder5.context().getResources();
                                //动画也是图片
                                AnimationDrawable animationDrawable = (AnimationDrawable) res2.getDrawable(R.drawable.ly_drawble_guide_anim_mark);
                                ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide_anim);
                                imageView.setBackground(animationDrawable);
                                animationDrawable.start();
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                layoutParams.topMargin = (int) Math.ceil(CommonUtils2.getScreenWidth() * heigthScale / 16 + CommonUtils2.dip2px(90.0F));
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                imageView.setLayoutParams(layoutParams);

                                view.findViewById(R.id.iv_guide_top).setVisibility(View.VISIBLE);
                            }
                        }))
                .show();
    }

    /**
     * 课程右滑模板
     */
    public void showRightSlide(Activity mACtivity) {
        // Unlike the other guides, this one sets no anchor view and receives only the Activity.
        // Its placement and hidden iv_guide_top match the course left-slide guide.
        NewbieGuide.with(mACtivity)
                .setLabel("duia_living_guidecourseRightSlide")
                .setShowCounts(1)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.lv_layout_guide)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                int heigthScale = 10;
                                if (LVDataTransfer.getInstance().getLvData().skuID == 775) {
                                    heigthScale = 9;
                                }
                                Resources res2 = AppContextHolder5.context().getResources();
                                //动画也是图片
                                AnimationDrawable animationDrawable = (AnimationDrawable) res2.getDrawable(R.drawable.ly_drawble_guide_anim_right_slide);
                                ImageView imageView = (ImageView) view.findViewById(R.id.iv_guide_anim);
                                imageView.setBackground(animationDrawable);
                                animationDrawable.start();

                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                layoutParams.topMargin = (int) Math.ceil(CommonUtils2.getScreenWidth() * heigthScale / 16 + CommonUtils2.dip2px(90.0F));
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                imageView.setLayoutParams(layoutParams);

                                view.findViewById(R.id.iv_guide_top).setVisibility(View.GONE);
                            }
                        }))
                .show();
    }

}
