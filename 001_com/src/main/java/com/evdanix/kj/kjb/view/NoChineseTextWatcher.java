package com.evdanix.kj.kjb.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of {@link AutoCursorAndNoChinesEdiText}: Chinese characters typed into the field are
 * taken out again, and the text kept is remembered in the field's {@code savedText}.
 */
class NoChineseTextWatcher implements TextWatcher {

	private final AutoCursorAndNoChinesEdiText editText;

	NoChineseTextWatcher(AutoCursorAndNoChinesEdiText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String kept = text.replaceAll("[\\u4e00-\\u9fa5]", "");
		editText.savedText = kept;
		if (!kept.equals(text)) {
			editText.setText(kept, android.widget.TextView.BufferType.EDITABLE);
		}
	}
}
