// Stand-in for Cling 2's obfuscated Action class (org.fourthline.cling.model.meta.a; the library's binary is not served here): one action
// a UPnP service offers, as a service's getAction answers it. Device discovery does not run in this build, so none is made.
package org.fourthline.cling.model.meta;

public class a {
}
