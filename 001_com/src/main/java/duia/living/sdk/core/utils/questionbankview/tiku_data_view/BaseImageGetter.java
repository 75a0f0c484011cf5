package duia.living.sdk.core.utils.questionbankview.tiku_data_view;

import android.content.Context;
import android.text.Html;

/**
 * The image getter a question text (TiikuDataView) parses its HTML with: the SD-card, assets and
 * HTTP getters load with this context and scale each picture to a fixed width when one is set
 * (-1: none), else by density up to the widest a picture may be (-1: no limit), which the view
 * passes on from its maxImageWidth.
 */
public abstract class BaseImageGetter implements Html.ImageGetter {

    protected Context context;
    protected int width = -1;
    protected int maxWidth = -1;

    public BaseImageGetter(Context context) {
        this.context = context;
    }

    public void setMaxImageWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
