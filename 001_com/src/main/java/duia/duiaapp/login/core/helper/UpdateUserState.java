/*
 * Refreshes the logged-in user's student record and VIP data as a chain of Rx requests, reporting
 * completion through a static callback. getUpdateUserState fetches the student. On success it
 * stores the student id and name, flushes them with updateDB and calls getUserVip. An exception
 * with state 1 falls back to a VIP query with student id 0. Each outcome handled here ends by
 * calling updateFinish when it is set.
 */
package duia.duiaapp.login.core.helper;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.model.StudentIEntity;
import duia.duiaapp.login.core.model.UserVipEntity;

public class UpdateUserState {
    /**
     * Shared by every chain; each logged-in call overwrites it, and getUserVip called directly
     * reports to whatever callback remains.
     */
    public static UpdateUserFinish updateFinish;

    public static void getUpdateUserState() {
        getUpdateUserState(null);
    }

    public static void getUpdateUserState(UpdateUserFinish updateFinish1) {
        // When logged out, the callback is neither stored nor called.
        if (LoginUserInfoHelper.getInstance().isLogin()) {
            updateFinish = updateFinish1;
            ServiceGenerator.getService(RestClassApi.class).getStudent(LoginUserInfoHelper.getInstance().getUserId())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<StudentIEntity>() {
                        @Override
                        protected void onSuccess(StudentIEntity entity) {
                            LoginUserInfoHelper.getInstance().setStudentId(entity.getStudentId());
                            LoginUserInfoHelper.getInstance().setStudentName(entity.getName());
                            // Must follow the setters; without it the new student id and name stay
                            // only in memory.
                            LoginUserInfoHelper.getInstance().updateDB();
                            getUserVip();
                        }

                        @Override
                        protected void onException(BaseModel model) {
                            super.onException(model);
                            // State 1 is taken as a student failure worth recovering from. Other
                            // exception states finish immediately.
                            if (model.getState() == 1) {
                                getUserVipStudentError();
                            } else {
                                if (updateFinish != null) {
                                    updateFinish.updateFinish();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (updateFinish != null)
                                updateFinish.updateFinish();
                        }
                    });
        }
    }

    public static void getUpdateUserStateCallback(UpdateUserFinish updateFinish1) {
        getUpdateUserState(updateFinish1);
    }

    public static void getUserVip() {
        // Returns only when the student id is 0 and the user is logged out. A logged-in user with
        // student id 0 still queries with 0.
        if (LoginUserInfoHelper.getInstance().getStudentId() == 0 && !LoginUserInfoHelper.getInstance().isLogin())
            return;
        ServiceGenerator.getService(RestClassApi.class).getUserVip(LoginUserInfoHelper.getInstance().getUserId(), LoginUserInfoHelper.getInstance().getStudentId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserVipEntity>() {
                    @Override
                    protected void onSuccess(UserVipEntity userInfo) {
                        // updateVipEntity persists only when the entity differs from the cached
                        // one.
                        LoginUserInfoHelper.getInstance().updateVipEntity(userInfo);
                        if (updateFinish != null)
                            updateFinish.updateFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (updateFinish != null)
                            updateFinish.updateFinish();
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        if (updateFinish != null)
                            updateFinish.updateFinish();
                    }
                });

    }

    //这种情况只在student异常时的容错处理
    public static void getUserVipStudentError() {
        // Student id 0 is passed because no valid student record was obtained.
        ServiceGenerator.getService(RestClassApi.class).getUserVip(LoginUserInfoHelper.getInstance().getUserId(),
                0).compose(RxSchedulers.compose()).subscribe(new BaseObserver<UserVipEntity>() {
            @Override
            protected void onSuccess(UserVipEntity userInfo) {
                LoginUserInfoHelper.getInstance().updateVipEntity(userInfo);
                if (updateFinish != null)
                    updateFinish.updateFinish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (updateFinish != null)
                    updateFinish.updateFinish();
            }

            @Override
            protected void onException(BaseModel model) {
                super.onException(model);
                if (updateFinish != null)
                    updateFinish.updateFinish();
            }
        });
    }

    public interface UpdateUserFinish {
        void updateFinish();
    }
}
