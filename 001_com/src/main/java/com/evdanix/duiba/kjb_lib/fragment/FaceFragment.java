/*
 * Shows one page of emoji as a grid. onCreateView reads the page index from the "facePageIndex"
 * argument and inflates the page layout. onActivityCreated turns that index into a run of emoji
 * numbers and resolves each number to a drawable resource id by reflection on the drawable id
 * class. The ids are wrapped in single-entry maps and fed to an inner adapter, which loads them
 * into SimpleDraweeViews. Grid clicks go to a FaceItemClickListener that receives this fragment.
 * Bitmaps collected in emojiBitmaps are recycled in onDestroy.
 */
package com.evdanix.duiba.kjb_lib.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evdanix.duiba.kjb_lib.KjbLibResourceIds.LayoutIds;
import com.evdanix.duiba.kjb_lib.KjbLibResourceIds.drawable;
import com.evdanix.duiba.kjb_lib.KjbLibResourceIds.id;
import com.evdanix.duiba.kjb_lib.adapter.BaseListAdapter;
import com.evdanix.duiba.kjb_lib.util.DrawableUriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceFragment extends BaseFragment {
    /**
     * begin is the first emoji number of this page (inclusive) and end is the bound it stops
     * before (exclusive); both are set in onActivityCreated.
     */
    int begin;
    int end;
    private List<Map<String, Object>> listItems;
    private int pageIndex;
    /**
     * Number of emoji per page, and also the length of imageIds.
     */
    private int pageSize = 24;
    private View view;
    private GridView faceFragGv;

    FaceClickListener faceFragmentListener;

    int[] imageIds;
    /**
     * Slot in imageIds that receives the next resolved id; it is reset to 0 before a page is
     * built.
     */
    int imageIndex = 0;
    List<Bitmap> emojiBitmaps = new ArrayList<>();

    /**
     * onCreate()只会被系统执行一次。当创建一个fragment时，初始化工作在此进行，因为Fragment中的onCreate()比Activity中类似的函数生命周期快，
     * Activity的onCreate()返回之前Fragment的onCreate()方法可能已经被调用了。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Despite the class name, this is an ordinary void method, not a constructor. It stores the
     * listener and the index, but onCreateView later replaces pageIndex with the value from the
     * arguments.
     */
    public void FaceFragment(FaceClickListener faceFragmentListener, int pageIndex) {
        this.faceFragmentListener = faceFragmentListener;
        this.pageIndex = pageIndex;
    }

    public void FaceFragment() {

    }

    /**
     * onCreateView为Fragment在onCreate方法之后构建自己特有的UI。inflater即为此page对应的xml布局文件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must have been set, because getArguments is dereferenced directly; a
        // missing key yields 0.
        this.pageIndex = getArguments().getInt("facePageIndex");
        Log.i("pageIndex", "pageIndex == " + pageIndex);
        // Inflated with a null parent from the cached context, so the root's layout params are not
        // resolved against a container.
        view = LayoutInflater.from(context).inflate(LayoutIds.kjb_lib_fragment_face, null);
        return view;
    }

    /**
     * onActivityCreated在onCreateView之后调用。此处可以与activity交互
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        faceFragGv = (GridView) view.findViewById(id.face_frag_gv);
        // A transparent selector means a tapped cell shows no highlight.
        faceFragGv.setSelector(new ColorDrawable(0));
        // Only indices 0 to 4 build items; for a larger index, listItems is still null when the
        // adapter is created.
        if (pageIndex <= 4) {
            // Example: pageIndex 0 gives begin 1 and end 25, which yields items 1 to 24. pageIndex
            // 4 gives begin 97 and end 121, capped to 104, which yields items 97 to 103, seven in
            // all.
            begin = pageIndex * pageSize + 1;
            end = begin + pageSize;
            if (end > 104) {
                end = 104;
            }
            imageIndex = 0;
            listItems = new ArrayList<Map<String, Object>>();
            imageIds = new int[pageSize];
            // Each pass fills imageIds[imageIndex] and adds one map, then advances the slot. The
            // loop runs at most pageSize times, so it stays within the array.
            for (int i = begin; i < end; i++) {
                addResIdToImageIds(i);
                imageIndex++;
            }
        }
        EmojiGridAdapter emp = new EmojiGridAdapter(context, (ArrayList<Map<String, Object>>) listItems);
        faceFragGv.setAdapter(emp);
        faceFragGv.setOnItemClickListener(new FaceItemClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only bitmaps that are not yet recycled get recycled, so a bitmap listed twice is
        // recycled once.
        if (emojiBitmaps != null && emojiBitmaps.size() > 0) {
            for (Bitmap emojiBitmap : emojiBitmaps) {
                if (emojiBitmap != null && !emojiBitmap.isRecycled()) {
                    emojiBitmap.recycle();
                }
            }
        }
    }

    /**
     * Non-static inner adapter; each item is a map whose "image" key holds a drawable id.
     */
    public class EmojiGridAdapter extends BaseListAdapter<Map<String, Object>> {
        private Context context;

        public EmojiGridAdapter(Context context, ArrayList<Map<String, Object>> items) {
            super(items);
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // View-holder reuse: a new cell is inflated and tagged only when no recycled view is
            // offered.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.kjb_lib_item_face_gv, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (SimpleDraweeView) convertView.findViewById(id.image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The drawable id is converted to a URI so the SimpleDraweeView can load a local
            // resource.
            viewHolder.imageView.setImageURI(DrawableUriUtil.getResourceUri((int) getItems().get(position).get("image")));
            return convertView;
        }

        class ViewHolder {
            SimpleDraweeView imageView;
        }

    }

    private void addResIdToImageIds(int i) {
        String emojiName = "emoji_";
        // Pads the number to three digits: 7 gives emoji_007, 42 gives emoji_042, and 103 gives
        // emoji_103.
        if (i < 10) {
            emojiName += "00" + i;
        } else if (i < 100) {
            emojiName += "0" + i;
        } else {
            emojiName += i;
        }
        //将上面字符串拼装一下就是资源文件名，通过反射获取这个表情对应的resId
        Field field = null;
        try {
            // Looks up the field with that name on the drawable id class; field.get(null) reads it
            // as a static field.
            field = drawable.class.getDeclaredField(emojiName);
            int resId = Integer.parseInt(field.get(null).toString());
            //给每个元素赋值
            imageIds[imageIndex] = resId;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // This runs even when the lookup failed, in which case the slot keeps its default 0 and 0
        // is stored as the item's image.
        Map<String, Object> listItem = new HashMap<String, Object>();
        listItem.put("image", imageIds[imageIndex]);

        listItems.add(listItem);
    }

    public interface FaceClickListener {
        void onFaceClick(SpannableString facename);
    }

    /**
     * 设置图标点击监听事件
     *
     * @param faceFragmentListener
     */
    public void setFaceFragmentListener(FaceClickListener faceFragmentListener) {
        this.faceFragmentListener = faceFragmentListener;
    }
}
