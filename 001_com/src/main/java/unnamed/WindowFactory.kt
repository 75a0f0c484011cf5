/*
 * Creates the guide popup windows, with one factory method for each style. Each method returns the
 * concrete popup as a plain DialogFragment built from the same kind of PopWindowBean of option
 * beans. Callers reach the methods through the companion, e.g.
 * WindowFactory.provideStyleSkuWindow(bean, callback), and show the returned fragment themselves.
 */
package unnamed

import androidx.fragment.app.DialogFragment
import com.evdanix.guide.bean.GuideInfoBean
import com.evdanix.guide.bean.PopWindowBean
import com.evdanix.guide.popwindow.PopWindowStyleAddress
import com.evdanix.guide.popwindow.PopWindowStyleFirst
import com.evdanix.guide.popwindow.PopWindowStyleProfession
import com.evdanix.guide.popwindow.PopWindowStyleSku

class WindowFactory {
    companion object WindowStyleProvider {
        /**
         * Only the address style takes an AreaSelectCallback; the first, profession and SKU styles
         * all take a SelectCallback.
         */
        fun provideStyleAddressWindow(
            popWindowBean: PopWindowBean<GuideInfoBean.GuidePopOptionBean>,
            listener: AreaSelectCallback
        ): DialogFragment {
            return PopWindowStyleAddress(popWindowBean, listener)
        }

        fun provideStyleFirstWindow(
            popWindowBean: PopWindowBean<GuideInfoBean.GuidePopOptionBean>,
            listener: SelectCallback
        ): DialogFragment {
            return PopWindowStyleFirst(popWindowBean, listener)
        }

        fun provideStyleProfessionWindow(
            popWindowBean: PopWindowBean<GuideInfoBean.GuidePopOptionBean>,
            listener: SelectCallback
        ): DialogFragment {
            return PopWindowStyleProfession(popWindowBean, listener)
        }

        fun provideStyleSkuWindow(
            popWindowBean: PopWindowBean<GuideInfoBean.GuidePopOptionBean>,
            listener: SelectCallback
        ): DialogFragment {
            return PopWindowStyleSku(popWindowBean, listener)
        }
    }
}
