// Stand-in for the CC (bokecc) live SDK's room document (com.bokecc.sdk.mobile.live.pojo.RoomDocInfo; the
// SDK's binary is not served here): id, name, watermark sign and page images, read from the document JSON
// under the same names ("pages" is an array of objects with "src").
package com.bokecc.sdk.mobile.live.pojo;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class RoomDocInfo {

    private final String docId;
    private final String docName;
    private final int sign;
    private final List<Page> pages = new ArrayList<Page>();

    public RoomDocInfo(JSONObject json) {
        docId = json.optString("docId");
        docName = json.optString("docName");
        sign = json.optInt("sign");
        JSONArray array = json.optJSONArray("pages");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject page = array.optJSONObject(i);
                pages.add(new Page(page == null ? null : page.optString("src")));
            }
        }
    }

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public int getSign() {
        return sign;
    }

    public List<Page> getPages() {
        return pages;
    }

    public static class Page {

        private final String src;

        public Page(String src) {
            this.src = src;
        }

        public String getSrc() {
            return src;
        }
    }
}
