/*
 * Bridges callers to the question-bank module in three ways: reflective calls on QbankRouterHelper
 * for navigation and online data loads, a local broadcast for the home jump in one configuration,
 * and request maps posted on the shared "LiveEventBus-request" channel. Reflective data loads keep
 * the caller's ResultCallback in a static slot, and the matching on...Success or on...Error method
 * later hands the result to that slot. Bus requests that expect an answer first register a
 * one-shot observer on their own result channel, then post the request, and deliver the parsed
 * result only while the LifecycleOwner is not destroyed. getInstance separately exposes a lazily
 * built ExportInterface behind a dynamic proxy.
 */
package com.evdanix.qbank_transfer;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.evdanix.qbank.api.QbankRouterHelper;
import com.evdanix.qbank.bean.home.HomeExamInfosEntity;
import com.evdanix.qbank.bean.special.SpecialListEntity;
import com.evdanix.qbank.bean.chapter.TestChapterEntity;
import com.evdanix.qbank.bean.list.PapersEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;

import unnamed.ExportInterface;
import unnamed.ExportInterfaceImpl;
import unnamed.ExportInvocationHandler;
import unnamed.LocalBroadcaster;
import unnamed.QbankConfigManager;
import unnamed.AppContextHolder5;
import unnamed.ResultCallback;
import unnamed.SettingsStore;

/**
 * All state is static, so every caller shares the same export proxy and the same four listener
 * slots.
 */
public class QbankTransferHelper {

    /**
     * Implementation created lazily by initInterFace; it stays null when construction fails, and
     * getInstance then calls initInterFace again on its next call.
     */
    static ExportInterface aExportHelper;
    /**
     * Proxy handed out by getInstance; built once and reused, so every caller gets the same
     * object, and each call on it goes through an ExportInvocationHandler wrapping aExportHelper.
     */
    static ExportInterface proxy;


    /**
     * The implementation is built before the proxy because the handler is constructed around it;
     * any exception while building either one is printed and the method returns null, so callers
     * must handle a null result.
     */
    public static ExportInterface getInstance() {
        try {
            if (aExportHelper == null) {
                aExportHelper = initInterFace();
            }
            if (proxy == null) {
                proxy = (ExportInterface) Proxy.newProxyInstance(ExportInterface.class.getClassLoader(), new Class[]{ExportInterface.class}, new ExportInvocationHandler(aExportHelper));
            }

            return proxy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One slot per kind of online request. Each getter overwrites its slot, so with two
     * overlapping requests of the same kind only the later callback receives the result; nothing
     * here resets a slot to null, so a later on... call reaches the last stored callback again.
     */
    private static ResultCallback<String> qbankListener, userInfoListener, homeWorkListener,papersBrushListener;

    /**
     * Forwards subject data to whichever callback getSubjectDataOnLine stored last; with no stored
     * callback the data is dropped.
     */
    public static void onSubjectDataSuccess(String data) {
        if (qbankListener != null) {
            qbankListener.onSuccess(data);
        }
    }

    /**
     * Error counterpart of onSubjectDataSuccess; it does nothing when no callback has been stored.
     */
    public static void onSubjectDataError() {
        if (qbankListener != null) {
            qbankListener.onError();
        }
    }

    /**
     * Delivers user-info data to the callback saved by getUserInfoOnLine, or does nothing if none
     * was saved.
     */
    public static void onUserInfoSuccess(String data) {
        if (userInfoListener != null) {
            userInfoListener.onSuccess(data);
        }
    }

    /**
     * Error path for the user-info request; it is ignored while userInfoListener is null.
     */
    public static void onUserInfoError() {
        if (userInfoListener != null) {
            userInfoListener.onError();
        }
    }


    /**
     * The callback is saved before the reflective call, so a result reported at any point after
     * the call starts finds it. The answer arrives later through onSubjectDataSuccess or
     * onSubjectDataError, not as a return value.
     */
    public static void getSubjectDataOnLine(long subjectId, ResultCallback<String> qbankListener) {
        QbankTransferHelper.qbankListener = qbankListener;
        try {
            // getDeclaredMethod matches the name and the exact parameter types, so the router
            // method must take a primitive long; invoke unboxes the boxed subjectId. Passing the
            // class object as the receiver works because invoke ignores the receiver when the
            // target method is static.
            Method subjectDataRequest = QbankRouterHelper.class.getDeclaredMethod("qbankSubjectDataRequest", new Class[]{long.class});
            subjectDataRequest.invoke(QbankRouterHelper.class, new Object[]{subjectId});
        } catch (Exception e) {
            Log.e("QbankTransferHelper", "(getSubjectDataOnLine:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取科目列表数据(online)反射失败><><><><><");
            e.printStackTrace();
        }
    }

    public static String getSubjectDataOffLine(long subjectId) {
        // Reads a cached copy from the "qbank-setting" store under a key ending in the subject id,
        // so subject 42 is read from qbank_transfer_subject_data_42.
        return SettingsStore.getInstance("qbank-setting").getString("qbank_transfer_subject_data_" + subjectId);
    }


    /**
     * Same pattern as getSubjectDataOnLine: the callback goes into userInfoListener, then the
     * router method taking two long parameters is looked up and invoked. The result comes back
     * through onUserInfoSuccess or onUserInfoError.
     */
    public static void getUserInfoOnLine(long assistantId, long userId, ResultCallback<String> userInfoListener) {
        QbankTransferHelper.userInfoListener = userInfoListener;
        try {
            Method userInfoRequest = QbankRouterHelper.class.getDeclaredMethod("qbankUserInfoRequest", new Class[]{long.class, long.class});
            userInfoRequest.invoke(QbankRouterHelper.class, new Object[]{assistantId, userId});
        } catch (Exception e) {
            Log.e("QbankTransferHelper", "(getUserInfoOnLine:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取用户做题反射失败><><><><><");
            e.printStackTrace();
        }
    }


    /**
     * Passes homework data to the callback stored by getHomeWorkList; it does nothing if none is
     * stored.
     */
    public static void onHomeWorkSuccess(String data) {
        if (homeWorkListener != null) {
            homeWorkListener.onSuccess(data);
        }
    }

    /**
     * Error path for the homework request; it is skipped while homeWorkListener is null.
     */
    public static void onHomeWorkError() {
        if (homeWorkListener != null) {
            homeWorkListener.onError();
        }
    }


    /**
     * The lookup uses an int userId and a long classId, so the router method's signature must
     * match those primitive types exactly. Results return through onHomeWorkSuccess or
     * onHomeWorkError.
     */
    public static void getHomeWorkList(int userId, long classId, ResultCallback<String> homeWorkListener) {
        QbankTransferHelper.homeWorkListener = homeWorkListener;
        try {
            Method methodHomeWork = QbankRouterHelper.class.getDeclaredMethod("getHomeWorkList", new Class[]{int.class, long.class});
            methodHomeWork.invoke(QbankRouterHelper.class, new Object[]{userId, classId});
        } catch (Exception e) {
            Log.e("QbankTransferHelper", "(getSyncData:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取家庭作业列表><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Hands the statistics data to the callback saved by getPapersBrushRequest, if one has been
     * saved.
     */
    public static void onBrushSuccess(String data) {
        if (papersBrushListener != null) {
            papersBrushListener.onSuccess(data);
        }
    }

    /**
     * Error counterpart of onBrushSuccess; ignored while papersBrushListener is null.
     */
    public static void onBrushError() {
        if (papersBrushListener != null) {
            papersBrushListener.onError();
        }
    }

    /**
     * The callback is stored in papersBrushListener before the router method taking one long is
     * invoked; the data returns through onBrushSuccess or onBrushError.
     */
    public static void getPapersBrushRequest(long classId, ResultCallback<String> papersBrushListener) {
        QbankTransferHelper.papersBrushListener = papersBrushListener;
        try {
            Method methodPapersBrush = QbankRouterHelper.class.getDeclaredMethod("qbankPapersBrushRequest", new Class[]{long.class});
            methodPapersBrush.invoke(QbankRouterHelper.class, new Object[]{classId});
        } catch (Exception e) {
            Log.e("QbankTransferHelper", "(getSubjectDataOnLine:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->获取刷刷题统计反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 跳转首页
     */
    public static void toHomePage() {
        // When the config flag is set, the home jump is requested by local broadcast instead of
        // through the router. The action is the app package name with the QbankActions action
        // suffix appended, and the type extra carries the jump-to-home value.
        if (QbankConfigManager.getInstance(AppContextHolder5.context()).getIsDuiaqbankAppState()) {
            Intent intent = new Intent();
            intent.setAction(AppContextHolder5.context().getPackageName()+ QbankActions.actionIds.getQBANK_ACTION());
            intent.putExtra(QbankActions.actionIds.getQBANK_ACTION_TYPE_KEY(), QbankActions.actionIds.getQBANK_JUMP_TO_HOME());
            LocalBroadcaster.getInstance(AppContextHolder5.context()).sendBroadcast(intent);
        } else {
            try {
                // In the other configuration the no-argument router method is called reflectively;
                // a failure is logged and swallowed, so the caller gets no signal that the jump
                // did not happen.
                Method methodHomePage = QbankRouterHelper.class.getDeclaredMethod("qbankToHomePage");
                methodHomePage.invoke(QbankRouterHelper.class);
            } catch (Exception e) {
                Log.e("QbankTransferHelper", "(toHomePage:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->跳转首页反射失败><><><><><");
                e.printStackTrace();
            }

        }
    }

    /**
     * 跳转错题列表
     */
    public static void toWrongSet(HashMap map) {
        try {
            // The map is passed through unchanged as the single HashMap argument; a null map
            // reaches the router method as null.
            Method methodToWrongSet = QbankRouterHelper.class.getDeclaredMethod("qbankToWrongSet", new Class[]{HashMap.class});
            methodToWrongSet.invoke(QbankRouterHelper.class, new Object[]{map});
        } catch (Exception e) {
            Log.e("QbankTransferHelper", "(toWrongSet:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->跳转错题列表页反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 跳转收藏列表
     */
    public static void toCollectSet(HashMap map) {
        try {
            // Same reflective call as toWrongSet, but aimed at the router method for the
            // collection list.
            Method methodToWrongSet = QbankRouterHelper.class.getDeclaredMethod("qbankToCollectSet", new Class[]{HashMap.class});
            methodToWrongSet.invoke(QbankRouterHelper.class, new Object[]{map});
        } catch (Exception e) {
            Log.e("QbankTransferHelper", "(toCollectSet:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->跳转收藏列表页反射失败><><><><><");
            e.printStackTrace();
        }
    }


    /**
     * 跳转章节
     */
    public static void goChapter(@NonNull final LifecycleOwner owner) {
        // A destroyed owner returns early and nothing is posted. Every bus method in this class
        // starts with this guard, and here the owner is used for nothing else.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // Requests on the shared channel are two-entry maps. "key" is the integer that tells the
        // requests apart (the methods here use 1 through 18, each once), and "value" is the
        // payload, here only a name string.
        HashMap map = new HashMap(2);
        map.put("key", 4);
        map.put("value", "goChapter");
        LiveEventBus.get("LiveEventBus-request").post(map);
    }

    /**
     * 跳转历史
     */
    public static void goHistory(@NonNull final LifecycleOwner owner) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        HashMap map = new HashMap(2);
        map.put("key", 6);
        map.put("value", "goHistory");
        LiveEventBus.get("LiveEventBus-request").post(map);
    }

    /**
     * 跳转二级章节
     */
    public static void goLv2Chapter(@NonNull final LifecycleOwner owner, Long chapterId) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        HashMap map = new HashMap(2);
        map.put("key", 5);
        // "value" holds the boxed chapterId, which can be null because the parameter is a Long.
        map.put("value", chapterId);
        LiveEventBus.get("LiveEventBus-request").post(map);

    }

    /**
     * 添加下载
     */
    public static void addDownload(@NonNull final LifecycleOwner owner, TextDownTaskInfo info) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        HashMap map = new HashMap(2);
        // The TextDownTaskInfo object is put on the bus as it is, not serialized.
        map.put("key", 8);
        map.put("value", info);
        LiveEventBus.get("LiveEventBus-request").post(map);
    }

    /**
     * 暂停或者继续下载
     */
    public static void pauseOrContinueDownload(@NonNull final LifecycleOwner owner, TextDownTaskInfo info) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        HashMap map = new HashMap(2);
        // The task object is posted as it is; the pause or continue choice is not part of this
        // request.
        map.put("key", 9);
        map.put("value", info);
        LiveEventBus.get("LiveEventBus-request").post(map);
    }

    /**
     * 全部暂停或者全部继续
     */
    public static void pauseOrContinueAll(@NonNull final LifecycleOwner owner, boolean isPause) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        HashMap map = new HashMap(2);
        map.put("key", 10);
        // isPause is autoboxed to a Boolean for the map.
        map.put("value", isPause);
        LiveEventBus.get("LiveEventBus-request").post(map);
    }

    /**
     * 获取下载中列表使用异步方式
     */
    public static void getDownlondingList(@NonNull final LifecycleOwner owner, ResultCallback<List<TextDownTaskInfo>> callback) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // observeForever is not bound to the owner. It is registered before the request is posted
        // so that a reply sent in response to the post already has a listener waiting.
        LiveEventBus.get("LiveEventBus-getDownlondingList-result", String.class).observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Removing itself first makes the observer one-shot: only the first value on the
                // result channel reaches this callback.
                LiveEventBus.get("LiveEventBus-getDownlondingList-result", String.class).removeObserver(this);
                // An empty string is the error signal; onError is skipped if the owner was
                // destroyed in the meantime.
                if (s.isEmpty()) {
                    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    callback.onError();
                    return;
                }
                Gson gson = new Gson();
                // Any non-empty reply is parsed as a JSON array of TextDownTaskInfo; the anonymous
                // TypeToken subclass keeps the generic element type, which a plain List.class
                // would lose.
                List<TextDownTaskInfo> list = gson.fromJson(s, new TypeToken<List<TextDownTaskInfo>>() {
                }.getType());

                // Checked again after parsing, so a destroyed owner never gets onSuccess.
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                callback.onSuccess(list);
            }
        });

        HashMap map = new HashMap(2);
        map.put("key", 11);
        map.put("value", "getDownlondingList");
        LiveEventBus.get("LiveEventBus-request").post(map);

    }

    /**
     * 获取已下载的列表使用异步方式
     */
    public static void getDownlondList(@NonNull final LifecycleOwner owner, ResultCallback<List<TextDownBean>> callback) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        // Same one-shot pattern as getDownlondingList, on its own result channel; the reply is
        // parsed into a list of TextDownBean instead.
        LiveEventBus.get("LiveEventBus-getDownlondList-result", String.class).observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                LiveEventBus.get("LiveEventBus-getDownlondList-result", String.class).removeObserver(this);
                if (s.isEmpty()) {
                    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    callback.onError();
                    return;
                }
                Gson gson = new Gson();
                // A non-empty reply is read as a JSON array whose elements become TextDownBean
                // objects.
                List<TextDownBean> list = gson.fromJson(s, new TypeToken<List<TextDownBean>>() {
                }.getType());

                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                callback.onSuccess(list);
            }
        });

        HashMap map = new HashMap(2);
        map.put("key", 12);
        map.put("value", "getDownlondList");
        LiveEventBus.get("LiveEventBus-request").post(map);

    }

    /**
     * 删除下载列表
     */
    public static void delDownlondList(@NonNull final LifecycleOwner owner, List<TextDownTaskInfo> list) {

        // The caller's list is posted by reference, not copied.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        HashMap map = new HashMap(2);
        map.put("key", 14);
        map.put("value", list);
        LiveEventBus.get("LiveEventBus-request").post(map);
    }

    /**
     * 删除下载中列表
     */
    public static void delDownlondingList(@NonNull final LifecycleOwner owner, List<TextDownTaskInfo> list) {
        // Same shape as delDownlondList, but with key 13 instead of 14; the list again goes on the
        // bus by reference.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        HashMap map = new HashMap(2);
        map.put("key", 13);
        map.put("value", list);
        LiveEventBus.get("LiveEventBus-request").post(map);

    }

    /**
     * 调用topic pdf 添加家庭作业
     */
    public static void pdfHomework(@NonNull final LifecycleOwner owner, String subId, String paperType,
                                   int assistantId, HashMap<String, Object> value, ResultCallback<String> callback) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // One-shot observer on the homework result channel, registered before the request is
        // posted, as in the list getters.
        LiveEventBus.get("LiveEventBus-pdfhomework-result", String.class).observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                LiveEventBus.get("LiveEventBus-pdfhomework-result", String.class).removeObserver(this);
                if (s.isEmpty()) {
                    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    callback.onError();
                    return;
                }
                // Any non-empty reply counts as success, and the caller receives the fixed string
                // "success" rather than the reply itself.
                callback.onSuccess("success");
            }
        });

        HashMap map = new HashMap();
        // Precondition: owner must be an Activity, because it is cast here. The nested map renames
        // the arguments: subId goes under "courseIds", paperType under "leNumIds" and assistantId
        // under "attendClassId".
        map.put("activity", (Activity) owner);
        map.put("courseIds", subId);
        map.put("leNumIds", paperType);
        map.put("attendClassId", assistantId);
        map.put("extraData", value);

        // The outer map wraps the nested map as its "value", keeping the same key/value shape as
        // every other request.
        HashMap maps = new HashMap(2);
        maps.put("key", 15);
        maps.put("value", map);
        LiveEventBus.get("LiveEventBus-request").post(maps);
    }

    /**
     * 调用topic 拉起二维码页面
     */
    public static void getQrCodePager(@NonNull final LifecycleOwner owner, String pjson, ResultCallback<String> callback) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // Same one-shot observer as pdfHomework; a non-empty reply yields "success" only while the
        // owner is still alive.
        LiveEventBus.get("LiveEventBus-qrcodepager-result", String.class).observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                LiveEventBus.get("LiveEventBus-qrcodepager-result", String.class).removeObserver(this);
                if (s.isEmpty()) {
                    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    callback.onError();
                    return;
                }
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                callback.onSuccess("success");
            }
        });
        HashMap map = new HashMap();
        // Precondition again: owner must be an Activity; the page parameters travel unchanged as
        // the pjson string.
        map.put("activity", (Activity) owner);
        map.put("pjson", pjson);

        HashMap maps = new HashMap(2);
        maps.put("key", 16);
        maps.put("value", map);
        LiveEventBus.get("LiveEventBus-request").post(maps);
    }

    /**
     * Pdf 打开PDF文件
     */
    public static void openQbankPdf(@NonNull final LifecycleOwner owner, String book, String filePath, ResultCallback<String> callback) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // The result observer has the same one-shot, empty-means-error behavior as getQrCodePager.
        LiveEventBus.get("LiveEventBus-openqbankpdf-result", String.class).observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                LiveEventBus.get("LiveEventBus-openqbankpdf-result", String.class).removeObserver(this);
                if (s.isEmpty()) {
                    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    callback.onError();
                    return;
                }
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                callback.onSuccess("success");
            }
        });

        HashMap map = new HashMap();
        // The book argument is sent under "fileName", next to the file path.
        map.put("fileName", book);
        map.put("filePath", filePath);

        HashMap maps = new HashMap(2);
        maps.put("key", 17);
        maps.put("value", map);
        LiveEventBus.get("LiveEventBus-request").post(maps);
    }

    /**
     * 背题
     */
    public static void goReciteActivity(@NonNull final LifecycleOwner owner, String mAiPointIds) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // Posts a single-entry map holding the aiPointIds string; no result channel is observed,
        // so the caller gets no answer.
        HashMap map = new HashMap();
        map.put("aiPointIds", mAiPointIds);

        HashMap maps = new HashMap(2);
        maps.put("key", 18);
        maps.put("value", map);
        LiveEventBus.get("LiveEventBus-request").post(maps);
    }

    /**
     * 获取考试相关数据
     */
    public static void getExamInfos(@NonNull final LifecycleOwner owner, ResultCallback<List<HomeExamInfosEntity>> callback) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        // One-shot observer for exam data, registered before key 1 is posted.
        LiveEventBus.get("LiveEventBus-getExamInfos-result", String.class).observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                LiveEventBus.get("LiveEventBus-getExamInfos-result", String.class).removeObserver(this);
                if (s.isEmpty()) {
                    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    callback.onError();
                    return;
                }
                Gson gson = new Gson();
                // A non-empty reply is parsed as a JSON array of HomeExamInfosEntity.
                List<HomeExamInfosEntity> list = gson.fromJson(s, new TypeToken<List<HomeExamInfosEntity>>() {
                }.getType());

                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                callback.onSuccess(list);
            }
        });

        HashMap map = new HashMap(2);
        map.put("key", 1);
        map.put("value", "getExamInfos");
        LiveEventBus.get("LiveEventBus-request").post(map);
    }

    /**
     * 跳转首页
     */
    public static void toHomeAndBetPage() {
        try {
            // The no-argument router method is invoked reflectively; failures are logged and
            // otherwise swallowed.
            Method methodHomePage = QbankRouterHelper.class.getDeclaredMethod("qbankToHomeAndBetPage");
            methodHomePage.invoke(QbankRouterHelper.class);
        } catch (Exception e) {
            Log.e("QbankTransferHelper", "(qbankToHomeAndBetPage:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->跳转首页反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 跳转答题页面
     */
    public static void toAnswerPage(HashMap map) {
        try {
            // The map goes to the router method unchanged as its single HashMap argument.
            Method methodHomePage = QbankRouterHelper.class.getDeclaredMethod("qbankToAnswerPage", new Class[]{HashMap.class});
            methodHomePage.invoke(QbankRouterHelper.class, new Object[]{map});
        } catch (Exception e) {
            Log.e("QbankTransferHelper", "(toAnswerPage:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->跳转答题页面反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 跳转错题list列表
     */
    public static void toRecord() {
        try {
            // No-argument reflective call; a missing or failing router method is only logged.
            Method methodHomePage = QbankRouterHelper.class.getDeclaredMethod("qbankToRecord");
            methodHomePage.invoke(QbankRouterHelper.class);
        } catch (Exception e) {
            Log.e("QbankTransferHelper", "(toRecord:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><题库->跳转错题列表页反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 获取测试章节数据
     */
    public static void getTestChapter(@NonNull final LifecycleOwner owner, int classId, ResultCallback<List<TestChapterEntity>> callback) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // Result handling matches the other list getters, with elements parsed as
        // TestChapterEntity.
        LiveEventBus.get("LiveEventBus-getTestChapter-result", String.class).observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                LiveEventBus.get("LiveEventBus-getTestChapter-result", String.class).removeObserver(this);
                if (s.isEmpty()) {
                    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    callback.onError();
                    return;
                }
                Gson gson = new Gson();
                List<TestChapterEntity> list = gson.fromJson(s, new TypeToken<List<TestChapterEntity>>() {
                }.getType());

                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                callback.onSuccess(list);
            }
        });

        HashMap map = new HashMap(2);
        map.put("key", 2);
        // The int classId is autoboxed to an Integer as the payload.
        map.put("value", classId);
        LiveEventBus.get("LiveEventBus-request").post(map);
    }

    /**
     * 获取专项列表
     */
    public static void getSpecials(@NonNull final LifecycleOwner owner, int classId, ResultCallback<List<SpecialListEntity>> callback) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        // One-shot observer for the specials list; a non-empty reply is parsed as a JSON array of
        // SpecialListEntity.
        LiveEventBus.get("LiveEventBus-getSpecials-result", String.class).observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                LiveEventBus.get("LiveEventBus-getSpecials-result", String.class).removeObserver(this);
                if (s.isEmpty()) {
                    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    callback.onError();
                    return;
                }
                Gson gson = new Gson();
                List<SpecialListEntity> list = gson.fromJson(s, new TypeToken<List<SpecialListEntity>>() {
                }.getType());

                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                callback.onSuccess(list);

            }
        });

        HashMap map = new HashMap(2);
        map.put("key", 7);
        map.put("value", classId);
        LiveEventBus.get("LiveEventBus-request").post(map);
    }

    /**
     * 获取试卷
     */
    public static void getPapersList(@NonNull final LifecycleOwner owner, HashMap params, ResultCallback<PapersEntity> callback) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // Unlike the list getters, this reply is parsed as a single PapersEntity object, not an
        // array.
        LiveEventBus.get("LiveEventBus-getPapersList-result", String.class).observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                LiveEventBus.get("LiveEventBus-getPapersList-result", String.class).removeObserver(this);

                if (s.isEmpty()) {
                    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    callback.onError();
                    return;
                }
                Gson gson = new Gson();
                PapersEntity list = gson.fromJson(
                        s,
                        new TypeToken<PapersEntity>() {
                        }
                                .getType());

                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                callback.onSuccess(list);

            }
        });

        HashMap map = new HashMap(2);
        map.put("key", 3);
        // The caller's params map is posted by reference as the payload.
        map.put("value", params);
        LiveEventBus.get("LiveEventBus-request").post(map);

    }

    /**
     * 创建导出接口的实现
     */
    public static ExportInterface initInterFace() {

        try {
            // Class.newInstance runs the no-argument constructor; any Exception, including one
            // thrown by that constructor, is printed and null is returned, which getInstance then
            // stores as the implementation.
            return (ExportInterface) ExportInterfaceImpl.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
