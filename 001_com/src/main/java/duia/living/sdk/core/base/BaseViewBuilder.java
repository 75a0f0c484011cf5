package duia.living.sdk.core.base;

/**
 * What a control view (LivingControlView, RecordControlView) holds of its page's views: the live
 * room's ViewBuilder or the replay's RecordViewBuilder, which their actions cast back to.
 */
public abstract class BaseViewBuilder {
}
