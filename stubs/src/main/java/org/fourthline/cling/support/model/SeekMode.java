// Stand-in for Cling 2's AV transport seek mode (org.fourthline.cling.support.model.SeekMode; the library's binary is not served here): the project
// seeks by relative time only.
package org.fourthline.cling.support.model;

public enum SeekMode {
    REL_TIME
}
