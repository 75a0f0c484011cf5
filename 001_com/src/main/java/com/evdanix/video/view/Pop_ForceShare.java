/*
 * A popup that covers its window and sends clicks on its share area and close area to one listener
 * from the caller, which must tell the two apart by view id.
 */
package com.evdanix.video.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evdanix.video.R;

public class Pop_ForceShare extends PopupWindow{

	private View contentView;
	private LinearLayout ll_share;	
	private RelativeLayout rl_close;	
	
	public Pop_ForceShare(Context context,View.OnClickListener mListener) {
		super(context);
		// With a null parent, the layout's root size attributes are not applied, so the popup's
		// size comes only from setWidth and setHeight below.
		contentView = LayoutInflater.from(context).inflate(R.layout.pop_forceshare, null);
		ll_share = (LinearLayout)contentView.findViewById(R.id.ll_share);
		rl_close = (RelativeLayout)contentView.findViewById(R.id.rl_close);
		ll_share.setOnClickListener(mListener);
		rl_close.setOnClickListener(mListener);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
	}

}
