/*
 * An EditText whose constructors install two input filters: one removes "&" from typed or pasted
 * text, and the next discards any insertion that matches a character-range pattern. Each filter
 * shows a toast when it acts. setFilters is overridden to append to the current chain, so filters
 * set by the superclass constructor or by later callers stay alongside these two.
 */
package com.evdanix.library.duia_view.edittext;

import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import com.evdanix.library.duia_utils.DuiaToastUtil;
import com.evdanix.library.duia_utils.R;
import com.tencent.mars.xlog.Log;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DuiaBaseEditText extends EditText {

    //过滤emojiFilter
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

    @Override
    public void setFilters(InputFilter[] filters) {
        // Appends rather than replaces: existing [a] plus a call with [b, c] gives [a, b, c]. When
        // nothing is set yet, the argument is used as is. A call with an empty array therefore
        // never clears filters that are already present.
        InputFilter[] filters1 = getFilters();
        if (filters1!=null&&filters1.length>0){
            InputFilter[] inputFilters = Arrays.copyOf(filters1, filters1.length + filters.length);
            System.arraycopy(filters,0,inputFilters,filters1.length,filters.length);
            super.setFilters(inputFilters);
        }else {
            super.setFilters(filters);
        }

    }

    public DuiaBaseEditText(Context context) {
        super(context);
        // Field initializers have run once super() returns, so both filters are non-null here even
        // though one is declared further down. The "&" filter comes first, so the pattern filter
        // sees its stripped output.
        setFilters(new InputFilter[]{specialSymbolInputFilter,emojiFilter});
    }

    public DuiaBaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{specialSymbolInputFilter,emojiFilter});
    }

    public DuiaBaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{specialSymbolInputFilter,emojiFilter});
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DuiaBaseEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setFilters(new InputFilter[]{specialSymbolInputFilter,emojiFilter});
    }

    private InputFilter specialSymbolInputFilter=new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String StrSearch = source.toString();
            Log.d("BaseEditText","filter input length: " + StrSearch.length());
            if (StrSearch.contains("&")) {
                DuiaToastUtil.show(getContext(),"暂不支持&");
                // For example, "a&b&" becomes "ab". The stripped text, not the original, is what
                // the next filter in the chain receives.
                return StrSearch.replaceAll("&", "");
            }
            return null;
        }
    };
}
