/*
 * Mirrors player progress onto the record control view and detects the end of playback. update
 * runs with each position report and writes position, max and time text into the portrait or
 * landscape widgets according to the current orientation. seekBarChangePos handles a user seek.
 * Both treat the last second as the end: they show the end view, pause through the callback and
 * set the "pause" icon, but skip all of this when the state already reads "pause".
 */
package duia.living.sdk.core.view.control.record;

import unnamed.AppContextHolder5;

/**
 * 录播播放时间观察
 */

public class RecordPlayObserver implements RecordObserver {
    @Override
    public void update(RecordControlViewImpl recordControlViewImpl, int pos, int duration, String currentPosTime, String sumTimeString) {
        // The position is stored on the view in both orientations, before the orientation-specific
        // widgets are updated.
        recordControlViewImpl.setRecordPlayPos(pos,duration);
        if (AppContextHolder5.context().getResources().getConfiguration().orientation == 1) {
            recordControlViewImpl.get_P_SeekBarView().setProgress(pos);
            recordControlViewImpl.get_P_SeekBarView().setMax(duration);
            recordControlViewImpl.get_P_SumTimeView().setText(sumTimeString);
            recordControlViewImpl.get_P_CurrentTimeView().setText(currentPosTime);
            // Playback counts as ended when under 1000 ms remain, or when pos equals duration,
            // provided duration is greater than 0.
            if ((duration > 0 && (duration - pos) < 1000 && (duration - pos) > 0) || (duration > 0 && duration == pos)) {
                // A paused player gets no end handling. While playing, duration 60000 and pos
                // 59400 leave 600 ms, which counts as the end; pos 59000 leaves exactly 1000 and
                // does not.
                if (((RecordControlView) recordControlViewImpl).getCurrentPlayState().equals("pause")) {
                    return;
                }
                recordControlViewImpl.showRecordPlayEndView();
                ((RecordControlCallBack)recordControlViewImpl.getActionCallBack()).onPause();
                ((RecordControlView) recordControlViewImpl).setPlayStateIcon("pause");
            }
        } else {
            recordControlViewImpl.get_L_SeekBarView().setProgress(pos);
            recordControlViewImpl.get_L_SeekBarView().setMax(duration);
            // Landscape has one combined label, shown as "current/sum".
            recordControlViewImpl.get_l_CurrentOrSumTimeView().setText(currentPosTime+"" + "/" + sumTimeString);
            if ((duration > 0 && (duration - pos) < 1000 && (duration - pos) > 0) || (duration > 0 && duration == pos)) {
                if (((RecordControlView) recordControlViewImpl).getCurrentPlayState().equals("pause")) {
                    return;
                }
                recordControlViewImpl.showRecordPlayEndView();
                ((RecordControlCallBack)recordControlViewImpl.getActionCallBack()).onPause();
                ((RecordControlView) recordControlViewImpl).setPlayStateIcon("pause");
            }
        }
    }

    @Override
    public void seekBarChangePos(RecordControlViewImpl recordControlViewImpl, int currentProgress) {
        if (AppContextHolder5.context().getResources().getConfiguration().orientation == 1) {
            // The remaining time is measured against the seek bar's max. With max 60000, progress
            // 59500 leaves 500 and shows the end view; progress 30000 resumes playback with the
            // play icon, even if the player had been paused.
            if (recordControlViewImpl.get_P_SeekBarView().getMax() - currentProgress < 1000 && recordControlViewImpl.get_P_SeekBarView().getMax() - currentProgress >= 0) {
                if (((RecordControlView) recordControlViewImpl).getCurrentPlayState().equals("pause")) {
                    return;
                }
                recordControlViewImpl.showRecordPlayEndView();
                ((RecordControlCallBack)recordControlViewImpl.getActionCallBack()).onPause();
                ((RecordControlView) recordControlViewImpl).setPlayStateIcon("pause");
            } else {
                ((RecordControlCallBack)recordControlViewImpl.getActionCallBack()).onPlay();
                ((RecordControlView) recordControlViewImpl).setPlayStateIcon("play");
            }
        } else {
            // Landscape applies the same rule using the landscape seek bar's max.
            if (recordControlViewImpl.get_L_SeekBarView().getMax() - currentProgress < 1000 && recordControlViewImpl.get_L_SeekBarView().getMax() - currentProgress >= 0) {
                if (((RecordControlView) recordControlViewImpl).getCurrentPlayState().equals("pause")) {
                    return;
                }
                recordControlViewImpl.showRecordPlayEndView();
                ((RecordControlCallBack)recordControlViewImpl.getActionCallBack()).onPause();
                ((RecordControlView) recordControlViewImpl).setPlayStateIcon("pause");
            } else {
                ((RecordControlCallBack)recordControlViewImpl.getActionCallBack()).onPlay();
                ((RecordControlView) recordControlViewImpl).setPlayStateIcon("play");
            }
        }
    }
}
