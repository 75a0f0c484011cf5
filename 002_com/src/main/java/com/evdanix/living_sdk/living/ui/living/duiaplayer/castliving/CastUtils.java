/*
 * Sizes a document view to the largest rectangle with the document's aspect ratio that fits the
 * screen width and a height box, one third of the screen height in portrait or the full height in
 * landscape, centred in its parent.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.gensee.view.GSDocViewGx;

public class CastUtils {

	Context ctx;

	public CastUtils(Context ctx) {
		this.ctx = ctx;
	}

	public RelativeLayout.LayoutParams getDocViewParams(WindowManager wm,GSDocViewGx docViewGx) {
		int w = wm.getDefaultDisplay().getWidth();
		int h;
		if (isPortrait()) {
			h = wm.getDefaultDisplay().getHeight() / 3;
		} else {
			h = wm.getDefaultDisplay().getHeight();
		}

		int wDoc = docViewGx.getWidth();
		int hDoc = docViewGx.getHeight();

		int w2, h2;
		// A view not yet laid out reports 0, so 600x400 is used; on a 1000x1500 portrait screen
		// (box 1000x500) that scales by min(1.67,1.25)=1.25 to 750x500.
		if (wDoc == 0) {
			wDoc = 600;
		}
		if (hDoc == 0) {
			hDoc = 400;
		}
		if (wDoc > w || hDoc > h) {
			float scale = Math.max(wDoc / (w * 1.0f), hDoc
					/ (h * 1.0f));
			w2 = (int) Math.ceil(wDoc / scale);
			h2 = (int) Math.ceil(hDoc / scale);
		} else {
			float scale = Math.min(w / (wDoc * 1.0f), h
					/ (hDoc * 1.0f));
			w2 = (int) Math.ceil(wDoc * scale);
			h2 = (int) Math.ceil(hDoc * scale);
		}
		RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(w2, h2);
		params0.addRule(RelativeLayout.CENTER_IN_PARENT);
		return params0;
	}

	private boolean isPortrait() {
		return ctx.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

}
