/*
 * Read-only menu entry with no setters. Its enabled and disabled icons are separate strings, and
 * the jump is described by a type number paired with a content string.
 */
package com.evdanix.bang.entity.resentity;

/**
 * 首页功能菜单项：名称、图标（可用/不可用）、跳转类型和内容，以及用户是否已购买（1 为已购）。
 */
public class ResMenuBean {

    private String name;
    private String icon;
    private String iconDisabled;
    // 2 时 jumpContent 为功能编号（"5" 为地区/考试信息）
    private int jumpType;
    private String jumpContent;
    // 1 已购买
    private int userIsPurchase;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconDisabled() {
        return iconDisabled;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpContent() {
        return jumpContent;
    }

    public int getUserIsPurchase() {
        return userIsPurchase;
    }
}
