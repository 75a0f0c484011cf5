/*
 * Connects an open-course screen to its network calls: each request shows a loading state, then
 * hides it and passes the result or a fallback to the view. The presenter is itself the callback
 * for loading course details, while booking, the exam prompt and the live-room lookup use their
 * own anonymous callbacks. Every callback checks that view is non-null before using it.
 */
package unnamed;

import com.evdanix.opencourse.info.model.OpenCourseDetailModel;
import com.evdanix.opencourse.info.model.OpenCourseInfoEntity;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;

public class OpenCoursePresenter implements ClassListCallback {
    private CourseNetApi model;
    private OpenCourseView view;

    public OpenCoursePresenter(OpenCourseView view) {
        this.view = view;
        model = new OpenCourseDetailModel();
    }

    /**
     * type 0 books and any other value cancels. type is also added to the current subscriber count
     * to build a fallback number.
     */
    public void changeOpenNum(final OpenClassesEntity openClassesEntity, final int type) {
        if (view != null) {
            view.showShareLoading();
        }
        // The entity's count and state change only on success; failure paths just hide the loading
        // state and show a toast.
        model.changeOpenClassNum(openClassesEntity.getId(), type, new ClassListCallback<String>() {

            String message;

            {
                // The label is chosen once here and reused by both the failure toasts and the
                // success toast.
                message = (type == 0 ? "预约" : "取消预约");
            }

            @Override
            public void noDataCallBack(int code, boolean hasClassInfo) {
                if (view != null) {
                    view.hideShareLoading();
                    ToastUtils.showCenterMessage(message + "失败");
                }
            }

            @Override
            public void noNetCallBack(int code, boolean hasClassInfo) {
                if (view != null) {
                    view.hideShareLoading();
                    ToastUtils.showCenterMessage(message + "失败");
                }

            }

            @Override
            public void successCallBack(String s, int code, boolean hasClassInfo) {
                if (view != null) {
                    view.hideShareLoading();
                    // This fallback is used only if the reply can't be parsed: count plus type
                    // equal to 0 gives 1, and any other sum gives -1. For example, count 0 and
                    // type 0 gives 1, and count 5 and type 1 gives -1.
                    int target = openClassesEntity.getSubscribeNum() + type;
                    if (target == 0) {
                        target = 1;
                    } else {
                        target = -1;
                    }
                    int number = target;
                    try {
                        // The string reply becomes the new subscriber count. If parsing fails, the
                        // error is logged and the fallback is kept.
                        number = Integer.valueOf(s);
                    } catch (Exception e) {
                        Log.e("LG","公开课预约接口返回的预约人数类型转换异常"+s);
                    }
                    openClassesEntity.setSubscribeNum(number);
                    // state ends as 1 after booking (type 0) and 0 after cancelling. It is written
                    // to the shared entity before the view is reset.
                    int state = 1;
                    if (type == 0) {
                        state = 1;
                    } else {
                        state = 0;
                    }
                    openClassesEntity.setState(state);
                    view.resetOpenCourseNum(number, 0, state);
                    ToastUtils.showCenterMessage(message + "成功");
                }
            }
        });
    }

    public void getExamQuery() {
        // When CommonUtils2.checkList accepts the list cached in ReuseCoreApi, the dialog opens at
        // once with no network call.
        if (CommonUtils2.checkList(ReuseCoreApi.livePlayRedCopywritings)) {
            if (view != null) {
                view.showLivingRedDialog(ReuseCoreApi.livePlayRedCopywritings);
            }
        } else {
            if (view != null) {
                view.showShareLoading();
            }
            ReuseCoreApi.getExamQuery(new MVPModelCallbacks<ArrayList<String>>() {
                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        view.hideShareLoading();
                        // On error or exception the dialog still opens, with null in place of a
                        // list.
                        view.showLivingRedDialog(null);
                    }
                }

                @Override
                public void onException(BaseModel baseModel) {
                    if (view != null) {
                        view.hideShareLoading();
                        view.showLivingRedDialog(null);
                    }
                }

                @Override
                public void onSuccess(ArrayList<String> list) {
                    if (view != null) {
                        view.hideShareLoading();
                        view.showLivingRedDialog(list);
                    }
                }
            });


        }

    }

    public void getOpenCourseInfoByNet(long openClassId) {
        if (view != null) {
            view.showWait();
        }
        // Passes this presenter as the callback, so the result arrives in successCallBack or in
        // the no-data and no-net handlers below.
        model.getOpenCourseInfoByNet(openClassId, UserInfoHelper.getUserId(), this);
    }

    public void getOpenDataByNet(long liveRoomId) {
        try {
            // Only success is handled. No-data and no-net do nothing, and no loading state is
            // shown for this call.
            ReuseCoreApi.getLivingDateById(liveRoomId, new ClassListCallback() {
                @Override
                public void noDataCallBack(int code, boolean isRegistered) {

                }

                @Override
                public void noNetCallBack(int code, boolean isRegistered) {

                }

                @Override
                public void successCallBack(Object obj, int code, boolean isRegistered) {
                    OpenClassesEntity o = (OpenClassesEntity) obj;
                    // A null result is ignored, so the view keeps its current entity.
                    if (view != null && o != null) {
                        view.resetOpenCourseEntity(o);
                    }
                }
            }, null);
        } catch (Exception e) {
            // Catches only exceptions thrown while the request is being made, not those thrown
            // later inside the callbacks.
            Log.e("LG","跳转公开课广告的参数转换异常"+liveRoomId);
        }
    }

    @Override
    public void noDataCallBack(int code, boolean isRegistered) {
        // No data and no network both show the same no-network screen.
        if (view != null) {
            view.noNet();
        }
    }

    @Override
    public void noNetCallBack(int code, boolean isRegistered) {
        if (view != null) {
            view.noNet();
        }
    }

    @Override
    public void successCallBack(Object obj, int code, boolean isRegistered) {
        if (view != null) {
            // obj is cast to OpenCourseInfoEntity and passed to the view as the full course
            // detail.
            view.resetDetail((OpenCourseInfoEntity) obj);
        }
    }


}
