/*
 * A PlayerRequest subtype that adds no members; only its type tells it apart.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

public class ClassShareRequest extends PlayerRequest{
}
