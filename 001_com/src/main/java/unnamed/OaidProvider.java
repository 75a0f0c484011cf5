package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class OaidProvider implements OaidSupplier {

    private Class providerClass = null;

    private String oaid;

    @Override
    public boolean isSupported(Context context) {
        return true;
    }

    @Override
    public boolean initialize(Context context) {
        boolean ret = false;
        try {
            // The provider class is looked up by name. If it is absent, this returns false and
            // providerClass stays null.
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            ret = true;
        } catch (Throwable e) {
            ret = false;
        }
        return ret;
    }

    @Override
    public String getOaid(Context context) {
        // A failure stores null, so the next call retries. A null result is also stored as
        // null and is retried the same way.
        if (TextUtils.isEmpty(oaid)) {
            try {
                Object obj = providerClass.newInstance();
                Method method = providerClass.getMethod("getOAID", Context.class);
                Object ret = method.invoke(obj, context);
                oaid = ret == null ? null : String.valueOf(ret);
            } catch (Throwable e) {
                oaid = null;
            }
        }
        return oaid;
    }
}
