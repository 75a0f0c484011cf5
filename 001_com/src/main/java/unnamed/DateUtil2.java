package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getLocalTimeISO8601() {
        // When the patch proxy reports support, its result replaces the local formatting entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1210, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A new formatter per call avoids sharing SimpleDateFormat across threads; XXX yields an
        // offset like +08:00, or Z at UTC.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date());
    }
}
