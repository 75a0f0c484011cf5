/*
 * Search screen for recruitment jobs. initDataBeforeView reads the starting city from the intent,
 * and resetTag loads the saved search history into a tag row. The history is stored as one string
 * joined by "#@LG@#". Pressing Enter saves the new keyword at the front of that string, then
 * startResult opens SearchResultActivity with the keyword and the current address and closes this
 * screen. Both the search icon and the place label open AddressSelectorActivity with request code
 * 10, and onActivityResult copies the returned address back into addressId and addressName.
 */
package com.evdanix.recruit.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.recruit.R;
import com.evdanix.recruit.dialog.TwoBtContentDialog;
import com.evdanix.recruit.entity.SearchFinishEvent;
import com.evdanix.recruit.ui.address.AddressSelectorActivity;
import com.evdanix.recruit.ui.result.view.SearchResultActivity;
import com.evdanix.tool_core.base.DActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiInputFilter;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.ClassTipStateHelper;

/**
 * Description：搜索的activity
 */
public class SearchRecruitActivity extends DActivity {

    private EditText mSearchEditText;
    private TextView mPlaceTextView;
    private ImageView mSearchIcon;
    private ImageView mClearIcon;
    private TextView mCancelTextView;
    private ImageView mHistoryDeleteIcon;
    private TagFlowLayout mTagFlowLayout;
    private View mHistoryView;
    /**
     * City id sent to the result screen; it is -1 when the launching intent has no "citiyId"
     * extra, and the address selector can replace it later.
     */
    private int addressId;
    //历史搜索tag的最大个数
    private final int maxTagCount = 6;
    /**
     * Tag text size in pixels; getLinkString measures tag text with it.
     */
    private int tagTextSize;
    /**
     * Widest a tag's text may be, in pixels; getLinkString shortens any text wider than this.
     */
    private int tagTextMaxWidth;

    //最多输入的文字的个数
    private final int maxInputLength = 50;

    /**
     * Shown in the place label and passed on to the result screen; initView sets it to "全国" when
     * the intent gives no usable name.
     */
    private String addressName;

    //搜索历史
    private List<String> historyTags;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_recruit_search;
    }

    @Override
    public void initDataBeforeView() {
        int screenWidth = ScreenUtil.getScreenWidth(this);

        tagTextSize = ScreenUtil.sp2px(this, 13);
        // Screen width minus 20dp and 30dp of margins; for example, a 1080px screen at density 3
        // gives 1080 - 60 - 90 = 930px.
        tagTextMaxWidth = screenWidth - ScreenUtil.dip2px(this, 20) - ScreenUtil.dip2px(this, 30);
        addressId = getIntent().getIntExtra("citiyId", -1);
        addressName = getIntent().getStringExtra("cityName");
    }

    @Override
    public void findView(View mContentView, Bundle savedInstanceState) {
        mTagFlowLayout = (TagFlowLayout) FBIA(R.id.tfl_tag);
        mSearchEditText = (EditText) FBIA(R.id.et_second_search);
        mPlaceTextView = (TextView) FBIA(R.id.tv_second_place);
        mSearchIcon = (ImageView) FBIA(R.id.iv_second_search);
        mClearIcon = (ImageView) FBIA(R.id.iv_search_del);
        mHistoryDeleteIcon = (ImageView) FBIA(R.id.iv_search_his_del);
        mCancelTextView = (TextView) FBIA(R.id.tv_second_cancel);

        mHistoryView = FBIA(R.id.tv_search_his);

    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(mCancelTextView, this);
        ViewClickUtils.setOnClickListener(mHistoryDeleteIcon, this);
        ViewClickUtils.setOnClickListener(mSearchIcon, this);
        ViewClickUtils.setOnClickListener(mPlaceTextView, this);
        ViewClickUtils.setOnClickListener(mClearIcon, this);
        //设置输入框限制条件
        mSearchEditText.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(maxInputLength)});
        //文字变化的监听
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's current text rather than the Editable argument, so the clear
                // icon shows only while the field holds text.
                if (!TextUtils.isEmpty(mSearchEditText.getText().toString())) {
                    mClearIcon.setVisibility(View.VISIBLE);
                } else {
                    mClearIcon.setVisibility(View.GONE);
                }
            }
        });

        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {//输入完后按键盘上的搜索键【回车键改为了搜索】

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                    String searchKey = mSearchEditText.getText().toString();
                    if (!TextUtils.isEmpty(searchKey)) {//搜索的内容不能为空
                        // The new keyword goes first, and older entries equal to it are skipped,
                        // so it is never stored twice. For example, with history [a,b,c,d,e,f] and
                        // a search for "c", the saved order is c,a,b,d,e,f, which is six entries.
                        if (CommonUtils2.checkString(searchKey)) {//添加第一个item
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(searchKey);

                            // Counts the new keyword, so the loop can add at most maxTagCount - 1
                            // older entries.
                            int count = 1;
                            if (CommonUtils2.checkList(historyTags)) {
                                for (int i = 0; i < historyTags.size(); i++) {//保存最近6个搜索关键字
                                    if (count < maxTagCount) {//最多保存maxTagCount-1个历史搜索词
                                        if (!historyTags.get(i).equals(searchKey)) {
                                            buffer.append("#@LG@#");
                                            buffer.append(historyTags.get(i));
                                            count++;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            // Saving here does not refresh historyTags; the tags on screen change
                            // only when resetTag runs again.
                            ClassTipStateHelper.setSearchRecruitTag(buffer.toString());//保存数据
                        }
                        startResult(searchKey);
                    } else {
                        ToastUtils.showCenterMessage("搜索内容不能为空！");
                    }
                }
                // Returning false lets the key event go on to the EditText's own handling, even
                // after a search was started.
                return false;
            }
        });
    }

    @Override
    public void initView(View mContentView, Bundle savedInstanceState) {
        resetTag();
        if (!CommonUtils2.checkString(addressName)) {
            addressName = "全国";
        }
        mPlaceTextView.setText(addressName);
        // A "search_key" extra prefills the field and puts the cursor at its end, so the user can
        // keep typing.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("search_key"))) {
            mSearchEditText.setText(getIntent().getStringExtra("search_key"));
            mSearchEditText.setSelection(getIntent().getStringExtra("search_key").length());
            mClearIcon.setVisibility(View.VISIBLE);
        } else {
            mClearIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the startActivityForResult call in onClick. A missing
        // "address_id" gives 0 here, not the -1 used when the screen starts.
        if (requestCode == 10 && data != null) {            //地点选择
            addressId = data.getIntExtra("address_id", 0);
            addressName = data.getStringExtra("address_name");
            mPlaceTextView.setText(addressName);
        }
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void onClick(View viewId) {
        int i = viewId.getId();
        // Runs on every click before the branches: it drops focus and hides the keyboard.
        removeFocus();
        if (i == R.id.iv_second_search || i == R.id.tv_second_place) {
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(getString(R.string.recruit_net_error_tip));
            } else {
                Intent intent4 = new Intent(this, AddressSelectorActivity.class);
                intent4.putExtra("lastCityId", addressId);
                startActivityForResult(intent4, 10);
            }

        } else if (i == R.id.tv_second_cancel) {
            finish();

        } else if (i == R.id.iv_search_del) {
            mSearchEditText.setText("");

        } else if (i == R.id.iv_search_his_del) {
            // The confirm dialog appears only when CommonUtils2.checkList accepts the loaded
            // history. Confirming stores an empty string, and resetTag then hides the history
            // section.
            if (CommonUtils2.checkList(historyTags)) {
                TwoBtContentDialog twoBtContentDialog = TwoBtContentDialog.getInstance(true, false, Gravity.CENTER);
                twoBtContentDialog.setActionLeftTv("取消").setActionRightTv("确认").setContentTv("确认删除全部搜索历史？").setOnRightClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View view) {
                        ClassTipStateHelper.setSearchRecruitTag("");
                        resetTag();
                    }
                });
                twoBtContentDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    private void removeFocus() {
        mSearchEditText.clearFocus();
        // Moves the cursor to the start so that a long keyword shows its beginning once the field
        // loses focus.
        if (!TextUtils.isEmpty(mSearchEditText.getText().toString())) {//光标放到第一位
            mSearchEditText.setSelection(0);
        }
        CommonUtils2.hideKeyboard(this);
    }

    /**
     * 重新加载并显示历史搜索tag
     */
    private void resetTag() {
        String searchRecruitTag = ClassTipStateHelper.getSearchRecruitTag();
        // A new list is built on every call, so the adapter and the click listener always read the
        // list of the latest load.
        historyTags = new ArrayList<>();
        if (CommonUtils2.checkString(searchRecruitTag)) {
            mHistoryView.setVisibility(View.VISIBLE);
            mHistoryDeleteIcon.setVisibility(View.VISIBLE);
            mTagFlowLayout.setVisibility(View.VISIBLE);

            String[] split = searchRecruitTag.split("#@LG@#");
            if (split != null && split.length > 0) {
                for (String s : split) {
                    historyTags.add(s);
                }
            }

            mTagFlowLayout.setAdapter(new TagAdapter<String>(historyTags) {
                @Override
                public View getView(FlowLayout parent, final int position, String s) {
                    View mView = View.inflate(SearchRecruitActivity.this, R.layout.recruit_view_recruit_search_tag, null);
                    TextView textView = mView.findViewById(R.id.tv_search_tag);

                    textView.setText(getLinkString(s));
                    return mView;
                }
            });

            mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Starts a search with the full stored keyword, not the shortened text shown
                    // on the tag.
                    startResult(historyTags.get(position));
                    return true;
                }
            });
        } else {
            mHistoryView.setVisibility(View.GONE);
            mHistoryDeleteIcon.setVisibility(View.GONE);
            mTagFlowLayout.setVisibility(View.GONE);
        }
    }

    private void startResult(String searchKey) {
        if (NetWorkUtils.hasNetWorkConection(this)) {
            // The SearchFinishEvent is posted before the result screen starts. This screen
            // finishes only when the network check passes; otherwise it shows a toast and stays
            // open.
            EventBusHelper.post(new SearchFinishEvent());

            Intent intent3 = new Intent(SearchRecruitActivity.this, SearchResultActivity.class);
            intent3.putExtra("searchKey", searchKey);
            intent3.putExtra("addressId", addressId);
            intent3.putExtra("addressName", addressName);
            startActivity(intent3);
            removeFocus();
            finish();
        } else {
            ToastUtils.showCenterMessage(getString(R.string.recruit_net_error_tip));
        }
    }

    /**
     * 按最大宽度截取tag文字，超出部分用...表示
     */
    private String getLinkString(String string) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(tagTextSize);
        String linkString = "";
        if (!TextUtils.isEmpty(string)) {
            float linkTextWidth = textPaint.measureText(string);
            if (linkTextWidth > tagTextMaxWidth) {//大于最大宽度
                //逐个减少个数，防止截取不够
                for (int i = string.length() - 1; i > 0; i--) {
                    linkString = string.substring(0, i) + "...";
                    float currentWidth = textPaint.measureText(linkString);
                    if (currentWidth < tagTextMaxWidth) {
                        return linkString;
                    }
                }
                return "";
            } else {
                return string;
            }
        }
        return linkString;
    }

}
