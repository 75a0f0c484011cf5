package com.evdanix.duiavideomiddle.player;

import java.io.Serializable;

/**
 * A definition offered in the player's settings panel: its definition number (1 to 4, as in
 * {@code VideoUrlInfoBean.videoDefinition}), its shown name and its place in the source list.
 */
public class VideoUrl implements Serializable {

    private final int definition;
    private final String definitionName;
    private final int position;

    public VideoUrl(int definition, String definitionName, int position) {
        this.definition = definition;
        this.definitionName = definitionName;
        this.position = position;
    }

    public int getDefinition() {
        return definition;
    }

    public String getDefinitionName() {
        return definitionName;
    }

    public int getPosition() {
        return position;
    }
}
