// Stand-in for Cling 2's rendering control channel (org.fourthline.cling.support.model.Channel; the library's
// binary is not served here): the channel a mute value names, looked up by name; this build knows the UPnP
// RenderingControl master channel.
package org.fourthline.cling.support.model;

public enum Channel {
    Master
}
