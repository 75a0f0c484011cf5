/*
 * Sends tracking reports without waiting for a reply. Each static method turns its arguments into
 * fields and queues one asynchronous request through RestUtils.getService(), returning before the
 * server answers. Most methods fill a HashMap, leave out some strings when null or empty and some
 * ints below a per-field cutoff, and add a source field built from Constants.SOURCE +
 * Constants.APP_NAME at call time. Two methods pass their values as separate arguments instead,
 * and the startup report adds no source. Every callback only writes a log line, so the response
 * body and any error are dropped and nothing is retried.
 */
package com.evdanix.tongji.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.tongji.http.BaseModle;
import com.evdanix.tongji.http.RestUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TongJiApi {

    /**
     * 登录接口 回调为内部类
     */
    public static void trackLoginAdd(int userId, String address, String ip) {
        // userId is always sent, even when it is 0 or negative. address and ip go in only when
        // TextUtils.isEmpty is false, which drops both null and zero-length strings; for example,
        // trackLoginAdd(5, "", null) sends just userId and source.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        if (!TextUtils.isEmpty(address)) {
            field.put("address", address);
        }
        if (!TextUtils.isEmpty(ip)) {
            field.put("ip", ip);
        }
        // Constants is read here at call time, so a change to APP_NAME affects only calls made
        // after it.
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        // enqueue runs the request off the calling thread and returns at once, so the caller gets
        // neither a result nor an error back.
        RestUtils.getService().trackLoginAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                // Retrofit calls onResponse for any HTTP reply, error status codes included, so
                // this log line does not mean the server stored the record.
                Log.e("loginAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                // Reached on network or conversion failure; the Throwable itself is not logged.
                Log.e("loginAdd", "onFailure");
            }
        });

    }

    /**
     * 注册接口 回调为内部类
     * <p>
     * 需要区别注册来自哪个app 需要修改Constants.APP_NAME
     */
    public static void trackRegAdd(int userId, String mobile, String email, String trueName, String nickName,
                                   String area, String education, String profession,
                                   String qq, String regLocation) {
        // All nine profile strings share the same isEmpty rule, so a caller can pass null for any
        // it lacks; only userId and source are certain to be sent.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        if (!TextUtils.isEmpty(mobile)) {
            field.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            field.put("email", email);
        }
        if (!TextUtils.isEmpty(trueName)) {
            field.put("trueName", trueName);
        }
        if (!TextUtils.isEmpty(nickName)) {
            field.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(area)) {
            field.put("area", area);
        }
        if (!TextUtils.isEmpty(education)) {
            field.put("education", education);
        }
        if (!TextUtils.isEmpty(profession)) {
            field.put("profession", profession);
        }
        if (!TextUtils.isEmpty(qq)) {
            field.put("qq", qq);
        }
        if (!TextUtils.isEmpty(regLocation)) {
            field.put("regLocation", regLocation);
        }
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        // As with the login report, this method returns before any reply, and the callbacks below
        // only log.
        RestUtils.getService().trackRegAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("regAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("regAdd", "onFailure");
            }
        });
    }

    /**
     * 视频资源观看记录接口 回调为内部类
     */
    public static void trackVideoLookAdd(int userId, String videoId, String videoName,
                                         int videoSku, int videoType, int durationSecond,
                                         int totalDuration, String recordId, String enterTime,
                                         String updateTime, int lookProgress) {
        // videoId and recordId go in unchecked, so a null or empty value reaches the map as it is,
        // unlike videoName, enterTime and updateTime. videoSku, videoType, durationSecond and
        // totalDuration are always sent, zero included.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        field.put("videoId", videoId);
        if (!TextUtils.isEmpty(videoName)) {
            field.put("videoName", videoName);
        }
        field.put("videoSku", videoSku);
        field.put("videoType", videoType);
        field.put("durationSecond", durationSecond);
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        field.put("totalDuration", totalDuration);
        field.put("recordId", recordId);
        if (!TextUtils.isEmpty(enterTime)) {
            field.put("enterTime", enterTime);
        }
        if (!TextUtils.isEmpty(updateTime)) {
            field.put("updateTime", updateTime);
        }
        // A negative lookProgress means absent: -1 leaves the field out, while 0 is still sent.
        if (lookProgress >= 0) {
            field.put("lookProgress", lookProgress);
        }
        RestUtils.getService().trackVideoLookAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("trackVideoLookAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("trackVideoLookAdd", "onFailure");
            }
        });
    }

    /**
     * 视频资源下载接口 回调为内部类
     */
    public static void trackVideoDownloadAdd(int userId, String videoId, String videoName,
                                             int videoSku, int videoType) {
        // The field rules match trackVideoLookAdd without the timing fields: videoId is unchecked,
        // videoName is optional, and sku and type are always sent.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        field.put("videoId", videoId);
        if (!TextUtils.isEmpty(videoName)) {
            field.put("videoName", videoName);
        }
        field.put("videoSku", videoSku);
        field.put("videoType", videoType);
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        // Log.e is used even on success, so these lines show at error level in logcat.
        RestUtils.getService().trackVideoDownloadAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("trackVideoDownloadAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("trackVideoDownloadAdd", "onFailure");
            }
        });
    }

    /**
     * 直播回放首次观看接口 trackLiveLookAdd
     */
    public static void trackLiveLookAdd(int userId, int liveId, String liveName,
                                        int liveSku, int teacherId, String teacherName,
                                        String liveTime, int durationSecond,
                                        String uuid, String recordId,
                                        String enterTime, String updateTime, int attendanceDuration) {
        // teacherId is sent only when positive, so 0 drops it, while attendanceDuration keeps 0
        // and drops only negatives. For example, teacherId 0 with attendanceDuration 0 sends
        // attendanceDuration=0 and no teacherId.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        field.put("liveId", liveId);
        if (!TextUtils.isEmpty(liveName)) {
            field.put("liveName", liveName);
        }
        field.put("liveSku", liveSku);
        if (teacherId > 0) {
            field.put("teacherId", teacherId);
        }
        if (!TextUtils.isEmpty(teacherName)) {
            field.put("teacherName", teacherName);
        }
        if (!TextUtils.isEmpty(liveTime)) {
            field.put("liveTime", liveTime);
        }
        field.put("durationSecond", durationSecond);
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        // uuid and recordId are put unchecked, so null or empty values are not filtered out here.
        field.put("uuid", uuid);
        field.put("recordId", recordId);
        if (!TextUtils.isEmpty(enterTime)) {
            field.put("enterTime", enterTime);
        }
        if (!TextUtils.isEmpty(updateTime)) {
            field.put("updateTime", updateTime);
        }
        if (attendanceDuration >= 0) {
            field.put("attendanceDuration", attendanceDuration);
        }
        RestUtils.getService().trackLiveLookAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("liveLookAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("liveLookAdd", "onFailure");
            }
        });
    }

    /**
     * 直播回放看完接口 trackLiveLookAddReLook
     */
    public static void trackLiveLookAddReLook(int userId, int liveId, String liveName,
                                              int liveSku, int teacherId, String teacherName,
                                              String liveTime, int durationSecond, String uuid,
                                              int totalDuration, String recordId, String enterTime,
                                              String updateTime, int lookProgress) {
        // Builds the same fields as trackLiveLookAdd, except that totalDuration and lookProgress
        // take the place of attendanceDuration; teacherId keeps its greater-than-zero rule.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        field.put("liveId", liveId);
        if (!TextUtils.isEmpty(liveName)) {
            field.put("liveName", liveName);
        }
        field.put("liveSku", liveSku);
        if (teacherId > 0) {
            field.put("teacherId", teacherId);
        }
        if (!TextUtils.isEmpty(teacherName)) {
            field.put("teacherName", teacherName);
        }
        if (!TextUtils.isEmpty(liveTime)) {
            field.put("liveTime", liveTime);
        }
        field.put("durationSecond", durationSecond);
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        field.put("uuid", uuid);
        field.put("totalDuration", totalDuration);
        field.put("recordId", recordId);
        if (!TextUtils.isEmpty(enterTime)) {
            field.put("enterTime", enterTime);
        }
        if (!TextUtils.isEmpty(updateTime)) {
            field.put("updateTime", updateTime);
        }
        // lookProgress of -1 omits the field, while 0 and above are sent.
        if (lookProgress >= 0) {
            field.put("lookProgress", lookProgress);
        }
        // The log tag is addReLook rather than the method name, which matters when searching the
        // logs.
        RestUtils.getService().trackLiveLookAddReLook(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("addReLook", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("addReLook", "onFailure");
            }
        });
    }

    /**
     * 直播间互动统计接口 trackLiveContactAdd
     */
    public static void trackLiveContactAdd(int userId, int liveId, int classId,
                                           String contactContent, int contactType) {
        // No map is built here: the values go to the service method as separate arguments, with
        // the source string built in place. contactContent is therefore passed on even when null
        // or empty, and no value is filtered on this side.
        RestUtils.getService().trackLiveContactAdd(userId, liveId, classId, Constants.SOURCE + Constants.APP_NAME, contactContent, contactType).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("liveContactAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("liveContactAdd", "onFailure");
            }
        });
    }

    /**
     * 录播课程缓存视频接口 trackClassCourseVideoDownloadAdd
     */
    public static void trackClassCourseVideoDownloadAdd(int userId, int studentId, int classId,
                                                        int courseId, String videoName, int isAttend) {
        // userId, studentId, classId and courseId are always sent. isAttend drops out only when
        // negative, so -1 omits it and 0 or above is sent.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        field.put("studentId", studentId);
        field.put("classId", classId);
        field.put("courseId", courseId);
        if (!TextUtils.isEmpty(videoName)) {
            field.put("videoName", videoName);
        }
        if (isAttend >= 0) {
            field.put("isAttend", isAttend);
        }
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        // The reply is logged and discarded, as in every report here.
        RestUtils.getService().trackClassCourseVideoDownloadAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("CourseVideoDownloadAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("CourseVideoDownloadAdd", "onFailure");
            }
        });
    }

    /**
     * 录播课程回放接口 trackClassCourseVideoLookAdd
     */
    public static void trackClassCourseVideoLookAdd(int userId, int studentId, int classId,
                                                    int courseId, int durationSecond, int totalDuration,
                                                    String recordId, String enterTime, String updateTime,
                                                    int lookProgress, int isAttend) {
        // Unlike trackVideoLookAdd, this report has no video id or name, and the course is
        // identified by classId and courseId. Both lookProgress and isAttend drop out only when
        // negative.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        field.put("studentId", studentId);
        field.put("classId", classId);
        field.put("courseId", courseId);
        field.put("durationSecond", durationSecond);
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        field.put("totalDuration", totalDuration);
        // recordId goes in unchecked, while the two time strings are dropped when null or empty.
        field.put("recordId", recordId);
        if (!TextUtils.isEmpty(enterTime)) {
            field.put("enterTime", enterTime);
        }
        if (!TextUtils.isEmpty(updateTime)) {
            field.put("updateTime", updateTime);
        }
        if (lookProgress >= 0) {
            field.put("lookProgress", lookProgress);
        }
        if (isAttend >= 0) {
            field.put("isAttend", isAttend);
        }
        RestUtils.getService().trackClassCourseVideoLookAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("CourseVideoLookAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("CourseVideoLookAdd", "onFailure");
            }
        });
    }

    /**
     * 录播课程资料下载接口 trackClassCourseAuxMaterialDownloadAdd
     */
    public static void trackClassCourseAuxMaterialDownloadAdd(int userId, int studentId, int courseLectureId,
                                                              int auxMaterialId, String auxMaterialName,
                                                              int classId, String downloadTime,
                                                              int isAttend) {
        // courseLectureId and auxMaterialId are sent as given. auxMaterialName and downloadTime
        // are skipped when null or empty, and isAttend is skipped when negative.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        field.put("studentId", studentId);
        field.put("courseLectureId", courseLectureId);
        field.put("auxMaterialId", auxMaterialId);
        if (!TextUtils.isEmpty(auxMaterialName)) {
            field.put("auxMaterialName", auxMaterialName);
        }
        field.put("classId", classId);
        if (!TextUtils.isEmpty(downloadTime)) {
            field.put("downloadTime", downloadTime);
        }
        if (isAttend >= 0) {
            field.put("isAttend", isAttend);
        }
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        RestUtils.getService().trackClassCourseAuxMaterialDownloadAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                // This tag is also used by trackLookOnlineMaterialAdd and
                // trackDownloadOnlineMaterialAdd, so the log lines alone do not show which of the
                // three ran.
                Log.e("MaterialDownloadAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("MaterialDownloadAdd", "onFailure");
            }
        });
    }

    /**
     * 录播课程ppt接口 trackClassCoursePptDownloadAdd
     */
    public static void trackClassCoursePptDownloadAdd(int userId, int studentId, int classId,
                                                      int courseId, String pptName, int isAttend) {
        // Same shape as trackClassCourseVideoDownloadAdd, with pptName in place of videoName.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        field.put("studentId", studentId);
        field.put("classId", classId);
        field.put("courseId", courseId);
        if (!TextUtils.isEmpty(pptName)) {
            field.put("pptName", pptName);
        }
        if (isAttend >= 0) {
            field.put("isAttend", isAttend);
        }
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        RestUtils.getService().trackClassCoursePptDownloadAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("CoursePptDownloadAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("CoursePptDownloadAdd", "onFailure");
            }
        });
    }

    /**
     * 课程评论接口 trackClassCourseCommentAdd
     */
    public static void trackClassCourseCommentAdd(int userId, int studentId,
                                                  int classId, int courseId,
                                                  int commentLevel) {
        // Like trackLiveContactAdd, this passes its values straight to the service, with source as
        // the last argument. commentLevel is sent as given, with no range check here.
        RestUtils.getService().trackClassCourseCommentAdd(userId, studentId, classId, courseId, commentLevel, Constants.SOURCE + Constants.APP_NAME).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("CourseCommentAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("CourseCommentAdd", "onFailure");
            }
        });
    }

    /**
     * 课程点击直播接口 trackClassCourseLiveAdd
     */
    public static void trackClassCourseLiveAdd(int userId, int studentId,
                                               int classId, int courseId,
                                               int durationSecond, String recordId,
                                               String enterTime, String updateTime,
                                               int attendanceDuration, int isAttend) {
        // attendanceDuration and isAttend both drop out only when negative. For example,
        // attendanceDuration -1 with isAttend 0 sends isAttend=0 and no attendanceDuration.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        field.put("studentId", studentId);
        field.put("classId", classId);
        field.put("courseId", courseId);
        field.put("durationSecond", durationSecond);
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        // recordId is unchecked, so null or empty values pass through unlike the two time strings.
        field.put("recordId", recordId);
        if (!TextUtils.isEmpty(enterTime)) {
            field.put("enterTime", enterTime);
        }
        if (!TextUtils.isEmpty(updateTime)) {
            field.put("updateTime", updateTime);
        }
        if (attendanceDuration >= 0) {
            field.put("attendanceDuration", attendanceDuration);
        }
        if (isAttend >= 0) {
            field.put("isAttend", isAttend);
        }
        RestUtils.getService().trackClassCourseLiveAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("trackClassCourseLiveAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("trackClassCourseLiveAdd", "onFailure");
            }
        });
    }

    /**
     * 直播资料查看接口 trackLookOnlineMaterialAdd
     */
    public static void trackLookOnlineMaterialAdd(int studyPackageId, int materialId, String materialName,
                                                  int classId, String lookTime) {
        // This report sends no userId. studyPackageId, materialId and classId are sent as given,
        // and the name and time only when non-empty.
        Map<String, Object> field = new HashMap<>();
        field.put("studyPackageId", studyPackageId);
        field.put("materialId", materialId);
        if (!TextUtils.isEmpty(materialName)) {
            field.put("materialName", materialName);
        }
        field.put("classId", classId);
        if (!TextUtils.isEmpty(lookTime)) {
            field.put("lookTime", lookTime);
        }
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        // Logs under the MaterialDownloadAdd tag, the same as the download reports.
        RestUtils.getService().trackLookOnlineMaterialAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("MaterialDownloadAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("MaterialDownloadAdd", "onFailure");
            }
        });
    }

    /**
     * 直播资料下载接口 trackDownloadOnlineMaterialAdd
     */
    public static void trackDownloadOnlineMaterialAdd(int studyPackageId, int materialId, String materialName,
                                                      int classId, String downloadTime) {
        // Same fields as trackLookOnlineMaterialAdd with downloadTime in place of lookTime, and
        // again no userId.
        Map<String, Object> field = new HashMap<>();
        field.put("studyPackageId", studyPackageId);
        field.put("materialId", materialId);
        if (!TextUtils.isEmpty(materialName)) {
            field.put("materialName", materialName);
        }
        field.put("classId", classId);
        if (!TextUtils.isEmpty(downloadTime)) {
            field.put("downloadTime", downloadTime);
        }
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        // This also shares the MaterialDownloadAdd tag, so a success or failure here cannot be
        // told apart from the other two in the logs.
        RestUtils.getService().trackDownloadOnlineMaterialAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("MaterialDownloadAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("MaterialDownloadAdd", "onFailure");
            }
        });
    }

    /**
     * 启动全部统计 trackStartupAdd
     */
    @SuppressLint("MissingPermission")
    public static void trackStartupAdd(Context context, int userId,
                                       String ip, int vip, int sku, String province,
                                       String city, String county,
                                       String address, String latitude, String longitude,
                                       String mobile, int isask, String resource, String version, String mac) {
        // userId, mac, vip and version are always put, with mac and version put even when null.
        // The location and contact strings go in only when non-empty. No source field is added,
        // unlike the other map-based reports.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        // mac is put before any filtering and without a check, so a null mac is still a key in the
        // map.
        field.put("mac", mac);
        if (!TextUtils.isEmpty(ip)) {
            field.put("ip", ip);
        }
        field.put("vip", vip);
        // sku uses a greater-than-zero test, so 0 is omitted, while vip is always sent, 0
        // included.
        if (sku > 0) {
            field.put("sku", sku);
        }
        if (!TextUtils.isEmpty(province)) {
            field.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            field.put("city", city);
        }
        if (!TextUtils.isEmpty(county)) {
            field.put("county", county);
        }
        if (!TextUtils.isEmpty(address)) {
            field.put("address", address);
        }
        if (!TextUtils.isEmpty(latitude)) {
            field.put("latitude", latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            field.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(mobile)) {
            field.put("mobile", mobile);
        }
        // isask uses a non-negative test, so -1 leaves it out and 0 is sent.
        if (isask >= 0) {
            field.put("isask", isask);
        }
        if (!TextUtils.isEmpty(resource)) {
            field.put("resource", resource);
        }
        field.put("version", version);
        // The callbacks only log, so a failed startup report is neither retried nor surfaced to
        // the caller.
        RestUtils.getService().trackStartupAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("trackStartupAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("trackStartupAdd", "onFailure");
            }
        });


    }

    /**
     * 分享课程 trackShareClassAdd
     */
    public static void trackShareClassAdd(int userId, int skuId, String skuName,
                                          int classTypeId, String classTypeName,
                                          int classId, String classNo) {
        // skuName and classTypeName are put without the isEmpty check, so they are sent even when
        // null or empty; classNo is the only optional field.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        field.put("skuId", skuId);
        field.put("skuName", skuName);
        field.put("classTypeId", classTypeId);
        field.put("classTypeName", classTypeName);
        field.put("classId", classId);
        if (!TextUtils.isEmpty(classNo)) {
            field.put("classNo", classNo);
        }
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        RestUtils.getService().trackShareClassAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                Log.e("trackShareClassAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("trackShareClassAdd", "onFailure");
            }
        });
    }

    /**
     * 用户试卷 trackUserPaperAdd
     */
    public static void trackUserPaperAdd(int userId, String userPaperId, String module) {
        // No field is optional here: userPaperId and module are put unchecked, along with userId
        // and source.
        Map<String, Object> field = new HashMap<>();
        field.put("userId", userId);
        field.put("userPaperId", userPaperId);
        field.put("module", module);
        field.put("source", Constants.SOURCE + Constants.APP_NAME);
        RestUtils.getService().trackUserPaperAdd(field).enqueue(new Callback<BaseModle<Integer>>() {
            @Override
            public void onResponse(Call<BaseModle<Integer>> call, Response<BaseModle<Integer>> response) {
                // As in every callback in this class, the body of a successful reply is ignored.
                Log.e("trackUserPaperAdd", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseModle<Integer>> call, Throwable t) {
                Log.e("trackUserPaperAdd", "onFailure");
            }
        });
    }
}
