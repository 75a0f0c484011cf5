/*
 * An EditText that blocks any insertion matching a character-range pattern and shows a toast when
 * it does.
 */
package com.evdanix.library.duia_view.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evdanix.library.duia_utils.DuiaToastUtil;
import com.evdanix.library.duia_utils.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * EditText whose constructors add an emoji filter; unlike DuiaBaseEditText, setFilters is
 * not overridden, so a later call replaces it.
 */
public class EditTextFilterFaceCharacter extends EditText{

	private InputFilter emojiFilter = new InputFilter() {
		Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
				Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
		@Override
		public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
			Matcher emojiMatcher = emojiPattern.matcher(charSequence);
			if (emojiMatcher.find()) {
				DuiaToastUtil.show(getContext(), getResources().getString(R.string.dont_suppor_face));
				return "";
			}
			return null;
		}
	};
	
	/**
	 * Declared after emojiFilter, so its initializer sees that filter already built. The
	 * single-argument constructor passes this public, mutable array as the whole chain.
	 */
	public InputFilter[] emojiFilters= new InputFilter[]{
			emojiFilter};
	
	public EditTextFilterFaceCharacter(Context context) {
		super(context);
		// Replaces the chain with emojiFilters alone, dropping whatever the superclass constructor
		// set.
		setFilters(emojiFilters);
	}

	public EditTextFilterFaceCharacter(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Keeps the filters the superclass constructor set, such as a length limit from
		// attributes, and appends emojiFilter last. For example, [maxLength] becomes [maxLength,
		// emojiFilter].
		InputFilter[] existing = getFilters();
		InputFilter[] combined = new InputFilter[existing.length + 1];
		System.arraycopy(existing, 0, combined, 0, existing.length);
		combined[existing.length] = emojiFilter;
		setFilters(combined);
	}
	
	

}
