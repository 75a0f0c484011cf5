/*
 * Chat-list row holder that fills its views from a DuiaChatMessage according to the row's view
 * type. bindView looks up the views for that type and must run before bindData, which reads those
 * fields. In common rows, message type 0 shows a colored sender prefix followed by the message
 * text. Type 1 shows a gift picture and caption, and types 2 and 3 show the prefix with one of two
 * badge images. lowPhone is fixed in the constructor and hides level badges and avatars on older
 * devices and on large or landscape screens. getHeadUrl turns a stored avatar path into the URL
 * the avatar view loads.
 */
package duia.living.sdk.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import duia.living.sdk.R;
import duia.living.sdk.chat.adapter.DuiaChatMessageAdapter;
import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.chat.tools.LevelImageSpan;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import unnamed.MemberInfoFacade;
import unnamed.ConfigFacade;
import unnamed.CommonUtils2;
import unnamed.ApiUrls;
import unnamed.AppContextHolder5;
import unnamed.FrescoImageUtils;

public class TextViewHolder extends ChatBaseViewHolder<DuiaChatMessage> {
    private SimpleDraweeView iv_chat_headimg;
    private TextView tv_chat_message;
    private TextView tv_chat_message_gift;
    private SimpleDraweeView iv_chat_gift;
    private TextView tv_warntop;
    private TextView tv_warntoprv;
    private SimpleDraweeView iv_chat_kou;

    /**
     * Set once in the constructor; when true, level badges and avatar images are skipped for every
     * row this holder binds.
     */
    boolean lowPhone = false;

    // 图片域名
    public static final String KJS_TU_TEST = "https://assets-staging.example";
    /**
     * Hosts placed in front of relative avatar paths in getHeadUrl; ConfigFacade.getEnvironment()
     * picks which one.
     */
    public static final String KJS_TU_RD = "https://assets-dev.example";
    public static final String KJS_TU_RELEASE = "https://assets.example";

    /**
     * Level icon list from MemberInfoFacade; it is never null after construction, because a null
     * result is replaced by an empty map.
     */
    Map<String,String> map;
    public TextViewHolder(Context context, ViewGroup root, int type) {
        super(context, root, type);
        map = MemberInfoFacade.getLevelIconList(AppContextHolder5.context());
        if (map==null){
            map=new HashMap<>();
        }
        if (Build.VERSION.SDK_INT <= 23) {
            //安卓6.0及以下视为低端机，不展示等级
            lowPhone = true;
        }

        //大屏或横屏同样不展示等级
        if (CommonUtils2.isLargeScreenBypx() || CommonUtils2.isLand()) {
            lowPhone = true;
        }
    }

    @Override
    public void bindView(int viewType) {
        // VIEW_TYPE_TOP is tested on its own, before the if/else chain that handles the other two
        // types.
        if (viewType == DuiaChatMessageAdapter.VIEW_TYPE_TOP) {
            tv_warntop = (TextView) itemView.findViewById(R.id.tv_warntop);
        }
        if (viewType == DuiaChatMessageAdapter.VIEW_TYPE_TOPRV) {
            tv_warntoprv = itemView.findViewById(R.id.tv_warntoprv);
        } else if (viewType == DuiaChatMessageAdapter.VIEW_TYPE_COMMON) {
            iv_chat_headimg = itemView.findViewById(R.id.iv_chat_headimg);
            tv_chat_message = itemView.findViewById(R.id.tv_chat_message);
            tv_chat_message_gift = itemView.findViewById(R.id.tv_chat_message_gift);
            iv_chat_gift = itemView.findViewById(R.id.iv_chat_gift);
            iv_chat_kou = itemView.findViewById(R.id.iv_chat_kou);
        }
    }

    @Override
    public void bindData(DuiaChatMessage message, Map<String, Drawable> decodedMap, int viewType) {
        Log.e("level", "message.getLevel():" + message.getLevel() + "");
        if (viewType == DuiaChatMessageAdapter.VIEW_TYPE_TOP) {
            // For "inrecord" the top notice becomes INVISIBLE and keeps its space; the TOPRV
            // notice below uses GONE, so its space collapses.
            if (StringUtils.subStrNull(message.getStrRich()).equals("inrecord")) {
                tv_warntop.setVisibility(View.INVISIBLE);
            }
        } else if (viewType == DuiaChatMessageAdapter.VIEW_TYPE_TOPRV) {
            if (StringUtils.subStrNull(message.getStrRich()).equals("inrecord")) {
                tv_warntoprv.setVisibility(View.GONE);
            }
        } else if (viewType == DuiaChatMessageAdapter.VIEW_TYPE_COMMON) {
            // Type 0 is plain chat text; the gift and badge views are hidden and the message view
            // shown, because a recycled row may have shown another type before.
            if (message.getMsgType() == 0) {
                tv_chat_message_gift.setVisibility(View.GONE);
                iv_chat_gift.setVisibility(View.GONE);
                iv_chat_kou.setVisibility(View.GONE);
                tv_chat_message.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString spannableString = null;
                // A level of zero or below shows the name without a level badge.
                if(message.getLevel() <= 0) {
                    spannableString = new SpannableString(message.getSendName() + ": ");
                } else if(message.getLevel() > 0) {
                    try {
                        if (!lowPhone) {
                            // The two placeholder characters carry the LevelImageSpan, which draws
                            // the badge in their place.
                            SpannableStringBuilder ssb = new SpannableStringBuilder("ab");
                            // Badges are looked up by the level as a string, so level 3 uses key
                            // "3"; any exception here is printed and the sender name is still
                            // built below.
                            Drawable drawable =  LVDataTransfer.getInstance().getDataBean().levelDrawable.get(""+message.getLevel());
                            if (drawable != null) {
                                // The bounds run from y = -15 to the intrinsic height minus 10,
                                // which raises the badge and makes it 5 px taller than its
                                // intrinsic height: a 40x20 drawable gets (0, -15, 40, 10), 25 px
                                // high.
                                drawable.setBounds(0, -15, drawable.getIntrinsicWidth(),
                                        drawable.getIntrinsicHeight()-10);
                                LevelImageSpan span = new LevelImageSpan(drawable);
                                ssb.setSpan(span,0,ssb.length(), 1);
                            }
                            builder.append(ssb);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    spannableString = new SpannableString(message.getSendName()+ ": ");
                }

                // Prefix color by role: "self" gets #F8C469, "publisher" gets #05D380, and anyone
                // else gets #999999.
                if (StringUtils.subStrNull(message.getUserRole()).equals("self")) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F8C469")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (StringUtils.subStrNull(message.getUserRole()).equals("publisher")) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#05D380")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.append(spannableString);

                // The body color follows isSkinStatus, #333333 when true and #FFFFFF otherwise;
                // the text view is only updated when content is present.
                if (message.getSSBContent() != null){
                    SpannableString messageString = new SpannableString(message.getSSBContent());
                    messageString.setSpan(new ForegroundColorSpan(Color.parseColor(LVDataTransfer.getInstance().getDataBean().isSkinStatus ? "#333333" : "#FFFFFF")), 0, messageString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(messageString);
                    tv_chat_message.setText(builder, TextView.BufferType.SPANNABLE);
                }

                if (!lowPhone) {
                    iv_chat_headimg.setVisibility(View.VISIBLE);
                    // Publishers always get the fixed teacher avatar. Everyone else is first set
                    // to the default avatar, which is also registered as the failure image in case
                    // the URL from getHeadUrl fails to load.
                    if (StringUtils.subStrNull(message.getUserRole()).equals("publisher")) {
                        FrescoImageUtils.setImageUri(iv_chat_headimg, R.drawable.lv_icon_teacher_head_default);
                    } else {
                        int resId = R.drawable.lv_icon_defaulthead;
                        FrescoImageUtils.setImageUri(iv_chat_headimg, resId);
                        String tImgUrl = "";
                        // A null or empty head image path is passed on as an empty string, so a
                        // URL is still built for it.
                        if (!TextUtils.isEmpty(message.getHeadImg())) {
                            tImgUrl = message.getHeadImg();
                        }
                        String url = getHeadUrl(tImgUrl);
                        iv_chat_headimg.getHierarchy().setFailureImage(resId);
                        iv_chat_headimg.setImageURI(url);
                    }
                } else {
                    iv_chat_headimg.setVisibility(View.GONE);
                }
            } else if (message.getMsgType() == 1) {
                // Type 1 is a gift row, where only the gift picture and its caption are visible.
                tv_chat_message_gift.setVisibility(View.VISIBLE);
                iv_chat_gift.setVisibility(View.VISIBLE);
                iv_chat_headimg.setVisibility(View.GONE);
                iv_chat_kou.setVisibility(View.GONE);
                tv_chat_message.setVisibility(View.GONE);
                // The gift drawable is keyed by the full message text; a null map, a null message
                // or a missing key all fall back to lv_icon_emptybg.
                if (decodedMap != null) {
                    if (message.getMessage() != null) {
                        Drawable drawable = decodedMap.get(message.getMessage().toString());
                        if (drawable != null) {
                            iv_chat_gift.setImageDrawable(drawable);
                        } else {
                            iv_chat_gift.setImageDrawable(AppContextHolder5.context().getResources().getDrawable(R.drawable.lv_icon_emptybg));
                        }
                    } else {
                        iv_chat_gift.setImageDrawable(AppContextHolder5.context().getResources().getDrawable(R.drawable.lv_icon_emptybg));
                    }
                } else {
                    iv_chat_gift.setImageDrawable(AppContextHolder5.context().getResources().getDrawable(R.drawable.lv_icon_emptybg));
                }
                //聊天窗礼物文案
                tv_chat_message_gift.setText(message.getSendName().replace(ChatResourceManager.VIP, "") + "  给老师送了" + (message.getMessage() == null ? "" : message.getMessage().toString()).replace("【礼物_", "").replace("】",""), TextView.BufferType.SPANNABLE);
            } else if (message.getMsgType() == 2 || message.getMsgType() == 3) {
                // Types 2 and 3 build the same colored name prefix as type 0 but add no message
                // body, so the text view shows only the prefix.
                tv_chat_message_gift.setVisibility(View.GONE);
                iv_chat_gift.setVisibility(View.GONE);
                iv_chat_kou.setVisibility(View.VISIBLE);
                tv_chat_message.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString spannableString = null;
                if(message.getLevel() <= 0) {
                    spannableString = new SpannableString(message.getSendName() + ": ");
                } else if(message.getLevel() > 0) {
                    try {
                        if (!lowPhone) {
                            SpannableStringBuilder ssb = new SpannableStringBuilder("ab");
                            Drawable drawable =  LVDataTransfer.getInstance().getDataBean().levelDrawable.get(""+message.getLevel());
                            if (drawable != null) {
                                drawable.setBounds(0, -15, drawable.getIntrinsicWidth(),
                                        drawable.getIntrinsicHeight()-10);
                                LevelImageSpan span = new LevelImageSpan(drawable);
                                ssb.setSpan(span,0,ssb.length(), 1);
                            }
                            builder.append(ssb);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    spannableString = new SpannableString(message.getSendName()+ ": ");
                }

                if (StringUtils.subStrNull(message.getUserRole()).equals("self")) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F8C469")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (StringUtils.subStrNull(message.getUserRole()).equals("publisher")) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#05D380")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.append(spannableString);

                tv_chat_message.setText(builder, TextView.BufferType.SPANNABLE);

                //按消息类型显示不同的背景资源
                if(message.getMsgType() == 2){
                    FrescoImageUtils.setImageUri(iv_chat_kou, null, R.drawable.lv_icon_show_kou1);
                }else {
                    FrescoImageUtils.setImageUri(iv_chat_kou, null, R.drawable.lv_icon_show_kou2);
                }
                if (!lowPhone) {
                    iv_chat_headimg.setVisibility(View.VISIBLE);
                    if (StringUtils.subStrNull(message.getUserRole()).equals("publisher")) {
                        FrescoImageUtils.setImageUri(iv_chat_headimg, R.drawable.lv_icon_teacher_head_default);
                    } else {
                        int resId = R.drawable.lv_icon_defaulthead;
                        FrescoImageUtils.setImageUri(iv_chat_headimg, resId);
                        String tImgUrl = "";
                        if (!TextUtils.isEmpty(message.getHeadImg())) {
                            tImgUrl = message.getHeadImg();
                        }
                        String url = getHeadUrl(tImgUrl);
                        iv_chat_headimg.getHierarchy().setFailureImage(resId);
                        iv_chat_headimg.setImageURI(url);
                    }
                } else {
                    iv_chat_headimg.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Builds the URL here only when the live data type is 2; for any other type the path is handed
     * to ApiUrls.getTuUrl unchanged.
     */
    public static String getHeadUrl(String url) {
        if (LVDataTransfer.getInstance().getLvData().type == 2) {
            // A null path returns an empty string, while an empty path goes on and yields the host
            // followed by "/".
            if (url == null) {
                return "";
            }
            // Absolute http or https URLs skip the host prefix and go straight to encoding.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                if (!url.startsWith("/")) {
                    //如果没有以/开头，直接加上
                    url = "/" + url;
                }
                // The three listed environment codes pick KJS_TU_TEST, KJS_TU_RD or
                // KJS_TU_RELEASE; any other code also uses KJS_TU_RELEASE.
                if (ConfigFacade.getEnvironment() == 127474) {
                    url = KJS_TU_TEST + url;
                } else if (ConfigFacade.getEnvironment() == 193010) {
                    url = KJS_TU_RD + url;
                } else if (ConfigFacade.getEnvironment()==258546) {
                    url = KJS_TU_RELEASE + url;
                } else {
                    url = KJS_TU_RELEASE + url;
                }
            }
            try {
                url = URLEncoder.encode(url, "utf-8").replaceAll("\\+", "%20");
            } catch (UnsupportedEncodingException e) {
            }
            // The scheme colon, path slashes, "?", "&", "=" and "%" are decoded again so the
            // encoded string stays a usable URL with its query and existing escapes.
            return url.replaceAll("%3A", ":").replaceAll("%2F", "/")
                    .replaceAll("%3F", "?").replaceAll("%26", "&").replaceAll("%3D", "=")
                    .replaceAll("%25", "%");
        }
        return ApiUrls.getTuUrl(url);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }


}
