/*
 * Layout that inflates a loading view into itself and starts its frame animation as soon as it is
 * built; each constructor calls init.
 */
package com.evdanix.living_sdk.living.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.LivingResIds;

public class DuiaLogoProgress extends RelativeLayout {

	public DuiaLogoProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DuiaLogoProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DuiaLogoProgress(Context context) {
		super(context);
		init(context);
	}
	
	//初始化
	private void init(Context ctx){
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the item's root layout attributes, so addView gives
		// it the default parameters.
		View v = inflater.inflate(LivingResIds.LayoutRes.duiaapp_logo_progress_item, null);
		this.addView(v);  
		// findViewById finds the image only after addView, and the layout's image must hold an
		// AnimationDrawable or the cast fails.
		AnimationDrawable animDrawable = (AnimationDrawable) ((ImageView) findViewById(LivingResIds.IdRes.myloading_image_id)).getDrawable();
		animDrawable.start();
	}
}
