/*
 * Turns a PDF export response into a queued download and shows the CommonDialog prompts around it.
 * In parseExportPdfResult, a null response shows the failure dialog and code -1 shows the limit
 * dialog. Code 1 builds a TextDownTaskInfo, picks its start state from the network type and the
 * saved mobile-data setting, and queues it through TextDownManager2. Queuing ends in
 * showExportAddCacheDialog, whose button sends a local QBANK_ACTION broadcast and posts refresh
 * events on EventBus and LiveEventBus. The QR code dialogs only post to the qrcode pager
 * LiveEventBus channel.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.evdanix.qbank.bean.ChangeExportPdfStateEvent;
import com.evdanix.qbank.bean.ExportPdfVo;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PdfExportHelper {

    /**
     * 本地缓存地址
     */
    public static String getPDFDownLodLocalAddress(String fileName) {
        // Each call builds a new folder named by the current time in milliseconds, so two exports
        // with the same name get different paths, for example
        // cacheDir/qbank_pdf/<millis>/Notes.pdf; the folder is not created here.
        return AppContextHolder.context().getApplicationContext().getCacheDir() + File.separator + "qbank_pdf" + File.separator + System.currentTimeMillis() + File.separator + fileName;
    }

    /**
     * 提示加入缓存
     */
    public static void showExportAddCacheDialog(Activity activity) {
        new CommonDialog(activity)
                .setTitle("加入缓存")
                .setContent("点击【我的】页面，在资料下载中即可查看导出内容，30天后失效")
                .setBottomType(0)
                .setBottomText("去看看")
                .onCancelable(false)
                .onClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        //跳转下载页面
                        Intent intent = new Intent();
                        // The action is prefixed with the package name and sent through
                        // LocalBroadcaster, so only receivers registered there for that exact
                        // action receive it, with QBANK_ACTION_TYPE 8.
                        intent.setAction(AppContextHolder.context().getPackageName() + ".QBANK_ACTION");
                        intent.putExtra("QBANK_ACTION_TYPE", 8);
                        LocalBroadcaster.getInstance(AppContextHolder.context()).sendBroadcast(intent);
                        //刷新状态
                        EventBus.getDefault().post(new ChangeExportPdfStateEvent(false));
                        //通知刷新上次作业Pdf导出状态
                        LiveEventBus.get("LiveEventBus-pdfhomework-result").post("success");
                    }
                })
                .show();
    }

    /**
     * 保存失败提示框
     */
    public static void showExportFaildDialog(Activity activity) {
        new CommonDialog(activity)
                .setTitle("导出失败")
                .setContent("错题导出失败，请再次尝试")
                .setBottomType(0)
                .setBottomText("知道了")
                .onCancelable(false)
                .onClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .show();
    }

    /**
     * 超出数量上限提示框
     */
    public static void showExportBeyondMaxDialog(Activity activity) {
        // Shown for code -1; the 300 limit appears only in the text and is not checked in this
        // class.
        new CommonDialog(activity)
                .setTitle("数量上限")
                .setContent("最多一次性可导出300道,本次导出已超过数量上限")
                .setBottomType(0)
                .setBottomText("知道了")
                .onCancelable(false)
                .onClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .show();
    }

    /**
     * 显示2G/3G/4G状态下下载pdf提示弹窗
     */
    public static void showDownPdfIn4GDialog(Activity activity, TextDownTaskInfo info) {
        new CommonDialog(activity)
                .setTitle("提示")
                .setContent("当前再2G/3G/4G网络下，系统已为您自动暂停下载，可点击【开启】按钮开启缓存")
                .setBottomType(1)
                .setLeftText("取消")
                .setRightText("开启")
                .onCancelable(false)
                .onClickListener(new CommonDialog.SideClickListener() {
                    @Override
                    public void onClickLeft() {
                        // Cancel still queues the task, but with state 2. It saves that
                        // mobile-data downloads are not allowed and still shows the added-to-cache
                        // dialog.
                        info.setStateInte(2);
                        TextDownManager2.addDownTaskInfo(info);
                        showExportAddCacheDialog(activity);
                        DownloadManager.getInstance().setAllow234GDown(activity, false);
                    }

                    @Override
                    public void onClickRight() {
                        // Open queues the task with state 0 and saves the permission, so later
                        // exports on mobile data reach state 0 through getAllow234GDown without
                        // this dialog.
                        info.setStateInte(0);
                        TextDownManager2.addDownTaskInfo(info);
                        showExportAddCacheDialog(activity);
                        DownloadManager.getInstance().setAllow234GDown(activity, true);
                    }
                })
                .show();
    }

    /**
     * 二维码PDF重载地址失效,弹出弹窗
     */
    public static void showQrCodeLoseDialog(Activity activity) {
        new CommonDialog(activity)
                .setContent("二维码信息已失效\n请重新下载试卷")
                .setBottomType(1)
                .setBottomText("确定")
                .onCancelable(false)
                .onClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        //通知弹出二维码列表pager
                        LiveEventBus.get("LiveEventBus-qrcodepager-result").post("");
                    }
                })
                .show();
    }

    /**
     * 二维码PDF账户信息不符,弹出弹窗
     */
    public static void showQrCodeUserErrorDialog(Activity activity) {
        new CommonDialog(activity)
                .setContent("二维码账号信息不符\n请核对账号，重新下载试卷")
                .setBottomType(1)
                .setBottomText("确定")
                .onCancelable(false)
                .onClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        //通知弹出二维码列表pager
                        LiveEventBus.get("LiveEventBus-qrcodepager-result").post("");
                    }
                })
                .show();
    }

    /**
     * 解析导出结果并处理
     */
    public static void parseExportPdfResult(Activity activity, ExportPdfVo exportPdfVo, HashMap<String, Object> hashMap) {
        if (exportPdfVo == null) {
            //导出失败
            showExportFaildDialog(activity);
        } else {
            if (exportPdfVo.getCode() == -1) {
                //超出上限
                showExportBeyondMaxDialog(activity);
            } else if (exportPdfVo.getCode() == 1) {
                //创建任务
                TextDownTaskInfo mInfo = new TextDownTaskInfo();
                mInfo.setDownUrl(exportPdfVo.getUrl());
                // The name gets .pdf appended, and the path comes from getPDFDownLodLocalAddress,
                // so each task gets its own timestamped folder.
                mInfo.setFilepath(getPDFDownLodLocalAddress(exportPdfVo.getName() + ".pdf"));
                mInfo.setTitle(exportPdfVo.getName());
                mInfo.setCourseName(exportPdfVo.getName());
                mInfo.setSkuId((long) AppInfo.INSTANCE.getSkuCode());
                mInfo.setSkuName(AppInfo.INSTANCE.getSkuName());

                //自定义信息
                HashMap<String, String> customMap = new HashMap<>();
                // Only startDateTime goes into the custom JSON, for example
                // {"startDateTime":"..."}; with fastjson's default settings a null value leaves
                // the key out, giving {}.
                customMap.put("startDateTime", exportPdfVo.getStartDateTime());
                mInfo.setCustomJson(JSON.toJSONString(customMap));

                //设置DownType
                if (hashMap != null) {
                    //带班级信息
                    mInfo.setDownType(5);
                    // These casts need the map to hold Integer for classId and classtype and
                    // String for classname and classImg, under exactly these keys.
                    mInfo.setClassId((Integer) hashMap.get("classId"));
                    mInfo.setClasstype((Integer) hashMap.get("classtype"));
                    mInfo.setClassname((String) hashMap.get("classname"));
                    mInfo.setClassImg((String) hashMap.get("classImg"));
                } else {
                    //PDF下载
                    mInfo.setDownType(4);
                }

                //wifi 状态或用户选择允许流量下载直接下载
                if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI || DownloadManager.getInstance().getAllow234GDown(activity, false)) {
                    mInfo.setStateInte(0);
                } else if (DownloadManager.getInstance().isNeed234GDownTip(activity)) {
                    showDownPdfIn4GDialog(activity, mInfo);
                    DownloadManager.getInstance().setNo234GDownTip(activity);
                    // Returns early because the dialog's buttons queue the task and show the cache
                    // dialog themselves; falling through would queue it twice.
                    return;
                } else {
                    mInfo.setStateInte(2);
                }
                TextDownManager2.addDownTaskInfo(mInfo);
                showExportAddCacheDialog(activity);
            } else {
                // Any other code is read and ignored, so no dialog is shown and no task is
                // created.
                exportPdfVo.getCode();
            }
        }
    }

}
