package com.evdanix.living_sdk.living.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evdanix.living_sdk.R;

/**
 * The live room's prompt on a mobile network (a support-library dialog, as the room is a support
 * FragmentActivity): a title, a text and two buttons, each with its own text and action (the
 * first leaves, the second keeps playing). It cannot be cancelled, so a choice is required; it
 * closes after either button.
 */
public class NetWorkDialog extends DialogFragment {

    private String title;
    private String content;
    private ClickInterBack first;
    private ClickInterBack second;

    /**
     * A button: its place (1 first, 2 second), its text, and what it does.
     */
    public abstract static class ClickInterBack {
        private final int type;
        private final String text;

        public ClickInterBack(int type, String text) {
            this.type = type;
            this.text = text;
        }

        public abstract void clickBack();
    }

    public static NetWorkDialog getInstance() {
        NetWorkDialog dialog = new NetWorkDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    public void setDialogContent(String title, String content, ClickInterBack first, ClickInterBack second) {
        this.title = title;
        this.content = content;
        this.first = first;
        this.second = second;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lv_dialog_netdialog, container, false);
        ((TextView) view.findViewById(R.id.id_choose_dialog_tip)).setText(title);
        ((TextView) view.findViewById(R.id.id_choose_dialog_tip2)).setText(content);
        bind((Button) view.findViewById(R.id.id_choose_dialog_cancel), first);
        bind((Button) view.findViewById(R.id.id_choose_dialog_ok), second);
        return view;
    }

    private void bind(Button button, final ClickInterBack click) {
        if (click == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(click.text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.clickBack();
                dismissAllowingStateLoss();
            }
        });
    }
}
