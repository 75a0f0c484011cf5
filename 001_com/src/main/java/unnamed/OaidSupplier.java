package unnamed;

import android.content.Context;

/**
 * A source of the device's OAID (the anonymous advertising id), as OaidProvider implements it.
 */
public interface OaidSupplier {

    boolean isSupported(Context context);

    boolean initialize(Context context);

    String getOaid(Context context);
}
