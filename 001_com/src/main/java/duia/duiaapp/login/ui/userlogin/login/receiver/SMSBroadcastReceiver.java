/*
 * Reads incoming SMS messages and, for any message whose body contains a fixed marker text,
 * extracts a six-character verification code and posts it as a sticky SMSContent event through
 * EventBusHelper. A screen that subscribes later therefore still receives the latest code.
 */
package duia.duiaapp.login.ui.userlogin.login.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import duia.duiaapp.login.core.model.SMSContent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.evdanix.tool_core.helper.EventBusHelper;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    // 从短信中获取动态密码
    private String getDynamicPassword(String str) {
        // Matches runs of digits and dots and keeps the last run exactly six characters long. In
        // "code 123456, valid 5 min" the runs are 123456 and 5, which gives 123456; a message with
        // no such run yields an empty string.
        String regEx = "[0-9\\.]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String dynamicPassword = "";
        while (m.find()) {
            if (m.group().length() == 6) {
                dynamicPassword = m.group();
            }
        }
        return dynamicPassword;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            //利用pdus这个key来获得系统发送到本机的短信内容，是pdu格式的,everything is object.
            Object[] objs = (Object[]) intent.getExtras().get("pdus");
            for (Object obj : objs) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) obj);
                String phone = sms.getDisplayOriginatingAddress(); //来电号码
                String content = sms.getMessageBody(); //短信内容
                if (!TextUtils.isEmpty(content)) {
                    if (content.contains("示例学堂")) {
                        EventBusHelper.postSticky(new SMSContent(getDynamicPassword(content)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
