/*
 * List item holder that shows a ChooseOption's text in a CheckedTextView inflated from
 * item_md_choose_multi.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckedTextView;

import androidx.annotation.Nullable;

import com.hss01248.dialog.R;

public class MultiChooseItemHolder extends BaseItemHolder<ChooseOption> {

    CheckedTextView checkedTextView;

    public MultiChooseItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // The root view is cast directly, so the layout's root element must be a CheckedTextView.
        checkedTextView = ((CheckedTextView) rootView);
    }

    @Override
    public void assingDatasAndEvents(Context context, @Nullable ChooseOption data) {
        // Only the text is set; the checked state is left to the view.
        checkedTextView.setText(data.text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_md_choose_multi;
    }
}
