/*
 * Static helpers for open-class screens. setTime turns a class list into a mixed list of
 * date-header strings and entities. showHomeContent fetches share content, shows a loading view,
 * and opens a four-platform share panel with per-platform adjustments. The two sort methods split
 * classes into in-class, pending and finished buckets by state, sort each bucket, and join them in
 * that order. They differ only in how finished classes are ordered.
 */
package com.evdanix.opencourse.other;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.library.share.selfshare.SelfPlatform;
import com.evdanix.library.share.selfshare.SelfShareBuilder;
import com.evdanix.library.share.selfshare.SelfShareContentCustomizeCallback;
import com.evdanix.library.share.selfshare.SelfShareItem;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ConfigFacade;
import unnamed.CommonUtils2;
import unnamed.ShareLoadingView;
import unnamed.ToastUtils;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import unnamed.ShareContentApi;
import unnamed.UserInfoHelper;
import unnamed.DateTimeUtils;

public class OpenCourseListUtils {

    /**
     * Only adjacent entries are compared, so the input must already be grouped by date; otherwise
     * a date gets a second header. Example: start dates Mar 1, Mar 1, Mar 2 give ["03月01日", e1,
     * e2, "03月02日", e3].
     */
    public static List<Object> setTime(List<OpenClassesEntity> item) {
        List<Object> list = new ArrayList<>();
        String dates = null;
        for (OpenClassesEntity openClassesEntity : item) {
            String date = DateTimeUtils.getFormatDate(openClassesEntity.getStartDate(), "MM月dd日");
            // dates starts as null, so the first entity always gets a header.
            if (TextUtils.isEmpty(dates) || !dates.equals(date)) {
                dates = date;
                list.add(date);
            }
            // Every entity is added after any header, so headers always come directly before their
            // group.
            list.add(openClassesEntity);
        }
        return list;
    }

    /**
     * Every failure path (network error, server exception, null content, missing link) hides the
     * loading view if one is given and shows the same center toast.
     */
    public static void showHomeContent(final Context context, final ShareLoadingView shareLoading) {
        if (shareLoading != null) shareLoading.showShareLoading();
        // This is an asynchronous request; the method returns immediately and the panel opens
        // later in onSuccess.
        ShareContentApi.getShareContent(8, new BaseObserver<ShareContentEntity>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (shareLoading != null) shareLoading.hideShareLoading();
                ToastUtils.showCenterMessage("暂不支持分享");
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                if (shareLoading != null) shareLoading.hideShareLoading();
                ToastUtils.showCenterMessage("暂不支持分享");
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The Disposable is handed to the loading view so it can cancel the request while
                // loading is shown.
                if (shareLoading != null) shareLoading.onShareSubscribe(d);
            }

            @Override
            protected void onSuccess(final ShareContentEntity baseModel) {
                // Loading is hidden before any branch, so it disappears whether the share opens or
                // a toast is shown.
                if (shareLoading != null) shareLoading.hideShareLoading();
                if (baseModel != null) {
                    String shareUrl = "";
                    // The link is used only when getUserOriLink() is 0. Any other value leaves
                    // shareUrl empty, and the check further down then refuses to share.
                    if (baseModel.getUserOriLink() == 0) {
                        shareUrl = baseModel.getTxLink();
                    }
                    final String shareText = baseModel.getTxContent();
                    final String sinaContent = baseModel.getWeiboContent();
                    // The Weibo link falls back to the general shareUrl when checkString rejects
                    // the Weibo-specific one.
                    final String sinaUrl = CommonUtils2.checkString(baseModel.getWeiboLink()) ? baseModel.getWeiboLink() : shareUrl;
                    if (CommonUtils2.checkString(shareUrl)) {
                        // All four platforms are passed with a null extra argument; their
                        // behaviour is adjusted later in the onShare callback.
                        List<SelfShareItem> platforms = new ArrayList<>();
                        platforms.add(new SelfShareItem("微信好友", SelfPlatform.SELFPLATFORM_WX_ICON, Wechat.NAME, null));
                        platforms.add(new SelfShareItem("朋友圈", SelfPlatform.SELFPLATFORM_WXMENT_ICON, WechatMoments.NAME, null));
                        platforms.add(new SelfShareItem("微博", SelfPlatform.SELFPLATFORM_SINAWEIBO_ICON, SinaWeibo.NAME, null));
                        platforms.add(new SelfShareItem("QQ", SelfPlatform.SELFPLATFORM_QQ_ICON, QQ.NAME, null));
                        ShareSdkUtil.showShare(context, new SelfShareBuilder()
                                .buildTitle(baseModel.getTxTitle())
                                .buildContentText(shareText)
                                .buildShareImageUrl(baseModel.getTxUrl())
                                .buildShareUrl(shareUrl)
                                .buildSharePlatformsList(platforms)
                                .buildShareIcLauncherResId(ConfigFacade.getAppShareIconRes())
                                .buildShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
                                    @Override
                                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                        // For every platform, a background thread waits 3 seconds
                                        // and then calls completeTasks. The interrupt handler
                                        // makes the same call, so the task call happens whether or
                                        // not the sleep finishes.
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                super.run();
                                                try {
                                                    Thread.sleep(3000);
                                                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId(), 4, -1);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId(), 4, -1);
                                                }
                                            }
                                        }.start();
                                        String title = null;
                                        // For Moments, the share text is used as both title and
                                        // text.
                                        if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                            paramsToShare.setTitle(shareText);
                                            title = shareText;
                                        } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                                            // For Weibo, the separate URL is cleared and the Weibo
                                            // link is appended to the Weibo text instead.
                                            paramsToShare.setUrl("");
                                            title = sinaContent + sinaUrl;
                                        } else {
                                            // WeChat friends and QQ return here and keep the
                                            // builder's title, text and URL unchanged.
                                            return;
                                        }
                                        paramsToShare.setText(title);
                                    }
                                }));
                    } else {
                        ToastUtils.showCenterMessage("暂不支持分享");
                    }
                } else {
                    ToastUtils.showCenterMessage("暂不支持分享");
                }
            }

        });
    }

    /*
     * 对公开课列表进行排序
     * */
    public static List<OpenClassesEntity> sortTodayOpenClass(List<OpenClassesEntity> classesList) {
        //待上课
        List<OpenClassesEntity> preClasses = new ArrayList<>();
        //上课中
        List<OpenClassesEntity> onClasses = new ArrayList<>();
        //已完成
        List<OpenClassesEntity> finishClasses = new ArrayList<>();

        // Entities whose state is not 0, 1 or 2 match no case and are left out of the result.
        for (OpenClassesEntity openClassesEntity : classesList) {
            switch (openClassesEntity.getStates()) {
                case 1:
                    onClasses.add(openClassesEntity);
                    break;
                case 0:
                    preClasses.add(openClassesEntity);
                    break;
                case 2:
                    finishClasses.add(openClassesEntity);
                    break;
            }
        }

        // Orders classes by start date ascending. Only when the start dates are exactly equal is
        // the hour-minute of the start time compared. Example: two classes on the same date at
        // 09:00 and 14:00 keep that order.
        Comparator comparator = new Comparator<OpenClassesEntity>() {
            @Override
            public int compare(OpenClassesEntity o1, OpenClassesEntity o2) {
                if (o1.getStartDate() == o2.getStartDate()) {
                    //时间相同
                    return Integer.compare(
                            DateTimeUtils.getHourMinute(o1.getStartTime()),
                            DateTimeUtils.getHourMinute(o2.getStartTime())
                    );
                } else {
                    return Long.compare(o1.getStartDate(), o2.getStartDate());
                }
            }
        };

        // The result lists in-class classes (state 1) first, then pending ones (state 0), then
        // finished ones (state 2).
        List<OpenClassesEntity> list = new ArrayList<>();
        if (onClasses.size() > 0) {
            Collections.sort(onClasses, comparator);
            list.addAll(onClasses);
        }
        if (preClasses.size() > 0) {
            Collections.sort(preClasses, comparator);
            list.addAll(preClasses);
        }
        if (finishClasses.size() > 0) {
            // isToday is decided from the first finished class in input order, before sorting, and
            // then applies to the whole finished bucket.
            final boolean isToday = DateTimeUtils.isSameDay(finishClasses.get(0).getStartDate(), SystemTimeHelper.currentTimeMillis());
            // When isToday is true this matches the main comparator (ascending). Otherwise both
            // operands are swapped, giving descending order. Example: finished dates D1 < D2 on an
            // earlier day come out as D2, D1.
            Collections.sort(finishClasses, new Comparator<OpenClassesEntity>() {
                @Override
                public int compare(OpenClassesEntity o1, OpenClassesEntity o2) {
                    if (o1.getStartDate() == o2.getStartDate()) {
                        //时间相同
                        return Integer.compare(
                                DateTimeUtils.getHourMinute(isToday ? o1.getStartTime() : o2.getStartTime()),
                                DateTimeUtils.getHourMinute(isToday ? o2.getStartTime() : o1.getStartTime())
                        );
                    } else {
                        return Long.compare(
                                isToday ? o1.getStartDate() : o2.getStartDate(),
                                isToday ? o2.getStartDate() : o1.getStartDate()
                        );
                    }
                }
            });
            list.addAll(finishClasses);
        }
        return list;
    }

    /*
     * 对最近公开课列表进行排序
     * */
    public static List<OpenClassesEntity> sortTodayOpenClassForRecent(List<OpenClassesEntity> classesList) {
        //待上课
        List<OpenClassesEntity> preClasses = new ArrayList<>();
        //上课中
        List<OpenClassesEntity> onClasses = new ArrayList<>();
        //已完成
        List<OpenClassesEntity> finishClasses = new ArrayList<>();

        // Same bucketing by state as sortTodayOpenClass; unknown states are dropped here too.
        for (OpenClassesEntity openClassesEntity : classesList) {
            switch (openClassesEntity.getStates()) {
                case 1:
                    onClasses.add(openClassesEntity);
                    break;
                case 0:
                    preClasses.add(openClassesEntity);
                    break;
                case 2:
                    finishClasses.add(openClassesEntity);
                    break;
            }
        }

        // Same ordering rule as in sortTodayOpenClass: start date ascending, with ties broken by
        // start-time hour-minute.
        Comparator comparator = new Comparator<OpenClassesEntity>() {
            @Override
            public int compare(OpenClassesEntity o1, OpenClassesEntity o2) {
                if (o1.getStartDate() == o2.getStartDate()) {
                    //时间相同
                    return Integer.compare(
                            DateTimeUtils.getHourMinute(o1.getStartTime()),
                            DateTimeUtils.getHourMinute(o2.getStartTime())
                    );
                } else {
                    return Long.compare(o1.getStartDate(), o2.getStartDate());
                }
            }
        };

        List<OpenClassesEntity> list = new ArrayList<>();
        if (onClasses.size() > 0) {
            Collections.sort(onClasses, comparator);
            list.addAll(onClasses);
        }
        if (preClasses.size() > 0) {
            Collections.sort(preClasses, comparator);
            list.addAll(preClasses);
        }
        if (finishClasses.size() > 0) {
            // Unlike sortTodayOpenClass, finished classes are always sorted ascending, whatever
            // their date.
            Collections.sort(finishClasses, comparator);
            list.addAll(finishClasses);
        }
        return list;
    }
}
