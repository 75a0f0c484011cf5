package duia.living.sdk.core.helper.init;

import duia.living.sdk.core.view.control.floatview.IFloatViewClickCallback;

/**
 * The settings a {@link LivingCreater} is built from (its {@link LivingCreater.LivingBuilder}): each
 * setter returns the builder, and {@link #build()} makes the creater.
 */
public abstract class Builder {

    public abstract LivingCreater build();

    public abstract Builder setFloatViewClickCallBack(IFloatViewClickCallback mFloatViewClickCallBack);

    public abstract Builder setApi_env(String api_env);

    public abstract Builder setIMEI(String IMEI);

    public abstract Builder setAppType(int appType);

    public abstract Builder setChannel(String channel);

    public abstract Builder ifHasIntgral(boolean isHasIntgral);
}
