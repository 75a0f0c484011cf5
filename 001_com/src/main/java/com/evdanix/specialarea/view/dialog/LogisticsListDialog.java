/*
 * The Builder holds one mail; create turns each tracking entry into a two-line item, keeping the
 * list's order, under a title built from the courier number.
 */
package com.evdanix.specialarea.view.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.evdanix.specialarea.model.bean.UserLogsticsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A shipment's tracking: its courier number as the title and one line an entry (time and what
 * happened).
 */
public class LogisticsListDialog {
    private LogisticsListDialog() {
    }

    public static class Builder {
        private final Context context;
        private UserLogsticsBean.MailListBean mail;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDatas(UserLogsticsBean.MailListBean mail) {
            this.mail = mail;
            return this;
        }

        public Dialog create() {
            List<String> lines = new ArrayList<>();
            // A null mail or a null entry list gives a dialog with no items instead of failing.
            if (mail != null && mail.getData() != null) {
                for (UserLogsticsBean.MailListBean.DataBean entry : mail.getData()) {
                    // Time on the first line and the text on the second; entries with a null field
                    // show the word null there.
                    lines.add(entry.getTime() + "\n" + entry.getContext());
                }
            }
            return new AlertDialog.Builder(context)
                    .setTitle(mail == null ? "" : "运单号：" + mail.getCourierNum())
                    .setItems(lines.toArray(new String[0]), null)
                    .setPositiveButton("确定", null)
                    .create();
        }
    }
}
