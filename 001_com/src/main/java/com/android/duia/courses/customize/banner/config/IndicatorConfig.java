package com.android.duia.courses.customize.banner.config;

/**
 * How a banner's page indicator is drawn: how many pages and which is current, the width of a normal and of the
 * selected mark, the space between marks, their height and corner radius (pixels), and their colours.
 */
public class IndicatorConfig {
    public int indicatorSize;
    public int currentPosition;
    public float normalWidth;
    public float selectedWidth;
    public float indicatorSpace;
    public int height;
    public float radius;
    public int normalColor = 0x88FFFFFF;
    public int selectedColor = 0xFFFFFFFF;
}
