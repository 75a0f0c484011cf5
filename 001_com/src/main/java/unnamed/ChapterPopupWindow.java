/*
 * Shows a full-width popup that lists chapters through a ChapterAdapter, with one row marked as
 * selected. The constructor inflates the layout, stores its arguments, then builds the list and
 * finally sets the window properties. Row taps go straight to the listener the caller passes in.
 * setSelectItem later moves the mark and scrolls the list to it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;

import java.util.List;

public class ChapterPopupWindow extends PopupWindow{
    private Activity activity;
    private ListView listView;
    private ChapterAdapter adapter;
    private final View contentView;
    private int selectedPosition;
    private List<ChapterBean> chapters;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * 构造函数
     * @param activity    传入的activity
     * @param itemsOnClick 监听
     */
    public ChapterPopupWindow(Activity activity, List<ChapterBean> chapterBean, AdapterView.OnItemClickListener itemsOnClick, int selectedPosition) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.ai_dialog_chapter_name, null);
        this.itemClickListener = itemsOnClick;
        this.activity=activity;
        this.chapters=chapterBean;
        this.selectedPosition = selectedPosition;
        // The fields must be assigned before this call, because initView builds the adapter from
        // activity, chapters and selectedPosition.
        initView(contentView);
        initPopWindow();
    }

    /**
     * 初始化弹窗属性
     */
    private void initPopWindow() {
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The alpha byte of 0xffffff is zero, so this background is a fully transparent colour.
        ColorDrawable dw = new ColorDrawable(0xffffff);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
    }


    /**
     * 初始化弹窗内容
     */
    private void initView(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.rcl_chapter_list);
        adapter =new ChapterAdapter(activity,chapters,selectedPosition);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }
    /**
     * Does nothing unless initView has already created the adapter and list.
     */
    public void setSelectItem(int position){
        if(adapter!=null&&listView!=null){
            adapter.setSelectItem(position);
            // Rows 0 to 4 scroll the list back to the top. A later row, such as 8, is smoothly
            // scrolled to and then jumped to with setSelection, so the list ends on that row.
            if(position<=4){
                listView.smoothScrollToPosition(0);
            }else{
                listView.smoothScrollToPosition(position);
                listView.setSelection(position);
            }
        }

    }
}
