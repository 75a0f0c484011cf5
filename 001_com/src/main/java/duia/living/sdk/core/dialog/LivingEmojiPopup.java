/*
 * Builds a fixed-size popup that lists emoji drawables in a horizontal row and reports the tapped
 * emoji to the chat control callback. The constructor does all the work. It inflates the content
 * view, sets the size, focus, touch and background, and then attaches a RecyclerView adapter over
 * the supplied list of key/drawable pairs. A row click reads the same list the adapter draws from,
 * so one position indexes both, and it passes that pair's key and drawable to onChatEmoji.
 */
package duia.living.sdk.core.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import duia.living.sdk.R;
import duia.living.sdk.core.commonadapter.CommonAdapter;
import duia.living.sdk.core.commonadapter.OnItemClickListener;
import duia.living.sdk.core.commonadapter.ViewHolder;
import duia.living.sdk.core.view.control.living.LivingChatControlCallBack;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CommonUtils;
import unnamed.NamedPair;

/**
 * 横屏点击表情PopUpWidow
 */

public class LivingEmojiPopup extends PopupWindow {

    List<NamedPair<String, Drawable>> list;
    private Context mContext;      //上下文
    private LivingChatControlCallBack mChatControlCallBack;
    private Button alarm_pop_btn;



    public LivingEmojiPopup(Context context, List<NamedPair<String, Drawable>> list, LivingChatControlCallBack chatControlCallBack) {
        super(context);
        mContext = context;
        this.list = list;
        mChatControlCallBack = chatControlCallBack;
        //设置contentView
        View contentView = LayoutInflater.from(context).inflate(R.layout.lv_dialog_emoji, null, false);
        this.setContentView(contentView);
        // Sizes are given in dp and converted to pixels: 282 dp wide by 55 dp tall.
        this.setWidth(CommonUtils.dip2px(282));
        this.setHeight(CommonUtils.dip2px(55));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.bottomRightDialog);  //设置弹出popwindow时的动画
        this.setTouchable(true);
        this.setOutsideTouchable(false);  //设置popwindow之外的区域不可点击
        this.setBackgroundDrawable(AppContextHolder.context().getResources().getDrawable(R.drawable.lv_shape_oval_emoji_bg));

        RecyclerView mRecyclerView = contentView.findViewById(R.id.lv_emoji_rv);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(AppContextHolder.context(),LinearLayoutManager.VERTICAL,false);
        // The manager is created vertical and then switched, so the final layout scrolls
        // horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        CommonAdapter commonAdapter = new CommonAdapter<NamedPair<String, Drawable>>(AppContextHolder.context(), list, R.layout.lv_item_expression_land) {
            @Override
            public void convert(ViewHolder holder, NamedPair<String, Drawable> stringDrawableNamedPair, int position) {
                // Each bind draws a new Drawable from the pair's constant state rather than the
                // list's own instance. This means the list's drawable is not itself attached to a
                // recycled ImageView.
                final Drawable constantState = stringDrawableNamedPair.value.getConstantState().newDrawable();
                holder.setImageDrawable(R.id.iv_img_item, constantState);
            }
        };
        mRecyclerView.setAdapter(commonAdapter);



        commonAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if(mChatControlCallBack!=null){
                    // The key and drawable are read from the list at the clicked position. Nothing
                    // happens without a callback, and the popup stays open in either case.
                    mChatControlCallBack.onChatEmoji(list.get(position).key,list.get(position).value);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }


}
