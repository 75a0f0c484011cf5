/*
 * Forwards requests from the host app to separately packaged modules through the Atlas remote API.
 * Each static method asks RemoteFactory for a RemoteTransactor bound to one of the BundleIntent
 * actions. Once that transactor is prepared, the method packs its arguments into a fresh Bundle
 * and calls the transactor with a command string. Every call except goToLive ignores the module's
 * reply, and goToLive reports back only through its optional listener. Every failure to obtain a
 * transactor is logged under the tag UserRemoteActivity.
 */
package com.evdanix.middleware;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.taobao.atlas.remote.RemoteFactory;
import android.taobao.atlas.remote.transactor.RemoteTransactor;
import android.util.Log;

import com.evdanix.middleware.livebundle.Args;
import com.evdanix.middleware.livebundle.LiveSKIP;
import com.evdanix.middleware.qbankbase.SKIP;

/**
 * Holds no fields and only static methods, so each call builds its own intent, bundle and listener
 * and shares no state with other calls.
 */
public class BundleUtils {

    /**
     * Sends SKIP.INIT_ENV with an empty bundle to the question-bank module. The goTo*Answer
     * methods issue this before their own request, but nothing waits for its response.
     */
    public static void initQbank(Activity act) {
        // The Intent carries no extras, only the question-bank action; the second argument to
        // requestRemote is always null in this class.
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_QUESTION_BANK), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                // transactor.call takes the command as a String, so String.valueOf turns the
                // constant into its text; a numeric code such as 1001 would be sent as "1001".
                transactor.call(String.valueOf(SKIP.INIT_ENV), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                // A failure to obtain the transactor is only logged; nothing is thrown and the
                // caller is not told.
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Issues initQbank, then a separate request that sends GO_TO_EXAM_ANSWER with source,
     * primaryKey, userPaperIdb, paperState and examId.
     */
    public static void goToAnswer(Activity act, int source,String primaryKey, String userPaperIdb, int paperState, long examId) {
        // The init request is started first, but its completion is not awaited, so the two
        // requests are not chained.
        initQbank(act);
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_QUESTION_BANK), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                // The method parameters are captured by the anonymous listener, so the values
                // passed at call time are what get packed, whenever the transactor becomes ready.
                Bundle bundle = new Bundle();
                bundle.putInt("source",source);
                bundle.putString("primaryKey",primaryKey);
                bundle.putString("userPaperIdb",userPaperIdb);
                bundle.putInt("paperState",paperState);
                // examId is stored as a long, so the receiving side must read it with getLong
                // under the same key; a getInt read would not return it.
                bundle.putLong("examId",examId);
                transactor.call(String.valueOf(SKIP.GO_TO_EXAM_ANSWER), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Issues its own initQbank and then sends the same GO_TO_EXAM_ANSWER command as goToAnswer,
     * adding topicId as a long.
     */
    public static void goToEveryDayAnswer(Activity act,int source,String primaryKey, String userPaperId, int paperState, long examId,long topicId) {
        initQbank(act);
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_QUESTION_BANK), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                bundle.putInt("source",source);
                bundle.putString("primaryKey",primaryKey);
                bundle.putString("userPaperId",userPaperId);
                bundle.putInt("paperState",paperState);
                bundle.putLong("examId",examId);
                bundle.putLong("topicId",topicId);
                transactor.call(String.valueOf(SKIP.GO_TO_EXAM_ANSWER), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Issues initQbank and then sends GO_TO_CLASS_ANSWER with the same five bundle keys as
     * goToEveryDayAnswer minus topicId.
     */
    public static void goToClassAnswer(Activity act, int source,String primaryKey, String userPaperId, int paperState, int classId) {
        initQbank(act);
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_QUESTION_BANK), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                bundle.putInt("source",source);
                bundle.putString("primaryKey",primaryKey);
                bundle.putString("userPaperId",userPaperId);
                bundle.putInt("paperState",paperState);
                // The int classId is widened to long and stored under the examId key; for example,
                // classId 42 arrives as getLong("examId") == 42L.
                bundle.putLong("examId",classId);
                transactor.call(String.valueOf(SKIP.GO_TO_CLASS_ANSWER), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Packs the bundle the same way as goToClassAnswer but sends GO_TO_XING_QIU_ANSWER, with
     * chapterType widened into the examId long.
     */
    public static void goToXingQiuAnswer(Activity act, int source,String primaryKey, String userPaperId, int paperState, int chapterType) {
        initQbank(act);
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_QUESTION_BANK), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                bundle.putInt("source",source);
                bundle.putString("primaryKey",primaryKey);
                bundle.putString("userPaperId",userPaperId);
                bundle.putInt("paperState",paperState);
                bundle.putLong("examId",chapterType);
                transactor.call(String.valueOf(SKIP.GO_TO_XING_QIU_ANSWER), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Sends the literal command "USER_INFO" with an empty bundle to the question-bank module,
     * instead of a SKIP constant.
     */
    public static void initUserInfo(Activity act) {
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_QUESTION_BANK), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                transactor.call("USER_INFO", bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Delegates with a null listener, so the caller hears neither the response nor the failure;
     * the other callbacks still log as usual.
     */
    public static void goToLive(String startTime, String endTime, String liveId, int id, String title, int livetype, String userImage, String username,int userId, int skuId, String skuNmae, boolean isSkuvip, String apiEnv) {
        goToLive(startTime,endTime,liveId,id,title,livetype,userImage,username,userId,skuId,skuNmae,isSkuvip,apiEnv,null);
    }

    /**
     * The only method whose caller can learn the outcome. The optional listener gets
     * onRemoteCalled when the live module responds, and onFailed with the message when the
     * transactor cannot be obtained. Both calls are skipped when the listener is null.
     */
    public static void goToLive(String startTime, String endTime, String liveId, int id, String title, int livetype, String userImage, String username,int userId, int skuId, String skuNmae, boolean isSkuvip, String apiEnv,OnRemoteStateListener onRemoteStateListener) {
        // Held in a final local that both anonymous callbacks read.
        final OnRemoteStateListener onRemoteState=onRemoteStateListener;
        Intent intent=new Intent(BundleIntent.FLAG_LIVE);
        RemoteFactory.requestRemote(RemoteTransactor.class, null, intent, new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                bundle.putString("liveId", liveId);
                bundle.putString("title", title);
                bundle.putInt("id", id);
                bundle.putInt("livetype", livetype);
                bundle.putString("userImage", userImage);
                bundle.putString("username", username);
                bundle.putString("skuNmae", skuNmae);
                bundle.putInt("userId", userId);
                bundle.putInt("skuId", skuId);
                // apiEnv goes under the shared Args.ENV key, while the other values in this bundle
                // use plain string keys.
                bundle.putString(Args.ENV,apiEnv);
                bundle.putBoolean("isSkuvip", isSkuvip);

                // LiveSKIP.LIVING selects the live-module command. The response bundle is not
                // read; only its arrival is passed on.
                transactor.call(String.valueOf(LiveSKIP.LIVING), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {
                        // The null check is needed because the shorter overload always passes
                        // null.
                        if (onRemoteState!=null){
                            onRemoteState.onRemoteCalled();
                        }
                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
                // Runs after the log line, so the failure is recorded even when a listener is
                // present.
                if (onRemoteState!=null){
                    onRemoteState.onFailed(s);
                }
            }
        });

    }

    /**
     * Sends LiveSKIP.RECORD to the live module, with every value keyed by an Args constant; no
     * result reaches the caller.
     */
    public static void toRecord(Activity act,String recordRoomId, String title, String liveId,int id,int liveType,String startTime,String endTime,
            int skuID,boolean isVip, String APIENV, int extraInt, String teacherId,String teachername,String paperid,String ccbackid) {

        Intent intent=new Intent(BundleIntent.FLAG_LIVE);
        RemoteFactory.requestRemote(RemoteTransactor.class, null, intent, new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                bundle.putInt(Args.CLASS_ID, id);
                bundle.putString(Args.START_TIME, startTime);
                bundle.putString(Args.END_TIME, endTime);
                // Keys follow Args rather than the parameter names. recordRoomId is stored under
                // VOD_POST_CHAT_ID, liveId under VOD_PLAY_URL and id under CLASS_ID, so the
                // receiver must read these values under those keys.
                bundle.putString(Args.VOD_POST_CHAT_ID, recordRoomId);
                bundle.putInt(Args.SKU_ID, skuID);
                bundle.putString(Args.VOD_PLAY_URL, liveId);
                bundle.putInt(Args.LIVE_TYPE, liveType);
                bundle.putString(Args.TITLE, title);
                bundle.putBoolean(Args.IS_VIP, isVip);
                bundle.putString(Args.ENV,APIENV);
                bundle.putString(Args.TEACHER_ID, teacherId);
                bundle.putString(Args.TEACHER_NAME, teachername);
                bundle.putString(Args.PAPER_ID, paperid);
                bundle.putString(Args.PAPER_ID, paperid);
                bundle.putString(Args.BACK_ID, ccbackid);

                // Goes to the same FLAG_LIVE module as goToLive, but LiveSKIP.RECORD selects a
                // different command.
                transactor.call(String.valueOf(LiveSKIP.RECORD), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Sends GO_TO_SET_SUBJECTCODE with the int subjectCode to the question-bank module.
     */
    public static void setSubject(Activity act, int subjectCode) {
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_QUESTION_BANK), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                bundle.putInt("subjectCode", subjectCode);
                transactor.call(String.valueOf(SKIP.GO_TO_SET_SUBJECTCODE), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Sends command "1001" with an empty bundle to the module behind FLAG_VIDEO. The video
     * commands in this class use bare numeric literals rather than named constants, so any change
     * must match the receiving module by value.
     */
    public static void videoLogOut(Activity act) {
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_VIDEO), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                // String.valueOf(1001) yields the command text "1001".
                transactor.call(String.valueOf(1001), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Sends command "1003" to the video module, with the flag under the key "isAuto" rather than
     * the parameter name isAutoCache.
     */
    public static void allowCacheVoluntary(Activity act, boolean isAutoCache) {
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_VIDEO), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAuto", isAutoCache);
                transactor.call(String.valueOf(1003), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Sends command "1006" to the video module, with the boolean under the key
     * "isAllow234gDownLoad".
     */
    public static void allow234GCache(Activity act, boolean isAllow234gDownLoad) {
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_VIDEO), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAllow234gDownLoad", isAllow234gDownLoad);
                transactor.call(String.valueOf(1006), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Sends command "1004" to the video module with userId, isSkuVip and skuId, each under a key
     * equal to its parameter name.
     */
    public static void offLineVideo(Activity act, int userId, boolean isSkuVip, int skuId) {
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_VIDEO), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", userId);
                bundle.putBoolean("isSkuVip", isSkuVip);
                bundle.putInt("skuId", skuId);
                transactor.call(String.valueOf(1004), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Passes the caller's bundle straight to command "1005" without adding any keys, so the caller
     * decides the whole payload.
     */
    public static void startVideo(Bundle _bundle) {
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_VIDEO), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                transactor.call(String.valueOf(1005), _bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Requests the module behind FLAG_VIDEO and sends it the LiveSKIP INIT_ENV command with an
     * empty bundle.
     */
    public static void initLiveBundle(Activity act) {
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_VIDEO), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                transactor.call(String.valueOf(LiveSKIP.INIT_ENV), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Sends GO_TO_SET_SUBJECTNAME with subjectName as a string to the question-bank module.
     */
    public static void setSubjectName(Activity act, String subjectName) {
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_QUESTION_BANK), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                bundle.putString("subjectName", subjectName);
                transactor.call(String.valueOf(SKIP.GO_TO_SET_SUBJECTNAME), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Sends GO_TO_SET_QBANK_SKU with the int skuId to the question-bank module.
     */
    public static void setQbankSku(int skuId) {
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_QUESTION_BANK), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                bundle.putInt("skuId", skuId);
                transactor.call(String.valueOf(SKIP.GO_TO_SET_QBANK_SKU), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Sends command "1007" with an empty bundle to the video module.
     */
    public static void startAutoCache() {
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_VIDEO), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                transactor.call(String.valueOf(1007), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Sends command "1009" with an empty bundle to the video module.
     */
    public static void tellVideoModuleSdCardRemove(Activity act) {
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_VIDEO), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                transactor.call(String.valueOf(1009), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }

    /**
     * Sends SKIP.REGISTER_CALL_BACK with an empty bundle to the question-bank module.
     */
    public static void registerCallBack() {
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_QUESTION_BANK), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                transactor.call(String.valueOf(SKIP.REGISTER_CALL_BACK), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }


    /**
     * Notifies two modules: command "1008" to the video module, then LiveSKIP.LOGIN_SUCCESS to the
     * live module. The second request is issued without waiting for the first, and each has its
     * own listener. A failure reported for one therefore does not affect the other.
     */
    public static void onLoginSuccess() {
        //1、视频模块的登录成功回调
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_VIDEO), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                transactor.call(String.valueOf(1008), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
        //2、直播模块的登录成功回调
        RemoteFactory.requestRemote(RemoteTransactor.class, null, new Intent(BundleIntent.FLAG_LIVE), new RemoteFactory.OnRemoteStateListener<RemoteTransactor>() {
            @Override
            public void onRemotePrepared(RemoteTransactor transactor) {
                Bundle bundle = new Bundle();
                // LOGIN_SUCCESS comes from LiveSKIP, while the video side of this method uses the
                // literal 1008.
                transactor.call(String.valueOf(LiveSKIP.LOGIN_SUCCESS), bundle, new IRemoteTransactor.IResponse() {
                    @Override
                    public void OnResponse(Bundle bundle) {

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                Log.e("UserRemoteActivity", s);
            }
        });
    }


}
