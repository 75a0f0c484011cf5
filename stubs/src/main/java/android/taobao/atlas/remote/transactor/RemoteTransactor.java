// Stand-in for Atlas's transactor handle (android.taobao.atlas.remote.transactor.RemoteTransactor; no registry serves the Atlas container): the
// handle RemoteFactory gives for a module. No Atlas container runs in this build, so none is ever handed out;
// a handle with no module behind it answers nothing.
package android.taobao.atlas.remote.transactor;

import android.os.Bundle;
import android.taobao.atlas.remote.IRemoteTransactor;

public class RemoteTransactor implements IRemoteTransactor {

    @Override
    public Bundle call(String name, Bundle bundle, IResponse response) {
        return null;
    }

    @Override
    public <T> T getRemoteInterface(Class<T> clazz, Bundle bundle) {
        return null;
    }
}
