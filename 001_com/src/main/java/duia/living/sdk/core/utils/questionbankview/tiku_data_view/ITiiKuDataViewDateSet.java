/*
 * Contract for a view that sets its title body text and turns a title string into a Spanned.
 */
package duia.living.sdk.core.utils.questionbankview.tiku_data_view;

import android.text.Spanned;

public interface ITiiKuDataViewDateSet {

	void setTitleBody(String title);

	Spanned getTitleBodyHttpSpan(String title);

}
