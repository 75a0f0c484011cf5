/*
 * Turns question HTML into a styled Spanned for a fill-in-the-blank text view that shows inline
 * images. getTitleBodyHttpSpan rewrites image tags and stray full-width punctuation, swaps a
 * leading category title for another resource string, picks an image getter by the configured
 * source, and parses the result with Html.fromHtml and a custom tag handler. setTitleBody and
 * setTianKongDataSet pass incoming text through that method before handing it to the superclass.
 * The image width cap starts as the display width, and the setters only affect text set after they
 * are called.
 */
package duia.living.sdk.core.utils.questionbankview.tiku_data_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.WindowManager;

import duia.living.sdk.R;
import duia.living.sdk.core.model.LivingTitle;
import duia.living.sdk.core.utils.questionbankview.tiankong.TianKongTextView;

import java.util.List;

public class TiikuDataView extends TianKongTextView implements ITiiKuDataViewDateSet {
    /**
     * Chooses which BaseImageGetter subclass loads img sources; the switch in getTitleBodyHttpSpan
     * reads it on every call.
     */
    private IMAGE_SOURCE source = IMAGE_SOURCE.HTTP;//图片默认从网络获取

    public int maxImageWidth = -1;
    /**
     * Passed to the HTTP image getter and also decides whether the view gets a LinkMovementMethod.
     */
    boolean imageview_size = true;
    private int imageview_count = 1;


    @Override
    public Spanned getTitleBodyHttpSpan(String html) {
        // Html.fromHtml only loads images for img tags with a src attribute, so image/url forms
        // are renamed; replace changes every occurrence.
        if (html.contains("<image") || html.contains("url=")) {
            html = html.replace("<image", "<img");
            html = html.replace("url=", "src=");
        }

        // Split yields one more piece than there are tags when the text doesn't end with a tag,
        // e.g. "a<img x><img y>" gives 3. The setter stores this, though the local copy is what
        // the HTTP getter receives.
        int imageview_count = html.split("<img").length;
        setimageview_count(imageview_count);
        StringBuilder str = new StringBuilder(html);
        //<p> <p>
        if (html.indexOf("> <") != -1) {
            int position = html.indexOf("> <") + 3;
            String lastStr = "" + html.charAt(position);
            if (("" + lastStr).equals("p")) {
                str.setCharAt(position, 'a');
                str.setCharAt(html.lastIndexOf("p"), 'a');
            }
        }
        html = str.toString();
        String single = getContext().getString(R.string.lv_string_tiiku_category_single);
        String mulity = getContext().getString(R.string.lv_string_tiiku_category_multiple);
        String judge = getContext().getString(R.string.lv_string_tiiku_category_judge);
        String Comprehensive = getContext().getString(R.string.lv_string_tiiku_category_comprehensive);

        String single_site = getResources().getString(R.string.lv_string_tiiku_category_single_title);
        String mulity_site = getResources().getString(R.string.lv_string_tiiku_category_multiple_title);
        String judge_site = getResources().getString(R.string.lv_string_tiiku_category_judge_title);
        String Comprehensive_site = getResources().getString(R.string.lv_string_tiiku_category_comprehensive_title);

        // Only a leading title is swapped; replaceFirst reads the title string as a regular
        // expression.
        if (html.startsWith(single_site))
            html = html.replaceFirst(single_site, single);
        if (html.startsWith(mulity_site))
            html = html.replaceFirst(mulity_site, mulity);
        if (html.startsWith(judge_site))
            html = html.replaceFirst(judge_site, judge);
        if (html.startsWith(Comprehensive_site))
            html = html.replaceFirst(Comprehensive_site, Comprehensive);

        System.out.print(html);

        // Full-width quotes and dots around image names are turned into ASCII so the src attribute
        // is delimited and the .png name matches.
        html = html.replaceAll("png”", "png\"");
        html = html.replaceAll("src=“", "src=\"");
        html = html.replaceAll("src=i", "src=\"i");
        html = html.replace("．png", ".png");
        html = html.replace(".png/", ".png\"/");


        System.out.print(html);
        BaseImageGetter imageGetter = null;
        switch (source) {
            case SDCARD:
                imageGetter = new ImageGetterFromSDCard(getContext());
                break;
            case ASSERT:
                // Asset images are resolved under the images/ folder, so src="image0.png" becomes
                // images/image0.png.
                html = html.replace("src=\"image", "src=\"images/image");// 图片是从assert里面获取的src=合成图="image0.png"好用
                imageGetter = new ImageGetterFromAssets(getContext());
                break;
            case HTTP:
                imageGetter = new ImageGetterFromHTTP(getContext(), this, imageview_size, imageview_count);
                break;
        }
        // Caps decoded image width; -1 is never left here after construction, since each
        // constructor sets the display width.
        imageGetter.setMaxImageWidth(maxImageWidth);
        Spanned body = null;
        body = Html.fromHtml(html, imageGetter, new HtmlTagHandler(getContext()));
        // Without this, clickable spans in the text do not react to taps.
        if (imageview_size)
            setMovementMethod(LinkMovementMethod.getInstance());//解决不能点击问题
        return body;
    }


    @Override
    public void setTitleBody(String html) {
        super.setTitleBody(getTitleBodyHttpSpan(html));
    }

    @Override
    public void setTianKongDataSet(CharSequence titleBody, List<LivingTitle.Option> options, List<LivingTitle.Answer> answers, List<LivingTitle.Answer> answersAll, int questionState, boolean isAgreeDatalysis) {
        super.setTianKongDataSet(getTitleBodyHttpSpan(titleBody.toString()), options, answers, answersAll, questionState, isAgreeDatalysis);
    }

    public TiikuDataView(Context context) {
        super(context);
        // Defaults the width cap to the display width in pixels; setMaxImageWidth can override it.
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

    public void setImageview_size(boolean imageview_size) {
        this.imageview_size = imageview_size;
    }

    public void setimageview_count(int imageview_count) {
        this.imageview_count = imageview_count;
    }

    public void setImageSource(IMAGE_SOURCE source) {
        this.source = source;
    }

    public void setMaxImageWidth(int maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
    }

    /**
     * Reads the default display of the window service and returns its width in pixels.
     */
    private int getDefaultMaxWidth() {
        int screenWidth;
        int screenHeight;
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        return screenWidth;
    }


    public enum IMAGE_SOURCE {
        SDCARD, ASSERT, HTTP
    }
}
