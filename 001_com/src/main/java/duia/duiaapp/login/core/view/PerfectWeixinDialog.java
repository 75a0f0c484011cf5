/*
 * Asks the user for a WeChat ID in a centered dialog 80% of the screen wide, checks it when the
 * finish button is pressed, and on success reports it to the OnInputWeixin listener, stores it
 * through ClassTipStateHelper and dismisses. Back closes the dialog but an outside touch does not.
 * Each check re-reads and normalizes the EditText, so validation always sees the current text.
 */
package duia.duiaapp.login.core.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.duiaapp.login.R;

import java.util.regex.Pattern;

import unnamed.ClassTipStateHelper;
import unnamed.ToastUtils;

public class PerfectWeixinDialog extends BaseDialogHelper implements View.OnClickListener {
    private EditText mGetWeixinNumber;
    private OnInputWeixin mOnInputWeixin;
    private Activity mContext;

    public static PerfectWeixinDialog getInstance() {
        PerfectWeixinDialog q = new PerfectWeixinDialog();
        q.setCanceledBack(true);
        q.setWidth(0.8f);
        q.setCanceledOnTouchOutside(false);
        q.setGravity(Gravity.CENTER);
        return q;
    }

    /**
     * True when the string holds at least one ASCII letter, e.g. "12ab" but not "1234".
     */
    private boolean ContainsStr(String str) {
        return Pattern.compile(".*[a-zA-Z]+.*").matcher(str).matches();
    }

    /**
     * Trims the ends and also removes inner spaces, so " wx 123 456 " becomes "wx123456".
     */
    private String getWeixinNumber() {
        return mGetWeixinNumber.getText().toString().trim().replaceAll(" ", "");
    }

    /**
     * Tests only the first character against a digit pattern, and charAt throws on an empty
     * string, so callers check for emptiness first.
     */
    public static boolean isStartWithNumber(String number) {
        if (!Pattern.compile("[0-9]*").matcher(number.charAt(0) + "").matches()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_perfect_weixin, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        mGetWeixinNumber = view.findViewById(R.id.et_getWeixin_number);
        TextView finish = view.findViewById(R.id.tv_finish_register);
        finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_finish_register == id) {
            // With no listener set the button does nothing and the dialog stays open.
            if (mOnInputWeixin != null) {
                // Rejects empty input, an ID that starts with a digit and also contains a letter
                // (e.g. "1abcdef"), a leading '-' or '_', and anything under 6 characters. The
                // emptiness test comes first, so by short-circuit the charAt and substring calls
                // never see an empty string, and the length check keeps substring(0, 4) on the
                // next branch in range.
                if (TextUtils.isEmpty(getWeixinNumber()) || (isStartWithNumber(getWeixinNumber()) && ContainsStr(getWeixinNumber())) || TextUtils.isEmpty(getWeixinNumber()) || getWeixinNumber().substring(0, 1).equalsIgnoreCase("-") || getWeixinNumber().substring(0, 1).equalsIgnoreCase("_") || getWeixinNumber().length() < 6) {
                    ToastUtils.showCenterMessage("请输入正确的微信号");
                    return;
                } else if (getWeixinNumber().substring(0, 4).equalsIgnoreCase("wxid")) {
                    ToastUtils.showCenterMessage("不支持原始微信号，请输入手机号");
                    return;
                }
                mOnInputWeixin.inPutWeixin(getWeixinNumber());
                ClassTipStateHelper.setWeiXin(getWeixinNumber());
                dismiss();
            }
        }
    }

    public interface OnInputWeixin {

        void inPutWeixin(String number);

    }

    public void setOnInputWxFinishi(OnInputWeixin onInputWeixin) {
        mOnInputWeixin = onInputWeixin;
    }
}
