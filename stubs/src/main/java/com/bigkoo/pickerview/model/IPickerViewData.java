// Stand-in for Android-PickerView 3.x's item interface (com.bigkoo.pickerview.model.IPickerViewData; no registry
// serves the library): an item of an option column that gives the text its wheel shows.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
