package duia.living.sdk.record.play.playerkit;

import duia.living.sdk.core.model.LivingConfigEntity;

/**
 * The replay's data from the server, as the live room's DataBuilder holds its own: the room's
 * function config (its functions and the consult guide's count and delay), which the bottom menu
 * and the consult guide read.
 */
public class RecordDataBuilder {

    private LivingConfigEntity configEntity;

    public LivingConfigEntity getConfigEntity() {
        return configEntity;
    }

    public void setConfigEntity(LivingConfigEntity configEntity) {
        this.configEntity = configEntity;
    }
}
