package duia.living.sdk.core.utils.questionbankview.tiankong;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.library.duia_utils.ScreenUtil;

import duia.living.sdk.R;

/**
 * Description：选择填空
 */
public class TianKongXuanZeSelectAnswerDialog extends AlertDialog implements ITianKongXuanZeSelectAnswerDialogView{
    OptionRecyclerViewAdapter mOptionRecyclerViewAdapter;
    Max430DpHeightRecyclerView mOptionRecyclerView;
    public TianKongXuanZeSelectAnswerDialog(Context context) {
        super(context);
    }


    protected TianKongXuanZeSelectAnswerDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOptionRecyclerView = (Max430DpHeightRecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.living_qbank_tiankong_select_dialog_vertical_scrollbar_receycler_view, null);
        // 310dp wide; the same width is copied into the window attributes below so the dialog
        // window matches the list.
        RecyclerView.LayoutParams recyclerViewLP = new RecyclerView.LayoutParams(ScreenUtil.dip2px(getContext(),310),RecyclerView.LayoutParams.WRAP_CONTENT);
        int paddding = ScreenUtil.dip2px(getContext(),14);
        mOptionRecyclerView.setPadding(paddding,0,paddding,0);
        mOptionRecyclerView.setLayoutParams(recyclerViewLP);
        setContentView(mOptionRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        mOptionRecyclerView.setLayoutManager(layoutManager);
        mOptionRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mOptionRecyclerView.addItemDecoration(new SimpleDividerDecoration(getContext()));
        Window dialogWindow = getWindow();

        dialogWindow.setBackgroundDrawableResource(R.drawable.lv_qbank_shape_tiankong_dialog_background);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width=recyclerViewLP.width;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void setAdapter(OptionRecyclerViewAdapter optionRecyclerViewAdapter) {
        this.mOptionRecyclerViewAdapter = optionRecyclerViewAdapter;
    }

    /**
     * Must be called after setAdapter; with no adapter set this throws a NullPointerException.
     */
    @Override
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        mOptionRecyclerViewAdapter.setOnItemClickListener(listener);
    }

    /**
     * The adapter is attached only after super.show(), because onCreate, which creates
     * mOptionRecyclerView, first runs during the first show.
     */
    @Override
    public void show() {
        super.show();
        mOptionRecyclerView.setAdapter(mOptionRecyclerViewAdapter);
    }

    @Override
    public RecyclerView getRecyclerView(){
        return mOptionRecyclerView;
    }

    public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
        private Paint dividerPaint;
        private int dividerHeight;

        public SimpleDividerDecoration(Context context) {
            super();
            dividerPaint = new Paint();
            dividerPaint.setColor(context.getResources().getColor(R.color.cl_dcdcdc));
            dividerHeight = ScreenUtil.dip2px(context,0.5f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            //给每个item底部留出一定高度

            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            //分割线留出之后，这个方法就是给这些空白区域画上想要的颜色
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // Stops at childCount - 1, so no line is drawn under the last visible child although
            // its gap is still reserved.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                int top = child.getBottom();
                int bottom = top + dividerHeight;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
