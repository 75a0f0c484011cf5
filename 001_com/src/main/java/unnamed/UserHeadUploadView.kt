/*
 * View callback contract that receives the result of an avatar upload.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle

interface UserHeadUploadView: LoadingPlaceholderView {
    //上传头像位置
    fun uploadUserHead(skulist: BaseModle<String>)
}
