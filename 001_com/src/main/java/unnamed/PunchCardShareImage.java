/*
 * Renders a punch-card share picture and reports where it was saved. The constructor inflates a
 * layout, fills in the motto, user name, styled day count and today's date, sizes the view to the
 * screen width and a 9:16 height capped by the screen height, then downloads the user's avatar.
 * Whether the download succeeds or fails, viewSaveToImage draws the view into a bitmap and writes
 * punchcard.jpg into the app's external data folder, and a Handler turns message 1 into onSuccess
 * with that path and any other message into onError. getRatioSize and swichShareText are separate
 * helpers not called within this class.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.view.CircleImageView;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import com.evdanix.onlineconfig.api.SystemTimeHelper;

public class PunchCardShareImage {
    public PunchCardShareImage(Context context, int punchcardDays, String motto, ShareImageCallback shareListener) {
        // The time is read once so the month, day and year below all come from the same instant.
        long curentTime = SystemTimeHelper.currentTimeMillis();
        // Inflated with no parent, the view is never attached to a window and gets no size from
        // one, so layoutView must measure and lay it out before it can be drawn.
        final View view = LayoutInflater.from(context).inflate(R.layout.ai_punch_card_share_layout1, null);
        Typeface typeFace = Typeface.createFromAsset(AppContextHolder5.context().getAssets(), "PunchCardText.TTF");
        TextView tv1 = (TextView) view.findViewById(R.id.tv_punch_card_num);
        TextView tv2 = (TextView) view.findViewById(R.id.tv_punch_card_time);
        TextView tv3 = (TextView) view.findViewById(R.id.tv_punch_card_content);
        // A null or empty motto falls back to the fixed quote below.
        if (!TextUtils.isEmpty(motto)) {
            tv3.setText(motto);
        } else {
            tv3.setText("没有任何力量比知识更强大，用知识武装起来的人是不可战胜的。");
        }
        tv3.setTypeface(typeFace);
        final CircleImageView simpleView = (CircleImageView) view.findViewById(R.id.punch_card_head);
        TextView tv4 = (TextView) view.findViewById(R.id.tv_punch_card_nick);
        tv4.setText(UserInfoHelper.getUserName());
        String imageurl = UserInfoHelper.getUserPic();
        // Any "//r" in the avatar path is collapsed to "/r" before PicUrlHelper2 builds the
        // address that is downloaded later.
        imageurl = imageurl.replace("//r", "/r");
        final String imageTruePath = PicUrlHelper2.getPicUrl(imageurl);

        int day = punchcardDays;
        // The spans below find their ranges by searching the formatted text for 在, 打, 第 and 天. The
        // string resource must therefore contain each of them, with 在 before 打 and 第 before 天;
        // otherwise indexOf returns -1 and the span range is invalid.
        String dda = String.format(AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_str), day);
        Spannable WordtoSpan = new SpannableString(dda);
        // Each range starts one past the first marker and ends before the second, so neither
        // marker is styled; with 在 at index 2 and 打 at index 8, the bold, yellow, 1.1x text covers
        // indices 3 through 7.
        WordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), dda.indexOf("在") + 1, dda.indexOf("打"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //打卡文字加黄色
        WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff0e")), dda.indexOf("在") + 1, dda.indexOf("打"), 33);//文字颜色
        // The text between 第 and 天 is drawn at twice the base size.
        WordtoSpan.setSpan(new RelativeSizeSpan(2f), dda.indexOf("第") + 1, dda.indexOf("天"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new RelativeSizeSpan(1.1f), dda.indexOf("在") + 1, dda.indexOf("打"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv1.setText(WordtoSpan);
        //年、月、日
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(curentTime);
        // Month and day are formatted with two digits and then parsed back to int to drop the
        // leading zero, so 03 and 05 become "3月5日".
        String theMonth = new SimpleDateFormat("MM").format(calendar.getTime());//月
        String theDate = new SimpleDateFormat("dd").format(calendar.getTime());
        tv2.setText(Integer.parseInt(theMonth) + "月" + Integer.parseInt(theDate) + "日");//日

        String theYear = new SimpleDateFormat("yyyy").format(calendar.getTime());
        TextView tv5 = (TextView) view.findViewById(R.id.tv_year);
        tv5.setText(theYear);

        final int width = CommonUtils2.getScreenWidth();
        final int height = CommonUtils2.getScreenHeight();
        // Integer division happens first, so the height is a multiple of 16: width 1080 gives
        // 120*16 = 1920, and width 1085 also gives 1920. The view takes that 9:16 height when the
        // screen is taller than it, and the full screen height otherwise.
        int real16 = width / 9 * 16;
        if (real16 < height) {
            layoutView(view, width, real16);
        } else {
            layoutView(view, width, height);
        }
        // Created without a Looper argument, the Handler binds to the calling thread's Looper, so
        // the constructor must run on a thread that has one; the callbacks are delivered on that
        // thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    shareListener.onSuccess(getExternalStoragePath() + "punchcard.jpg");

                } else {
                    shareListener.onError();
                }
            }
        };
        // Both outcomes of the avatar download lead to the same save. On failure the image view
        // keeps whatever it showed before, so a card is still rendered.
        FrescoImageUtils.downImage(Uri.parse(imageTruePath), new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                simpleView.setImageBitmap(bitmap);
                viewSaveToImage(view, handler);//保存分享图片going
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                viewSaveToImage(view, handler);//保存分享图片going
            }
        });
    }

    /**
     * The result is the external storage root + "/Android/data/<package name>/" followed by one
     * more separator, so it ends in two separators; the path built by concatenation and the one
     * built by new File(destDir, name) still name the same file.
     */
    private String getExternalStoragePath() {
        String path;
        path =
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                        "Android/data/" + AppContextHolder5.context().getPackageName() + "/" + File.separator;
        return path;
    }


    /**
     * 获取裁剪比例
     *
     * @param bitWidth  原始宽度
     * @param bitHeight 原始高度
     * @return
     */
    public static float getRatioSize(int bitWidth, int bitHeight) {
        // Examples: 2560x1440 gives 1280/2560 = 0.5; 1000x2000 gives 1280/2000 = 0.64; 1000x800
        // stays 1.0. A square image is never scaled because both comparisons are strict, so
        // 2000x2000 returns 1.0.
        int imageHeight = bitHeight;
        int imageWidth = bitWidth;
        // 缩放比例
        float ratio = 1.0f;
        // Only sides above 1280 are scaled. The division is done in float, so it gives a
        // fraction below 1 for any side above 1280.
        if (imageWidth > imageHeight && imageWidth > 1280) {
            // 海报是横向的
            ratio = 1280f / imageWidth;
        } else if (imageWidth < imageHeight && imageHeight > 1280) {
            // 海报是纵向的
            ratio = 1280f / imageHeight;
        }

        if (ratio <= 0) {
            return 1.0f;
        }
        return ratio;
    }

    /**
     * Sizes the detached view in three steps: a first layout, then an exact measure so every child
     * gets its size, then a final layout at the measured size to place the children. EXACTLY makes
     * the measured size equal width by height. Without this the view keeps zero width and height,
     * and Bitmap.createBitmap in loadBitmapFromView rejects zero dimensions.
     */
    private void layoutView(View v, int width, int height) {

        // 整个View的大小 参数是左上角 和右下角的坐标

        v.layout(0, 0, width, height);

        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);

        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        /** 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。
         按照我的理解，measure类似于开太平洋轮船时给它一个方向，
         多少速度；而layout就相当于它在这个大海（父容器）中，具体的位置（論上下左右的几公里）*/
        v.measure(measuredWidth, measuredHeight);

        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    /**
     * @param view
     * @return Bitmap 根据一个View 获得一个Bitmap 对象
     */
    private Bitmap loadBitmapFromView(View view) {
        // Uses the size left by layoutView; at 1080x1920 an ARGB_8888 bitmap takes 1080*1920*4 =
        // 8,294,400 bytes.
        int w = view.getWidth();
        int h = view.getHeight();

        //生成相同大小的图片
        Bitmap temBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas cv = new Canvas(temBitmap);

        view.layout(0, 0, w, h);

        view.draw(cv);

        return temBitmap;
    }

    /**
     * Positions 1 to 21 pick the matching share string; any other value, including 0, negative
     * numbers and 22 or more, falls back to the first string.
     */
    public String swichShareText(int position) {
        switch (position) {
            case 1:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str1);
            case 2:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str2);
            case 3:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str3);
            case 4:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str4);
            case 5:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str5);
            case 6:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str6);
            case 7:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str7);
            case 8:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str8);
            case 9:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str9);
            case 10:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str10);
            case 11:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str11);
            case 12:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str12);
            case 13:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str13);
            case 14:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str14);
            case 15:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str15);
            case 16:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str16);
            case 17:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str17);
            case 18:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str18);
            case 19:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str19);
            case 20:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str20);
            case 21:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str21);
            default:
                return AppContextHolder5.context().getResources().getString(R.string.ai_punch_card_share_str1);
        }
    }

    /**
     * Draws the view to a bitmap and writes it as a quality-100 JPEG to punchcard.jpg, replacing
     * any earlier file. The outcome goes to the handler as message 2 for failure or 1 for success.
     */
    public void viewSaveToImage(View view, Handler handler) {
        Bitmap bitmap = null;
        bitmap = loadBitmapFromView(view);
        String saveDir = getExternalStoragePath();
        // 不存在就自动创建
        File destDir = new File(saveDir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        File file = new File(destDir, "punchcard.jpg");
        boolean result = false;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();


        }
        if (!result) {
            handler.sendEmptyMessage(2);

        }
        view.destroyDrawingCache();
        // Success is judged by whether the file exists after the write.
        if (file.exists()) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);

        }

    }
}
