// Stand-in for the CC (bokecc) SDK's repackaged OkHttp callback (com.bokecc.okhttp.Callback; the SDK's binary is not
// served here): told the response of an enqueued call, or the I/O failure that ended it.
package com.bokecc.okhttp;

import java.io.IOException;

public interface Callback {

    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
