/*
 * Opens the name-entry screen when a name request passes through the chain, then hands every
 * request on unchanged.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

import android.app.Activity;
import android.content.Intent;

import com.evdanix.living_sdk.living.SelfNameActivity;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

/**
 * 填写名字过滤器
 */

public class GetNameFilter implements DuiaLivingInterface.FunctionFilter {

    /**
     * This activity both launches the screen and receives its result.
     */
    private Activity activity;

    public GetNameFilter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {
        if (request instanceof GetNamePlayerRequest) {
            initGetName(((GetNamePlayerRequest) request).getPackageName()
                    , ((GetNamePlayerRequest) request).getUrlAddress()
                    , ((GetNamePlayerRequest) request).getUserId());
        }
        chain.doFilter(request, response, chain);
    }

    private void initGetName(String packageName, String urlAddress, String userId) {
        // urlAddress travels under the LIVEID extra; the result returns to this activity's
        // onActivityResult with request code 222, so the handler there must match that number.
        Intent intent = new Intent(activity, SelfNameActivity.class);
        intent.putExtra("USERID", userId);
        intent.putExtra("LIVEID", urlAddress);
        intent.putExtra("PACKAGE_NAME", packageName);
        activity.startActivityForResult(intent, 222);
    }
}
