/*
 * A two-step job picker: becoming visible lists the main categories from mainData, and choosing
 * one either finishes at once or switches the same ListView to that category's jobs. The footer
 * leads back to the categories. Each step replaces the ListView's adapter and item-click listener,
 * and mainEntity carries the chosen category from the first step into the second. A finished pick
 * goes to the OnJobSelectListener as (category, job) and hides the view, and hiding in turn
 * reports viewGone to the same listener.
 */
package com.evdanix.recruit.ui.job;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.entity.SelectorJobEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.JobSelectorAdapter;
import unnamed.JobSubSelectorAdapter;
import unnamed.OnJobSelectListener;

public class JobSelectorLayout extends FrameLayout {

    /**
     * Kept for building the adapters of both steps.
     */
    private Context context;
    private List<SelectorJobEntity> mainData = new ArrayList<>();
    /**
     * Category picked in the first step; showSub reads its jobs, and the job-step callback reports
     * it together with the chosen job.
     */
    private SelectorJobEntity mainEntity;

    private TextView tv_job_title;
    private TextView tv_job_footer;
    private ListView lv_job_content;

    private OnJobSelectListener onSelectListener;

    public JobSelectorLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public JobSelectorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JobSelectorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so the child views exist however the view was created.
     */
    private void init(Context context){
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.recruit_dialog_jobselector_layout,this);

        tv_job_title = findViewById(R.id.tv_job_title);
        tv_job_footer = findViewById(R.id.tv_job_footer);
        lv_job_content = findViewById(R.id.lv_job_content);

        // Returns from the job step to the category step; showMain hides the footer, so it can
        // only be tapped from the job list.
        tv_job_footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMain();
            }
        });

    }

    private void showMain(){
        tv_job_title.setText("请先选择您的求职方向");
        tv_job_footer.setVisibility(GONE);
        final JobSelectorAdapter adapter = new JobSelectorAdapter(context,mainData);
        lv_job_content.setAdapter(adapter);
        lv_job_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mainEntity = mainData.get(position);
                if(mainEntity != null){
                    // A category with id -1 skips the second step and reports its first job
                    // directly, so such a category needs at least one job or get(0) throws.
                    if(mainEntity.getId() == -1){
                        if(onSelectListener != null){
                            onSelectListener.onSelect(mainEntity,mainEntity.getDatas().get(0));
                        }
                        setVisibility(GONE);
                    }else {
                        // Marks the clicked category as selected before its jobs replace the list.
                        adapter.notifyChanged(position);
                        showSub();
                    }
                }
            }
        });

        // Scrolls to the entry the adapter reports as selected when this step is shown again.
        lv_job_content.setSelection(adapter.getSelectIndex());
    }

    private void showSub(){
        // Final because the click listener below indexes this same list by position.
        final List<SelectorJobEntity.JobEntity> jobs = mainEntity.getDatas();
        tv_job_title.setText("请先选择您应聘的职位");
        tv_job_footer.setVisibility(VISIBLE);
        JobSubSelectorAdapter adapter = new JobSubSelectorAdapter(context,jobs);
        lv_job_content.setAdapter(adapter);
        lv_job_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectorJobEntity.JobEntity s = jobs.get(position);
                if(onSelectListener != null){
                    onSelectListener.onSelect(mainEntity,s);
                }
                setVisibility(GONE);
            }
        });

    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        if (getVisibility() == View.VISIBLE) //当自己可见时拦截事件，不让子View接受消息
            return true;
        else
            return super.onInterceptHoverEvent(event);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Each time the view becomes visible the picker restarts at the category step; any other
        // visibility, including the GONE set after a pick, is reported as viewGone.
        if(visibility == VISIBLE){
            showMain();
        }else {
            if(onSelectListener != null){
                onSelectListener.viewGone();
            }
        }

    }

    /**
     * Stores the reference without refreshing the list; it takes effect at the next showMain.
     */
    public void setData(List<SelectorJobEntity> data){
        this.mainData = data;
    }

    public void setOnSelectListener(OnJobSelectListener listener){
        this.onSelectListener = listener;
    }


}
