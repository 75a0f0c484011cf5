/*
 * One named player option within a category. It holds either an int or a string value, and
 * valueType records which of the two is current. The constructors and setValueInt or
 * setValueString keep that tag in step with the value they store.
 */
package com.evdanix.videoplaybase.model;

public class VideoOptionModel {
    public static final int VALUE_TYPE_INT = 0;
    public static final int VALUE_TYPE_STRING = 1;
    int category;
    String name;
    int valueInt;
    String valueString;
    int valueType;

    public VideoOptionModel(int category, String optionName, int value) {
        this.category = category;
        this.name = optionName;
        this.valueInt = value;
        this.valueType = VALUE_TYPE_INT;
    }

    public VideoOptionModel(int category, String optionName, String value) {
        this.category = category;
        this.name = optionName;
        this.valueString = value;
        this.valueType = VALUE_TYPE_STRING;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public int getValueInt() {
        return valueInt;
    }

    public String getValueString() {
        return valueString;
    }

    public int getValueType() {
        return valueType;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The old string value is not cleared; only valueType marks the int as current.
     */
    public void setValueInt(int valueInt) {
        this.valueInt = valueInt;
        this.valueType = VALUE_TYPE_INT;

    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
        this.valueType = VALUE_TYPE_STRING;
    }

    /**
     * Changes only the tag and leaves both stored values as they are, so readers that switch on
     * getValueType will read whichever field this names.
     */
    public void setValueType(int valueType) {
        this.valueType = valueType;
    }


}
