/*
 * Lists the papers of one subject in a grid and opens AtyTopicExam for the tapped paper. initView
 * binds the grid, and initData queries PaperDao by subjectCode and sets a new adapter and click
 * listener. onPause sets isOnPause, and the next onResume clears it and calls initData again with
 * the Bundle kept from the previous call, so the grid is rebuilt from the database each time the
 * fragment resumes after a pause.
 */
package com.evdanix.duiba.fragment.tiku;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evdanix.duiba.R;
import com.evdanix.duiba.activity.tiku.AtyTopicExam;
import com.evdanix.duiba.adapter.tiku.TopicGridAdapter;
import com.evdanix.duiba.data.dao.PaperDao;
import com.evdanix.duiba.entity.tiku.Paper;
import com.evdanix.duiba.kjb_lib.fragment.HomePageBaseFragment;

import java.util.ArrayList;

/**
 * 在线考试
 */
public class OlqbankTopicFragment extends HomePageBaseFragment {
    int subjectCode;
    String subjectNaem;

    private View view;
    private GridView olqbank_gridview_topic;

    private TopicGridAdapter adapter;

    /**
     * Set by onPause and cleared by onResume; the first onResume after creation sees false and
     * does not reload.
     */
    private boolean isOnPause = false;

    private Bundle savedInstanceState;

    @Override
    public void onResume() {
        super.onResume();
        if(isOnPause){
            isOnPause = false;
            initData(savedInstanceState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("OlqbankTopicFragment","onDestroy");
    }

    @Override
    protected void initResources() {
        Bundle b = getArguments();
        subjectCode = b.getInt("subjectCode");
        subjectNaem = b.getString("subjectName");
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        view = View.inflate(context, R.layout.fragment_olqbank_topic, null);
        return view;
    }

    @Override
    protected void initView() {
        olqbank_gridview_topic = (GridView) view.findViewById(R.id.olqbank_gridview_topic);
    }

    @Override
    protected void initOpration() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Kept so onResume can repeat this call with the same Bundle.
        this.savedInstanceState = savedInstanceState;
        // Relies on initView having already bound olqbank_gridview_topic.
        ArrayList<Paper> papers = (ArrayList<Paper>) new PaperDao().findBySubjectCode(subjectCode, context);
        adapter = new TopicGridAdapter(context, papers);
        olqbank_gridview_topic.setAdapter(adapter);
        olqbank_gridview_topic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into the same list the adapter was built
                // from.
                Paper paper = papers.get(position);
                Bundle b = new Bundle();
                b.putSerializable("paper1", paper);
                b.putInt("position", position);
                Intent intent = new Intent(context, AtyTopicExam.class);
                intent.putExtra("subjectCode", subjectCode);
                // The subject name travels under the key subjectNaem, while the paper and its grid
                // position go in the Bundle as paper1 and position.
                intent.putExtra("subjectNaem", subjectNaem);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    @Override
    public void updata() {

    }

    @Override
    public void xnNewMag() {

    }

    @Override
    public boolean xnIsShow() {
        return false;
    }


}
