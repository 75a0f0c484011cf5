/*
 * Declares a chained builder for a share action: each build method takes one setting and returns a
 * builder, and the chain ends with show(context) to display the share or build() to produce a
 * SelfModuleShare.
 */
package com.evdanix.library.share.selfshare;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public interface ISelfShareBuilder {


    SelfShareBuilder buildShareSdkBackListener(
            SelfShareSdkBackListener listener);

    SelfShareBuilder buildTitle(String title);

    SelfShareBuilder buildShareUrl(String shareUrl);

    SelfShareBuilder buildShareImageUrl(String shareImage);

    SelfShareBuilder buildShareImagePath(String shareImagePath);

    SelfShareBuilder buildShareIcLauncherResId(int res);

    SelfShareBuilder buildContentText(String contentText);

    SelfShareBuilder buildShareBaseParentView(ViewGroup viewById);

    SelfShareBuilder buildSharePlatforms(String tag);

    SelfShareBuilder buildHiddenPlatforms(String... tag);

    SelfShareBuilder buildSharePlatformsList(List<SelfShareItem> items);

    /**
     * Returns the interface type, unlike most setters here, so a chain continued after it sees
     * only interface methods.
     */
    ISelfShareBuilder buildShareContentCustomizeCallback(SelfShareContentCustomizeCallback callback);

    void show(Context context);

    SelfModuleShare build();

    ISelfShareBuilder buildShareSelfCallBack(SelfCallback callback);
}
