package com.evdanix.qbankbase.view.titleview.tiku_data_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.view.titleview.tiankong.TianKongTextView;

import duia.living.sdk.core.utils.questionbankview.tiku_data_view.BaseImageGetter;
import duia.living.sdk.core.utils.questionbankview.tiku_data_view.HtmlTagHandler;
import duia.living.sdk.core.utils.questionbankview.tiku_data_view.ImageGetterFromAssets;
import duia.living.sdk.core.utils.questionbankview.tiku_data_view.ImageGetterFromHTTP;
import duia.living.sdk.core.utils.questionbankview.tiku_data_view.ImageGetterFromSDCard;

import java.util.List;

public class TiikuDataView extends TianKongTextView {

    private ImageSource source = ImageSource.HTTP;
    public int maxImageWidth = -1;
    boolean imageview_size = true;
    private int imageview_count = 1;

    public static enum ImageSource {
        SDCARD, ASSERT, HTTP
    }

    public Spanned getTitleBodyHttpSpan(String ifSpan) {
        //收到的字符串要做处理，首先将‘<image’替换成‘<img’，‘url=’替换成‘src=’
        if (ifSpan.contains("<image") || ifSpan.contains("url=")) {
            ifSpan = ifSpan.replace("<image", "<img");
            ifSpan = ifSpan.replace("url=", "src=");
        }
        // 设定图片的的总数
        setimageview_count(ifSpan.split("<img").length);
        StringBuilder stringBuilder = new StringBuilder(ifSpan);

        // 1.检测“> <”之后的p标签，替换为a
        if (ifSpan.indexOf("> <") != -1) {
            int index = ifSpan.indexOf("> <") + 3;
            String org = "" + ifSpan.charAt(index);
            if (("" + org).equals("p")) {
                stringBuilder.setCharAt(index, 'a');
                stringBuilder.setCharAt(ifSpan.lastIndexOf("p"), 'a');
            }
        }

        /*** 2.转化页面中不符合要求的出题频道html变量*/
        ifSpan = stringBuilder.toString();

        String dantisearch = getContext().getString(R.string.string_tiiku_category_single);
        String duoxuantisearch = getContext().getString(R.string.string_tiiku_category_multiple);
        String panduantisearch = getContext().getString(R.string.string_tiiku_category_judge);
        String zonghetisearch = getContext().getString(R.string.string_tiiku_category_comprehensive);

        String dantitisearch_title = getResources().getString(R.string.string_tiiku_category_single_title);
        String duoxuantisearch_title = getResources().getString(R.string.string_tiiku_category_multiple_title);
        String panduantisearch_title = getResources().getString(R.string.string_tiiku_category_judge_title);
        String zhonghetisearch_title = getResources().getString(R.string.string_tiiku_category_comprehensive_title);

        if (ifSpan.startsWith(dantitisearch_title)) {
            ifSpan = ifSpan.replaceFirst(dantitisearch_title, dantisearch);
        }
        if (ifSpan.startsWith(duoxuantisearch_title)) {
            ifSpan = ifSpan.replaceFirst(duoxuantisearch_title, duoxuantisearch);
        }
        if (ifSpan.startsWith(panduantisearch_title)) {
            ifSpan = ifSpan.replaceFirst(panduantisearch_title, panduantisearch);
        }
        if (ifSpan.startsWith(zhonghetisearch_title)) {
            ifSpan = ifSpan.replaceFirst(zhonghetisearch_title, zonghetisearch);
        }
        System.out.print(ifSpan);

        /*** 3.统一处理标题中的中文双引号及分割导致图片加载异常**/
        ifSpan = ifSpan.replaceAll("png\u201d", "png\"").replaceAll("src=\u201c", "src=\"").replaceAll("src=i", "src=\"i")
                .replace("\uff0epng", ".png").replace(".png/", ".png\"/");
        System.out.print(ifSpan);

        BaseImageGetter imageGetter = null;
        switch (source) {
            case SDCARD:
                imageGetter = new ImageGetterFromSDCard(getContext());
                break;
            case ASSERT:
                // 图片路径改为images目录下，再从asset加载
                ifSpan = ifSpan.replace("src=\"image", "src=\"images/image");
                imageGetter = new ImageGetterFromAssets(getContext());
                break;
            case HTTP:
                imageGetter = new ImageGetterFromHTTP(getContext(), this, imageview_size, imageview_count);
                break;
        }
        imageGetter.setMaxImageWidth(maxImageWidth);

        Spanned ifSpan1 = Html.fromHtml(ifSpan, imageGetter, new
                HtmlTagHandler(getContext()));

        if (imageview_size) {
            this.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return ifSpan1;
    }

    public void setTitleBody(String qbankTitleBody) {
        super.setTitleBody(getTitleBodyHttpSpan(qbankTitleBody));
    }

    @Override
    public void setTianKongDataSet(CharSequence titleBodyCharSequence, List<Title.Option> options, List<Title.Answer> rightAnswers, List<Title.Answer> userAnswers,
                                   int tempLate, boolean isSeeJieXi) {
        super.setTianKongDataSet(getTitleBodyHttpSpan(titleBodyCharSequence.toString()), options, rightAnswers, userAnswers, tempLate, isSeeJieXi);
    }

    public TiikuDataView(Context context) {
        super(context);
        maxImageWidth = getDefaultMaxWidth();
    }

    public TiikuDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxImageWidth = getDefaultMaxWidth();
    }

    public TiikuDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxImageWidth = getDefaultMaxWidth();
    }

    /**
     * 该标志会传给HttpImageGetter，为true时设置LinkMovementMethod
     *
     * @param imageview_size 标志值
     */
    public void setImageview_size(boolean imageview_size) {
        this.imageview_size = imageview_size;
    }

    /**
     * @param imageview_count  图片的个数
     */
    public void setimageview_count(int imageview_count) {
        this.imageview_count = imageview_count;
    }

    public void setImageSource(ImageSource source) {
        this.source = source;
    }


    public void setMaxImageWidth(int maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
    }

    private int getDefaultMaxWidth() {
        WindowManager wm = (WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE));
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return width;
    }

}
