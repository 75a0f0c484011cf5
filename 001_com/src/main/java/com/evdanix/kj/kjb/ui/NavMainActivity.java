/*
 * Runs the home screen. It stores the "uid" extra in Cache and shows a banner ViewPager that
 * auto-advances every five seconds, with a RadioGroup as the page indicator. Three entry tiles
 * open KjbMainActivity with apptype 7, 8 or 9. Per-tile "today" counters are read from the
 * "todayState" shared preferences on creation and again on every resume. The back key has to be
 * pressed twice within two seconds to close the activity.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.kj.kjb.R;
import com.evdanix.kj.kjb.api.Cache;
import com.evdanix.kj.kjb.util.SharePreferenceTools;

import java.util.ArrayList;
import java.util.Map;

public class NavMainActivity extends Activity{

	public static final String APP_NAME = "appName";
	public static final String APP_TYPE = "appType";
	public static final String CATEGORY = "category";
	public static final String ISALONE = "isAlone";
	public static final int PICHigh = 380;
	public static final int PICWIDTH = 720;
	public static final String TAG = NavMainActivity.class.getSimpleName();
	/**
	 * The order of this array sets the page order. Its length is the adapter count and the number
	 * of items built. Every index into it is also used on radioButtonID, so that array needs at
	 * least as many entries.
	 */
	private int[] imgResIDs = new int[] { R.drawable.adv_3, R.drawable.adv_2, R.drawable.adv_1};
	private int[] radioButtonID = {R.id.radio0, R.id.radio1,R.id.radio2};
	private RadioGroup mGroup;
	private ViewPager pager;
	private ArrayList<View> items = new ArrayList<View>();
	/**
	 * Index of the page shown, kept between 0 and items.size() - 1 by onPageSelected and the
	 * timer.
	 */
	private int mCurrentItem = 0;
	/**
	 * Makes the first timer run show page 0 instead of advancing past it.
	 */
	private boolean isFrist = true;
	/**
	 * mItem holds the item count once initAllItems has run. While it is 0, the timer only
	 * reschedules itself.
	 */
	private int mItem, CATEGORY_ID = 0;
	int nowPicHighPx;
	int px2dip;
	public static Context cxt = null;
	private Context context;
	private Intent intent;
	/**
	 * Starts at 0, so the first back press always shows the toast, since the current time minus 0
	 * is far above 2000.
	 */
	private long exitTime = 0;
	private int toastNum = 0;
	private LinearLayout cykjbLayput, zjzcbLayput, zzkjbLayput, zckjsLayput,kjcybStateLayout,
            kjczzStateLayout,kjzcbStateLayout;
	private TextView kjcybTodayStateTv,kjzcbTodayStateTv,zzkjbTodayStateTv;
	private SharePreferenceTools sharePreferenceTools;

	public static Context getNavCxtInstance() {
		return cxt;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_activity_main);
		// When the extra is missing, 0 is stored as the user id.
		int userId=getIntent().getIntExtra("uid", 0);
        Cache.setUserId(userId);
		context = this;
		cxt = context;
		initView();
		pager = (ViewPager) findViewById(R.id.tuijian_pager);
		mGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		// The items must be filled before the adapter is set, because position % items.size()
		// would throw ArithmeticException on an empty list.
		initAllItems();
		pager.setAdapter(new PagerAdapter() {

			@Override
			public Object instantiateItem(View container, int position) {
				// The count equals items.size(), so the modulo leaves position unchanged; for
				// example, 2 % 3 is 2.
				View layout = items
						.get(position % items.size());
				pager.addView(layout);
				return layout;
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				View layout = items
						.get(position % items.size());
				pager.removeView(layout);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public int getCount() {
				// Returning exactly the image count means there is no endless wrap-around paging;
				// the timer does the wrapping instead.
				return imgResIDs.length;
			}

		});
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(final int position) {
				// Keeps the indicator in step with swipes. items.get(position) below uses the raw
				// position, which is valid because the count equals the list size.
				mCurrentItem = position % items.size();
				pager.setCurrentItem(mCurrentItem);
				mGroup.check(radioButtonID[mCurrentItem]);
				items.get(position)
						.findViewById((R.id.tuijian_header_img))
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Each selection installs a new click listener on that page's
								// image, replacing the old one. Page 0 opens news detail 11043,
								// page 1 opens KjbMainActivity with apptype 7, and page 2 opens
								// news detail 10063.
								switch (position) {
								case 0:
									intent = new Intent(
											NavMainActivity.this,
											BaobanNewsDetailActivity.class);
									intent.putExtra("baoban",11043);
									startActivity(intent);
									break;
								case 1:
									intent = new Intent(
											NavMainActivity.this,
											KjbMainActivity.class);
									intent.putExtra("apptype",7);
									startActivity(intent);
									break;
								case 2:
									CATEGORY_ID = 1;
									intent = new Intent(
											NavMainActivity.this,
											BaobanNewsDetailActivity.class);
									intent.putExtra("baoban",10063);
									startActivity(intent);
									CATEGORY_ID = 0;
									break;

								default:
									break;
								}

							}
						});
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// With 3 pages, the first run shows page 0 and later runs go 0→1→2→0. The runnable always
		// reposts itself 5 s later, and the first run is posted 100 ms after onCreate.
		mPagerAction = new Runnable() {

			@Override
			public void run() {
				if (mItem != 0) {
					if (isFrist) {
						mCurrentItem = 0;
						isFrist = false;
					} else {
						if (mCurrentItem == items.size() - 1) {
							mCurrentItem = 0;
						} else {
							mCurrentItem++;
						}
						
					}
					pager.setCurrentItem(mCurrentItem);
					mGroup.check(radioButtonID[mCurrentItem]);
					
				}
				pager.postDelayed(mPagerAction, 5 * 1000);
			}

		};
		pager.postDelayed(mPagerAction, 100);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the counters so that any change made while the user was on another screen shows
		// up on return.
		initState();
	}

	private Runnable mPagerAction;

	@Override
	public void onBackPressed() {
		long currtTime = System.currentTimeMillis();
		// Example: presses at 10000 ms and 11500 ms differ by 1500, which is not above 2000, so
		// the screen finishes. A third press at 14000 ms would show the toast again.
		if (currtTime - exitTime > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = currtTime;
		} else {
			finish();
		}

	}

    private Runnable runnable;

	private void initView() {
        // This must be created before initState, which is called at the end of this method.
        sharePreferenceTools = new SharePreferenceTools(context);
        RelativeLayout layoutMainHead=(RelativeLayout)findViewById(R.id.layout_main_head);
        layoutMainHead.setBackgroundResource(R.color.nav_title_bg);
        TextView barTitle=(TextView)findViewById(R.id.bar_title);
        barTitle.setTextColor(this.getResources().getColor(R.color.black_l));
		ImageView bar_back=(ImageView)findViewById(R.id.bar_back);
		bar_back.setVisibility(View.GONE);
		TextView bar_right=(TextView)findViewById(R.id.bar_right);
		bar_right.setVisibility(View.GONE);
        cykjbLayput = (LinearLayout) findViewById(R.id.cykjb_layput);
        zjzcbLayput = (LinearLayout) findViewById(R.id.zjzcb_layput);
        zzkjbLayput = (LinearLayout) findViewById(R.id.zzkjb_layput);
        zckjsLayput = (LinearLayout) findViewById(R.id.zckjs_layput);
        cykjbLayput.setOnClickListener(onClickListener);
		zjzcbLayput.setOnClickListener(onClickListener);
		zzkjbLayput.setOnClickListener(onClickListener);

        kjcybTodayStateTv=(TextView)findViewById(R.id.kjcyb_today_state_tv);
        kjzcbTodayStateTv=(TextView)findViewById(R.id.kjzcb_today_state_tv);
        zzkjbTodayStateTv=(TextView)findViewById(R.id.zzkjb_today_state_tv);
        initState();
	}

    private void initState() {
        int kjbState=0,zcbState=0,zzbState=0;
        // A null or empty map, or a missing key, leaves that count at 0. Each stored value is cast
        // to Integer. A count above 0 shows, for example, "今日 3" for kjb=3; otherwise the label is
        // hidden.
        Map<String,?> map=sharePreferenceTools.readSharedPreference("todayState");
        if(map!=null&&map.size()>0){
            if(map.containsKey("kjb")){
                kjbState=(Integer)map.get("kjb");
            }
            if(map.containsKey("zcb")){
                zcbState=(Integer)map.get("zcb");
            }
            if(map.containsKey("zzb")){
                zzbState=(Integer)map.get("zzb");
            }
        }
        if(kjbState>0){
            kjcybTodayStateTv.setVisibility(View.VISIBLE);
            kjcybTodayStateTv.setText("今日 "+kjbState);
        }else{
            kjcybTodayStateTv.setVisibility(View.GONE);
        }
        if(zcbState>0){
            kjzcbTodayStateTv.setVisibility(View.VISIBLE);
            kjzcbTodayStateTv.setText("今日 "+zcbState);
        }else{
            kjzcbTodayStateTv.setVisibility(View.GONE);
        }
        if(zzbState>0){
            zzkjbTodayStateTv.setVisibility(View.VISIBLE);
            zzkjbTodayStateTv.setText("今日 "+zzbState);
        }else{
            zzkjbTodayStateTv.setVisibility(View.GONE);
        }
    }

    private void initAllItems()
	{
		// Builds one page per image, in array order, then records the count that the timer checks.
		for(int i= 0;i<imgResIDs.length;++i)
		{
			items.add(initPagerItem(imgResIDs[i]));
		}
		mItem = items.size();
	}


	private View initPagerItem(int resID) {
		// Inflating with no parent gives every image its own layout instance, which the adapter
		// later adds to the pager.
		View layout = getLayoutInflater().inflate(R.layout.tuijian_header, null);
		ImageView imageView = (ImageView) layout
				.findViewById(R.id.tuijian_header_img);
		
		imageView.setImageResource(resID);
		return layout;
	}

	/**
	 * Maps each tile to the apptype it passes to KjbMainActivity: 7, 8 or 9. Any other view id
	 * does nothing.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Resource ids are not compile-time constants here, so no switch
			int id = v.getId();
			if (id == R.id.cykjb_layput) {
				intent = new Intent(NavMainActivity.this,
						KjbMainActivity.class);
				intent.putExtra("apptype", 7);
				startActivity(intent);
			} else if (id == R.id.zjzcb_layput) {
				intent = new Intent(NavMainActivity.this,
						KjbMainActivity.class);
				intent.putExtra("apptype", 8);
				startActivity(intent);
			} else if (id == R.id.zzkjb_layput) {
				intent = new Intent(NavMainActivity.this,
						KjbMainActivity.class);
				intent.putExtra("apptype", 9);
				startActivity(intent);
			}

		}

    };

}
