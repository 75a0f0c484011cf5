/*
 * Chooses the request host for this BaseHostConfigurator subclass from Settings2 at construction
 * time, reading SDKManager's test hosts only in test mode.
 */
package unnamed;

import android.content.Context;

import com.bradabex.base.module.manager.SDKManager;
import com.bradabex.config.Settings2;

public class HostConfigurator<T> extends BaseHostConfigurator<T> {

    public HostConfigurator(Context context, CallbackInterface<T> callbackInterface, ConfigParams configParams) {
        super(context, callbackInterface, configParams);
        // Runs after super so the host is set once construction ends; being final, a subclass
        // cannot replace this constructor-time step.
        configureHost();
    }

    public final void configureHost() {
        if (Settings2.testMode) {
            String testDzhHost = SDKManager.getTestHost();
            if (!StringUtils.isBlank(SDKManager.getStatisticalTestHost())) {
                Settings2.ProduceType.PRODUCE_STATISTICAL.resolve();
            }
            // A non-blank test host makes host the resolved PRODUCE_DZH value; otherwise host
            // takes testDzhHost unchanged.
            host = !StringUtils.isBlank(testDzhHost) ? Settings2.ProduceType.PRODUCE_DZH.resolve() : testDzhHost;
        } else {
            host = Settings2.ProduceType.PRODUCE_DZH.resolve();
            Settings2.ProduceType.PRODUCE_STATISTICAL.resolve();
        }
    }
}
