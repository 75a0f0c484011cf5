/*
 * An Activity with no behaviour beyond what Activity itself provides.
 */
package duia.living.sdk.core.utils.questionbankview.tiku_data_view;

import android.app.Activity;

public class ShowImageActivity extends Activity {

}
