/*
 * Empty type with no members; an instance carries meaning only through its class.
 */
package com.evdanix.ai_class.frame;

public class TabIndexChangeEvent {
}
