package unnamed;

import com.aliyun.player.bean.InfoCode;

/**
 * Event a player reports through its info listener; the code says what happened.
 */
public class InfoEvent {

    private InfoCode code;

    public InfoCode getCode() {
        return code;
    }
}
