/*
 * Static helpers shared by the chat backends. They load and release the emoticon resources held in
 * DuiaSpanResourse and ExpressionResource, build a single regex from the bracketed emoticon keys,
 * and use it to replace emoticon tokens with ImageSpans. onHaveMessage filters and trims incoming
 * messages and hands gift-style text to LivingGiftNoticeManager. onSendText wraps outgoing text in
 * span markup, which onHaveMessage and strToDenoise later take apart. Several methods read the
 * action config and chat version from ChatManager.get(), so those values come from
 * ChatManager.init.
 */
package com.evdanix.living_sdk.living.duiachat.living.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.living.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.living.util.DuiaSpanResourse;
import com.evdanix.living_sdk.living.duiachat.living.util.ExpressionResource;
import com.evdanix.living_sdk.living.emotion.LivingGiftNoticeManager;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.gensee.routine.UserInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatKitTools {
    /**
     * Cached pattern text, built on the first call to getMatcherString and never reset, not even
     * by destroy, so keys added to the map later are not matched.
     */
    private static String str_matcher = "";
    public static void initResouse(Context context){
        DuiaSpanResourse.init(context);
        ExpressionResource.initExpressionResource(context);
    }
    public static void destroy() {
        DuiaSpanResourse.destroy();
    }

    public static Map<String,Drawable> getDuiaEMap(){
        return DuiaSpanResourse.getDuiaEMap();
    }
    public static Map<String,Drawable> getAllEMap(){
        return DuiaSpanResourse.getAllEMap();
    }
    public static Map<String,Drawable> getDuiaGenseeEMap(){
        return DuiaSpanResourse.getDuiaGenseeEMap();
    }
    public static Map<String, Drawable> getGiftMap(Context context) {
        return DuiaSpanResourse.getGiftMap(context);
    }
    /**
     * Builds a regex alternation that starts with a fixed token pattern for "[em2_" plus two
     * digits from 00 to 29 plus "]", followed by each map key that starts with 【 and ends with 】;
     * keys in other forms are left out. Example: keys {"【a】", "[b]"} give the pattern
     * "\[em2_[0-2][0-9]\]|【a】".
     */
    public static String getMatcherString(){
        if(TextUtils.isEmpty(str_matcher)){
            Set<String> eSet = ChatKitTools.getAllEMap().keySet();
            Iterator<String> iterator = eSet.iterator();
            StringBuilder sb = new StringBuilder();
            sb.append("\\[em2_[0-2][0-9]\\]").append('|');//较为特殊的emotion表情
            while(iterator.hasNext()){
                String str = iterator.next();
                if(str.startsWith("【")&&str.endsWith("】")){
                    sb.append(str).append('|');
                }
            }
            // A trailing '|' is always present, because the fixed pattern is appended first;
            // removing it keeps the alternation from also matching the empty string.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            str_matcher = sb.toString();
        }
        return str_matcher;
    }
    /**
     * Covers each regex match in content with an ImageSpan holding the Drawable stored under the
     * matched text; the characters stay in place under the image. When the map is null or empty,
     * the content comes back with no spans.
     */
    public static Spannable convetToSpan(String content) {
        String spacedContent =  " " + content;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        Map<String, Drawable> allEMap = getAllEMap();
        if (allEMap != null && allEMap.size() > 0) {
            String matcherStr = getMatcherString();
            // Only the pattern string is cached; the Pattern is compiled again on every call.
            Pattern pattern = Pattern.compile(matcherStr);
            Matcher matcher = pattern.matcher(content);

            while(matcher.find()) {
                String emotion = matcher.group();
                Drawable drawable = allEMap.get(emotion);
                spannableStringBuilder.setSpan(new ImageSpan(drawable,0),matcher.start(),matcher.end(),33);
            }
        }
        return spannableStringBuilder;
    }
    /**
     * Returns null to drop a message; otherwise it returns the same msg object after rewriting it.
     * A message is dropped when either body form is empty, when both forms contain "##JOIN##", or
     * when the gift-style check below matches.
     */
    public static DuiaChatMessage onHaveMessage(DuiaChatMessage msg) {
        String sendName = msg.getSendName();
        String str_text = msg.getStr_text();
        String str_rich = msg.getStr_rich();

        if(TextUtils.isEmpty(str_text) || TextUtils.isEmpty(str_rich)){//过滤空字符串
           return null;
        }
        if(str_text.contains("##JOIN##") && str_rich.contains("##JOIN##")){
            return null;
        }
        // The message's own avatar is used only when containAction matches 64 and the CC login
        // type is "2"; otherwise, or when that avatar is empty, it is parsed out of the markup.
        String headImg = "";
        if(LivingVodHelper.containAction(ChatManager.get().getKit_ActionConfig(),64) && "2".equals(ChatManager.get().getCc_login_type())){
            headImg = msg.getHeadImg();
        }
        //头像地址
        if(TextUtils.isEmpty(headImg)){
            // Example: for rich text containing headImg="a/b.png" appType="1", start lands just
            // after the opening quote and end at the quote followed by a space, giving "a/b.png".
            if(str_rich.contains("headImg=\"")){
                int start = str_rich.indexOf("headImg=\"") + "headImg=\"".length();
                // The value ends at the next quote and space, or else at the next quote, or else
                // at the text end.
                int end = str_rich.indexOf("\" ", start);
                if (end == -1) end = str_rich.indexOf("\"", start);
                headImg = str_rich.substring(start, end == -1 ? str_rich.length() : end);
            }else if(str_text.contains("headImg=\"")){
                int start = str_text.indexOf("headImg=\"") + "headImg=\"".length();
                int end = str_text.indexOf("\" ", start);
                if (end == -1) end = str_text.indexOf("\"", start);
                headImg = str_text.substring(start, end == -1 ? str_text.length() : end);
            }
        }

        //是否是礼物消息
        if(str_text.startsWith("【") && str_text.endsWith("】") && str_text.contains("礼物") && !str_text.contains("【礼物】")){
            // The notice id is the current time in milliseconds as text. The plain form is checked
            // first, and the rich form only when the plain form does not qualify; both branches
            // return null, so the message goes only to LivingGiftNoticeManager.
            LivingGiftNoticeManager.NoticeGift noticeGift = new LivingGiftNoticeManager.NoticeGift(System.currentTimeMillis()+"",sendName,headImg,str_text);
            LivingGiftNoticeManager.produceGift(noticeGift);
           return null;
        }else if(str_rich.startsWith("【") && str_rich.endsWith("】") && str_rich.contains("礼物") && !str_rich.contains("【礼物】")){
            LivingGiftNoticeManager.NoticeGift noticeGift = new LivingGiftNoticeManager.NoticeGift(System.currentTimeMillis()+"",sendName,headImg,str_rich);
            LivingGiftNoticeManager.produceGift(noticeGift);
            return null;
        }
        //去掉头像等前缀部分
        if(str_text.contains("/>：</span>")){
            // Keeps only what follows the last "/>：</span>"; for example, "<img x/>：</span>hi"
            // becomes "hi".
            str_text = str_text.substring(str_text.lastIndexOf("/>：</span>") + ("/>：</span>").length(),str_text.length());
        }
        if(str_rich.contains("/>：</span>")){
            // Cuts at the same marker but steps back by the length of "</span>", so the rich form
            // keeps the closing tag: "<img x/>：</span>hi" becomes "</span>hi".
            str_rich = str_rich.substring(str_rich.lastIndexOf("/>：</span>") + ("/>：</span>").length() - ("</span>").length(),str_rich.length());
        }
        msg.setHeadImg(headImg);
        msg.setStr_text(str_text);
        msg.setStr_rich(str_rich);
        return msg;
    }

    /**
     * The check short-circuits, so a null chatContent is never dereferenced; an empty string also
     * gives false.
     */
    public static boolean checkMsgInfo(UserInfo info, String chatContent) {
        return info != null && chatContent != null && chatContent.length() != 0;
    }

    /**
     * When the emoticon map has entries, the markup is parsed with Html.fromHtml. Each img src is
     * reduced to the text after its last backslash and wrapped in 【】 unless it already starts with
     * 【 or [, then looked up in the map. For example, "emotion\smile" becomes "【smile】". With an
     * empty or null map, the markup is returned as plain text.
     */
    public static Spanned convetRichToExpression(String str_rich) {
        final Map<String, Drawable> allEMap = getAllEMap();
        Spanned spanned =  allEMap !=null && allEMap.size() > 0? Html.fromHtml(str_rich, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                if(source != null){
                    String emot_str= source.substring(source.lastIndexOf("\\")+1);
                    if(!emot_str.startsWith("【")&&!emot_str.startsWith("[")){
                        emot_str = "【"+emot_str+"】";
                    }
                    drawable = allEMap !=null? allEMap.get(emot_str):null;
                }
                return drawable;
            }
        },null):new SpannableStringBuilder(str_rich);
        return spanned;
    }
    /**
     * Pulls the message body out of span markup. Example: the onSendText output for "hi" fails the
     * first regex on the attribute-laden first span, matches the second span, and yields "hi".
     * Because [\s\S]* is greedy, the first regex's match runs to the last "</span>" in the text.
     * The fallback applies only to text that starts with a span tag, and keeps what lies between
     * the first '>' and the last '<'.
     */
    public static String strToDenoise(String content){
        String regex1 = "<span\\s*class=\"live-chat-text\"\\s*>[\\s\\S]*</span>";
        Pattern pattern1 = Pattern.compile(regex1);
        Matcher matcher= pattern1.matcher(content);
        if(matcher.find()){
            String group = matcher.group();
            content =  group.substring(group.indexOf(">")+1,group.lastIndexOf("</span>"));
        }else{
            if(content.startsWith("<span") || content.startsWith("<SPAN")){
                String regex = "<span[^>]*>[\\s\\S]*</span>|<SPAN[^>]*>[\\s\\S]*</SPAN>";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher1 = pattern.matcher(content);
                if(matcher1.find()){
                    String group1 = matcher1.group();
                    content = group1.substring(group1.indexOf(">")+1,group1.lastIndexOf("<"));
                }
            }
        }
        return content;
    }

    /**
     * Like convetToSpan, but it builds a SpannableString, uses the default ImageSpan alignment,
     * and runs even when the map is empty.
     */
    public static SpannableString parseFaceMsg(String msg){
        SpannableString content = new SpannableString(msg);
        String json = getMatcherString();
        Pattern mPattern = Pattern.compile(json);
        Matcher m = mPattern.matcher(msg);
        while (m.find()){
            String key = m.group();
            Drawable drawable = ChatKitTools.getAllEMap().get(key);
            content.setSpan(new ImageSpan(drawable), m.start(), m.end(), 33);
        }
        return content;
    }

    /**
     * Converts the text with convertToSendRichText and strips two fixed host prefixes from the
     * photo URL so that only the path remains. It then emits an empty span carrying headImg,
     * appType="1" and vipFlag ("v" for VIP, "pt" otherwise), followed by a span holding the text.
     * For a VIP with photo "p/1.png" sending "hi", the result is `<span class="live-chat-text"
     * headImg="p/1.png" appType="1" vipFlag="v"></span><span class="live-chat-text" >hi</span>`.
     */
    public static String onSendText(LivingInfoBean livingInfo, String str_text) {
        String convertToSendRichText = convertToSendRichText(str_text);
        String photoUrl = livingInfo.getPhotoUrl();
        if(!TextUtils.isEmpty(photoUrl)){
            if(photoUrl.contains("http://pics.example/")){
                photoUrl = photoUrl.replace("http://pics.example/","");
            }
            if(photoUrl.contains("http://pics-alt.example/")){
                photoUrl = photoUrl.replace("http://pics-alt.example/","");
            }
        }
       return livingInfo!=null&&livingInfo.isVIP()?"<span class=\"live-chat-text\" headImg=\"" + photoUrl + "\" appType=\"1\" vipFlag=\"v\"></span><span class=\"live-chat-text\" >" + convertToSendRichText + "</span>":"<span class=\"live-chat-text\" headImg=\"" + photoUrl + "\" appType=\"1\" vipFlag=\"pt\"></span><span class=\"live-chat-text\" >" + convertToSendRichText + "</span>";
    }
    private static String convertToSendRichText(String str_text) {
        // Rewriting happens only for the kit matched by 32 with chat version "v_old" (case
        // ignored); in every other case, or when either map is null, the text is returned
        // unchanged.
        if(!LivingVodHelper.containAction(ChatManager.get().getKit_ActionConfig(),32) || !"v_old".equalsIgnoreCase(ChatManager.get().getChat_version())){
            return str_text;
        }
        Map<String, Drawable> allEMap = getAllEMap();
        if(allEMap == null){
            return str_text;
        }
        Map<String, Drawable> duiaEMap = getDuiaEMap();
        if(duiaEMap == null){
            return str_text;
        }
        String regex = getMatcherString();
        Matcher matcher = Pattern.compile(regex).matcher(str_text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()){
            StringBuilder sb_group = new StringBuilder();
            sb_group.append(matcher.group());
            // One pair of outer brackets is removed only when the first and last characters are a
            // matching 【】 or [] pair; for example, "[em2_05]" becomes "em2_05".
            if(sb_group.indexOf("【") == 0 && sb_group.lastIndexOf("】") == sb_group.length()-1){
                sb_group.deleteCharAt(0).deleteCharAt(sb_group.length()-1);
            }else if(sb_group.indexOf("[") == 0 && sb_group.lastIndexOf("]") == sb_group.length()-1){
                sb_group.deleteCharAt(0).deleteCharAt(sb_group.length()-1);
            }

            // appendReplacement reads the two backslashes in the formatted text as one literal
            // backslash, so "hi【smile】" becomes `hi<IMG src="emotion\smile" custom="false">`,
            // which is the form convetRichToExpression resolves.
            matcher.appendReplacement(sb, String.format("<IMG src=\"emotion\\\\%s\" custom=\"false\">",sb_group.toString()));
        }
        matcher.appendTail(sb);
       return sb.toString();
    }

    /**
     * '&' is escaped first, so the entities added by the later steps are not escaped a second
     * time; for example, "a <b>" becomes "a&nbsp;&lt;b&gt;".
     */
    private static String escapeStr(String str){
        String result = str;
        if (result.contains("&")){
            result = result.replace("&", "&amp;");
        }
        if (result.contains("<")){
            result = result.replace("<", "&lt;");
        }
        if (result.contains(">")){
            result = result.replace(">", "&gt;");
        }
        if (result.contains(" ")){
            result = result.replace(" ", "&nbsp;");
        }
        if (str.contains("\n")){
            result = result.replace("\n", "<br>");
        }

        return result;
    }
    /**
     * Ampersand is restored first, so "&amp;lt;" becomes "&lt;" and then "<"; this is not an exact
     * inverse of escapeStr.
     */
    private static String unEscapeStr(String str){
        String result = str;
        if (result.contains("&amp;")){
            result = result.replace("&amp;", "&");
        }
        if (result.contains("&lt;")){
            result = result.replace("&lt;", "<");
        }
        if (result.contains("&gt;")){
            result = result.replace("&gt;", ">");
        }
        if (result.contains("&nbsp;")){
            result = result.replace("&nbsp;", " ");
        }
        // This test looks at the original str, so a "<br>" created from "&lt;br&gt;" by the
        // earlier steps stays as "<br>" when the input held no literal "<br>".
        if (str.contains("<br>")){
            result = result.replace("<br>", "\n");
        }
        return result;
    }
}
