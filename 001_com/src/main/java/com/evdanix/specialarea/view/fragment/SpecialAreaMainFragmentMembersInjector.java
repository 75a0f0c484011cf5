/*
 * Fills the package-private model field of SpecialAreaMainFragment from a provider. create wraps
 * the provider, and injectMembers fetches a model on each call and writes it through the static
 * injectViewmodel, which can also be called directly with a model already in hand.
 */
package com.evdanix.specialarea.view.fragment;

import com.evdanix.specialarea.ViewModel.SpecialAreaModel;

import unnamed.ModelProvider;
import unnamed.MembersInjector;

public final class SpecialAreaMainFragmentMembersInjector implements MembersInjector<SpecialAreaMainFragment> {
    private final ModelProvider<SpecialAreaModel> viewmodelProvider;

    public SpecialAreaMainFragmentMembersInjector(ModelProvider<SpecialAreaModel> viewmodelProvider) {
        this.viewmodelProvider = viewmodelProvider;
    }

    public static MembersInjector<SpecialAreaMainFragment> create(ModelProvider<SpecialAreaModel> viewmodelProvider) {
        return new SpecialAreaMainFragmentMembersInjector(viewmodelProvider);
    }

    public static void injectViewmodel(SpecialAreaMainFragment instance, SpecialAreaModel model) {
        instance.model = model;
    }

    @Override
    public void injectMembers(SpecialAreaMainFragment instance) {
        // Asks the provider for a model on each injection instead of caching one here.
        injectViewmodel(instance, viewmodelProvider.get());
    }
}
