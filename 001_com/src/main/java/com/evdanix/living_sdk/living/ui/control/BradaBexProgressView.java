/*
 * Shows one of two loading indicators and lets EventBus messages hide or show it. The view is
 * built with an action string; when attached to a window, an action containing "PEN" shows a
 * background with a frame animation running, and one containing "CIRCLE" shows a progress layout.
 * The chosen child is kept in tempView, which the event handler then toggles. Attaching registers
 * with the default EventBus, and detaching unregisters, stops the animation and clears the view
 * fields.
 */
package com.evdanix.living_sdk.living.ui.control;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.ui.duiamsg.EventBradaBexMsg;

import de.greenrobot.event.EventBus;

/**
 * 处理进度动画
 * 适用于需要控制显示、隐藏的一个View
 */
public class BradaBexProgressView extends RelativeLayout {
  	/*======================== 数据类的引用=start =======================*/
    private Context context ;
    /**
     * Set only in onAttachedToWindow, so it stays null until the first attach, which is why
     * onDetachedFromWindow checks it.
     */
    private EventBus eventBus ;
    /**
     * "PEN" is checked before "CIRCLE", so an action containing both gets the animated background;
     * a null, empty or unmatched action shows no indicator.
     */
    private String action ;
  	/*======================== 数据类的引用=end =======================*/

  	/*======================== UI类的引用=start =======================*/
    private AnimationDrawable animationDrawable ;
    private RelativeLayout living_loading_bg;
    private ImageView chat_loading;
    /**
     * Null when no indicator was chosen or after detach, and then onEventMainThread ignores every
     * message.
     */
    private View tempView; //保存当前实例的
    private LinearLayout progressBar_Duia;
  	/*======================== UI类的引用=end =======================*/
    public BradaBexProgressView(Context context, AttributeSet attrs) {
        // This constructor inflates nothing and leaves action null, so attaching it selects no
        // indicator.
        super(context, attrs);
    }

    public BradaBexProgressView(Context context, String action) {
        super(context);
        this.context=context;
        this.action = action;
        // Passing this as the root adds the inflated layout's children directly to this view.
        LayoutInflater.from(context).inflate(LivingResIds.LayoutRes.duia_sdk_other_view,this);
        living_loading_bg = (RelativeLayout) findViewById(LivingResIds.IdRes.living_loading_bg);
        chat_loading = (ImageView) findViewById(LivingResIds.IdRes.chat_loading);
        progressBar_Duia = (LinearLayout) findViewById(LivingResIds.IdRes.progressBar_Duia);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        eventBus =EventBus.getDefault();
        eventBus.register(this);
        // Looked up again because onDetachedFromWindow clears these fields, so a view that is
        // attached again finds them.
        living_loading_bg = (RelativeLayout) findViewById(LivingResIds.IdRes.living_loading_bg);
        progressBar_Duia = (LinearLayout) findViewById(LivingResIds.IdRes.progressBar_Duia);
        if(!TextUtils.isEmpty(action)){
            if(action.contains("PEN")){
//                处理涂鸦相关
                living_loading_bg.setVisibility(VISIBLE);
                // The ImageView's drawable must be an AnimationDrawable, or this cast throws.
                animationDrawable = (AnimationDrawable) chat_loading.getDrawable();
                animationDrawable.start();
                tempView = living_loading_bg;
            }else if(action.contains("CIRCLE")){
                //处理小圆圈相关
                progressBar_Duia.setVisibility(VISIBLE);
                tempView = progressBar_Duia;
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the frame animation before the reference is dropped below.
        if(animationDrawable!=null){
            animationDrawable.stop();
        }
        if(eventBus!=null){
            eventBus.unregister(this);
        }
        animationDrawable = null;
        living_loading_bg = null;
        tempView = null;
        progressBar_Duia = null;
    }

    /**
     * greenrobot EventBus calls this on the main thread. Only type 12 with a String payload is
     * handled: "gone" sets the chosen indicator to GONE, "visible" sets it to VISIBLE, and any
     * other value changes nothing.
     */
    public void onEventMainThread(EventBradaBexMsg eventMsg) {
        if(eventMsg.getType()==12){
            if(eventMsg.getNeed()instanceof String){
                if(tempView!=null){
                    if(((String) eventMsg.getNeed()).equals("gone")){
                        tempView.setVisibility(View.GONE);
                    }else if(((String) eventMsg.getNeed()).equals("visible")){
                        tempView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
