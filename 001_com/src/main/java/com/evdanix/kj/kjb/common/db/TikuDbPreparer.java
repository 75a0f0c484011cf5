package com.evdanix.kj.kjb.common.db;

import android.util.Log;

/**
 * Called by Read_TikuDB when the current SKU's question bank file is not yet in the files folder, just
 * before it copies the bank from the assets: notes that the bank is being set up.
 */
public class TikuDbPreparer {

    public static void prepare() {
        Log.i("Read_TikuDB", "question bank missing, copying it from the assets");
    }
}
