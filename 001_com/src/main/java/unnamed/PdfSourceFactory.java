/*
 * Abstract factory that creates a DbHelper for a given Context and database name.
 */
package unnamed;

import android.content.Context;

public abstract class PdfSourceFactory {

    public abstract DbHelper
            create(Context context, String dbName);

}
