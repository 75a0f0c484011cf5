/*
 * Declares the hooks a screen implements to give its layout resource id and split its setup into
 * separate steps for data, view lookup, view setup and listeners. The code that calls these hooks
 * decides their order.
 */
package duia.living.sdk.core.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;

public interface IBaseLogic {
    /**
     * 设置布局内容文件
     *
     * @return 布局id
     */
    @LayoutRes
    int getCreateViewLayoutId();


    /**
     * 开始创建view之前
     */
    void initDataBeforeView();
    /**
     * 初始化View
     */
    void initView(View contentView, Bundle savedInstanceState);


    /**
     * 配置监听
     */
    void initListener();

    /**
     * 在创建完view 之后做
     */
    void initDataAfterView();
    /**
     * 查找View
     *
     * @param contentView View
     */
    void findView(View contentView, Bundle savedInstanceState);
}
