package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.duia.courses.viewmodel.BannerViewModelFactory
import com.android.duia.courses.viewmodel.GoodsViewModel

/**
 * The view-model factories of the course pages: the goods list of a sku for one course type, and the ad banner of
 * a sku at one position.
 */
object CourseViewModelFactoryProvider {

    fun provideSystemClassViewModelFactory(skuId: Int, courseType: Int): ViewModelProvider.Factory =
        object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T = GoodsViewModel(skuId, courseType) as T
        }

    fun provideBannerViewModelFactory(skuId: Int, position: Int): ViewModelProvider.Factory =
        BannerViewModelFactory(skuId, position)
}
