// Stand-in for the LeCloud SDK's Video (com.lecloud.dispatcher.play.entity.Video; the SDK's binary is not served here): one definition of a
// video, read by Gson from the auth response's play_url: its type id, main URL and the definition's name.
package com.lecloud.dispatcher.play.entity;

public class Video {

    private String vtype;
    private String main_url;
    private String definition;

    public String getVtype() {
        return vtype;
    }

    public String getMain_url() {
        return main_url;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }
}
