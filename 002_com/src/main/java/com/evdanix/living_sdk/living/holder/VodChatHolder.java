/*
 * Renders one chat message of a recorded class as a list row: a sender avatar, the sender name in
 * grey and a body that is a preset option image, a gift icon or text with emotion images.
 * checkItemBindingData normalizes the plain and rich forms of the message and estimates from their
 * measured width how many lines the bubble takes. From those it picks the body and the bubble
 * background. transRichText tries parseGift first and falls back to emotion parsing through
 * ChatKitTools when no gift image matches.
 */
package com.evdanix.living_sdk.living.holder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.core.helper.FrescoHelper;
import duia.living.sdk.core.helper.common.Logger;
import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.living.util.ChatUtil;
import com.evdanix.living_sdk.living.http.HttpAsyncUtil;
import com.evdanix.video.utils.DensityUtil;
import com.evdanix.living_sdk.living.util.HeadViewMap;
import com.facebook.drawee.view.SimpleDraweeView;

public class VodChatHolder<T> extends BaseHolder<T> {
    private int lineRemainder;
    private int lineCount;
    private DuiaChatMessage bean;
    private Activity context;
    /**
     * Width cap in multiples of the text size: the bubble is at most 16 characters of that size
     * wide.
     */
    private int MAXLENTH=16;
    // *表情
    private CharSequence chars_kou1;
    private CharSequence chars_kou2;
    SimpleDraweeView iv_chat_headimg;
    TextView tv_chat_username;
    TextView tv_chat_message;
    RelativeLayout rl_chatbg;
    public VodChatHolder(Activity context) {
		super(context);
        this.context = context;
        // Built once per holder and appended whenever a message asks for option 1 or 2.
        chars_kou1 = ChatUtil.getOptionImage(context, 1);
        chars_kou2 = ChatUtil.getOptionImage(context, 2);
	}
    
	@Override
	public void refreshView() {
		bean = (DuiaChatMessage) getData();
		// Messages with null rich text are skipped, so the row keeps whatever it showed before.
		if(null != bean && null != bean.getStr_rich()){
			checkItemBindingData(bean);
		}
	}

	@Override
	public View initView(Activity context) {
		View view  = context.getLayoutInflater().inflate(R.layout.diuia_living_item_chat, null);
		iv_chat_headimg = (SimpleDraweeView) view.findViewById(R.id.iv_chat_headimg);
		tv_chat_message = (TextView) view.findViewById(R.id.tv_chat_message);
		rl_chatbg = (RelativeLayout) view.findViewById(R.id.rl_chat_bg);
		return view;
	}

	private void checkItemBindingData(DuiaChatMessage bean) {
		Logger.e("chat:>" + bean.toString());
		// *设置头像
        String headimg = bean.getHeadImg();
        String url = "";
        // With no avatar URL, the avatar is taken from HeadViewMap by sender name; headmoren is
        // the placeholder image.
        if (TextUtils.isEmpty(headimg)) {
            HeadViewMap instence = HeadViewMap.getInstence();
            String sendName = bean.getSendName();
            String str = instence.getImage(sendName);
            url = str;
        } else {
            url = HttpAsyncUtil.getFileUrl(headimg);
        }

        FrescoHelper.setImageUri(iv_chat_headimg, url, R.drawable.headmoren);

        SpannableString name = null;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String username = bean.getSendName();

        // 设置用户名称
        name = new SpannableString(username + "：");
        name.setSpan(new ForegroundColorSpan(Color.GRAY), 0, name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(name);
        
        // 消息内容--解析的
        String text = bean.getStr_text(), rich;
        if (TextUtils.isEmpty(text))
            text = "";
        
        rich = bean.getStr_rich();
        if (TextUtils.isEmpty(rich))
            rich = "";

        String strliaotiankou = context.getResources().getString(R.string.liaotiankou);
        String strliaotiankou1 = context.getResources().getString(R.string.liaotiankou1);
        String strliaotiankou2 = context.getResources().getString(R.string.liaotiankou2);

        String denoise_str = ChatKitTools.strToDenoise(text);
        String denoise_rho = ChatKitTools.strToDenoise(rich);

        CharSequence sequence = null;
        String temp = rich;
        // temp keeps the markup but drops <br> and turns &nbsp; into spaces. It is used for
        // matching and gift lookup.
        temp = temp.replaceAll("<br>", "");
        temp = temp.replaceAll("&nbsp;", " ");
        // rich1 serves only for width measuring: all tags are stripped and each 【...】 run shrinks
        // to a single character, so a gift label counts as one glyph.
        String rich1 = rich.replaceAll("<.*?>", "");
        rich1 = rich1.replaceAll("【.+?】", "位");
        String temp_str = text;
        temp_str = temp_str.replaceAll("<br>", "");
        // url2 is the plain text with <br> removed and &nbsp; as spaces; it is the text form
        // handed to transRichText.
        String url2 = temp_str.replaceAll("&nbsp;", " ");

        TextPaint paint = tv_chat_message.getPaint();

        // 估算消息所占的行数
        float width = paint.measureText((TextUtils.isEmpty(bean.getSendName()) ? ""
                : bean.getSendName()) + ":"
                + rich1);
        // Line count is the measured width over one full line of 16 text sizes, rounded up: with
        // 30 px text a line holds 480 px, so 700 px gives 1 plus a remainder, hence 2.
        lineCount = (int) ((int) width / (paint.getTextSize() * MAXLENTH));

        lineRemainder = (int) ((int) width % (paint.getTextSize() * MAXLENTH));

        if (lineRemainder > 0) {
            lineCount++;
        }
        // A single line falling one to two characters short of the cap counts as two: with 30 px
        // text, widths between about 420 and 450 px become 2.
        if (lineCount == 1) {
            int lineRemainder_noname = (int) ((width - paint.getTextSize()
                    * MAXLENTH));
            if (lineRemainder_noname < -paint.getTextSize()
                    && lineRemainder_noname > -2 * paint.getTextSize()) {
                lineCount++;
            }
        }

        tv_chat_message.setMaxWidth((int) (MAXLENTH * paint.getTextSize()));
        // Option messages have a normalized form exactly 1 or 2, or contain the liaotiankou
        // string; all get the multi-line bubble. Option 1 checks run first, so a message matching
        // both shows the first image.
        if ("1".equals(url2) || "2".equals(url2) || "1".equals(denoise_str) || "2".equals(denoise_str)
                || "1".equals(denoise_rho) || "2".equals(denoise_rho) || url2.contains(strliaotiankou)
                || temp.contains(strliaotiankou) || "1".equals(rich1) || "2".equals(rich1)) {
            if ("1".equals(url2) || "1".equals(denoise_str) || "1".equals(denoise_rho)
                    || url2.contains(strliaotiankou1) || temp.contains(strliaotiankou1) || "1".equals(rich1)) {
                ssb.append(chars_kou1);
                tv_chat_message.setText(ssb);
            } else if ("2".equals(url2) || "2".equals(denoise_str) || "2".equals(denoise_rho)
                    || url2.contains(strliaotiankou2) || temp.contains(strliaotiankou2) || "2".equals(rich1)) {
                ssb.append(chars_kou2);
                tv_chat_message.setText(ssb);
            } else {
                // An option-like message matching neither number is rendered as ordinary rich
                // text, still in the option bubble.
                sequence = transRichText(url2, temp);
                ssb.append(sequence);
                tv_chat_message.setText(ssb, TextView.BufferType.SPANNABLE);
            }
            rl_chatbg.setBackgroundResource(R.drawable.duia_zb_liaotian_duoren5);
        } else {
            sequence = transRichText(url2, temp);
            ssb.append(sequence);
            tv_chat_message.setText(ssb, TextView.BufferType.SPANNABLE);
            // Ordinary messages get the multi-line bubble above one line, no background when the
            // plain text is empty, else the single-line bubble.
            if (lineCount > 1) {
                rl_chatbg.setBackgroundResource(R.drawable.duia_zb_liaotian_duoren5);
            } else {
                if (url2.length() == 0) {
                    rl_chatbg.setBackgroundResource(0);
                } else {
                    rl_chatbg.setBackgroundResource(R.drawable.duia_zb_liaotian_danren);
                }
            }
        }
	}
	/**
	 * Returns the gift span when parseGift finds one; otherwise uses the plain text if it lacks an
	 * escaped closing span and is longer than the rich form, then converts emotion IMG tags or,
	 * without any, denoises and parses face codes.
	 */
	private Spanned transRichText(String text, String rich) {

        Spanned result = parseGift(text, rich);
        //表情
        if (result == null) {

            if (!text.contains("&lt;/span")) {
                if (text.length() > rich.length()) {
                    rich = text;
                }
            }
            if (rich.contains("<IMG src=\"emotion")) {
                result = ChatKitTools.convetRichToExpression(rich);
            } else {
                String denoise = ChatKitTools.strToDenoise(rich);
                result = ChatKitTools.parseFaceMsg(denoise);
            }
        }
        return result;
    }

	private Spanned parseGift(String text, String rich) {

        SpannableString result = null;

        // No gift is looked up if either form is empty or both carry the ##JOIN## marker.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(rich)
                && !(text.contains("##JOIN##") && rich.contains("##JOIN##"))) {
            // A gift label is a 【...】 string containing 礼物 but not the literal 【礼物】; the plain
            // text wins when it is one, else the rich form is used only if it is one.
            if (text.startsWith("【") && text.endsWith("】") && text.contains("礼物") && !(text.contains("【礼物】"))) {
                rich = text;
            } else {
                if (!(rich.startsWith("【") && rich.endsWith("】") && rich.contains("礼物") && !(rich.contains("【礼物】")))) {
                    rich = null;
                }
            }
        } else {
            rich = null;
        }

        if (!TextUtils.isEmpty(rich)) {
            Drawable drawable = (Drawable) ChatKitTools.getGiftMap(context).get(rich);
            if (drawable == null) {
                // No image for the label returns null, so transRichText falls back to emotion
                // parsing.
                return null;
            }
            drawable.setBounds(0, 0, DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 18));
            ImageSpan imageSpan = new ImageSpan(drawable);
            String tempCharSequence = "GIFT";
            // The four-character placeholder GIFT is wholly covered by the image span, which draws
            // the 18 dp square icon in its place.
            result = new SpannableString(tempCharSequence);
            result.setSpan(imageSpan, 0, tempCharSequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
	
}
