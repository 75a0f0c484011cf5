/*
 * Turns a ranking response string into a PNG file for sharing. Each constructor cleans the
 * response and parses it into LearnRankingBean items. It then inflates a share layout whose header
 * image, and in one variant a label, depend on the business and group ids, and sizes the detached
 * view to the screen. Finally it starts a worker thread that draws the view into a bitmap and
 * writes ranging_share.png under the app's external data folder. The worker reports back through a
 * Handler created in the constructor, which turns message 1 into onSuccess with the file path and
 * anything else into onError.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.LearnRankingBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class RankingShareImage {

    /**
     * Must run on a thread with a Looper, because the no-argument Handler below binds to the
     * constructing thread's Looper; the callbacks then run on that thread.
     */
    public RankingShareImage(int businessId, Context context, String result, final ShareImageCallback callback) {
        if (!CommonUtils2.checkString(result)) {
            callback.onError();
            return;
        }
        // Removes every backslash and forward slash, then drops the first and last characters, so
        // a quoted payload such as "{\"list\":[]}" becomes "{"list":[]}" and then {"list":[]}.
        result = result.replaceAll("\\\\", "").replaceAll("\\/", "");
        String data = result.substring(1, result.length() - 1);
        JSONObject object = JSON.parseObject(data);
        String list = object.getString("list");

        // A missing list or a literal empty array ends with onError.
        if (!CommonUtils2.checkString(list) || list.trim().equals("[]")) {
            callback.onError();
            return;
        }
        List<LearnRankingBean> rankingList = JSON.parseArray(list, LearnRankingBean.class);
        // A list rejected here returns without calling either callback method.
        if (!CommonUtils2.checkList(rankingList)) {
            return;
        }
        //初始化view
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.ai_view_share_query_cpa_result, null);
        ImageView ivTop = (ImageView) view.findViewById(R.id.iv_top);
        // Ids other than 133 and 772 keep whatever header image the layout declares.
        if (businessId == 133) {
            ivTop.setImageResource(R.drawable.ai_share_query_result_top3);
        } else if (businessId == 772) {
            ivTop.setImageResource(R.drawable.ai_share_query_result_top6);
        }

        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(new RankingAdapter(context, rankingList));

        //确定view的大小
        RankingShareImage.layoutView(view, CommonUtils2.getScreenWidth(), CommonUtils2.getScreenHeight());

        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    callback.onSuccess(getExternalStoragePath() + "ranging_share.png");
                } else {
                    callback.onError();
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Drawing and file writing happen on this worker thread; only the result message
                // returns to the constructing thread.
                RankingShareImage.viewSaveToImage(view, "ranging_share.png", handler);
            }
        }).start();
    }

    /**
     * Follows the same flow as the first constructor, except that business id 31 picks the header
     * image and the tv_item_name label from groupId 1 or 2. Other group ids leave both as laid
     * out.
     */
    public RankingShareImage(int businessId, int groupId, Context context, String result, final ShareImageCallback callback) {
        if (!CommonUtils2.checkString(result)) {
            callback.onError();
            return;
        }
        result = result.replaceAll("\\\\", "").replaceAll("\\/", "");
        String data = result.substring(1, result.length() - 1);
        JSONObject object = JSON.parseObject(data);
        String list = object.getString("list");

        if (!CommonUtils2.checkString(list) || list.trim().equals("[]")) {
            callback.onError();
            return;
        }
        List<LearnRankingBean> rankingList = JSON.parseArray(list, LearnRankingBean.class);
        if (!CommonUtils2.checkList(rankingList)) {
            return;
        }
        //初始化view
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.ai_view_share_query_cpa_result, null);
        ImageView ivTop = (ImageView) view.findViewById(R.id.iv_top);
        TextView tv_item_name = (TextView)view.findViewById(R.id.tv_item_name);
        if (businessId == 133) {
            ivTop.setImageResource(R.drawable.ai_share_query_result_top3);
        } else if (businessId == 31) {
            if (groupId == 1) {
                ivTop.setImageResource(R.drawable.ai_share_query_result_top4);
                tv_item_name.setText("总成绩");
            }else if(groupId == 2){
                ivTop.setImageResource(R.drawable.ai_share_query_result_top5);
                tv_item_name.setText("CPA综合");
            }
        }

        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(new RankingAdapter(context, rankingList));

        //确定view的大小
        RankingShareImage.layoutView(view, CommonUtils2.getScreenWidth(), CommonUtils2.getScreenHeight());

        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    callback.onSuccess(getExternalStoragePath() + "ranging_share.png");
                } else {
                    callback.onError();
                }
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                RankingShareImage.viewSaveToImage(view, "ranging_share.png", handler);
            }
        }).start();
    }

    /**
     * Builds <external storage root>/Android/data/<package name>/ plus File.separator, so on
     * Android the result ends in two slashes and a file name can be appended directly.
     */
    private static String getExternalStoragePath() {
        StringBuilder sb = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(File.separator);
        sb.append("Android/data/");
        sb.append(AppContextHolder5.context().getPackageName());
        sb.append("/");
        sb.append(File.separator);
        return sb.toString();
    }

    /**
     * The view is never attached to a window, so it has no size until it is measured and laid out
     * here. Both dimensions use EXACTLY specs, so the view takes the full given size, and the
     * final layout applies the measured result.
     */
    private static void layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Relies on layoutView having run, since a zero width or height makes Bitmap.createBitmap
     * throw. ARGB_8888 uses four bytes per pixel, so a 1080 by 2340 view gives a bitmap of
     * 10,108,800 bytes.
     */
    private static Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    public static void viewSaveToImage(View view, String fileName, Handler handler) {
        Bitmap cachebmp = loadBitmapFromView(view);
        String path = RankingShareImage.getExternalStoragePath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(path, fileName);
        boolean flag = false;
        FileOutputStream fos = null;
        try {
            // An existing file of that name is overwritten; flag becomes true only after compress,
            // flush and close all return without an exception.
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            cachebmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            flag = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        }
        view.destroyDrawingCache();
        // A failed write sends 2 once, even if an older file of the same name still exists.
        if (flag && file.exists()) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }
}
