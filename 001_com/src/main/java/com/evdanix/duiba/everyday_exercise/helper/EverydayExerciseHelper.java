package com.evdanix.duiba.everyday_exercise.helper;

import android.content.Context;
import android.content.Intent;

import com.evdanix.everydayprise.EverydayPriseListActivity;

/**
 * The old daily exercise's warm-up entry: the daily exercise starts at the app's daily practice list
 * ({@link EverydayPriseListActivity}), where the live-show alarm's daily reminder also leads.
 */
public class EverydayExerciseHelper {

    public static void startWarmUp(Context context) {
        Intent intent = new Intent(context, EverydayPriseListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
