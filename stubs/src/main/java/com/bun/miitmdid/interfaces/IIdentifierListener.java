// Stand-in for the MSA OAID SDK (com.bun.miitmdid.interfaces.IIdentifierListener): called with the
// identifiers once the SDK has them.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
