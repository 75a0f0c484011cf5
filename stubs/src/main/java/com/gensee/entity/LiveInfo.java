// Stand-in for the Gensee SDK's live record (com.gensee.entity.LiveInfo; the SDK's binary is not served here): its description.
package com.gensee.entity;

public class LiveInfo {

    private String description;

    public String getDescription() {
        return description;
    }
}
