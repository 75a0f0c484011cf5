package com.evdanix.guide.bean;

/**
 * One main-page SKU (exam category) of the SKU list the guide offers: its id, name and icon; the
 * SKU popup lists it by its name. An {@link OptionBean} holds one as the SKU the user picks.
 */
public class BigMainBean implements ItemTextInterface {

    private int skuId;

    private String skuName;

    private String skuIcon;

    public int getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    @Override
    public String getText() {
        return skuName;
    }

    @Override
    public String getUrl() {
        return skuIcon;
    }
}
