/*
 * Keeps one manager and one active commander for the coupon, gift-course and replay reminders,
 * which share one view. Each new reminder replaces the commander, stores its count in a static
 * field and restarts a single timer that hides the view after displayTime seconds. Chat events
 * then count the matching number down and redraw it.
 */
package duia.living.sdk.living.play.order;

import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.utils.TimeCount;
import duia.living.sdk.core.view.control.living.LivingYHQView;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

/**
 * Description : 作废优惠券、赠课、看回播提醒管理类
 */
public class OrderCommanderManager {

    /**
     * getInstance has no locking, so two threads calling it at the same moment can each create an
     * instance.
     */
    public static OrderCommanderManager commanderManager;
    LivingYHQView yhqView; //view
    OrderCommander commander;
    TimeCount timeCount;//定时器
    ViewBuilder viewBuilder;

    /**
     * Static counts shared with the commanders: KCCommander and ZLCommander read kcNumLeft and
     * zlNumLeft directly, not the value passed to them.
     */
    public static int yhqNumLeft, zlNumLeft, kcNumLeft;//剩余作废优惠券,赠课,看回播的张数
    public static final String LIVING_ORDER_YHQ = "YHQ";//yhq
    public static final String LIVING_ORDER_ZL = "ZL";//赠课
    public static final String LIVING_ORDER_KC = "KC";//看回播

    public static OrderCommanderManager getInstance(){
        if(commanderManager == null){
            commanderManager = new OrderCommanderManager();
        }
        return commanderManager;
    }

    /**
     * flag must be one of the three constants; any other value keeps the previous commander, and
     * if there is none yet, showView throws a NullPointerException.
     */
    public void notyfyConmmader(ViewBuilder viewBuilder, String flag, int num) {
        //每次收到数据的时候，由于每个提示显示的时间相同，这时显示只显示最新的一个提示，所以先取消前一条提示的定时器，然后重新启动
        this.viewBuilder = viewBuilder;
        yhqView = viewBuilder.getYhqView();
        if (StringUtils.subStrNull(flag).equals(LIVING_ORDER_YHQ)) {
            commander = new YHQCommander(viewBuilder);
            yhqNumLeft = num;
        } else if (StringUtils.subStrNull(flag).equals(LIVING_ORDER_ZL)) {
            commander = new ZLCommander(viewBuilder);
            zlNumLeft = num;
        } else if (StringUtils.subStrNull(flag).equals(LIVING_ORDER_KC)) {
            commander = new KCCommander(viewBuilder);
            kcNumLeft = num;
        }

        commander = commander;
        commander.showView(num);
        // The previous timer is cancelled before a new one starts, so only the newest reminder's
        // countdown can hide the view.
        if (null != timeCount) {
            timeCount.cancel();
            timeCount = null;
        }
        // Counts down displayTime seconds in 1-second ticks; with displayTime 10 the view is
        // hidden after 10000 ms.
        timeCount = new TimeCount(LVDataTransfer.getInstance().getDataBean().displayTime * 1000, 1000);
        timeCount.setOnTimeFinish(new TimeCount.onTimeListener() {
            @Override
            public void itsTimeToDo() {
                // Reads the commander field when the timer fires.
                commander.hideOrderView();
            }
        });
        timeCount.start();
    }

    /**
     * Each matching chat event decrements the count, but never below zero. The result is pushed to
     * the current commander, except that gift-course and replay counts are not pushed to a coupon
     * commander.
     */
    public void notyfyConmmaderByChat(LivingYHQView.OrderSHowEnum schowFlag) {

        // Nothing happens until notyfyConmmader has set a view and a commander.
        if (yhqView != null && commander != null) {
            if (schowFlag == LivingYHQView.OrderSHowEnum.ORDER_YHQ) {
                if (yhqNumLeft > 0) {
                    yhqNumLeft--;
                }
                commander.notifyCommander(yhqNumLeft);
            } else if (schowFlag == LivingYHQView.OrderSHowEnum.ORDER_ZL) {
                if (zlNumLeft > 0) {
                    zlNumLeft--;
                }
                if (!(commander instanceof YHQCommander)) {
                    commander.notifyCommander(zlNumLeft);
                }
            } else if (schowFlag == LivingYHQView.OrderSHowEnum.ORDER_KC) {
                if (kcNumLeft > 0) {
                    kcNumLeft--;
                }
                if (!(commander instanceof YHQCommander)) {
                    commander.notifyCommander(kcNumLeft);
                }
            }
        }
    }

    /**
     * Stops the pending hide without hiding the view; the commander and the counts are kept.
     */
    public void cancelTimer() {
        if (null != timeCount) {
            timeCount.cancel();
            timeCount = null;
        }
    }
}
