/*
 * Shows live chat newest-first in a RecyclerView. Every message passed to addItem is appended, in
 * arrival order, to a 100-entry LimitQueue from which the display is rebuilt. mList holds only the
 * window on screen, reversed so that index 0 is the newest. While auto scroll is on, addItem
 * inserts at the top and trims the oldest rows; while it is off, messages only enter the queue.
 * setIsAutoScroll(true), setShowType and refreshMore rebuild mList through notifyData, applying
 * the filter and a window of 20 × cur_page_num, at most five pages.
 */
package com.evdanix.living_sdk.living.duiachat.living.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.core.helper.FrescoHelper;
import duia.living.sdk.core.helper.common.Logger;
import com.evdanix.living_sdk.living.duiachat.living.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.living.presenter.DuiaChatPresenter;
import com.evdanix.living_sdk.living.duiachat.living.util.ChatUtil;
import com.evdanix.living_sdk.living.http.HttpAsyncUtil;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.util.HeadViewMap;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DuiaChatAdapter extends RecyclerView.Adapter<DuiaChatAdapter.ViewHolder> {

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Page size times the page cap gives at most 100 visible rows, the same as the queue limit set
     * in the constructor.
     */
    private final int                PAGE_SIZE      = 20;
    private final int                MAX_PAGE_NUM   = 5;
    private       int                cur_page_num   = 1;
    private       Context            mContext;
    private       List<DuiaChatMessage> mList;
    private       int                MAXLENTH       = 16;
    private       boolean            isAutoScroll   = true;
    private boolean                  isShowFilter   = false;
    private       CharSequence       chars_kou1;
    private       CharSequence       chars_kou2;
    private       DuiaChatPresenter mPresenter;
    private LimitQueue<DuiaChatMessage> mQueue;
    private Object mLock = new Object();
    private Utils utils;

    public DuiaChatAdapter(Context context, DuiaChatPresenter presenter, RecyclerView.LayoutManager layoutManager) {
        mContext = context;
        mPresenter = presenter;
        mLayoutManager = layoutManager;
        mList = new LinkedList<>();
        mQueue = new LimitQueue<>(100);
        chars_kou1 = ChatUtil.getOptionImage(context, 1);
        chars_kou2 = ChatUtil.getOptionImage(context, 2);
        utils = new Utils();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.diuia_living_item_chat, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DuiaChatMessage entity = mList.get(position);
        Logger.e("chat:>" + entity.toString());
        String url;
        // With no head image the avatar comes from HeadViewMap keyed by sender name; otherwise the
        // stored path is resolved through HttpAsyncUtil. headmoren is shown if loading fails.
        if (TextUtils.isEmpty(entity.getHeadImg())) {
            url = HeadViewMap.getInstence().getImage(entity.getSendName());
        } else {
            url = HttpAsyncUtil.getFileUrl(entity.getHeadImg());
        }
        FrescoHelper.setImageUriWithFail(holder.iv_chat_headimg, url, R.drawable.headmoren);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString chars = new SpannableString(entity.getSendName() + "：");
        chars.setSpan(new ForegroundColorSpan(Color.GRAY), 0, chars.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(chars);


        String text = TextUtils.isEmpty(entity.getStr_text()) ? "" : entity.getStr_text();
        String rich = TextUtils.isEmpty(entity.getStr_rich()) ? "" : entity.getStr_rich();
        String kou = mContext.getResources().getString(R.string.liaotiankou);
        String kou1 = mContext.getResources().getString(R.string.liaotiankou1);
        String kou2 = mContext.getResources().getString(R.string.liaotiankou2);

        // The denoised forms are taken before the "<br>" and "&nbsp;" replacements, so textN and
        // richN still see the raw markup.
        String textN = ChatKitTools.strToDenoise(text);
        String richN = ChatKitTools.strToDenoise(rich);
        rich = rich.replaceAll("<br>", "");
        text = text.replaceAll("<br>", "");
        rich = rich.replaceAll("&nbsp;", " ");
        text = text.replaceAll("&nbsp;", " ");

        boolean isDR = text.contains("\n");
        TextPaint paint = holder.tv_chat_message.getPaint();
        // textH is the denoised text with each 【…】 run collapsed to the single character 位, so
        // such a run counts as one character when width is measured.
        String textH = textN;
        /**匹配到创建时的屏蔽词是*/
        String pattern = "【.+?】";
        textH = textH.replaceAll(pattern, "位");
        float len = paint.measureText((TextUtils.isEmpty(entity.getSendName()) ? "" : entity.getSendName()) + ":" + textH);
        // t1 estimates the line count as a ceiling division of the measured width by the cap of
        // textSize × MAXLENTH. Example with textSize 40: the cap is 640 px, and len 1000 gives t1
        // 1 with remainder 360, so t1 becomes 2.
        int t1 = (int) ((int) len / (paint.getTextSize() * MAXLENTH));
        int t2 = (int) ((int) len % (paint.getTextSize() * MAXLENTH));
        if (t2 > 0) {
            t1++;
        }
        if (t1 == 1) {
            // A one-line message whose width falls strictly between one and two characters short
            // of the cap is counted as two lines. Example with textSize 40: len 580 gives t -60,
            // inside (-80, -40), so t1 becomes 2.
            int t = (int) (len - paint.getTextSize() * MAXLENTH);
            if (t < -paint.getTextSize() && t > -(paint.getTextSize() * 2)) {
                t1++;
            }
        }
        holder.tv_chat_message.setMaxWidth((int) (paint.getTextSize() * MAXLENTH));
        // Messages that are exactly "1" or "2" in any of their forms, or that contain the kou
        // string, are treated as option answers and always get the multi-line background.
        if ("1".equals(text) || "2".equals(text) ||
                "1".equals(textN) || "2".equals(textN) || "1".equals(richN) || "2".equals(richN) ||
                text.contains(kou) || rich.contains(kou)
                || "1".equals(textH) || "2".equals(textH)) {
            // The "1" tests run first, so a message containing both kou1 and kou2 shows the first
            // option image.
            if ("1".equals(text) || "1".equals(textN) || "1".equals(richN) ||
                    text.contains(kou1) || rich.contains(kou1)
                    || "1".equals(textH)) {
                sb.append(chars_kou1);
                holder.tv_chat_message.setText(sb);
            } else if ("2".equals(text) || "2".equals(textN) || "2".equals(richN) ||
                    text.contains(kou2) || rich.contains(kou2)
                    || "2".equals(textH)) {
                sb.append(chars_kou2);
                holder.tv_chat_message.setText(sb);
            } else {
                sb.append(mPresenter.transRichText(text, rich));
                holder.tv_chat_message.setText(sb, TextView.BufferType.SPANNABLE);
            }
            holder.rl_chat_bg.setBackgroundResource(R.drawable.duia_zb_liaotian_duoren5);
        }else {
            sb.append(mPresenter.transRichText(text, rich));
            holder.tv_chat_message.setText(sb, TextView.BufferType.SPANNABLE);
            // Background choice: the multi-line bubble when the estimate exceeds one line or the
            // text has a newline, no background for empty text, and the single-line bubble
            // otherwise.
            if (t1 > 1 || isDR) {
                holder.rl_chat_bg.setBackgroundResource(R.drawable.duia_zb_liaotian_duoren5);
            } else {
                if (text.length() == 0) {
                    holder.rl_chat_bg.setBackgroundResource(0);
                } else {
                    holder.rl_chat_bg.setBackgroundResource(R.drawable.duia_zb_liaotian_danren);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setIsAutoScroll(boolean isAutoScroll) {
        this.isAutoScroll = isAutoScroll;
        Logger.e("-------------------isAutoScroll:" + isAutoScroll + "-------------------");
        // Turning auto scroll on rebuilds the window from the queue, so messages that arrived
        // while it was off now appear; cur_page_num is kept. Turning it off only stops addItem
        // from touching mList.
        if (isAutoScroll) {
            notifyData();
            notifyDataSetChanged();
            if (mLayoutManager != null) {
                mLayoutManager.scrollToPosition(0);
            }
        }
    }

    public void setShowType(boolean isFilter) {
        isShowFilter = isFilter;
        isAutoScroll = true;
        notifyData();
        notifyDataSetChanged();
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
        }
    }

    public boolean getShowType() {
        return isShowFilter;
    }

    public int addItem(DuiaChatMessage entity) {
        synchronized (mLock) {
            // The message is queued before any check, so a message skipped now by the filter or a
            // paused scroll can still appear after a later rebuild.
            mQueue.offer(entity);
            if (isAutoScroll) {
                if (isShowFilter) {
                    if (!utils.checkFilter(entity)) {
                        return mList.size();
                    }
                }
                mList.add(0, entity);
                notifyItemRangeInserted(0, 1);
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPosition(0);
                }

                int len = mList.size();

                // Once the list reaches a full window, min(10, cur_page_num × 4) of the oldest
                // rows are removed from the end. Example: at page 1 a 20-row list loses 4 and
                // keeps 16; at page 3 a 60-row list loses 10 and keeps 50.
                if (len >= PAGE_SIZE * cur_page_num) {

                    int removeNum = 10;

                    removeNum = Math.min(removeNum, cur_page_num * (PAGE_SIZE / 5));

                    // Removal goes from the highest index down, so earlier removals do not shift
                    // the indexes still to be removed.
                    for (int i = len - 1; i >= len - removeNum; i--) {
                        mList.remove(i);
                    }

                    notifyItemRangeRemoved(len - removeNum, removeNum);
                }
            }
            return mList.size();
        }
    }

    public boolean refreshMore() {
        // Paging stops at five pages, or when the whole queue already fits the current window;
        // this check uses the full queue size even in filter mode. Example: with 35 messages
        // queued at page 1, the call moves to page 2 and shows all 35. The next call returns false
        // because 35 ≤ 40.
        if (cur_page_num >= MAX_PAGE_NUM || mQueue.size() <= PAGE_SIZE * cur_page_num) {
            return false;
        }
        cur_page_num++;
        notifyData();
        notifyDataSetChanged();
        return true;
    }


    private int notifyData() {

        List<DuiaChatMessage> newList = new LinkedList<>();
        if (!isShowFilter) {
            if (mQueue.size() > 0) {
                // Takes the newest PAGE_SIZE × cur_page_num entries from the queue's tail.
                // Example: with 50 queued at page 2 it copies subList(10, 50), which is 40
                // messages.
                if (mQueue.size() > PAGE_SIZE * cur_page_num) {
                    newList.addAll(mQueue.subList(mQueue.size() - PAGE_SIZE * cur_page_num, mQueue.size()));
                } else {
                    newList.addAll(mQueue.subList(0, mQueue.size()));
                }
            }
        } else {
            if (mQueue.size() > 0) {
                List<DuiaChatMessage> tmpList = new LinkedList<>();
                for (DuiaChatMessage item : mQueue.toList()) {
                    if (utils.checkFilter(item)) {
                        tmpList.add(item);
                    }
                }
                if (tmpList.size() > PAGE_SIZE * cur_page_num) {
                    newList.addAll(tmpList.subList(tmpList.size() - PAGE_SIZE * cur_page_num, tmpList.size()));
                } else {
                    newList.addAll(tmpList);
                }
            }
        }
        // The queue is oldest-first, so reversing puts the newest message at position 0 to match
        // addItem's top insertion.
        Collections.reverse(newList);

        mList.clear();
        mList.addAll(newList);

        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_chat_headimg;
        TextView                tv_chat_message;
        RelativeLayout          rl_chat_bg;

        public ViewHolder(View view) {
            super(view);
            iv_chat_headimg = (SimpleDraweeView) view.findViewById(R.id.iv_chat_headimg);
            tv_chat_message = (TextView) view.findViewById(R.id.tv_chat_message);
            rl_chat_bg = (RelativeLayout) view.findViewById(R.id.rl_chat_bg);
        }
    }

    /**
     * Fixed-capacity FIFO: offer drops the oldest element once the limit is reached, so size never
     * exceeds the limit. A limit of zero or less throws IllegalArgumentException.
     */
    private class LimitQueue<E> {

        private int limit; // 队列长度

        private LinkedList<E> queue = new LinkedList<>(); // 底层容器

        public LimitQueue(int limit) {
            if (limit <= 0) {
                throw new IllegalArgumentException("LimitQueue 中队列长度不能小于0 !!!");
            }
            this.limit = limit;
        }

        // 入队列
        public void offer(E e) {
            if (queue.size() >= limit) {
                // 当队列长度达到上限值的时候 先推出再压入
                queue.poll();
            }
            // 队列长度不足时，直接压入
            queue.offer(e);
        }

        /**
         * Returns a view backed by the queue's list, not a copy, so callers copy it before the
         * next offer changes that list.
         */
        public List<E> subList(int start, int end) {
            return queue.subList(start, end);
        }

        public List<E> toList() {
            return queue;
        }

        public int size() {
            return queue.size();
        }

    }

    private class Utils {


        /**
         * Keeps a message when its viewer id equals the current viewer id from LVDataTransfer or
         * when its role is "publisher". A null id or role fails that test rather than throwing.
         */
        public boolean checkFilter(DuiaChatMessage dataEntity) {

            String myId = LVDataTransfer.getInstance().getLvData().viewerId;

            String userRole = dataEntity.getUserRole();
            String id = dataEntity.getViewerId();
            if (id != null && id.equals(myId)) {
                return true;
            }
            if (userRole != null && userRole.equals("publisher")) {
                return true;
            }

            return false;
        }
    }


}
