/*
 * Empty class with no members; an instance carries nothing beyond its type.
 */
package com.evdanix.mock.other;

public class GoClassFinishCurrentEvent {
}
