/*
 * Carries one message from a replay load task to its listener. The type code decides which of
 * data, extra, drawList and message are filled. CcrV1LoadStrategy matches time against its current
 * task's id and drops events that don't match.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.List;

/**
 * description: 加载任务的事件通知
 */
public class ReplayTaskEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * CcrV1LoadStrategy.onTaskEvent handles the codes this way: 3 and 4 supply doc info, 6 to 8 go
     * to the callback, 9 and 10 feed draw data, 1 and 2 both become onError, and 5 is ignored.
     */
    public static final int TYPE_BROADCAST = 6; // 公告消息
    public static final int TYPE_CANCEL = 5; // 取消
    public static final int TYPE_QA = 8;// 问答消息
    public static final int TYPE_DOC_PATH = 3; // CC 文档路径
    public static final int TYPE_DRAW_DATA = 10;// 涂鸦动态更新数据
    public static final int TYPE_ERROR_A = 1; // 错误
    public static final int TYPE_ERROR_B = 2; // 错误
    public static final int TYPE_CHAT = 7;// 聊天消息
    public static final int TYPE_RESET_DRAWS = 9;// 重置涂鸦数据
    public static final int TYPE_TEMPLATE_INFO = 4; // CC 文档模板信息
    private Object data;
    private Object extra;
    private Object drawList;
    private String message;
    private int type;
    private long time;

    public Object getData() {
        return this.data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public Object getExtra() {
        return this.extra;
    }

    public void setExtra(Object obj) {
        this.extra = obj;
    }

    /**
     * The cast is unchecked: a non-List drawList fails with ClassCastException where the result is
     * used, and null comes back as null.
     */
    public List<ReplayDrawData> getDrawList() {
        return (List) this.drawList;
    }

    public void setDrawList(Object drawList) {
        this.drawList = drawList;
    }

    public String getMessage() {
        return this.message;
    }

    public long getTime() {
        return this.time;
    }

    public int getType() {
        return this.type;
    }
}
