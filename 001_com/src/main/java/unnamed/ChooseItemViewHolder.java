/*
 * Item holder that shows a ChooseOption's text in a CheckedTextView inflated from
 * item_md_choose_single.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckedTextView;

import androidx.annotation.Nullable;

import com.hss01248.dialog.R;

import java.util.List;

public class ChooseItemViewHolder extends BaseItemHolder<ChooseOption> {

    CheckedTextView checkText;

    public ChooseItemViewHolder(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // checkText is only assigned here, and the seven-argument binding method dereferences it.
        checkText = rootView.findViewById(R.id.checkTxt);
    }

    /**
     * This short overload binds nothing; only the seven-argument overload sets the text.
     */
    @Override
    public void assingDatasAndEvents(Context context, @Nullable ChooseOption dataT) {

    }

    @Override
    public void assingDatasAndEvents(Context context, ChooseOption dataT, int position, boolean isLastOne, boolean isSelected, List datas, ItemContext itemContext) {
        // The base class binds first, then the option text is shown.
        super.assingDatasAndEvents(context, dataT, position, isLastOne, isSelected, datas, itemContext);
        checkText.setText(dataT.text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_md_choose_single;
    }
}
