/*
 * Replaces the spanned characters with a short string drawn inside a filled rounded rectangle. The
 * constructor converts default dp and sp sizes to pixels and measures the tag width from the text.
 * getSize reports that width plus a right margin to the layout. draw centres the background
 * vertically on the host line, then centres the text inside the background. When the text is empty
 * nothing is set up, so the span takes zero width and draws nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.teach_material.R;

public class TagSpan extends ReplacementSpan{

    private Context mContext;
    //TAgBg宽
    private float tagWidth;
    //TagBg高
    private float tagBgHeight;
    //tag 与下一个文字间距
    private float tagRightMargin;
    //Tag圆角半径
    private float tagRadius;
    //背景颜色
    private @ColorRes int bgColorResId;
    //文字内容
    private String text;
    //文字大小
    private float tagTextSize;
    //文字颜色
    private @ColorRes int tagTextColorResId;


    private Paint bgPaint,textPaint;

    public TagSpan(Context context,@ColorRes int bgColorResId,String text) {
        super();
        // With null or empty text every field keeps its default: this.text stays null, and getSize
        // returns 0.
        if (TextUtils.isEmpty(text)){
            //text异常,则直接返回
            return;
        }else {
            // Must run before the width is measured, because caculateBgWidth reads mContext,
            // tagTextSize and tagBgHeight set here.
            initDefaultValue(context,bgColorResId,text);
            // tagWidth is fixed here from the sizes in effect at construction time.
            tagWidth = caculateBgWidth(text);
            initPaint();
        }
    }

    /**
     * 计算tag背景的 宽度
     * @param text 文字
     * @return  宽度
     */
    private float caculateBgWidth(String text) {

        // Text of more than one character gets its measured ink width plus 4dp on each side; e.g.
        // bounds of 40px at density 2 give 40 + 2*8 = 56px. A single character makes the tag
        // square.
        if (text.length()>1){

            Rect bounds= new Rect();
            Paint textPaint=new Paint();
            textPaint.setTextSize(tagTextSize);
            textPaint.getTextBounds(text,0,text.length(),bounds);
            //额外增加 字体两边的边距4dp
            float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4, mContext.getResources().getDisplayMetrics());
            return bounds.width()+2*margin;

        }else {
            //单个文字 比较特殊 宽度就为背景高度
            return tagBgHeight;
        }
    }

    /**
     * 初始化 通用参数
     * @param context 上下文
     * @param bgColorResId 背景颜色
     * @param text 文字
     */
    private void initDefaultValue(Context context,@ColorRes int bgColorResId,String text){
        // Keeps the application context, so the span does not hold on to an Activity.
        mContext = context.getApplicationContext();
        this.bgColorResId = bgColorResId;
        this.text = text;
        // Defaults in pixels: 18dp high, a 2dp gap after the tag, a 4dp corner radius and 11sp
        // text; at density 2 the height is 36px.
        tagBgHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,18, mContext.getResources().getDisplayMetrics());
        tagRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2, mContext.getResources().getDisplayMetrics());
        tagRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4, mContext.getResources().getDisplayMetrics());
        tagTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,11, mContext.getResources().getDisplayMetrics());
        tagTextColorResId = R.color.ssx_white;
    }

    /**
     * 初始化文字画笔和背景画笔
     */
    private void initPaint() {

        bgPaint = new Paint();
        bgPaint.setColor(mContext.getResources().getColor(bgColorResId));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setColor(mContext.getResources().getColor(tagTextColorResId));
        textPaint.setTextSize(tagTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // A span built with empty text was never initialised, so draw returns before touching
        // mContext.
        if (TextUtils.isEmpty(this.text)) {
            return;
        }

        Paint bgPaint = new Paint();
        bgPaint.setColor(mContext.getResources().getColor(bgColorResId));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textLineHeight = metrics.descent - metrics.ascent;
        // ascent is negative, so adding it moves y from the baseline to the top of the host text.
        // E.g. ascent -40, descent 10 and y 100 give a line height of 50 and y = 60; with a 36px
        // tag, tagTop = 60 + (50 - 36)/2 = 67.
        y += metrics.ascent;
        float tagTop = y + (textLineHeight - tagBgHeight) /2;
        RectF rectF = new RectF(x,tagTop,x+tagWidth,tagTop+tagBgHeight);
        canvas.drawRoundRect(rectF, tagRadius,tagRadius,bgPaint);

        //文字设置
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(mContext.getResources().getColor(tagTextColorResId));
        textPaint.setTextSize(tagTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);


        // The baseline centres the text's top-to-bottom box in the tag: the box top sits at tagTop
        // + (tagBgHeight - textHeight)/2, and subtracting fm2.top (negative) turns that into a
        // baseline.
        Paint.FontMetrics fm2 = textPaint.getFontMetrics();
        float textHeight = fm2.bottom - fm2.top;
        // With centre alignment, x + tagWidth/2 is the horizontal centre of the background.
        canvas.drawText(this.text, x+ tagWidth/2, tagTop+(tagBgHeight-textHeight) /2-fm2.top, textPaint);
    }

    /**
     * Reserves the tag width plus the right margin, truncated to int; fm is left untouched, so the
     * span does not change the line height.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return (int) (tagWidth+tagRightMargin);
    }

    /**
     * 设置背景高度
     * @param _height  高度  (单位dp)
     */
    public void setTagBgHeight(int _height){
        // Converts dp to pixels; the tagWidth measured in the constructor is not recomputed here.
        this.tagBgHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,
                _height,mContext.getResources().getDisplayMetrics() );
    }

    /**
     * 设置背景圆弧半径
     * @param _radius 圆弧半径 (单位dp)
     */
    public void setTagRadius(int _radius){
        this.tagRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,
                _radius,mContext.getResources().getDisplayMetrics() );
    }

    /**
     * 设置文字与后面内容的距离
     * @param _tagRightMargin 距离  (单位dp)
     */
    public void setTagRightMargin(int _tagRightMargin){
        this.tagRightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,
                _tagRightMargin,mContext.getResources().getDisplayMetrics() );
    }

    /**
     *  设置tag文字颜色
     * @param tagTextColorResId  @ColorRes 颜色Res值
     */
    public void setTagTextColorResId(int tagTextColorResId) {
        // Stores a colour resource id; draw resolves it to a colour each time it runs.
        this.tagTextColorResId = tagTextColorResId;
    }

    /**
     *  设置文字大小
     * @param _tagTextSize 文字大小 (单位sp)
     */
    public void setTagTextSize(int _tagTextSize) {
        // Converts sp to pixels for draw; the tagWidth measured in the constructor is not
        // recomputed.
        this.tagTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP ,
                _tagTextSize,mContext.getResources().getDisplayMetrics() );
    }
}
