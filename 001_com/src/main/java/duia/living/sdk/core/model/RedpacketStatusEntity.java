package duia.living.sdk.core.model;

/**
 * The room's red packet state (LivingActivity.getRedpacketStatus): -1 the teacher has sent none,
 * 1 one can be grabbed, 2 none is left; and the packet's id.
 */
public class RedpacketStatusEntity {

    private int status;
    private String redPackId;

    public int getStatus() {
        return status;
    }

    public String getRedPackId() {
        return redPackId;
    }
}
