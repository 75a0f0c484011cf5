package com.evdanix.duiba.entity.eventbus;

/**
 * 
 * @ClassName: ClickedHomePageXiaoHuangTiao
 * @Description: EventBus, 主页tab中的点击小黄条
 * 
 */
public class ClickedHomePageXiaoHuangTiao {

	/**
	 * Carries no data; the event's class alone signals the click.
	 */
	public ClickedHomePageXiaoHuangTiao() {
		super();
	}
}
