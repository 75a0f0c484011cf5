// Stand-in for the GridViewPager widget (com.gridviewpager.GridViewPager; no registry serves it): a pager of
// grid pages, four cells to a row, each page showing up to singlePageNum of the modules through the tree's
// unnamed.HomeModelAdapter (the widget's adapter half, renamed), as tall as its tallest page. A tap or a long
// press on a cell reports the page, the position in the page and the module. The listeners a/b are the same
// two listener types under their short names. It names the project's HomeModelInfoEntity and
// HomeModelAdapter, so it is compiled with the app (stubs/src/linked).
package com.gridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.evdanix.qbank.bean.home.HomeModelInfoEntity;
import java.util.ArrayList;
import java.util.List;
import unnamed.HomeModelAdapter;

public class GridViewPager extends ViewPager {

    public interface OnGridItemClickListener {
        void click(int pos, int position, HomeModelInfoEntity homeModelInfo);
    }

    public interface OnGridItemLongClickListener {
        void longClick(int pos, int position, HomeModelInfoEntity homeModelInfo);
    }

    public interface a extends OnGridItemClickListener, OnGridItemLongClickListener {
        @Override
        default void longClick(int pos, int position, HomeModelInfoEntity homeModelInfo) {
        }
    }

    public interface b extends OnGridItemLongClickListener {
    }

    private static final int COLUMNS = 4;

    private int singlePageNum;
    private OnGridItemClickListener clickListener;
    private OnGridItemLongClickListener longClickListener;

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewPager setSinglePageNum(int singlePageNum) {
        this.singlePageNum = singlePageNum;
        return this;
    }

    public GridViewPager setGridItemClickListener(OnGridItemClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public GridViewPager setGridItemLongClickListener(OnGridItemLongClickListener listener) {
        this.longClickListener = listener;
        return this;
    }

    public void init(final ArrayList<HomeModelInfoEntity> data) {
        int pageCount = data.size() / singlePageNum + (data.size() % singlePageNum == 0 ? 0 : 1);
        final List<GridView> pages = new ArrayList<GridView>();
        for (int i = 0; i < pageCount; i++) {
            final int page = i;
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(COLUMNS);
            gridView.setAdapter(new HomeModelAdapter(getContext(), data, page, singlePageNum));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (clickListener != null) {
                        clickListener.click(page, position, data.get((int) id));
                    }
                }
            });
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (longClickListener != null) {
                        longClickListener.longClick(page, position, data.get((int) id));
                    }
                    return true;
                }
            });
            pages.add(gridView);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            height = Math.max(height, child.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
