/*
 * Turns a learning-ranking JSON payload into a shareable PNG. The constructor parses the payload,
 * fills the list, rank, name, level icon, study time, like count and avatar inside a supplied root
 * view, then posts message 3 one second later. Handling message 3 lays the view out at a fixed
 * size, renders it to a bitmap and writes it under the app directory in external storage. The
 * write reports back as message 1, which passes the file path to onSuccess, or message 2, which
 * calls onError. Message 4 rebuilds the list adapter from rankList.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.LearnRankingBean;
import com.evdanix.library.duia_utils.FrescoUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class RankShareImage {
    View rootView;
    Context context;
    ShareImageCallback callback;
    List<LearnRankingBean> rankList;
    ListView listView;
    /**
     * The success path is the storage directory plus this name, so writer and callback must use
     * the same value.
     */
    String shareFileName = "learnran_share.png";
    boolean saved=false;
    /**
     * Created without an explicit Looper, so it binds to the constructing thread's Looper and its
     * messages run on that thread.
     */
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    callback.onSuccess(getExternalStoragePath()+shareFileName);
                    break;
                // Java matches cases by value, not by position, so only values other than 1, 3 and
                // 4 reach onError, including the 2 sent on failure.
                default:
                    callback.onError();
                    break;
                case 3:
                    //保存view到图片
                    int startW = CommonUtils2.dip2px(414);
                    int startH = CommonUtils2.dip2px(717);
                    layoutView(rootView,startW,startH);
                    // This handler is passed along, so the save result comes back here as message
                    // 1 or 2.
                    viewSaveToImage(rootView,shareFileName,this);
                    break;
                case 4:
                    listView.setAdapter(new RankingAdapter(context,rankList));
                    break;
            }
        }
    };

    public RankShareImage(Context context,View rootView,String rankData,ShareImageCallback callback){
        saved = false;
        this.rootView = rootView;
        this.context = context;
        this.callback = callback;
        //解析
        if (!CommonUtils2.checkString(rankData)){
            callback.onError();
            return;
        }
        // The regex matches one literal backslash, and substring then drops the outer quotes. For
        // example, "{\"a\":1}" with surrounding quotes becomes {"a":1}.
        String str = rankData.replaceAll("\\\\","");
        str = str.substring(1,str.length()-1);
        JSONObject jsonObject = JSON.parseObject(str);
        JSONObject currData = jsonObject.getJSONObject("currData");
        String s =  jsonObject.getString("Top50Data");
        // An absent, blank or "[]" Top50Data counts as an empty ranking and ends with onError.
        if (!CommonUtils2.checkString(s)||s.trim().equals("[]")){
            callback.onError();
            return;
        }
        rankList = JSON.parseArray(s,LearnRankingBean.class);
        if (!CommonUtils2.checkList(rankList)){
            return;
        }
        listView = (ListView) rootView.findViewById(R.id.ai_v_rv_list);
        listView.setAdapter(new RankingAdapter(context,rankList));

        TextView text1 = (TextView) rootView.findViewById(R.id.ai_v_tv_rank);
        // Shows the rank number when currData has "num"; a missing object or field falls back to
        // the unranked text.
        if (currData!=null&&currData.getInteger("num")!=null){
            text1.setText("排名:"+currData.getInteger("num"));
        }else {
            text1.setText("未上榜");
        }

        TextView text2 = (TextView) rootView.findViewById(R.id.ai_v_tv_name);
        text2.setText(UserInfoHelper.getUserName());

        SimpleDraweeView sdvLevel = (SimpleDraweeView) rootView.findViewById(R.id.ai_sdv_level_biaoshi);
        // A payload with no "currData" uses an empty object from here, so the defaults below
        // apply.
        if (currData == null) currData = new JSONObject();
        // The icon loads only when levelIcon is non-empty, turned into a full URL by getFileUrl.
        if (!TextUtils.isEmpty(currData.getString("levelIcon"))){
            FrescoUtils.loadNetImageByWH(AppContextHolder5.context(), sdvLevel, Uri.parse(CommonUtils2.getFileUrl(currData.getString("levelIcon"))));
        }

        TextView learnTime = (TextView) rootView.findViewById(R.id.ai_rankshare_studytime);
        TextView znum = (TextView) rootView.findViewById(R.id.ai_rankshare_znum);
        ImageView zan = (ImageView) rootView.findViewById(R.id.ai_rankshare_zan);

        // A missing learnTime shows a zero duration; for example, "12" gives "学习时长 12 h".
        String s1 = currData.getString("learnTime") != null ? "学习时长 " + currData.getString("learnTime") + " h" : "学习时长 0h";
        learnTime.setText(s1);
        String s2 = currData.getString("praiseNum") != null ? currData.getString("praiseNum") : "0";
        znum.setText(s2);
        // Only praiseStatus 1 picks ai_fx_dc3x; null or any other value picks ai_fx_dc_w3x.
        int praiseStatus = currData.getInteger("praiseStatus") != null ? currData.getInteger("praiseStatus") : 0;
        zan.setImageResource(praiseStatus==1?
                R.drawable.ai_fx_dc3x : R.drawable.ai_fx_dc_w3x);

        SimpleDraweeView actionBarAvator = (SimpleDraweeView) rootView.findViewById(R.id.ai_v_sd_head);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(35f);
        // Round-as-circle clips the avatar to a circle instead of using the corner radius.
        roundingParams.setRoundAsCircle(true);
        GenericDraweeHierarchy hierarchy = actionBarAvator.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);

        // Every listener method is empty, so the avatar's load result has no effect on when the
        // capture runs.
        actionBarAvator.setController(
                Fresco.newDraweeControllerBuilder().setControllerListener(new ControllerListener() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                    }

                    @Override
                    public void onRelease(String id) {
                    }
                }).setUri(UserInfoHelper.getUserPic()).build()
        );
        // The capture runs one second after setup, and any image still loading then is absent from
        // the PNG.
        handler.sendEmptyMessageDelayed(3,1000);
    }

    /**
     * 获取SD卡目录
     */
    private static String getExternalStoragePath() {
        File sdCardDir = Environment.getExternalStorageDirectory();
        // Ends with a separator, so case 1 can append the file name directly to get the written
        // path.
        return sdCardDir.getAbsolutePath() + File.separator + "Android/data/" + AppContextHolder5.context().getPackageName() + "/" + File.separator;
    }

    private static void layoutView(View v, int width, int height) {
        // 整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);

        // EXACTLY specs force the measured size to match width and height; the second layout then
        // applies that size.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        /** 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。 * 按示例调用layout函数后，View的大小将会变成你想要设置成的大小。 */
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    // 生成Bitmap
    private static Bitmap loadBitmapFromView(View v) {
        // Uses the size from the last layout; a zero width or height makes createBitmap throw.
        int w = v.getWidth();
        int h = v.getHeight();
        // ARGB_8888 takes 4 bytes per pixel; at 1242 by 2151 pixels that is about 10.7 MB.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    // 保存到sdcard
    /**
     * @param view for some component on screen
     * @param fileName save at
     */
    public static void viewSaveToImage(View view, String fileName, Handler handler) {
        Bitmap cachebmp = loadBitmapFromView(view);
        String path = getExternalStoragePath();
        File dir = new File(path );   // 要保存的地址
        // Creates any missing parent directories; if that fails, opening the stream throws
        // FileNotFoundException and message 2 is sent.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 does not change the output.
            cachebmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
        view.destroyDrawingCache();
        // The reported outcome depends only on whether the file exists after the write attempt.
        if (file.exists()){
            handler.sendEmptyMessage(1);
        }else {
            handler.sendEmptyMessage(2);
        }
    }

}
