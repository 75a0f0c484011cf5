/*
 * Supplies one device identifier for the app. The identifier is kept in memory after the first
 * lookup, otherwise loaded through OaidSpStore, otherwise produced by IDCreator. init must be
 * called first: it hands the application to AppContextHolder and restores the stored backup. Until
 * then, getUniqueID only logs an error and returns an empty string.
 */
package com.evdanix.unique_id

import android.app.Application
import android.util.Log
import unnamed.AppContextHolder
import unnamed.OaidSpStore

class DuiaUniqueID private constructor() {

    companion object {
        val INSTANCE: DuiaUniqueID by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DuiaUniqueID()
        }
    }

    private val tag = DuiaUniqueID::class.java.simpleName

    private var uniqueID: String = ""

    private var initialized: Boolean = false

    private object BackupRestorer : Runnable {
        override fun run() {
            OaidSpStore.restoreBackup()
        }
    }

    fun getUniqueID(): String {
        if (!initialized) {
            Log.e(tag, "请先调用DuiaUniqueID.INSTANCE.init()")
            return ""
        }
        if (uniqueID.isEmpty()) {
            uniqueID = OaidSpStore.getIDFromFile()
            Log.d(tag, "getUniqueID from file")
        }
        if (uniqueID.isEmpty()) {
            uniqueID = createNewID()
            Log.d(tag, "getUniqueID createID")
        }
        Log.d(tag, "getUniqueID mUniqueID = $uniqueID")
        return uniqueID
    }

    fun init(application: Application) {
        // Later calls return at once, so the backup restore runs a single time for this instance.
        if (initialized) return
        initialized = true
        AppContextHolder.getInstance().init(application)
        BackupRestorer.run()
    }

    fun isInitialized(): Boolean = initialized

    /**
     * @return the new uniqueID
     */
    fun createNewID(): String {
        // Overwrites the cached value, so later getUniqueID calls return this new ID instead of
        // the stored one.
        uniqueID = IDCreator.INSTANCE.createID()
        return uniqueID
    }

}
