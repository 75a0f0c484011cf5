/*
 * Each method asks the OpenCourseApi service for data, runs the call through
 * RxSchedulers.compose(), and reports the outcome to a ClassListCallback. Success goes to
 * successCallBack with the payload, 0 and false. Transport errors (onError) and server-side
 * failures (onException) both go to noNetCallBack(0, false), so the caller cannot tell them apart.
 * The calls are asynchronous: each method returns before the callback fires. A null callback means
 * the result is dropped.
 */
package com.evdanix.opencourse.info.model;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import unnamed.CourseNetApi;
import unnamed.ClassListCallback;
import unnamed.OpenCourseApi;
import unnamed.UserInfoHelper;

public class OpenCourseDetailModel implements CourseNetApi {

    @Override
    public void changeOpenClassNum(long classId, final int type, final ClassListCallback callback) {
        // The user id is read from UserInfoHelper when the request is built, not when the response
        // arrives.
        ServiceGenerator.getService(OpenCourseApi.class)
                .getOpenClassNum(classId, type, UserInfoHelper.getUserId())
                .compose(RxSchedulers.<String>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first; the callback is
                        // notified afterwards.
                        super.onError(e);
                        if(callback != null){
                            callback.noNetCallBack(0,false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        // Server-side exceptions are reported with the same noNetCallBack(0,
                        // false) as network errors.
                        super.onException(baseModel);
                        if(callback != null){
                            callback.noNetCallBack(0,false);
                        }
                    }

                    @Override
                    protected void onSuccess(String s) {
                        if(callback != null){
                            // The raw String response is passed on unparsed.
                            callback.successCallBack(s,0,false);
                        }
                    }
                });
    }

    @Override
    public void getOpenCourseInfoByNet(long classId, long Subjectid, final ClassListCallback listener) {
        // Both ids are sent as given; the user id is not part of this request.
        ServiceGenerator.getService(OpenCourseApi.class).getOpenCourseInfo(classId,Subjectid)
                .compose(RxSchedulers.<OpenCourseInfoEntity>compose())
                .subscribe(new BaseObserver<OpenCourseInfoEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(listener != null){
                            listener.noNetCallBack(0,false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if(listener != null){
                            listener.noNetCallBack(0,false);
                        }
                    }

                    @Override
                    protected void onSuccess(OpenCourseInfoEntity entity) {
                        if(listener != null){
                            // The parsed entity may reach the callback as null if the base
                            // observer passes one through.
                            listener.successCallBack(entity,0,false);
                        }
                    }
                });
    }
}
