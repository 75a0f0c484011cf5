package unnamed;

import android.os.Build;

import org.fourthline.cling.model.message.header.UpnpHeader;

/**
 * The SERVER header: the OS name and version, the UPnP version and the product, as
 * "Android/15 UPnP/1.0 Cling/2.0".
 */
public class UpnpServerHeader extends UpnpHeader<String> {

    public UpnpServerHeader() {
        setValue("Android/" + Build.VERSION.RELEASE + " UPnP/1.0 Cling/2.0");
    }

    @Override
    public String getString() {
        return getValue();
    }

    @Override
    public void setString(String s) {
        setValue(s);
    }
}
