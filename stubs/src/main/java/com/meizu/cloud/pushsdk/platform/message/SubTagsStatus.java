// Stand-in for Meizu push (com.meizu.cloud.pushsdk.platform.message.SubTagsStatus): the subscribed tags from
// a tag report.
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubTagsStatus extends BasicPushStatus {

    private List<Tag> tagList = new ArrayList<>();

    public List<Tag> getTagList() {
        return tagList;
    }

    public static class Tag implements Serializable {
        private String tagName;

        public String getTagName() {
            return tagName;
        }
    }
}
