/*
 * Binds one chat message row. initView inflates the row, caches its views and sets the row width
 * to the screen width minus 100 dp. refreshView takes a VodChatMessageItem and hands its message
 * text to checkItemBindingData. That method picks the rich text, margins and side image by looking
 * for marker strings from resources. It also estimates how many lines the text takes to choose the
 * bubble background, and pulls a head image URL out of the message. setHeadView and imageLoad then
 * load the avatar, using the view's tag to skip repeat requests for the same URL.
 */
package com.evdanix.living_sdk.living.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.LivingUtils;
import com.evdanix.living_sdk.living.chat.vod.VodChatMessageItem;
import com.evdanix.living_sdk.living.http.HttpAsyncUtil;
import com.evdanix.living_sdk.living.util.HeadViewMap;
import com.belvivan.ImageLoader;
import com.gensee.view.MyTextViewEx;
import com.gensee.view.MyTextViewExDuia;
import com.gensee.view.xlistview.CircleImageView;

public class VodChatHolder<T> extends BaseHolder<T> {

    private Activity context ;

    private RelativeLayout rebj_re;
    private RelativeLayout chat_listview_tex_context_ll;
    private TextView mChatNameText;
    private ImageView re_kou1;
    private ImageView mChatDeleteSysteContext;
    private TextView mChatTimeText;
    private MyTextViewExDuia mMyTextViewEx;
    private MyTextViewEx mMyTextViewConS;
    private CircleImageView mHeadView;

    /**
     * Pixel width assumed available for message text, recomputed on each bind in
     * checkItemBindingData.
     */
    private int textWidth ;
    private int displayWidth ;
    private int space;
    /**
     * Estimated line count of sender plus message at textWidth; it decides between the single-line
     * and multi-line bubble.
     */
    private int lineCount;
    private int remainderWidth;

    private VodChatMessageItem bean ;
    private static final String TAG = VodChatHolder.class.getSimpleName();


    public VodChatHolder(Activity activity) {
        super(activity);
        context = activity ;
    }



    @Override
    public void refreshView() {
        // Nothing is updated when the item is null, and the text is bound only when its message is
        // non-null.
        bean = (VodChatMessageItem) getData();

        if (bean != null) {
            mHeadView.setVisibility(View.VISIBLE);
            mChatNameText.setTextColor(context.getResources().getColor(LivingResIds.ColorRes.white));

                mMyTextViewEx.setVisibility(View.VISIBLE);
                if (bean.getMsg() != null){
                    checkItemBindingData(bean.getMsg());
                }


        }
    }

    private void checkItemBindingData(String msg) {

        displayWidth = LivingUtils.getWidth(context) ;
        // Reserves 177 dp of horizontal space beside the text. If dip2px scales by 3, a 1080-pixel
        // screen leaves 1080 - 531 = 549 pixels.
        space = 88 + 44 + 45;
        textWidth = displayWidth - LivingUtils.dip2px(context, space);

        // Fresh params on each bind place the text right of the name and centre it vertically;
        // both branches below overwrite the margins set here.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, LivingResIds.IdRes.chatnametext);
        layoutParams.setMargins(LivingUtils.dip2px(context, 20.0F), 5, LivingUtils.dip2px(context, 15.0F),
                LivingUtils.dip2px(context, 5.0F));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        // Messages with the liaotiankou marker show only the sender and colon as rich text, with
        // sender length + 1 as the length argument. They also show re_kou1, loading the image
        // chosen by the liaotiankou1 or liaotiankou2 marker; if neither marker is present, its
        // image is left unchanged.
        if (msg.contains(context.getResources().getString(LivingResIds.StringRes.liaotiankou))) {
            mMyTextViewEx.setRichText(bean.getSender() + ":", bean.getSender().length() + 1, true, false);
            re_kou1.setVisibility(View.VISIBLE);
            if (msg.contains(context.getResources().getString(LivingResIds.StringRes.liaotiankou1))) {
                imageLoad(context.getResources().getString(LivingResIds.StringRes.liaotiankou1_img),re_kou1,0);
            } else if (msg.contains(context.getResources().getString(LivingResIds.StringRes.liaotiankou2))) {
                imageLoad(context.getResources().getString(LivingResIds.StringRes.liaotiankou2_img),re_kou1,0);
            }
            // Screens 480 pixels wide or less get 2 dp vertical margins and wider ones 5 dp; in
            // this branch the right margin is always 0.
            if (LivingUtils.getWidth(context) <= 480) {
                layoutParams.setMargins(LivingUtils.dip2px(context, 25.0F), LivingUtils.dip2px(context, 2.0F),
                        LivingUtils.dip2px(context, 0.0F), LivingUtils.dip2px(context, 2.0F));
            } else {
                layoutParams.setMargins(LivingUtils.dip2px(context, 25.0F), LivingUtils.dip2px(context, 5.0F),
                        LivingUtils.dip2px(context, 0.0F), LivingUtils.dip2px(context, 5.0F));
            }
            mMyTextViewEx.setLayoutParams(layoutParams);

        } else {

            // Same width rule as above, but wider screens keep a 15 dp right margin.
            if (LivingUtils.getWidth(context) <= 480) {
                layoutParams.setMargins(LivingUtils.dip2px(context, 25.0F), LivingUtils.dip2px(context, 2.0F),
                        LivingUtils.dip2px(context, 0.0F), LivingUtils.dip2px(context, 2.0F));
            } else {
                layoutParams.setMargins(LivingUtils.dip2px(context, 25.0F), LivingUtils.dip2px(context, 5.0F),
                        LivingUtils.dip2px(context, 15.0F), LivingUtils.dip2px(context, 5.0F));
            }
            mMyTextViewEx.setLayoutParams(layoutParams);
            // Welcome messages are rebuilt from the welcome text plus the sender, with 5 as the
            // length argument, and load the system avatar into the head view. Other messages show
            // sender, colon and message.
            if (msg.
                    contains(context.getResources().getString(LivingResIds.StringRes.liaotian_welcome))) {
                mMyTextViewEx.setRichText(context.getResources().getString(LivingResIds.StringRes.liaotian_welcometxt)
                                + "欢迎" + bean.getSender() + "加入", 5, true, true);
                imageLoad(context.getResources().getString(LivingResIds.StringRes.liaotiankou1_sys) ,mHeadView ,0);
            } else {
                    mMyTextViewEx.setRichText(bean.getSender() + ":" + msg, bean.getSender().length() + 1, false, false);
            }
            re_kou1.setVisibility(View.GONE);
        }
        //估算文字所占行数
        float text_length = mMyTextViewEx.getPaint().measureText(bean.getSender() + msg);
        // Rounds up by hand. The cast applies to text_length before the integer division, so 1100
        // pixels at textWidth 500 gives 2 with remainder 100, hence 3 lines. The measured string
        // omits the colon and any welcome prefix, so the count is an estimate.
        lineCount = (int) text_length / textWidth;
        remainderWidth = (int) text_length % textWidth;
        if (remainderWidth > 0) {
            lineCount = lineCount + 1;
        }

        // Marker messages and multi-line text get the duoren5 background and one-line messages the
        // danren one; an empty message gets none, through resource 0.
        if (msg.contains(context.getResources().getString(LivingResIds.StringRes.liaotiankou))) {
            rebj_re.setBackgroundResource(LivingResIds.DrawableRes2.duia_zb_liaotian_duoren5);
        } else {

            if (lineCount > 1) {
                rebj_re.setBackgroundResource(LivingResIds.DrawableRes2.duia_zb_liaotian_duoren5);
            } else {
                if (msg.length() == 0) {
                    rebj_re.setBackgroundResource(0);
                } else {
                    rebj_re.setBackgroundResource(LivingResIds.DrawableRes2.duia_zb_liaotian_danren);
                }
            }
        }

        //设置头像
        mHeadView.setVisibility(View.VISIBLE);
        // The head image changes only for non-empty messages. When headImg is present, the third
        // space-separated token must be longer than 10 characters. Its first 9 characters and last
        // character are then dropped, so a 20-character token yields characters 9 to 18. Every
        // other case falls back to setHeadView with an empty string.
        if (msg!=null&&!"".equals(msg)) {
            String[] array = msg.split(" ");
            if (msg.contains("headImg")) {
                //获取头像地址
                if (array.length >= 3) {
                    if (array[2] != null&&array[2].length()>10) {
                        String headUrl = array[2].substring(9, array[2].length() - 1);
                        setHeadView(headUrl);
                    }else{
                        setHeadView("");
                    }
                }else {
                    setHeadView("");
                }
            }else{
                setHeadView("");
            }
        }
    }

    /**
     * With a network and a non-empty URL, the file URL from HttpAsyncUtil is loaded with headmoren
     * as placeholder. Otherwise the tag is cleared, so a later imageLoad of any URL is not
     * skipped, and the image HeadViewMap holds for the sender is shown.
     */
    private void setHeadView(String headUrl) {
        if (LivingUtils.hasNetWorkConection(context)) {
            if(headUrl!=null&&headUrl.length()>0){
                imageLoad(HttpAsyncUtil.getFileUrl(headUrl), mHeadView,
                        LivingResIds.DrawableRes2.headmoren);
            }else{
                mHeadView.setTag(null);
                ImageLoader.showImage(HeadViewMap.getInstence().getImage(bean.getSender()), mHeadView);
            }
        } else{
            mHeadView.setTag(null);
            ImageLoader.showImage(HeadViewMap.getInstence().getImage(bean.getSender()), mHeadView);
        }

    }

    @Override
    public View initView(Activity activity) {
        //初始化布局
        View view = activity.getLayoutInflater().inflate(LivingResIds.LayoutRes.chat_listitem_layout,null);

        mHeadView = (CircleImageView)view.findViewById(LivingResIds.IdRes.touxiang);
        mChatNameText = (TextView)view.findViewById(LivingResIds.IdRes.chatnametext);
        mChatTimeText = (TextView)view.findViewById(LivingResIds.IdRes.chattimetext);
        mMyTextViewEx = (MyTextViewExDuia)view.findViewById(LivingResIds.IdRes.chatcontexttextview);
        mMyTextViewConS = (MyTextViewEx)view.findViewById(LivingResIds.IdRes.chat_listview_tex_context);
        mChatDeleteSysteContext = (ImageView)view.findViewById(LivingResIds.IdRes.chat_listview_bnt_delete_context);
        rebj_re = (RelativeLayout)view.findViewById(LivingResIds.IdRes.rebj_re);
        chat_listview_tex_context_ll =  (RelativeLayout)view.findViewById(LivingResIds.IdRes.chat_listview_tex_context_ll);
        re_kou1 = (ImageView)view.findViewById(LivingResIds.IdRes.re_kou1);

        // Because inflate had no parent, the row gets explicit list params: screen width minus 100
        // dp wide, with height wrapping its content.
        int width = LivingUtils.getWidth(activity) - LivingUtils.dip2px(activity, 100.0F) ;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        return view;
    }

    /*******************图片加载方法（默认头像）*******************/
    public static void imageLoad(String shareurl,
                                 ImageView showImageSety, int headimg) {
        // Skips empty URLs and any URL equal to the view's tag, meaning it was already requested
        // for this view; the tag is set before loading starts. A headimg of 0 loads without a
        // placeholder, and any other value is used as the placeholder resource.
        if(!TextUtils.isEmpty(shareurl)&&!shareurl.equals(showImageSety.getTag())){
            showImageSety.setTag(shareurl);
            if(headimg==0){
                ImageLoader.loadImage(shareurl, showImageSety);
            }else{
                ImageLoader.loadImage(shareurl, showImageSety,headimg);
            }
        }
    }


}
