/*
 * Builds a new device identifier. It uses the OAID from OaidHelper when the manufacturer is not
 * Huawei and that OAID is non-empty; otherwise it passes a dash-free random UUID joined with
 * System.nanoTime through MD5. createID logs the chosen value and gives a signed form of it to
 * OaidSpStore.writeToDirs before returning the plain ID.
 */
package com.evdanix.unique_id

import android.util.Log
import com.blankj.utilcode.util.DeviceUtils
import unnamed.MD5
import unnamed.OaidHelper
import unnamed.OaidSpStore
import java.io.FileReader
import java.io.Reader
import java.util.UUID

class IDCreator private constructor() {

    companion object {
        val INSTANCE: IDCreator by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            IDCreator()
        }
    }

    val TAG: String = IDCreator::class.java.simpleName

    private val fallbackId = "ffffffffffffffff"

    private val fallbackCode = "020000000000"

    /**
     * @return the combined UUID String based on
     * [UUID.randomUUID] and [System.nanoTime]
     */
    private fun createCombinedID(): String {
        return MD5(
            getUUID() + System.nanoTime()
        )
    }

    /**
     * get the OAID from [OaidHelper]
     *
     * @return the String of OAID, empty on Huawei devices
     */
    private fun getOAID(): String {
        // The manufacturer is lowercased before comparing, so any casing of huawei matches. A null
        // manufacturer skips the check and queries OaidHelper.
        return if ("huawei" == DeviceUtils.getManufacturer()
                ?.toLowerCase()
        ) ""
        else OaidHelper().OAID
    }

    /**
     * get [UUID]
     *
     * @return the UUID String
     */
    private fun getUUID(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }

    @Throws(Exception::class)
    private fun loadFileAsString(fileName: String): String {
        val reader = FileReader(fileName)
        val fileData = loadReaderAsString(reader)
        reader.close()
        return fileData
    }

    @Throws(Exception::class)
    private fun loadReaderAsString(reader: Reader): String {
        val builder = StringBuilder()
        val buffer = CharArray(4096)
        var readSize = 0
        // Reads up to 4096 chars per pass and appends only the count actually read. The loop stops
        // when read returns -1 at end of stream.
        while (reader.read(buffer).also { readSize = it } >= 0) {
            builder.append(buffer, 0, readSize)
        }
        return builder.toString()
    }

    fun createID(): String {
        var id = getOAID()
        if (id.isEmpty()) {
            Log.d(TAG, "使用 自造id")
            id = createCombinedID()
        }
        Log.d(TAG, "id=$id")
        // The stored copy is the signed ID, while the caller receives the unsigned one.
        OaidSpStore.writeToDirs(OaidSpStore.getSignedID(id))
        return id
    }

}
