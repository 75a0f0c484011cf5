/*
 * Writes the view model straight into the package-private field of RecordsActivity; the private
 * constructor keeps this class a holder of the one static method.
 */
package com.evdanix.specialarea.view.activity;

import com.evdanix.specialarea.ViewModel.SpecialAreaModel;

/**
 * Sets RecordsActivity's model field.
 */
public final class RecordsActivityMembersInjector {
    private RecordsActivityMembersInjector() {
    }

    public static void injectViewmodel(RecordsActivity instance, SpecialAreaModel model) {
        instance.model = model;
    }
}
