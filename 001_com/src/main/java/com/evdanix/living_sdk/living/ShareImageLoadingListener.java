/*
 * Image-loading callback for ShareActivity that acts only when loading fails. It then sets
 * living_share_photo from the image HeadViewMap holds under imageName; start, completion and
 * cancel do nothing.
 */
package com.evdanix.living_sdk.living;

import android.graphics.Bitmap;
import android.view.View;

import com.evdanix.living_sdk.living.util.HeadViewMap;

import duia.nostra13.universalimageloader.core.assist.FailReason;
import duia.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShareImageLoadingListener implements ImageLoadingListener {
	final ShareActivity	activity;
	final String imageName;
	ShareImageLoadingListener(ShareActivity activity,String imageName) {
		this.activity=activity;
		this.imageName=imageName;
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		com.belvivan.ViewImageUtils.setImage(HeadViewMap.getInstence().getImage(imageName), activity.living_share_photo);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
