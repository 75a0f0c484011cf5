package unnamed

import com.evdanix.qbankbase.bean.AiExampointListVo

/**
 * 描    述：考点Fragment view
 */
interface ReciteExampointView : LoadingView2 {
    /**
     * 显示错误界面
     */
    override fun noNetwork()

    /**
     * 显示加载（网络）
     */
    override fun showProgressDialog()

    /**
     * 隐藏加载（网络）
     */
    override fun dismissProgressDialog()

    /**
     * 显示提示
     */
    override fun showToast(text: String)

    /**
     * 获取AI考点列表成功
     */
    fun getAiExampointListSuceess(t: AiExampointListVo?)
}
