/*
 * Builds and shows wheel-picker dialogs for resume fields (dates, region, sex, job direction,
 * course, degree, salary and recommendation) and reports the chosen text through
 * DialogDateListener.getDialogDate, together with a fixed numeric code per dialog. Each show
 * method inflates a layout, fills one to three WheelViews whose position 0 is a placeholder, and
 * sets the starting positions by looking up the passed-in text. It then wires listeners that write
 * the current positions into static int fields. The confirm handler rebuilds the result from those
 * fields or from the wheels, sends null while the first wheel rests on its placeholder, and
 * dismisses the dialog. Shared static helpers load the region data, from a downloaded JSON file or
 * the bundled city.json asset, and clamp month and day positions when a shorter list replaces a
 * longer one.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.CityJson;
import com.evdanix.tool_core.view.wheelview.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 简历信息的选择对话框, 各选择器上次选择的位置保存在静态索引中, 位置从0开始
 */
public class ResumePickerHelper {
    /**
     * Volatile so that the double-checked locking in getInstance cannot hand another thread a
     * reference to a partly constructed object.
     */
    private static volatile ResumePickerHelper instance = null;
    /**
     * These positions are how a dialog's wheel listeners pass state to its confirm handler. Being
     * static, they are shared by every open dialog of the same kind. Each show method overwrites
     * its own fields from the passed-in text when it opens.
     */
    private static int courseIndex; //课程
    private static int cityIndex;
    private static int provinceIndex; //省（地区）
    private static int recommendIndex;
    private static int todayYearIndex;
    private static int todayMonthIndex; //到今天的日期
    private static int workMonthIndex;
    private static int timeYearIndex;
    private static int timeMonthIndex;//年月
    private static int ageYearIndex;
    private static int ageMonthIndex;
    private static int ageDayIndex; //年龄
    private static int spareIndex;
    private static int jobPositionIndex;
    private static int jobCategoryIndex; //求职方向
    private static int pendingIndex;
    private static int degreeIndex;
    private static int sexIndex; //性别

    /**
     * Instances only come from getInstance; the instance itself holds no state, since every index
     * is static.
     */
    private ResumePickerHelper() {
    }

    /**
     * The first null check skips locking once the instance exists. The second check, made under
     * the class lock, stops two threads that both saw null from each creating an instance.
     */
    public static ResumePickerHelper getInstance() {
        if (instance == null) {
            synchronized (ResumePickerHelper.class) {
                if (instance == null) {
                    instance = new ResumePickerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Year/month picker where the year wheel also offers "至今". isExceedToday opens the dialog on
     * "至今" and ignores year and month. Otherwise year and month are looked up in the lists so the
     * wheels start on them. The month wheel's list depends on the chosen year and is swapped by
     * the year listener. The result goes to the listener with code 16146.
     */
    public void showTodayDialog(Context mContext, @Nullable String year, @Nullable String month, @NonNull String title, boolean isExceedToday, DialogDateListener listener) {
        final PickerDialog dialog = new PickerDialog(mContext, R.style.TcSelectChapterDialog);
        // The view is inflated with the context from AppContextHolder5, while the dialog itself
        // and its theme are built on mContext.
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.tc_dialog_picker_double, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
        final WheelView yearWheel = (WheelView) view.findViewById(R.id.wheel_first);
        final WheelView monthWheel = (WheelView) view.findViewById(R.id.wheel_second);
        // After the two inserts, position 0 is the "年" placeholder, position 1 is "至今" and the
        // years from DateTimeUtils.getTodayYear start at position 2.
        final List<String> todayYear = DateTimeUtils.getTodayYear();
        todayYear.add(0, "年");
        todayYear.add(1, "至今");
        final List<String> monthOnly = new ArrayList<>();
        monthOnly.add("月");
        int yearIndex = 0; //默认年
        // "至今" is stored as workMonthIndex -1, and the month wheel gets a single blank entry
        // because no month applies.
        if (isExceedToday) {
            //至今表示的值为-1
            workMonthIndex = -1;
            List<String> today = new ArrayList<>();
            today.add(" ");
            monthWheel.setItems(today, workMonthIndex);
            yearIndex = 1;
        } else if (CommonUtils2.checkString(year)) {
            yearIndex = todayYear.indexOf(year);
            List<String> month2;
            // Position 2 is the first year from getTodayYear. Only that year gets the shorter
            // getTimeMonth list; every other year gets getTimeMonthAll.
            if (yearIndex == 2) { //第0项是年 第1项是至今
                month2 = DateTimeUtils.getTimeMonth();
            } else {
                month2 = DateTimeUtils.getTimeMonthAll();
            }
            if (CommonUtils2.checkString(month)) {
                workMonthIndex = month2.indexOf(month);
            } else {
                workMonthIndex = 0;
            }
            monthWheel.setItems(month2, workMonthIndex);
        } else {
            workMonthIndex = 0;
            monthWheel.setItems(monthOnly, 0);
        }
        yearWheel.setItems(todayYear, yearIndex);

        // Swaps the month list to fit the new year position: a blank entry for "至今", the "月"
        // placeholder for position 0, and otherwise the limited or full month list.
        yearWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                if (index == 1) { //至今
                    workMonthIndex = -1;
                    List<String> emptyM = new ArrayList<>();
                    emptyM.add(" ");
                    monthWheel.setItems(emptyM, workMonthIndex);
                } else if (index == 0) {
                    monthWheel.setItems(monthOnly, 0);
                } else {
                    // getMonth(index == 2) runs before workMonthIndex is read as the second
                    // argument, so an index past the end of the shorter list is already clamped
                    // when it reaches setItems.
                    monthWheel.setItems(getMonth(index == 2), workMonthIndex);
                }
            }
        });
        monthWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                if (yearWheel.getSelectedPosition() != 0) { //all
                    timeMonthIndex = index;
                }
            }
        });

        View viewDismiss = view.findViewById(R.id.iv_cancel);
        View viewConfirm = view.findViewById(R.id.iv_sure);
        ViewClickUtils.setOnClickListener(viewDismiss, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(viewConfirm, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                // Reads the wheels directly rather than the static fields. Position 0 gives null,
                // "至今" is passed as is, and any other year is joined to the selected month item
                // with "-".
                String date;
                int year = yearWheel.getSelectedPosition();
                if (year == 0) {
                    date = null;
                } else if (yearWheel.getSelectedItem().equals("至今")) {
                    date = "至今";
                } else {
                    date = yearWheel.getSelectedItem() + "-" + monthWheel.getSelectedItem();
                }
                listener.getDialogDate(date, 16146);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Two-wheel province/city picker. text, when given, must hold a province and a city separated
     * by one space, the same form the confirm handler produces. The result goes to the listener
     * with code 12048.
     */
    public void showCityDialog(Context mContext, @Nullable String text, DialogDateListener listener) {
        final PickerDialog dialog = new PickerDialog(mContext, R.style.TcSelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.tc_dialog_picker_double, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(mContext.getString(R.string.tc_resume_info_place));
        final WheelView wheelFirst = (WheelView) view.findViewById(R.id.wheel_first);
        final WheelView wheelSecond = (WheelView) view.findViewById(R.id.wheel_second);
        List<Object> dates = getCityDate();
        // Without region data the method returns before the dialog is shown, so the listener is
        // never called.
        if (dates == null) return;
        final List<String> provinces = (List<String>) dates.get(0);
        final List<List<String>> cities = (List<List<String>>) dates.get(1);
        //添加手动数据
        provinces.add(0, "省/市");
        ArrayList<String> shi = new ArrayList<>();
        shi.add("市");
        cities.add(0, shi);
        if (CommonUtils2.checkString(text)) {
            String[] address = text.split(" ");
            // For example, "广东 深圳" splits into the province, used to pick the city sublist, and
            // the city, looked up inside that sublist.
            List<String> part2 = cities.get(provinces.indexOf(address[0]));
            provinceIndex = provinces.indexOf(address[0]);
            cityIndex = part2.indexOf(address[1]);
        } else {
            provinceIndex = 0;
            cityIndex = 0;
        }
        wheelFirst.setItems(provinces, provinceIndex);
        wheelSecond.setItems(cities.get(provinceIndex), cityIndex);

        wheelFirst.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                // A new province invalidates the old city position, so the city is reset to 0 and
                // the city wheel is reloaded with that province's list.
                provinceIndex = index;
                cityIndex = 0;
                wheelSecond.setItems(cities.get(index), 0);
            }
        });
        wheelSecond.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                // While the province wheel is on the placeholder, the city wheel only shows "市",
                // so its position is not recorded.
                if (provinceIndex != 0) {
                    cityIndex = index;
                }
            }
        });

        View viewDismiss = view.findViewById(R.id.iv_cancel);
        View viewConfirm = view.findViewById(R.id.iv_sure);
        ViewClickUtils.setOnClickListener(viewDismiss, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(viewConfirm, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                // The string is built as "province city" first and then replaced with null when no
                // province is chosen.
                String date = provinces.get(provinceIndex) + " " + cities.get(provinceIndex).get(cityIndex);
                if (provinceIndex == 0) date = null;
                listener.getDialogDate(date, 12048);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Year/month picker whose year list comes from DateTimeUtils.getTodayYear behind a "年"
     * placeholder. The caller chooses the listener code through type. State lives in
     * todayYearIndex and todayMonthIndex.
     */
    public void showTimeNowDialog(Context mContext, String yearNow, String monthNow, String title, int type, DialogDateListener listener) {
        final PickerDialog dialog = new PickerDialog(mContext, R.style.TcSelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.tc_dialog_picker_double, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
        final WheelView wheelFirst = (WheelView) view.findViewById(R.id.wheel_first);
        final WheelView wheelSecond = (WheelView) view.findViewById(R.id.wheel_second);
        final List<String> todayYear = DateTimeUtils.getTodayYear();
        todayYear.add(0, "年");
        final List<String> monthOnly = new ArrayList<>();
        monthOnly.add("月");
        if (CommonUtils2.checkString(yearNow)) {
            List<String> months;
            // After the placeholder insert, real years start at 1. Position 1, the first year from
            // getTodayYear, gets the limited getTimeMonth list.
            todayYearIndex = todayYear.indexOf(yearNow); //from 1
            if (todayYearIndex == 1) {
                months = DateTimeUtils.getTimeMonth();
            } else {
                months = DateTimeUtils.getTimeMonthAll();
            }
            if (CommonUtils2.checkString(monthNow)) {
                todayMonthIndex = months.indexOf(monthNow);
            } else {
                todayMonthIndex = 0;
            }
            wheelSecond.setItems(months, todayMonthIndex);
        } else {
            todayYearIndex = 0;
            todayMonthIndex = 0;
            wheelSecond.setItems(monthOnly, 0);
        }
        wheelFirst.setItems(todayYear, todayYearIndex);
        wheelFirst.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                todayYearIndex = index;
                // Going back to the placeholder clears the month. Moving to another year keeps
                // todayMonthIndex, which getMonth2 clamps when the limited list is shorter.
                if (todayYearIndex == 0) {
                    todayMonthIndex = 0;
                    wheelSecond.setItems(monthOnly, 0);
                } else {
                    wheelSecond.setItems(getMonth2(todayYearIndex == 1), todayMonthIndex);
                }
            }
        });
        wheelSecond.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                // Month moves are ignored while no year is chosen, so todayMonthIndex stays 0
                // under the "月" placeholder.
                if (todayYearIndex != 0) { //all
                    todayMonthIndex = index;
                }
            }
        });

        View viewDismiss = view.findViewById(R.id.iv_cancel);
        View viewConfirm = view.findViewById(R.id.iv_sure);
        ViewClickUtils.setOnClickListener(viewDismiss, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(viewConfirm, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                // The month list is rebuilt with the same getMonth2 choice the wheel was given, so
                // todayMonthIndex points into the list that was shown. The string is then dropped
                // to null when the year is the placeholder.
                String date = todayYear.get(todayYearIndex) + "-" + getMonth2(todayYearIndex == 1).get(todayMonthIndex);
                if (todayYearIndex == 0) date = null;
                listener.getDialogDate(date, type);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Year/month picker whose title and year list depend on eduSign. The month wheel always uses
     * the full month list. State lives in timeYearIndex and timeMonthIndex. Whatever eduSign is,
     * the listener receives code 12049.
     */
    public void showTimeTwoDialog(Context mContext, String startTime, String endTime, int eduSign, DialogDateListener listener) {
        final PickerDialog dialog = new PickerDialog(mContext, R.style.TcSelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.tc_dialog_picker_double, null);
        final WheelView wheelFirst = (WheelView) view.findViewById(R.id.wheel_first);
        final WheelView wheelSecond = (WheelView) view.findViewById(R.id.wheel_second);
        String title = "";
        List<String> years = new ArrayList<>();
        // Only 16144, 16145 and 16147 fill the year list. 16146 and any other value leave it
        // empty.
        switch (eduSign) {

            case 16144:
                title = mContext.getString(R.string.tc_resume_info_age);
                years = DateTimeUtils.getTimeYear();
                break;
            case 16145:
                title = "在职时间-起";
                years = DateTimeUtils.getTodayYear();
                break;
            case 16146:
                title = "在职时间-止";
                break;
            case 16147:
                title = mContext.getString(R.string.tc_resume_edu_time);
                years = DateTimeUtils.getTimeYear(4);
                break;
        }
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
        // With an empty year list the method returns after setting the title, so no dialog is
        // shown and the listener is not called.
        if (years.size() == 0) return;
        //添加手动数据
        years.add(0, "年");
        final List<String> months = DateTimeUtils.getTimeMonthAll();
        final List<String> monthOnly = new ArrayList<>();
        monthOnly.add("月");
        if (CommonUtils2.checkString(startTime)) {
            // startTime is a year looked up in the year list, and endTime is a month looked up in
            // the full month list.
            timeYearIndex = years.indexOf(startTime);
            if (CommonUtils2.checkString(endTime)) {
                timeMonthIndex = months.indexOf(endTime);
            } else {
                timeMonthIndex = 0;
            }
            wheelSecond.setItems(months, timeMonthIndex);
        } else {
            timeYearIndex = 0;
            timeMonthIndex = 0;
            wheelSecond.setItems(monthOnly, 0);
        }
        wheelFirst.setItems(years, timeYearIndex);
        wheelFirst.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                timeYearIndex = index;
                if (timeYearIndex == 0) {
                    wheelSecond.setItems(monthOnly, 0);
                    timeMonthIndex = 0;
                } else {
                    // The month list does not depend on the year here, so the previous month
                    // position is kept when the year changes.
                    wheelSecond.setItems(months, timeMonthIndex);
                }
            }
        });

        wheelSecond.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                if (timeYearIndex != 0) { //all
                    timeMonthIndex = index;
                }
            }
        });


        View viewDismiss = view.findViewById(R.id.iv_cancel);
        View viewConfirm = view.findViewById(R.id.iv_sure);
        ViewClickUtils.setOnClickListener(viewDismiss, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // years is reassigned inside the switch, so a final copy is needed for the anonymous
        // listener to capture it.
        final List<String> yearList = years;
        ViewClickUtils.setOnClickListener(viewConfirm, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                // Gives "year-month" built from the stored positions, or null while the year wheel
                // is on the placeholder.
                String date = yearList.get(timeYearIndex) + "-" + months.get(timeMonthIndex);
                if (timeYearIndex == 0) date = null;
                listener.getDialogDate(date, 12049);

                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Year/month/day picker for the age field. Its day list is rebuilt whenever year or month
     * changes, so its length matches that month. The result goes to the listener with code 12050
     * in the form "year-month-day".
     */
    public void showTimeThreeDialog(Context mContext, String startTime, String endTime, String startTime2, DialogDateListener listener) {
        final PickerDialog dialog = new PickerDialog(mContext, R.style.TcSelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.tc_dialog_picker_three, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(mContext.getString(R.string.tc_resume_info_age));
        final WheelView wheelFirst = (WheelView) view.findViewById(R.id.wheel_first);
        final WheelView wheelSecond = (WheelView) view.findViewById(R.id.wheel_second);
        final WheelView wheelThree = (WheelView) view.findViewById(R.id.wheel_three);
        final List<String> years = DateTimeUtils.getTimeYear();
        years.add(0, "年");
        final List<String> monthOnly = new ArrayList<>();
        monthOnly.add("月");
        final List<String> dayOnly = new ArrayList<>();
        dayOnly.add("日");
        final List<String> months = DateTimeUtils.getTimeMonthAll();
        if (CommonUtils2.checkString(startTime)) {
            ageYearIndex = years.indexOf(startTime);
            if (CommonUtils2.checkString(endTime)) {
                ageMonthIndex = months.indexOf(endTime);
            } else {
                ageMonthIndex = 0;
            }
            wheelSecond.setItems(months, ageMonthIndex);
            // startTime must be a numeric year, or Integer.valueOf throws. The month number is
            // taken as ageMonthIndex + 1, which treats position 0 of the full month list as the
            // first month. startTime2 is then looked up in that day list.
            List<String> day = DateTimeUtils.getDayAll(DateTimeUtils.getDaysByYearMonth(Integer.valueOf(startTime), ageMonthIndex + 1));
            if (CommonUtils2.checkString(startTime2)) {
                ageDayIndex = day.indexOf(startTime2);
            } else {
                ageDayIndex = 0;
            }
            wheelThree.setItems(day, ageDayIndex);
        } else {
            ageYearIndex = 0;
            ageMonthIndex = 0;
            ageDayIndex = 0;
            wheelSecond.setItems(monthOnly, 0);
            wheelThree.setItems(dayOnly, 0);
        }
        wheelFirst.setItems(years, ageYearIndex);
        wheelFirst.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                // Position 0 resets all three indexes and shows the placeholders. Any other year
                // rebuilds the month and day wheels from the stored positions.
                ageYearIndex = index;
                if (ageYearIndex == 0) {
                    ageMonthIndex = 0;
                    ageDayIndex = 0;
                    wheelSecond.setItems(monthOnly, 0);
                    wheelThree.setItems(dayOnly, 0);
                } else {
                    wheelSecond.setItems(months, ageMonthIndex);
                    // getDay runs before setItems and may lower ageDayIndex. For example, position
                    // 30 (the 31st) moved into a 30-day month becomes 29, so the day wheel never
                    // starts past its end.
                    List<String> day = getDay(Integer.valueOf(years.get(ageYearIndex)), Integer.valueOf(months.get(ageMonthIndex)));
                    wheelThree.setItems(day, ageDayIndex);
                }
            }
        });

        wheelSecond.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                // A month change rebuilds the day list through getDay, which again clamps
                // ageDayIndex to the new month length.
                if (ageYearIndex != 0) { //all
                    ageMonthIndex = index;
                    List<String> day = getDay(Integer.valueOf(years.get(ageYearIndex)), Integer.valueOf(months.get(ageMonthIndex)));
                    wheelThree.setItems(day, ageDayIndex);
                }
            }
        });
        wheelThree.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                if (ageYearIndex != 0) { //all
                    ageDayIndex = index;
                }
            }
        });

        View viewDismiss = view.findViewById(R.id.iv_cancel);
        View viewConfirm = view.findViewById(R.id.iv_sure);
        ViewClickUtils.setOnClickListener(viewDismiss, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(viewConfirm, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                // The day is ageDayIndex + 1, zero-padded by getFormtString: position 4 gives "05"
                // and position 14 gives "15".
                String date = years.get(ageYearIndex) + "-" + months.get(ageMonthIndex) + "-" + getFormtString(ageDayIndex + 1);
                if (ageYearIndex == 0) date = null;
                listener.getDialogDate(date, 12050);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Single-wheel sex picker over getSexDate. The result goes to the listener with code 12041 and
     * is null when nothing is chosen.
     */
    public void showSexDialog(Context mContext, @Nullable String text, DialogDateListener listener) {
        final PickerDialog dialog = new PickerDialog(mContext, R.style.TcSelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.tc_dialog_picker_single_two, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("性别");
        final WheelView wheelFirst = (WheelView) view.findViewById(R.id.wheel_first);
        final List<String> sexDate = getSexDate();
        if (CommonUtils2.checkString(text)) {
            // "男" maps to position 2. Any other non-empty text maps to position 1, "女", without
            // being checked.
            sexIndex = text.equals("男") ? 2 : 1;
        } else {
            sexIndex = 0;
        }
        wheelFirst.setItems(sexDate, sexIndex);
        wheelFirst.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                sexIndex = index;
            }
        });

        View viewDismiss = view.findViewById(R.id.iv_cancel);
        View viewConfirm = view.findViewById(R.id.iv_sure);
        ViewClickUtils.setOnClickListener(viewDismiss, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(viewConfirm, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                String sex = sexDate.get(sexIndex);
                if (sexIndex == 0) sex = null;
                listener.getDialogDate(sex, 12041);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Two-wheel job category/position picker over the lists from JobRepository. ids holds the
     * earlier category and position ids, and sign must be non-empty for them to be used. The
     * result goes to the listener as "category-position" with code 12051.
     */
    public void showJobDialog(Context mContext, @Nullable int[] ids, DialogDateListener listener, String sign) {
        final PickerDialog dialog = new PickerDialog(mContext, R.style.TcSelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.tc_dialog_picker_double, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(mContext.getString(R.string.tc_resume_purpose_job));
        final WheelView wheelFirst = (WheelView) view.findViewById(R.id.wheel_first);
        final WheelView wheelSecond = (WheelView) view.findViewById(R.id.wheel_second);
        List<Object> dates = JobRepository.getInstance().getStrings();
        // Without job data the method returns before the dialog is shown.
        if (dates == null) return;
        final List<String> category = (List<String>) dates.get(0);
        final List<List<String>> positions = (List<List<String>>) dates.get(1);
        //添加手动数据
        category.add(0, "求职方向");
        ArrayList<String> pos = new ArrayList<>();
        pos.add("职位");
        positions.add(0, pos);
        //获取之前的选择index
        if (ids != null && ids.length > 1) {
            int[] index = JobRepository.getInstance().getIndexById(ids[0], ids[1]);//数据源
            if (CommonUtils2.checkString(sign)) { //一级选择器第一项是手动添加的 所以加1
                // getIndexById returns positions in the source lists. The category gains 1 for the
                // inserted placeholder, while the position sublists have no placeholder, so their
                // index is used as is.
                jobCategoryIndex = index[0] + 1;
                jobPositionIndex = index[1];
            } else {
                jobCategoryIndex = 0;
                jobPositionIndex = 0;
            }
        } else {
            jobCategoryIndex = 0;
            jobPositionIndex = 0;
        }

        wheelFirst.setItems(category, jobCategoryIndex);
        List<String> subCategory = positions.get(jobCategoryIndex);
        wheelSecond.setItems(subCategory, jobPositionIndex);

        wheelFirst.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                // A new category resets the position to 0 before the position wheel is reloaded.
                jobCategoryIndex = index;
                jobPositionIndex = 0;
                try {
                    // An index beyond the position lists is lowered to the last list before it is
                    // used to pick the sublist.
                    if (positions.size() <= index) {
                        index = positions.size() - 1; //防止越界
                    }
                    wheelSecond.setItems(positions.get(index), 0);
                } catch (Exception e) {

                }
            }
        });
        wheelSecond.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                // While the category is on its placeholder, the position wheel only shows "职位", so
                // its moves are not recorded.
                if (jobCategoryIndex != 0) { //all
                    jobPositionIndex = index;
                }
            }
        });


        View viewDismiss = view.findViewById(R.id.iv_cancel);
        View viewConfirm = view.findViewById(R.id.iv_sure);
        ViewClickUtils.setOnClickListener(viewDismiss, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(viewConfirm, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                String selectJobInfo = "";
                // Joins the category and position with "-", then replaces the result with null
                // when no category is chosen.
                selectJobInfo = category.get(jobCategoryIndex) + "-" + positions.get(jobCategoryIndex).get(jobPositionIndex);
                if (jobCategoryIndex == 0) selectJobInfo = null;
                listener.getDialogDate(selectJobInfo, 12051);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Single-wheel course picker over the DictionaryCache strings for key 12040. The same number
     * is passed to the listener as the code. course is looked up to set the starting position.
     */
    public void showBasicsDialog(Context mContext, @Nullable String course, DialogDateListener listener) {

        final PickerDialog dialog = new PickerDialog(mContext, R.style.TcSelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.tc_dialog_picker_single_two, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("课程基础");
        final WheelView wheelFirst = (WheelView) view.findViewById(R.id.wheel_first);
        List<String> courses = DictionaryCache.getInstance().getStrings(12040);
        // When the cache has no usable list, the data is reloaded from assets and read again. The
        // stored map-json version is cleared through ClassTipStateHelper, and
        // ReuseCoreApi.getMapJson is called to request the data again.
        if (!CommonUtils2.checkList(courses)) {
            Log.e("LG", "班级学籍卡片，BASICS数据没拿到");
            DictionaryCache.getInstance().getDateByAssets();
            courses = DictionaryCache.getInstance().getStrings(12040);
            ClassTipStateHelper.setMApJsonVersion(AppContextHolder5.context(), "");
            //没拿到数据 重置版本号并重新拉取接口
            ReuseCoreApi.getMapJson();
        }
        //添加手动数据
        courses.add(0, "请选择");
        if (CommonUtils2.checkString(course)) {
            courseIndex = courses.indexOf(course);
        } else {
            courseIndex = 0;
        }
        wheelFirst.setItems(courses, courseIndex);
        wheelFirst.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                courseIndex = index;
            }
        });

        View viewDismiss = view.findViewById(R.id.iv_cancel);
        View viewConfirm = view.findViewById(R.id.iv_sure);
        ViewClickUtils.setOnClickListener(viewDismiss, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // courses may be reassigned above, so a final copy is needed for the confirm listener to
        // capture it.
        final List<String> courseList = courses;
        ViewClickUtils.setOnClickListener(viewConfirm, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                String course = courseList.get(courseIndex);
                if (courseIndex == 0) course = null;
                listener.getDialogDate(course, 12040);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Single-wheel degree picker over the DictionaryCache strings for key 12033, using the same
     * fallback as showBasicsDialog. The same number is passed to the listener as the code.
     */
    public void showDegreeDialog(Context mContext, @Nullable String degree, DialogDateListener listener) {

        final PickerDialog dialog = new PickerDialog(mContext, R.style.TcSelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.tc_dialog_picker_single_five, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("学历");
        final WheelView wheelFirst = (WheelView) view.findViewById(R.id.wheel_first);
        List<String> degrees = DictionaryCache.getInstance().getStrings(12033);
        if (!CommonUtils2.checkList(degrees)) {
            Log.e("LG", "简历教育数据没拿到");
            DictionaryCache.getInstance().getDateByAssets();
            degrees = DictionaryCache.getInstance().getStrings(12033);
            ClassTipStateHelper.setMApJsonVersion(AppContextHolder5.context(), "");
            ReuseCoreApi.getMapJson();
        }
        //添加手动数据
        degrees.add(0, "请选择");
        if (CommonUtils2.checkString(degree)) {
            degreeIndex = degrees.indexOf(degree);
        } else {
            degreeIndex = 0;
        }
        wheelFirst.setItems(degrees, degreeIndex);
        wheelFirst.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                degreeIndex = index;
            }
        });

        View viewDismiss = view.findViewById(R.id.iv_cancel);
        View viewConfirm = view.findViewById(R.id.iv_sure);
        ViewClickUtils.setOnClickListener(viewDismiss, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final List<String> degreeList = degrees;
        ViewClickUtils.setOnClickListener(viewConfirm, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                String degree = degreeList.get(degreeIndex);
                if (degreeIndex == 0) degree = null;
                listener.getDialogDate(degree, 12033);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Single-wheel salary picker over the DictionaryCache strings for key 12034, held here in a
     * variable named months. It uses the same fallback as showBasicsDialog and the static
     * monthIndex. Key 12034 is also the listener code.
     */
    public void showMoneyDialog(Context mContext, @Nullable String month, DialogDateListener listener) {

        final PickerDialog dialog = new PickerDialog(mContext, R.style.TcSelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.tc_dialog_picker_single_five, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(mContext.getString(R.string.tc_resume_purpose_money));
        final WheelView wheelFirst = (WheelView) view.findViewById(R.id.wheel_first);
        List<String> months = DictionaryCache.getInstance().getStrings(12034);
        if (!CommonUtils2.checkList(months)) {
            Log.e("LG", "简历薪资数据没拿到");
            DictionaryCache.getInstance().getDateByAssets();
            months = DictionaryCache.getInstance().getStrings(12034);
            ClassTipStateHelper.setMApJsonVersion(AppContextHolder5.context(), "");
            ReuseCoreApi.getMapJson();
        }
        //添加手动数据
        months.add(0, "请选择");
        if (CommonUtils2.checkString(month)) {
            monthIndex = months.indexOf(month);
        } else {
            monthIndex = 0;
        }
        wheelFirst.setItems(months, monthIndex);
        wheelFirst.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                monthIndex = index;
            }
        });

        View viewDismiss = view.findViewById(R.id.iv_cancel);
        View viewConfirm = view.findViewById(R.id.iv_sure);
        ViewClickUtils.setOnClickListener(viewDismiss, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final List<String> moneyList = months;
        ViewClickUtils.setOnClickListener(viewConfirm, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                String course = moneyList.get(monthIndex);
                if (monthIndex == 0) course = null;
                listener.getDialogDate(course, 12034);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Single-wheel picker over a fixed list of "请选择", "需要" and "不需要". text is looked up to set the
     * starting position, and the result goes to the listener with code 12052.
     */
    public void showRecommendDialog(Context mContext, @Nullable String text, DialogDateListener listener) {
        final PickerDialog dialog = new PickerDialog(mContext, R.style.TcSelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.tc_dialog_picker_single_two, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(mContext.getString(R.string.tc_roll_recommend));
        final WheelView wheelFirst = (WheelView) view.findViewById(R.id.wheel_first);
        final List<String> data = new ArrayList<>();
        //添加手动数据
        data.add(0, "请选择");
        data.add("需要");
        data.add("不需要");
        if (CommonUtils2.checkString(text)) {
            recommendIndex = data.indexOf(text);
        } else {
            recommendIndex = 0;
        }
        wheelFirst.setItems(data, recommendIndex);
        wheelFirst.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index, String item) {
                recommendIndex = index;
            }
        });

        View viewDismiss = view.findViewById(R.id.iv_cancel);
        View viewConfirm = view.findViewById(R.id.iv_sure);
        ViewClickUtils.setOnClickListener(viewDismiss, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(viewConfirm, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                String course = data.get(recommendIndex);
                if (recommendIndex == 0) course = null;
                listener.getDialogDate(course, 12052);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    //======================以下是一堆公用方法==============================

    //获取地区
    public static List<Object> getCityDate() {
        //1json -- 2解析成 string -- 3解析成城市对象 -- 4分别存
        List<CityJson> type = getCityJson();
        // Splits the parsed region JSON into two parallel lists. Returns null when getCityJson
        // yields nothing or an empty list, and callers check that before casting the parts.
        if (type == null || type.size() == 0) return null;
        List<String> provinces = new ArrayList<>();
        List<List<String>> cities = new ArrayList<>();
        for (CityJson city : type) {
            provinces.add(city.getProvince());
            List<String> part = new ArrayList<>();
            for (CityJson.CitiesBean citiesBean : city.getCities()) { //所有市
                part.add(citiesBean.getCity());
            }
            cities.add(part);
        }
        // Element 0 is the List<String> of provinces and element 1 the List<List<String>> of
        // cities, so cities.get(i) belongs to provinces.get(i).
        List<Object> object = new ArrayList<>();
        object.add(provinces);
        object.add(cities);
        return object;
    }

    //根据省名和市名查找对应的id
    public static
    @Nullable
    String[] getCityIdDate(@NonNull String province, @NonNull String city) {
        // Returns the ids of the first province whose name equals province and of the first
        // matching city in it, or null when no region data is available.
        List<CityJson> type = getCityJson();
        if (type == null || type.size() == 0) return null;
        // An element stays null when its name is not found: no province match leaves both null,
        // and a province without the city leaves only ids[1] null.
        String[] ids = new String[2];
        for (CityJson cityJson : type) {
            if (cityJson.getProvince().equals(province)) {
                ids[0] = cityJson.getId();
                for (CityJson.CitiesBean i : cityJson.getCities()) {
                    if (i.getCity().equals(city)) {
                        ids[1] = i.getId();
                        break;
                    }
                }
                break;
            }
        }
        return ids;
    }

    private static List<CityJson> getCityJson() {
        List<CityJson> type = null;
        Gson gson = new Gson();
        // The downloaded JSON file is tried first. Any exception while reading or parsing sets
        // type to null so that the asset fallback below runs.
        if (FileUtils3.isFileExsit(FileUtils3.getCityJsonName())) {
            try {
                String Json = FileUtils3.readFile2String(FileUtils3.getCityJsonName(), null);
                // A TypeToken is used because a generic List<CityJson> type cannot be passed to
                // Gson as a plain class.
                type = gson.fromJson(Json, new TypeToken<List<CityJson>>() {
                }.getType());
            } catch (Exception e) {
                type = null;
            }
        }
        //下载的文件没有解析出数据
        if (type == null) {
            //使用本地assets目录城市json进行解析
            try {
                // The fallback reads the bundled city.json asset in full and parses it the same
                // way. Any exception here is swallowed, and the method returns null.
                Context cxt = AppContextHolder5.context();
                InputStream is = cxt.getAssets().open("city.json");
                //获取文件的字节数
                int lenght = is.available();
                //创建byte数组
                byte[] buffer = new byte[lenght];
                //将文件中的数据读到byte数组中
                is.read(buffer);
                is.close();
                // The asset bytes are decoded as UTF-8 before parsing.
                String json = new String(buffer, "UTF-8");
                type = gson.fromJson(json, new TypeToken<List<CityJson>>() {
                }.getType());
            } catch (Exception e) {
            }
        }
        return type;
    }

    /**
     * Holds the salary dialog's position. Like the other indexes, it is cleared by resetIndex.
     */
    private static int monthIndex; //简历薪资

    /**
     * Returns the month list for showTodayDialog's year wheel. When isLimit picks the shorter
     * getTimeMonth list, workMonthIndex is clamped to its last position, for example 11 becomes 4
     * if that list has 5 items.
     */
    private static List<String> getMonth(boolean isLimit) {
        List<String> month;
        if (isLimit) { //限制月份时修正越界的索引
            month = DateTimeUtils.getTimeMonth();
            if (workMonthIndex > month.size() - 1) {
                workMonthIndex = month.size() - 1;
            }
        } else {
            month = DateTimeUtils.getTimeMonthAll();
        }
        return month;
    }

    /**
     * Same as getMonth but clamps todayMonthIndex, the field used by showTimeNowDialog.
     */
    private static List<String> getMonth2(boolean isLimit) {
        List<String> month;
        if (isLimit) { //限制月份时修正越界的索引
            month = DateTimeUtils.getTimeMonth();
            if (todayMonthIndex > month.size() - 1) {
                todayMonthIndex = month.size() - 1;
            }
        } else {
            month = DateTimeUtils.getTimeMonthAll();
        }
        return month;
    }

    /**
     * Builds the day list for a year and month from DateTimeUtils. Lowers ageDayIndex to the last
     * day when the stored day does not exist in that month.
     */
    private static List<String> getDay(int year, int month) {
        int days = DateTimeUtils.getDaysByYearMonth(year, month);
        List<String> daysArray = DateTimeUtils.getDayAll(days);
        if (ageDayIndex + 1 > days) {
            ageDayIndex = days - 1;
        }
        return daysArray;
    }

    /**
     * Builds a new list on each call. Positions 0, 1 and 2 are the ones showSexDialog maps its
     * text onto.
     */
    public static List<String> getSexDate() {
        List<String> data = new ArrayList<>();
        data.add("请选择");
        data.add("女");
        data.add("男");
        return data;
    }

    /**
     * Zero-pads numbers below 10 to two digits, so 7 gives "07" while 12 stays "12".
     */
    @NonNull
    private static String getFormtString(int ageDayIndex) {
        if (ageDayIndex < 10) {
            return "0" + ageDayIndex;
        } else {
            return ageDayIndex + "";
        }
    }

    /**
     * Sets every stored position, including monthIndex, back to 0.
     */
    public static void resetIndex() {
        ageDayIndex = 0;
        ageMonthIndex = 0;
        ageYearIndex = 0;
        monthIndex = 0;
        workMonthIndex = 0;
        degreeIndex = 0;
        recommendIndex = 0;
        courseIndex = 0;
        spareIndex = 0;
        jobPositionIndex = 0;
        jobCategoryIndex = 0;
        pendingIndex = 0;
        cityIndex = 0;
        provinceIndex = 0;
        todayMonthIndex = 0;
        todayYearIndex = 0;
        timeMonthIndex = 0;
        timeYearIndex = 0;
        sexIndex = 0;
    }
}
