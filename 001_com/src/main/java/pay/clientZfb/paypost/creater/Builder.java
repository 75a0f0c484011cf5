/*
 * Declares the chainable setter contract that PayCreater.PayBuilder implements. Each setter
 * returns the builder, and build produces a PayCreater that still has to be registered through
 * PayCreater.init.
 */
package pay.clientZfb.paypost.creater;

import pay.clientZfb.CompanyType;

public abstract class Builder {

    public abstract  Builder setAppID(String appId);

    public  abstract Builder setCallBack(CallBack callBack);

    public abstract Builder setEncryptKey(String encryptKey);

    public abstract Builder setH5_Prefix(String h5_Prefix);

    public abstract Builder setCompany(CompanyType.Company company);

    public abstract Builder clearCache(boolean isClear);


    public abstract Builder setShareTypeId(int shareTypeId);


    public abstract PayCreater build();

    public abstract Builder setIsSSX(boolean isSSX);

}
