/*
 * Acts as the single entry point through which the host app opens question-bank screens and starts
 * question-bank network requests, with every method static and every argument passed as a plain
 * value or an untyped HashMap. Navigation methods build an Intent against the application context,
 * add FLAG_ACTIVITY_NEW_TASK and start the screen directly. Request methods call the shared
 * QbankServiceFactory service, run it on the RxJava io scheduler and handle the result on the
 * Android main thread. Results go back either as a JSON string posted on a named LiveEventBus
 * channel or through a static QbankTransferHelper callback looked up by reflection. Several
 * requests read the current subject and SKU from the AppInfo singleton when called, so they follow
 * whatever subject is selected at that moment.
 */
package com.evdanix.qbank.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.qbank.bean.ExportPdfVo;
import com.evdanix.qbank.bean.HomeWorkEntity;
import com.evdanix.qbank.bean.PapersBrushEntity;
import com.evdanix.qbank.bean.answer.PaperEntity;
import com.evdanix.qbank.bean.chapter.TestChapterEntity;
import com.evdanix.qbank.bean.home.HomeExamInfosEntity;
import com.evdanix.qbank.bean.home.HomeSubjectEntity;
import com.evdanix.qbank.bean.home.HomeUserInfoEntity;
import com.evdanix.qbank.bean.list.PapersEntity;
import com.evdanix.qbank.bean.special.SpecialListEntity;
import com.evdanix.qbank.ui.chapter.QbankLv2ChapterActivity;
import com.evdanix.qbank.ui.home.QBankHomeSelectSubjectActivity;
import com.evdanix.qbank.ui.home.QbankHomeNActivity;
import com.evdanix.qbank.ui.list.QbankBetActivity;
import com.evdanix.qbank.ui.list.QbankHistoryActivity;
import com.evdanix.qbank.ui.list.QbankPSCListActivity;
import com.evdanix.qbank.ui.recite.QbankReciteActivity;
import com.evdanix.qbank.ui.wrongset.QbankCollectSetActivity;
import com.evdanix.qbank.ui.wrongset.QbankQuestionRecordActivity;
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity;
import com.evdanix.qbank.utils.OpenPdfActivity;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mars.xlog.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.QbankInitializer;
import unnamed.PdfExportHelper;
import unnamed.Resource;
import unnamed.AppInfo;
import unnamed.QbankResponseCallback;
import unnamed.QbankServiceFactory;
import unnamed.AppContextHolder;
import unnamed.SettingsStore;
import unnamed.QbankUserInfo;
import unnamed.QbankAnswerJumper;

/**
 * 跳转题库入口
 */
public class QbankRouterHelper {
    /**
     * Requests a homework PDF export, copying from the caller map only courseIds and leNumIds
     * (when present) and attendClassId, which is always copied, even as a null value. The same map
     * must also hold an Activity under "activity" and may hold an "extraData" HashMap; both are
     * read only when the response arrives, so the caller keeps ownership of them until then.
     */
    public static void pdfHomework(HashMap map) {
        HashMap hashMap = new HashMap();
        if (map.get("courseIds") != null) {
            hashMap.put("courseIds", map.get("courseIds"));
        }
        if (map.get("leNumIds") != null) {
            hashMap.put("leNumIds", map.get("leNumIds"));
        }
        hashMap.put("attendClassId", map.get("attendClassId"));

        // The request runs on an io thread and the callback on the main thread, which the dialog
        // and result handling in the callback rely on, because they touch the Activity.
        QbankServiceFactory.INSTANCE.getService().exportHomeWorkPdf(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QbankResponseCallback<ExportPdfVo>() {
                    @Override
                    public void onResponse(Resource<ExportPdfVo> resource) {
                        // Status 1 is success and 0 is failure; any other status does nothing, so
                        // this callback may run several times and act only on the final status.
                        switch (resource.getStatus()) {
                            case 1:
                                // On success the export data and the caller's extra data go to
                                // PdfExportHelper; nothing is posted on the result channel in this
                                // branch, so subscribers to that channel hear only about failures.
                                PdfExportHelper.parseExportPdfResult(
                                        (Activity) map.get("activity"), resource.getData(), (HashMap) map.get("extraData"));
                                break;
                            case 0:
                                PdfExportHelper.showExportFaildDialog((Activity) map.get("activity"));

                                // Posts an empty string after the failure dialog, so a listener
                                // can end its waiting state; an empty payload is the only failure
                                // signal on this channel.
                                LiveEventBus.get("LiveEventBus-pdfhomework-result").post("");
                                break;

                        }
                    }
                });
    }

    /**
     * Opens the PDF viewer with the "filePath" and "fileName" taken from the map; both are cast to
     * String, so any other non-null type throws ClassCastException before the screen starts.
     */
    public static void goOpenPDF(HashMap map) {
        Context context = AppContextHolder.context();
        Intent intent = new Intent(context, OpenPdfActivity.class);
        intent.putExtra("filePath", (String) map.get("filePath"));
        intent.putExtra("fileName", (String) map.get("fileName"));
        // NEW_TASK is needed because the context is the application context rather than an
        // Activity, and Android refuses to start an activity from such a context without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Fetches the special-practice list for the current subject and posts it as JSON on the
     * getSpecials result channel, or an empty string on failure.
     */
    public static void getSpecials(int specialId) {
        HashMap<String, Object> params = new HashMap<>(2);
        // A specialId of zero or less is left out of the request, so the server gets only subId;
        // for example getSpecials(0) sends just the subject, while getSpecials(15) also sends
        // specialId 15.
        if (specialId > 0) {
            params.put("specialId", specialId);
        }
        params.put("subId", AppInfo.INSTANCE.getSubjectId());

        QbankServiceFactory.INSTANCE.getService().getSpecials(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QbankResponseCallback<ArrayList<SpecialListEntity>>() {
                    @Override
                    public void onResponse(Resource<ArrayList<SpecialListEntity>> resource) {
                        switch (resource.getStatus()) {
                            case 1:
                                // The list is serialized back to JSON so that bus subscribers
                                // outside this module receive a String and do not need the entity
                                // classes.
                                String result = new Gson().toJson(resource.getData());
                                LiveEventBus.get("LiveEventBus-getSpecials-result").post(result);
                                break;
                            case 0:
                                LiveEventBus.get("LiveEventBus-getSpecials-result").post("");
                                break;
                        }
                    }
                });
    }

    /**
     * Fetches exam information for the current SKU and subject, both read from AppInfo at call
     * time, and posts it as JSON on the getExamInfos result channel, or an empty string on
     * failure.
     */
    public static void getExamInfos() {
        HashMap<String, Object> params = new HashMap<>(2);
        AppInfo appInfo = AppInfo.INSTANCE;
        params.put("skuId", appInfo.getSkuCode());
        params.put("subId", appInfo.getSubjectId());

        QbankServiceFactory.INSTANCE.getService().getExamInfos(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QbankResponseCallback<ArrayList<HomeExamInfosEntity>>() {
                    @Override
                    public void onResponse(Resource<ArrayList<HomeExamInfosEntity>> resource) {
                        switch (resource.getStatus()) {
                            case 1:
                                String result = new Gson().toJson(resource.getData());
                                LiveEventBus.get("LiveEventBus-getExamInfos-result").post(result);
                                break;
                            case 0:
                                LiveEventBus.get("LiveEventBus-getExamInfos-result").post("");
                                break;
                        }
                    }
                });
    }

    /**
     * Works like getSpecials, but for chapters: a chapterId above zero narrows the request,
     * otherwise only the subject is sent, and the result goes as JSON on the getTestChapter
     * channel.
     */
    public static void getTestChapter(int chapterId) {
        HashMap<String, Object> params = new HashMap<>(2);
        if (chapterId > 0) {
            params.put("chapterId", chapterId);
        }
        params.put("subId", AppInfo.INSTANCE.getSubjectId());

        QbankServiceFactory.INSTANCE.getService().getTestChapter(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QbankResponseCallback<ArrayList<TestChapterEntity>>() {
                    @Override
                    public void onResponse(Resource<ArrayList<TestChapterEntity>> resource) {
                        switch (resource.getStatus()) {
                            case 1:
                                String result = new Gson().toJson(resource.getData());
                                LiveEventBus.get("LiveEventBus-getTestChapter-result").post(result);
                                break;
                            case 0:
                                LiveEventBus.get("LiveEventBus-getTestChapter-result").post("");
                                break;
                        }
                    }
                });
    }

    /**
     * Fetches the homework list for a schedule and class; unlike the bus-based requests, the
     * outcome goes to QbankTransferHelper through onHomeWorkSuccess with the list as JSON, or
     * through onHomeWorkError.
     */
    public static void getHomeWorkList(int scheduleId, long classId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("scheduleId", scheduleId);
        params.put("classId", classId);

        QbankServiceFactory.INSTANCE.getService().gethomeWorkList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QbankResponseCallback<List<HomeWorkEntity>>() {
                    @Override
                    public void onResponse(Resource<List<HomeWorkEntity>> resource) {
                        switch (resource.getStatus()) {
                            case 1:
                                String result = new Gson().toJson(resource.getData());
                                onHomeWorkSuccess(result);
                                break;
                            case 0:
                                onHomeWorkError();
                                break;
                        }
                    }
                });
    }

    /**
     * Passes the caller's map to the service unchanged as the request parameters, so the caller
     * must supply every key the server expects, and posts the JSON result, or an empty string on
     * failure, on the getPapersList channel.
     */
    public static void getPapersList(HashMap map) {
        QbankServiceFactory.INSTANCE.getService().getPapersList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QbankResponseCallback<PapersEntity>() {
                    @Override
                    public void onResponse(Resource<PapersEntity> resource) {
                        switch (resource.getStatus()) {
                            case 1:
                                String result = new Gson().toJson(resource.getData());
                                LiveEventBus.get("LiveEventBus-getPapersList-result").post(result);
                                break;
                            case 0:
                                LiveEventBus.get("LiveEventBus-getPapersList-result").post("");
                                break;
                        }
                    }
                });
    }

    public static void getQrCodePaper(HashMap map) {
        Activity activity = (Activity) map.get("activity");
        String json = (String) map.get("pjson");
        Gson gson = new Gson();
        // The QR payload in "pjson" is parsed into ExportPdfVo; a missing or malformed string
        // leaves nothing to check, and the comparisons below then fail with an exception instead
        // of showing a dialog.
        ExportPdfVo exportPdfVo = gson.fromJson(json, new TypeToken<ExportPdfVo>() {
        }.getType());

        //比较id是否一致
        if (exportPdfVo.getUserId() != QbankUserInfo.INSTANCE.getUserId()) {
            // A code that belongs to another user shows an error dialog and stops here: no request
            // is made and nothing is posted on the result channel.
            PdfExportHelper.showQrCodeUserErrorDialog(activity);
        } else if (exportPdfVo.getEndDateTime() < System.currentTimeMillis()) {
            // The end time is compared with System.currentTimeMillis, so it is treated as epoch
            // milliseconds; a code whose end time has passed shows the expired dialog and also
            // sends no request.
            PdfExportHelper.showQrCodeLoseDialog(activity);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", exportPdfVo.getUserPaperId());
            // The fixed modelType 2 and type 24 are sent with the paper id; the same 24 is later
            // passed as the source when the answer screen is opened.
            params.put("modelType", 2);
            params.put("type", 24);
            QbankServiceFactory.INSTANCE.getService().getPaper(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QbankResponseCallback<PaperEntity>() {
                        @Override
                        public void onResponse(Resource<PaperEntity> resource) {
                            switch (resource.getStatus()) {
                                case 1:
                                    // "success" is posted as soon as the request succeeds, before
                                    // the paper status is checked, so a listener can dismiss its
                                    // loading state even when no screen opens.
                                    LiveEventBus.get("LiveEventBus-qrcodepager-result").post("success");
                                    PaperEntity data = resource.getData();
                                    if (resource.getData() != null) {
                                        // The paper status decides which screen opens: 0 opens the
                                        // answering page, 2 the analysis page and 100 the report
                                        // page; -1 and any other value open nothing.
                                        if (data.getStatus() != -1) {
                                            QbankAnswerJumper answerJumper = null;
                                            if (data.getStatus() == 0) {
                                                //做题页
                                                answerJumper = new QbankAnswerJumper(AppContextHolder.context(), 24, 0);
                                            } else if (data.getStatus() == 2) {
                                                //解析页
                                                answerJumper = new QbankAnswerJumper(AppContextHolder.context(), 24, 2);
                                            } else if (data.getStatus() == 100) {
                                                //报告页
                                                answerJumper = new QbankAnswerJumper(AppContextHolder.context(), 24, 100);

                                            }
                                            // The jumper stays null for statuses other than 0, 2
                                            // and 100, so this check is what keeps those statuses
                                            // from navigating anywhere.
                                            if (answerJumper != null) {
                                                answerJumper.setUserPaperId(resource.getData().getUserPaperId()).goToAnswer();
                                            }
                                        }
                                    }
                                    break;
                                case 0:
                                    LiveEventBus.get("LiveEventBus-qrcodepager-result").post("");
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Opens the second-level chapter screen; the chapterId is a boxed Long and is put as a
     * Serializable extra, so the receiving screen must read it that way, and a null id is passed
     * through unchanged.
     */
    public static void goLv2Chapter(Long chapterId) {
        Context context = AppContextHolder.context();
        Intent intent = new Intent(context, QbankLv2ChapterActivity.class);
        intent.putExtra("chapterId", chapterId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the recite screen, passing the map's "aiPointIds" string under the QBANK_AI_POINT_IDS
     * extra key.
     */
    public static void goReciteActivity(HashMap map) {
        Context context = AppContextHolder.context();
        Intent intent = new Intent(context, QbankReciteActivity.class);
        intent.putExtra("QBANK_AI_POINT_IDS", (String) map.get("aiPointIds"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the shared list screen in chapter mode by putting code 2 in the intent; the other list
     * modes are chosen with other codes by the list screen itself.
     */
    public static void goChapter() {
        Context context = AppContextHolder.context();
        Intent chapterIntent = new Intent(context, QbankPSCListActivity.class);
        chapterIntent.putExtra("code", 2);
        chapterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chapterIntent);
    }

    /**
     * Opens the practice history screen, with no extras.
     */
    public static void goHistory() {
        Context context = AppContextHolder.context();
        Intent recordIntent = new Intent(context, QbankHistoryActivity.class);
        recordIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(recordIntent);
    }

    /**
     * Delegates question-bank setup to QbankInitializer; this class keeps no state of its own to
     * set up.
     */
    public static void initQBank() {
        QbankInitializer.initQBank();
    }


    /**
     * 打开做题页面
     *
     * @param map
     */
    public static void qbankToAnswerPage(HashMap map) {
        // Each optional key falls back to a default when absent: reportOrRank and is3in1 default
        // to 0, examinationed to true, ids and names to null, classInfo and txjxMap to empty maps,
        // and the numeric fields to -1.
        int reportOrRank = 0;
        if (map.containsKey("reportOrRank") && map.get("reportOrRank") != null) {
            // Values are read through toString and then parsed, so Integer, Long or String inputs
            // all work; a Double such as 5.0 becomes "5.0" and Integer.parseInt throws
            // NumberFormatException.
            reportOrRank = Integer.parseInt(map.get("reportOrRank").toString());
        }
        boolean examinationed = true;
        if (map.containsKey("examinationed") && map.get("examinationed") != null) {
            examinationed = Boolean.parseBoolean(map.get("examinationed").toString());
        }
        // "source" and "state" have no default and must be present; a missing key calls toString
        // on null and throws NullPointerException before any screen opens.
        int source = Integer.parseInt(map.get("source").toString());
        int state = Integer.parseInt(map.get("state").toString());
        String id = null;
        if (map.get("id") != null) {
            id = map.get("id").toString();
        }
        String userPaperId = null;
        if (map.get("userPaperId") != null) {
            userPaperId = map.get("userPaperId").toString();
        }
        long examId = -1;
        if (map.get("examId") != null) {
            examId = Long.parseLong(map.get("examId").toString());
        }
        int mockType = -1;
        if (map.get("mockType") != null) {
            mockType = Integer.parseInt(map.get("mockType").toString());
        }
        int classId = -1;
        if (map.get("classId") != null) {
            classId = Integer.parseInt(map.get("classId").toString());
        }
        // classInfo and txjxMap start as empty maps rather than null, so the jumper always
        // receives a map, even when the caller sends none.
        HashMap classInfo = new HashMap();
        if (map.get("classInfo") != null) {
            classInfo = (HashMap) map.get("classInfo");
        }
        String classifyId = null;
        if (map.get("classifyId") != null) {
            classifyId = map.get("classifyId").toString();
        }
        HashMap txjxMap = new HashMap();
        if (map.get("txjxMap") != null) {
            txjxMap = (HashMap) map.get("txjxMap");
        }
        long examGameEndTime = -1;
        if (map.get("examGameEndTime") != null) {
            examGameEndTime = Long.parseLong(map.get("examGameEndTime").toString());
        }
        String paperName = null;
        if (map.get("paperName") != null) {
            paperName = map.get("paperName").toString();
        }
        int workClass = -1;
        if (map.get("workClass") != null) {
            workClass = Integer.parseInt(map.get("workClass").toString());
        }
        int type = -1;
        if (map.get("type") != null) {
            type = Integer.parseInt(map.get("type").toString());
        }
        int topicId = -1;
        if (map.get("topicId") != null) {
            topicId = Integer.parseInt(map.get("topicId").toString());
        }
        int is3in1 = 0;
        if (map.get("is3in1") != null) {
            is3in1 = Integer.parseInt(map.get("is3in1").toString());
        }
        // Every parsed value goes to the jumper, which opens the answer screen for the given
        // source and state; for example source 3, state 0 and examId "12" give examId 12, mockType
        // -1 and classId -1.
        new QbankAnswerJumper(AppContextHolder.context(), source, state)
                .setId(id)
                .setUserPaperId(userPaperId)
                .setExamId(examId)
                .setMockType(mockType)
                .setClassId(classId)
                .setClassInfo(classInfo)
                .setClassifyId(classifyId)
                .setTxjxMap(txjxMap)
                .setExamGameEndTime(examGameEndTime)
                .setPaperName(paperName)
                .setWorkClass(workClass)
                .setType(type)
                .setTopicId(topicId)
                .set3in1(is3in1)
                .setReportOrRankType(reportOrRank)
                .setExaminationed(examinationed)
                .goToAnswer();
    }


    /**
     * Opens the collected-questions screen with the extras in a Bundle: classInfo as "info" only
     * when present, plus "mId" and "type", which are required and parsed from their string form.
     */
    public static void qbankToCollectSet(HashMap map) {
        Context context = AppContextHolder.context();
        Intent intent = new Intent(context, QbankCollectSetActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundleCollectSet = new Bundle();
        if (map.get("classInfo") != null) {
            bundleCollectSet.putSerializable("info", (HashMap) map.get("classInfo"));
        }
        // A missing "mId" or "type" throws NullPointerException, and a non-numeric value throws
        // NumberFormatException, before the screen starts.
        bundleCollectSet.putLong("mId", Long.parseLong(map.get("mId").toString()));
        bundleCollectSet.putInt("type", Integer.parseInt(map.get("type").toString()));
        intent.putExtras(bundleCollectSet);
        context.startActivity(intent);
    }

    /**
     * Opens the wrong-question screen using the same Bundle keys and parsing rules as the
     * collected-questions screen, so both screens receive "info", "mId" and "type" in the same
     * shape.
     */
    public static void qbankToWrongSet(HashMap map) {
        Context context = AppContextHolder.context();
        Intent intent = new Intent(context, QbankWrongTopicSetActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundleWrongSet = new Bundle();
        if (map.get("classInfo") != null) {
            bundleWrongSet.putSerializable("info", (HashMap) map.get("classInfo"));
        }
        bundleWrongSet.putLong("mId", Long.parseLong(map.get("mId").toString()));
        bundleWrongSet.putInt("type", Integer.parseInt(map.get("type").toString()));
        intent.putExtras(bundleWrongSet);
        context.startActivity(intent);
    }

    /**
     * Opens the question record screen, with no extras.
     */
    public static void qbankToRecord() {
        Context context = AppContextHolder.context();
        Intent intent = new Intent(context, QbankQuestionRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the question-bank home screen, or the subject picker first when no subject is chosen
     * yet.
     */
    public static void qbankToHomePage() {
        Context context = AppContextHolder.context();
        Intent intent;
        // A subject id of zero or less counts as no subject chosen, which routes the user to
        // QBankHomeSelectSubjectActivity.
        if (AppInfo.INSTANCE.getSubjectId() > 0) {
            intent = new Intent(context, QbankHomeNActivity.class);
        } else {
            intent = new Intent(context, QBankHomeSelectSubjectActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds a back stack of screens in one call; only the first intent carries NEW_TASK, which
     * Android requires for startActivities from a non-Activity context, and the later intents open
     * in that task.
     */
    public static void qbankToHomeAndBetPage() {
        Context context = AppContextHolder.context();
        Intent intentHome = new Intent(context, QbankHomeNActivity.class);
        intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intentBet = new Intent(context, QbankBetActivity.class);
        if (AppInfo.INSTANCE.getSubjectId() > 0) {
            // With a subject set, the bet screen shows on top and pressing back returns to home.
            context.startActivities(new Intent[]{intentHome, intentBet});
        } else {
            // Without a subject, the picker opens on top of home and bet with isBack2Home set to
            // false, so that after choosing a subject the user lands on the bet screen already in
            // the stack.
            Intent intentSelSubject = new Intent(context, QBankHomeSelectSubjectActivity.class);
            intentSelSubject.putExtra("isBack2Home", false);
            context.startActivities(new Intent[]{intentHome, intentBet, intentSelSubject});
        }
    }


    /**
     * Fetches the subject list for a SKU and reports it to QbankTransferHelper as a JSON string,
     * or reports a failure through its error callback.
     */
    public static void qbankSubjectDataRequest(long skuCode) {
        //获取头部科目
        HashMap<String, Object> params = new HashMap<>();
        params.put("skuId", skuCode);
        QbankServiceFactory.INSTANCE.getService().getHomeSubjectList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QbankResponseCallback<ArrayList<HomeSubjectEntity>>() {
                    @Override
                    public void onResponse(Resource<ArrayList<HomeSubjectEntity>> resource) {
                        switch (resource.getStatus()) {
                            case 1:
                                String result = new Gson().toJson(resource.getData());
                                // The callback runs first and the result is then cached under a
                                // key built from the SKU; for example skuCode 7 gives
                                // "qbank_transfer_subject_data_7". A failed callback is caught
                                // inside requestSubjectDataSuccess, so the cache is still written.
                                QbankRouterHelper.requestSubjectDataSuccess(result);
                                //记录科目成功
                                SettingsStore.getInstance("qbank-setting").put(
                                        "qbank_transfer_subject_data_" + skuCode,
                                        new Gson().toJson(resource.getData()));
                                break;
                            case 0:
                                QbankRouterHelper.requestSubjectDataError();
                                break;
                        }
                    }
                });
    }

    /**
     * Calls the static onSubjectDataError of QbankTransferHelper by reflection; the Class object
     * passed as the receiver is ignored for a static method.
     */
    static void requestSubjectDataError() {
        try {
            Method method = QbankTransferHelper.class.getDeclaredMethod("onSubjectDataError");
            method.invoke(QbankTransferHelper.class);
        } catch (Exception e) {
            // Any reflection failure, such as a missing or renamed method, is logged and
            // swallowed, so the caller sees no error and the failure is lost except in the log.
            Log.e("QbankRouterHelper", "(requestSubjectDataError:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取科目数据失败反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Calls QbankTransferHelper.onSubjectDataSuccess(String) reflectively with the JSON subject
     * list; the lookup needs that exact name with a single String parameter.
     */
    static void requestSubjectDataSuccess(String result) {
        try {
            Method method = QbankTransferHelper.class.getDeclaredMethod("onSubjectDataSuccess", String.class);
            method.invoke(QbankTransferHelper.class, result);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestSubjectDataSuccess:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取科目数据成功反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Fetches the quick-practice ("brush") questions for a subject id given by the caller rather
     * than read from AppInfo, and reports the result through the reflective brush callbacks.
     */
    public static void qbankPapersBrushRequest(long subId) {
        //获取刷刷题题目
        HashMap<String, Object> params = new HashMap<>();
        params.put("subId", subId);
        QbankServiceFactory.INSTANCE.getService().getBrush(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QbankResponseCallback<PapersBrushEntity>() {
                    @Override
                    public void onResponse(Resource<PapersBrushEntity> resource) {
                        switch (resource.getStatus()) {
                            case 1:
                                String result = new Gson().toJson(resource.getData());
                                QbankRouterHelper.requestPapersBrushSuccess(result);
                                break;
                            case 0:
                                QbankRouterHelper.requestPapersBrushError();
                                break;
                        }
                    }
                });
    }

    /**
     * Calls QbankTransferHelper.onBrushError by reflection and only logs any failure to find or
     * invoke it.
     */
    static void requestPapersBrushError() {
        try {
            Method method = QbankTransferHelper.class.getDeclaredMethod("onBrushError");
            method.invoke(QbankTransferHelper.class);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestPapersBrushError:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取刷刷题失败反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Calls QbankTransferHelper.onBrushSuccess(String) reflectively with the JSON result; a
     * signature mismatch is logged and the result is dropped.
     */
    static void requestPapersBrushSuccess(String result) {
        try {
            Method method = QbankTransferHelper.class.getDeclaredMethod("onBrushSuccess", String.class);
            method.invoke(QbankTransferHelper.class, result);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestPapersBrushSuccess:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取刷刷题成功反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Fetches the user info for the given SKU and subject and hands the JSON result or the failure
     * to the reflective user-info callbacks below.
     */
    public static void qbankUserInfoRequest(long skuId, long subId) {
        //获取用户信息
        HashMap<String, Object> params = new HashMap<>();
        params.put("skuId", skuId);
        params.put("subId", subId);
        QbankServiceFactory.INSTANCE.getService().getUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QbankResponseCallback<HomeUserInfoEntity>() {
                    @Override
                    public void onResponse(Resource<HomeUserInfoEntity> resource) {
                        switch (resource.getStatus()) {
                            case 1:
                                String result = new Gson().toJson(resource.getData());
                                QbankRouterHelper.onUserInfoSuccess(result);
                                break;
                            case 0:
                                QbankRouterHelper.onUserInfoError();
                                break;
                        }
                    }
                });
    }

    /**
     * Calls QbankTransferHelper.onUserInfoError by reflection; exceptions are logged and not
     * rethrown.
     */
    static void onUserInfoError() {
        try {
            Method method = QbankTransferHelper.class.getDeclaredMethod("onUserInfoError");
            method.invoke(QbankTransferHelper.class);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestPapersBrushError:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取用户信息失败反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Calls QbankTransferHelper.onUserInfoSuccess(String) reflectively with the user info JSON; on
     * any exception the data is dropped after logging.
     */
    static void onUserInfoSuccess(String result) {
        try {
            Method method = QbankTransferHelper.class.getDeclaredMethod("onUserInfoSuccess", String.class);
            method.invoke(QbankTransferHelper.class, result);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestPapersBrushSuccess:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取用户信息成功反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Calls QbankTransferHelper.onHomeWorkError by reflection, matched by name with no parameters;
     * exceptions are logged and swallowed.
     */
    static void onHomeWorkError() {
        try {
            Method method = QbankTransferHelper.class.getDeclaredMethod("onHomeWorkError");
            method.invoke(QbankTransferHelper.class);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestPapersBrushError:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取家庭作业失败反射失败><><><><><");
            e.printStackTrace();
        }
    }

    //获取家庭作业成功回调，结果以json返回
    static void onHomeWorkSuccess(String result) {
        // Looks up onHomeWorkSuccess(String) on QbankTransferHelper and invokes it statically with
        // the JSON list built in getHomeWorkList.
        try {
            Method method = QbankTransferHelper.class.getDeclaredMethod("onHomeWorkSuccess", String.class);
            method.invoke(QbankTransferHelper.class, result);
        } catch (Exception e) {
            Log.e("QbankRouterHelper", "(requestPapersBrushSuccess:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取家庭作业成功反射失败><><><><><");
            e.printStackTrace();
        }
    }
}
