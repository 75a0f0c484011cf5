/*
 * Holds one process-wide object that carries the current live or playback bean, a per-room user
 * data bean, data kept across rooms, and two listeners, so the jump helpers can hand them to the
 * pages. The helpers call resetLVData and then setLvData before a page starts. The three bean
 * getters never return null, because the user and kept beans are created on first read and a
 * missing video bean is replaced by a new one.
 */
package duia.living.sdk.core.helper.jump;

import com.evdanix.module_frame.living.LivingShareListener;
import com.evdanix.module_frame.living.LivingTJListener;

import java.io.Serializable;

//基础数据传递
public class LVDataTransfer implements Serializable {


    /**
     * Created lazily by getInstance on its first call and then reused for the life of the process.
     */
    private static LVDataTransfer lvDataTransfer;
    /**************************用户数据*****************************/
    private LivingDataBean dataBean;
    //视频基本数据
    private LivingVodBean lb;
    //持久数据
    private LiveForeverData foreverData;
    LivingTJListener tjListener;
    LivingShareListener shareListener;

    public static LVDataTransfer getInstance() {
        if (lvDataTransfer == null) lvDataTransfer = new LVDataTransfer();
        return lvDataTransfer;
    }

    public LivingDataBean getDataBean() {
        if (dataBean == null) dataBean = new LivingDataBean();
        return dataBean;
    }

    public LiveForeverData getForeverData() {
        if (foreverData == null) foreverData = new LiveForeverData();
        return foreverData;
    }

    public LivingVodBean getLvData() {
        // When no bean is stored, this returns a new bean on each call and does not keep it, so
        // fields written on that result are lost; setLvData must come first for writes to stick.
        return lb == null ? new LivingVodBean() : lb;
    }

    //清空视频数据和用户数据，并释放用户数据中的输入框引用
    public void resetLVData() {
        // The input view is cut loose before the bean is dropped, in case something else still
        // holds the old bean. The kept data and both listeners are not touched here.
        if (dataBean != null) dataBean.chatInputView = null;
        lb = null;
        dataBean = null;

    }

    /**
     * Puts the quiz entry of the room back to its plain state when an answer is sent: the quiz
     * dialog is no longer counted as folded away, and the entry's guide and close mark are hidden.
     */
    public void resetAnyTimeClassRoomExaminationView() {
        LivingDataBean bean = getDataBean();
        bean.isShowSTKDialog = false;
        if (bean.stkGuide != null) bean.stkGuide.setVisibility(android.view.View.GONE);
        if (bean.stkClose != null) bean.stkClose.setVisibility(android.view.View.GONE);
    }

    /*******************数据设置******************/
    public void setDataBean(LivingDataBean dataBean) {
        this.dataBean = dataBean;
    }

    public void setLivingShareListener(LivingShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setLivingTJListener(LivingTJListener tjListener) {
        this.tjListener = tjListener;
    }

    public void setLvData(LivingVodBean lv) {
        lb = lv;
    }

    public LivingShareListener getShareListener() {
        return shareListener;
    }

    public LivingTJListener getTjListener() {
        return tjListener;
    }
}
