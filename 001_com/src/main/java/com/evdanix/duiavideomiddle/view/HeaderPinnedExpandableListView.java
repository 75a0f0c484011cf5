/*
 * Pins a header view over an ExpandableListView so that it shows the group of the first visible
 * row and slides up as the next group reaches it. Both views sit in this FrameLayout, and the
 * header is added last so it draws above the list. On each scroll the adapter redraws the header
 * for the current group, and translateHeaderViewVertically offsets it. While isShoudong is true
 * (set by the public collapseGroup and expandGroup), scrolling snaps the list back to the stored
 * groupPosition. Any non-idle scroll state, a group click, expandAllGroups or setSelectionPosition
 * clears that flag.
 */
package com.evdanix.duiavideomiddle.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.HeaderExpandableListAdapter;
import unnamed.CommonUtils2;

public class HeaderPinnedExpandableListView extends FrameLayout {

    private static final String TAG = HeaderPinnedExpandableListView.class.getName();

    private HeaderExpandableListAdapter expandableListAdapter;

    public ExpandableListView expandableListView;

    private View headerView;

    /**
     * 当前显示在header中的GroupPosition
     */
    private int visibleGroupPosition = -1;
    /**
     * When true, onScroll keeps the list pinned at groupPosition instead of tracking the first
     * visible row.
     */
    private boolean isShoudong = false;

    /**
     * Group of the first visible row, refreshed on every scroll while isShoudong is false; it is
     * the target group while isShoudong is true.
     */
    int groupPosition=0;
    int childPosition=0;
    /**
     * Collapses minus expands, never below zero; once it reaches the group count, the header is
     * hidden in pinned mode.
     */
    private int collsCount=0;
    private boolean isNeedExpand=true;

    public HeaderPinnedExpandableListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        expandableListView = createExpandableListView(context);
        // The list is added first, so the header view added in setAdapter is stacked above it.
        addView(expandableListView);
    }

    /**
     * 创建ExpandableListView
     *
     * @param context context
     * @return ExpandableListView
     */
    private ExpandableListView createExpandableListView(final Context context) {
        ExpandableListView expandableListView = new ExpandableListView(context);
        expandableListView.setDivider(null);
        expandableListView.setGroupIndicator(null);
        expandableListView.setVerticalScrollBarEnabled(false);
        expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastGroupPosition = -1;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 0 is SCROLL_STATE_IDLE, so any touch scroll or fling ends pinned mode.
                if(scrollState!=0){
                    isShoudong=false;
                }
                Log.e("Header","scrollState:"+scrollState+" isShoudong："+isShoudong);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The adapter is assigned last in setAdapter, so scroll events before that do
                // nothing.
                if (expandableListAdapter == null)
                    return;
                headerView.setVisibility(VISIBLE);
                if (isShoudong){
                    // flat position counting starts at 1, hence the -1 below
                    int position=1;
                    for (int i = 0; i < groupPosition; i++) {
                        position++;
                        if (isGroupExpanded(i))
                            position+=expandableListView.getExpandableListAdapter().getChildrenCount(i);

                    }

                    Log.e("Header","position1:"+position+" isShoudong："+isShoudong+" firstVisibleItem:"+firstVisibleItem+" visibleItemCount:"+visibleItemCount+" totalItemCount:"+totalItemCount);
                    // Placing that flat row at the top keeps the target group's header in view
                    // after a collapse or expand changes the row count.
                    expandableListView.setSelectionFromTop(position-1, CommonUtils2.dip2px(0f));
                    // True only for the last group, for example 9 of 10 groups (9 > 8); then the
                    // header follows the group of the first visible row instead.
                    if (groupPosition>expandableListAdapter.getGroupCount()-2){
                        int groupPosition = getGroupPosition(firstVisibleItem);
                        expandableListAdapter.onUpdateHeaderView(groupPosition, headerView);
                    }
                    if (collsCount>=expandableListAdapter.getGroupCount()){
                        headerView.setVisibility(GONE);
                    }
                    return;
                }
                int groupPosition = getGroupPosition(firstVisibleItem);
                // Redraws the header only when the top group changes, not on every scroll pixel.
                if (lastGroupPosition != groupPosition) {
                    expandableListAdapter.onUpdateHeaderView(groupPosition, headerView);
                    lastGroupPosition = groupPosition;
                    visibleGroupPosition = groupPosition;
                }
                final long packedPosition = expandableListView.getExpandableListPosition(firstVisibleItem);
                // Stores the top group in the outer field, since the local groupPosition above
                // shadows it, so that a later pinned pass snaps to this group.
                HeaderPinnedExpandableListView.this.groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
                // Uses the group of the first visible row; the row of the following group decides
                // how far the header is pushed up.
                translateHeaderViewVertically(groupPosition);

            }

        });
        expandableListView.setOnGroupClickListener(groupItemListener);

        return expandableListView;
    }




    public void expandAllGroups(HeaderExpandableListAdapter adapter){
        // Expanding is not a manual toggle, so pinned mode is cleared before the groups open.
        isShoudong=false;

        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * 获取当前第一条可见数据的Group Position
     *
     * @param firstVisibleItem 屏幕滚动时第一条可显示数据的Position
     * @return 第一条可显示数据的Position所在的Group Position
     */
    private int getGroupPosition(int firstVisibleItem) {
        final long flatPosition = expandableListView.getExpandableListPosition(firstVisibleItem);
        return ExpandableListView.getPackedPositionGroup(flatPosition);
    }



    /**
     * 设置头部上移距离.
     *
     * @param visiblePosition 当前可见的pos
     */
    private void translateHeaderViewVertically(int visiblePosition) {

        // Looks at the group after the visible one, because that group's row pushes the header out
        // of the way.
        final View firstView = getGroupView(expandableListView, visiblePosition + 1);
        int endY = 0;
        if (firstView != null) {
            int firstViewTop = firstView.getTop();
            final int myHeight = headerView.getHeight();
            // The header moves up only while the next group row overlaps it; for example, a top of
            // 30 with a header height of 80 gives a translation of -50.
            if (firstViewTop < myHeight) {
                endY = firstViewTop - myHeight;
            }
        }
        // Without an overlap, or if the next group row is not on screen, endY stays 0 and the
        // header sits at the top.
        headerView.setTranslationY(endY);

    }

    /**
     * 获取指定的可见列表的View
     *
     * @param expandableListView expandableListView
     * @param index              position
     * @return view
     */
    private View getGroupView(ExpandableListView expandableListView, int index) {
        final long packedPosition = ExpandableListView.getPackedPositionForGroup(index);
        final int flatPosition = expandableListView.getFlatListPosition(packedPosition);
        final int firstVisiblePosition = expandableListView.getFirstVisiblePosition();
        // getChildAt takes an index among the rows now on screen, not a flat list position; an
        // index out of range yields null.
        final int wantedChild = flatPosition - firstVisiblePosition;
        return expandableListView.getChildAt(wantedChild);
    }





    /**
     * Group数据变化时，更新Header View.
     */
    public void updateHeaderView() {
        // Calls the observer directly; the adapter must already be set, because onChanged
        // dereferences it.
        dataSetObserver.onChanged();
    }

    /**
     * 为 ExpandableListView 设置适配器.
     *
     * @param adapter adapter
     */
    public void setAdapter(HeaderExpandableListAdapter adapter) {
        // The adapter must be in place before expandAllGroups, because expanding reads its group
        // count.
        expandableListView.setAdapter(adapter);
        expandAllGroups(adapter);
        headerView = adapter.getHeaderView(HeaderPinnedExpandableListView.this);
        addView(headerView);
        expandableListAdapter = adapter;
    }

    public void setAdapter(HeaderExpandableListAdapter expandableListAdapter, boolean isNeedExpand) {
        expandableListView.setAdapter(expandableListAdapter);
        if (isNeedExpand){
            expandAllGroups(expandableListAdapter);
        }else{
            // Without full expansion, only the first group starts open.
            expandableListView.expandGroup(0);
        }
        headerView = expandableListAdapter.getHeaderView(HeaderPinnedExpandableListView.this);
        addView(headerView);
        this.expandableListAdapter = expandableListAdapter;
    }

    /**
     * 是否展开收缩的监听
     * @param isNeedGroupListener 为false时，收缩的Group会被重新展开
     */
    public void setIsNeedGroupListener(final boolean isNeedGroupListener){
        // Replaces any earlier collapse listener; the callback runs after the group has collapsed,
        // so re-expanding undoes it at once.
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                if (!isNeedGroupListener){
                    expandableListView.expandGroup(groupPosition);
                }
            }
        });
    }

    /**
     * 数据变化监听.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Before the first scroll, visibleGroupPosition is still -1 and is passed to the
            // adapter unchanged.
            expandableListAdapter.onUpdateHeaderView(visibleGroupPosition, headerView);
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };

    public void collapseGroup(int groupPosition){
        // The listener enters pinned mode before the collapse, so that the scroll which follows
        // re-anchors the list at groupPosition.
        isShoudong=true;
        collsCount=collsCount+1;
        expandableListView.collapseGroup(groupPosition);
    }


    public void expandGroup(int groupPosition){
        isShoudong=true;
        if (collsCount>0)
        collsCount=collsCount-1;
        // Unlike a group click, this expands with animation.
        expandableListView.expandGroup(groupPosition,true);
    }

    /**
     * 设置选中第几个item
     * @param groupPosition group Position
     * @param childPosition position
     */
    public void setSelectionPosition(int groupPosition,int childPosition){
        // Each earlier group adds one row, plus its children when expanded. For example, with
        // group 0 expanded with 3 children, group 1 collapsed and a target of group 2, child 0
        // gives 6, the flat row of that child.
        int position=1;
        for (int i = 0; i < groupPosition; i++) {
            position++;
            if (isGroupExpanded(i))
                position+=expandableListView.getExpandableListAdapter().getChildrenCount(i);

        }
        position=position+childPosition;
        isShoudong=false;

        Log.e("VideoTask","setSelectionPosition po: "+position);

        // Scrolls smoothly so the row ends 50dp below the top, below the pinned header.
        expandableListView.smoothScrollToPositionFromTop(position, CommonUtils2.dip2px(50f));
    }

    public boolean isGroupExpanded(int groupPosition){
        return expandableListView.isGroupExpanded(groupPosition);
    }

    public ExpandableListView.OnGroupClickListener groupItemListener=new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            Log.e("VideoTask","onGroupClick   onGroupClick ");
            isShoudong=false;
            // The click handles collapse and expand itself and updates collsCount the same way as
            // the public methods, but it leaves pinned mode off.
            if (parent.isGroupExpanded(groupPosition)) {
                collsCount=collsCount+1;
                parent.collapseGroup(groupPosition);
            } else {
                if (collsCount>0)
                collsCount=collsCount-1;
                parent.expandGroup(groupPosition, false);

            }
            // Returning true consumes the click, so the list's default toggle does not run a
            // second time.
            return true;
        }
    };

}
