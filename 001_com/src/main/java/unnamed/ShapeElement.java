/*
 * Mutable model of one drawn shape, converted to and from JSON. The JSON constructor reads a shape
 * operation's data, while the type comes from its argument. The copy constructor clones another
 * element field by field. getJsonObject, getDeleteJsonObject and getWheelJsonObject build outgoing
 * JSON with the same key names the JSON constructor reads. Numbers come in through optInt but go
 * out as float or double, so fractions are lost on reading and kept on writing.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShapeElement {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Taken from the constructor argument rather than from JSON. getJsonObject does not write it,
     * so rebuilding an element from that JSON needs the type passed in again.
     */
    private String type;
    private int mode;

    private String pathId;

    /**
     * Read with optInt in the JSON constructor but stored as float, like the other sizes and
     * positions.
     */
    private float addCanvasW;
    private float addCanvasH;

    private float width;
    private float height;
    private float canvasW;
    private float canvasH;
    private float left;
    private float top;
    private float centerX;
    private float centerY;
    /**
     * -1 survives only in elements built by the no-argument constructor or from null JSON. The
     * JSON constructor overwrites it with 0 when "addCenterX" or "addCenterY" is absent.
     */
    private float addCenterX = -1;
    private float addCenterY = -1;
    private int angle = 0;
    /**
     * The default 1 is kept when the JSON lacks the key or holds null there.
     */
    private double scaleX = 1;
    private double scaleY = 1;
    private String fill;
    private String stroke;
    private float strokeWidth;
    private String strokeLineJoin;
    private String strokeLineCap;
    /**
     * path and pathIds hold the JSONArray objects taken from the input. Getters, setters and the
     * copy constructor pass those same objects along.
     */
    private JSONArray path;
    private int radius;
    private String src;
    private JSONArray pathIds;

    /**
     * The default 1 applies only without JSON. The JSON constructor sets 0 when "page" is absent.
     */
    private  int page = 1;
    private  int wheelTop  = 0;
    private  double windowPage = 0;

    private int textSize;
    private String textContent;

    /**
     * Leaves every field at its declared default: page 1, scale 1, addCenterX and addCenterY -1,
     * and null strings and arrays.
     */
    public ShapeElement() {
    }

    /**
     * A null jsonObject sets only type and leaves every other field at its declared default. If an
     * exception is printed, the fields read before it keep their values.
     */
    public ShapeElement(String type, JSONObject jsonObject) {
        try {
            this.type = type;
            if (jsonObject == null) {
                return;
            }
            mode = jsonObject.optInt("mode");
            pathId = jsonObject.optString("pathId");
            // optInt truncates fractional numbers and turns absent keys into 0 before the value
            // widens to float. "left": 12.7 gives left 12.0, and an absent "left" gives 0.0.
            addCanvasW = jsonObject.optInt("addCanvasW");
            addCanvasH = jsonObject.optInt("addCanvasH");
            width = jsonObject.optInt("width");
            height = jsonObject.optInt("height");
            canvasW = jsonObject.optInt("canvasW");
            canvasH = jsonObject.optInt("canvasH");
            left = jsonObject.optInt("left");
            top = jsonObject.optInt("top");
            // centerX and centerY stay 0 when "centerPoint" is absent.
            JSONObject centerPointObject = jsonObject.optJSONObject("centerPoint");
            if (centerPointObject != null) {
                centerX = centerPointObject.optInt("centerX");
                centerY = centerPointObject.optInt("centerY");
            }
            addCenterX = jsonObject.optInt("addCenterX");
            addCenterY = jsonObject.optInt("addCenterY");
            angle = jsonObject.optInt("angle");
            if (!jsonObject.isNull("scaleX")) {
                scaleX = jsonObject.optDouble("scaleX");
            }
            if (!jsonObject.isNull("scaleY")) {
                scaleY = jsonObject.optDouble("scaleY");
            }
            // Absent text keys give empty strings rather than null.
            fill = jsonObject.optString("fill");
            stroke = jsonObject.optString("stroke");
            // optDouble returns NaN for an absent or non-numeric value, which leaves strokeWidth
            // at 0. Unlike the other sizes it keeps fractions, so 2.5 stays 2.5.
            double strokeWidthTemp = jsonObject.optDouble("strokeWidth");
            if (!Double.isNaN(strokeWidthTemp)) {
                strokeWidth = (float) strokeWidthTemp;
            }
            strokeLineJoin = jsonObject.optString("strokeLineJoin");
            strokeLineCap = jsonObject.optString("strokeLineCap");

            // optJSONArray gives null when the key is absent or its value is not an array, for
            // both path and pathIds.
            path = jsonObject.optJSONArray("path");
            radius = jsonObject.optInt("radius");
            // The key "fontSize" maps to textSize and "text" maps to textContent, matching the
            // keys getJsonObject writes.
            textSize = jsonObject.optInt("fontSize");
            textContent = jsonObject.optString("text");
            src = jsonObject.optString("src");

            pathIds = jsonObject.optJSONArray("pathIds");

            JSONObject wheelJsonObject = jsonObject.optJSONObject("wheel");
            // wheelTop and windowPage stay 0 when "wheel" is absent.
            if (wheelJsonObject != null){
                wheelTop = wheelJsonObject.optInt("top");
                // window_page is read with optDouble, and windowPage keeps its current value when
                // the wheel object lacks that key.
                windowPage = wheelJsonObject.optDouble("window_page", windowPage);
            }

            page = jsonObject.optInt("page");



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * element must be non-null. Numbers and strings are copied, but path and pathIds end up as the
     * same JSONArray instances, so editing one element's arrays changes the other's.
     */
    public ShapeElement(ShapeElement element) {
        type = element.getType();
        mode = element.getMode();
        pathId = element.getPathId();
        addCanvasW = element.getAddCanvasW();
        addCanvasH = element.getAddCanvasH();
        width = element.getWidth();
        height = element.getHeight();
        canvasW = element.getCanvasW();
        canvasH = element.getCanvasH();
        left = element.getLeft();
        top = element.getTop();
        centerX = element.getCenterX();
        centerY = element.getCenterY();
        addCenterX = element.getAddCenterX();
        addCenterY = element.getAddCenterY();
        angle = element.getAngle();
        scaleX = element.getScaleX();
        scaleY = element.getScaleY();
        fill = element.getFill();
        stroke = element.getStroke();
        strokeWidth = element.getStrokeWidth();
        strokeLineJoin = element.getStrokeLineJoin();
        strokeLineCap = element.getStrokeLineCap();
        path = element.getPath();
        radius = element.getRadius();
        textSize = element.getTextSize();
        textContent = element.getTextContent();
        src = element.getSrc();
        pathIds = element.getPathIds();
        page = element.getPage();
        windowPage = element.getWindowPage();
        wheelTop = element.getWheelTop();

    }





    public float getAddCanvasH() {
        return addCanvasH;
    }

    public void setAddCanvasH(float addCanvasH) {
        this.addCanvasH = addCanvasH;
    }

    public float getAddCanvasW() {
        return addCanvasW;
    }

    public void setAddCanvasW(float addCanvasW) {
        this.addCanvasW = addCanvasW;
    }

    public float getAddCenterX() {
        return addCenterX;
    }

    public void setAddCenterX(float addCenterX) {
        this.addCenterX = addCenterX;
    }



    public float getAddCenterY() {
        return addCenterY;
    }

    public void setAddCenterY(float addCenterY) {
        this.addCenterY = addCenterY;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }



    public float getCanvasH() {
        return canvasH;
    }

    public void setCanvasH(float canvasH) {
        this.canvasH = canvasH;
    }

    public float getCanvasW() {
        return canvasW;
    }

    public void setCanvasW(float canvasW) {
        this.canvasW = canvasW;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    /**
     * 获取删除的json对象
     */
    public JSONObject getDeleteJsonObject() {
        // Builds only the fields a delete carries:
        // {"pathIds":[...],"wheel":{"top":wheelTop,"window_page":windowPage},"page":page}. Returns
        // null if a put throws.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 661, new Class[]{}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pathIds", pathIds);

            JSONObject wheelObject = new JSONObject();
            wheelObject.put("top",wheelTop);
            wheelObject.put("window_page",windowPage);

            jsonObject.put("wheel",wheelObject);

            jsonObject.put("page", page);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getFill() {
        return fill;
    }

    public void setFill(String fill) {
        this.fill = fill;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Writes every field except type under the keys the JSON constructor reads. As a round trip,
     * setLeft(12.5f) writes "left":12.5, and new ShapeElement(type, json) reads it back with
     * optInt as 12.0.
     */
    public JSONObject getJsonObject() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 660, new Class[]{}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // put throws JSONException for NaN or infinite numbers, and the catch below then
            // returns null. strokeWidth never becomes NaN in the JSON constructor, but scaleX and
            // scaleY can.
            jsonObject.put("mode",mode);
            jsonObject.put("pathId", pathId);
            jsonObject.put("addCanvasW", addCanvasW);
            jsonObject.put("addCanvasH", addCanvasH);
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            jsonObject.put("addCenterX", addCenterX);
            jsonObject.put("addCenterY", addCenterY);
            jsonObject.put("canvasW", canvasW);
            jsonObject.put("canvasH", canvasH);
            jsonObject.put("left", left);
            jsonObject.put("top", top);
            // The center coordinates go back under a nested "centerPoint" object, mirroring how
            // the constructor reads them.
            JSONObject centerJsonObject = new JSONObject();
            centerJsonObject.put("centerX", centerX);
            centerJsonObject.put("centerY", centerY);
            jsonObject.put("centerPoint", centerJsonObject);
            jsonObject.put("angle", angle);
            jsonObject.put("scaleX", scaleX);
            jsonObject.put("scaleY", scaleY);
            jsonObject.put("fill", fill);
            jsonObject.put("stroke", stroke);
            jsonObject.put("strokeWidth", strokeWidth);
            jsonObject.put("strokeLineCap", strokeLineCap);
            jsonObject.put("strokeLineJoin", strokeLineJoin);
            jsonObject.put("path", path);
            jsonObject.put("radius", radius);
            jsonObject.put("fontSize", textSize);
            jsonObject.put("text", textContent);

            jsonObject.put("src",src);

            // All three JSON builders write the wheel the same way, with windowPage as a double,
            // e.g. {"top":30,"window_page":0.0}.
            JSONObject wheelObject = new JSONObject();
            wheelObject.put("top",wheelTop);
            wheelObject.put("window_page",windowPage);

            jsonObject.put("wheel",wheelObject);

            
            jsonObject.put("page", page);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public JSONArray getPath() {
        return path;
    }

    public void setPath(JSONArray path) {
        this.path = path;
    }

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public JSONArray getPathIds() {
        return pathIds;
    }

    public void setPathIds(JSONArray pathIds) {
        this.pathIds = pathIds;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public double getScaleX() {
        return scaleX;
    }

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    public String getSrc() {
        return src;
    }


    public void setSrc(String src) {
        this.src = src;
    }

    public String getStroke() {
        return stroke;
    }

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }

    public String getStrokeLineCap() {
        return strokeLineCap;
    }

    public void setStrokeLineCap(String strokeLineCap) {
        this.strokeLineCap = strokeLineCap;
    }

    public String getStrokeLineJoin() {
        return strokeLineJoin;
    }

    public void setStrokeLineJoin(String strokeLineJoin) {
        this.strokeLineJoin = strokeLineJoin;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Wraps only the wheel state in an outer object, e.g. {"wheel":{"top":30,"window_page":2.0}}.
     * Returns null if a put throws.
     */
    public JSONObject getWheelJsonObject(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 662, new Class[]{}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject wheelObject = new JSONObject();
            wheelObject.put("top",wheelTop);
            wheelObject.put("window_page",windowPage);
            jsonObject.put("wheel",wheelObject);

            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public int getWheelTop() {
        return wheelTop;
    }

    public void setWheelTop(int wheelTop) {
        this.wheelTop = wheelTop;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public double getWindowPage() {
        return windowPage;
    }

    /**
     * Any double is accepted, but a NaN or infinite value makes all three JSON builders return
     * null.
     */
    public void setWindowPage(double windowPage) {
        this.windowPage = windowPage;
    }
}
