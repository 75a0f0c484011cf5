package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * EventBus 事件：题库 PDF 列表（Fragment）已空，通知所在的页面（Activity）收起编辑。
 */
public class TkPdfF2AEvent {
}
