/*
 * Lets the user pick one of three stretch ratios for the slides and keeps the choice in an SPUtils
 * store under "ppt_stretch_ratio". A tap stores ratio 1, 2 or 3, passes it to the control view's
 * action callback through onRatio, refreshes the highlight and closes the function layout.
 * updataView reads the stored value back and marks the matching option, falling back to the
 * default option. setRecordControlView must be called before any tap, because onClick uses the
 * control view without a check.
 */
package duia.living.sdk.core.functionview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;

import duia.living.sdk.R;
import duia.living.sdk.core.utils.ToolUtils;
import duia.living.sdk.core.view.control.ControlView;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import com.evdanix.living_sdk.core.util.SPUtils;

/**
 * ppt 拉伸比  全屏、适应比列、原始比例。
 */

public class RatioView extends FrameLayout implements View.OnClickListener {

    protected ImmersionBar mImmersionBar;
    private TextView tv_record_l_stretch;
    private TextView tv_record_l_defult;
    private TextView mTv_record_l_allScreen;
    private ControlView mRecordControlView;
    /**
     * Opened in initView; onClick opens it again if ToolUtils.NonNull reports it missing.
     */
    SPUtils spUtils;
    private Context context;

    public RatioView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RatioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RatioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The store is opened before inflation because updataView, the last step, reads it.
     */
    private void initView(Context context) {
        this.context=context;
        spUtils = new SPUtils(context, "duia_living_markTime");
        View inflate = LayoutInflater.from(context).inflate(R.layout.lv_layout_record_l_ratio, this);
        mTv_record_l_allScreen = (TextView) inflate.findViewById(R.id.tv_record_l_allScreen);
        tv_record_l_stretch = (TextView) inflate.findViewById(R.id.tv_record_l_stretch);
        tv_record_l_defult = (TextView) inflate.findViewById(R.id.tv_record_l_defult);
        mTv_record_l_allScreen.setOnClickListener(this);
        tv_record_l_stretch.setOnClickListener(this);
        tv_record_l_defult.setOnClickListener(this);
        updataView();
    }


    /**
     * Clears all compound drawables and sets white text; used on every option before one is
     * highlighted.
     */
    private void resetDrawable(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        textView.setTextColor(CommonUtils2.getColor(R.color.cl_ffffff));
    }

    /**
     * Highlight: green text plus the dot drawable in the bottom slot, under the text.
     */
    private void setDrawable(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.lv_cl_47c88a));
        Drawable drawable = AppContextHolder5.context().getResources().getDrawable(R.drawable.ly_drawble_beisu_point);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        int ratio = 1; //默认布局 ratio： 1 ；适应比例 ratio ：2。全屏 ratio ：3
        // Each branch below writes the new ratio before calling onRatio, so the updataView call
        // after the branches already sees it.
        if (!ToolUtils.NonNull(spUtils)) {
            spUtils = new SPUtils(context, "duia_living_markTime");
        }
        if (R.id.tv_record_l_defult == id) {
            ratio = 1;   //默认布局
            if (ToolUtils.NonNull(spUtils)) {
                spUtils.putInt("ppt_stretch_ratio",ratio);
            }
            mRecordControlView.getActionCallBack().onRatio(ratio);
        } else if (R.id.tv_record_l_stretch == id) {
            ratio = 2;   //适应比例
            if (ToolUtils.NonNull(spUtils)) {
                spUtils.putInt("ppt_stretch_ratio",ratio);
            }
            mRecordControlView.getActionCallBack().onRatio(ratio);
        } else if (R.id.tv_record_l_allScreen == id) {
            ratio = 3;   //全屏
            if (ToolUtils.NonNull(spUtils)) {
                spUtils.putInt("ppt_stretch_ratio",ratio);
            }
            mRecordControlView.getActionCallBack().onRatio(ratio);
        }
        // An id that matches no branch writes nothing, and the highlight stays on the stored
        // ratio.
        updataView();
        if (null != mRecordControlView) {
            mRecordControlView.hideFunctionLayout();
        }
    }


    public void setRecordControlView(ControlView recordControlView) {
        this.mRecordControlView = recordControlView;
    }

    /**
     * All three options are reset, then exactly one is highlighted. With nothing stored the read
     * returns -1, which falls to the default option. Example: stored 2 highlights the stretch
     * option; stored 7 highlights the default option.
     */
    public void updataView() {
        TextView ratioTxt = null;
        resetDrawable(tv_record_l_stretch);
        resetDrawable(mTv_record_l_allScreen);
        resetDrawable(tv_record_l_defult);
        int ratio = spUtils.getInt("ppt_stretch_ratio",-1);    // 1 默认布局 ratio： 1 ；适应比例 ratio ：2。全屏 ratio ：3
        switch (ratio){
            case 1:
                ratioTxt = tv_record_l_defult;
                break;
            case 2:
                ratioTxt = tv_record_l_stretch;
                break;
            case 3:
                ratioTxt = mTv_record_l_allScreen;
                break;
            default:
                ratioTxt = tv_record_l_defult;
                break;
        }
        setDrawable(ratioTxt);
    }

}
