/*
 * Shows and auto-hides the guide bubbles of a live or replay room: a consult guide, a gift guide,
 * a share-for-points guide and a day/night switch guide. Each show method first reads flags from
 * LVDataTransfer (chat panel, action flags, skin status). The consult and day/night guides also
 * read a persisted count or flag from livingSharePreHelper. Display is then scheduled through
 * ViewClickUtils.doSomeThingDelay, with a second delay that hides the view again. Every show
 * method except showGiftGuide stores its view in an instance field, and hideAllEffectGuide and
 * goShareGuide act only on those fields, so they reach only views passed earlier to the same
 * instance.
 */
package duia.living.sdk.core.helper.common;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.evdanix.tool_core.view.PromptView;

import duia.living.sdk.core.helper.init.LivingCreater;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.view.control.bottommenu.BottomMenuControl;
import duia.living.sdk.living.play.playerkit.DataBuilder;
import duia.living.sdk.record.play.playerkit.RecordDataBuilder;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.DelayCallback;
import unnamed.AppContextHolder5;

public class PromptViewHelper {
     /**
      * Views last passed to the show methods; hideAllEffectGuide hides and clears them, and each
      * stays null until its show method runs.
      */
     PromptView promptView_consult;
     PromptView promptView_vod_consult;
     PromptView shareProomptView;
     PromptView nightProomptView;
     PromptView lightProomptView;
    /**
     * Returns a new helper on every call, so the fields are not shared between instances; a caller
     * that wants hideAllEffectGuide to reach earlier guides must keep and reuse one instance.
     */
    public static PromptViewHelper getInstance(){
        return new PromptViewHelper();
    }

    /**
     * 隐藏所有正在显示的引导tips
     */
    public void hideAllEffectGuide(){
        // Only views that are currently shown are hidden and cleared; a stored view that is not
        // shown keeps its reference.
        if(promptView_consult!=null&&promptView_consult.isShown()){
            promptView_consult.goneView();promptView_consult=null;
        }
        if(promptView_vod_consult!=null&&promptView_vod_consult.isShown()){
            promptView_vod_consult.goneView();promptView_vod_consult=null;
        }
        if(shareProomptView!=null&&shareProomptView.isShown()){
            shareProomptView.goneView();shareProomptView=null;
        }
        if(nightProomptView!=null&&nightProomptView.isShown()){
            nightProomptView.goneView();nightProomptView=null;
        }
        if(lightProomptView!=null&&lightProomptView.isShown()){
            lightProomptView.goneView();lightProomptView=null;
        }
    }

    /**
     * 显示直播咨询引导，显示次数未达到配置上限时延时显示，5秒后隐藏
     * @param promptView 咨询引导view
     * @param builder    直播数据
     */
    public void showConsultGuide(final PromptView promptView, final DataBuilder builder) {
        // Without the chat panel nothing happens and promptView_consult is not updated, because
        // the assignment comes after this check.
        if(!LVDataTransfer.getInstance().getDataBean().isChatPanel)return;
        promptView_consult = promptView;
        // The view is already stored for hideAllEffectGuide even when action 1 is absent, since
        // the assignment precedes this return.
        if(!LVDataTransfer.getInstance().getLvData().containAction(1)){ return;}
        // The counter is kept in shared preferences under one key that showRecordConsultGuide also
        // reads and increments, so live and replay consult guides share one display limit.
        int showCount = livingSharePreHelper.getShowConsultGuideCount();
        // Only the first config entry is used, so an empty list makes get(0) throw. Example: with
        // consultCount 3 and a stored count of 3 the view is hidden and no delay is scheduled,
        // while a stored count of 2 lets it show once more.
        if(showCount >= builder.getLivingConfigEntity().getAppLiveConsultConfigs().get(0).getConsultCount()){
            promptView.hideView();
            return;
        }
        // Waits consultTime seconds from that same config entry before showing; the Disposable is
        // not kept, so this class cannot cancel the pending delay.
        ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, builder.getLivingConfigEntity().getAppLiveConsultConfigs().get(0).getConsultTime(), new ViewClickUtils.DelayDisposableCallback() {
            @Override
            public void getDisposable(Disposable disposable) {
                }
            }, new DelayCallback() {
                @Override
                public void onDelay(Long delay) {
                    promptView.setVisibility(View.VISIBLE);
                    promptView.showView();
                    // The count is read again at display time instead of reusing showCount, so an
                    // increment made meanwhile by the other consult guide is kept. Example: a
                    // stored 2 becomes 3, which blocks the next call when consultCount is 3.
                    livingSharePreHelper.setShowConsultGuideCount(livingSharePreHelper.getShowConsultGuideCount() + 1);
                    // Fixed five-second display, after which the view is removed with goneView.
                    ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 5L, new ViewClickUtils.DelayDisposableCallback() {
                        @Override
                        public void getDisposable(Disposable disposable) {
                        }
                    }, new DelayCallback() {
                        @Override
                        public void onDelay(Long delay) {
                            if (promptView != null) {
                                promptView.goneView();
                            }
                        }
                    });
                }
            });
    }

    /**
     * 显示礼物引导
     */
    public void showGiftGuide(final PromptView giftPromptView, final DataBuilder dataBuilder) {
        // Unlike the consult guides there is no chat-panel, action or count check; only the view's
        // own isNeedShow decides.
        if(giftPromptView.isNeedShow()){
            // Delay is giftTime seconds from the first consult config entry, so that list must be
            // non-empty here too.
            ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, dataBuilder.getLivingConfigEntity().getAppLiveConsultConfigs().get(0).getGiftTime(), new ViewClickUtils.DelayDisposableCallback() {
                @Override
                public void getDisposable(Disposable disposable) {
                }
            }, new DelayCallback() {
                @Override
                public void onDelay(Long delay) {
                    giftPromptView.setVisibility(View.VISIBLE);
                    giftPromptView.showView();
                    ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 5L, new ViewClickUtils.DelayDisposableCallback() {
                        @Override
                        public void getDisposable(Disposable disposable) {
                        }
                    }, new DelayCallback() {
                        @Override
                        public void onDelay(Long delay) {
                            if (giftPromptView != null) {
                                // This guide ends with hideView, while the consult guides end with
                                // goneView.
                                giftPromptView.hideView();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 显示回放咨询引导，显示次数未达到配置上限时延时显示，5秒后隐藏
     * @param promptView 咨询引导view
     * @param builder    回放数据
     */
    public void showRecordConsultGuide(final PromptView promptView, final RecordDataBuilder builder) {
        // Mirrors showConsultGuide for replay, but checks action 4 and reads its limits from
        // RecordDataBuilder.getConfigEntity().
        if(!LVDataTransfer.getInstance().getDataBean().isChatPanel)return;
        promptView_vod_consult = promptView;
        if(!LVDataTransfer.getInstance().getLvData().containAction(4)){
            return;
        }
        int showCount = livingSharePreHelper.getShowConsultGuideCount();
        // Same shared counter as the live guide: with consultCount 2, two live displays leave no
        // replay display.
        if(showCount >= builder.getConfigEntity().getAppLiveConsultConfigs().get(0).getConsultCount()){
            promptView.hideView();
            return;
        }
        ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, builder.getConfigEntity().getAppLiveConsultConfigs().get(0).getConsultTime(), new ViewClickUtils.DelayDisposableCallback() {
            @Override
            public void getDisposable(Disposable disposable) {
            }
        }, new DelayCallback() {
            @Override
            public void onDelay(Long delay) {
                promptView.setVisibility(View.VISIBLE);
                promptView.showView();
                livingSharePreHelper.setShowConsultGuideCount(livingSharePreHelper.getShowConsultGuideCount()+1);
                ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 5L, new ViewClickUtils.DelayDisposableCallback() {
                    @Override
                    public void getDisposable(Disposable disposable) {
                    }
                }, new DelayCallback() {
                    @Override
                    public void onDelay(Long delay) {
                        if (promptView != null) {
                            promptView.goneView();
                        }
                    }
                });
            }
        });
    }


    /**
     * 显示分享积分引导
     * @param promptView 分享引导view
     */
    public void showShareJFGuide(final PromptView promptView,boolean isOpenPPT,final BottomMenuControl.IBottomPopCallBack iBottomPopCallBack){
        // Assigned before the chat-panel check, so goShareGuide and hideAllEffectGuide can reach
        // this view even when it is never shown.
        shareProomptView = promptView;
        if(!LVDataTransfer.getInstance().getDataBean().isChatPanel)return;
        // Returns when none of actions 1, 4 and 16384 is present, or when ifShowJFGuide is false;
        // any one of the three actions is enough to continue.
        if((!LVDataTransfer.getInstance().getLvData().containAction(1)&&!LVDataTransfer.getInstance().getLvData().containAction(4)&&!LVDataTransfer.getInstance().getLvData().containAction(16384))||!LVDataTransfer.getInstance().getDataBean().ifShowJFGuide){
            return;
        };
        // Logs a line number read from the current thread's stack trace under this tag.
        Log.e("引导", "showShareJFGuide 000000000000" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Other visible guides are cleared first so that the share guide does not appear on top of
        // them.
        hideAllEffectGuide();
        // Right margin is 55dp with the PPT open and 15dp otherwise; the view's layout params must
        // be RelativeLayout.LayoutParams, or the cast throws.
        if (isOpenPPT) {
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) promptView.getLayoutParams();
            mLayoutParams.rightMargin = CommonUtils2.dip2px(55);
        }else{
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) promptView.getLayoutParams();
            mLayoutParams.rightMargin = CommonUtils2.dip2px(15);
        }
        // Nothing is shown unless LivingCreater reports ifHasIntgral; there is no hide timer, so
        // the view stays until clicked or hidden by another call.
        if (LivingCreater.getInstance().ifHasIntgral) {
            promptView.setVisibility(View.VISIBLE);
            promptView.showView();
            promptView.setClickListener(new PromptView.b() {
                @Override
                public void click() {
                    if (iBottomPopCallBack != null) {
                        // Passes 0x13 to the bottom-menu callback; with a null callback a click
                        // neither calls back nor hides the view.
                        iBottomPopCallBack.function(0x13);
                        promptView.goneView();
                    }
                }
            });
        }
    }

    /**
     * 显示白天/夜间模式切换引导，每种只显示一次，3秒后隐藏
     * @param promptViewNight 夜间引导view
     *
     * 19:00-5:30 且 isSkinStatus 时显示夜间引导
     * 5:30-19:00 且非 isSkinStatus 时显示白天引导
     */
    public void showToNightOrLightGuide(final PromptView promptViewNight,final PromptView promptViewLight,boolean isOpenPPT){
        nightProomptView = promptViewNight;
        lightProomptView = promptViewLight;
        if(!LVDataTransfer.getInstance().getDataBean().isChatPanel)return;
        // Night branch: the time check gets 19,0 to 5,30, the night flag must not be set yet and
        // isSkinStatus must be true.
        if (TimeUtils.isCurrentInTimeScope(19, 0, 5, 30)&&!livingSharePreHelper.getLivingIfShowGuideNight(AppContextHolder5.context())&&LVDataTransfer.getInstance().getDataBean().isSkinStatus) {
            Log.e("引导", "showToNightOrLightGuide   1111111111" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            hideAllEffectGuide();
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) promptViewNight.getLayoutParams();
            // Same 55dp/15dp margin choice as the share guide.
            mLayoutParams.rightMargin = isOpenPPT ? CommonUtils2.dip2px(55) : CommonUtils2.dip2px(15);
            promptViewNight.setClickListener(new PromptView.b() {
                @Override
                public void click() {
                    if (promptViewNight != null) {
                        livingSharePreHelper.setLivingIfShowGuideNight(AppContextHolder5.context());
                        promptViewNight.goneView();
                    }
                }
            });
            // The flag is saved before display, not only on click, so the guide appears at most
            // once even if the user never taps it.
            livingSharePreHelper.setLivingIfShowGuideNight(AppContextHolder5.context());
            promptViewNight.setVisibility(View.VISIBLE);
            promptViewNight.showView();
            // Auto-hides after three seconds whether or not it was clicked.
            ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 3L, new ViewClickUtils.DelayDisposableCallback() {
                @Override
                public void getDisposable(Disposable disposable) {
                }
            }, new DelayCallback() {
                @Override
                public void onDelay(Long delay) {
                    if (promptViewNight != null) {
                        promptViewNight.goneView();
                    }
                }
            });
        }
        // Day branch uses the reversed scope 5,30 to 19,0, the light flag and a false
        // isSkinStatus; since the skin tests are opposite, one isSkinStatus value lets at most one
        // branch run.
        if (TimeUtils.isCurrentInTimeScope(5, 30, 19, 0)&&!livingSharePreHelper.getLivingIfShowGuideLight(AppContextHolder5.context())&&!LVDataTransfer.getInstance().getDataBean().isSkinStatus) {
            Log.e("引导", "showToNightOrLightGuide   222222222" + Thread.currentThread().getStackTrace()[2].getLineNumber());
            hideAllEffectGuide();
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) promptViewLight.getLayoutParams();
            mLayoutParams.rightMargin = isOpenPPT ? CommonUtils2.dip2px(55) : CommonUtils2.dip2px(15);
            promptViewLight.setClickListener(new PromptView.b() {
                @Override
                public void click() {
                    if (promptViewLight != null) {
                        livingSharePreHelper.setLivingIfShowGuideLight(AppContextHolder5.context());
                        promptViewLight.goneView();
                    }
                }
            });
            // As in the night branch, the flag is written before display so the light guide is
            // shown only once.
            livingSharePreHelper.setLivingIfShowGuideLight(AppContextHolder5.context());
            promptViewLight.setVisibility(View.VISIBLE);
            promptViewLight.showView();
            ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 3L, new ViewClickUtils.DelayDisposableCallback() {
                @Override
                public void getDisposable(Disposable disposable) {
                }
            }, new DelayCallback() {
                @Override
                public void onDelay(Long delay) {
                    if (promptViewLight != null) {
                        promptViewLight.goneView();
                    }
                }
            });
        }
    }

    /**
     * 隐藏分享引导
     */
    public void goShareGuide(){
        // Hides the share guide but keeps the field, unlike hideAllEffectGuide, which also clears
        // it.
        if(shareProomptView!=null&&shareProomptView.isShown()){
            shareProomptView.goneView();
            }
    }


}
