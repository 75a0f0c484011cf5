/*
 * Fetches coupon display settings for a command code and hands them to the order commander.
 * intercept sets state 10, starts the request, then lets the chain proceed without waiting for the
 * answer. On success the jump type, display count and display time are copied into the shared data
 * bean. OrderCommanderManager is then told, with the view builder, the original command text and
 * the display count.
 */
package duia.living.sdk.living.play.chain.interceptor;

import com.evdanix.tool_core.net.BaseObserver;
import duia.living.sdk.core.helper.common.DevelopHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.init.chain.DuiaInterceptor;
import duia.living.sdk.core.helper.init.chain.StateMessage;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.net.LivingRestApi;
import duia.living.sdk.core.net.RxSchedulers;
import duia.living.sdk.core.net.ServiceGenerator;
import duia.living.sdk.living.play.bean.YHQInfoEntity;
import duia.living.sdk.living.play.order.OrderCommanderManager;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

/**
 * 有优惠卷数量的返回
 */

public class YHQNumInterceptor implements DuiaInterceptor {

    ViewBuilder viewBuilder;
    String orderStr;//订单执行表示
    public YHQNumInterceptor(ViewBuilder viewBuilder,String orderStr) {
        this.viewBuilder = viewBuilder;
        this.orderStr = orderStr;
    }

    @Override
    public void intercept(DuiaChain chain, StateMessage stateMessage) {
        // The message is used without a null check, so callers must pass one.
        stateMessage.setState(10);
        getYHQNum();
        if(chain!=null) {
            chain.proceed(stateMessage);
        }

    }

    /**
     * 如果携带优惠卷指令的时候，获取优惠卷的数量
     */
    public void getYHQNum(){
        int type=1;
        // Only the exact codes YHQ, ZL and KC map to types 1, 2 and 3; any other text keeps type
        // 1.
        if(StringUtils.subStrNull(orderStr).equals("YHQ")){
            type=1;
        }else if(StringUtils.subStrNull(orderStr).equals("ZL")){
            type=2;
        }else if(StringUtils.subStrNull(orderStr).equals("KC")){
            type=3;
        }

        // courseId is turned into an int through a string, so a value outside int range throws
        // NumberFormatException.
        ServiceGenerator.getCustomService(DevelopHelper.apiketangURL(), LivingRestApi.class)
                .getLivingYHQNum(LVDataTransfer.getInstance().getLvData().skuID, type, Integer.parseInt(""+LVDataTransfer.getInstance().getLvData().courseId))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<YHQInfoEntity>() {
                    @Override
                    protected void onSuccess(YHQInfoEntity yhqInfoEntity) {

                        LVDataTransfer.getInstance().getDataBean().jumpType = yhqInfoEntity.jumpType;
                        LVDataTransfer.getInstance().getDataBean().displayNum = yhqInfoEntity.displayNum;
                        LVDataTransfer.getInstance().getDataBean().displayTime = yhqInfoEntity.displayTime;

                        // The data bean is filled before the commander is notified, so it already
                        // holds the new values when notified.
                        OrderCommanderManager.getInstance().notyfyConmmader(viewBuilder,orderStr,yhqInfoEntity.displayNum);

                    }
                });
    }


}
