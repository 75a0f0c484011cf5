package com.evdanix.qbankbase.ui.answer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Paper;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.utils.PaperManager;

/**
 * Written for the older answer page: the page that opens a group of titles (a title with id -9),
 * with the name of the paper being answered, the group's name and its rules.
 */
public class QbankTitleTypeFragment extends QbankBaseFragment {

    public static QbankTitleTypeFragment newInstance(String groupName, String groupRules) {
        QbankTitleTypeFragment fragment = new QbankTitleTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupName", groupName);
        bundle.putString("groupRules", groupRules);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nqbank_fragment_title_type, container, false);
        Paper<?> paper = PaperManager.getInstance().getPaper();
        ((TextView) view.findViewById(R.id.qbank_tv_paper_name)).setText(paper == null ? null : paper.getPaperName());
        ((TextView) view.findViewById(R.id.qbank_tv_title_name)).setText(getArguments().getString("groupName"));
        ((TextView) view.findViewById(R.id.qbank_tv_title_rules)).setText(getArguments().getString("groupRules"));
        return view;
    }
}
