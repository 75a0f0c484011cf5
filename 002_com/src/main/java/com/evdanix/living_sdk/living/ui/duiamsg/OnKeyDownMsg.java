package com.evdanix.living_sdk.living.ui.duiamsg;

/*
直播界面按键消息
 */

public class OnKeyDownMsg{

}
