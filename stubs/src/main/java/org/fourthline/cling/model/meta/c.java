// Stand-in for Cling 2's obfuscated descriptor class (org.fourthline.cling.model.meta.c; the library's binary is not served here):
// only the type a descriptor request (UriDescriptorRequest) is bound to. Device discovery does not run in this build, so none is made.
package org.fourthline.cling.model.meta;

public class c {
}
