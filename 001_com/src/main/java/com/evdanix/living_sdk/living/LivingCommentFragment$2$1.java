/*
 * Server callback for a submitted live-class rating that returns the comment form to its blank
 * state and then tells the user what happened. Each of the three callbacks zeroes the five rating
 * bars, empties the score map and the comment text, and blanks the draft saved under
 * "pagerContent" in the fragment's shared preferences. Only the toast differs between them. The
 * fragment is reached through the click listener's own this$0 field.
 */
package com.evdanix.living_sdk.living;

import android.content.Context;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.http.ApiCallBack;

class LivingCommentFragment$2$1
        extends ApiCallBack<BaseModel<String>> {
    final LivingCommentFragment$2 this$1;

    LivingCommentFragment$2$1(LivingCommentFragment$2 listener, Context context) {
        super(context);
        this.this$1 = listener;
    }

    /**
     * On the exception path the toast shows the state info carried by the returned model instead
     * of a fixed resource string.
     */
    @Override
    public void onException(BaseModel modle) {
        this.this$1.this$0.ratingbar1.setRating(0.0F);
        this.this$1.this$0.ratingbar2.setRating(0.0F);
        this.this$1.this$0.ratingbar3.setRating(0.0F);
        this.this$1.this$0.ratingbar4.setRating(0.0F);
        this.this$1.this$0.ratingbar5.setRating(0.0F);
        this.this$1.this$0.score.clear();
        this.this$1.this$0.tv_comment.setText("");
        // commit writes synchronously and returns only after the empty draft is stored.
        this.this$1.this$0.sp.edit().putString("pagerContent", "").commit();
        LivingToast.showToast(this.this$1.this$0.ctx, modle.getStateInfo(), 0);
    }

    @Override
    public void onFailure() {
        this.this$1.this$0.ratingbar1.setRating(0.0F);
        this.this$1.this$0.ratingbar2.setRating(0.0F);
        this.this$1.this$0.ratingbar3.setRating(0.0F);
        this.this$1.this$0.ratingbar4.setRating(0.0F);
        this.this$1.this$0.ratingbar5.setRating(0.0F);
        this.this$1.this$0.score.clear();
        this.this$1.this$0.tv_comment.setText("");
        this.this$1.this$0.sp.edit().putString("pagerContent", "").commit();
        LivingToast.showToast(this.this$1.this$0.ctx, this.this$1.this$0.getString(LivingResIds.StringRes.living_res_yet), 0);
    }

    /**
     * After the same reset, the success path shows living_res_success.
     */
    @Override
    public void onSuccess(BaseModel<String> modle) {
        this.this$1.this$0.ratingbar1.setRating(0.0F);
        this.this$1.this$0.ratingbar2.setRating(0.0F);
        this.this$1.this$0.ratingbar3.setRating(0.0F);
        this.this$1.this$0.ratingbar4.setRating(0.0F);
        this.this$1.this$0.ratingbar5.setRating(0.0F);
        this.this$1.this$0.score.clear();
        this.this$1.this$0.tv_comment.setText("");
        this.this$1.this$0.sp.edit().putString("pagerContent", "").commit();
        LivingToast.showToast(this.this$1.this$0.ctx, this.this$1.this$0.getString(LivingResIds.StringRes.living_res_success), 0);
    }
}
