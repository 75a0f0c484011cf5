/*
 * Sends a claim-count request for the current course, with a type chosen from the order text plus
 * the course id and sku id. intercept sets state 10 and starts the request before the chain
 * proceeds. The request is asynchronous, so the chain does not wait for its answer.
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
import duia.living.sdk.living.play.bean.YHQDrawEntity;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

/**
 * 优惠卷领取数量
 */

public class YHQDrawInterceptor implements DuiaInterceptor {

    ViewBuilder viewBuilder;
    String orderStr;//订单执行表示
    public YHQDrawInterceptor(ViewBuilder viewBuilder,String orderStr) {
        this.viewBuilder = viewBuilder;
        this.orderStr = orderStr;
    }

    @Override
    public void intercept(DuiaChain chain, StateMessage stateMessage) {
        // A null message is replaced so state can be set and the chain can proceed.
        if (stateMessage == null) {
            stateMessage = new StateMessage();
        }
        stateMessage.setState(10);
        drawYHQNum();
        if(chain!=null) {
            chain.proceed(stateMessage);
        }
    }

    /**
     * 优惠卷领取的数量
     */
    public void drawYHQNum(){
        int type=1;
        // Phrases are tested in order and the first match wins; text matching none of them keeps
        // type 1.
        if(StringUtils.subStrNull(orderStr).contains("领取了一张优惠券")){
            type=1;
        }else if(StringUtils.subStrNull(orderStr).contains("领取了一份资料")){
            type=2;
        }else if(StringUtils.subStrNull(orderStr).contains("抢购了课程")){
            type=3;
        }
        // courseId is turned into an int through a string, so a value outside int range throws
        // NumberFormatException before any request is sent.
        ServiceGenerator.getCustomService(DevelopHelper.apiketangURL(), LivingRestApi.class)
                .getLivingYHQDraw(Integer.parseInt(""+LVDataTransfer.getInstance().getLvData().courseId),type,LVDataTransfer.getInstance().getLvData().skuID)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<YHQDrawEntity>() {
                    @Override
                    protected void onSuccess(YHQDrawEntity yhqDrawEntity) {

                        int couponNum = yhqDrawEntity.couponNum;

                    }
                });
    }


}
