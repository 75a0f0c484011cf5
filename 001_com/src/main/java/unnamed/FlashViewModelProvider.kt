/*
 * Creates a new FlashViewModelFactory for the given skuId on every call.
 */
package unnamed

import com.android.duia.flash.viewmodel.FlashViewModelFactory

object FlashViewModelProvider {

    fun provideFlashViewModelFactory(skuId: Int): FlashViewModelFactory {
        return FlashViewModelFactory(skuId)
    }
}
