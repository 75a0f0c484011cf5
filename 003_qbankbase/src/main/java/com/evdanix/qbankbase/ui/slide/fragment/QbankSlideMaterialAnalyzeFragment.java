/*
 * Shows the analysis for each sub-question of a material question as an expandable list. Each
 * sub-title gets one group header and one child that holds its QBankAnalyzeView. Expanding a group
 * collapses the others and scrolls to it, and the first group is opened when the view is built.
 * The analysis view's callbacks request a video analysis address and open the video screen, toggle
 * audio analysis through the shared AudioPlayerManager, show a popup, and write state and score
 * back to the sub-title. Audio stops when a group collapses, the fragment pauses or the page is
 * hidden, and the video request is disposed with the view.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.CCVideoDataXml;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.net.ApiService;
import com.evdanix.qbankbase.utils.UrlBuilder;
import com.evdanix.qbankbase.utils.AudioPlayerManager;
import com.evdanix.qbankbase.utils.ParamUtil;
import com.evdanix.qbankbase.ui.playvideo.QbankVideoActivity;
import com.evdanix.qbankbase.view.analyze.AnalyzePopupWindow;
import com.evdanix.qbankbase.view.analyze.QBankAnalyzeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QbankSlideMaterialAnalyzeFragment extends QbankSlideBaseFragment {

    /**
     * Built in onCreateView; setupList attaches the adapter and the expand and collapse listeners
     * to it.
     */
    private ExpandableListView expandableListView;
    /**
     * Created on the first showAnalyzePopup call and reused after that.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the latest video-analysis request; onDestroyView disposes it so its callbacks do not
     * run after the view is gone.
     */
    private Disposable videoDisposable;

    private View rootView;

    public QbankSlideMaterialAnalyzeFragment() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared player so an analysis audio does not keep playing while the fragment is
        // paused.
        releaseAudio();
    }

    @Override
    public void onDestroyView() {
        if (videoDisposable != null) {
            videoDisposable.dispose();
            videoDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops audio when this page stops being the visible one, such as after swiping to another
        // page in a pager.
        if (!isVisibleToUser) {
            releaseAudio();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_slide_material_answer_analyze, null);

        expandableListView = (ExpandableListView) rootView.findViewById(R.id.qbank_slide_material_analyze_elv);

        setupList();

        return rootView;
    }

    private void setupList() {
        // One group per sub-title of the current title; the adapter holds the list returned by
        // getDataTitles.
        expandableListView.setAdapter(new MaterialAnalyzeAdapter(getCurrentTitle().getDataTitles(), context));
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing the others first and then selecting the group scrolls the newly
                // opened sub-title into view.
                collapseOtherGroups(groupPosition);
                expandableListView.setSelectedGroup(groupPosition);
            }
        });
        // The expand listener is already registered, so opening the first group goes through the
        // same collapse-and-select path as a tap.
        expandableListView.expandGroup(0);
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Audio belongs to the analysis view inside the group, so closing any group stops
                // playback.
                releaseAudio();
            }
        });
    }

    private void collapseOtherGroups(int currentGroup) {
        // getCount on an ExpandableListView counts visible rows, expanded children included, not
        // just groups. The loop collapses each group index it reaches that is not currentGroup.
        for (int i = 0; i < expandableListView.getCount() - 1; i++) {
            if (i != currentGroup) {
                expandableListView.collapseGroup(i);
            }
        }
    }

    private void releaseAudio() {
        // AudioPlayerManager is a single shared player, so this stops whatever analysis audio is
        // playing, in any group.
        AudioPlayerManager.getInstance().stop();
    }

    /**
     * Maps each sub-title to one group and one child row; the group and the child both return the
     * same Title.
     */
    public class MaterialAnalyzeAdapter extends BaseExpandableListAdapter {

        private List<Title> titles;
        private Context context;

        public MaterialAnalyzeAdapter(List<Title> titles, Context context) {
            this.titles = titles;
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group has exactly one child, the analysis view for that sub-title.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return titles.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return titles.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds reports false, so the list does not track
            // rows by identity across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            HeaderHolder holder;
            if (convertView == null) {
                holder = new HeaderHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_slide_material_answer_header, parent, false);
                holder.titleText = (TextView) convertView.findViewById(R.id.qbank_material_answer_header_tv);
                holder.arrowIcon = (ImageView) convertView.findViewById(R.id.qbank_material_answer_exp_iv);
                convertView.setTag(holder);
            } else {
                holder = (HeaderHolder) convertView.getTag();
            }
            // Numbers headers from one: group 0 of a sub-title typed "Single choice" reads
            // "1、Single choice".
            holder.titleText.setText((groupPosition + 1) + "、" + titles.get(groupPosition).getTitleTypeName());
            // The arrow image follows the expanded state on every call, so a reused header view
            // always matches its group.
            if (isExpanded) {
                holder.arrowIcon.setImageResource(R.drawable.qbank_material_list_close);
            } else {
                holder.arrowIcon.setImageResource(R.drawable.qbank_material_list_open);
            }
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            AnalyzeItemHolder holder;
            if (convertView == null) {
                holder = new AnalyzeItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_slide_material_answer_analyze_item, parent, false);

                // Only built for a new row; reused rows get their holder back from the view tag.
                holder.analyzeView = (QBankAnalyzeView<Title.Point>) convertView.findViewById(R.id.qbank_slide_material_analyze_item_qav);

                convertView.setTag(holder);
            } else {
                holder = (AnalyzeItemHolder) convertView.getTag();
            }
            // The reused view may still show another group's data and audio state. The old
            // callback is detached and the voice time and animations are reset before setData
            // fills in this group's title.
            holder.analyzeView.setEventCallBack(null);
            holder.analyzeView.hideVoiceTime();
            holder.analyzeView.stopVoiceAnim();
            holder.analyzeView.stopVoiceLoadingAnim();
            holder.analyzeView.setData(titles.get(groupPosition), getPaperState(), getPaperMode(), getPaperSource(), true);
            // Copied to a final local so the anonymous listeners below can reach this row's
            // analysis view.
            final AnalyzeItemHolder finalHolder = holder;
            holder.analyzeView.setEventCallBack(new QBankAnalyzeView.AnalyzeEventCallback<Title.Point>() {
                @Override
                public void openVideoAnalyze() {
                    showLoading();
                    // Shows a loading dialog, then builds the request from the title's video
                    // analysis value. The request runs on the IO scheduler and its result is
                    // delivered on the main thread. Each path, whether success, error or
                    // completion, dismisses the loading dialog.
                    videoDisposable = ApiService.getService().getVideoAnalysis("api/mobile?" + UrlBuilder.build(titles.get(groupPosition).getTitleVideoAnalyze()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<CCVideoDataXml>() {
                                           @Override
                                           public void accept(@NonNull CCVideoDataXml ccVideoDataXml) {
                                               dismissLoadingDialog();
                                               Intent intent = new Intent(context, QbankVideoActivity.class);
                                               // Opens the video screen with the copy field of the
                                               // first entry in the response list as its
                                               // "onLineUrl" extra.
                                               intent.putExtra("onLineUrl", ccVideoDataXml.getList().get(0).getCopy());
                                               startActivity(intent);
                                           }
                                       }, new Consumer<Throwable>() {
                                           @Override
                                           public void accept(@NonNull Throwable throwable) {
                                               dismissLoadingDialog();
                                           }
                                       }, new Action() {
                                           @Override
                                           public void run() {
                                               dismissLoadingDialog();
                                           }
                                       }

                            );
                }

                @Override
                public void playAudioAnalyze() {
                    // Acts as a toggle: if this sub-title's audio is what the shared player is
                    // playing, a tap stops it and resets the view; otherwise a tap starts it.
                    if (AudioPlayerManager.getInstance().isPlaying(titles.get(groupPosition).getTitleAudioAnalyze())) {
                        AudioPlayerManager.getInstance().stop();
                        finalHolder.analyzeView.stopVoiceAnim();
                        finalHolder.analyzeView.hideVoiceTime();
                    } else {
                        AudioPlayerManager.getInstance().play(titles.get(groupPosition).getTitleAudioAnalyze()
                                , new AudioPlayerManager.AudioProgressListener() {
                                    @Override
                                    public void onProgress(int currentPosition, int duration) {
                                        finalHolder.analyzeView.showVoiceTime();
                                        // Reads the duration that onLoadingChanged stored in the
                                        // view's tag, so a progress update expects that Integer to
                                        // be set already.
                                        int lastTime = (Integer) finalHolder.analyzeView.getTag();
                                        finalHolder.analyzeView.setVoiceTime(
                                                ParamUtil.formatTime(Long.valueOf(lastTime), duration)
                                        );
                                    }
                                }
                                , new AudioPlayerManager.AudioStateListener() {
                                    @Override
                                    public void onLoadingChanged(MediaPlayer mediaPlayer, boolean isCachePlay) {
                                        // While isCachePlay is true only the loading animation
                                        // runs. Otherwise the playing animation replaces it and
                                        // the player's duration is kept in the tag for onProgress.
                                        if (isCachePlay) {
                                            finalHolder.analyzeView.startVoiceLoadingAnim();
                                        } else {
                                            finalHolder.analyzeView.startVoiceAnim();
                                            finalHolder.analyzeView.stopVoiceLoadingAnim();

                                            finalHolder.analyzeView.setTag(mediaPlayer.getDuration());
                                        }
                                    }
                                }
                                , new AudioPlayerManager.AudioCompleteListener() {
                                    @Override
                                    public void onComplete(MediaPlayer mediaPlayer) {
                                        // Playback finished, so the view goes back to its idle
                                        // look: both animations stop and the time is hidden.
                                        finalHolder.analyzeView.stopVoiceLoadingAnim();
                                        finalHolder.analyzeView.stopVoiceAnim();
                                        finalHolder.analyzeView.hideVoiceTime();
                                    }
                                }
                                , new AudioPlayerManager.AudioErrorListener() {
                                    @Override
                                    public void onError(MediaPlayer mediaPlayer, int what, int extra) {
                                        finalHolder.analyzeView.stopVoiceLoadingAnim();
                                        finalHolder.analyzeView.stopVoiceAnim();
                                        finalHolder.analyzeView.hideVoiceTime();

                                        // Resets the view the same way as on completion, then
                                        // shows the no-network message as a toast.
                                        showToast(getString(R.string.qbank_no_network));
                                    }
                                });
                    }
                }

                @Override
                public void onPointSelected(Title.Point point) {

                }

                @Override
                public void showAnalyzePopup() {
                    if (popupWindow == null) {
                        // Created lazily on the host activity, then shown centred over its decor
                        // view on each request.
                        popupWindow = new AnalyzePopupWindow(hostActivity);
                    }
                    popupWindow.showAtLocation(hostActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }

                @Override
                public void saveTitleState(int state) {
                    // Writes onto the Title object held in the adapter's list for this group.
                    titles.get(groupPosition).setTitleState(state);
                }

                @Override
                public void onScoreChanged(double userScore) {
                    // Stores the score on the same Title object, keyed by the group this child row
                    // is bound to.
                    titles.get(groupPosition).setUserScore(userScore);
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows cannot be selected; interaction happens through the analysis view's own
            // callbacks.
            return false;
        }

        class AnalyzeItemHolder {
            public QBankAnalyzeView<Title.Point> analyzeView;
        }

        class HeaderHolder {
            public TextView titleText;
            public ImageView arrowIcon;
        }
    }
}
