/*
 * Sums the diamond_number column of the second_exampoint table in olqbank_user.db, opened
 * read-only. It returns 0 when the database file or the table is missing.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.evdanix.duiba.base_core.kt.ext.tableExist
import com.tencent.mars.xlog.Log

/**
 * 从老题库数据库读取用户获得的点数总和
 */
fun getOldTiKuAchievedStartNum(context: Context): Int {

    // Only resolves the path in the app's database directory; existence is checked next.
    val lodQbankUserDbFile = context.getDatabasePath("olqbank_user.db")

    if (!lodQbankUserDbFile.exists()) {
        Log.e("getOldTiKuAchievedStartNum","~~~~~~~~~~~~~~~~~~~~lodQbankUserDbFile 不存在~~~~~~~~~~~~~~~~~~~~~~~~~ path = ${lodQbankUserDbFile.absolutePath}")
    }else {
        val lodQbankUserDb = SQLiteDatabase.openDatabase(lodQbankUserDbFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)

        if (lodQbankUserDb.tableExist("second_exampoint")) {
            Log.e("getOldTiKuAchievedStartNum","~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~query，befer~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~")
            // An empty selection with null arguments reads every row.
            val query = lodQbankUserDb.query("second_exampoint", arrayOf("diamond_number"), "", null, null, null, null)
            var allAchievedStartNum = 0
            // Index 0 is diamond_number, the only column queried. For example, rows holding 3, 5
            // and 2 give 10.
            while (query.moveToNext()) {
                val oneAchieveStartNum = query.getInt(0)
                allAchievedStartNum += oneAchieveStartNum
            }
            Log.e("getOldTiKuAchievedStartNum","allAchievedStartNum = "+allAchievedStartNum)
            return allAchievedStartNum
        } else {
            Log.e("getOldTiKuAchievedStartNum","~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~second_exampoint_lianti_modle table不存在~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~")
        }
    }

    // Reached only when the file or the table is missing.
    return 0

}
