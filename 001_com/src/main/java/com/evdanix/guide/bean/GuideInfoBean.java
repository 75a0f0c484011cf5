package com.evdanix.guide.bean;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * The guide's set-up answer from the server: the chat's heads and bubble colours, the colours of
 * the popup cards and buttons (kept in the guide's preferences under their names, where the popups
 * read them: paramColorCardCn, paramColorButton, ...), and the three popups of the guide: the exam
 * (SKU) popup, whose options are the server's SKU list, and the profession and address popups with
 * their options (the address popup lists them as province, city and area).
 */
public class GuideInfoBean {

    private String robotHeadImg;

    private String robotBoxColor;

    private String robotFontColor;

    private String userHeadImg;

    private String userBoxColor;

    private String userFontColor;

    private Map<String, String> colorParams;

    private GuidePopBean skuPop;

    private GuidePopBean professionPop;

    private GuidePopBean addressPop;

    public String getRobotHeadImg() {
        return robotHeadImg;
    }

    public String getRobotBoxColor() {
        return robotBoxColor;
    }

    public String getRobotFontColor() {
        return robotFontColor;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getUserBoxColor() {
        return userBoxColor;
    }

    public String getUserFontColor() {
        return userFontColor;
    }

    public Map<String, String> getColorParams() {
        return colorParams;
    }

    public GuidePopBean getSkuPop() {
        return skuPop;
    }

    public GuidePopBean getProfessionPop() {
        return professionPop;
    }

    public GuidePopBean getAddressPop() {
        return addressPop;
    }

    /**
     * One popup of the guide: its icon, its Chinese and English titles and its options.
     */
    public static class GuidePopBean {

        private String icon;

        private String titleCn;

        private String titleEn;

        private List<GuidePopOptionBean> options;

        public String getIcon() {
            return icon;
        }

        public String getTitleCn() {
            return titleCn;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public List<GuidePopOptionBean> getOptions() {
            return options;
        }
    }

    /**
     * One option of a guide popup: the text it shows and the link it may carry.
     */
    public static class GuidePopOptionBean implements ItemTextInterface {

        private String text;

        private String url;

        @NonNull
        @Override
        public String getText() {
            return text == null ? "" : text;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }
}
