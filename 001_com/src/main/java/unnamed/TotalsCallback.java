/*
 * Last stage of the reward history chain. It copies the per-key flower and cup totals from the
 * response into the manager's flowerCounts and cupCounts maps. It then returns roomContext's
 * online users to the original callback. Any exception while reading, including a missing
 * total_cup or total_flower object, reports code 9001 with the exception message.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONObject;

public class TotalsCallback implements CCRequestCallback {
    final RewardHistoryCallback rewardHistoryCallback;

    TotalsCallback(RewardHistoryCallback rewardHistoryCallback) {
        this.rewardHistoryCallback = rewardHistoryCallback;
    }

    public void handleTotals(JSONObject jsonObject) {
        try {
            // Both objects are fetched before either map is cleared, so a missing key leaves the
            // previous counts untouched.
            JSONObject total_cup = jsonObject.getJSONObject("total_cup");
            JSONObject total_flower = jsonObject.getJSONObject("total_flower");
            Iterator<String> iterator = total_flower.keys();
            rewardHistoryCallback.interactManager.flowerCounts.clear();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // optInt gives 0 for a value that is not a number. For example, {"u1":3,"u2":"x"}
                // stores u1=3 and u2=0.
                int val = total_flower.optInt(key);
                rewardHistoryCallback.interactManager.flowerCounts.put(key, val);
            }
            iterator = total_cup.keys();
            rewardHistoryCallback.interactManager.cupCounts.clear();
            while (iterator.hasNext()) {
                String key = iterator.next();
                int val = total_cup.optInt(key);
                rewardHistoryCallback.interactManager.cupCounts.put(key, val);
            }
            // This check runs after both maps are refilled, so the counts are updated even when
            // the call then fails.
            if (rewardHistoryCallback.interactManager.roomContext != null) {
                rewardHistoryCallback.callback.onSuccess(rewardHistoryCallback.interactManager.roomContext.getOnLineUsers());
            } else {
                rewardHistoryCallback.callback.onFailure(9001, "mRoomContext==null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            rewardHistoryCallback.callback.onFailure(9001, e.getMessage());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger3.log("getRewardHistory", msg);
        rewardHistoryCallback.callback.onFailure(9001, msg);
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a JSONObject throws ClassCastException here, outside the try block
        // in handleTotals.
        handleTotals((JSONObject) result);
    }
}
