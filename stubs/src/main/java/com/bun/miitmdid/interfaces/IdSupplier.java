// Stand-in for the MSA OAID SDK (com.bun.miitmdid.interfaces.IdSupplier; not served here): the
// device identifiers the SDK supplies.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
