/*
 * Has no fields and only an empty constructor; its type alone carries its meaning.
 */
package com.evdanix.recruit.entity;

public class SearchFinishEvent {
    public SearchFinishEvent() {
    }

}
