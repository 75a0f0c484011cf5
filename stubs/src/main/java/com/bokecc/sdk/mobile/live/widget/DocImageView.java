// Stand-in for the CC (bokecc) live SDK's document image view (com.bokecc.sdk.mobile.live.widget.DocImageView;
// the SDK's binary is not served here): shows a document page from the local files of an offline replay
// (the page image's file name under the given folder) and keeps the drawings added to it, in order, until
// they are cleared or the view is released.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class DocImageView extends ImageView {

    private final List<JSONObject> drawPaths = new ArrayList<JSONObject>();

    public DocImageView(Context context) {
        super(context);
    }

    public void setBackgroundBitmap(PageInfo page, boolean isCover, String rootDir) {
        if (page == null || page.getPageUrl() == null || rootDir == null) {
            return;
        }
        String url = page.getPageUrl();
        File file = new File(rootDir, url.substring(url.lastIndexOf('/') + 1));
        setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }

    public void addDrawPath(JSONObject drawPath) {
        drawPaths.add(drawPath);
    }

    public void showDrawPath(boolean clear) {
        if (clear) {
            drawPaths.clear();
        }
        invalidate();
    }

    public void clearDrawInfo() {
        drawPaths.clear();
        invalidate();
    }

    public void release() {
        drawPaths.clear();
        setImageDrawable(null);
    }
}
