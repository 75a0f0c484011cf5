/*
 * Holds intent action strings as compile-time constants in a companion object.
 */
package com.evdanix.duiba.base_core

/**
 * intent的action统一在此维护
 */
class IntentAction{
    companion object {
        //每日一赞
        const val ACTION_EVERYDAY_PRISE_LIST_ACTIVITY = "duiabang.intent.action.EverydayPriseListActivity"
    }
}
