/*
 * Lays out label TextViews in wrapping rows that stretch to fill the width. The constructor
 * creates one TextView per label. onMeasure packs the measured children into FlowRow objects from
 * left to right, starting a new row when the next child would not fit. onLayout then walks those
 * same rows, so layout depends on the row list from the latest measure pass. Each row spreads its
 * spare width evenly over its children, and a fixed 20 px gap separates children within a row and
 * rows from each other.
 */
package com.evdanix.duiba.view.tiku;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.duiba.R;
import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout  extends ViewGroup {

    /**
     * Built by the last onMeasure and read by onLayout.
     */
    private List<FlowRow> rows = new ArrayList<FlowRow>();// 流式布局里面每一行
    private FlowRow currentRow;// 流式布局当前的行
    /**
     * Running width of the row being filled, including a 20 px gap after each added child;
     * compared with the available width to decide when to wrap.
     */
    private int rowWidth;
    /**
     * Picks the label resources in addTextViews: 0 selects the day set, any other value the night
     * set.
     */
    private int theme;


    /**
     * 测量childView的宽和高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sumHeight = 0;
        // onMeasure may run several times before a layout, so rows from an earlier pass are
        // discarded first.
        rows.clear();
        currentRow = null;
        rowWidth = 0;

        int widthSize;
        int heightSize;

        // 测量FlowLaoyout的宽和高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // 减去左右padding，得到childView可用的宽度
        widthSize = widthSize - this.getPaddingLeft() - this.getPaddingRight();

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        heightSize = heightSize - this.getPaddingTop() - this.getPaddingBottom();

        // 测量包裹在FlowLayout里面的每一个childView
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);

            // An EXACTLY width becomes AT_MOST so each label wraps its content instead of filling
            // the row; height is treated the same way.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize,
                    widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
                            : widthMode);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    heightSize,
                    heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
                            : heightMode);
            // 对childView进行测量
            view.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            // Gone children are measured but take no row space and are never laid out.
            if (view.getVisibility() == View.GONE) {
                continue;
            }

            if (currentRow == null) {
                currentRow = new FlowRow();
            }

            // 行宽累加当前childView的宽度
            int measuredChildWidth = view.getMeasuredWidth();
            // Example with 300 px available and widths 100, 150, 80: 100 fits (row 120 with gap),
            // 150 fits (290), 80 gives 370 and wraps, so the rows are [100,150] and [80].
            rowWidth += measuredChildWidth;

            // 一行的宽度小于控件的宽度，表示当前行可以容纳当前的childView
            if (rowWidth <= widthSize) {

                //add child到行中，行的高度是其子view中最高的那一个
                currentRow.addChild(view);
                // 加上childView之间的间距
                rowWidth += 20;

                // If the trailing gap alone passes the width, the row is closed now, so the next
                // child starts a fresh row.
                if (rowWidth > widthSize) {
                    startNewRow();
                }
            } else {// 一行的宽度大于当前控件的宽度，需要自动换行显示

                //开启新的一行
                startNewRow();
                // A child wider than the available width still starts the new row, so an oversized
                // label gets a row of its own.
                rowWidth += view.getMeasuredWidth();

                //new row
                currentRow.addChild(view);
                rowWidth += 20;
            }
        }
        //最后一行也加入到行集合中
        if (currentRow != null && !rows.contains(currentRow)) {
            // Adds the row still being filled, which startNewRow has not stored yet.
            rows.add(currentRow);
        }

        // 流式布局总高度为每行的高度+每行距，然后加上流式布局的 padding
        for(int i = 0; i < rows.size(); i ++){
            FlowRow row = rows.get(i);
            sumHeight += row.getRowHeight();
        }
        // Row heights plus 20 px between rows plus vertical padding; e.g. rows of 40 and 30 px
        // without padding give 90. The width reported is always the full spec size, not the
        // content width.
        int totalHeight = sumHeight + 20 * Math.max(rows.size() - 1, 0) + this.getPaddingTop() + this.getPaddingBottom();
        // 设置该布局的所有测量值
        setMeasuredDimension(widthSize + this.getPaddingLeft() + this.getPaddingRight(), resolveSize(
                totalHeight, heightMeasureSpec));
    }

    /**
     * theme is set before the labels are added because addTextViews reads it.
     */
    public FlowLayout(Context context, ArrayList<String> labels, int theme){
        super(context);
        this.theme = theme;
        addTextViews(context, labels);
    }

    /**
     * 开启新的一行
     */
    private void startNewRow() {
        // Stores the current row, which may be empty, and resets the width counter for the next
        // one.
        rows.add(currentRow);// 将当前行加到链表中
        currentRow = new FlowRow();// 新建一个行对象
        rowWidth = 0;// 行的默认宽度为0
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {

        // Child positions are relative to this view, so the first row starts at the top padding.
        int autualTop = this.getPaddingTop();
        for (int i = 0; i < rows.size(); i++) {
            FlowRow row = rows.get(i);
            // 如果当前行有child，才进行layout调用
            if(row.children2.size() != 0) {
                // Rows can be empty, for instance when an oversized child or the last child's
                // trailing gap triggers startNewRow. Skipping them also keeps layoutChildren from
                // dividing by zero. left here is this view's own left edge plus padding.
                row.layoutChildren(left + this.getPaddingLeft(), autualTop); // FlowRow的layoutChildren( )方法负责流式布局里面每一行的布局
                autualTop += row.getRowHeight() + 20;
            }
        }
    }

    /**
     * One row of children. Its height is that of its tallest child; the width gathered by addChild
     * is recomputed with gaps in layoutChildren.
     */
    class FlowRow {
        private List<View> children2 = new ArrayList<View>();// 行中包含的所有child对象
        private int width = 0;// 行宽
        private int height = 0;// 行高

        public void addChild(View v) {
            children2.add(v);
            height = height < v.getMeasuredHeight() ? v.getMeasuredHeight() : height;
            width += v.getMeasuredWidth();
        }

        public void layoutChildren(int left, int top) {
            width = 20 * (children2.size() - 1);
            for (View child : children2) {
                width += child.getMeasuredWidth();
            }
            // Spare width is shared equally with integer division. E.g. 300 px available with
            // children of 100 and 150 gives width 270 and 15 px extra each, so they become 115 and
            // 165 wide at x 0 and 135, ending at 300.
            int paddingWidth = (FlowLayout.this.getMeasuredWidth() - FlowLayout.this.getPaddingLeft() - FlowLayout.this.getPaddingRight() - width)/children2.size();
            for (int i = 0; i < children2.size(); i++) {
                View v = children2.get(i);
                int w = v.getMeasuredWidth() + paddingWidth;
                int h = v.getMeasuredHeight();
                // Children are only grown; when the row is full or over, their measured widths are
                // kept.
                if(paddingWidth > 0){
                    v.measure(
                            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                }

                // Subtracting getLeft() removes this view's own left edge that onLayout passed in,
                // leaving a position relative to this view.
                v.layout(left - FlowLayout.this.getLeft(), top, left
                        - FlowLayout.this.getLeft()
                        + v.getMeasuredWidth(), top + v.getMeasuredHeight());
                left += v.getMeasuredWidth() + 20;
            }
        }

        public int getRowHeight() {
            return height;
        }
    }

    //设置标签数组
    public void addTextViews(Context context, ArrayList<String> labels) {
        //每个标签添加一个TextView
        for (int i = 0; i < labels.size(); i++) {
            // Each label becomes a centered TextView with 3 dp padding.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(AppInfoUtils.dip2px(context, 3), AppInfoUtils.dip2px(context, 3), AppInfoUtils.dip2px(context, 3), AppInfoUtils.dip2px(context, 3));
            TextView view = new TextView(context);
            view.setText(labels.get(i));
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(params);
            view.setPadding(AppInfoUtils.dip2px(context, 3), AppInfoUtils.dip2px(context, 3), AppInfoUtils.dip2px(context, 3), AppInfoUtils.dip2px(context, 3));
            if (theme == 0)
            {
                view.setBackgroundResource(R.drawable.olqbank_title_exp);
                view.setTextColor(this.getResources().getColor(R.color.kjb_orange));

            }else
            {
                view.setBackgroundResource(R.drawable.olqbank_title_exp_night);
                view.setTextColor(this.getResources().getColor(R.color.exp_backgrund));
            }
            this.addView(view, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        }
    }



}
