/*
 * Holds a single nullable classId, which starts at 0 rather than null.
 */
package com.android.duia.courses.model

class ClassResultInfo {

    var  classId: Int? = 0

}
