package com.evdanix.guide.bean;

import java.util.List;

/**
 * One guide step: the role's speech shown above the options, and the popup whose options the user
 * picks from.
 */
public class GuideTotalBean {

    private SpeeChcraftBean speeChcraftBean;

    public SpeeChcraftBean getSpeeChcraftBean() {
        return speeChcraftBean;
    }

    /**
     * The words the guide's role says at this step.
     */
    public static class SpeeChcraftBean {

        private String roleSpeech;

        public String getRoleSpeech() {
            return roleSpeech;
        }
    }

    /**
     * A popup of options.
     */
    public static class PopBean {

        private List<OptionsBean> optionBeans;

        public List<OptionsBean> getOptionBeans() {
            return optionBeans;
        }
    }

    /**
     * One option of a popup; the SKU popup passes the chosen one on to contactService.
     */
    public static class OptionsBean {
    }
}
