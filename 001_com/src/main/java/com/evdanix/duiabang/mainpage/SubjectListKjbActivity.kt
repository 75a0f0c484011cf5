/*
 * Shows the subjects for the current SKU as a three-column grid. business wires the back button
 * and checks connectivity once. With a connection it calls loginHandle; without one it shows a
 * no-network placeholder whose callback retries. loginHandle requests the subject list and copies
 * each entry into a KjbSubject marked unselected. It then attaches layout, spacing and adapter to
 * the RecyclerView, or shows a data-empty placeholder when the list has no entries.
 */
package com.evdanix.duiabang.mainpage

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.evdanix.duiba.teacherCard.R
import com.evdanix.duiabang.bean.KjbSubject
import com.evdanix.duiabang.bean.qbank.QbankASList
import com.evdanix.duiabang.bean.qbank.QbankBaseModle
import com.evdanix.duiabang.bean.qbank.QbankSubject
import com.evdanix.duiabang.mainpage.adapter.LearnHomeSubjectAdapter
import com.evdanix.duiabang.view.SelfSpaceItemDecoration
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.library.duia_utils.ScreenUtil
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_subjectlist_kjb.*
import unnamed.QbankSubjectServiceFactory
import unnamed.QbankObserver

class SubjectListKjbActivity : BaseActivity() {


    override fun setLayoutRes(): Int {
        return R.layout.activity_subjectlist_kjb
    }

    override fun business() {
        // Taps within 1000 ms of an accepted tap are dropped, so repeated taps lead to one finish
        // call.
        RxView.clicks(lt_subject_back_view as View)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(o: Any) {
                        finish()
                    }

                    override fun onError(e: Throwable) {}

                    override fun onComplete() {}
                })

        // Connectivity is checked only here; without a network nothing is requested until the
        // placeholder callback below runs.
        if(NetWorkUtils.hasNetWorkConection(currentContext)){
            loginHandle()
        }else{
            // When the placeholder's callback runs, it loads and dismisses the placeholder only if
            // a connection now exists; otherwise the placeholder stays up.
            showEmpty(BaseSubstituteEnum.noNet, {
                if(NetWorkUtils.hasNetWorkConection(currentContext)){
                    loginHandle()
                    dismissEmpty()
                }
            })
        }
    }

    override fun click(view: View) {

    }

    override fun handleView() {
        lt_subject_title.setText(R.string.learn_subject)
    }

    fun loginHandle(){

        // Three columns per row; the manager is created before the request but attached only in
        // onSuccess, after data arrives.
        val linearLayoutManager=GridLayoutManager(currentContext, 3)
        val queryMap = hashMapOf<String,Any>()
        queryMap["a"]=SkuHelper.SKU_ID_CURRENT.toString()
        queryMap["c"]="1"
        // System.currentTimeMillis is read separately for the first and last arguments, so the two
        // strings can differ by a millisecond.
        QbankSubjectServiceFactory.getService().getSwitchSubjectList(System.currentTimeMillis().toString(),queryMap
                ,SkuHelper.SKU_ID_CURRENT.toString(),
                UserHelper.USERID.toString(),System.currentTimeMillis().toString())
                .compose(bindToLifecycle<QbankBaseModle<QbankASList<QbankSubject>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : QbankObserver<QbankBaseModle<QbankASList<QbankSubject>>>(false) {
                    override fun onSuccess(baseModule: QbankBaseModle<QbankASList<QbankSubject>>) {
                        // Only a list with at least one entry builds the grid; a list of zero
                        // entries shows the data-empty placeholder instead.
                        if(baseModule.data.`as`.size>0){
                            val subjectData = QbankASList<KjbSubject>()
                            subjectData.`as`= mutableListOf()
                            // Copies subjectCode, subjectName and subjectPic field by field into
                            // new objects with isSelect 0, so five returned subjects become five
                            // unselected items in the same order.
                            for (i in 0 until baseModule.data.`as`.size) {
                                val newQa = KjbSubject()
                                newQa.isSelect = 0
                                newQa.subjectCode = baseModule.data.`as`[i].subjectCode
                                newQa.subjectName = baseModule.data.`as`[i].subjectName
                                newQa.subjectPic = baseModule.data.`as`[i].subjectPic
                                subjectData.`as`.add(newQa)
                            }
                            // Layout, spacing and adapter are set only after the data has been
                            // converted, so the grid stays empty until a successful response
                            // arrives.
                            recyclerview_videohome.layoutManager = linearLayoutManager
                            recyclerview_videohome.addItemDecoration(SelfSpaceItemDecoration(ScreenUtil.dip2px(currentContext, 7f)))
                            // The adapter gets the activity as well as the context, together with
                            // the converted list.
                            recyclerview_videohome.adapter = LearnHomeSubjectAdapter(this@SubjectListKjbActivity,currentContext, subjectData)
                        }else{
                            showEmpty(BaseSubstituteEnum.dataEmpty)
                        }

                    }
                    override fun onFailure(baseModule: QbankBaseModle<QbankASList<QbankSubject>>, e: Throwable) {
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                })
    }

    /**
     * Back closes the activity by calling finish directly instead of calling super.onBackPressed.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onResume() {
        super.onResume()
    }
}
