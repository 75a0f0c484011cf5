/*
 * Carries two string values for the register statistics through plain getters and setters; nothing
 * here checks them, and both stay null until set.
 */
package com.evdanix.xntongji;

/**
 * 注册统计的扩展参数（会话 id 和所选选项）。
 */
public class RExtendParam {

    private String chatId;
    private String optionIds;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(String optionIds) {
        this.optionIds = optionIds;
    }
}
