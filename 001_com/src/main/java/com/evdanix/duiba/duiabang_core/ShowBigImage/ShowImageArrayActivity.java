/*
 * Full-screen pager for a list of image URLs, starting at a chosen index, with a row of dots
 * marking the current page. open puts the list and index in the intent, and onCreate reads them
 * and builds the dots and the pager. Each page starts a Fresco load whose listeners call
 * loadSuccsess. A loaded image gets its size and a long-press menu that saves the cached file to
 * the gallery once storage permission is granted. Tapping the image, pressing back or tapping the
 * outer layout closes the page.
 */
package com.evdanix.duiba.duiabang_core.ShowBigImage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.duiabang_core.R;
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity;
import com.evdanix.duiba.duiabang_core.view.ActionSheetDialog;
import com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview.MultiTouchViewPager;
import com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview.PhotoDraweeView;
import com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview.PhotoDraweeViewCallbacks;
import com.evdanix.library.duia_utils.FrescoUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.FileCacheUtil;

/**
 * describe :点击大图界面
 */
public class ShowImageArrayActivity extends BaseActivity implements PhotoDraweeViewCallbacks.OneClickListener {
    private int clickIndex;// Index of the clicked image
    /**
     * Package-private because the adapter and image listeners read it; one entry per page and per
     * dot.
     */
    ArrayList<String> imageUrls;// List of image urls
    private MultiTouchViewPager viewPager;
    private LayoutInflater inflater;

    private View layoutMain;
    private View backgroundView;
    /**
     * Same length as imageUrls; index i is the dot for page i.
     */
    private ImageView[] dotViews;
    LinearLayout dotsLayout;

    /**
     * Open this page
     *
     * @param context Context
     * @param urlList imgUrl
     * @param clickIndex index of the clicked image
     */
    public static void open(Context context, ArrayList<String> urlList, int clickIndex) {
        Intent intent = new Intent(context, ShowImageArrayActivity.class);
        // The check passes for any non-null context, so the new-task flag is always set, which
        // lets callers outside an activity start this page.
        if (context instanceof Context) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // These keys must match the ones read in initdata.
        intent.putExtra("imgList", urlList);
        intent.putExtra("clickIndex", clickIndex);

        context.startActivity(intent);
    }

    @Override
    public void business() {

    }

    @Override
    public void click(View view) {

    }

    @Override
    public int setLayoutRes() {
        return R.layout.duiabang_activity_show_iocarray;
    }

    @Override
    public void handleView() {

    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);

        // findViewById only finds these once the content view exists, so this must follow
        // super.onCreate.
        viewPager = (MultiTouchViewPager) findViewById(R.id.ioc_viewpager);
        layoutMain = findViewById(R.id.layout_main);
        backgroundView = findViewById(R.id.backgroundimageview);
        layoutMain.setOnClickListener(layoutClickListener);

        // initdata must come first, since initview sizes the dots and the adapter from imageUrls.
        initdata();
        initview();
        // 渐变展示背景
        AlphaAnimation aa = new AlphaAnimation(0.f, 1.f);
        aa.setDuration(200);
        aa.setFillAfter(false);
        backgroundView.startAnimation(aa);
    }

    /**
     * Tapping the outer layout finishes at once, without the fade that onOneClick runs.
     */
    private android.view.View.OnClickListener layoutClickListener = new android.view.View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.layout_main) {
                finish();
            }
        }
    };

    /**
     * Initialize data
     */
    private void initdata() {
        Intent receiveIntent = getIntent();
        imageUrls = receiveIntent.getStringArrayListExtra("imgList");
        clickIndex = receiveIntent.getIntExtra("clickIndex", 0);
        inflater = LayoutInflater.from(this);
    }

    /**
     * Initialize views
     */
    private void initview() {
        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        // With zero or one URL the dot row is hidden, but the loop below still builds its dots.
        if (imageUrls.size() <= 1){//仅一张图片不显示页签
            dotsLayout.setVisibility(View.GONE);
        }

        dotViews = new ImageView[imageUrls.size()];
        //循环取得小点图片
        for (int i = 0; i < dotViews.length; i++) {
            ImageView imageView = new ImageView(this);
            // Each dot is 10 dp square with a 4 dp left gap; the dots differ only by the selected
            // flag that setImageBackground sets.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(this, 10),
                    ScreenUtil.dip2px(this, 10));
            imageParams.setMargins(ScreenUtil.dip2px(this, 4), 0, 0, 0);
            imageView.setLayoutParams(imageParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.duiabang_radio_bt_light1);
            dotsLayout.addView(imageView);
            dotViews[i] = imageView;
        }
        // Set the point position
        setImageBackground(clickIndex);
        // The starting dot was marked just above. If clickIndex is past the list no dot is marked,
        // while ViewPager clamps the current item to a valid page. From then on onPageSelected
        // keeps dot and page in step.
        PhotoPagerAdapter adapter = new PhotoPagerAdapter();
        viewPager.setAdapter(adapter);
        // Automatically scroll to the clicked position
        viewPager.setCurrentItem(clickIndex);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Press the screen switch to move the corresponding point
                setImageBackground(position);
            }
        });
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    public void onOneClick() {
        // Fades the background from opaque to clear over 300 ms and keeps it clear. A worker
        // thread finishes the activity after 150 ms, halfway through the fade, and turns off the
        // exit transition.
        AlphaAnimation aa = new AlphaAnimation(1.f, 0.f);
        aa.setDuration(300);
        aa.setFillAfter(true);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(150);
                    ShowImageArrayActivity.this.finish();
                    overridePendingTransition(0, 0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        // Started right after the timer thread, so the fade and the countdown run together.
        backgroundView.startAnimation(aa);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same fade-and-finish path instead of finishing at once.
        onOneClick();
    }

    class PhotoPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        // outer activity, used by the image load listeners
        final ShowImageArrayActivity activity = ShowImageArrayActivity.this;

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so a view matches only its
            // own key.
            return arg0.equals(arg1);
        }

        /**
         * No adapter state is saved or restored.
         */
        public Parcelable saveState() {
            return null;
        }

        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.duiabang_shwoioc_item, container, false);
            PhotoDraweeView photoDraweeView = (PhotoDraweeView) view.findViewById(R.id.ioc);
            String httpsUrl = imageUrls.get(position);
            final String bigUrl = HttpUrlUtils.Companion.checkTuUrlIsCompleteAlsoCompletion(httpsUrl);

            ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();
            progressBarDrawable.setColor(getResources().getColor(R.color.bang_color1));
            // Example: a bigUrl ending in pic_sl.jpg gives imgSmall ending in pic.jpg, with every
            // _sl. and _sl2. stripped. url_s then puts _sl back before the last dot, giving
            // pic_sl.jpg. If imgSmall has no dot at all, url_s is the unchanged bigUrl.
            String imgSmall = bigUrl.replace("_sl.","." ).replace("_sl2.", ".");
            StringBuffer url_s = new StringBuffer(imgSmall);//小图片url
            if(imgSmall.contains(".")){
                url_s.insert(imgSmall.lastIndexOf("."), "_sl");
            }else{//无后缀时直接使用原图url
                url_s = new StringBuffer(bigUrl);
            }
            // Both URIs and the listener go to FrescoUtils.loadNetImageByWH. The
            // RetryImageListener reloads from the full URL if this load fails, and otherwise calls
            // loadSuccsess.
            FrescoUtils.loadNetImageByWH(ShowImageArrayActivity.this, photoDraweeView, FrescoUtils.getUriByNetUrl(imgSmall), FrescoUtils.getUriByNetUrl(url_s.toString()), -1, -1, null
                    , null, false, 0, 0, 0, ScalingUtils.ScaleType.FIT_CENTER
                    , progressBarDrawable, new RetryImageListener(this, photoDraweeView, position));
            // PagerAdapter expects instantiateItem to add its page to the container; destroyItem
            // removes that same view.
            container.addView(view);
            // Single taps on the image go to onOneClick.
            photoDraweeView.setOnPhotoDraweeViewOneClickListener(ShowImageArrayActivity.this);
            return view;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    final void loadSuccsess(ImageInfo imageInfo, PhotoDraweeView photoDraweeView, final String img) {
        Log.e("loadNetImageByWH", "onFinalImageSet");
        // A null imageInfo leaves the view without its size update and without the long-press save
        // menu.
        if (imageInfo == null) {
            return;
        }
        // Passes the decoded pixel size to the view.
        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
        photoDraweeView.setOnLongClickListener(new View.OnLongClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public boolean onLongClick(View v) {
                // The save looks up the disk cache entry for img, the full URL. The file is named
                // by the time of the press in yyyyMMddhhmmss form, where hh is a 12-hour field.
                final Uri uri = FrescoUtils.getUriByNetUrl(img);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
                final String fileName = simpleDateFormat.format(new Date());
                initDialog(ShowImageArrayActivity.this, uri, fileName);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }
    /**
     * Highlight the dot of the selected page
     *
     * @param selectItems index of the selected page
     */
    private void setImageBackground(int selectItems) {
        // Loops up to imageUrls.size(), which equals dotViews.length because both come from the
        // same list; exactly one dot is selected when selectItems is a valid index.
        for (int i = 0; i < imageUrls.size(); i++) {
            if (i == selectItems) {
                dotViews[i ].setSelected(true);
            } else {
                dotViews[i ].setSelected(false);
            }
        }
    }





    //弹出框
    public void initDialog(final Context context, final Uri imageUri, final String fileName) {
        new ActionSheetDialog(context).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("保存", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.ItemClickCallback() {
                    @Override
                    public void onClick(int which) {
                        // Both storage permissions are requested together; the consumer receives
                        // true only when all of them are granted.
                        new RxPermissions(ShowImageArrayActivity.this).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            // The file comes from Fresco's disk cache; if the
                                            // image is not there, the save quietly does nothing.
                                            File cacheImage = FrescoUtils.getDiskCacheFile(imageUri);
                                            if (cacheImage == null) {
                                                return;
                                            }
                                            // The target is the app's save folder plus the
                                            // timestamp name with a .jpg suffix.
                                            String photoPath = FileCacheUtil.getImgSavePath(ShowImageArrayActivity.this) + File.separator + fileName + ".jpg";
                                            boolean result = FileCacheUtil.copyFile(cacheImage.getAbsolutePath(), photoPath, true);
                                            if (result) {
                                                // 通知相册更新
                                                Uri uri = Uri.fromFile(new File(photoPath));
                                                // The media scanner broadcast makes the new file
                                                // show up in the gallery.
                                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                                Toast.makeText(context, context.getString(R.string.kjb_lib_already_save_to) + photoPath, Toast.LENGTH_LONG).show();
                                            } else {
                                                Toast.makeText(context, context.getString(R.string.kjb_lib_save_fail), Toast.LENGTH_LONG).show();
                                            }
                                        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(ShowImageArrayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//不再提醒
                                            // No rationale flag after a denial means the user
                                            // chose not to be asked again.
                                            Toast.makeText(context, "您已永久拒绝读写外部存储权限", Toast.LENGTH_LONG).show();
                                        } else {
                                            // Any other denial is a plain refusal, and the next
                                            // Save asks again.
                                            Toast.makeText(context, "未能获取到相关读写权限", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                    }
                }).show();
    }

}
