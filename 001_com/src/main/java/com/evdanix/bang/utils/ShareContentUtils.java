/*
 * Opens a ShareSDK share panel offering four platforms: WeChat friends, WeChat Moments, Weibo and
 * QQ. When shareSource is 6, the panel opens at once with the caller's text, link and image. For
 * any other source, the code first shows the caller's loading view and fetches share content for
 * that source through ShareContentApi. The panel opens only after that request finishes, whether
 * it succeeds, fails or throws. A per-platform callback then rewrites the share parameters for
 * Moments and Weibo. In the fetched branches, the callback also reports task 4 through
 * ReuseCoreApi each time a platform is picked.
 */
package com.evdanix.bang.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.bang.R;
import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.library.share.selfshare.SelfPlatform;
import com.evdanix.library.share.selfshare.SelfShareBuilder;
import com.evdanix.library.share.selfshare.SelfShareContentCustomizeCallback;
import com.evdanix.library.share.selfshare.SelfShareItem;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.PicUrlHelper2;
import unnamed.CommonUtils2;
import unnamed.ShareLoadingView;
import unnamed.ShareContentApi;
import unnamed.UserInfoHelper;

public class ShareContentUtils {

	/**
	 * Labels shown under each platform icon in the panel; they are display text and are not
	 * compared with platform names.
	 */
	public static final String WEIXIN = "微信好友";
	public static final String WEIXINQUAN = "朋友圈";
	public static final String WEIBO = "微博";
	public static final String QQS = "QQ";

	/**
	 * titileImage is an image reference used as the share picture, and webURL is the link shared
	 * by default. callBack may be null; when it is, the fetch path never opens a panel.
	 */
	public static void showWebShareContent(final Context content, final String contentText, String titileImage,
										   final String webURL, final int shareSource, ShareLoadingView callBack) {
		final ShareLoadingView shareContentHelper = callBack;
		// Captured by every builder below, so all branches offer the same four platforms in this
		// order.
		List<SelfShareItem> selfShares = new ArrayList<>();
		selfShares.add(new SelfShareItem(WEIXIN, SelfPlatform.SELFPLATFORM_WX_ICON, Wechat.NAME, null));
		selfShares.add(new SelfShareItem(WEIXINQUAN, SelfPlatform.SELFPLATFORM_WXMENT_ICON, WechatMoments.NAME, null));
		selfShares.add(new SelfShareItem(WEIBO, SelfPlatform.SELFPLATFORM_SINAWEIBO_ICON, SinaWeibo.NAME, null));
		selfShares.add(new SelfShareItem(QQS, SelfPlatform.SELFPLATFORM_QQ_ICON, QQ.NAME, null));

		// Source 6 skips the network call. It resolves the image through PicUrlHelper2 and uses
		// the mipmap launcher icon, whereas the fetched branches pass the raw image and a drawable
		// icon.
		if (shareSource == 6) {
			ShareSdkUtil.showShare(content, new SelfShareBuilder().buildContentText(contentText)
					.buildTitle(content.getString(R.string.bang_app_name)).buildShareUrl(webURL)
					.buildShareImageUrl(PicUrlHelper2.getPicUrl(titileImage)).buildSharePlatformsList(selfShares)
					.buildShareIcLauncherResId(R.mipmap.ic_launcher)
					.buildShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
						// Runs after the user picks a platform and before ShareSDK sends the
						// share, so changes made here override the builder's defaults.
						@Override
						public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
							String type = platform.getName();
							// Platform names are compared case-insensitively against the SDK
							// constants. Moments gets the content text as both title and text.
							if (type.equalsIgnoreCase(WechatMoments.NAME)) {
								paramsToShare.setTitle(contentText);
								paramsToShare.setText(contentText);
							} else if (type.equalsIgnoreCase(SinaWeibo.NAME)) {
								// Weibo gets an empty link and carries the URL inside the text
								// instead; for example, text "Hi" and URL "u" become "Hiu".
								paramsToShare.setUrl("");
								paramsToShare.setText(contentText + webURL);
							}

						}

					}));
		} else {
			// The loading view is shown before the request starts and is hidden by whichever of
			// onException, onError or onSuccess runs.
			if (shareContentHelper != null) {
				shareContentHelper.showShareLoading();
			}
			ShareContentApi.getShareContent(shareSource, new BaseObserver<ShareContentEntity>() {
				@Override
				public void onSubscribe(Disposable d) {
					super.onSubscribe(d);
					// Without a helper, nobody can hide a loading view or receive the result, so
					// the subscription is disposed immediately.
					if (shareContentHelper == null) {
						d.dispose();
					} else {
						// Hands the Disposable to the helper so it can cancel the request, for
						// example when its screen closes.
						shareContentHelper.onShareSubscribe(d);
					}
				}

				@Override
				protected void onException(BaseModel baseModel) {
					super.onException(baseModel);
					// Same guard as in onSubscribe: with no helper, no panel is shown.
					if (shareContentHelper == null) {
						return;
					}
					shareContentHelper.hideShareLoading();
					// Fallback panel built only from the caller's arguments. Unlike the source-6
					// path, Weibo is not customised here.
					ShareSdkUtil.showShare(content, new SelfShareBuilder().buildContentText(contentText)
							.buildTitle(content.getString(R.string.bang_app_name)).buildShareUrl(webURL)
							.buildShareImageUrl(titileImage).buildSharePlatformsList(selfShares)
							.buildShareIcLauncherResId(R.drawable.lt_kjb_ic_launcher)
							.buildShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
								@Override
								public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
									// Fires on every platform pick inside the panel, not only once
									// per panel, so picking twice reports twice.
									ReuseCoreApi.completeTasks(UserInfoHelper.getUserId(), 4, -1);
									String type = platform.getName();
									if (type.equalsIgnoreCase(WechatMoments.NAME)) {
										paramsToShare.setTitle(contentText);
										paramsToShare.setText(contentText);
									}

								}

							}));

				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					if (shareContentHelper == null) {
						return;
					}
					shareContentHelper.hideShareLoading();
					// Same fallback as onException, used when the request fails at the transport
					// level rather than with a server error model.
					ShareSdkUtil.showShare(content, new SelfShareBuilder().buildContentText(contentText)
							.buildTitle(content.getString(R.string.bang_app_name)).buildShareUrl(webURL)
							.buildShareImageUrl(titileImage).buildSharePlatformsList(selfShares)
							.buildShareIcLauncherResId(R.drawable.lt_kjb_ic_launcher)
							.buildShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
								@Override
								public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
									ReuseCoreApi.completeTasks(UserInfoHelper.getUserId(), 4, -1);
									String type = platform.getName();
									if (type.equalsIgnoreCase(WechatMoments.NAME)) {
										paramsToShare.setTitle(contentText);
										paramsToShare.setText(contentText);
									}

								}

							}));

				}

				@Override
				protected void onSuccess(ShareContentEntity t) {
					if (shareContentHelper == null) {
						return;
					}
					shareContentHelper.hideShareLoading();
					// A null entity falls through to the caller-only panel in the else branch.
					if (t != null) {
						//默认webURL
						String url = webURL;
						//用户原创
						if (t.getUserOriLink() != 0 || shareSource == 6) {
							url = webURL;
						} else {
							url = t.getTxLink();
						}
						final String finalUrl = url;
						String imageUrl = t.getTxUrl();
						// The server image is used only when CommonUtils2.checkString accepts it;
						// otherwise the caller's image is used.
						if (!CommonUtils2.checkString(imageUrl)) {
							imageUrl = titileImage;
						}
						final String weiboContent = t.getWeiboContent();
						String webUrl = finalUrl;
						// Weibo's link defaults to finalUrl and is replaced by WeiboLink only when
						// that passes checkString.
						if (CommonUtils2.checkString(t.getWeiboLink())) {
							webUrl = t.getWeiboLink();
						}
						final String finalWebUrl = webUrl;
						ShareSdkUtil.showShare(content, new SelfShareBuilder().buildContentText(contentText)
                                .buildTitle(content.getString(R.string.bang_app_name)).buildShareUrl(finalUrl)
                                .buildShareImageUrl(imageUrl).buildShareIcLauncherResId(R.drawable.lt_kjb_ic_launcher)
                                .buildSharePlatformsList(selfShares)
                                .buildShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
                                    @Override
                                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId(), 4, -1);
                                        String type = platform.getName();
                                        if (type.equalsIgnoreCase(WechatMoments.NAME)) {
                                            paramsToShare.setTitle(contentText);
                                            paramsToShare.setText(contentText);
                                        } else if (type.equalsIgnoreCase(SinaWeibo.NAME)) {
                                            paramsToShare.setUrl("");
                                            // Weibo text comes from the server's WeiboContent
                                            // rather than contentText, with the chosen Weibo link
                                            // appended and the URL field emptied.
                                            paramsToShare.setText(weiboContent + finalWebUrl);
                                        }
                                    }

                                }));
					} else {
						// The entity was null, so the panel matches the error fallback.
						ShareSdkUtil.showShare(content, new SelfShareBuilder().buildContentText(contentText)
                                .buildTitle(content.getString(R.string.bang_app_name)).buildShareUrl(webURL)
                                .buildShareImageUrl(titileImage).buildSharePlatformsList(selfShares)
                                .buildShareIcLauncherResId(R.drawable.lt_kjb_ic_launcher)
                                .buildShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
                                    @Override
                                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId(), 4, -1);
                                        String type = platform.getName();
                                        if (type.equalsIgnoreCase(WechatMoments.NAME)) {
                                            paramsToShare.setTitle(contentText);
                                            paramsToShare.setText(contentText);
                                        }

                                    }

                                }));
					}

				}
			});
		}
	}

}
