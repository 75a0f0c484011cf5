/*
 * Wraps Retrofit's callback so that subclasses get Response only when the HTTP code is 200 and the
 * body reports state 0. Every other outcome, including transport errors, goes to Failure as a
 * Throwable.
 */
package unnamed;

import com.evdanix.tool_core.net.BaseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T extends BaseModel> implements Callback<T> {



    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Failure(call, t);
    }


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if ((response.raw().code() == 200) && response.body() != null && response.body().getState() == 0) {
            Response(call, response);
        } else {
            // Retrofit leaves the body null for non-2xx replies, so in that case the message
            // carries the HTTP code.
            if (response.body() == null) {
                Failure(call, new Throwable("请求结果异常,错误码:" + response.raw().code()));
            } else {
                Failure(call, new Throwable(response.body().getStateInfo()));
            }
        }
    }


    public abstract void Response(Call<T> call, Response<T> response);


    public abstract void Failure(Call<T> call, Throwable t);
}
