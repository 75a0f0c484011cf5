/*
 * Drives the expression resources. OperateGiftRes passes expression.zip and the
 * duiaGiftRes/expression paths to LivingUtil.Ectract and hands the returned list to prepare.
 * prepare writes the gift catalog through LivingGiftAssist only when that list is non-empty.
 * reload rebuilds the gift and emotion tables from their catalogs.
 */
package com.evdanix.living_sdk.living.emotion;

import android.content.Context;

import com.evdanix.living_sdk.living.util.LivingUtil;

import java.io.File;
import java.util.List;

public class LivingExpressionAssist {
	public static final String GIFT_DIR = "expression/";
	public static String EXPRESSIONPATH = LivingUtil.context.getFilesDir() + File.separator + "duiaGiftRes/";
	public static void OperateGiftRes(Context context) {
		List list = LivingUtil.Ectract(context, EXPRESSIONPATH + "expression.zip", EXPRESSIONPATH + GIFT_DIR, GIFT_DIR, "expression.zip", "/"
					+ GIFT_DIR);
		
		prepare(context, list);
	}

	public static void prepare(Context context, List list) {
		if (list != null && list.size() > 0) {
			LivingGiftAssist.OperateGiftRes(context, list);
		}
	}

	public static void reload(Context context) {
		LivingGiftManager.load(context);
		// Call this after the catalogs are written, so both managers drop their old entries and
		// pick up the new ones.
		LivingEmotionManager.load(context);
	}
}
