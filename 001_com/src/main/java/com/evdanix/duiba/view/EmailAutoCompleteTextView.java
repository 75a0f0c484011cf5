/*
 * An AutoCompleteTextView that suggests email domains after the typed local part. performFiltering
 * turns the input into a filter key that starts at "@". The adapter's getView draws each suffix
 * joined to the local part, and replaceText builds the final address when a row is picked. The
 * suffix array feeds the adapter, and setAdapterString replaces both.
 */
package com.evdanix.duiba.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.evdanix.duiba.R;

public class EmailAutoCompleteTextView extends AutoCompleteTextView {


    String text;
    Context context;
    /**
     * the suffix can change by developer
     */
    private String[] suffixes = {"@", "@qq.com", "@163.com", "@126.com"};

    public EmailAutoCompleteTextView(Context context) {
        super(context);
        setupAdapter(context);
        this.context = context;
        addTextChangedListener(textWatcher);//为EditText添加监听器
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAdapter(context);
        this.context = context;
        addTextChangedListener(textWatcher);//为EditText添加监听器
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAdapter(context);
        this.context = context;
        addTextChangedListener(textWatcher);//为EditText添加监听器
    }

    /**
     * set the suffix that developer wants display as suggestion.
     *
     * @param suffixes the suffix should begin with @
     */
    public void setAdapterString(String[] suffixes) {
        // A null or empty array is ignored, so the current suffixes and adapter stay in place.
        if (suffixes != null && suffixes.length > 0) {
            this.suffixes = suffixes;
            setAdapter(new EmailSuggestionAdapter(getContext(), R.layout.register_auto_complete_item, suffixes));
        }
    }

    private void setupAdapter(Context context) {
        setAdapter(new EmailSuggestionAdapter(context, R.layout.register_auto_complete_item, suffixes));
        // A threshold of 1 starts suggestions after the first character.
        setThreshold(1);

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });
    }


    @Override
    protected void replaceText(CharSequence text) {
        // The local part is everything before the first "@", or the whole text if there is no "@".
        String temp = getText().toString();
        int pos = temp.indexOf("@");
        if (pos != -1) {
            temp = temp.substring(0, pos);
        }
        if (!text.toString().contains(".com")) {
            super.replaceText(temp);
        } else {
            super.replaceText(temp + text);
        }

    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String filterText = text.toString();
        int pos = filterText.indexOf("@");
        // Without "@", input made only of letters, digits and underscores filters by "@", so every
        // suffix shows; anything else, such as a dot or a space, closes the list.
        if (pos == -1) {
            if (filterText.matches("^[a-zA-Z0-9_]+$")) {
                super.performFiltering("@", keyCode);
            } else {
                dismissDropDown();
            }
        } else {
            // With "@" present, the filter key runs from the first "@" onward: "abc@1" filters by
            // "@1", which leaves "@163.com" and "@126.com".
            super.performFiltering(filterText.substring(pos), keyCode);
        }
    }

    private class EmailSuggestionAdapter extends ArrayAdapter<String> {

        public EmailSuggestionAdapter(Context context, int textViewResId, String[] objects) {
            super(context, textViewResId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.register_auto_complete_item, null);
            }
            TextView tv = (TextView) view.findViewById(R.id.tv);
            String s = EmailAutoCompleteTextView.this.getText().toString();
            int pos = s.indexOf("@");
            if (pos != -1) {
                s = s.substring(0, pos);
            }

            // Row 0 shows the full typed text once it contains ".com". It shows the local part
            // plus its suffix when "@" is followed by more text, and only the local part
            // otherwise. Every other row shows the local part plus its suffix.
            if (position == 0) {
                if (EmailAutoCompleteTextView.this.getText().toString().contains(".com")) {
                    tv.setText(EmailAutoCompleteTextView.this.getText());
                } else if (EmailAutoCompleteTextView.this.getText().toString().contains("@") && !EmailAutoCompleteTextView.this.getText().toString().endsWith("@")) {
                    tv.setText(s + getItem(position));
                } else {
                    tv.setText(s);
                }
            } else {
                tv.setText(s + getItem(position));
            }
            return view;
        }
    }


    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
