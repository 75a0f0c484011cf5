// Stand-in for vivo push (com.vivo.push.model.UPSNotificationMessage): a clicked notification; none
// arrives here.
package com.vivo.push.model;

public class UPSNotificationMessage {
}
