/*
 * Speed picker offering five fixed rates from 1x to 2x for recorded playback. A tap casts the
 * control view's action callback to RecordControlCallBack, calls changeBeisu with the rate, stores
 * the rate in the static LivingConstant.current_speed, swaps the control view's speed icon and
 * shows a toast. The highlight is then refreshed and the function layout hidden. updataView reads
 * only LivingConstant.current_speed, so the highlight follows the rate whichever code last wrote
 * that field. setRecordControlView must be called before any tap.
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
import duia.living.sdk.core.constant.LivingConstant;
import duia.living.sdk.core.view.control.record.RecordControlCallBack;
import duia.living.sdk.core.view.control.record.RecordControlView;

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.ToastUtils;

/**
 *  倍速播放选择
 */

public class RecordBeisuView extends FrameLayout implements View.OnClickListener {

    private TextView mTv_record_l_normal_speed;
    private TextView mTv_record_l_125_speed;
    private TextView mTv_record_l_150_speed;
    private TextView mTv_record_l_175_speed;
    private TextView mTv_record_l_200_speed;
    /**
     * Supplies the callback, the speed icon view and hideFunctionLayout. While it is null, the
     * call inside the try throws and is caught, and hiding is skipped.
     */
    private RecordControlView mRecordControlView;
    protected ImmersionBar mImmersionBar;


    public RecordBeisuView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RecordBeisuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecordBeisuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates into this view and wires all five options to onClick. The last step, updataView,
     * shows the current rate from the start.
     */
    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.lv_layout_record_l_beisu, this);
        mTv_record_l_normal_speed = (TextView) inflate.findViewById(R.id.tv_record_l_normal_speed);
        mTv_record_l_125_speed = (TextView) inflate.findViewById(R.id.tv_record_l_125_speed);
        mTv_record_l_150_speed = (TextView) inflate.findViewById(R.id.tv_record_l_150_speed);
        mTv_record_l_175_speed = (TextView) inflate.findViewById(R.id.tv_record_l_175_speed);
        mTv_record_l_200_speed = (TextView) inflate.findViewById(R.id.tv_record_l_200_speed);

        mTv_record_l_normal_speed.setOnClickListener(this);
        mTv_record_l_125_speed.setOnClickListener(this);
        mTv_record_l_150_speed.setOnClickListener(this);
        mTv_record_l_175_speed.setOnClickListener(this);
        mTv_record_l_200_speed.setOnClickListener(this);

        updataView();
    }


    /**
     * Clears the compound drawables and sets white text; every option gets this before one is
     * highlighted.
     */
    private void resetDrawable(TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        textView.setTextColor(CommonUtils2.getColor(R.color.cl_ffffff));
    }

    /**
     * Highlight: green text plus the dot drawable under the text.
     */
    private void setDrawable(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(AppContextHolder5.context(), R.color.lv_cl_47c88a));
        Drawable drawable = AppContextHolder5.context().getResources().getDrawable(R.drawable.ly_drawble_beisu_point);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Any exception in here, including a ClassCastException when the callback is not a
        // RecordControlCallBack, is printed and skipped, and the steps after the catch still run.
        // In each branch changeBeisu runs before current_speed is written, so if it throws, the
        // stored rate and the highlight stay on the old value.
        try {
            // Stays empty when the id matches no option, so the toast is then shown with no rate
            // in it.
            String toStr = "";
            if (R.id.tv_record_l_normal_speed == id) {
                ((RecordControlCallBack) mRecordControlView.getActionCallBack()).changeBeisu(1.00f);
                toStr = "1";
                // Static, so updataView and any other reader see the new rate.
                LivingConstant.current_speed=1.00f;
                mRecordControlView.getBeisuView().setImageResource(R.drawable.lv_icon_record_beisu_icon);
            } else if (R.id.tv_record_l_125_speed == id) {
                ((RecordControlCallBack) mRecordControlView.getActionCallBack()).changeBeisu(1.25f);
                toStr = "1.25";
                LivingConstant.current_speed=1.25f;
                mRecordControlView.getBeisuView().setImageResource(R.drawable.lv_icon_record_beisu_icon_125);
            } else if (R.id.tv_record_l_150_speed == id) {
                toStr = "1.5";
                ((RecordControlCallBack) mRecordControlView.getActionCallBack()).changeBeisu(1.5f);
                LivingConstant.current_speed=1.5f;
                mRecordControlView.getBeisuView().setImageResource(R.drawable.lv_icon_record_beisu_icon_15);
            } else if (R.id.tv_record_l_175_speed == id) {
                toStr = "1.75";
                ((RecordControlCallBack) mRecordControlView.getActionCallBack()).changeBeisu(1.75f);
                LivingConstant.current_speed=1.75f;
                mRecordControlView.getBeisuView().setImageResource(R.drawable.lv_icon_record_beisu_icon_175);
            } else if (R.id.tv_record_l_200_speed == id) {
                toStr = "2";
                ((RecordControlCallBack) mRecordControlView.getActionCallBack()).changeBeisu(2.0f);
                LivingConstant.current_speed=2.00f;
                mRecordControlView.getBeisuView().setImageResource(R.drawable.lv_icon_record_beisu_icon_2);
            }
            ToastUtils.showCenterMessage("已切换为" + toStr + "倍速度播放");
        }catch (Exception e){
            e.printStackTrace();
        }
        updataView();
        if (null != mRecordControlView) {
            mRecordControlView.hideFunctionLayout();
        }
    }

    public void setRecordControlView(RecordControlView recordControlView) {
        mRecordControlView = recordControlView;
    }

    /**
     * The comparisons are exact, against the same float values onClick writes (1.50f equals 1.5f),
     * so each stored rate finds its option; for example 1.75f highlights the 1.75 option. Any
     * other value returns early with all five options reset and none highlighted.
     */
    public void updataView() {
        TextView beisuView=null;
        resetDrawable(mTv_record_l_normal_speed);
        resetDrawable(mTv_record_l_125_speed);
        resetDrawable(mTv_record_l_150_speed);
        resetDrawable(mTv_record_l_175_speed);
        resetDrawable(mTv_record_l_200_speed);

        if (LivingConstant.current_speed==1.00f){
            beisuView=mTv_record_l_normal_speed;
        }else  if (LivingConstant.current_speed==1.25f){
            beisuView=mTv_record_l_125_speed;
        }else  if (LivingConstant.current_speed==1.50f){
            beisuView=mTv_record_l_150_speed;
        }else  if (LivingConstant.current_speed==1.75f){
            beisuView=mTv_record_l_175_speed;
        }else  if (LivingConstant.current_speed==2.00f){
            beisuView=mTv_record_l_200_speed;
        }else {
            return;
        }
        setDrawable(beisuView);
    }
}
