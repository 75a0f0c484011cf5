package duia.living.sdk.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's function configuration (DataBuilder.getLivingConfigEntity): the room's function
 * names (appLiveConfigs, e.g. "gift,consult,score") and the consult/gift guide timing
 * (appLiveConsultConfigs). The callers read only the first entry of each list.
 */
public class LivingConfigEntity {

    private List<AppLiveConfig> appLiveConfigs = new ArrayList<>();
    private List<AppLiveConsultConfig> appLiveConsultConfigs = new ArrayList<>();

    public List<AppLiveConfig> getAppLiveConfigs() {
        return appLiveConfigs;
    }

    public void setAppLiveConfigs(List<AppLiveConfig> appLiveConfigs) {
        this.appLiveConfigs = appLiveConfigs;
    }

    public List<AppLiveConsultConfig> getAppLiveConsultConfigs() {
        return appLiveConsultConfigs;
    }

    public void setAppLiveConsultConfigs(List<AppLiveConsultConfig> appLiveConsultConfigs) {
        this.appLiveConsultConfigs = appLiveConsultConfigs;
    }

    /** The room's functions, comma-separated names such as gift, consult, datum, score, course. */
    public static class AppLiveConfig {
        private String function;

        public String getFunction() {
            return function;
        }

        public void setFunction(String function) {
            this.function = function;
        }
    }

    /**
     * The guides' timing: the consult guide shows consultTime seconds after the room opens, at
     * most consultCount times; the gift guide shows giftTime seconds after.
     */
    public static class AppLiveConsultConfig {
        private int consultCount;
        private long consultTime;
        private long giftTime;

        public int getConsultCount() {
            return consultCount;
        }

        public long getConsultTime() {
            return consultTime;
        }

        public long getGiftTime() {
            return giftTime;
        }
    }
}
