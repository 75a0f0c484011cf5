package unnamed;

import android.os.Bundle;
import android.view.View;

import com.evdanix.qbank.base.QbankBaseViewModel;

/**
 * Contract for qbank screens: layout, setup steps, listeners, toasts and a view model.
 */
public interface QbankBaseView {

    /**
     * 设置显示在View上面的布局
     *
     * @return 布局ID
     */
    int getLayoutId();

    /**
     * 数据的初始化和绑定
     *
     * @param savedInstanceState 存储的Bundle
     */
    void initBeforeView(Bundle savedInstanceState);


    /**
     * 初始化View
     */
    void initView(View view);

    /**
     * View初始化之后的操作
     */
    void initAfterView();


    /**
     * 初始化View监听
     */
    void initListener();


    /**
     * 显示消息
     *
     * @param msg 消息内容
     */
    void showToast(String msg);

    /**
     * Returns the QbankBaseViewModel this view works with.
     */
    QbankBaseViewModel initViewModel();


}
