/*
 * Holds two string lists for a replay rule, indexes and resources, with getters, setters and a
 * toString that prints both.
 */
package com.bokecc.sdk.mobile.live.internal.api.model;

import java.util.ArrayList;
import java.util.List;

public class ReplayRuleResult {
    private List<String> indexes;
    private List<String> resources;

    /**
     * Both lists start empty, so the getters return non-null until a setter passes in null.
     */
    public ReplayRuleResult() {
        indexes = new ArrayList<>();
        resources = new ArrayList<>();
    }

    public List<String> getIndexes() {
        return indexes;
    }

    public void setIndexes(List<String> indexes) {
        this.indexes = indexes;
    }

    public List<String> getResources() {
        return resources;
    }

    public void setResources(List<String> resources) {
        this.resources = resources;
    }

    @Override
    public String toString() {
        // Labels the output CCReplayMetaDataRule.
        return "CCReplayMetaDataRule{" +
                "indexes=" + indexes +
                ", resources=" + resources +
                '}';
    }
}
