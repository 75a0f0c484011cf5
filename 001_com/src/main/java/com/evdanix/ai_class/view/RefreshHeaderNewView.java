/*
 * Builds a pull-to-refresh header for the SmartRefresh layout entirely in code. It is a constraint
 * layout holding an image for the header artwork, a loading circle drawn over that image, and an
 * empty view above them. Every constructor ends in initView, which reads styled attributes before
 * adding the children. The refresh layout then drives the header through callbacks: onStateChanged
 * swaps the image and records the state, and onMoving fills the circle only while that recorded
 * state is not Refreshing.
 */
package com.evdanix.ai_class.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdanix.ai_class.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import unnamed.CommonUtils2;
import unnamed.FrescoImageUtils;

/**
 * 马上刷新自定义头部样式
 */
@SuppressLint("RestrictedApi")
public class RefreshHeaderNewView extends ConstraintLayout implements RefreshHeader {
    public RefreshHeaderNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs,defStyleAttr);
    }

    public RefreshHeaderNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs,0);
    }

    /**
     * With null attributes the styled lookup returns only defaults, so this header uses Translate
     * style, no colors and the ai_v489 loading drawable.
     */
    public RefreshHeaderNewView(Context context) {
        super(context);
        initView(context,null,0);
    }

    /**
     * 头部状态
     */
    private RefreshState currentState;
    /**
     * Spinner样式
     */
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    /**
     * 设置loading
     */
    private SimpleDraweeView dv_refresh_state;
    /**
     * 自定义loading提示View
     */
    private CircleRefreshView crv_refresh_load;

    /**
     * This is the drawable played as an animated image once refreshing starts; initView swaps in
     * the ai_v542 variant when the srlDrawableId attribute is true.
     */
    private int loadingDraw = R.drawable.ai_v489_ic_refresh_loading;

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        //设置ID
        int id=R.id.ai_refresh_header_view;
        setId(id);
        ConstraintLayout thisView =this;
        // The spinner style attribute is used as an index into SpinnerStyle.values, so a value
        // outside that array would throw; a color read as 0 counts as unset. All reads must come
        // before the recycle at the end.
        @SuppressLint("Recycle") TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AiClassHeader);
        //样式
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.AiClassHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];
        //主色调
        int primaryColor = ta.getColor(R.styleable.AiClassHeader_srlPrimaryColor, 0);
        //辅助色
        int accentColor = ta.getColor(R.styleable.AiClassHeader_srlAccentColor, 0);
        //loading样式
        loadingDraw = ta.getBoolean(R.styleable.AiClassHeader_srlDrawableId, false)?R.drawable.ai_v542_ic_refresh_loading:R.drawable.ai_v489_ic_refresh_loading;
        dv_refresh_state = new SimpleDraweeView(context);
        int ai_dv_refresh_state=R.id.ai_dv_refresh_state;
        dv_refresh_state.setId(ai_dv_refresh_state);
        View placeView=new View(context);
        // A set primary color makes the circle use the white color resource; otherwise the circle
        // keeps its own default.
        if(primaryColor!=0){
            crv_refresh_load = new CircleRefreshView(context,R.color.white);
        }else {
            crv_refresh_load = new CircleRefreshView(context);
        }
        crv_refresh_load.setId(R.id.ai_crv_refresh_load);
        {
            // Constraining bottom, left and right to this view's own id pins the image to the
            // bottom edge, centered horizontally.
            LayoutParams lp = new LayoutParams(CommonUtils2.dip2px(45), CommonUtils2.dip2px(39));//dv_refresh_state
            lp.bottomToBottom = id;
            lp.rightToRight = id;
            lp.leftToLeft = id;
            LayoutParams lp2 = new LayoutParams(CommonUtils2.dip2px(45), CommonUtils2.dip2px(30));
            // The empty view, 45x30 dp, has its bottom anchored to the image's top.
            lp2.bottomToTop = ai_dv_refresh_state;
            lp.rightToRight = id;
            lp.leftToLeft = id;
            thisView.addView(dv_refresh_state,lp);
            // The image and the loading circle get separate params with the same 45x39 dp size
            // and the same constraints, so they sit on top of each other.
            LayoutParams lpLoad = new LayoutParams(CommonUtils2.dip2px(45), CommonUtils2.dip2px(39));
            lpLoad.bottomToBottom = id;
            lpLoad.rightToRight = id;
            lpLoad.leftToLeft = id;
            // The circle is added after the image, so it is drawn above it.
            thisView.addView(crv_refresh_load,lpLoad);
            thisView.addView(placeView,lp2);
        }
        isInEditMode();

        if (primaryColor != 0) {
            if (accentColor != 0) {
                setPrimaryColors(primaryColor, accentColor);
            } else {
                setPrimaryColors(primaryColor);
            }
        } else if (accentColor != 0) {
            setPrimaryColors(0, accentColor);
        }
        ta.recycle();
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }


    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    /**
     * 1 - percent counts down as the user pulls: a quarter of the way gives the circle 0.75, and
     * full header height gives 0. Because currentState keeps its last handled value, the circle is
     * not updated after a refresh until PullDownToRefresh is entered again.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int extendHeight, int headerHeight) {
        //拖动且未在刷新时，按下拉百分比更新加载圈
        if(isDragging&&currentState!=RefreshState.Refreshing){
            crv_refresh_load.setPercent(1-percent);
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        // This sets the same animated drawable as the Refreshing branch of onStateChanged.
        FrescoImageUtils.setGifDrawable(dv_refresh_state, loadingDraw);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Returning 0 asks the layout for no extra delay before the header closes.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only these three states update currentState and the image; any other state leaves both
        // unchanged.
        switch (newState) {
            case Refreshing:
                currentState=RefreshState.Refreshing;
                FrescoImageUtils.setGifDrawable(dv_refresh_state, loadingDraw);
                break;
            case PullDownToRefresh:
                currentState=RefreshState.PullDownToRefresh;
                FrescoImageUtils.setImageUri(dv_refresh_state, R.drawable.ai_v489_ic_refresh_push_bg);
                break;
            case ReleaseToRefresh://释放刷新
                currentState=RefreshState.ReleaseToRefresh;
                FrescoImageUtils.setImageUri(dv_refresh_state, R.drawable.ai_v489_ic_refresh_ready);
                break;
        }
    }
}
