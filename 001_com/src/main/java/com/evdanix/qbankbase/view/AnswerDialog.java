/*
 * Builds a two-button message dialog from values that the setters only store; the views are filled
 * in onCreate. So the setters must run before the first show, and later calls change the fields
 * but not views already built. onCreate hides an empty title or message, and shows the divider
 * only when both buttons have text. Each button first dismisses the dialog, then runs its action.
 */
package com.evdanix.qbankbase.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.qbankbase.R;

/**
 * Written for the older answer pages: a title and/or message over a left and a right button
 * (layout qbank_message_dialog; left = its negative, right = its positive button). Either button
 * closes the dialog, then runs its action if it has one; a button without text is hidden.
 */
public class AnswerDialog extends AlertDialog {

    public interface AnswerDialogAction {
        void onClick(DialogInterface dialog);
    }

    /**
     * These stay null until set; a null or empty text hides its view.
     */
    private String title, message, leftText, rightText;
    private AnswerDialogAction leftAction, rightAction;

    public AnswerDialog(Context context) {
        super(context);
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setMessageText(String message) {
        this.message = message;
    }

    /**
     * A String argument picks this overload over AlertDialog's setMessage(CharSequence). The text
     * is then stored for onCreate instead of going to the built-in message view.
     */
    public void setMessage(String message) {
        setMessageText(message);
    }

    public void setLeftButton(String text, AnswerDialogAction action) {
        leftText = text;
        leftAction = action;
    }

    public void setRightButton(String text, AnswerDialogAction action) {
        rightText = text;
        rightAction = action;
    }

    /**
     * Same as setRightButton, because the right button is the layout's positive one.
     */
    public void setPositiveButton(String text, AnswerDialogAction action) {
        setRightButton(text, action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qbank_message_dialog);
        show((TextView) findViewById(R.id.qbank_dialog_tv_title), title);
        show((TextView) findViewById(R.id.qbank_dialog_tv_message), message);
        // The line between the buttons shows only when both have text; with a single button it
        // would divide nothing.
        findViewById(R.id.qbank_dialog_line).setVisibility(
                TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        button((TextView) findViewById(R.id.qbank_dialog_tv_negative), leftText, leftAction);
        button((TextView) findViewById(R.id.qbank_dialog_tv_positive), rightText, rightAction);
    }

    private static void show(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    private void button(TextView view, String text, final AnswerDialogAction action) {
        show(view, text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the action, so an action that opens another dialog or
                // finishes the page runs with this dialog already gone. The action still receives
                // this dialog as its argument.
                dismiss();
                if (action != null) {
                    action.onClick(AnswerDialog.this);
                }
            }
        });
    }
}
