/*
 * The contract for choosing which registered popup view to show, keyed by type.
 */
package com.evdanix.living_sdk.living.ui.operation.reference;

public interface RelBaseObservable {
    public void push(int id);
    public void register(RelCommonObserver observer, int observertype);
}
