/*
 * A three-option dialog whose option views report positions 0, 1 and 2 to a single
 * OnPositionClickListener. Each option then closes the dialog, whether or not a listener was set.
 */
package duia.duiaapp.login.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.other.DialogAlarm;

public class UserPhotoEditDialog extends DialogAlarm {
    private View mCameroView;
    private View mPictureView;
    private View mCancelView;

    private OnPositionClickListener mPositionClick;

    public interface OnPositionClickListener {
        void onClick(int position);
    }

    public UserPhotoEditDialog(Context context, int themeResId) {
        super(context, R.style.UIKit_Dialog_Fixed);
    }

    @Override
    public View getView(ViewGroup viewGroup) {
        // Because attachToRoot is true, LayoutInflater adds the layout to viewGroup and returns
        // viewGroup, not the layout's own root.
        return LayoutInflater.from(getContext())
                .inflate(R.layout.duiaapp_view_edit_user_photo, viewGroup, true);
    }

    @Override
    public void onViewCreated(View view) {
        mCameroView = view.findViewById(R.id.view_camero);
        mPictureView = view.findViewById(R.id.view_picture);
        mCancelView = view.findViewById(R.id.view_cancel);

        mCameroView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the view_camero view, 1 is view_picture and 2 is view_cancel. A
                // missing listener only skips the callback; dismissal still happens.
                if (mPositionClick != null) mPositionClick.onClick(0);
                dismiss();
            }
        });
        mPictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositionClick != null) mPositionClick.onClick(1);
                dismiss();
            }
        });
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositionClick != null) mPositionClick.onClick(2);
                dismiss();
            }
        });
    }

    public void setOnPositionClickListener(OnPositionClickListener positionClickListener) {
        mPositionClick = positionClickListener;
    }
}
