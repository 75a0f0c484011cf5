// Stand-in for Cling 2's obfuscated state variable class (org.fourthline.cling.model.meta.f; the library's binary is not served here):
// one state variable of a UPnP service, its name, its type details (the tree's renamed StateVariableType) and how its changes are
// evented (the tree's renamed ExtraInfo). It names those project classes, so it is compiled with the app.
package org.fourthline.cling.model.meta;

import unnamed.ExtraInfo;
import unnamed.StateVariableType;

public class f<S extends Service> {

    public final String name;
    public final StateVariableType typeDetails;
    public final ExtraInfo eventDetails;

    public f(String name, StateVariableType typeDetails, ExtraInfo eventDetails) {
        this.name = name;
        this.typeDetails = typeDetails;
        this.eventDetails = eventDetails;
    }
}
