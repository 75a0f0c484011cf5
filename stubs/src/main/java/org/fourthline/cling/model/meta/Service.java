// Stand-in for Cling 2's Service (org.fourthline.cling.model.meta.Service; the library's binary is not served here): the type of the UPnP
// service descriptors the project's descriptor binder reads and writes. Device discovery does not run in this build, so none is made.
package org.fourthline.cling.model.meta;

public abstract class Service<D, S extends Service> {
}
