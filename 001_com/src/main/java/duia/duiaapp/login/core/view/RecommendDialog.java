/*
 * Asks the user whether they want a customized recommendation, in a centered dialog 80% of the
 * screen wide that back can close but an outside touch cannot. Each of the two buttons calls the
 * matching method of the optional onIsNeedCustom listener and then dismisses.
 */
package duia.duiaapp.login.core.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.duiaapp.login.R;

public class RecommendDialog extends BaseDialogHelper implements View.OnClickListener {
    private onIsNeedCustom mOnIsNeedCustom;

    public static RecommendDialog getInstance() {
        RecommendDialog q = new RecommendDialog();
        q.setCanceledBack(true);
        q.setWidth(0.8f);
        q.setCanceledOnTouchOutside(false);
        q.setGravity(Gravity.CENTER);
        return q;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_recommend, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        TextView donot = view.findViewById(R.id.tv_recommend_donot);
        TextView ok = view.findViewById(R.id.tv_recommend_ok);
        donot.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    /**
     * Both buttons dismiss even when no listener is set, while clicks from any other view return
     * without dismissing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_recommend_donot == id) {
            if (mOnIsNeedCustom != null) {
                mOnIsNeedCustom.notCustom();
            }
        } else if (R.id.tv_recommend_ok == id) {
            if (mOnIsNeedCustom != null) {
                mOnIsNeedCustom.needCustom();
            }
        } else {
            return;
        }
        dismiss();
    }

    public void setOnIsNeedCustom(onIsNeedCustom onIsNeedCustom) {
        this.mOnIsNeedCustom = onIsNeedCustom;
    }

    /**
     * notCustom answers the decline button and needCustom the accept button.
     */
    public interface onIsNeedCustom {
        void notCustom();

        void needCustom();
    }
}
