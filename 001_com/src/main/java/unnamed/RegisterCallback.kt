/*
 * Receives the outcome of the register upload request and ignores both success and failure, so the
 * upload is fire-and-forget.
 */
package unnamed

import com.evdanix.xntongji.ResponseBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterCallback : Callback<ResponseBean> {
    override fun onFailure(call: Call<ResponseBean>, t: Throwable) {

    }

    override fun onResponse(call: Call<ResponseBean>, response: Response<ResponseBean>) {
    }
}
