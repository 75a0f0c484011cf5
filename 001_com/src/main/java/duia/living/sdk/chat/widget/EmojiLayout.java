/*
 * Emoji picker panel: bindEmojiData stores a list of name and drawable pairs and builds pager
 * pages of at most 20 emoji each, shown in a 7-column grid, with one indicator radio button per
 * page. Tapping an emoji inserts its text at the cursor of the EditText passed to
 * setEmojiMsgCallBackLisenter and then notifies the callback. The delete icon sends a backspace
 * key to that same EditText. setEmojiMsgCallBackLisenter must be called before the user taps an
 * emoji or the delete icon, because both handlers use editText directly and the emoji handler also
 * calls the callback.
 */
package duia.living.sdk.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import duia.living.sdk.R;
import duia.living.sdk.chat.adapter.DuiaEmojiAdapter;
import duia.living.sdk.chat.adapter.DuiaImgPagerAdapter;
import duia.living.sdk.chat.tools.ChatResourceManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.NamedPair;
import unnamed.OnViewClickListener2;

public class EmojiLayout extends LinearLayout implements OnViewClickListener2 {

    /**
     * Holds one grid page per group of up to 20 emoji; its page changes drive which dot in
     * rg_emoji_selector is checked.
     */
    private ViewPager vp_emoji_selector;
    /**
     * Indicator dots: initGridView adds exactly one RadioButton per page, so the dot index matches
     * the page index.
     */
    private RadioGroup rg_emoji_selector;
    private ImageView iv_emoji_delete;
    /**
     * Same object as this layout, because inflate with a non-null root attaches the layout to that
     * root and returns the root.
     */
    View ll_emoji_layout;
    EmojiMsgCallBackLisenter emojiMsgCallBackLisenter;
    // 表情插入的输入框
    EditText editText;
    // 表情集合
    private List<NamedPair<String, Drawable>> emojiList;
    Context context;
    /**
     * When true, onMeasure reports a 0 by 0 size whatever the parent allows.
     */
    private boolean mHide;

    public EmojiLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public EmojiLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmojiLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the page list from emojiList and gives it to the pager; a null or empty list yields
     * an adapter with no pages.
     */
    private void initEmojiPage() {
        //创建页面View的集合
        List<View> list = new ArrayList<>();
        if (emojiList != null && !emojiList.isEmpty()) {
            int count = emojiList.size();
            if (count <= 20) {
                //初始化第一页
                GridView gridView = initGridView(emojiList);
                list.add(gridView);
            } else {
                //每20个表情为一页
                int begin;
                for (begin=0; begin<count; begin+=20) {
                    // end is the size of this page: for 45 emoji the pages start at 0, 20 and 40,
                    // and the last one takes min(45-40, 20) = 5 items, from 40 up to 45.
                    int end = Math.min(count-begin, 20);
                    List<NamedPair<String, Drawable>> sub = this.emojiList.subList(begin, begin+end);
                    GridView gridView = initGridView(sub);
                    list.add(gridView);
                }
            }
        }
        //适配器
        DuiaImgPagerAdapter adapter = new DuiaImgPagerAdapter(list);
        //设置适配器到vp_emoji_selector
        vp_emoji_selector.setAdapter(adapter);
        //设置当前界面默认显示第0个界面
        vp_emoji_selector.setCurrentItem(0);
        // Checks the first indicator dot directly once the pages exist, rather than waiting for
        // the pager to report a selection.
        onPageChangeListener.onPageSelected(0);
    }

    /**
     * Makes one page for the given slice and also appends its indicator dot to rg_emoji_selector,
     * so each call keeps the page count and dot count equal.
     */
    private GridView initGridView(List<NamedPair<String, Drawable>> subList) {
        GridView gridView = new GridView(getContext());
        gridView.setGravity(Gravity.CENTER_HORIZONTAL);//设置居中模式
        gridView.setHorizontalSpacing(CommonUtils2.dip2px(15));
        gridView.setVerticalSpacing(CommonUtils2.dip2px(25));
        gridView.setNumColumns(7);
        // Color.alpha(0) is 0, so the selector is a fully transparent drawable and taps show no
        // highlight.
        gridView.setSelector(new ColorDrawable(Color.alpha(0)));//设置默认选择器
        DuiaEmojiAdapter emojiAdapter = new DuiaEmojiAdapter(context, subList);
        emojiAdapter.setSelectListener(emojiSelectListener);
        gridView.setAdapter(emojiAdapter);

        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setWidth(CommonUtils2.dip2px(6));
        radioButton.setHeight(CommonUtils2.dip2px(6));
        RadioGroup.LayoutParams layoutParams =
                new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                );
        layoutParams.setMargins(CommonUtils2.dip2px(6), 0, CommonUtils2.dip2px(6), 0);
        radioButton.setLayoutParams(layoutParams);
        // With the button drawable removed, only the background selector draws the 6dp dot.
        radioButton.setButtonDrawable(null);
        radioButton.setBackground(getResources().getDrawable(R.drawable.ly_drawble_chat_emoji_seletor));
        rg_emoji_selector.addView(radioButton);
        return gridView;
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only RadioButton children are counted, so position indexes the dots in the order
            // initGridView added them; a position past the last dot changes nothing.
            List<RadioButton> radioButtonList = new ArrayList<>();
            for (int j = 0; j < rg_emoji_selector.getChildCount(); j++) {
                View view = rg_emoji_selector.getChildAt(j);
                if (view instanceof RadioButton) {
                    radioButtonList.add(((RadioButton) view));
                }
            }
            if (radioButtonList.size() > position) {
                radioButtonList.get(position).setChecked(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void bindEmojiData(List<NamedPair<String, Drawable>> list) {
        emojiList = list;
        // emojiList is assigned before the callback is queued, so initEmojiPage reads the new list
        // when ViewClickUtils.runInMainThread invokes it.
        ViewClickUtils.runInMainThread(1, new ViewClickUtils.MainThreadCallback() {
            @Override
            public void mianThreadCallBack(int code) {
                initEmojiPage();
            }
        });
    }

    public void init(Context context) {
        this.context = context;
        ll_emoji_layout =  LayoutInflater.from(context).inflate(R.layout.lv_layout_emoji, this);
        vp_emoji_selector = ll_emoji_layout.findViewById(R.id.vp_emoji_selector);
        rg_emoji_selector = ll_emoji_layout.findViewById(R.id.rg_emoji_selector);
        iv_emoji_delete = ll_emoji_layout.findViewById(R.id.iv_emoji_delete);
        // Registered here, before any pages exist, so every later swipe updates the dots.
        vp_emoji_selector.addOnPageChangeListener(onPageChangeListener);
        ViewClickUtils.setOnClickListener(iv_emoji_delete, this);
    }

    private DuiaEmojiAdapter.SelectListener emojiSelectListener = new DuiaEmojiAdapter.SelectListener() {
        @Override
        public void select(String text, Drawable drawable) {
            // Rejects the whole emoji if the combined length would exceed
            // ChatResourceManager.MAXLENTH; a partial emoji is never inserted.
            if(editText.getText().length() + text.length()> ChatResourceManager.MAXLENTH){
                return;
            }
            // Inserted at the selection start, so any selected text stays in place; the callback
            // then receives the edited field.
            editText.getText().insert(editText.getSelectionStart(), text);
            emojiMsgCallBackLisenter.emojiMsgCallBack(editText);
        }
    };


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_emoji_delete) {
            // 如果光标左边有字符，则删除一个字符
            if (editText.getSelectionStart() > 0) {
                // A DEL key-down lets the EditText's own key handling remove the character before
                // the cursor.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHide) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setEmojiMsgCallBackLisenter(EditText editText, EmojiMsgCallBackLisenter emojiMsgCallBackLisenter) {
        this.editText = editText;
        this.emojiMsgCallBackLisenter = emojiMsgCallBackLisenter;
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface EmojiMsgCallBackLisenter {
        void emojiMsgCallBack(EditText editText);
    }

}
