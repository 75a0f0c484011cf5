package com.evdanix.guide.bean;

/**
 * The guide's set-up answer from the server. Its popup options (the address popup lists them as
 * province, city and area) are {@link GuidePopOptionBean}s, read from the popup's JSON.
 */
public class GuideInfoBean {

    /**
     * One option of a guide popup: the text it shows and the link it may carry.
     */
    public static class GuidePopOptionBean implements ItemTextInterface {

        private String text;

        private String url;

        @Override
        public String getText() {
            return text;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }
}
