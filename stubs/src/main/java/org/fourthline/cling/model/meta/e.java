// Stand-in for Cling 2's obfuscated service class (org.fourthline.cling.model.meta.e; the library's binary is not served here): a UPnP
// service of a found device, whose actions the project's AV transport callbacks invoke by name. Device discovery does not run in this
// build, so none is made.
package org.fourthline.cling.model.meta;

public abstract class e extends Service {

    public abstract a getAction(String name);
}
