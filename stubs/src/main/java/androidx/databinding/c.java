// Stand-in for androidx.databinding.c, an obfuscated name that no published release has (data binding's
// DataBindingUtil, as the generated bindings use it). The app never sets a default binding
// component (DataBindingUtil.setDefaultComponent is not called), so the default is null; it is
// returned as Object because the bindings take their component as Object.
package androidx.databinding;

public final class c {

    public static Object getDefaultComponent() {
        return null;
    }
}
