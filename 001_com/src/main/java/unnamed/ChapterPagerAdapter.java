/*
 * Supplies the tab views and pages of an indicator-driven fragment pager, one page per chapter in
 * the list given to the constructor. For each position, getFragmentForPage builds a new
 * ChapterFragmentNew and hands it the chapter, its position, the learning parameters and the type
 * through a Bundle. getViewForTab inflates or reuses a tab view whose text is the trimmed chapter
 * name. The list is stored by reference, so getCount reflects later changes made to that same
 * list.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.LearnParamBean;
import com.evdanix.ai_class.ui.aiclass.view.ChapterFragmentNew;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节页的适配器
 */
public class ChapterPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Backs both the page count and the tab titles, so the item at index i drives tab i and page
     * i.
     */
    private List<ChapterBean> chapters;
    private LearnParamBean learnParam;
    /**
     * Passed unchanged to every page fragment under the "type" argument key.
     */
    private int type;

    public ChapterPagerAdapter(FragmentManager fragmentManager, List<ChapterBean> chapters, LearnParamBean learnParamBean, int type) {
        super(fragmentManager);
        new ArrayList<>();
        this.chapters=chapters;
        this.learnParam = learnParamBean;
        this.type = type;

    }

    /**
     * 获取指定文本的宽度
     * @param text
     * @return
     */
    private int getTextWidth(TextView text)
    {
        // A null view measures as zero width instead of throwing.
        if (text == null)
        {
            return 0;
        }
        //Rect：代表一个矩形
        Rect bounds = new Rect();
        String trimStr = text.getText().toString();
        //获取trimStr文本的宽度和高度
        text.getPaint().getTextBounds(trimStr, 0, trimStr.length(), bounds);
        // The width is taken from the text origin rather than from the glyph's left edge, e.g.
        // bounds.left 2 and width 50 give 52.
        int textWidth = bounds.left + bounds.width();

        return textWidth;

    }

    @Override
    public int getCount() {
        // Exactly one page and one tab are produced per chapter.
        return chapters.size();
    }



    @Override
    public Fragment getFragmentForPage(int position) {
        // A fresh fragment is created on every call, and the pager adapter decides when to ask for
        // one.
        Fragment f2 = new ChapterFragmentNew();
        Bundle bundle = new Bundle();
        // Arguments are attached only when the list passes CommonUtils2.checkList and the entry is
        // non-null; otherwise the fragment is returned with no arguments, and it must cope with
        // that case.
        if (CommonUtils2.checkList(chapters) && chapters.get(position)!=null){
            bundle.putSerializable("chapter",chapters.get(position));
            bundle.putInt("position",position);
            bundle.putSerializable("learnParamBean",learnParam);
            bundle.putInt("type",type);
            f2.setArguments(bundle);
        }
        return f2;
    }

    @Override
    public int getItemPosition(Object object) {
        return -1;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A recycled tab view is reused as-is and only re-inflated when none is passed in.
            convertView = LayoutInflater.from(AppContextHolder.context()).inflate(R.layout.ai_view_chapter_tab_top, container, false);
        }
        // The cast requires the root of ai_view_chapter_tab_top to be a TextView.
        TextView mTitle = (TextView)convertView;
        mTitle.setText(chapters.get(position).getChapterName().trim());
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams) : new ViewGroup.MarginLayoutParams(layoutParams);
        marginLayoutParams.setMargins(0, 0, CommonUtils2.dip2px(20.0F), 0);
        return convertView;
    }
}
