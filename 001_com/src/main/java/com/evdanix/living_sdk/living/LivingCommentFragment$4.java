/*
 * Dismiss listener that carries the dialog's typed comment back into the fragment: it copies
 * et_comment's text into tv_comment and saves it as a draft in the COMMENT_CONTENT preferences,
 * which the submit callback later blanks through the same sp field.
 */
package com.evdanix.living_sdk.living;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;

class LivingCommentFragment$4
        implements DialogInterface.OnDismissListener {
    final LivingCommentFragment this$0;

    LivingCommentFragment$4(LivingCommentFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        String content = this.this$0.et_comment.getText().toString();
        this.this$0.tv_comment.setText(content);
        ViewPager viewPager = ((LivingSDKActivity) this.this$0.getActivity()).getViewPager();
        this.this$0.sp = this.this$0.ctx.getSharedPreferences("COMMENT_CONTENT", 0);
        SharedPreferences.Editor editor = this.this$0.sp.edit();
        // Stores the index of the last page: an adapter with 3 pages saves 2. The cast needs the
        // host to be a LivingSDKActivity whose ViewPager already has an adapter.
        editor.putInt("pagerCount", viewPager.getAdapter().getCount() - 1);
        editor.putString("pagerContent", content);
        editor.commit();
    }
}
