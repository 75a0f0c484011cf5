package com.evdanix.notice.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.evdanix.notice.dao.DaoMaster;
import com.evdanix.notice.dao.DaoSession;
import com.evdanix.notice.dao.JpushMessageEntityDao;
import com.evdanix.notice.model.JpushMessageEntity;
import com.evdanix.notice.utils.net.BaseObserver;
import com.evdanix.notice.utils.net.RestApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import unnamed.ClassListCallback;

/**
 * The important notices kept on the device (the notice database's JpushMessageEntityDao), the broadcast action that
 * opens one ("notice_id" extra), the server's check of which stored ids are still valid, and the scaling of a
 * notice's picture for its dialog.
 */
public class JpushMessageManager {

    /** The action of the local broadcast that asks the app to open a stored notice. */
    private static final String BROAD_TAG = "com.evdanix.notice.important_notice";
    private static final String DB_NAME = "notice_jpush_message.db";

    private static volatile JpushMessageManager instance;

    private DaoSession daoSession;

    /** The notice requests on the old API host. */
    interface JpushApi {
        @FormUrlEncoded
        @POST(RestApi.GET_JPUSH_ABLE)
        Observable<BaseModel<Integer[]>> checkIdsValidity(@Field("ids") String ids);
    }

    private JpushMessageManager() {
    }

    public static JpushMessageManager getInstance() {
        if (instance == null) {
            synchronized (JpushMessageManager.class) {
                if (instance == null) {
                    instance = new JpushMessageManager();
                }
            }
        }
        return instance;
    }

    public synchronized JpushMessageEntityDao getDao(Context context) {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession.getJpushMessageEntityDao();
    }

    /** The stored notice of that id, or null. */
    public JpushMessageEntity getDateById(Context context, Long id) {
        if (id == null) {
            return null;
        }
        return getDao(context).load(id);
    }

    public void updateEntity(Context context, JpushMessageEntity entity) {
        getDao(context).update(entity);
    }

    public String getBroadTag() {
        return BROAD_TAG;
    }

    /**
     * Asks the server which of the ids ("5,9,12") are still valid; the valid ids come to the callback as an
     * Integer[], an empty answer as no data, a failed request as no network.
     */
    public static void getJpushAble(String ids, final ClassListCallback callback) {
        ServiceGenerator.getOldService(JpushApi.class).checkIdsValidity(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer[]>() {
                    @Override
                    protected void onSuccess(Integer[] validIds) {
                        if (callback == null) {
                            return;
                        }
                        if (validIds == null) {
                            callback.noDataCallBack(0, false);
                        } else {
                            callback.successCallBack(validIds, 0, false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        if (callback != null) {
                            callback.noDataCallBack(0, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.noNetCallBack(0, false);
                        }
                    }
                });
    }

    /** The bitmap scaled to the given width and height in pixels. */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
