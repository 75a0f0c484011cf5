package duia.living.sdk.core.model;

import java.util.List;

/**
 * What grabbing a red packet gave (LivingRedPacketDialog.openRedpacket): the amount in yuan (empty
 * when nothing was won) and the quick replies the student may send the teacher.
 */
public class RedpacketReceiveEntity {

    private String amount;
    private List<String> speedyReply;

    public String getAmount() {
        return amount;
    }

    public List<String> getSpeedyReply() {
        return speedyReply;
    }
}
