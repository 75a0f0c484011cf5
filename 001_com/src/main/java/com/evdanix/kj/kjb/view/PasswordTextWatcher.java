package com.evdanix.kj.kjb.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of {@link PasswordEditText}: a password takes printable ASCII characters only; any
 * other character typed is taken out again. The text kept is the field's {@code password}.
 */
class PasswordTextWatcher implements TextWatcher {

	private final PasswordEditText editText;

	PasswordTextWatcher(PasswordEditText editText) {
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
		String kept = text.replaceAll("[^\\x21-\\x7e]", "");
		editText.password = kept;
		if (!kept.equals(text)) {
			editText.setText(kept);
			editText.setSelection(kept.length());
		}
	}
}
