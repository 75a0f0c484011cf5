package duia.living.sdk.living.play.playerkit;

import duia.living.sdk.core.model.LivingConfigEntity;

/**
 * The live room's data (LivingActivity.initDataBuilder): the room's function configuration once
 * it has been fetched, and the page's listener that is told the room's functions when it arrives.
 */
public class DataBuilder {

    private LivingConfigEntity livingConfigEntity;
    private IFuntionRequestSuccess funtionRequestSuccess;

    /** Told the room's function names ("gift,consult,...") once the configuration has arrived. */
    public interface IFuntionRequestSuccess {
        void onFuntionFequestSuccess(String functionStr);
    }

    public LivingConfigEntity getLivingConfigEntity() {
        return livingConfigEntity;
    }

    public void setLivingConfigEntity(LivingConfigEntity livingConfigEntity) {
        this.livingConfigEntity = livingConfigEntity;
    }

    public void setOnFuntionFequestSuccess(IFuntionRequestSuccess funtionRequestSuccess) {
        this.funtionRequestSuccess = funtionRequestSuccess;
    }

    public IFuntionRequestSuccess getOnFuntionFequestSuccess() {
        return funtionRequestSuccess;
    }
}
