/*
 * A pop-up card for an order offer of one of three OrderSHowEnum kinds. notifyLeftNum stores the
 * ViewBuilder and kind, then sets the count and the card background for that kind. A tap on the
 * content hides the card and cancels the OrderCommanderManager timer. If the count had not reached
 * zero, the tap also sends the kind through the chat input view. The close icon only hides the
 * card. Taps on the content do nothing until notifyLeftNum has supplied a ViewBuilder.
 */
package duia.living.sdk.core.view.control.living;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import duia.living.sdk.R;
import duia.living.sdk.core.base.BaseViewImpl;
import duia.living.sdk.core.helper.common.BindingClickHelper;
import duia.living.sdk.living.play.order.OrderCommanderManager;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

public class LivingYHQView extends RelativeLayout implements BaseViewImpl.OnClickListener {
    View parent;
    ImageView iv_close;
    TextView tv_leftNum;
    TextView tv_orderTitle;
    RelativeLayout rl_orderContent;

    Context context;

    public LivingYHQView(Context context) {
        super(context);
        this.context = context;
        build();

    }

    public LivingYHQView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        build();

    }

    public LivingYHQView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // build reads the context field, so it is set before build in each constructor.
        build();

    }

    private void build() {
        parent = LayoutInflater.from(context).inflate(R.layout.lv_layout_yhq, this);
        iv_close = (ImageView) parent.findViewById(R.id.iv_close);
        rl_orderContent = (RelativeLayout) parent.findViewById(R.id.rl_orderContent);
        tv_leftNum = (TextView) parent.findViewById(R.id.tv_num);
        tv_orderTitle = (TextView) parent.findViewById(R.id.tv_orderTitle);
        BindingClickHelper.setOnClickListener(iv_close, this);
        BindingClickHelper.setOnClickListener(rl_orderContent, this);
    }

    /**
     * Set to true when notifyLeftNum gets a count of zero or less. That method never sets it back
     * to false, so a later positive count still leaves the card in its over state for taps.
     */
    public boolean ifOver = false;
    OrderSHowEnum orderSHowEnum;

    /**
     * viewBuilder and orderSHowEnum are stored even when tv_leftNum is null. A null kind changes
     * no background but still updates the count. For example, (vb, ORDER_KC, 3) shows the running
     * course background and "3", while a count of -2 shows the over background and "0".
     */
    public void notifyLeftNum(ViewBuilder viewBuilder, OrderSHowEnum orderSHowEnum, int num) {
        this.viewBuilder = viewBuilder;
        this.orderSHowEnum = orderSHowEnum;
        if (tv_leftNum != null) {
            if (num <= 0) {
                if (orderSHowEnum == OrderSHowEnum.ORDER_YHQ) {
                    rl_orderContent.setBackgroundResource(R.drawable.lv_bg_order_yhq_over);
                }else if (orderSHowEnum == OrderSHowEnum.ORDER_KC) {
                    rl_orderContent.setBackgroundResource(R.drawable.lv_bg_order_kecheng_over);
                }else if (orderSHowEnum == OrderSHowEnum.ORDER_ZL) {
                    rl_orderContent.setBackgroundResource(R.drawable.lv_bg_order_zl_over);
                }
                ifOver = true;
                tv_leftNum.setText("0");
            } else {
                if (orderSHowEnum == OrderSHowEnum.ORDER_YHQ) {
                    rl_orderContent.setBackgroundResource(R.drawable.lv_bg_order_yhq_ing);
                }else if (orderSHowEnum == OrderSHowEnum.ORDER_KC) {
                    rl_orderContent.setBackgroundResource(R.drawable.lv_bg_order_kecheng_ing);
                }else if (orderSHowEnum == OrderSHowEnum.ORDER_ZL) {
                    rl_orderContent.setBackgroundResource(R.drawable.lv_bg_order_zl_ing);
                }
                tv_leftNum.setText(num + "");
            }
        }
    }

    ViewBuilder viewBuilder;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            this.setVisibility(GONE);
        } else if (id == R.id.rl_orderContent) {
            if (viewBuilder != null) {
                // Both branches hide the card and cancel the timer. Only a card that is not over
                // forwards orderSHowEnum to sendYHQMessage.
                if (ifOver) {
                    setVisibility(View.GONE);
                    OrderCommanderManager.getInstance().cancelTimer();
                } else {
                    setVisibility(View.GONE);
                    OrderCommanderManager.getInstance().cancelTimer();
                    viewBuilder.getView_chatinput().sendYHQMessage(orderSHowEnum);
                }
            }
        }
    }

    public enum OrderSHowEnum {
        ORDER_YHQ,
        ORDER_KC,
        ORDER_ZL;
    }
}
