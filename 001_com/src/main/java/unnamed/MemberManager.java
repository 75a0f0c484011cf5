/*
 * Keeps the host's CustomConfig in one static field that setCustomImpl sets, destory clears and
 * getInstance returns.
 */
package unnamed;

import android.content.Context;

/**
 * 会员与 SKU 信息由宿主应用提供（CustomConfig），这里保存它；没有设置时 getInstance 为 null。
 */
final class MemberManager {

    private static CustomConfig customConfig;

    private MemberManager() {
    }

    // needTiKu：宿主是否带题库（题库科目由同一个 CustomConfig 提供，这里不另作区分）
    static void setCustomImpl(CustomConfig customConfigImpl, boolean needTiKu) {
        // needTiKu is not stored, and each call replaces the previous config; getInstance ignores
        // its context.
        customConfig = customConfigImpl;
    }

    static void destory() {
        customConfig = null;
    }

    static CustomConfig getInstance(Context context) {
        return customConfig;
    }
}
