// Stand-in for Atlas's remote call interface (android.taobao.atlas.remote.IRemoteTransactor; no registry serves the Atlas container): a module
// entrance answers named calls with a Bundle, optionally through a response callback, and hands out
// interfaces.
package android.taobao.atlas.remote;

import android.os.Bundle;

public interface IRemoteTransactor {

    interface IResponse {
        void OnResponse(Bundle bundle);
    }

    Bundle call(String name, Bundle bundle, IResponse response);

    <T> T getRemoteInterface(Class<T> clazz, Bundle bundle);
}
