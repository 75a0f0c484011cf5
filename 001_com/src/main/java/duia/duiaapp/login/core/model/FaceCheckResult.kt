/*
 * Carries a check count, a pass flag and a result code together as one data value.
 */
package duia.duiaapp.login.core.model

data class FaceCheckResult(var checkNum: Int, var checkStatus: Boolean, var code: String)
