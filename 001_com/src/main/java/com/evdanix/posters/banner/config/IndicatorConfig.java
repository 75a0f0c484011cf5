package com.evdanix.posters.banner.config;

/**
 * Description: where a banner's indicator sits: its gravity (0 left, 1 centre, 2 right, along the
 * bottom) and its margins in pixels.
 */
public class IndicatorConfig {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_CENTER = 1;
    public static final int DIRECTION_RIGHT = 2;

    public static class Margins {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;

        public Margins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
        }
    }
}
