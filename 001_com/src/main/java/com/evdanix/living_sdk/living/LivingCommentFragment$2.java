/*
 * Submit handler for the rating form: it checks that each of the five rating bars has a score,
 * then sends the scores and the comment text to the server. Scores live in the fragment's score
 * map, keyed by each RatingBar with an Integer value. The reply goes to LivingCommentFragment$2$1,
 * which clears the form whatever the outcome.
 */
package com.evdanix.living_sdk.living;

import android.view.View;

import com.evdanix.living_sdk.LivingResIds;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.cache.LivingCache;
import com.evdanix.living_sdk.living.cache.UserCache;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LivingCommentFragment$2
        implements View.OnClickListener {
    final LivingCommentFragment this$0;

    LivingCommentFragment$2(LivingCommentFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Any gap blocks sending. For example, with bars 1 to 4 rated the map size is 4, which is
        // under 5, so this branch is taken and nothing is sent.
        if ((this.this$0.score.isEmpty()) || (this.this$0.score.size() < 5) || (this.this$0.score.get(this.this$0.ratingbar1) == null) || (this.this$0.score.get(this.this$0.ratingbar2) == null) || (this.this$0.score.get(this.this$0.ratingbar3) == null) || (this.this$0.score.get(this.this$0.ratingbar4) == null) || (this.this$0.score.get(this.this$0.ratingbar5) == null)) {
            // An untouched form gets the living_res_none prompt, and a partly filled form gets
            // living_res_all.
            if (this.this$0.score.isEmpty()) {
                LivingToast.showToast(this.this$0.ctx, this.this$0.getString(LivingResIds.StringRes.living_res_none), 0);
            } else {
                LivingToast.showToast(this.this$0.ctx, this.this$0.getString(LivingResIds.StringRes.living_res_all), 0);
            }
        } else {
            // The comment is sent only when a cached user exists, because the request carries that
            // user's id.
            UserCache cacheUser = LivingCache.getInstance().getUserCache();
            if (cacheUser != null) {
                ServerApi serverApi = new ServerApi();
                // Appending an empty string turns the TextView's CharSequence into a String, and
                // the casts read the map values as Integer scores in bar order 1 to 5.
                serverApi.pushLiveComment(this.this$0.type, cacheUser.getUserId(), this.this$0.activity.getLiveId(), (Integer)this.this$0.score.get(this.this$0.ratingbar1), (Integer)this.this$0.score.get(this.this$0.ratingbar2), (Integer)this.this$0.score.get(this.this$0.ratingbar3), (Integer)this.this$0.score.get(this.this$0.ratingbar4), (Integer)this.this$0.score.get(this.this$0.ratingbar5), this.this$0.tv_comment.getText() + "", new LivingCommentFragment$2$1(this, this.this$0.ctx));
            } else if (this.this$0.activity.getPacageMsg() != null) {
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
