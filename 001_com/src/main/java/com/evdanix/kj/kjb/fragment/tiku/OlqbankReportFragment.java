/*
 * Shows the result of a finished paper. It reads the subject from the fragment arguments, loads
 * the user paper record named by the host activity's "paperid" extra, and fills in the score and
 * elapsed-time texts. It then schedules a one-shot timer task whose step count comes from the
 * clamped correct rate. initLayout must run before initData, because initData looks up every child
 * view inside the inflated view; initData then calls getValue, which calls setAnim.
 */
package com.evdanix.kj.kjb.fragment.tiku;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.duiba.entity.tiku.Userpaper;
import com.evdanix.duiba.handler.MessageHandler;
import com.evdanix.duiba.kjb_lib.fragment.HomePageBaseFragment;
import com.evdanix.duiba.util.TimeFormatter;
import com.evdanix.kj.kjb.R;
import com.evdanix.kj.kjb.db.tiku.Userpaper_Dao;
import com.evdanix.kj.kjb.view.tiku.WaveSView;

import java.util.Timer;

public class OlqbankReportFragment extends HomePageBaseFragment {
	
	private View view;
	private TextView report_left_time,report_score,report_fen;

	private ListView listView;
	
	private Button report_jiexi_all,report_jiexi_wrong;
	
	private LinearLayout report_againexam;
	
	private Long begin,end;
	
	private double scoreAll = 0;
	private Userpaper userpaper = new Userpaper();
	private StringBuffer timeShow = new StringBuffer();
	
	WaveSView wave;
	int subjectCode;//科目code
	String subjectName;//科目名称
	
	@Override
	protected void initResources() {
		// The fragment needs arguments, because the bundle is used without a null check; a missing
		// "subjectCode" key yields 0.
		Bundle bundle = getArguments();
		subjectCode = bundle.getInt("subjectCode");
		subjectName	= bundle.getString("subjectName");
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		view = View.inflate(context, R.layout.fragment_chapter_reportleft, null);
		return view;
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initOpration() {
		
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		report_left_time = (TextView) view.findViewById(R.id.report_left_time);
		report_score = (TextView) view.findViewById(R.id.report_score);
		report_fen = (TextView) view.findViewById(R.id.report_fen);
		report_againexam  =(LinearLayout) view.findViewById(R.id.report_againexam1);
		wave = (WaveSView) view.findViewById(R.id.report_left_img);
		// getValue runs only after every view it writes into has been bound.
		report_againexam.setOnClickListener(onclick);
		getValue();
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
	
	View.OnClickListener onclick = new ReportAgainExamClickListener(this);
	
	/**
	 * getValue overwrites this value before setAnim reads it.
	 */
	double right_rate = 81;
	public void getValue() {
		wave.setProgress(0);
		// The paper id defaults to 0 when the extra is absent. A null record leaves the wave at 0
		// and every text as laid out.
		userpaper = new Userpaper_Dao().findone_nan_pId(
				activity.getIntent().getIntExtra("paperid", 0),context);
		if(null != userpaper){
			scoreAll = userpaper.getGetScore();// 成绩--总分
			String title_type = activity.getIntent().getStringExtra("title_type");
			// Chapter modes show the rate as a percentage and hide the unit view. Topic modes show
			// the raw total, for example "85.0". Any other or missing type leaves the score text
			// untouched.
			if(title_type!=null&&!"".equals(title_type)){
				if(title_type.equals("chapter")||title_type.equals("chapter_xiaomiewrong")){
					report_score.setText(userpaper.getScore_rate()+"%");
					report_fen.setVisibility(View.GONE);
				}else if(title_type.equals("topic")||title_type.equals("topic_xiaomiewrong")){
					report_score.setText(scoreAll+"");
				}
			}
			
			right_rate = userpaper.getScore_rate();
			// Caps the shown rate: 100 or more becomes 100, and anything strictly between 90 and
			// 100 becomes 92. So 95 becomes 92, while 90 stays 90.
			if(right_rate>=100){
				right_rate = 100;
			}else if(right_rate> 90 && right_rate < 100) {
				right_rate = 92;
			}
			setAnim();
			
			begin = userpaper.getBegin_time();
			end = userpaper.getEnd_time();
			// The shown duration comes from use_time, but it is only shown when both timestamps
			// are present.
			if (begin != null && end != null) {
				timeShow = TimeFormatter.format(userpaper.getUse_time());
				if (timeShow != null && !"".equals(timeShow)) {
					report_left_time.setText("用时 "
							+ timeShow);
				} else {
					report_left_time.setText("用时 00:00");
				}
			} else {
				report_left_time.setText("用时 00:00");
			}
		}
	}
	
	int high=2;
	/**
	 * Rates in (0, 10] are raised to 10, so 3 becomes 10. The cast applies before the integer
	 * division, so 85 gives allTime 42, 92 gives 46 and 10 gives 5. The task runs once, after 1000
	 * ms, on the shared Timer.
	 */
	public void setAnim(){
		if(right_rate <= 10 && right_rate > 0){
			right_rate = 10;
		}else if(right_rate == 0){
			right_rate = 0;
		}
		allTime = (int)right_rate/high ;
		time.schedule(new Timertask(this), 1000);
	}
	MessageHandler handler = new ReportProgressHandler(this);
	
	Timer time = new Timer();
	/**
	 * numTime starts at 1; setAnim replaces allTime before the task is scheduled.
	 */
	int numTime=1;
	int allTime=1;
}
