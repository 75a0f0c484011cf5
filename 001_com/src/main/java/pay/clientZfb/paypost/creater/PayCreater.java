/*
 * Holds the payment module's global configuration as one process-wide instance. A PayBuilder
 * collects the app id, key, H5 prefix, company, callback, share type and SSX flag; build copies
 * them into a PayCreater, and init registers it for getInstance. The constructor also takes the
 * environment, channel and appType from ConfigFacade rather than from the builder. Order id,
 * scene, source position, book-shop, book-pay and from-welcome are mirrored in PayPrefs: setters
 * write both the field and the prefs, while getters read the prefs. The callback classes read
 * appType and isSSX from this instance when building result URLs.
 */
package pay.clientZfb.paypost.creater;

import pay.clientZfb.CompanyType;
import pay.clientZfb.SceneType;

import unnamed.ConfigFacade;
import unnamed.PayPrefs;

/**
 * description ：支付的创造者 单例模式
 */

public class PayCreater {
    //全局实例
    private static PayCreater instance;
    //app类型
    public int appType;
    //时间戳加密秘钥 根据公司进行对应的加密的key
    public String EncryptKey = "YOUR_ENCRYPT_KEY";
    public String APPID = "";
    public boolean isBookPay;

    /**
     * The clear-cache flag lives only in memory; unlike the order id and the book flags, it is not
     * stored in PayPrefs.
     */
    public boolean isClearCache() {
        return isClearCache;
    }

    public void setClearCache(boolean clearCache) {
        isClearCache = clearCache;
    }

    //是否清除缓存数据
    private boolean isClearCache = true;
    //是否是图书拉起的
    public boolean isBookShop;
    public boolean isSSX;
    //是否是欢迎页面拉起
    private boolean isFromWelcome;
    /**
     * Placeholder default; the constructor replaces it with ConfigFacade.getChannel().
     */
    public String channal = "oppo";
    public CallBack callBack;
    public CompanyType.Company company;
    private String sourcePosition;
    /**
     * Initial value only. getScene reads PayPrefs, not this field, and setScene writes both.
     */
    public String scene = SceneType.Scene.homePage.getType();

    public boolean isSpecial;

    public String getOrderId() {
        // Reloads from PayPrefs on every call and overwrites the field; a null stored id is
        // returned as an empty string.
        orderId = PayPrefs.getOrderId();
        return orderId == null ? "" : orderId;
    }

    public String getScene() {
        // Unlike getOrderId, this neither refreshes the field nor replaces null.
        return PayPrefs.getScene();
    }

    public void setScene(String biID) {
        this.scene = biID;
        PayPrefs.setScene(biID);
    }

    public String orderId;
    public int shareTypeId = 18;
    public String H5_Prefix;  //h5支付前缀

    public String api_env = "release";

    public static final String BUY_STATE_ALREADY_BUY = "true";
    public static final String BUY_STATE_NO_BUY = "false";


    public static final String CLASS_TYPE_ALREADY = "1";//已有课
    public static final String CLASS_TYPE_FLOW = "2";//跟班课
    public static final String CLASS_TYPE_GIVE = "3";//赠送课
    public static final String CLASS_TYPE_DEPOSIT = "4"; //保证金
    public static final String CLASS_TYPE_NOT_DUIA = "5"; //不可使用优惠券
    public static final String CLASS_TYPE_REPAIR_MONEY = "6"; //补差价
    public static final String CLASS_TYPE_RETURN_CASH = "7"; //已退款


    /**
     * Environment codes other than the two checked leave api_env at "release". appType always
     * comes from ConfigFacade, not from the builder, so each build reads the current config.
     */
    public PayCreater(PayBuilder pb) {
        //设置app环境
        if (ConfigFacade.getEnvironment() == 127474) {
            api_env = "test";
        } else if (ConfigFacade.getEnvironment() == 193010) {
            api_env = "rdtest";
        }
        //设置渠道
        channal = ConfigFacade.getChannel();
        //APPID
        this.APPID = pb.APPID;
        //加密秘钥
        this.EncryptKey = pb.EncryptKey;
        //设置商城的前缀
        this.H5_Prefix = pb.H5_Prefix;
        //设置公司
        this.company = pb.company;
        //设置回调
        this.callBack = pb.callBack;
        //设置appType
        this.appType = ConfigFacade.getAppType();
        //设置是否清空缓存
        this.isClearCache = pb.isClearCache;
        //分享类型ID设置
        this.shareTypeId = pb.shareTypeId;
        // Read later by the payment-success callbacks to decide whether to add series 1 to the
        // result request.
        this.isSSX = pb.isSSX;
    }

    public boolean isBookShop() {
        // The stored preference wins: the field is refreshed from PayPrefs before it is returned,
        // the same pattern used by isFromWelcome and isBookPay.
        isBookShop = PayPrefs.getIsBookShop();
        return isBookShop;
    }

    public void setBookShop(boolean bookShop) {
        isBookShop = bookShop;
        PayPrefs.IsBookShop(isBookShop);
    }


    public boolean isFromWelcome() {
        isFromWelcome = PayPrefs.getIsFromWelcome();
        return isFromWelcome;
    }

    public void setFromWelcome(boolean fromWelcome) {
        isFromWelcome = fromWelcome;
        PayPrefs.IsFromWelcome(fromWelcome);
    }

    public boolean isBookPay() {
        isBookPay = PayPrefs.getIsBookPay();
        return isBookPay;
    }

    public void setBookPay(boolean bookPay) {
        isBookPay = bookPay;
        PayPrefs.IsBookPay(bookPay);
    }

    /**
     * Returns null until init has been called; build alone does not register the instance it
     * creates.
     */
    public static synchronized PayCreater getInstance() {
        return instance;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
        PayPrefs.setOrderId(orderId);
    }

    public static void init(PayCreater creater) {
        // Replaces any earlier instance; callbacks that call getInstance afterwards see this one.
        instance = creater;
    }

    /**
     * Mutable builder whose public fields the PayCreater constructor copies one by one. Setters
     * only store values without checks, so a null company or callback passes straight through.
     */
    public static class PayBuilder extends Builder {
        public String APPID = "";
        public String EncryptKey = "YOUR_ENCRYPT_KEY";
        public boolean isClearCache = true;
        public String H5_Prefix;
        public CompanyType.Company company;
        public CallBack callBack;
        public int shareTypeId = 18;
        public boolean isSSX = false;

        @Override
        public Builder setAppID(String appId) {
            this.APPID = appId;
            return this;
        }

        @Override
        public Builder setEncryptKey(String key) {
            this.EncryptKey = key;
            return this;
        }

        @Override
        public Builder setH5_Prefix(String prefix) {
            this.H5_Prefix = prefix;
            return this;
        }

        @Override
        public Builder setCompany(CompanyType.Company company) {
            this.company = company;
            return this;
        }

        @Override
        public Builder clearCache(boolean isClear) {
            this.isClearCache = isClear;
            return this;
        }

        @Override
        public Builder setShareTypeId(int shareTypeId) {
            this.shareTypeId = shareTypeId;
            return this;
        }

        @Override
        public Builder setCallBack(CallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        @Override
        public Builder setIsSSX(boolean isSSX) {
            this.isSSX = isSSX;
            return this;
        }

        @Override
        public PayCreater build() {
            // Each call creates a new PayCreater from the current field values and reads
            // ConfigFacade again.
            return new PayCreater(this);
        }
    }

    public String getSourcePosition() {
        // Reloads from PayPrefs and overwrites the field; null comes back as an empty string.
        sourcePosition = PayPrefs.getSourcePosition();
        return sourcePosition == null ? "" : sourcePosition;
    }

    public void setSourcePosition(String sourcePosition) {
        // Writes PayPrefs before the field, and the getter ignores the field in favour of the
        // stored value.
        PayPrefs.setSourcePosition(sourcePosition);
        this.sourcePosition = sourcePosition;
    }
}
