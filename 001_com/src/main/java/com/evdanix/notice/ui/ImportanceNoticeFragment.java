/*
 * Lists stored push notices newest first, lets the user open one or clear them all, and asks a
 * server call which ids are still valid. onActivityCreated runs initData, which loads the records
 * and binds the adapter, and then getDate, which sends the loaded ids and collects the valid ones
 * into validIds through a callback. A row tap re-reads its record and then checks membership in
 * validIds or, if that list is empty, checks endTime, before sending a local broadcast with the
 * id. Clearing goes through LoginOutDialog: it deletes from the DAO and empties the shared list,
 * and the handler then reloads and switches to the empty view.
 */
package com.evdanix.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.notice.R;
import com.evdanix.notice.model.JpushMessageEntity;
import com.evdanix.notice.utils.JpushMessageManager;
import unnamed.OnViewClickListener2;
import unnamed.FrescoImageUtils;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import unnamed.ToastUtils;
import com.evdanix.tool_core.utils.PicUtils;
import unnamed.PicUrlHelper2;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ClassListCallback;
import unnamed.LocalBroadcaster;

public class ImportanceNoticeFragment extends Fragment {

    private ListView listView;
    private ProgressFrameLayout progressLayout;

    private ImportanceNoticeFragment.MessageAdapter adapter;
    /**
     * Shared by the adapter, the handler and the clear dialog. getCount reads its size, so the
     * list must be loaded before the adapter is attached.
     */
    private List<JpushMessageEntity> messages;
    /**
     * Code sent to the handler after clearing; the handler reloads on any message it receives.
     */
    private int clearMsgWhat = 218406;

    private ClassListCallback idsCallback;
    /**
     * Null until the valid-id callback first succeeds, and each success appends more ids. A tap
     * treats a null list and an empty one the same way.
     */
    private List<Integer> validIds; //有效ID

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice_fragment_importance, container, false);
        listView = view.findViewById(R.id.lv_tab);
        progressLayout = view.findViewById(R.id.ProgressframeLayout);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first, because getDate builds its request from the messages that
        // initData loads.
        initData();
        getDate();
    }

    @Override
    public void onDestroyView() {
        if (idsCallback != null) {
            idsCallback = null;
        }
        super.onDestroyView();
    }

    /**
     * An empty load shows the empty view, with the text size read from a string resource, and
     * attaches no adapter. Otherwise the list is sorted and the adapter is attached.
     */
    public void initData() {
        messages = JpushMessageManager.getInstance().getDao(getContext()).loadAll();
        adapter = new MessageAdapter(getContext());
        if (messages.size() == 0) {
            progressLayout.showEmpty(getString(R.string.notice_empty_tip));
            ProgressFrameLayout mProgressLayout = progressLayout;
            if (mProgressLayout != null) {
                TextView tv = mProgressLayout.findViewById(R.id.text_title);
                tv.setTextSize(Integer.valueOf(getString(R.string.notice_empty_tip_size)));
            }
        } else {
            Collections.sort(messages, new Comparator<JpushMessageEntity>() {
                @Override
                public int compare(JpushMessageEntity o1, JpushMessageEntity o2) {
                    long time1 = o1.getCreateTime();
                    long time2 = o2.getCreateTime();
                    // Sorts by createTime, descending. For 200 and 100 it returns -1, which puts
                    // 200 first; equal times return 0.
                    return time2 < time1 ? -1 : (time1 == time2 ? 0 : 1);
                }
            });

            listView.setAdapter(adapter);
        }
    }

    private class MessageAdapter extends BaseAdapter {

        Context context;

        public MessageAdapter(Context context) {
            this.context = context;
        }

        public MessageAdapter() {

        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row, so the ViewHolder lookups below fill that row's own
            // cache.
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_ad_item_msglist, parent, false);

            TextView title = ViewHolder.get(convertView, R.id.tv_msgtitle);
            TextView time = ViewHolder.get(convertView, R.id.tv_time);
            SimpleDraweeView imageView = ViewHolder.get(convertView, R.id.iv_msgitem);

            final JpushMessageEntity entity = messages.get(position);
            // GIF images get a controller with autoplay off, so the animation does not start on
            // its own. Other images go through the shared Fresco helper.
            if (PicUtils.picIsGifByEndString(entity.getImage())) {
                DraweeController controller = Fresco.newDraweeControllerBuilder().
                        setUri(PicUrlHelper2.getPicUrl(entity.getImage())).
                        setAutoPlayAnimations(false).build();
                imageView.setController(controller);
            } else {
                FrescoImageUtils.setImageUri(imageView, PicUrlHelper2.getPicUrl(entity.getImage()));
            }
            title.setText(entity.getTitle());
            // Formats createTime as month and day in the device locale; e.g. a createTime on 5
            // March gives 03月05日.
            time.setText(new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(new Date(entity.getCreateTime())));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the stored record again by id, so the checks below see its current
                    // state rather than the row's copy. When the lookup gives null, the valid-id
                    // branch does nothing.
                    JpushMessageEntity message =  JpushMessageManager.getInstance().getDateById(getContext(), entity.getId());
                    // The broadcast is limited to this app's package and carries the id as a
                    // string under notice_id.
                    Intent intent = new Intent(JpushMessageManager.getInstance().getBroadTag())
                                .setPackage(getContext().getPackageName())
                                .putExtra("notice_id", ""+entity.getId());
                    // When the server has returned valid ids, membership alone decides: listed ids
                    // open, others show the expired toast, and endTime is not checked.
                    if (validIds != null  && validIds.size()> 0) { //有效ID个数大于0
                         if(message != null){
                             if (validIds.contains(message.getId().intValue())) {
                                 LocalBroadcaster.getInstance(getContext()).sendBroadcast(intent);
                             } else {
                                 ToastUtils.showCenterMessage("消息已过期");
                             }
                         }
                    } else { //有效ID个数等于0
                        // Without valid ids, the record is marked shown and saved before the
                        // expiry check, so an expired notice is still marked.
                        if (message != null) {
                           message.setIsShow(true);
                           JpushMessageManager.getInstance().updateEntity(getContext(),message);
                        }
                        // The test is strictly greater, so a notice tapped exactly at endTime
                        // still opens.
                        if (SystemTimeHelper.currentTimeMillis() >  entity.getEndTime()) { //超过有效期
                            ToastUtils.showCenterMessage("消息已过期");
                        } else { //没有超出有效期
                            LocalBroadcaster.getInstance(getContext()).sendBroadcast(intent);
                        }
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * A null or empty list only shows a toast. Otherwise a confirm dialog appears, and its right
     * action deletes every stored record, clears the in-memory list and posts clearMsgWhat so the
     * handler refreshes the view.
     */
    public void showClearAllDialog() {
        if (messages == null) {
            ToastUtils.showCenterMessage(getString(R.string.notice_clear_tip));
            return;
        }

        if (messages.size() == 0) {
            ToastUtils.showCenterMessage(getString(R.string.notice_clear_tip));
        } else {
            final LoginOutDialog dialog = LoginOutDialog.getInstance(true, true, Gravity.CENTER);
            dialog.setTitleTv("提示").setContentTv("是否清空所有通知").setOnLeftClickListener(new OnViewClickListener2() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnRightClickListener(new OnViewClickListener2() {
                @Override
                public void onClick(View v) {
                    JpushMessageManager.getInstance().getDao(getContext()).deleteAll();
                    // Cleared in place so the adapter, which reads this same list, reports zero
                    // rows before the handler reloads.
                    messages.clear();
                    handler.sendEmptyMessage(clearMsgWhat);
                }
            }).show(getActivity().getSupportFragmentManager(), null);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reloads from the DAO into a new list, which the adapter sees because it reads the
            // field on every call. An empty result shows the empty view and hides the ListView;
            // otherwise the list is shown and refreshed.
            messages = JpushMessageManager.getInstance().getDao(getContext()).loadAll();
            if (messages == null || messages.isEmpty()) {
                progressLayout.showEmpty(getString(R.string.notice_empty_tip));
                ProgressFrameLayout mProgressLayout = progressLayout;
                if (mProgressLayout != null) {
                    TextView tv = mProgressLayout.findViewById(R.id.text_title);
                    tv.setTextSize(Integer.valueOf(getString(R.string.notice_empty_tip_size)));
                }
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void getDate() {
        // Only successCallBack changes state, by appending every id in the Integer array to
        // validIds. The no-data and no-network callbacks leave validIds as it was, so taps fall
        // back to the endTime check.
        idsCallback = new ClassListCallback() {
            @Override
            public void successCallBack(Object enties, int key, boolean isLoadMore) {
                //enties 有效Id数组
                if (validIds == null) {
                    validIds = new ArrayList<>();
                }
                for (int entity : (Integer[]) enties) {
                    validIds.add(entity);
                }
            }

            @Override
            public void noDataCallBack(int key, boolean isLoadMore) {

            }

            @Override
            public void noNetCallBack(int key, boolean isLoadMore) {

            }
        };
        if (messages != null && messages.size() > 0) {
            // Joins the ids with commas and strips the trailing one; e.g. ids 3 and 7 become
            // "3,7," and then "3,7". The request is sent only when the result is non-empty.
            StringBuffer stringBuffer = new StringBuffer();
            for (JpushMessageEntity message : messages) {
                stringBuffer.append(message.getId() + ",");
            }
            String ids = stringBuffer.toString();
            if (!TextUtils.isEmpty(ids)) {
                ids = ids.substring(0, ids.length() - 1);
            }
            if (!TextUtils.isEmpty(ids)) {//id不为空才去请求
                JpushMessageManager.getJpushAble(ids, idsCallback);
            }
        }
    }

    static class ViewHolder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            // Keeps a SparseArray of looked-up children in the row's tag, keyed by view id. The
            // first get for an id calls findViewById, and later calls return the cached view. The
            // tag must hold nothing else, because it is cast to SparseArray.
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }
}
