/*
 * Holds integer codes for the fill-in-blank and word-choice fill-in-blank templates.
 */
package duia.living.sdk.core.utils.questionbankview;

public class LivingQBankTag {

    public final static int QBANK_TEMPLATE_TIANKONG = 7;//填空题
    public final static int QBANK_TEMPLATE_XUANCITIANKONG = 8;//选词填空

}
