/*
 * Keeps a whiteboard's drawn shapes per document and page and paints them onto a Canvas.
 * addDrawInfo reads one JSON message and updates the current docId, page and drawId from it. Then,
 * by the message type, it either builds a DrawShape subclass and stores it through addItem, or
 * clears, undoes or removes shapes. startDrawing later paints one page's list in insertion order.
 * The current docId and pageNum persist between messages, so clear, teacherUndo and messages that
 * omit those keys act on the last page named; shape coordinates are fractions of the canvas size.
 */
package com.bokecc.sskt.base.doc;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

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

import unnamed.DensityUtil;
import unnamed.DrawSyncManager;

public class DrawInfo implements Serializable {
    private final String TAG = "DrawInfo";
    /**
     * Maps document id, then page number, to the shapes in the order received; the outer map is
     * concurrent, and addItem creates the inner maps and lists on the first shape for a key.
     */
    private Map<String, Map<Integer, List<DrawShape>>> drawMap;
    /**
     * Current document, page and draw id, copied from the latest message that carried each key; a
     * message without one of them keeps the earlier value.
     */
    private String docId;
    private String drawId;
    /**
     * Also written by each PointerDraw constructor and read by every PointerDraw.draw, so all
     * pointer shapes check the draw text of the most recent pointer message.
     */
    private String drawData = ""; //指针绘制数据
    private int pageNum;

    DrawViewDemo demoView = null;
    private Context context;

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dp) {
        // Scales dp by the display density and truncates to int, e.g. 6 dp at density 2.0 gives 12
        // px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Serves only as a drawing helper: every constructor paints the dot straight onto the given
     * canvas, so creating the object is itself the draw call.
     */
    public class DrawViewDemo extends View {
        private float x = 0;
        private float y = 0;
        private Paint paint;

        public DrawViewDemo(Context context, Canvas canvas, float x, float y, Paint paint) {
            super(context);
            drawAt(canvas, x, y, paint);
        }

        public DrawViewDemo(Context context, Canvas canvas, float x, float y, Paint paint, AttributeSet attrs) {
            super(context, attrs);
            drawAt(canvas, x, y, paint);
        }

        public DrawViewDemo(Context context, Canvas canvas, float x, float y, Paint paint, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            drawAt(canvas, x, y, paint);
        }

        void drawAt(Canvas canvas, float x, float y, Paint paint) {
            this.x = x;
            this.y = y;
            this.paint = paint;
            drawDot(canvas);
        }

        /**
         * 绘制点
         */
        void drawDot(Canvas canvas) {
            // These settings change the Paint passed in; from PointerDraw that is the shape's own
            // strokePaint, so it stays red, filled and blurred afterwards.
            paint.setColor(Color.RED);//设置画笔颜色
            paint.setStyle(Paint.Style.FILL);//实心
            paint.setMaskFilter
                    (new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));
            // The dot has radius 4 and its centre is offset 8 px on both axes from the given
            // point; the SOLID blur adds a 10 px halo outside the solid disc.
            canvas.drawCircle(x + 8, y + 8, 4, paint);//圆
        }

    }

    public DrawInfo(Context context) {
        // Only the outer map is concurrent; addDrawInfo and startDrawing also synchronize on this
        // object.
        this.drawMap = new ConcurrentHashMap<>();
        this.context = context;
    }

    public synchronized void addDrawInfo(JSONObject drawInfo) {
        DrawShape comboShape;
        try {
            // A message without type counts as type 0 and clears the current page.
            int type = !drawInfo.isNull("type") ? drawInfo.getInt("type") : 0;
            // These assignments run before the switch, so even a message whose shape later fails
            // to parse still moves the current doc, page and draw id.
            if (!drawInfo.isNull("docid")) {
                this.docId = drawInfo.getString("docid");
            }
            if (!drawInfo.isNull("page")) {
                this.pageNum = drawInfo.getInt("page");
            }
            if (!drawInfo.isNull("drawid")) {
                this.drawId = drawInfo.getString("drawid");
            }
            switch (type) {
                case 0: // 清空当前页
                    // Clears the list in place; the page key stays in the map with an empty list.
                    if (this.drawMap.containsKey(docId)) {
                        if (this.drawMap.get(this.docId).containsKey(pageNum)) {
                            this.drawMap.get(docId)
                                    .get(pageNum)
                                    .clear();
                        }
                    }
                    break;
                case 1: // 撤销最后一笔
                    if (this.drawMap.containsKey(this.docId)) {
                        if (this.drawMap.get(this.docId).containsKey(pageNum)) {
                            List<DrawShape> drawShapes = this.drawMap.get(this.docId)
                                    .get(pageNum);

                            if (drawShapes.size() > 0) {
                                // Undo removes the newest shape of any kind, pointers and eraser
                                // strokes included.
                                drawShapes.remove(drawShapes.size() - 1);
                            }
                        }
                    }
                    break;
                case 2: // 画笔
                    // Each shape constructor reads its own JSON keys; a missing key throws
                    // JSONException before addItem runs, so nothing is stored for that message.
                    this.addItem(this.docId, this.pageNum, new PenDraw(drawInfo));
                    break;
                case 3: // 矩形
                    comboShape = new RectDraw(drawInfo);
                    this.addItem(this.docId, this.pageNum, comboShape);
                    break;
                case 4: // 圆
                    comboShape = new CircleDraw(drawInfo);
                    this.addItem(this.docId, this.pageNum, comboShape);
                    break;
                case 5: // 文字
                    comboShape = new TextDraw(drawInfo);
                    this.addItem(this.docId, this.pageNum, comboShape);
                    break;
                case 6: // 清空当前文档
                    if (this.drawMap.containsKey(docId)) {
                        // Clears the document's page map, so every page of that document loses its
                        // shapes and its key.
                        this.drawMap.get(docId).clear();
                    }
                    break;
                case 7: // 清空全部
                    this.drawMap.clear();
                    break;
                case 9: // 按 drawid 撤销
                    if (this.drawMap.containsKey(docId)) {
                        if (this.drawMap.get(docId).containsKey(pageNum)) {
                            List<DrawShape> drawShapes = this.drawMap.get(docId).get(pageNum);
                            // Walks backwards so removing index i doesn't shift the shapes still
                            // to be checked; every shape with the matching drawId goes, not just
                            // the newest, and shapes with an empty drawId never match.
                            for (int i = drawShapes.size() - 1; i >= 0; i--) {
                                DrawShape shape = drawShapes.get(i);
                                if (!TextUtils.isEmpty(shape.drawId) && shape.drawId.equals(drawId)) {
                                    drawShapes.remove(i);
                                }
                            }
                        }
                    }
                    break;
                case 10: // 橡皮擦
                    comboShape = new EraserDraw(drawInfo);
                    this.addItem(this.docId, this.pageNum, comboShape);
                    break;
                case 11: // 直线
                    comboShape = new LineDraw(drawInfo);
                    this.addItem(this.docId, this.pageNum, comboShape);
                    break;
                case 12: // 指针
                    // Non-empty draw text means a pointer position to show; empty text means the
                    // pointer is hidden and all pointers on the page are removed.
                    drawData = drawInfo.getString("draw");
                    if (!TextUtils.isEmpty(drawData)) {
                        comboShape = new PointerDraw(drawInfo);
                        this.addItem(this.docId, this.pageNum, comboShape);
                        //保证页面仅含有一个指针
                        if (drawMap != null && drawMap.containsKey(docId)) {
                            if (drawMap.get(docId).containsKey(pageNum)) {
                                List<DrawShape> shapeList = drawMap.get(docId).get(pageNum);
                                List<DrawShape> list = new ArrayList<>();
                                for (int i = 0; i < shapeList.size(); i++) {
                                    if (shapeList.get(i).type == 12) {
                                        list.add(shapeList.get(i));
                                    }
                                }
                                if (list.size() > 1) {
                                    for (int i = 0; i < shapeList.size(); i++) {
                                        if (shapeList.get(i).type == 12) {
                                            shapeList.remove(i);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        //清除指针
                        if (drawMap.containsKey(this.docId)) {
                            if (drawMap.get(this.docId).containsKey(pageNum)) {
                                List<DrawShape> shapeList = drawMap.get(this.docId).get(pageNum);
                                // Removing through the iterator drops every pointer on the page
                                // without a ConcurrentModificationException.
                                for (Iterator<DrawShape> iterator = shapeList.iterator(); iterator.hasNext(); ) {
                                    if (iterator.next().type == 12) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 13: // 荧光笔
                    // Highlighter strokes reuse PenDraw; DrawShape triples their thickness because
                    // the type is 13.
                    comboShape = new PenDraw(drawInfo);
                    this.addItem(this.docId, this.pageNum, comboShape);
                    break;
            }

        } catch (JSONException e) {
            // Parse errors are only logged; the message is dropped, but any change already made to
            // docId, pageNum or drawId stays.
            Log.e(TAG, e.toString());
        }

    }

    /**
     * Clears only the page named by the last message's docid and page, leaving other pages
     * untouched; each level is null-checked, so before the first message nothing happens.
     */
    public void clear() {
        if (this.drawMap != null) {
            if (this.docId != null) {
                if (this.drawMap.get(docId) != null) {
                    if (this.drawMap.get(docId).get(pageNum) != null) {
                        this.drawMap.get(docId)
                                .get(pageNum)
                                .clear();
                    }
                }
            }
        }
    }

    /**
     * Drops every document and page, as a type 7 message does.
     */
    public void clearAll() {
        this.drawMap.clear();
    }


    public String getDrawid() {
        return drawId;
    }

    /**
     * Paints the page named by pageInfo rather than the current page, each shape in arrival order,
     * so an eraser stroke clears only pixels drawn before it and later shapes show on top;
     * mMaxWidth sets stroke widths.
     */
    public synchronized void startDrawing(PageInfo pageInfo, Canvas canvas, int mMaxWidth, int mMaxWidthZoom) {
        int pageNum = pageInfo.getPageIndex();
        String docId = pageInfo.getDocId();

        if (this.drawMap.get(docId) == null) {
            Log.i(TAG, "startDrawing: no docid");
            return;
        }

        if (this.drawMap.get(docId).get(pageNum) == null) {
            Log.i(TAG, "startDrawing: no page");
            return;
        }

        List<DrawShape> drawItems = this.drawMap.get(docId)
                .get(pageNum);
        for (DrawShape shape : drawItems) {
            shape.draw(canvas, mMaxWidth, mMaxWidthZoom);
        }
    }

    /**
     * Removes the newest shape of the current page that has a drawId, and sends an undo for that
     * shape's id.
     */
    public void teacherUndo(String roomid, int mDocWidth, String mDocID) {
        if (this.docId != null && this.drawMap.containsKey(this.docId)) {
            if (this.drawMap.get(docId).containsKey(pageNum)) {
                List<DrawShape> drawShapes = this.drawMap.get(docId).get(pageNum);

                for (int i = drawShapes.size() - 1; i >= 0; i--) {
                    DrawShape shape = drawShapes.get(i);
                    // drawId comes from optString, so shapes whose message had no drawid hold an
                    // empty string and are skipped; the scan stops after the first match.
                    if (!TextUtils.isEmpty(shape.drawId)) {
                        drawShapes.remove(i);
                        DrawSyncManager.getInstance().undo(roomid, mDocWidth, mDocID, shape.drawId);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Creates the page list, and if needed the document's HashMap, on the first shape for that
     * key, then appends, keeping arrival order.
     */
    private synchronized void addItem(String docid, int pageNum, DrawShape item) {
        Map<Integer, List<DrawShape>> docDrawList;
        List<DrawShape> pageList;
        if (this.drawMap.containsKey(docid)) {
            if (this.drawMap.get(docid).containsKey(pageNum)) {
                this.drawMap.get(docid).get(pageNum).add(item);
            } else {
                pageList = new ArrayList<>();
                pageList.add(item);
                this.drawMap.get(docid).put(pageNum, pageList);
            }
        } else {
            pageList = new ArrayList<>();
            pageList.add(item);
            docDrawList = new HashMap<>();
            docDrawList.put(pageNum, pageList);
            this.drawMap.put(docid, docDrawList);
        }
    }

    /**
     * 绘制不固定文字
     *
     * @param canvas 画布
     * @param x      x轴距离
     * @param y      y轴距离
     * @param text   文本
     * @param paint  画笔
     * @param width  指定文本最大宽度
     */
    private void drawWrappedText(Canvas canvas, float x, float y, String text, TextPaint paint, int width) {
        // Removing carriage returns first lets CRLF text be split on \n alone.
        text = text.replaceAll("\r", "");
        String dest = "";
        String[] split = text.split("\n");
        for (String str : split) {
            /**
             * 计算当前总长度
             */
            float tl = 0;

            int start = 0;
            /**
             * 判断总长是否大于指定长度
             */
            if (paint.measureText(str) <= width) {
                dest += str;
            } else {
                while (start <= (str.length() - 1)) {
                    char car = str.charAt(start);
                    /**
                     * 计算当前字符长度
                     */
                    float cl = paint.measureText(car + "");
                    // Example with width 100 and each character 30 wide: a 30, b 60, c 90, d 120 >
                    // 100, so the line becomes abc and then d on a new row, where the counter
                    // restarts at 0.
                    tl += cl;
                    if (tl <= width) {
                        dest += car;
                    } else {
                        tl = 0;
                        dest += "\n" + car;
                    }
                    start++;
                }
            }
            // Each source line ends with a newline here; the one after the last line is removed
            // below unless the text itself ended with one.
            dest += "\n";
        }
        if (!text.endsWith("\n")) {
            dest = dest.substring(0, dest.length() - 1);
        }
        // String.split drops trailing empty strings, so a final newline doesn't draw an empty row.
        String[] splitNew = dest.split("\n");
        for (String text1 : splitNew) {
            canvas.drawText(text1, x, y, paint);
            // Moves down one line height, descent minus ascent, since ascent is negative.
            y += paint.descent() - paint.ascent();
        }
    }

    /**
     * Holds a freehand stroke (type 2, or 13 for the highlighter) as a list of x/y fractions of
     * the canvas.
     */
    private class PenDraw extends DrawShape {
        private List<Map<String, Double>> points = new ArrayList<>();

        PenDraw(JSONObject comboData) throws JSONException {
            super(comboData);
            JSONArray array = comboData.getJSONArray("draw");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = (JSONObject) array.get(i);
                Map<String, Double> position = new HashMap<>();
                position.put("x", item.getDouble("x"));
                position.put("y", item.getDouble("y"));
                this.points.add(position);
            }
        }

        @Override
        public void draw(Canvas canvas, int mMaxWidth, int mMaxWidthZoom) {
            super.draw(canvas, mMaxWidth, mMaxWidthZoom);
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            Path path = new Path();
            if (this.points.size() > 0) {
                float sx = (float) (this.points.get(0)
                        .get("x") * width);
                float sy = (float) (this.points.get(0)
                        .get("y") * height);
                // The first point is also drawn on its own so a one-point stroke, whose subList
                // below is empty, still shows as a round-capped dot.
                canvas.drawPoint(sx, sy, this.strokePaint);
                path.moveTo(sx, sy);
                for (Map<String, Double> item : this.points.subList(1, this.points.size())) {
                    float tx = (float) (item.get("x") * width);
                    float ty = (float) (item.get("y") * height);
                    path.lineTo(tx, ty);
                }
                canvas.drawPath(path, this.strokePaint);
            }
        }
    }

    private class RectDraw extends DrawShape {
        private float x;
        private float y;
        private float width;
        private float height;

        RectDraw(JSONObject comboData) throws JSONException {
            super(comboData);
            JSONObject item = comboData.getJSONObject("draw");
            this.x = (float) item.getDouble("x");
            this.y = (float) item.getDouble("y");
            this.width = (float) item.getDouble("width");
            this.height = (float) item.getDouble("height");
        }

        @Override
        public void draw(Canvas canvas, int mMaxWidth, int mMaxWidthZoom) {
            super.draw(canvas, mMaxWidth, mMaxWidthZoom);
            int canvasWidth = canvas.getWidth();
            int canvasHeight = canvas.getHeight();
            // x, y, width and height are fractions: with x 0.1 and width 0.2 on a 1000 px wide
            // canvas the rectangle spans 100 to 300 px.
            Rect rect = new Rect((int) (this.x * canvasWidth),
                    (int) (this.y * canvasHeight),
                    (int) ((this.x + this.width) * canvasWidth),
                    (int) ((this.y + this.height) * canvasHeight));
            canvas.drawRect(rect, this.strokePaint);
        }
    }

    private class CircleDraw extends DrawShape {
        private float x;
        private float y;
        private float radius;

        CircleDraw(JSONObject comboData) throws JSONException {
            super(comboData);
            JSONObject item = comboData.getJSONObject("draw");
            this.x = (float) item.getDouble("x");
            this.y = (float) item.getDouble("y");
            this.radius = (float) item.getDouble("heightRadius");
        }

        @Override
        public void draw(Canvas canvas, int mMaxWidth, int mMaxWidthZoom) {
            super.draw(canvas, mMaxWidth, mMaxWidthZoom);
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // radius is a fraction of the canvas height, and the centre passed to drawCircle is
            // the scaled x, y moved up and left by that radius.
            float rr = this.radius * height;
            canvas.drawCircle(this.x * width - rr, this.y * height - rr, rr, this.strokePaint);
        }
    }

    private class TextDraw extends DrawShape {
        private float x;
        private float y;
        private String label;
        private float pptWidth;
        private int fontSize;

        private TextPaint textPaint;

        TextDraw(JSONObject comboData) throws JSONException {
            super(comboData);
            JSONObject item = comboData.getJSONObject("draw");
            this.x = (float) item.getDouble("x");
            this.y = (float) item.getDouble("y");
            this.label = item.getString("label");
            // These values are discarded, but the calls still make width, height and ppt_height
            // required keys: a missing one throws JSONException and the text is not stored.
            item.getDouble("width");
            item.getDouble("height");
            this.pptWidth = item.getInt("ppt_width");
            item.getInt("ppt_height");
            this.fontSize = item.getInt("size");

            // Copies strokePaint's colour and alpha into a fill-style paint, since text drawn with
            // a stroke-style paint shows only outlines.
            this.textPaint = new TextPaint(this.strokePaint);
            this.textPaint.setStyle(Paint.Style.FILL);

        }

        @Override
        public void draw(Canvas canvas, int mMaxWidth, int mMaxWidthZoom) {
            super.draw(canvas, mMaxWidth, mMaxWidthZoom);
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // Scales the font size by the canvas width against ppt_width, then by 1.33. Example:
            // size 12, canvas 800 px, ppt_width 960 gives 12 * 800 = 9600, / 960 = 10, * 1.33 =
            // 13.3 px; fontSize * width is int arithmetic before the float division.
            textPaint.setTextSize(this.fontSize * width / pptWidth * 1.33f);
            // Text starts 6 dp below the scaled y and wraps at the canvas's right edge, so the
            // wrap width is the canvas width minus the scaled x.
            drawWrappedText(canvas, this.x * width, this.y * height + DensityUtil.dp2px(context, 6.0F), this.label, textPaint, (int) (width - this.x * width));
        }
    }

    /**
     * Holds the pointer position for type 12; addDrawInfo keeps at most one such shape per page.
     */
    private class PointerDraw extends DrawShape {
        private List<Map<String, Double>> points = new ArrayList<>();

        PointerDraw(JSONObject comboData) throws JSONException {
            super(comboData);
            // Assigns the outer drawData field, not a field of this shape.
            drawData = comboData.getString("draw");
            if (!TextUtils.isEmpty(drawData)) {
                JSONArray array = comboData.getJSONArray("draw");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = (JSONObject) array.get(i);
                    Map<String, Double> position = new HashMap<>();
                    position.put("x", item.getDouble("x"));
                    position.put("y", item.getDouble("y"));
                    this.points.add(position);
                }
            }
        }

        @Override
        public void draw(Canvas canvas, int mMaxWidth, int mMaxWidthZoom) {
            super.draw(canvas, mMaxWidth, mMaxWidthZoom);
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // Checks the shared drawData, so the outcome follows the latest pointer message; only
            // the first point is used.
            if (!TextUtils.isEmpty(drawData)) {
                float sx = (float) (this.points.get(0)
                        .get("x") * width);
                float sy = (float) (this.points.get(0)
                        .get("y") * height);

                // the view draws the pointer dot onto the canvas in its constructor
                new DrawViewDemo(context, canvas, sx, sy, this.strokePaint);
            }
        }
    }

    private class LineDraw extends DrawShape {
        private List<Map<String, Double>> points = new ArrayList<>();

        LineDraw(JSONObject comboData) throws JSONException {
            super(comboData);
            JSONArray array = comboData.getJSONArray("draw");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = (JSONObject) array.get(i);
                Map<String, Double> position = new HashMap<>();
                position.put("x", item.getDouble("x"));
                position.put("y", item.getDouble("y"));
                this.points.add(position);
            }
        }

        @Override
        public void draw(Canvas canvas, int mMaxWidth, int mMaxWidthZoom) {
            super.draw(canvas, mMaxWidth, mMaxWidthZoom);
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            Path path = new Path();
            float sx = (float) (this.points.get(0)
                    .get("x") * width);
            float sy = (float) (this.points.get(0)
                    .get("y") * height);
            // Only the first and last points are used, so a line is one straight segment however
            // many points the message held.
            float ex = (float) (this.points.get(this.points.size() - 1)
                    .get("x") * width);
            float ey = (float) (this.points.get(this.points.size() - 1)
                    .get("y") * height);
            canvas.drawPoint(sx, sy, this.strokePaint);
            path.moveTo(sx, sy);
            path.lineTo(ex, ey);
            canvas.drawPath(path, this.strokePaint);
        }
    }

    private class EraserDraw extends DrawShape {
        private List<Map<String, Double>> points = new ArrayList<>();

        EraserDraw(JSONObject comboData) throws JSONException {
            super(comboData);
            JSONArray array = comboData.getJSONArray("draw");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = (JSONObject) array.get(i);
                Map<String, Double> position = new HashMap<>();
                position.put("x", item.getDouble("x"));
                position.put("y", item.getDouble("y"));
                this.points.add(position);
            }
        }

        @Override
        public void draw(Canvas canvas, int mMaxWidth, int mMaxWidthZoom) {
            super.draw(canvas, mMaxWidth, mMaxWidthZoom);
            int width = canvas.getWidth();
            int height = canvas.getHeight();

            Path path = new Path();
            float sx = (float) (this.points.get(0)
                    .get("x") * width);
            float sy = (float) (this.points.get(0)
                    .get("y") * height);

            // clipPaint has alpha 0 and DST_IN mode, which keeps destination pixels scaled by the
            // source alpha, so wherever the eraser path is stroked the pixels already on the
            // canvas become transparent.
            canvas.drawPoint(sx, sy, this.clipPaint);
            path.moveTo(sx, sy);
            for (Map<String, Double> item : this.points.subList(1, this.points.size())) {
                float ex = (float) (item.get("x") * width);
                float ey = (float) (item.get("y") * height);

                path.lineTo(ex, ey);
            }
            canvas.drawPath(path, this.clipPaint);
        }
    }

    /**
     * Common base for every stored shape: parses colour, alpha, thickness, type, drawid and the
     * sender's width from the message and prepares the stroke and eraser paints; subclasses call
     * super.draw first to set the stroke width for the current canvas.
     */
    private abstract class DrawShape {
        Paint strokePaint = new Paint();
        Paint clipPaint = new Paint();
        float thickness;
        float strokeScale;
        int originalWidth;
        int type;
        String drawId;

        DrawShape(JSONObject comboData) throws JSONException {
            String color;
            int alpha;

            // alpha is a 0 to 1 fraction scaled to 0 to 255 and truncated, so 0.5 gives 127.
            alpha = (int) (255.0 * comboData.getDouble("alpha"));
            color = comboData.getString("color");
            // A missing drawid becomes an empty string, which undo by drawid never matches.
            this.drawId = comboData.optString("drawid");
            this.type = comboData.getInt("type");
            // A colour without # is taken as a decimal RGB integer, written in hex and left-padded
            // to six digits: "255" becomes ff, then #0000ff.
            if (!color.startsWith("#")) {
                String color16 = Integer.toHexString(Integer.valueOf(color));
                int padding = 6 - color16.length();
                for (int i = 0; i < padding; i++) {
                    color16 = "0" + color16;
                }

                color = "#" + color16;
            }

            this.clipPaint.setAlpha(0);
            this.clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            this.clipPaint.setAntiAlias(true);
            this.clipPaint.setStyle(Paint.Style.STROKE);
            this.clipPaint.setStrokeJoin(Paint.Join.ROUND);
            this.clipPaint.setStrokeCap(Paint.Cap.ROUND);
            this.strokePaint.setAntiAlias(true);
            // setColor sets the colour's own alpha, and parsed six-digit colours are opaque, so the
            // message alpha is applied after it.
            this.strokePaint.setColor(Color.parseColor(color));
            this.strokePaint.setAlpha(alpha);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setFilterBitmap(true);
            this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
            this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
            this.thickness = (float) comboData.getDouble("thickness");
            // Highlighter (type 13) strokes are three times as thick as the message states.
            if (this.type == 13) {
                this.thickness *= 3f;
            }
            // strokeScale sets only the eraser width: thickness 1 gives 1, 3 gives 2, any other
            // value 3; after the highlighter tripling, a thickness of 1 maps to 2.
            if (this.thickness == 0x1) {
                this.strokeScale = 0x1;
            } else if (this.thickness == 0x3) {
                this.strokeScale = 0x2;
            } else {
                this.strokeScale = 0x3;
            }
            // The width the sender drew against, used in draw to rescale thickness to this canvas.
            this.originalWidth = comboData.getInt("width");
        }

        public void draw(Canvas canvas, int mMaxWidth, int mMaxWidthZoom) {
            if (this.type == 10) {
                // Eraser width ignores originalWidth: with strokeScale 3 and mMaxWidth 600 it is 2
                // * 3 * 600 / 200 = 18.
                this.clipPaint.setStrokeWidth(2.0f * this.strokeScale * mMaxWidth / 200.0f);
            } else {
                // Other shapes scale thickness by mMaxWidth over the sender's width: thickness 2
                // at originalWidth 1000 drawn with mMaxWidth 500 gives 1.0.
                this.strokePaint.setStrokeWidth(this.thickness * mMaxWidth / (float) this.originalWidth);
            }
        }

    }

}
