/*
 * Reads and writes payment-related flags and strings in one preferences group named by PAY_COMMON,
 * using SharePreUtil with the context from AppContextHolder5. Each value has a setter and a getter
 * that share one key constant. Boolean getters pass false as the default and string getters pass
 * an empty string, so unsaved values come back as those defaults.
 */
package unnamed;

import com.evdanix.library.duia_utils.SharePreUtil;

public class PayPrefs {

    // 存储预约是BooleanData
    public static void IsBookPay(boolean isBookPay) {
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), PAY_COMMON, PAY_ISBOOKPAY, isBookPay);
    }

    // 存储是否在预约商城BooleanData
    public static void IsBookShop(boolean isBookShop) {
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), PAY_COMMON, PAY_ISBOOKSHOP, isBookShop);
    }

    // 存储是否是从欢迎页面到预约商城页面
    public static void IsFromWelcome(boolean isPFromWelcome) {
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), PAY_COMMON, PAY_ISFROMWELCOME, isPFromWelcome);
    }

    /**
     * Reads back the value stored by IsBookPay, passing false as the default for when it has never
     * been called.
     */
    public static boolean getIsBookPay() {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), PAY_COMMON, PAY_ISBOOKPAY, false);
    }

    public static boolean getIsBookShop() {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), PAY_COMMON, PAY_ISBOOKSHOP, false);
    }

    public static boolean getIsFromWelcome() {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), PAY_COMMON, PAY_ISFROMWELCOME, false);
    }

    /**
     * Keys inside the PAY_COMMON group; renaming one leaves values saved under the old name
     * unreachable through these methods.
     */
    private final static String PAY_ORDERID="pay_orderId";
    private final static String PAY_SCENE="pay_scene";
    private final static String PAY_SOURCEPOSITION="pay_sourcePosition";
    /**
     * All methods read and write this single group, so every key here must be unique within it.
     */
    private final static String PAY_COMMON="duia_pay_common";//预约支付通用模块
    private final static String PAY_ISBOOKSHOP="pay_isBookShop";
    private final static String PAY_ISBOOKPAY="pay_isBookPay";
    private final static String PAY_ISFROMWELCOME="pay_isFromWelcome";

    /**
     * Passes "" as the default, so a missing order id comes back as "" and callers can test for
     * emptiness.
     */
    public static String getOrderId(){
        return SharePreUtil.getStringData(AppContextHolder5.context(),PAY_COMMON,PAY_ORDERID,"");
    }

    public static String getScene(){
        return SharePreUtil.getStringData(AppContextHolder5.context(),PAY_COMMON,PAY_SCENE,"");
    }

    public static String getSourcePosition(){
        return SharePreUtil.getStringData(AppContextHolder5.context(),PAY_COMMON,PAY_SOURCEPOSITION,"");
    }

    public static void setOrderId(String orderId){
        SharePreUtil.saveStringData(AppContextHolder5.context(),PAY_COMMON,PAY_ORDERID,orderId);
    }

    public static void setScene(String scene){
        SharePreUtil.saveStringData(AppContextHolder5.context(),PAY_COMMON,PAY_SCENE,scene);
    }

    public static void setSourcePosition(String sourcePosition){
        SharePreUtil.saveStringData(AppContextHolder5.context(),PAY_COMMON,PAY_SOURCEPOSITION,sourcePosition);
    }

}
