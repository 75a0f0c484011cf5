/*
 * Draws the left-hand gutter of a lesson list: getItemOffsets reserves a fixed-width left strip
 * and vertical spacing for each row, and onDrawOver paints a marker bitmap beside each expandable
 * group row and a dashed vertical line joining them. Both methods read the same
 * LessonDetailItemAdapter data, where item type 0 marks a row that is cast to IExpandable. The
 * single Paint is shared by the constructor, drawWrite, drawLine and the bitmap draws, so its
 * color and dash effect carry over from one call to the next.
 */
package com.evdanix.bang.ui.radio.itemDecoration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdanix.bang.R;
import com.evdanix.bang.ui.radio.adapter.itemAdapter.LessonDetailItemAdapter;

import unnamed.AppContextHolder;
import unnamed.DensityConverter;

public class LessonItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Created once with stroke style; drawWrite and drawLine change its color, and drawLine adds a
     * dash effect that stays set afterwards.
     */
    private Paint paint;
    private Bitmap normaldrawable;
    private Bitmap selected;
    /**
     * Both marker sizes come from the selected bitmap, so the normal bitmap is laid out as if it
     * had the same size.
     */
    private int bitmaph;
    private int bitmapw;
    /**
     * Width of the gutter; the marker's right edge sits on it, so the line's x is leftSpace -
     * bitmapw/2, e.g. 75px for a 90px gutter and a 30px bitmap.
     */
    private int leftSpace=DensityConverter.dp2px(30);
    /**
     * Bitmaps are decoded once here from the app context and reused on every frame.
     */
    public LessonItemDecoration(){
        paint = new Paint();
        paint.setColor(AppContextHolder.getContext().getResources().getColor(R.color.cl50_333333));
        paint.setStrokeWidth(DensityConverter.dp2px(1));
        paint.setStyle(Paint.Style.STROKE);
        normaldrawable = getBitmap(AppContextHolder.getContext(), R.drawable.details_section_element_normal);
        selected = getBitmap(AppContextHolder.getContext(), R.drawable.details_section_element_selected);
        bitmaph = selected.getHeight();
        bitmapw=selected.getWidth();
    }

    /**
     * Every row gets a left inset of leftSpace and no right inset; only the top and bottom spacing
     * depend on row type, expansion and position.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        LessonDetailItemAdapter adapter = (LessonDetailItemAdapter) parent.getAdapter();
        //获取View的位置
        int position =  ((LinearLayoutManager)parent.getLayoutManager()).getPosition(view) ;
        // The layout position is used directly as an index into the adapter data.
        int type = adapter.getItem(position).getItemType();
        if (type == 0) {
            // A collapsed group gets 20dp below it and an expanded one 10dp, so its children sit
            // closer; only position 0 also gets top spacing.
            if (!((IExpandable) adapter.getData().get(position)).isExpanded()) {
                if (position == 0) {
                    outRect.set(leftSpace, DensityConverter.dp2px(20), 0, DensityConverter.dp2px(20));
                }else {
                    outRect.set(leftSpace, 0, 0, DensityConverter.dp2px(20));
                }
            } else {
                if (position == 0) {
                    outRect.set(leftSpace, DensityConverter.dp2px(20), 0, DensityConverter.dp2px(10));
                } else {
                    outRect.set(leftSpace, 0, 0, DensityConverter.dp2px(10));
                }
            }
        } else {
            // Rows of any other type get 10dp below, plus 10dp above when first.
            if (position == 0) {
                outRect.set(leftSpace, DensityConverter.dp2px(10), 0, DensityConverter.dp2px(10));
            }else {
                outRect.set(leftSpace, 0, 0, DensityConverter.dp2px(10));
            }
        }
    }
    @Override
    public void onDrawOver(@NonNull Canvas c, final @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //画竖线
        int childCount = parent.getChildCount();
        // Child index i is mapped to adapter index position + i, which holds only while the
        // children are in adapter order.
        final int position =  ((LinearLayoutManager)parent.getLayoutManager()).findFirstVisibleItemPosition() ;
        float firstlessonY=0;//起始点
        LessonDetailItemAdapter adapter = (LessonDetailItemAdapter) parent.getAdapter();
        Path path=new Path();
        // Child index of the row whose bean is the adapter's last bean; 0 means it was not found
        // among visible rows or is the first child.
        int lastPosition = 0;

        //当只有一个一级课程的时候
        if (adapter.getGroupCount()==1){
            // With a single group only its marker is drawn, centred on adapter row 0, and no line;
            // nothing is drawn when that row is off screen.
            View childAt = parent.getLayoutManager().findViewByPosition(0);
            if (childAt == null) {
                return;
            }
            int top = childAt.getTop();
            int bottom = childAt.getBottom();
            int size = (bottom - top) / 2;
            firstlessonY = top + size;
            if (((LessonDetailItemAdapter) parent.getAdapter()).getItem(0)==null){
                return;
            }
            int type = ((LessonDetailItemAdapter) parent.getAdapter()).getItem(0).getItemType();
            if (type == 0) {
                boolean expanded = ((IExpandable) adapter.getData().get(0)).isExpanded();
                if (expanded) {
                    // The white rectangle is drawn first, then the marker, both spanning bitmaph
                    // centred on the row, e.g. rows 100 to 200 with a 20px bitmap give y 140 to
                    // 160.
                    drawWrite(c,(int)firstlessonY-bitmaph/2);
                    c.drawBitmap(selected, leftSpace - selected.getWidth(), (int)firstlessonY - bitmaph / 2, paint);
                } else {
                    drawWrite(c,(int)firstlessonY-bitmaph/2);
                    c.drawBitmap(normaldrawable, leftSpace-selected.getWidth(), (int)firstlessonY-bitmaph/2, paint);
                }
            }
            return;
        }

        if (parent.getChildAt(0)==null){
            return;
        }
        int top1 = parent.getChildAt(0).getTop();
        int bottom1 = parent.getChildAt(0).getBottom();
        int size1 = (bottom1 - top1)/2;

        // When the first visible row is a group the line starts at the bottom of its marker;
        // otherwise it starts at y 0 so it runs in from above the screen.
        int type1 = ((LessonDetailItemAdapter) parent.getAdapter()).getData().get(position).getItemType();
        if ( type1== 0) {
            path.moveTo(leftSpace-selected.getWidth()+bitmapw/2,top1+size1-bitmaph/2+bitmaph);
        }else {
            path.moveTo(leftSpace-selected.getWidth()+bitmapw/2,0);
        }

        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            if (childAt==null){
                return;
            }
            int top = childAt.getTop();
            int bottom = childAt.getBottom();
            int size = (bottom - top) / 2;

            // Stops once the mapped index passes the end of the data.
            if (i + position >= adapter.getData().size()) {
                break;
            }
            MultiItemEntity bean = ((LessonDetailItemAdapter) parent.getAdapter()).getData().get(i + position);
            if (bean==null){
                return;
            }
            int type = ((LessonDetailItemAdapter) parent.getAdapter()).getData().get(i + position).getItemType();
            if (type == 0) {
                // For the first child the pen is already at the marker's bottom, so this lineTo
                // adds no length; other group rows extend the line to the top of their marker.
                if (i==0){
                    path.lineTo(leftSpace-selected.getWidth()+bitmapw/2,top+size-bitmaph/2+bitmaph);
                }else {
                    path.lineTo(leftSpace-selected.getWidth()+bitmapw/2,top+size-bitmaph/2);
                }
                if (((IExpandable) adapter.getData().get(i + position)).isExpanded()) {
                    drawWrite(c,top+size-bitmaph/2);
                    c.drawBitmap(selected, leftSpace - selected.getWidth(), top+size-bitmaph/2, paint);
                } else {
                    drawWrite(c,top+size-bitmaph/2);
                    c.drawBitmap(normaldrawable, leftSpace - selected.getWidth(), top+size-bitmaph/2, paint);
                }
                // Compared by reference, so only the same bean instance marks the last group.
                if (bean==((LessonDetailItemAdapter)parent.getAdapter()).getLastbean()){
                    lastPosition=i;
                }
                // Moving rather than drawing leaves a gap over the marker, so the dashes never
                // cross it.
                path.moveTo(leftSpace-selected.getWidth()+bitmapw/2,top+size+bitmaph/2);
            }else {
                // Rows after the last group are skipped when that group was found past the first
                // child, so the line ends at the last group's marker.
                if (i>lastPosition&&lastPosition!=0){
                    continue;
                }
                // Other rows extend the line to their bottom edge, joining it through the rows
                // between markers.
                path.lineTo(leftSpace-selected.getWidth()+bitmapw/2,bottom);
            }
        }
        // The path is stroked once, after all markers, in the dashed line color.
        drawLine(c,path);
       c.save();
    }

    /**
     * 画线
     * @param c
     */
    private void drawLine(Canvas c,Path path) {
        paint.setColor(AppContextHolder.getContext().getResources().getColor(R.color.bang_10_black));
        // The dash pattern is 4 on and 4 off in pixels, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        c.drawPath(path,paint);
    }

    /**
     * The resource's density is read and used as the target density, and scaling is turned off, so
     * the bitmap is decoded at its stored pixel size.
     */
    public static Bitmap getBitmap(Context context,int vectorDrawableId){
        BitmapFactory.Options options = new BitmapFactory.Options();
        TypedValue typedValue = new TypedValue();
        context.getResources().openRawResource(vectorDrawableId, typedValue);
        options.inTargetDensity = typedValue.density;
        options.inScaled =false;
        return BitmapFactory.decodeResource(context.getResources(),vectorDrawableId,options);
    }
    /**
     * Draws a white rectangle over the marker's box, from leftSpace - bitmap width to leftSpace
     * and from top to top + bitmaph; the shared paint's stroke style and any dash effect apply.
     */
    public void drawWrite(Canvas c, int top) {
        paint.setColor(Color.WHITE);
        c.drawRect(leftSpace - selected.getWidth(),top, leftSpace,top+bitmaph,paint);
    }
}
