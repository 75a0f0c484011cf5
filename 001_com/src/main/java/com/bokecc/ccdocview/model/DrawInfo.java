/*
 * Keeps whiteboard drawing records per document and page, built from JSON messages, and paints
 * them onto an Android Canvas. addDrawInfo reads the type, docid, page and drawid of each message,
 * then either edits the stored lists (clear, undo, delete, clear document, clear all) or builds
 * one of the inner DrawShape subclasses and stores it through addShape. It returns the new shape
 * when one exists. startDrawing then calls draw either on that one shape or on every shape of a
 * page; each draw first lets the base class size the paint from the target width, then turns
 * stored fractional coordinates into pixels using the canvas size. currentDocId, drawid and
 * lastType carry over between calls, so a message without docid or drawid acts on the last one
 * seen, and a pointer shape is removed when a non-pointer message follows. Most methods first call
 * PatchProxy.proxy and return at once, with its result if any, when it reports isSupported.
 */
package com.bokecc.ccdocview.model;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.InteractManager;
import unnamed.DensityUtil;
import unnamed.DrawPoint;
import unnamed.Logger3;

/**
 * The shape classes are inner, non-static classes, so every shape reaches the enclosing instance's
 * context, drawid and needFilter through its outer reference and cannot exist without a DrawInfo.
 */
public class DrawInfo implements Serializable {

    private final String TAG = "DrawInfo";
    /**
     * Codes 21 to 25 arrive in the type field of a message; the three fill codes reuse the outline
     * shape classes with setFill(true), and 21 and 22 share ArrowLineShape with the straight-line
     * pen.
     */
    public static final int TYPE_SINGLE_ARROW_LINE = 21;
    public static final int TYPE_DOUBLE_ARROW_LINE = 22;
    public static final int TYPE_RECT_FILL = 23;
    public static final int TYPE_OVAL_FILL = 24;
    public static final int TYPE_TRIANGLE_FILL = 25;
    /**
     * 直线笔的类型 = 11
     */
    public static final int TYPE_LINE_PEN = 11;
    /**
     * 画笔画的文本的类型 = 5
     */
    public static final int TYPE_TEXT = 5;
    /**
     * 矩形的类型 = 3
     */
    public static final int TYPE_RECT = 3;
    /**
     * 圆角矩形
     */
    public static final int TYPE_RECT_ROUND = 20;
    /**
     * 椭圆形
     */
    public static final int TYPE_ELLIPSE = 19;
    /**
     * 圆形的类型 = 4
     */
    public static final int TYPE_OVAL = 4;
    /**
     * 三角形
     */
    public static final int TYPE_TRIANGLE = 15;

    /**
     * 点笔的类型 = 13
     */
    public static final int TYPE_NITE_WRITER_PEN = 13;

    /**
     * 解析的信息
     */
    private String drawData = "";
    /**
     * 所有操作记录的map:<docId,<pageIndex,操作记录list>>
     */
    private Map<String, Map<Integer, List<DrawShape>>> shapesByDoc = new ConcurrentHashMap<>();
    /**
     * Last docid read by addDrawInfo, kept between calls so that messages without docid, and
     * clear(int), act on this document; null until the first docid arrives.
     */
    private String currentDocId;
    /**
     * Last drawid read by addDrawInfo. Point-based shapes copy it into each DrawPoint when they
     * are constructed, and type 9 deletes the shapes whose own drawId equals it.
     */
    private String drawid;
    /**
     * Used for dp-to-pixel conversion in arrow heads and text, and as the Context of the dot views
     * made by PointerShape.
     */
    private Context context;

    public DrawInfo(Context context) {
        this.context = context;
    }

    /**
     * Passed as the redirect argument of each PatchProxy.proxy call in the outer class; each inner
     * class declares its own field for its own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否需要过滤，true只显示本人发的，false显示所有人的
     */
    private boolean needFilter;

    public boolean isNeedFilter() {
        return needFilter;
    }

    /**
     * Takes effect on the next redraw, since StrokePenShape checks the filter when it paints, not
     * when shapes are stored.
     */
    public void setNeedFilter(boolean needFilter) {
        this.needFilter = needFilter;
    }

    /**
     * Shape for type 12 messages. It holds at most one point, and addDrawInfo keeps only one such
     * shape per page.
     */
    private class PointerShape extends DrawShape {
        public static ChangeQuickRedirect changeQuickRedirect;
        // 画点笔的点
        private List<DrawPoint> points = new ArrayList<DrawPoint>();

        PointerShape(JSONObject json) throws JSONException {
            super(json);
            // Writes the outer drawData field, not a shape field. getString returns the JSON text
            // of the array, so the emptiness test below is on that text.
            drawData = json.getString("draw");

            if (!TextUtils.isEmpty(drawData)) {
                JSONArray drawJsonArray = json.getJSONArray("draw");
                if (drawJsonArray != null && drawJsonArray.length() > 0) {
                    // Only the final entry of the array is kept and earlier points in the same
                    // message are ignored; an empty array leaves points empty, and draw then
                    // paints nothing.
                    JSONObject jsonObject = (JSONObject) drawJsonArray.get(drawJsonArray.length() - 1);
                    DrawPoint point = new DrawPoint(drawid, jsonObject.getDouble("x"), jsonObject.getDouble("y"));
                    points.add(point);
                }
            }
        }

        @Override
        public void draw(Canvas canvas, int pptx, int ppty) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(pptx), new Integer(ppty)}, this, changeQuickRedirect, false, 341, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The base draw runs first so that the stroke width is already set on strokePaint when
            // it is handed to the dot view.
            super.draw(canvas, pptx, ppty);
            int cw = canvas.getWidth();
            int ch = canvas.getHeight();

            // 第一个点的位置
            if (!points.isEmpty()) {

                // 第一个点的位置的坐标
                float fistPointX = (float) (points.get(0).x * cw);
                float fistPointY = (float) (points.get(0).y * ch);
                // The view is created only to paint: its constructor draws the dot on this canvas
                // right away, and the view is neither kept nor attached.
                new DrawViewDemo(context, canvas, fistPointX, fistPointY, strokePaint);
            }

        }
    }

    /**
     * A View used as a one-shot painter: every constructor stores the dot and draws it at once on
     * the given canvas. Nothing here overrides onDraw or adds the view to a layout.
     */
    private class DrawViewDemo extends View {
        public static ChangeQuickRedirect changeQuickRedirect;

        // 圆点的X坐标，Y坐标，及画笔
        private float dotX = 0;
        private float dotY = 0;
        private Paint dotPaint;

        public DrawViewDemo(Context context, Canvas canvas, float dotX, float dotY, Paint paint) {
            super(context);
            setDot(canvas, dotX, dotY, paint);
        }

        /**
         * The three constructors differ only in which View constructor they call; all of them end
         * in setDot.
         */
        public DrawViewDemo(Context context, Canvas canvas, float dotX, float dotY, Paint paint, AttributeSet attrs) {
            super(context, attrs);
            setDot(canvas, dotX, dotY, paint);
        }

        public DrawViewDemo(Context context, Canvas canvas, float dotX, float dotY, Paint paint, AttributeSet attrs,
                            int defStyle) {
            super(context, attrs, defStyle);
            setDot(canvas, dotX, dotY, paint);
        }

        void drawDot(Canvas canvas) {
            if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 336, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                return;
            }
            // Changes the caller's Paint in place. For PointerShape this is the shape's own
            // strokePaint, so the parsed color is replaced by red from the first draw on.
            dotPaint.setColor(Color.RED);// 设置颜色，这里是红色
            dotPaint.setStyle(Paint.Style.FILL);// 设置填充
            // 第一个参数是模糊半径，第二个参数是模糊样式
            BlurMaskFilter mBlur = new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID);
            // With the SOLID style the circle stays solid and gets a blurred halo of radius 10
            // outside its edge.
            dotPaint.setMaskFilter(mBlur);
            // The dot center is offset 8 px right and down from the pointer position; a point at
            // (200, 100) gives a circle of radius 4 centered at (208, 108).
            canvas.drawCircle(dotX + 8, dotY + 8, 4, dotPaint);// 第一个参数是x坐标，第二个是y坐标，第三个为半径，第四个为画笔
        }

        void setDot(Canvas canvas, float dotX, float dotY, Paint dotPaint) {

            if (PatchProxy.proxy(new Object[]{canvas, dotX, dotY, dotPaint}, this, changeQuickRedirect, false, 335, new Class[]{Canvas.class, Float.TYPE, Float.TYPE, Paint.class}, Void.TYPE).isSupported) {
                return;
            }
            // The fields are set before drawDot because drawDot reads them, not its arguments.
            this.dotX = dotX;
            this.dotY = dotY;
            this.dotPaint = dotPaint;
            drawDot(canvas);
        }

    }

    /**
     * 直线笔及箭头线的签名： draw=>[{x,y}]
     */
    private class ArrowLineShape extends DrawShape {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each point is a map with keys x and y, holding fractions of canvas width and height.
         */
        private List<Map<String, Double>> points;

        ArrowLineShape(JSONObject json) throws JSONException {
            super(json);
            points = new ArrayList<Map<String, Double>>();
            // getJSONArray throws JSONException when draw is missing or is not an array; the
            // exception leaves this constructor and is handled by the catch in addDrawInfo.
            JSONArray drawJsonArray = json.getJSONArray("draw");
            for (int i = 0; i < drawJsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) drawJsonArray.get(i);
                Map<String, Double> point = new HashMap<String, Double>();
                point.put("x", jsonObject.getDouble("x"));
                point.put("y", jsonObject.getDouble("y"));
                points.add(point);
            }
        }

        /**
         * 绘制箭头
         *
         * @param startX  起始点x的位置
         * @param startY  起始点Y的位置
         * @param endX    结束点
         * @param endY    结束点
         * @param pxLineW 箭头边长
         */
        private void drawArrowHead(Path path, float startX, float startY, float endX, float endY, int pxLineW) {
            if (PatchProxy.proxy(new Object[]{path, startX, startY, endX, endY, pxLineW}, this, changeQuickRedirect, false, 344, new Class[]{Path.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Both barbs are the shaft direction rotated by plus and minus awrad, the arctangent
            // of the constant, then scaled to pxLineW.
            double awrad = Math.atan(0.7853981633974483); // 箭头角度
            double[] arrXY_1 = rotateScaled((endX - startX), (endY - startY), awrad, pxLineW);
            double[] arrXY_2 = rotateScaled((endX - startX), (endY - startY), -awrad, pxLineW);
            // Subtracting the rotated vectors from the tip puts both barb ends behind it. For a
            // line from (0, 0) to (100, 0) with pxLineW 20, the ends land at x = 100 -
            // 20·cos(awrad) and y = ∓20·sin(awrad).
            float x3 = (float) (endX - arrXY_1[0]);
            float y3 = (float) (endY - arrXY_1[1]);
            float x4 = (float) (endX - arrXY_2[0]);
            float y4 = (float) (endY - arrXY_2[1]);

            // The barbs are an open sub-path in the same Path, so they use the shaft's paint and
            // are drawn by the same drawPath call.
            path.moveTo(x3, y3); // 画箭头尖
            path.lineTo(endX, endY);
            path.lineTo(x4, y4);

        }

        /**
         * Rotates (x, y) by radian with the usual 2D rotation, then normalizes the result and
         * multiplies it by scale, so only the direction of the input matters. For (3, 4) at radian
         * 0 and scale 10, the length is 5, the unit vector is (0.6, 0.8), and the result is (6,
         * 8).
         */
        private double[] rotateScaled(float x, float y, double radian, double scale) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(x), new Float(y), new Double(radian), new Double(scale)}, this, changeQuickRedirect, false, 345, new Class[]{Float.TYPE, Float.TYPE, Double.TYPE, Double.TYPE}, double[].class);
            if (proxy.isSupported) {
                return (double[]) proxy.result;
            }
            double[] rotated = new double[2];
            double newX = x * Math.cos(radian) - y * Math.sin(radian);
            double newY = x * Math.sin(radian) + y * Math.cos(radian);
            double len = Math.sqrt(newX * newX + newY * newY);
            double uX = newX / len;
            double uY = newY / len;
            rotated[0] = uX * scale;
            rotated[1] = uY * scale;
            return rotated;
        }

        @Override
        public void draw(Canvas canvas, int pptx, int ppty) {

            if (PatchProxy.proxy(new Object[]{canvas, new Integer(pptx), new Integer(ppty)}, this, changeQuickRedirect, false, 343, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, pptx, ppty);
            int cw = canvas.getWidth();
            int ch = canvas.getHeight();

            Path myPath = new Path();
            // Only the first and last points are used, so the line is straight even when draw
            // holds more points.
            float left = (float) (points.get(0).get("x") * cw);
            float top = (float) (points.get(0).get("y") * ch);

            float right = (float) (points.get(points.size() - 1).get("x") * cw);
            float bottom = (float) (points.get(points.size() - 1).get("y") * ch);

            // With the round cap this paints a dot at the start point, so a line whose two ends
            // coincide still leaves a mark.
            canvas.drawPoint(left, top, strokePaint);
            myPath.moveTo(left, top);
            myPath.lineTo(right, bottom);
            // 判断是否双向箭头
            if (this.type == DrawInfo.TYPE_DOUBLE_ARROW_LINE || this.type == DrawInfo.TYPE_SINGLE_ARROW_LINE) {
                // TYPE_LINE_PEN fails the test above and gets no head. The barb length is the raw
                // thickness plus 3 dp in pixels; unlike the stroke width it is not scaled by pptx
                // over pageWidth.
                int pxLineW = (int) this.thickness + DensityUtil.dp2px(context, 3);
                drawArrowHead(myPath, left, top, right, bottom, pxLineW);
                if (this.type == DrawInfo.TYPE_DOUBLE_ARROW_LINE) {
                    // For a double arrow, swapping start and end puts the second head at the start
                    // point.
                    drawArrowHead(myPath, right, bottom, left, top, pxLineW);
                }

            }
            canvas.drawPath(myPath, strokePaint);
        }
    }

    /**
     * 自由线的签名： draw=>[{x,y}]
     */
    private class FreePenShape extends DrawShape {
        public static ChangeQuickRedirect changeQuickRedirect;

        private List<Map<String, Double>> points;

        /**
         * Built for type 10 messages, so the base draw sizes maskPaint instead of strokePaint for
         * this shape.
         */
        FreePenShape(JSONObject json) throws JSONException {
            super(json);
            points = new ArrayList<Map<String, Double>>();
            JSONArray drawJsonArray = json.getJSONArray("draw");
            for (int i = 0; i < drawJsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) drawJsonArray.get(i);
                Map<String, Double> point = new HashMap<String, Double>();
                point.put("x", jsonObject.getDouble("x"));
                point.put("y", jsonObject.getDouble("y"));
                points.add(point);
            }
        }

        @Override
        public void draw(Canvas canvas, int pptx, int ppty) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(pptx), new Integer(ppty)}, this, changeQuickRedirect, false, 339, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, pptx, ppty);
            // An empty draw array draws nothing, although the base draw above has already set the
            // width.
            if (points.isEmpty()) {
                return;
            }
            int cw = canvas.getWidth();
            int ch = canvas.getHeight();
            Path myPath = new Path();

            float startX = (float) (points.get(0).get("x") * cw);
            float startY = (float) (points.get(0).get("y") * ch);
            // maskPaint has alpha 0 and uses PorterDuff DST_IN, which scales the covered
            // destination pixels by the source alpha. Wherever this path is painted, what the
            // canvas already holds turns transparent, so this pen erases, and the message's color
            // and alpha are not used.
            canvas.drawPoint(startX, startY, maskPaint);
            myPath.moveTo(startX, startY);

            // subList(1, size) skips the start point already given to moveTo; with a single point
            // it is empty and only the dot above is drawn.
            for (Map<String, Double> point : points.subList(1, points.size())) {
                myPath.lineTo((float) (point.get("x") * cw), (float) (point.get("y") * ch));
            }

            canvas.drawPath(myPath, maskPaint);
        }
    }

    /**
     * 画笔画的文本的签名：
     */
    private class TextShape extends DrawShape {
        public static ChangeQuickRedirect changeQuickRedirect;

        private float posX;// 相对位置pos
        private float posY;// 相对位置
        private String label;// 文本label
        private float pptWidth;// ppt宽度
        private float pptHeight;// ppt高度
        /**
         * Font size from the message in slide units; draw scales it by canvas width over pptWidth.
         */
        private int fontSize;
        /**
         * A copy of strokePaint taken at construction with FILL style, so glyphs are filled;
         * stroke widths set later on strokePaint do not reach it.
         */
        private Paint textPaint;

        TextShape(JSONObject json) throws JSONException {
            super(json);
            JSONObject drawJsonObject = json.getJSONObject("draw");
            posX = (float) drawJsonObject.getDouble("x");
            posY = (float) drawJsonObject.getDouble("y");
            label = drawJsonObject.getString("label");
            pptWidth = drawJsonObject.getInt("ppt_width");
            pptHeight = drawJsonObject.getInt("ppt_height");
            fontSize = drawJsonObject.getInt("size");
            textPaint = new Paint(strokePaint);
            textPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas, int pptx, int ppty) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(pptx), new Integer(ppty)}, this, changeQuickRedirect, false, 348, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, pptx, ppty);
            int cw = canvas.getWidth();
            int ch = canvas.getHeight();
            // fontSize·cw is an int product, divided as a float. Size 20 on a 1000 px canvas with
            // ppt_width 800 gives 20000 / 800 = 25, and times 1.33 that is 33.25 px.
            float textFix = 1.33f;
            float textSz = fontSize * cw / pptWidth * textFix;

            // The available width runs from the text start to the right edge, less 1 dp; posX 0.25
            // on a 1000 px canvas leaves 750 px minus that margin.
            int maxW = (int) (cw - cw * posX - DensityUtil.dp2px(context, 1));// 后一部分是textpaint右侧预留的空白

            textPaint.setTextSize(textSz);
            // FontMetrics.top is negative, so this value is |top| minus descent. It is added to
            // the stored y to give the first baseline and is also passed as lineHeight.
            int mFontAllHeight = (int) -(textPaint.getFontMetrics().top + textPaint.getFontMetrics().descent);//字体高度
            float startY = ch * posY + mFontAllHeight;
            drawWrappedText(canvas, cw * posX, startY, label, textPaint, maxW, mFontAllHeight, textSz);

        }
    }

    /**
     * 文本首尾换行
     */
    private void drawWrappedText(Canvas canvas, float x, float y, String text, Paint p, int maxW, int lineHeight,
                                 float textSize) {

        if (PatchProxy.proxy(new Object[]{canvas, new Float(x), new Float(y), text, p, maxW, lineHeight, new Float(textSize)}, this, changeQuickRedirect, false, 332, new Class[]{Canvas.class, Float.TYPE, Float.TYPE, String.class, Paint.class, Integer.TYPE, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 在支持首尾换行的基础上，又要 文本每部分的 自动换行; 支持 text的原始换行，通过将text中额外的\r去掉达到
        String parts[] = text.replaceAll("\r", "").split("\n");
        // aggr rebuilds the text with \n inserted wherever a line must wrap, and is split again at
        // the end to get the drawn lines.
        StringBuilder aggr = new StringBuilder();
        p.setTextSize(textSize);
        for (String part : parts) {
            // The measured width is truncated to an int before it is compared with maxW.
            float partLen = (int) p.measureText(part);
            // A part that fits is appended whole; only longer parts are measured character by
            // character.
            if (partLen <= maxW) {
                aggr = aggr.append(part);
            } else {
                float len = 0;
                // Each char is measured alone and the widths are summed, so kerning between chars
                // is ignored. With maxW 100 and chars 30 px wide, "abcd" sums to 30, 60, 90, then
                // 120, so a break goes before d and the result is abc, then d on the next line.
                int partLen2 = part.length();
                // 逐字符累加宽度，超出最大宽度时换行
                for (int i = 0; i < partLen2; i++) {
                    char c = part.charAt(i);
                    float cLen = p.measureText(String.valueOf(c));
                    len += cLen;
                    if (len <= maxW) {
                        aggr.append(c);
                    } else {
                        aggr.append("\n");
                        aggr.append(c);
                        // The counter restarts with the width of the char that opened the new
                        // line, not with zero.
                        len = cLen;
                    }
                }
            }
            // Every part, the last one included, gets a trailing \n; the check below removes the
            // final one when the input did not end with a newline.
            aggr.append("\n");
        }

        // When the text does end with \n, split has already dropped the trailing empty part, and
        // the kept \n only yields an empty string that the final split drops too. For empty text
        // aggr is a single \n, this removes it, and one empty line is drawn.
        if (!text.endsWith("\n")) {// 最后一个字符不是换行的情况
            aggr.deleteCharAt(aggr.length() - 1);
        }

        String lines[] = aggr.toString().split("\n");
        for (String line : lines) {
            canvas.drawText(line.toString(), x, y, p);
            // Baselines are spaced by twice lineHeight.
            y += 2 * lineHeight;
        }
    }

    /**
     * 画笔画的三角形的签名：
     */
    private class TriangleShape extends DrawShape {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 三角形顶点X坐标
         */
        private float posX;
        /**
         * 三角形顶点Y坐标
         */
        private float posY;
        /**
         * 三角形宽度
         */
        private float width;
        /**
         * 三角形高度
         */
        private float height;

        /**
         * A missing draw object makes the constructor return early and leaves all four fields 0.
         */
        TriangleShape(JSONObject json) throws JSONException {
            super(json);
            JSONObject drawJsonObject = json.optJSONObject("draw");
            if (drawJsonObject == null) {
                return;
            }
            posX = (float) drawJsonObject.optDouble("x");
            posY = (float) drawJsonObject.optDouble("y");
            width = (float) drawJsonObject.optDouble("width");
            height = (float) drawJsonObject.optDouble("height");
        }

        @Override
        public void draw(Canvas canvas, int pptx, int ppty) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(pptx), new Integer(ppty)}, this, changeQuickRedirect, false, 349, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, pptx, ppty);
            int cw = canvas.getWidth();
            int ch = canvas.getHeight();

            float x = cw * posX;
            float y = ch * posY;

            float w = cw * width;
            float h = ch * height;

            Path myPath = new Path();
            // posX, posY is the apex; the base lies h below it and spans from x - w to x + w, so
            // width is half the base. On 1000×500 with x 0.5, y 0.2, width 0.1 and height 0.4, the
            // apex is (500, 100) and the base runs from (400, 300) to (600, 300).
            myPath.moveTo(x, y);
            myPath.lineTo(x - w, y + h);
            myPath.lineTo(x + w, y + h);
            // close() adds the side back to the apex, which both the outline and the FILL style of
            // TYPE_TRIANGLE_FILL need.
            myPath.close();

            canvas.drawPath(myPath, strokePaint);
        }
    }

    /**
     * 画笔画的椭圆形的签名：
     */
    private class EllipseShape extends DrawShape {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 椭圆中心X坐标
         */
        private float posX;
        /**
         * 椭圆中心Y坐标
         */
        private float posY;
        /**
         * X轴半径
         */
        private float xR;
        /**
         * Y轴半径
         */
        private float yR;

        /**
         * Unlike TriangleShape, this constructor does not return early on a missing draw object,
         * but the result is the same: all fields stay 0.
         */
        EllipseShape(JSONObject json) throws JSONException {
            super(json);
            JSONObject drawJsonObject = json.optJSONObject("draw");
            if (drawJsonObject != null) {
                posX = (float) drawJsonObject.optDouble("x");
                posY = (float) drawJsonObject.optDouble("y");
                // width and height are read as radii: draw uses them as half-extents on each side
                // of the center.
                xR = (float) drawJsonObject.optDouble("width");
                yR = (float) drawJsonObject.optDouble("height");
            }
        }

        @Override
        public void draw(Canvas canvas, int pptx, int ppty) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(pptx), new Integer(ppty)}, this, changeQuickRedirect, false, 338, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, pptx, ppty);
            try {
                int width = canvas.getWidth();
                int height = canvas.getHeight();
                float r_x = xR * width;
                float r_y = yR * height;
                float x = posX * width;
                float y = posY * height;
                // On a 1000×600 canvas with center (0.5, 0.5) and radii (0.1, 0.2), the box spans
                // 400 to 600 horizontally and 180 to 420 vertically.
                RectF rectf = new RectF(x - r_x, y - r_y, x + r_x, y + r_y);
                canvas.drawOval(rectf, strokePaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 画笔画的圆的签名：
     */
    private class CircleShape extends DrawShape {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * X坐标
         */
        private float posX;
        /**
         * Y坐标
         */
        private float posY;
        /**
         * 半径（相对于画布高度）
         */
        private float xR;

        /**
         * Reads with getJSONObject and getDouble, so a missing draw object or key throws
         * JSONException out to addDrawInfo, unlike the outline shapes that read with opt methods.
         */
        CircleShape(JSONObject json) throws JSONException {
            super(json);
            JSONObject drawJsonObject = json.getJSONObject("draw");
            posX = (float) drawJsonObject.getDouble("x");
            posY = (float) drawJsonObject.getDouble("y");
            // heightRadius is a fraction of canvas height only.
            xR = (float) drawJsonObject.getDouble("heightRadius");
        }

        @Override
        public void draw(Canvas canvas, int pptx, int ppty) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(pptx), new Integer(ppty)}, this, changeQuickRedirect, false, 346, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, pptx, ppty);
            try {
                int width = canvas.getWidth();
                int height = canvas.getHeight();
                // 圆半径
                float r = xR * height;
                // 左上角坐标
                float x = posX * width;
                float y = posY * height;
                // 圆心坐标
                x += r;
                // x, y is the top-left of the circle's bounding box, so adding r moves it to the
                // center. With canvas 1000×600, posX 0.1, posY 0.2 and heightRadius 0.05, r is 30,
                // the corner is (100, 120) and the center is (130, 150). Height sets the radius on
                // both axes, so the circle stays round on a non-square canvas.
                y += r;
                canvas.drawCircle(x, y, r, strokePaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 画笔画的矩形的签名：
     */
    private class RectangleShape extends DrawShape {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 矩形左上角X坐标
         */
        private float posX;
        /**
         * 矩形左上角Y坐标
         */
        private float posY;
        /**
         * 矩形宽度
         */
        private float width;
        /**
         * 矩形高度
         */
        private float height;
        /**
         * 矩形圆角半径
         */
        private float arcR;

        /**
         * Also built for TYPE_RECT_FILL and TYPE_RECT_ROUND; rounding comes only from arcR, never
         * from the type.
         */
        RectangleShape(JSONObject json) throws JSONException {
            super(json);
            JSONObject drawJsonObject = json.optJSONObject("draw");
            // Without a draw object the constructor logs and returns with every field 0.
            if (drawJsonObject == null) {
                Logger3.log("DrawInfo","JSONObject draw is null " );
                return;
            }
            // [类型]={"width":矩形宽度,"height":矩形高度,"arcR":圆角半径,"x":左上角横坐标,"y":左上角纵坐标}
            posX = (float) drawJsonObject.optDouble("x");
            posY = (float) drawJsonObject.optDouble("y");
            width = (float) drawJsonObject.optDouble("width");
            height = (float) drawJsonObject.optDouble("height");
            arcR = (float) drawJsonObject.optDouble("arcR");
        }

        @Override
        public void draw(Canvas canvas, int pptx, int ppty) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(pptx), new Integer(ppty)}, this, changeQuickRedirect, false, 347, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, pptx, ppty);
            int cw = canvas.getWidth(); // 画布的宽度
            int ch = canvas.getHeight(); // 画布的高度

            // Corners are truncated to int pixels; right and bottom come from position plus size,
            // as fractions of canvas width and height.
            int left = (int) (posX * cw); // rect的左边位置
            int right = (int) ((posX + this.width) * cw); // rect的右边位置
            int top = (int) (posY * ch);// rect的上边位置
            int bottom = (int) ((posY + this.height) * ch); // rect的底部位置
            // 判断是否为圆角矩形
            if (this.arcR != 0) {
                // arcR is a fraction of canvas width, used for both corner radii.
                float radius = cw * arcR;
                // If a side is shorter than twice the radius, the radius becomes a quarter of that
                // side, in int arithmetic. With cw 1000, arcR 0.05 and a width of 140 - 100 = 40,
                // the radius is 50; since 40 < 100 it becomes 10. The height check then uses that
                // new radius.
                if (right - left < radius * 2) {
                    // 横向直径小于圆角半径的2倍,调整圆角半径
                    radius = (right - left) / 4;
                }
                if (bottom - top < radius * 2) {
                    // 纵向直径小于圆角半径的2倍,调整圆角半径
                    radius = (bottom - top) / 4;
                }

                // 绘制圆角矩形
                canvas.drawRoundRect(new RectF(left, top, right, bottom), radius, radius, strokePaint); // 画圆角矩形
            } else { // 普通矩形
                canvas.drawRect(new Rect(left, top, right, bottom), strokePaint); //画矩形
            }

        }
    }

    /**
     * 点笔的签名：
     */
    private class WriterPenShape extends DrawShape {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The points carry the outer drawid read at construction; getList exposes this list so
         * that addShape can merge strokes into it.
         */
        private List<DrawPoint> points = new ArrayList<DrawPoint>();

        WriterPenShape(JSONObject json) throws JSONException {
            super(json);
            JSONArray drawJsonArray = json.getJSONArray("draw");
            for (int i = 0; i < drawJsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) drawJsonArray.get(i);
                DrawPoint point = new DrawPoint(drawid, jsonObject.getDouble("x"), jsonObject.getDouble("y"));
                points.add(point);
            }
        }

        @Override
        public void draw(Canvas canvas, int pptx, int ppty) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(pptx), new Integer(ppty)}, this, changeQuickRedirect, false, 340, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, pptx, ppty);
            int cw = canvas.getWidth();
            int ch = canvas.getHeight();
            Path myPath = new Path();

            float stopX, stopY;
            float midX, midY;
            if (points.size() > 0) {
                float startX = (float) (points.get(0).x * cw);
                float startY = (float) (points.get(0).y * ch);
                myPath.moveTo(startX, startY);
                for (DrawPoint point : points.subList(1, points.size())) {
                    stopX = (float) (point.x * cw);
                    stopY = (float) (point.y * ch);
                    // Each stored point serves as a quadratic control point, and the curve ends at
                    // the midpoint to the next point, which rounds the corners. For points A, B, C
                    // the path is moveTo A, quadTo(A, mid AB), quadTo(B, mid BC).
                    midX = (stopX + startX) / 2;
                    midY = (stopY + startY) / 2;
                    myPath.quadTo(startX, startY, midX, midY);
                    startX = stopX;
                    startY = stopY;
                }

                // Without this the path would stop at the last midpoint, half a segment short of
                // the final point.
                myPath.lineTo(startX, startY);
                canvas.drawPath(myPath, strokePaint);
            }
        }

        /**
         * Returns the live list, not a copy; addShape removes and inserts points through it.
         */
        public List<DrawPoint> getList() {
            return points;
        }
    }

    /**
     * 画笔画的线条的签名： draw=>[{x,y}]
     */
    private class StrokePenShape extends DrawShape {
        public static ChangeQuickRedirect changeQuickRedirect;

        private List<DrawPoint> points;

        /**
         * Built for type 2 messages; the points are smoothed in draw exactly as in WriterPenShape.
         */
        StrokePenShape(JSONObject json) throws JSONException {
            super(json);
            points = new ArrayList<DrawPoint>();
            JSONArray drawJsonArray = json.getJSONArray("draw");
            for (int i = 0; i < drawJsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) drawJsonArray.get(i);
                DrawPoint point = new DrawPoint(drawid, jsonObject.getDouble("x"), jsonObject.getDouble("y"));
                points.add(point);
            }
        }

        @Override
        public void draw(Canvas canvas, int pptx, int ppty) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(pptx), new Integer(ppty)}, this, changeQuickRedirect, false, 342, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.draw(canvas, pptx, ppty);
            int cw = canvas.getWidth();
            int ch = canvas.getHeight();
            Path myPath = new Path();

            // Strokes that the filter does not allow are not drawn.
            if (!isUserAllowed(viewerId)) {
                return;
            }

            float stopX, stopY;
            float midX, midY;

            // Same midpoint smoothing as WriterPenShape; an empty list draws nothing.
            if (points.size() > 0) {
                float startX = (float) (points.get(0).x * cw);
                float startY = (float) (points.get(0).y * ch);
                myPath.moveTo(startX, startY);
                for (DrawPoint point : points.subList(1, points.size())) {
                    stopX = (float) (point.x * cw);
                    stopY = (float) (point.y * ch);
                    midX = (stopX + startX) / 2;
                    midY = (stopY + startY) / 2;
                    myPath.quadTo(startX, startY, midX, midY);
                    startX = stopX;
                    startY = stopY;
                }

                myPath.lineTo(startX, startY);
                canvas.drawPath(myPath, strokePaint);
            }

        }
    }

    /**
     * With needFilter false every viewer passes; otherwise only a viewerId equal to the pusher
     * user id from InteractManager does. TextUtils.equals treats two nulls as equal. Only
     * StrokePenShape calls this, so other shapes draw whatever their viewer.
     */
    private boolean isUserAllowed(String viewerId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewerId}, this, changeQuickRedirect, false, 331, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return !needFilter || TextUtils.equals(InteractManager.getInstance().getUserIdInPusher(), viewerId);
    }

    /**
     * 所有图形的基类
     */
    public abstract class DrawShape {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each shape owns its two paints: strokePaint carries the message color and alpha, and
         * maskPaint is the transparent paint used by type 10.
         */
        Paint strokePaint = new Paint();
        Paint maskPaint = new Paint();
        /**
         * Both are empty strings when the message lacks drawid or viewerid, since optString is
         * used; undo and type 9 skip shapes with an empty drawId.
         */
        String drawId, viewerId;
        /**
         * 图页的宽度
         */
        int pageWidth;
        /**
         * Copied from the message type. addDrawInfo compares it with 12 to find pointer shapes,
         * and draw compares it with 10.
         */
        int type;// 画笔画的类型
        /**
         * Message thickness, tripled for TYPE_NITE_WRITER_PEN; draw scales it into pixels.
         */
        float thickness;
        float strokeLevel;// 画笔相对粗细
        /**
         * Changed only through setFill, which addDrawInfo calls for the three fill types.
         */
        private boolean filled;// 是否填充

        DrawShape(JSONObject json) throws JSONException {
            // alpha is a fraction from 0 to 1, scaled to 0..255 and truncated, so 0.5 gives 127.
            // getDouble throws when it is absent, so alpha, type and thickness are required keys.
            int alpha = (int) (json.getDouble("alpha") * 255);
            String str = json.optString("color");
            // An empty or NaN color falls back to black.
            if (TextUtils.isEmpty(str) || TextUtils.equals("NaN", str)) {
                str = "#000000";
            }
            drawId = json.optString("drawid");
            viewerId = json.optString("viewerid");
            type = json.getInt("type");
            try {

                // A value already starting with # is kept as it is; otherwise it is read as a
                // decimal integer and turned into zero-padded hex, so 255 gives ff and then
                // #0000ff.
                if (str.startsWith("#")) {
                } else { // 转换一下
                    Integer color = Integer.valueOf(str);
                    str = Integer.toHexString(color);
                    int strLen = str.length();
                    for (int i = 0; i < 6 - strLen; i++) {
                        str = "0" + str;
                    }
                    str = "#" + str;
                }
            } catch (NumberFormatException e) {
                // Non-decimal text such as ff0000 just gets a # prefix. Color.parseColor below
                // throws on any text it cannot read, and that exception reaches the catch in
                // addDrawInfo.
                str = "#" + str;
            }

            // Its stroke width is set only in draw, and only for type 10.
            maskPaint.setAlpha(0);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            maskPaint.setAntiAlias(true);
            maskPaint.setStyle(Paint.Style.STROKE);// 设置非填充
            maskPaint.setStrokeJoin(Paint.Join.ROUND);// 笔刷样式
            maskPaint.setStrokeCap(Paint.Cap.ROUND);
            /*
             * Paint
             */
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(Color.parseColor(str));
            // The alpha is applied after setColor, so it replaces any alpha the parsed color had.
            strokePaint.setAlpha(alpha);
            strokePaint.setStyle(Paint.Style.STROKE);// 设置非填充
            strokePaint.setFilterBitmap(true);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);// 笔刷样式
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            thickness = (float) json.getDouble("thickness");
            // The writer pen's thickness is tripled before strokeLevel is chosen, so a writer pen
            // thickness of 1 becomes 3 and gets level 2.
            if (type == TYPE_NITE_WRITER_PEN) {
                thickness *= 3;
            }
            // strokeLevel maps exact thickness values: 1 to level 1, 3 to level 2, anything else
            // to 3. Only the type 10 branch of draw reads it.
            if (thickness == 1) {
                strokeLevel = 1;
            } else if (thickness == 3) {
                strokeLevel = 2;
            } else {
                strokeLevel = 3;
            }
            // pageWidth divides the thickness in draw; optInt gives 0 when width is missing.
            pageWidth = json.optInt("width");

        }

        /**
         * Every subclass calls this first to size its paint for the target width pptx; ppty is not
         * read here.
         */
        public void draw(Canvas canvas, int pptx, int ppty) {
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(pptx), new Integer(ppty)}, this, changeQuickRedirect, false, 334, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // 自由线使用遮罩画笔
            if (type == 10) {
                // The free pen width ignores thickness and pageWidth: 2·strokeLevel·pptx/200, so
                // level 2 at pptx 1000 gives 20 px.
                maskPaint.setStrokeWidth(2 * strokeLevel * pptx / 200);
            } else {
                // Other shapes scale the message thickness by the target width over the page width
                // from the message: thickness 4, width 800 and pptx 1600 give 8 px.
                strokePaint.setStrokeWidth(thickness * pptx / pageWidth);
            }
            // FILL is set here on each draw and never reset; filled changes only through setFill.
            if (filled) {
                strokePaint.setStyle(Paint.Style.FILL);
            }
        }

        public void setFill(boolean isFill) {
            this.filled = isFill;
        }
    }

    /**
     * Returns the last drawid seen by addDrawInfo, not the id of any particular stored shape.
     */
    public String getDrawid() {
        return drawid;
    }

    /**
     * 向本地缓存中添加画笔信息
     */
    private void addShape(String currentDocId, int pageIndex, DrawShape cshape) {

        if (PatchProxy.proxy(new Object[]{currentDocId, new Integer(pageIndex), cshape}, this, changeQuickRedirect, false, 327, new Class[]{String.class, Integer.TYPE, DrawShape.class}, Void.TYPE).isSupported) {
            return;
        }
        // Creates the document map and page list on demand; the inner page map is a plain HashMap,
        // while the outer map is concurrent.
        if (shapesByDoc.containsKey(currentDocId)) {
            if (shapesByDoc.get(currentDocId).containsKey(pageIndex)) {
                try {
                    List<DrawShape> shapes1 = shapesByDoc.get(currentDocId).get(pageIndex);
                    // 同一笔的点笔首尾相接时合并为一个图形
                    if (cshape instanceof WriterPenShape && shapes1.size() > 0) {
                        DrawShape last = shapes1.get(shapes1.size() - 1);
                        if (last instanceof WriterPenShape) {
                            WriterPenShape writerPenShape = (WriterPenShape) last;
                            if (TextUtils.equals(writerPenShape.drawId, cshape.drawId)) {
                                List<DrawPoint> list = writerPenShape.getList();
                                // If either point list is empty, get throws; the catch below logs
                                // it, and the new shape is then not added.
                                DrawPoint lastPoint = list.get(list.size() - 1);
                                WriterPenShape cshape1 = (WriterPenShape) cshape;
                                DrawPoint firstPoint = cshape1.getList().get(0);
                                if (lastPoint.x == firstPoint.x && lastPoint.y == firstPoint.y) {
                                    shapes1.remove(last);
                                    cshape1.getList().remove(0);
                                    cshape1.getList().addAll(0, list);
                                }
                            }
                        }
                    }

                    // Shapes are appended at the end, so list order is drawing order and the
                    // newest shape is last for type 1 and the undo methods.
                    shapes1.add(cshape);//drawshape对象
                } catch (Exception e) {
                    Logger3.handleException(e);
                    e.printStackTrace();
                }
            } else {
                List<DrawShape> shapes1 = new ArrayList<>();
                shapes1.add(cshape);
                shapesByDoc.get(currentDocId).put(pageIndex, shapes1);
            }
        } else {
            List<DrawShape> shapes1 = new ArrayList<DrawInfo.DrawShape>();
            shapes1.add(cshape);
            Map<Integer, List<DrawShape>> map1 = new HashMap<Integer, List<DrawShape>>();
            map1.put(pageIndex, shapes1);
            shapesByDoc.put(currentDocId, map1);

        }

    }

    /**
     * 解析画笔信息
     */
    public DrawShape addDrawInfo(JSONObject jsonobt) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonobt}, this, changeQuickRedirect, false, 326, new Class[]{JSONObject.class}, DrawShape.class);
        if (proxy.isSupported) {
            return (DrawShape) proxy.result;
        }

        // type defaults to 0, so a message without type clears the current page. page defaults to
        // 0, and docid and drawid keep their previous values when absent.
        int type = 0;
        int pageIndex = 0;
        DrawShape cshape = null;
        try {
            if (!jsonobt.isNull("type")) {
                type = jsonobt.getInt("type");
            }
            if (!jsonobt.isNull("docid")) {
                currentDocId = jsonobt.getString("docid");
            }
            if (!jsonobt.isNull("page")) {
                pageIndex = jsonobt.optInt("page");
            }
            if (!jsonobt.isNull("drawid")) {
                drawid = jsonobt.getString("drawid");
            }
            // Cases 0, 1, 6, 7 and 9 only edit stored lists and leave cshape null; the other cases
            // build a shape and store it.
            switch (type) {
                case 0: // 清除画笔，不需要添加线条对象
                    // Type 0 empties the list of the current page but keeps its map entry.
                    if (shapesByDoc.containsKey(currentDocId)) {
                        if (shapesByDoc.get(currentDocId).containsKey(pageIndex)) {
                            shapesByDoc.get(currentDocId).get(pageIndex).clear();
                        }
                    }
                    break;
                case 1://撤销最近一次的画笔,此时也不需要添加对象
                    // Type 1 drops the newest shape of the page whoever drew it, and unlike
                    // teacherUndo it does not notify InteractManager.
                    if (shapesByDoc.containsKey(currentDocId) && shapesByDoc.get(currentDocId).containsKey(pageIndex)) {
                        List<DrawShape> shapes = shapesByDoc.get(currentDocId).get(pageIndex);
                        if (shapes.size() > 0) {
                            shapes.remove(shapes.size() - 1);
                        }
                    }
                    break;

                // The fill types reuse the outline classes; setFill makes their base draw switch
                // strokePaint to FILL.
                case TYPE_OVAL_FILL:
                    cshape = new CircleShape(jsonobt);
                    cshape.setFill(true);
                    addShape(currentDocId, pageIndex, cshape);
                    break;
                case TYPE_RECT_FILL:
                    cshape = new RectangleShape(jsonobt);
                    cshape.setFill(true);
                    addShape(currentDocId, pageIndex, cshape);
                    break;
                case TYPE_TRIANGLE_FILL:
                    cshape = new TriangleShape(jsonobt);
                    cshape.setFill(true);
                    addShape(currentDocId, pageIndex, cshape);
                    break;
                // All three go to ArrowLineShape, which adds heads only for 21 and 22.
                case TYPE_LINE_PEN:  //直线笔
                case TYPE_DOUBLE_ARROW_LINE: //双向箭头
                case TYPE_SINGLE_ARROW_LINE: //单向箭头
                    cshape = new ArrowLineShape(jsonobt);
                    addShape(currentDocId, pageIndex, cshape);
                    break;
                case TYPE_TEXT://绘制文本
                    cshape = new TextShape(jsonobt);
                    addShape(currentDocId, pageIndex, cshape);
                    break;
                case 2:// 画笔线条
                    cshape = new StrokePenShape(jsonobt);
                    addShape(currentDocId, pageIndex, cshape);
                    break;
                case TYPE_NITE_WRITER_PEN://点笔
                    cshape = new WriterPenShape(jsonobt);
                    // addShape may fold this shape together with the page's previous writer pen
                    // segment.
                    addShape(currentDocId, pageIndex, cshape);
                    // 点笔不作为结果返回
                    cshape = null;
                    break;
                case 9:// 删除单条画笔
                    if (shapesByDoc.containsKey(currentDocId)) {
                        if (shapesByDoc.get(currentDocId).containsKey(pageIndex)) {
                            List<DrawShape> shapes = shapesByDoc.get(currentDocId).get(pageIndex);
                            // Type 9 walks backward so that removals do not shift unvisited
                            // indexes, and it removes every shape whose drawId equals the
                            // message's drawid, not only the newest.
                            for (int i = shapes.size() - 1; i >= 0; i--) {
                                DrawShape shape = shapes.get(i);
                                if (!TextUtils.isEmpty(shape.drawId) && shape.drawId.equals(drawid)) {
                                    shapes.remove(i);
                                }
                            }
                        }
                    }
                    break;
                case TYPE_RECT://rect
                    cshape = new RectangleShape(jsonobt);
                    addShape(currentDocId, pageIndex, cshape);
                    break;
                case TYPE_OVAL: //圆形
                    cshape = new CircleShape(jsonobt);
                    addShape(currentDocId, pageIndex, cshape);
                    break;
                case TYPE_ELLIPSE: //椭圆
                    cshape = new EllipseShape(jsonobt);
                    addShape(currentDocId, pageIndex, cshape);
                    break;
                case TYPE_TRIANGLE://三角形
                    cshape = new TriangleShape(jsonobt);
                    addShape(currentDocId, pageIndex, cshape);
                    break;
                case TYPE_RECT_ROUND:
                    cshape = new RectangleShape(jsonobt);
                    addShape(currentDocId, pageIndex, cshape);
                    break;
                case 7:// 清空所有文档的笔画信息
                    // Type 7 drops every document, not only the current one.
                    shapesByDoc.clear();
                    break;
                case 6: // 清空当前文档的笔画信息
                    if (shapesByDoc.containsKey(currentDocId)) {
                        Map<Integer, List<DrawShape>> drawShapeMap = shapesByDoc.get(currentDocId);
                        // Type 6 empties the page map of the current document but keeps the
                        // document entry.
                        drawShapeMap.clear();
                    }
                    break;
                case 10: // 自由线
                    cshape = new FreePenShape(jsonobt);
                    addShape(currentDocId, pageIndex, cshape);
                    break;
                case 12://画笔
                    // Type 12 moves the pointer. An empty draw, or a zero-length array, removes
                    // every type 12 shape on the page; otherwise a new PointerShape is stored and
                    // the older one is removed.
                    drawData = jsonobt.getString("draw");
                    if (TextUtils.isEmpty(drawData) || jsonobt.optJSONArray("draw").length() == 0) {
                        if (shapesByDoc.containsKey(currentDocId) && shapesByDoc.get(currentDocId).containsKey(pageIndex)) {
                            List<DrawShape> shapes = shapesByDoc.get(currentDocId).get(pageIndex);
                            Iterator<DrawShape> it = shapes.iterator();
                            while (it.hasNext()) {
                                if (it.next().type == 12) {
                                    it.remove();
                                }
                            }
                        }
                    } else {
                        addShape(currentDocId, pageIndex, new PointerShape(jsonobt));
                        // 只保留一个画笔图形，去掉旧的
                        if (shapesByDoc != null && shapesByDoc.containsKey(currentDocId)
                                && shapesByDoc.get(currentDocId).containsKey(pageIndex)) {
                            List<DrawShape> shapes = shapesByDoc.get(currentDocId).get(pageIndex);
                            List<DrawShape> pointShapes = new ArrayList<>();
                            for (int i = 0; i < shapes.size(); i++) {
                                if (shapes.get(i).type == 12) {
                                    pointShapes.add(shapes.get(i));
                                }
                            }
                            // A second pointer means an older one exists. The forward scan removes
                            // the first type 12 entry, which is the oldest, and returns null at
                            // once; [Stroke, Ptr1] plus Ptr2 becomes [Stroke, Ptr2].
                            if (pointShapes.size() > 1) {
                                for (int i = 0; i < shapes.size(); i++) {
                                    if (shapes.get(i).type == 12) {
                                        shapes.remove(i);
                                        // lastType must be updated before this early return, or
                                        // the next non-pointer message would not clear the
                                        // pointer.
                                        lastType = type;
                                        return null;
                                    }
                                }
                            }
                        }
                    }
                    break;
            }

            // 上一次是画笔而这次不是时，移除画笔图形
            if (lastType == 12 && type != 12) {
                if (shapesByDoc != null && shapesByDoc.containsKey(currentDocId)
                        && shapesByDoc.get(currentDocId).containsKey(pageIndex)) {
                    List<DrawShape> shapes = shapesByDoc.get(currentDocId).get(pageIndex);
                    Iterator<DrawShape> it = shapes.iterator();
                    while (it.hasNext()) {
                        DrawShape shape = it.next();
                        if (shape.type == 12) {
                            it.remove();
                        }
                    }
                }
                cshape = null;
            }

            // Not reached when an exception is thrown, so lastType then keeps its older value.
            lastType = type;
            return cshape;

        } catch (Exception e) {
            e.printStackTrace();
            Logger3.handleException("DocDrawInfo", e);
            // Returns whatever shape was assigned before the failure, which is null when a
            // constructor threw.
            return cshape;
        }
    }

    /**
     * Type of the last message handled without exception; 0 before any message.
     */
    private int lastType;

    /**
     * Replaces a document's whole page map with the caller's map, which then becomes the live
     * state that later messages change.
     */
    public void addDrawInfo(String currentDocId, Map<Integer, List<DrawShape>> map) {
        if (PatchProxy.proxy(new Object[]{currentDocId, map}, this, changeQuickRedirect, false, 330, new Class[]{String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        shapesByDoc.put(currentDocId, map);
    }

    /**
     * 渲染画笔线条
     */
    public void startDrawing(PageInfo pageInfo, Canvas dstCanvas, int w, int h, DrawShape drawShape) {
        if (PatchProxy.proxy(new Object[]{pageInfo, dstCanvas, new Integer(w), new Integer(h), drawShape}, this, changeQuickRedirect, false, 328, new Class[]{PageInfo.class, Canvas.class, Integer.TYPE, Integer.TYPE, DrawShape.class}, Void.TYPE).isSupported) {
            return;
        }
        // w is passed as pptx to each draw and so sets stroke widths, while positions still come
        // from the canvas size.
        int pageIndex = pageInfo.getPageIndex();
        List<DrawShape> shapes;
        String docId = pageInfo.getDocId();
        // Returns before drawing anything when the document or the page has no list, even if
        // drawShape is given.
        if (shapesByDoc.get(docId) == null) {
            Log.i(TAG, "startDrawing: no docid");
            return;
        }
        shapes = shapesByDoc.get(docId).get(pageIndex);
        if (shapes == null) {
            Log.i(TAG, "startDrawing: no page");
            return;
        }
        // A non-null drawShape is painted alone, on top of what the canvas already holds, and the
        // page list is not drawn; addDrawInfo returns such a shape for most additions.
        if (drawShape != null) {
            Logger3.log(TAG, "==Single stroke drawing, only one shape is drawn====");
            drawShape.draw(dstCanvas, w, h);
            return;
        }
        Logger3.log(TAG, "==Draw multiple shapes=====");
        // Shapes are drawn in list order, so later shapes paint over earlier ones, and a free pen
        // only clears what was drawn before it.
        for (int i = 0; i < shapes.size(); i++) {
            shapes.get(i).draw(dstCanvas, w, h);// 是通过canvas分别画出来的。
        }
    }

    /**
     * 学生端在本地删除自己的画笔
     *
     * @param userId
     */
    public void studentUndo(String userId, String currentFileName, int currentPage, String currentDocId) {
        if (PatchProxy.proxy(new Object[]{userId, currentFileName, new Integer(currentPage), currentDocId}, this, changeQuickRedirect, false, 325, new Class[]{String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "studentUndo currentDocId:" + currentDocId + ", currentFileName:" + currentFileName + ", currentPage:" + currentPage
                + ",userId:" + userId);
        // An empty docId returns before the map is read.
        if (TextUtils.isEmpty(currentDocId)) {
            return;
        }
        if (shapesByDoc.containsKey(currentDocId)) {
            if (shapesByDoc.get(currentDocId).containsKey(currentPage)) {
                List<DrawShape> shapes = shapesByDoc.get(currentDocId).get(currentPage);

                // Scans from the newest shape and removes at most one: the newest with a drawId
                // whose viewerId equals userId. InteractManager.undo is then given that shape's
                // drawId; shapes without a drawId are skipped.
                for (int i = shapes.size() - 1; i >= 0; i--) {
                    DrawShape shape = shapes.get(i);
                    if (!TextUtils.isEmpty(shape.drawId) && TextUtils.equals(userId, shape.viewerId)) {
                        shapes.remove(i);
                        InteractManager.getInstance().undo(currentFileName, currentPage, currentDocId, shape.drawId);
                        break;
                    }
                }
            }
        }

    }

    /**
     * 老师端的undo
     */
    public void teacherUndo(String currentFileName, int currentPage, String currentDocId) {
        if (PatchProxy.proxy(new Object[]{currentFileName, new Integer(currentPage), currentDocId}, this, changeQuickRedirect, false, 324, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log(TAG, "teacherUndo currentDocId:" + currentDocId + ", currentFileName:" + currentFileName + ", currentPage:" + currentPage);
        if (TextUtils.isEmpty(currentDocId)) {
            return;
        }
        if (shapesByDoc.containsKey(currentDocId)) {
            if (shapesByDoc.get(currentDocId).containsKey(currentPage)) {
                List<DrawShape> shapes = shapesByDoc.get(currentDocId).get(currentPage);
                // The shape reported is the newest one with a drawId. That same shape is the
                // element removed.
                for (int i = shapes.size() - 1; i >= 0; i--) {
                    DrawShape shape = shapes.get(i);
                    // Shapes from any viewer qualify; only an empty drawId excludes a shape.
                    if (!TextUtils.isEmpty(shape.drawId)) {
                        shapes.remove(i);
                        InteractManager.getInstance().undo(currentFileName, currentPage, currentDocId, shape.drawId);
                        break;
                    }
                }
            }
        }

    }

    public void clearAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 323, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops all documents, like a type 7 message, but leaves lastType and currentDocId as they
        // are.
        shapesByDoc.clear();
    }

    public void clear(int currentPage) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentPage)}, this, changeQuickRedirect, false, 322, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Works on currentDocId from the last addDrawInfo, not on a passed-in id, and does nothing
        // before any docid has arrived.
        if (shapesByDoc == null || currentDocId == null) return;
        if (shapesByDoc.get(currentDocId) != null) {
            List<DrawShape> shapes = shapesByDoc.get(currentDocId).get(currentPage);
            if (shapes != null) {
                // Empties the page list in place, so any holder of that list sees the change.
                shapes.clear();
            }
        }
    }

    public Map<Integer, List<DrawShape>> getCurrentData(String currentFileName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{currentFileName}, this, changeQuickRedirect, false, 329, new Class[]{String.class}, Map.class);
        if (proxy.isSupported) {
            return (Map<Integer, List<DrawShape>>) proxy.result;
        }
        // The argument is used as a document id key; the result is the live page map, or null when
        // the document is unknown.
        return shapesByDoc.get(currentFileName);

    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // clear() drops the document entries before the field becomes null; page maps already
        // handed out by getCurrentData keep their contents.
        shapesByDoc.clear();
        shapesByDoc = null;
    }
}
