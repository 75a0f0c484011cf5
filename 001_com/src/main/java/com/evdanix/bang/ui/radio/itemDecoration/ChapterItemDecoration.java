/*
 * Draws a vertical dashed timeline with status dots along the left edge of a chapter list backed
 * by LessonDetailItemAdapter. getItemOffsets shifts each row right by 28dp to make room.
 * onDrawOver then walks the visible children and maps each one to an adapter entry by first
 * visible position plus child index. It draws line segments and, for group entries (item type 0),
 * a selected or normal dot depending on whether the group is expanded. A list with exactly one
 * group draws only that group's dot.
 */
package com.evdanix.bang.ui.radio.itemDecoration;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.radio.adapter.itemAdapter.LessonDetailItemAdapter;

import java.util.List;

import unnamed.DensityConverter;
import unnamed.AppContextHolder2;

public class ChapterItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpace;
    /**
     * Height in dp of the short mark that drawDivider puts below a child.
     */
    private int DIVIDE_HEIGHT = 1;
    /**
     * One Paint is shared by the lines and the bitmaps; drawLine sets its dash effect on every
     * call.
     */
    private Paint paint;
    /**
     * Both icons are decoded once in the constructor, and every dot position is computed from the
     * selected icon's width and height.
     */
    private Bitmap normaldrawable;
    private Bitmap selected;
    private int index;
    private int width;
    private int pos;

    public ChapterItemDecoration() {

        leftSpace = DensityConverter.dp2px(28);
        index = DensityConverter.dp2px(28);
        paint = new Paint();
        paint.setColor(AppContextHolder2.getContext().getResources().getColor(R.color.cl50_333333));//颜色
        paint.setStrokeWidth(DensityConverter.dp2px(1));//宽度
        paint.setStyle(Paint.Style.STROKE);
        normaldrawable = BitmapFactory.decodeResource(AppContextHolder2.getContext().getResources(), R.drawable.details_section_element_normal);
        selected = BitmapFactory.decodeResource(AppContextHolder2.getContext().getResources(), R.drawable.details_section_element_selected);

    }

    private void drawDivider(Canvas c, View child) {

        int left = child.getLeft();
        int right = child.getRight();
        int bottom = child.getBottom();

        // Draws a rectangle 1px wide at the child's left edge, from its bottom down DIVIDE_HEIGHT
        // dp.
        c.drawRect(left, bottom, left + 1, bottom + DensityConverter.dp2px(DIVIDE_HEIGHT), paint);
    }
    private void drawLine(){

    }
    private void drawLine(Canvas canvas, int top, int bottom) {
        // Dashes are 4px drawn and 4px skipped, along x = leftSpace, the left inset every row
        // gets.
        paint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        canvas.drawLine(leftSpace, top, leftSpace, bottom, paint);

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(leftSpace, 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent) {
        super.onDraw(canvas, parent);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
    }


    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The two-argument overload runs first. The casts below require a LinearLayoutManager and
        // a LessonDetailItemAdapter.
        onDrawOver(canvas, parent);
        int childCount = parent.getChildCount();
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        LessonDetailItemAdapter adapter = ((LessonDetailItemAdapter) parent.getAdapter());
        // With one group, only its row at position 0 is decorated, with a dot and no line.
        if (adapter.getGroupCount() == 1) {
            View child = parent.getLayoutManager().findViewByPosition(0);
            // The group row is off screen, so there is no dot to draw.
            if (child == null) {
                return;
            }
            int top = child.getTop();
            int bottom = child.getBottom();

            MultiItemEntity entity = ((LessonDetailItemAdapter) parent.getAdapter()).getItem(0);
            if (entity == null) {
                return;
            }
            // Dot placement: x is leftSpace minus half the icon width, and y is top + (row height
            // − icon height) / 2. Example: top 100, bottom 160 and an icon 20px tall give y = 120,
            // so the icon spans 120 to 140, centred on the row.
            int type = ((LessonDetailItemAdapter) parent.getAdapter()).getItem(0).getItemType();
            // 类型0为一级分组
            if (type == 0) {
                //画一级小原点
                if (((IExpandable) adapter.getData().get(0)).isExpanded()) {   //判断是否展开
                    //绘制图片
                    canvas.drawBitmap(selected, leftSpace - selected.getWidth() / 2, top + (bottom - top - selected.getHeight()) / 2, paint);
                } else {
                    canvas.drawBitmap(normaldrawable, leftSpace - selected.getWidth() / 2, top + (bottom - top - selected.getHeight()) / 2, paint);
                }
            }
            return;
        }
        // Child i is taken to be adapter entry position + i. The loop stops at the end of the
        // data, at a null entry, or after the last bean.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int top = child.getTop();
            int bottom = child.getBottom();
            int right = child.getRight();


            List<MultiItemEntity> ins = ((LessonDetailItemAdapter) parent.getAdapter()).getData();
            if (i + position >= ins.size()) {
                return;
            }
            MultiItemEntity entity = ins.get(i + position);
            if (entity == null) {
                return;
            }
            int type = ((LessonDetailItemAdapter) parent.getAdapter()).getData().get(i + position).getItemType();
            if (i == 0) {  //第一个画向下的线

                // First visible row: the dashed line starts at (bottom − top) / 2 + icon height /
                // 2 and runs down to the row's bottom; a dot is added if the row is a group.
                drawLine(canvas, (bottom-top)/2+selected.getHeight()/2, bottom);

                if (type == 0) {//画一级小原点
                    if (((IExpandable) adapter.getData().get(i + position)).isExpanded()) {           //判断是否展开
                        //绘制图片
                        canvas.drawBitmap(selected, leftSpace - selected.getWidth() / 2, top + (bottom - top - selected.getHeight()) / 2, paint);
                    } else {
                        canvas.drawBitmap(normaldrawable, leftSpace - selected.getWidth() / 2, top + (bottom - top - selected.getHeight()) / 2, paint);
                    }
                }

            } else if (entity == ((LessonDetailItemAdapter) parent.getAdapter()).getLastbean()) {    //最后一个只画上半部分线
                // Last bean: only the segment from the row's top down to its middle minus half the
                // icon width is drawn, and rows below it get nothing.
                drawLine(canvas, top, top+(bottom-top)/2-selected.getWidth()/2);
                //画出一级小原点
                if (type == 0) {
                    if (((IExpandable) adapter.getData().get(i + position)).isExpanded()) {           //判断是否展开
                        //绘制图片
                        canvas.drawBitmap(selected, leftSpace - selected.getWidth() / 2, top + (bottom - top - selected.getHeight()) / 2, paint);
                    } else {
                        canvas.drawBitmap(normaldrawable, leftSpace - selected.getWidth() / 2, top + (bottom - top - selected.getHeight()) / 2, paint);
                    }
                }
                return;
            } else if (type == 0) {
                //画出一级小圆点
                drawLine(canvas, top, top+(bottom-top)/2-selected.getWidth()/2);
                // Middle group row: a segment above the dot, the dot itself, then a segment from
                // just below the dot to the row's bottom, leaving a gap where the icon sits.
                if (((IExpandable) adapter.getData().get(i + position)).isExpanded()) {           //判断是否展开
                    //绘制图片
                    canvas.drawBitmap(selected, leftSpace - selected.getWidth() / 2, top + (bottom - top - selected.getHeight()) / 2, paint);
                } else {
                    canvas.drawBitmap(normaldrawable, leftSpace - selected.getWidth() / 2, top + (bottom - top - selected.getHeight()) / 2, paint);
                }
                drawLine(canvas, top+(bottom - top) / 2+ selected.getHeight()/2, bottom);
            } else {
                // Any other row gets one unbroken segment from top to bottom.
                drawLine(canvas,top,bottom);
            }
        }

    }
}
