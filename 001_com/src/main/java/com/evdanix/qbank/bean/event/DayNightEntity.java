package com.evdanix.qbank.bean.event;

/**
 * Sticky EventBus event posted when the question bank switches day/night skin; carries the new
 * skin type. Open report pages recreate themselves on it.
 */
public class DayNightEntity {

    private int skinType;

    public DayNightEntity(int skinType) {
        this.skinType = skinType;
    }
}
