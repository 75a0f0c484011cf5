/*
 * Single callback that reports success and a list of user id strings.
 */
package unnamed;

import java.util.ArrayList;

public interface RollCallListener {
    /**
     * 接收当前教室连麦用户userId 集合
     */
    void onStartNamedResult(boolean isSuccess, ArrayList<String> micBySort);
}
