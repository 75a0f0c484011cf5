/*
 * Drives a study calendar screen: it keeps the displayed year and month, fetches month and day
 * data from the model, caches it, and pushes results to the view. Month navigation changes the
 * fields and calls refreshCalendar, which shows an empty grid, requests the month, and then lets
 * refreshCalendarViewData merge courses and sign-ins into the day cells. Day courses live in
 * courseDataCache under "year-month-day" keys; refreshCourse fills it and the view reads it back
 * through getCoursesFromCache. A separate flow stores a filter status in filtStatus, which
 * handleFiltDialog later uses to decide whether a course is intercepted. start issues the initial
 * requests and destroy hands cleanup to the model.
 */
package unnamed;

import android.util.SparseArray;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.CalendarCourseBean;
import com.evdanix.ai_class.entity.CalendarDayBean;
import com.evdanix.ai_class.entity.CalendarDayCourseBean;
import com.evdanix.ai_class.entity.CalendarDayDataBean;
import com.evdanix.ai_class.entity.CalendarMonthDataBean;
import com.evdanix.ai_class.entity.DakaInfoEntity;
import com.evdanix.ai_class.entity.DakaShareMsgEntity;
import com.evdanix.ai_class.entity.FiltStatusBean;
import com.evdanix.ai_class.hepler.ClassListFiltHelper;
import com.evdanix.ai_class.ui.studycalendar.other.CalendarDataCache;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StudyCalendarPresenter{

    /**
     * Receives every UI update, including those from the anonymous callbacks below, which run
     * after asynchronous replies.
     */
    private CalendarSignInView view;
    private ICalendarModel model;
    private CalendarDayHelper calendarHelper;
    private CourseModel dataHelper;

    /**
     * Holds the last status delivered to getFiltStatusByNet and is read by handleFiltDialog; it
     * stays null until that request succeeds.
     */
    private FiltStatusBean filtStatus;

    //月数据缓存
    private CalendarDataCache<String, CalendarMonthDataBean> monthDataCache;
    //日课程数据缓存
    private CalendarDataCache<String, List<CalendarCourseBean>> courseDataCache;

    /**
     * Holds the currently shown year and month (1-12). Only the constructor, previousMonth and
     * nextMonth change them, and refreshCalendarViewData reads them whatever arguments
     * refreshCalendar was given.
     */
    private int year;
    private int month;

    /**
     * These are inclusive navigation bounds: previousMonth stops at January of minYear and
     * nextMonth stops at December of maxYear.
     */
    private final int maxYear = 2050;
    private final int minYear = 2000;

    public StudyCalendarPresenter(CalendarSignInView view) {
        this.view = view;
        model = new AiClassSignModel();
        dataHelper = new CourseModel();
        // The month cache is created with 12 and the day-course cache with 30; both start empty.
        monthDataCache = new CalendarDataCache<>(12);
        courseDataCache = new CalendarDataCache<>(30);
        calendarHelper = new CalendarDayHelper();
        // Starts on the current year and month. Integer.valueOf throws NumberFormatException if
        // DateTimeUtils returns a non-numeric string.
        year = Integer.valueOf(DateTimeUtils.getYear());
        month = Integer.valueOf(DateTimeUtils.getMonth());
    }

    /**
     * 刷新日历
     *
     * @param year  2000-2050
     * @param month 1-12
     */
    public void refreshCalendar(final int year, final int month) {
        // The key joins year and month with no separator, e.g. 2024 and 3 give "20243". A hit
        // skips the network entirely.
        CalendarMonthDataBean monthData = monthDataCache.get("" + year + month);
        if (monthData != null) {
            refreshCalendarViewData();
        } else {
            // On a miss the grid is drawn first without course or sign-in marks, so the month is
            // visible while the request runs. Errors and exceptions leave it in that state.
            List<CalendarDayBean> emptyCalendarList = calendarHelper.getEmptyCalendarList(year, month);
            view.changeCalendarData(emptyCalendarList);
            view.setMonthText(year, month);
            // Passes month - 1, e.g. 0 for January, with year to get the first and last
            // millisecond bounds of the month.
            model.getMonthData((int) UserInfoHelper.getUserId(),
                    DateTimeUtils.getFirstDayMillisecond(month - 1, year),
                    DateTimeUtils.getLastDayMillisecond(month - 1, year),
                    new MVPModelCallbacks<CalendarMonthDataBean>() {
                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onException(BaseModel baseModel) {}

                        @Override
                        public void onSuccess(CalendarMonthDataBean object) {
                            // Stores the reply under the same key built above, then redraws from
                            // the cache.
                            monthDataCache.put("" + year + month, object);
                            refreshCalendarViewData();
                        }
                    });
        }
    }

    /**
     * 刷新月数据
     */
    private void refreshCalendarViewData() {
        // Builds the grid and the cache key from the year and month fields, not from
        // refreshCalendar's arguments.
        List<CalendarDayBean> calendarList = calendarHelper.getEmptyCalendarList(year, month);
        CalendarMonthDataBean monthData = monthDataCache.get("" + year + month);
        view.setMonthText(year, month);
        // Marks are applied only when the cached month has at least one course day or one sign-in;
        // otherwise the unmarked grid is shown.
        if (monthData != null && (CommonUtils2.checkList(monthData.getCourses()) || CommonUtils2.checkList(monthData.getSign().getSignInList()))) {

            List<CalendarDayCourseBean> courseDays = monthData.getCourses();
            // Indexes course days by day of month so each cell can look up its entry. If a day
            // repeats, the last entry wins.
            SparseArray<CalendarDayCourseBean> courseArray = new SparseArray<>();
            for (CalendarDayCourseBean dayCourse : courseDays) {
                courseArray.put(dayCourse.getDay(), dayCourse);
            }
            List<Integer> signIn = new ArrayList<>();
            if (CommonUtils2.checkList(monthData.getSign().getSignInList())) {
                // Each sign-in timestamp is reduced to its day of month in the default time zone;
                // a timestamp falling on the 5th adds 5.
                for (Long signInTime : monthData.getSign().getSignInList()) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(signInTime);
                    signIn.add(cal.get(Calendar.DAY_OF_MONTH));
                }
            }

            for (CalendarDayBean dayBean : calendarList) {
                // Cells whose day is 0 get no marks.
                if (dayBean.getDay() == 0) {
                    continue;
                }
                CalendarDayCourseBean courseBean = courseArray.get(dayBean.getDay());
                // hasCourse needs a course entry with a positive day, and it is set even when that
                // day's course list is empty.
                if (courseBean != null && courseBean.getDay() > 0) {
                    dayBean.setHasCourse(true);
                }
                if (courseBean != null && CommonUtils2.checkList(courseBean.getDayCourse())) {
                    dayBean.setCourses(courseBean.getDayCourse());
                    // The unpadded key format, e.g. "2024-3-5", matches refreshCourse and
                    // getCoursesFromCache, so those days are read later without another request.
                    String key = dayBean.getYear() + "-" + dayBean.getMonth() + "-" + dayBean.getDay();
                    courseDataCache.put(key, courseBean.getDayCourse());
                }
                //签到
                dayBean.setSigned(signIn.contains(dayBean.getDay()));
            }
        }

        // Runs on every path, so the view always receives a full grid, marked or not.
        view.changeCalendarData(calendarList);
    }

    /**
     * 月份切换 上一月
     */
    public void previousMonth() {
        // At 2000-1 nothing changes. At 2024-1 the month drops to 0 and wraps to 12 of 2023.
        if (year == minYear && month == 1) {
            //当前已经是最小月份
            return;
        }
        month--;
        if (month == 0) {
            month = 12;
            year--;
        }
        refreshCalendar(year, month);
    }

    /**
     * 月份切换 下一月
     */
    public void nextMonth() {
        // At 2050-12 nothing changes. At 2024-12 the month reaches 13 and wraps to 1 of 2025.
        if (year == maxYear&& month == 12) {
            //当前已经是最大月份
            return;
        }

        month++;
        if (month == 13) {
            month = 1;
            year++;
        }
        refreshCalendar(year, month);
    }

    /**
     * 刷新指定日期的课程
     * @param year
     * @param month
     * @param day
     */
    public void refreshCourse(final int year, final int month, final int day) {

        // Uses the same unpadded key as the month merge, e.g. "2024-3-5", so days cached there are
        // hits here.
        final String date = year + "-" + month + "-" + day;
        long dateLong = DateTimeUtils.date2Long(date, "yyyy-MM-dd");
        List<CalendarCourseBean> courseList = courseDataCache.get(date);
        if (courseList != null) {
            // On a hit the view is only notified; it reads the list through getCoursesFromCache.
            refreshCourseViewData();
        } else {
            model.getDayData((int) UserInfoHelper.getUserId(), dateLong, new MVPModelCallbacks<CalendarDayDataBean>() {
                @Override
                public void onError(Throwable e) {}

                @Override
                public void onException(BaseModel baseModel) {}

                @Override
                public void onSuccess(CalendarDayDataBean object) {
                    // An empty course list is neither cached nor shown, so later calls for that
                    // day request it again.
                    if (CommonUtils2.checkList(object.getCourses())) {
                        courseDataCache.put(date, object.getCourses());
                        refreshCourseViewData();
                    }
                }
            });
        }
    }

    /**
     * 刷新课程View
     */
    public void refreshCourseViewData() {
        // Only notifies the view. The data stays in courseDataCache and is read through
        // getCoursesFromCache.
        view.refreshCourseDataFromCache();
    }

    /**
     * 从缓存数据中获取指定日期数据
     *
     * @param year
     * @param month
     * @param day
     */
    public List<CalendarCourseBean> getCoursesFromCache(int year, int month, int day) {
        String date = year + "-" + month + "-" + day;
        // Returns null for any day not yet cached by refreshCalendarViewData or refreshCourse.
        return courseDataCache.get(date);
    }

    /**
     * 刷新签到状态
     * */
    public void refreshSignInStatus() {
        // Failures are ignored, so the current sign-in display stays unchanged.
        model.getSignInStatus((int) UserInfoHelper.getUserId(), new MVPModelCallbacks<DakaInfoEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }

            @Override
            public void onSuccess(DakaInfoEntity object) {
                view.setSignInStatus(object);
            }
        });
    }

    /**
     * 签到
     * */
    public void signIn() {
        // Both failure paths show the same toast. On success the share dialog opens and the status
        // is fetched again, so the view reflects the new sign-in.
        model.signIn((int) UserInfoHelper.getUserId(), new MVPModelCallbacks<String>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.ai_calendar_sign_in_fail));
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.ai_calendar_sign_in_fail));
            }

            @Override
            public void onSuccess(String object) {
                view.showSignInShareDialog(true);
                refreshSignInStatus();
            }
        });
    }

    /**
     * 获取分享信息
     */
    public void getShareMsg() {
        model.getShareMsg(new MVPModelCallbacks<DakaShareMsgEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }

            @Override
            public void onSuccess(DakaShareMsgEntity object) {
               view.setShareMsg(object);
            }
        });
    }

    /**
     * 网络请求成功后处理拦截弹窗
     * */
    public void getRollFillByNet(final ClassListBean classBean, final CalendarCourseBean course) {
        // The response data is ignored; success only re-runs handleFiltDialog with whatever
        // filtStatus already holds. If filtStatus is still null, nothing is shown.
        ClassListFiltHelper.getInstance().getRollFillByNet(new ClassListCallback() {
            @Override
            public void successCallBack(Object data, int paramInt, boolean includeService) {
                handleFiltDialog(classBean, course);
            }

            @Override
            public void noDataCallBack(int paramInt, boolean isService) {
            }

            @Override
            public void noNetCallBack(int paramInt, boolean isService) {
            }
        }, new ShareLoadingView() {
            @Override
            public void showShareLoading() {
                if (view != null) {
                    view.showShareLoading();
                }
            }

            @Override
            public void hideShareLoading() {
                if (view != null) {
                    view.hideShareLoading();
                }
            }

            @Override
            public void onShareSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 根据网络请求获取筛选状态并处理拦截弹窗
     * */
    public void getFiltStatusByNet(final ClassListBean classBean, final CalendarCourseBean course) {
        // On success the status is stored in the shared field before handleFiltDialog reads it.
        // No-data and no-network replies keep the previous value.
        ClassListFiltHelper.getInstance().getFiltStatusByNet(classBean.getClassStudentId(),
                new ClassListCallback<FiltStatusBean>() {
                    @Override
                    public void successCallBack(FiltStatusBean data, int paramInt, boolean includeService) {
                        filtStatus = data;
                        handleFiltDialog(classBean, course);
                    }

                    @Override
                    public void noDataCallBack(int paramInt, boolean isService) {
                    }

                    @Override
                    public void noNetCallBack(int paramInt, boolean isService) {
                    }
                }, new ShareLoadingView() {
                    @Override
                    public void showShareLoading() {
                        if (view != null) {
                            view.showShareLoading();
                        }
                    }

                    @Override
                    public void hideShareLoading() {
                        if (view != null) {
                            view.hideShareLoading();
                        }
                    }

                    @Override
                    public void onShareSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Returns false only when filtStatus is set and isNeedIntercept reports 0. A null filtStatus
     * returns true without showing anything. When filtStatus is set, the status is passed to the
     * view with the class and course.
     */
    public boolean handleFiltDialog(ClassListBean classBean, CalendarCourseBean course) {
        if (filtStatus != null) {
            int status = ClassListFiltHelper.getInstance().isNeedIntercept(classBean.getClassStudentId(),
                    filtStatus.getClassOpenNoticeStatus(),
                    filtStatus.getAgreementStatus(),
                    filtStatus.getAgreementType(),
                    filtStatus.getInsuranceId());
            if (view != null) {
                view.handleFirstDialog(status, classBean, course);
            }
            return status == 0 ? false : true;
        }
        return true;
    }

    /**
     * Sets the header, loads the current month, then starts the sign-in status and share message
     * requests, which complete independently.
     */
    public void start() {
        view.setMonthText(year, month);
        refreshCalendar(year, month);
        refreshSignInStatus();
        getShareMsg();
    }

    public void destroy() {
        model.destroy();
    }

    public void toLiving(final CalendarCourseBean course) {
        // If no class matches the course's class id, a data-error toast is shown and no request is
        // made.
        final ClassListBean classBean = AiClassFrameHelper.findClassById(course.getClassId());
        if(classBean == null) {
            ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.data_error_tip));
            return;
        }
        // The request needs the course id plus the class's student id and type id. Network errors
        // and exceptions end in the same toast.
        AiClassFrameHelper.getCourseExtraInfo(course.getCourseId(), classBean.getClassStudentId(), classBean.getClassTypeId(), new MVPModelCallbacks<CourseExtraInfoBean>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.ai_str_duia_d_net_error_tip));
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils.showCenterMessage(AppContextHolder5.context().getString(R.string.ai_str_duia_d_net_error_tip));
            }

            @Override
            public void onSuccess(CourseExtraInfoBean object) {
                view.toLiving(object, course, classBean.getClassStudentId());
            }
        });
    }
}
