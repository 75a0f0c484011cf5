/*
 * Displays a paper name, a title type name and its rules text, all passed in as strings.
 * newInstance stores them in the argument bundle under fixed keys, and initBeforeView reads them
 * back under the same keys. initAfterView then copies them into the three text views found by
 * initView.
 */
package com.evdanix.qbank.ui.answer

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel

class QbankTitleTypeFragment : QbankBaseFragment() {


    private var paperName: String? = null
    private var typeName: String? = null
    private var tiJudge: String? = null
    private var paperNameView: TextView? = null
    private var typeNameView: TextView? = null
    private var rulesView: TextView? = null
    companion object factory {
        /**
         * These keys must match the ones read in initBeforeView, or the views get null text.
         */
        fun newInstance(paperName: String?, typeName: String, tiJudge: String): QbankTitleTypeFragment {
            val qbankTitleTypeFragment = QbankTitleTypeFragment()
            val bundle = Bundle()
            bundle.putString("paperName", paperName)
            bundle.putString("typeName", typeName)
            bundle.putString("tiJudge", tiJudge)
            qbankTitleTypeFragment.arguments = bundle
            return qbankTitleTypeFragment
        }
    }

    override fun getLayoutId(): Int = R.layout.nqbank_fragment_title_type

    override fun initBeforeView(savedInstanceState: Bundle?) {
        paperName = arguments?.getString("paperName")
        typeName = arguments?.getString("typeName")
        tiJudge = arguments?.getString("tiJudge")
    }

    /**
     * No view model is used, since this page only shows its arguments.
     */
    override fun initViewModel(): QbankBaseViewModel? {
        return null
    }

    override fun initAfterView() {
        // The safe calls leave a view untouched if initView did not find it in the layout.
        paperNameView?.text = paperName
        typeNameView?.text = typeName
        rulesView?.text = tiJudge
    }

    override fun initListener() {
    }

    override fun initView(view: View) {
        paperNameView = view.findViewById(R.id.qbank_tv_paper_name)
        typeNameView = view.findViewById(R.id.qbank_tv_title_name)
        rulesView = view.findViewById(R.id.qbank_tv_title_rules)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
