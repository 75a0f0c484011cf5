package com.evdanix.living_sdk.living.webview;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DWebActivityKeyListener implements DialogInterface.OnKeyListener{
	
	final DWebActivity dWebActivity;
	
	DWebActivityKeyListener(DWebActivity dWebActivity) {
		this.dWebActivity = dWebActivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Consume the home (3) and search (84) keys
		if(keyCode == 3 || keyCode==84){
			return true;
		}
		return false;
	}

}
