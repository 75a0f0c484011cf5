/*
 * Static lookups that return null for a null context and otherwise delegate creation to
 * PrimaryProviderFactory or ReportClient, passing the token through.
 */
package unnamed;

import android.content.Context;

public class ProviderHelper {

    public static PrimaryProvider getPrimaryProvider( Context context, String token) {
        if (context==null){
            return null;
        }
        return PrimaryProviderFactory.create(context, token);
    }

    /**
     * Returns null in every case.
     */
    public static String getDefaultToken() {
        return null;
    }

    public static SecondaryProvider getSecondaryProvider(Context context, String token) {

        if (context==null){
            return null;
        }
        return ReportClient.create(context, token);
    }
}
