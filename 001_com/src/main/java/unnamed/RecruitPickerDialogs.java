/*
 * Shows bottom-sheet wheel pickers for resume and profile fields (sex, city, degree, salary, job,
 * yes/no choices and year/month or year/month/day dates) and hands the chosen text to a
 * WheelDialogCallBack together with an int code that identifies the field. Each show method
 * inflates a layout, fills one to three WheelViews with lists whose row 0 is a placeholder, and
 * preselects the row that matches the caller's current value. Wheel listeners copy the highlighted
 * row into a static index field, and the confirm button reads that field back to build the result,
 * reporting null while row 0 is chosen. The index fields are static, so every dialog and the
 * single instance share them, and resetIndex sets all of them back to 0. City names come from a
 * stored JSON file with a bundled asset as fallback; the other option lists come from
 * DictionaryCache, JobRepository, DateTimeUtils or fixed lists.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.WheelDialogCallBack;
import com.evdanix.recruit.entity.CityJson;
import com.evdanix.recruit.view.wheelview.WheelView;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pay.freelogin.CommonUtils;

/**
 * Holds no per-instance state: the show methods are instance methods reached through getInstance,
 * but every selection they track lives in the static fields below.
 */
public class RecruitPickerDialogs {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully
     * constructed object visible to a thread that skips the synchronized block.
     */
    private static volatile RecruitPickerDialogs sInstance;
    /**
     * Each of these index fields stores the highlighted row of one wheel. A show method sets it
     * before the dialog opens, the wheel listener updates it, and the confirm handler reads it, so
     * a value stays in place after the dialog closes until the next show call or resetIndex. Row 0
     * is the placeholder in every list that these dialogs build.
     */
    private static int sexIndex;
    private static int timeTwoYearIndex;
    private static int timeTwoMonthIndex;
    private static int cityProvinceIndex;
    private static int cityIndex;
    private static int jobCategoryIndex;
    private static int jobPositionIndex;
    private static int jobStateIndex;
    private static int marryIndex;
    private static int basicsIndex;
    private static int recommendIndex;
    private static int degreeIndex;
    private static int timeNowYearIndex;
    private static int timeNowMonthIndex;
    /**
     * Besides normal rows, showTodayDialog sets this to -1 while the "至今" year row is chosen, and
     * getMonth clamps it only from above.
     */
    private static int todayMonthIndex;
    private static int moneyIndex;
    private static int threeYearIndex;
    private static int threeMonthIndex;
    /**
     * getDay lowers this when a month change shortens the day list, so the day wheel is never
     * given a row past the month's last day.
     */
    private static int threeDayIndex;

    /**
     * Private so the only instance is the one getInstance creates.
     */
    private RecruitPickerDialogs() {
    }

    /**
     * Returns a two-element list: element 0 is the province names and element 1 is a parallel list
     * of city-name lists, so cities.get(i) belongs to provinces.get(i). For example, JSON with
     * province A (cities a1, a2) and province B (city b1) gives [[A, B], [[a1, a2], [b1]]]. The
     * data is parsed again and the lists are newly built on each call, so a caller may insert
     * placeholders without affecting later calls. Returns null when no city data could be loaded
     * or the parsed list is empty.
     */
    public static List<Object> getCityDate() {
        List<CityJson> cityJsons = getCityJson();
        if (cityJsons == null || cityJsons.size() == 0) {
            return null;
        }

        List<String> provinces = new ArrayList<>();
        List<List<String>> cities = new ArrayList<>();
        // Province order from the JSON is kept, which is what keeps the two result lists aligned
        // by index.
        for (CityJson cityJson : cityJsons) {
            provinces.add(cityJson.getProvince());

            List<String> singleCities = new ArrayList<>();
            for (CityJson.CitiesBean singleCityBean : cityJson.getCities()) {
                singleCities.add(singleCityBean.getCity());
            }
            cities.add(singleCities);
        }

        List<Object> list = new ArrayList<>();
        list.add(provinces);
        list.add(cities);
        return list;
    }

    /**
     * Maps a province name and city name to their ids: element 0 is the province id and element 1
     * is the city id. Matching is exact, through equals. The search stops at the first province
     * whose name matches. If that province has no matching city, element 1 stays null, and if no
     * province matches, both elements stay null. Null is returned only when the city data cannot
     * be loaded.
     */
    @Nullable
    public static String[] getCityIdDate(@NonNull String checkProvince,
                                         @NonNull String checkCity) {
        List<CityJson> cityJsons = getCityJson();
        if (cityJsons == null || cityJsons.size() == 0) {
            return null;
        }

        String[] arrays = new String[2];
        for (CityJson cityJson : cityJsons) {
            if (cityJson.getProvince().equals(checkProvince)) {
                arrays[0] = cityJson.getId();
                for (CityJson.CitiesBean citiesBean : cityJson.getCities()) {
                    if (citiesBean.getCity().equals(checkCity)) {
                        arrays[1] = citiesBean.getId();
                        break;
                    }
                }
                // This break is outside the city loop, so it ends the search after the first
                // matching province whether or not its city was found.
                break;
            }
        }

        return arrays;
    }

    /**
     * Loads the province/city list. A stored file is tried first, and any exception while reading
     * or parsing it leaves the result null. The bundled asset is then tried whenever that first
     * attempt produced nothing. Errors on the asset path are swallowed too, so the caller receives
     * null when both sources fail.
     */
    private static List<CityJson> getCityJson() {
        List<CityJson> cityJson = null;
        // One Gson instance serves both attempts; the anonymous TypeToken subclass carries the
        // generic List<CityJson> type that a plain class literal cannot express.
        Gson gson = new Gson();
        if (FileUtils3.isFileExsit(FileUtils3.getCityJsonName())) {
            try {
                String json = FileUtils3.readFile2String(FileUtils3.getCityJsonName(), null);
                cityJson = gson.fromJson(json, new TypeToken<List<CityJson>>() {
                }.getType());
            } catch (Exception e) {
                cityJson = null;
            }
        }

        // 从存储打不开从 assets 加载
        if (cityJson == null) {
            try {
                InputStream is = AppContextHolder5.context().getAssets().open("city.json");
                // The asset is read in one go: the buffer is sized from available(), filled by a
                // single read call, and then decoded as UTF-8 before parsing.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();

                String json = new String(buffer, "UTF-8");
                cityJson = gson.fromJson(json, new TypeToken<List<CityJson>>() {
                }.getType());
            } catch (Exception e) {
            }
        }

        return cityJson;
    }

    /**
     * Builds the day labels for a year and a 1-based month from the day count that DateTimeUtils
     * returns. As a side effect it clamps the shared threeDayIndex so it points inside the new
     * list: with threeDayIndex 30 and a month of 30 days, 30 + 1 > 30, so the index becomes 29.
     * Callers pass threeDayIndex to setItems right after this call, so the clamp must happen
     * first.
     */
    private static List<String> getDay(int year, int month) {
        int day = DateTimeUtils.getDaysByYearMonth(year, month);
        List<String> list = DateTimeUtils.getDayAll(day);
        if (RecruitPickerDialogs.threeDayIndex + 1 > day) {
            RecruitPickerDialogs.threeDayIndex = day - 1;
        }
        return list;
    }

    /**
     * Pads to two digits: 5 gives "05", 12 gives "12". showTimeThreeDialog passes the day row plus
     * one, so row 0 becomes "01".
     */
    @NonNull
    private static String getFormtString(int index) {
        if (index < 10) {
            return "0" + index;
        } else {
            return index + "";
        }
    }

    /**
     * Double-checked locking: the outer null test avoids taking the lock on every call, and the
     * inner test stops two threads that both passed the outer test from each creating an instance.
     */
    public static RecruitPickerDialogs getInstance() {
        if (sInstance == null) {
            synchronized (RecruitPickerDialogs.class) {
                if (sInstance == null) {
                    sInstance = new RecruitPickerDialogs();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the shorter month list from getTimeMonth when isNow is true, and the full list
     * otherwise. For the shorter list it clamps todayMonthIndex to the last valid row: a list of 4
     * months with index 9 gives 3. Only values that are too large are changed, so a -1 left by the
     * "至今" row passes through unchanged.
     */
    private static List<String> getMonth(boolean isNow) {
        List<String> months;
        if (isNow) {
            months = DateTimeUtils.getTimeMonth();
            if (RecruitPickerDialogs.todayMonthIndex > months.size() - 1) {
                RecruitPickerDialogs.todayMonthIndex = months.size() - 1;
            }
        } else {
            months = DateTimeUtils.getTimeMonthAll();
        }
        return months;
    }

    /**
     * Same selection and clamping as getMonth, but applied to timeNowMonthIndex. showTimeNowDialog
     * calls it both to refill its month wheel and, on confirm, to rebuild the same list so it can
     * read the month label.
     */
    private static List<String> getMonth2(boolean isNow) {
        List<String> months;
        if (isNow) {
            months = DateTimeUtils.getTimeMonth();
            if (RecruitPickerDialogs.timeNowMonthIndex > months.size() - 1) {
                RecruitPickerDialogs.timeNowMonthIndex = months.size() - 1;
            }
        } else {
            months = DateTimeUtils.getTimeMonthAll();
        }
        return months;
    }

    /**
     * A new list on every call, in a fixed order: placeholder at row 0, "女" at row 1, "男" at row
     * 2. showSexDialog relies on this order when it maps a title to a row.
     */
    public static List<String> getSexDate() {
        List<String> list = new ArrayList<>();
        list.add("请选择");
        list.add("女");
        list.add("男");
        return list;
    }

    /**
     * Returns every wheel position to row 0. Most show methods assign their own index before
     * opening, so this matters mainly for code that reads a field before the matching show method
     * has run.
     */
    public static void resetIndex() {
        sInstance.threeDayIndex = 0;
        sInstance.threeMonthIndex = 0;
        sInstance.threeYearIndex = 0;

        sInstance.moneyIndex = 0;
        sInstance.todayMonthIndex = 0;
        sInstance.degreeIndex = 0;
        sInstance.marryIndex = 0;
        sInstance.basicsIndex = 0;
        sInstance.recommendIndex = 0;
        sInstance.jobPositionIndex = 0;
        sInstance.jobCategoryIndex = 0;
        sInstance.jobStateIndex = 0;
        sInstance.cityIndex = 0;
        sInstance.cityProvinceIndex = 0;
        sInstance.timeNowMonthIndex = 0;
        sInstance.timeNowYearIndex = 0;
        sInstance.timeTwoMonthIndex = 0;
        sInstance.timeTwoYearIndex = 0;
        sInstance.sexIndex = 0;
    }

    /**
     * Single-wheel picker for dictionary list 12040. A non-empty title preselects the row with
     * that exact text. Confirm reports the row text, or null for the placeholder, with code 12040.
     */
    public void showBasicsDialog(Context context,
                                 @Nullable String title,
                                 final WheelDialogCallBack callBack) {
        final BottomFullDialog dialog = new BottomFullDialog(context, R.style.SelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.recruit_dialog_picker_single_two, null);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(context.getString(R.string.roll_basics));
        final WheelView wheel_first = (WheelView) view.findViewById(R.id.wheel_first);

        // If the cached list fails CommonUtils.checkList, the list is reloaded from the bundled
        // assets and fetched again. The stored map-JSON version is then set to "" and
        // ReuseCoreApi.getMapJson is called.
        List<String> items = DictionaryCache.getInstance().getStrings(12040);
        if (!CommonUtils.checkList(items)) {
            Log.e("LG", "班级学籍卡片，BASICS数据没拿到");
            DictionaryCache.getInstance().getDateByAssets();
            items = DictionaryCache.getInstance().getStrings(12040);

            ClassTipStateHelper.setMApJsonVersion(AppContextHolder5.context(), "");
            ReuseCoreApi.getMapJson();
        }
        // The placeholder pushes every real entry down one row, which is why row 0 means "nothing
        // chosen" in the confirm handler.
        items.add(0, "请选择");

        if (CommonUtils.checkString(title)) {
            // indexOf returns -1 when the title is not in the list, and that -1 is passed on to
            // setItems unchanged.
            basicsIndex = items.indexOf(title);
        } else {
            basicsIndex = 0;
        }
        wheel_first.setItems(items, basicsIndex);
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                RecruitPickerDialogs.basicsIndex = selectedIndex;
            }
        });

        View tv_cancel = view.findViewById(R.id.iv_cancel);
        View tv_sure = view.findViewById(R.id.iv_sure);

        ViewClickUtils.setOnClickListener(tv_cancel, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // items may be reassigned above, so it is not effectively final; this final alias is what
        // lets the anonymous listener capture it.
        final List<String> finalItems = items;
        ViewClickUtils.setOnClickListener(tv_sure, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                // The row is looked up before the placeholder check, so basicsIndex must still be
                // a valid row when confirm is pressed.
                String date = finalItems.get(RecruitPickerDialogs.basicsIndex);
                if (RecruitPickerDialogs.basicsIndex == 0) {
                    date = null;
                }
                // The same number used as the dictionary key doubles as the result code, so one
                // callback can tell which field was picked.
                callBack.getDialogDate(date, 12040);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Two linked wheels, province then city. The title, when given, must be "province city"
     * separated by a space. Confirm reports the same "province city" form with code 12048, or null
     * while the province placeholder is chosen.
     */
    public void showCityDialog(Context context,
                               @Nullable String title,
                               final WheelDialogCallBack callBack) {
        final BottomFullDialog dialog = new BottomFullDialog(context, R.style.SelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.recruit_dialog_picker_double, null);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(context.getString(R.string.resume_info_place));
        final WheelView wheel_first = (WheelView) view.findViewById(R.id.wheel_first);
        final WheelView wheel_second = (WheelView) view.findViewById(R.id.wheel_second);

        List<Object> cityList = getCityDate();
        // No city data means the method returns before the dialog is shown, so the callback is not
        // called.
        if (cityList == null) {
            return;
        }

        final List<String> provinces = ((List<String>) cityList.get(0));
        final List<List<String>> cities = ((List<List<String>>) cityList.get(1));
        // Inserting "省/市" at province row 0 and a one-entry "市" list at city row 0 keeps both
        // lists aligned, so cities.get(i) still belongs to provinces.get(i) after the shift.
        provinces.add(0, "省/市");
        List<String> firstCity = new ArrayList<>();
        firstCity.add("市");
        cities.add(0, firstCity);

        //当前选中省市区索引
        if (CommonUtils.checkString(title)) {
            // For "A a2" with provinces [省/市, A, B], the province row becomes 1 and the city row
            // becomes the position of a2 in A's list. Each indexOf returns -1 for a name that is
            // not present.
            String[] split = title.split(" ");
            RecruitPickerDialogs.cityProvinceIndex = provinces.indexOf(split[0]);
            RecruitPickerDialogs.cityIndex = cities.get(RecruitPickerDialogs.cityProvinceIndex).indexOf(split[1]);
        } else {
            RecruitPickerDialogs.cityProvinceIndex = 0;
            RecruitPickerDialogs.cityIndex = 0;
        }

        wheel_first.setItems(provinces, RecruitPickerDialogs.cityProvinceIndex);
        wheel_second.setItems(cities.get(RecruitPickerDialogs.cityProvinceIndex), cityIndex);


        // A new province replaces the city list and resets the city row to 0, so a row number from
        // the old province is never used to index the new list.
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                RecruitPickerDialogs.cityProvinceIndex = selectedIndex;
                RecruitPickerDialogs.cityIndex = 0;
                wheel_second.setItems(cities.get(selectedIndex), 0);
            }
        });
        wheel_second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // City changes are ignored while the province placeholder is chosen, so cityIndex
                // stays 0 and matches the one-entry "市" list.
                if (RecruitPickerDialogs.cityProvinceIndex == 0) {

                } else {
                    RecruitPickerDialogs.cityIndex = selectedIndex;
                }
            }
        });

        View tv_cancel = view.findViewById(R.id.iv_cancel);
        View tv_sure = view.findViewById(R.id.iv_sure);

        ViewClickUtils.setOnClickListener(tv_cancel, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(tv_sure, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                // The space-joined text is the same format that the title is parsed from above, so
                // a reported value can be passed back in as the next title.
                String date = provinces.get(RecruitPickerDialogs.cityProvinceIndex) + " " +
                        cities.get(RecruitPickerDialogs.cityProvinceIndex).get(RecruitPickerDialogs.cityIndex);
                if (RecruitPickerDialogs.cityProvinceIndex == 0) {
                    date = null;
                }
                callBack.getDialogDate(date, 12048);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Single-wheel picker for dictionary list 12033, with the same reload fallback and placeholder
     * row as the other dictionary pickers. It reports code 12033.
     */
    public void showDegreeDialog(Context context,
                                 @Nullable String title,
                                 final WheelDialogCallBack callBack) {
        final BottomFullDialog dialog = new BottomFullDialog(context, R.style.SelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.recruit_dialog_picker_single_five, null);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("学历");
        final WheelView wheel_first = (WheelView) view.findViewById(R.id.wheel_first);

        // An empty or missing list triggers a reload from the bundled assets, a reset of the
        // stored map-JSON version to "", and a call to ReuseCoreApi.getMapJson before the list is
        // fetched again.
        List<String> items = DictionaryCache.getInstance().getStrings(12033);
        if (!CommonUtils.checkList(items)) {
            Log.e("LG", "简历教育数据没拿到");
            DictionaryCache.getInstance().getDateByAssets();
            items = DictionaryCache.getInstance().getStrings(12033);

            ClassTipStateHelper.setMApJsonVersion(AppContextHolder5.context(), "");
            ReuseCoreApi.getMapJson();
        }
        items.add(0, "请选择");

        if (CommonUtils.checkString(title)) {
            RecruitPickerDialogs.degreeIndex = items.indexOf(title);
        } else {
            RecruitPickerDialogs.degreeIndex = 0;
        }
        wheel_first.setItems(items, RecruitPickerDialogs.degreeIndex);
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                RecruitPickerDialogs.degreeIndex = selectedIndex;
            }
        });

        View tv_cancel = view.findViewById(R.id.iv_cancel);
        View tv_sure = view.findViewById(R.id.iv_sure);

        ViewClickUtils.setOnClickListener(tv_cancel, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A final alias is needed because items can be reassigned above, and the anonymous
        // listener may only capture effectively final locals.
        final List<String> finalItems = items;
        ViewClickUtils.setOnClickListener(tv_sure, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                String date = finalItems.get(RecruitPickerDialogs.degreeIndex);
                if (RecruitPickerDialogs.degreeIndex == 0) {
                    date = null;
                }
                callBack.getDialogDate(date, 12033);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Two linked wheels for job category and position, built from JobRepository. Element 0 of its
     * data is the category names and element 1 is a parallel list of position lists. The result is
     * "category-position" with code 12051, or null while the category placeholder is chosen.
     */
    public void showJobDialog(Context context,
                              @Nullable int[] ids,
                              final WheelDialogCallBack callBack,
                              String title) {
        final BottomFullDialog dialog = new BottomFullDialog(context, R.style.SelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.recruit_dialog_picker_double, null);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(context.getString(R.string.resume_purpose_job));
        final WheelView wheel_first = (WheelView) view.findViewById(R.id.wheel_first);
        final WheelView wheel_second = (WheelView) view.findViewById(R.id.wheel_second);

        List<Object> objectList = JobRepository.getInstance().getStrings();
        // Without repository data the method returns before the dialog is built, so the callback
        // is not called.
        if (objectList == null) {
            return;
        }
        final List<String> categorys = (List<String>) objectList.get(0);
        // The category placeholder and the one-entry "职位" list are both inserted at index 0, so
        // categorys and tiems stay aligned by index.
        categorys.add(0, "求职方向");
        final List<List<String>> tiems = ((List<List<String>>) objectList.get(1));
        List<String> firstCity = new ArrayList<>();
        firstCity.add("职位");
        tiems.add(0, firstCity);

        //数据初始化结束
        if (ids == null || ids.length <= 1) {
            jobCategoryIndex = 0;
            jobPositionIndex = 0;
        } else {
            // getIndexById returns rows in the lists without placeholders. The category row is
            // shifted by one to skip "求职方向", while the position row is used as is because the
            // position lists gained no placeholder. For example, {2, 5} selects category row 3 and
            // position row 5.
            int[] indexByid = JobRepository.getInstance().getIndexById(ids[0], ids[1]);
            if (CommonUtils.checkString(title)) {
                jobCategoryIndex = indexByid[0] + 1;
                jobPositionIndex = indexByid[1];
            } else {
                jobCategoryIndex = 0;
                jobPositionIndex = 0;
            }
        }

        wheel_first.setItems(categorys, RecruitPickerDialogs.jobCategoryIndex);
        wheel_second.setItems(tiems.get(RecruitPickerDialogs.jobCategoryIndex), RecruitPickerDialogs.jobPositionIndex);


        // Changing the category swaps in that category's positions and resets the position row to
        // 0, so the old row number is never applied to a different list.
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                RecruitPickerDialogs.jobCategoryIndex = selectedIndex;
                RecruitPickerDialogs.jobPositionIndex = 0;
                wheel_second.setItems(tiems.get(selectedIndex), 0);
            }
        });
        wheel_second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Position changes are ignored while the category placeholder is chosen, which
                // keeps jobPositionIndex at 0 for the one-entry list.
                if (RecruitPickerDialogs.jobCategoryIndex == 0) {

                } else {
                    RecruitPickerDialogs.jobPositionIndex = selectedIndex;
                }
            }
        });

        View tv_cancel = view.findViewById(R.id.iv_cancel);
        View tv_sure = view.findViewById(R.id.iv_sure);

        ViewClickUtils.setOnClickListener(tv_cancel, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(tv_sure, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                // The result is joined with "-", unlike the space used by the city picker.
                String date = categorys.get(RecruitPickerDialogs.jobCategoryIndex) + "-" +
                        tiems.get(RecruitPickerDialogs.jobCategoryIndex).get(RecruitPickerDialogs.jobPositionIndex);
                if (RecruitPickerDialogs.jobCategoryIndex == 0) {
                    date = null;
                }
                callBack.getDialogDate(date, 12051);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Single-wheel picker for dictionary list 12038, with the shared reload fallback and
     * placeholder row. It reports code 12038.
     */
    public void showJobStateDialog(Context context,
                                   @Nullable String title,
                                   final WheelDialogCallBack callBack) {
        final BottomFullDialog dialog = new BottomFullDialog(context, R.style.SelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.recruit_dialog_picker_single_three, null);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(context.getString(R.string.roll_job));
        final WheelView wheel_first = (WheelView) view.findViewById(R.id.wheel_first);

        // An empty list triggers a reload from assets, a reset of the stored map-JSON version, and
        // a call to ReuseCoreApi.getMapJson.
        List<String> items = DictionaryCache.getInstance().getStrings(12038);
        if (!CommonUtils.checkList(items)) {
            Log.e("LG", "班级学籍卡片，WORKSTATUS数据没拿到");
            DictionaryCache.getInstance().getDateByAssets();
            items = DictionaryCache.getInstance().getStrings(12038);

            ClassTipStateHelper.setMApJsonVersion(AppContextHolder5.context(), "");
            ReuseCoreApi.getMapJson();
        }
        items.add(0, "请选择");

        if (CommonUtils.checkString(title)) {
            // An unmatched title gives -1 from indexOf, which is passed straight to setItems.
            jobStateIndex = items.indexOf(title);
        } else {
            jobStateIndex = 0;
        }
        wheel_first.setItems(items, RecruitPickerDialogs.jobStateIndex);
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                RecruitPickerDialogs.jobStateIndex = selectedIndex;
            }
        });

        View tv_cancel = view.findViewById(R.id.iv_cancel);
        View tv_sure = view.findViewById(R.id.iv_sure);

        ViewClickUtils.setOnClickListener(tv_cancel, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A final alias lets the anonymous confirm listener capture a list that was reassigned
        // above.
        final List<String> finalItems = items;
        ViewClickUtils.setOnClickListener(tv_sure, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                String date = finalItems.get(RecruitPickerDialogs.jobStateIndex);
                if (RecruitPickerDialogs.jobStateIndex == 0) {
                    date = null;
                }
                callBack.getDialogDate(date, 12038);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Single-wheel picker for dictionary list 12039, built the same way as the other dictionary
     * pickers. It reports code 12039.
     */
    public void showMarryDialog(Context context,
                                @Nullable String title,
                                final WheelDialogCallBack callBack) {
        final BottomFullDialog dialog = new BottomFullDialog(context, R.style.SelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.recruit_dialog_picker_single_three, null);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(context.getString(R.string.roll_marry));
        final WheelView wheel_first = (WheelView) view.findViewById(R.id.wheel_first);

        // An empty list triggers a reload from assets, a reset of the stored map-JSON version, and
        // a call to ReuseCoreApi.getMapJson.
        List<String> items = DictionaryCache.getInstance().getStrings(12039);
        if (!CommonUtils.checkList(items)) {
            Log.e("LG", "班级学籍卡片，MARRIAGESTATUS数据没拿到");
            DictionaryCache.getInstance().getDateByAssets();
            items = DictionaryCache.getInstance().getStrings(12039);

            ClassTipStateHelper.setMApJsonVersion(AppContextHolder5.context(), "");
            ReuseCoreApi.getMapJson();
        }
        items.add(0, "请选择");

        if (CommonUtils.checkString(title)) {
            marryIndex = items.indexOf(title);
        } else {
            marryIndex = 0;
        }
        wheel_first.setItems(items, RecruitPickerDialogs.marryIndex);
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                RecruitPickerDialogs.marryIndex = selectedIndex;
            }
        });

        View tv_cancel = view.findViewById(R.id.iv_cancel);
        View tv_sure = view.findViewById(R.id.iv_sure);

        ViewClickUtils.setOnClickListener(tv_cancel, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A final alias lets the anonymous confirm listener capture a list that was reassigned
        // above.
        final List<String> finalItems = items;
        ViewClickUtils.setOnClickListener(tv_sure, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                String date = finalItems.get(RecruitPickerDialogs.marryIndex);
                if (RecruitPickerDialogs.marryIndex == 0) {
                    date = null;
                }
                callBack.getDialogDate(date, 12039);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Single-wheel picker for dictionary list 12034. It reports the row text with code 12034, or
     * null for the placeholder.
     */
    public void showMoneyDialog(Context context,
                                @Nullable String title,
                                final WheelDialogCallBack callBack) {
        final BottomFullDialog dialog = new BottomFullDialog(context, R.style.SelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.recruit_dialog_picker_single_five, null);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(context.getString(R.string.resume_purpose_money));
        final WheelView wheel_first = (WheelView) view.findViewById(R.id.wheel_first);

        // An empty list triggers a reload from assets, a reset of the stored map-JSON version, and
        // a call to ReuseCoreApi.getMapJson.
        List<String> items = DictionaryCache.getInstance().getStrings(12034);
        if (!CommonUtils.checkList(items)) {
            Log.e("LG", "简历薪资数据没拿到");
            DictionaryCache.getInstance().getDateByAssets();
            items = DictionaryCache.getInstance().getStrings(12034);

            ClassTipStateHelper.setMApJsonVersion(AppContextHolder5.context(), "");
            ReuseCoreApi.getMapJson();
        }
        items.add(0, "请选择");

        if (CommonUtils.checkString(title)) {
            RecruitPickerDialogs.moneyIndex = items.indexOf(title);
        } else {
            RecruitPickerDialogs.moneyIndex = 0;
        }
        wheel_first.setItems(items, RecruitPickerDialogs.moneyIndex);
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                RecruitPickerDialogs.moneyIndex = selectedIndex;
            }
        });

        View tv_cancel = view.findViewById(R.id.iv_cancel);
        View tv_sure = view.findViewById(R.id.iv_sure);

        ViewClickUtils.setOnClickListener(tv_cancel, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A final alias lets the anonymous confirm listener capture a list that was reassigned
        // above.
        final List<String> finalItems = items;
        ViewClickUtils.setOnClickListener(tv_sure, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                String date = finalItems.get(RecruitPickerDialogs.moneyIndex);
                if (RecruitPickerDialogs.moneyIndex == 0) {
                    date = null;
                }
                callBack.getDialogDate(date, 12034);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Picker with a fixed three-row list: placeholder, "需要", "不需要". It reports code 12052.
     */
    public void showRecommendDialog(Context context,
                                    @Nullable String title,
                                    final WheelDialogCallBack callBack) {
        final BottomFullDialog dialog = new BottomFullDialog(context, R.style.SelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.recruit_dialog_picker_single_two, null);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(context.getString(R.string.roll_recommend));
        final WheelView wheel_first = (WheelView) view.findViewById(R.id.wheel_first);

        // This list is built locally and never reassigned, so it can be declared final and
        // captured directly, with no separate alias.
        final List<String> items = new ArrayList<>();
        items.add(0, "请选择");
        items.add("需要");
        items.add("不需要");

        if (CommonUtils.checkString(title)) {
            recommendIndex = items.indexOf(title);
        } else {
            recommendIndex = 0;
        }
        wheel_first.setItems(items, RecruitPickerDialogs.recommendIndex);
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                RecruitPickerDialogs.recommendIndex = selectedIndex;
            }
        });

        View tv_cancel = view.findViewById(R.id.iv_cancel);
        View tv_sure = view.findViewById(R.id.iv_sure);

        ViewClickUtils.setOnClickListener(tv_cancel, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(tv_sure, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                String date = items.get(RecruitPickerDialogs.recommendIndex);
                if (RecruitPickerDialogs.recommendIndex == 0) {
                    date = null;
                }
                callBack.getDialogDate(date, 12052);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Picker over getSexDate's fixed list. It reports "女" or "男" with code 12041, or null for the
     * placeholder.
     */
    public void showSexDialog(Context context,
                              @Nullable String title,
                              final WheelDialogCallBack callBack) {
        final BottomFullDialog dialog = new BottomFullDialog(context, R.style.SelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.recruit_dialog_picker_single_two, null);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("性别");
        final WheelView wheel_first = (WheelView) view.findViewById(R.id.wheel_first);

        final List<String> items = getSexDate();

        if (CommonUtils.checkString(title)) {
            // The title is mapped by value rather than by indexOf: "男" selects row 2 and any other
            // non-empty title selects row 1.
            RecruitPickerDialogs.sexIndex = title.equals("男") ? 2 : 1;
        } else {
            RecruitPickerDialogs.sexIndex = 0;
        }
        wheel_first.setItems(items, RecruitPickerDialogs.sexIndex);
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                RecruitPickerDialogs.sexIndex = selectedIndex;
            }
        });

        View tv_cancel = view.findViewById(R.id.iv_cancel);
        View tv_sure = view.findViewById(R.id.iv_sure);

        ViewClickUtils.setOnClickListener(tv_cancel, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(tv_sure, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                String date = items.get(RecruitPickerDialogs.sexIndex);
                if (RecruitPickerDialogs.sexIndex == 0) {
                    date = null;
                }
                callBack.getDialogDate(date, 12041);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Year and month picker titled by the caller. The caller's type is passed back unchanged as
     * the result code. Years come from getTodayYear behind a "年" placeholder. Year row 1 uses the
     * shorter month list from getTimeMonth, and every later year uses the full list.
     */
    public void showTimeNowDialog(Context context,
                                  String year,
                                  String month,
                                  String title,
                                  final int type,
                                  final WheelDialogCallBack callBack) {
        final BottomFullDialog dialog = new BottomFullDialog(context, R.style.SelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.recruit_dialog_picker_double, null);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(title);
        final WheelView wheel_first = (WheelView) view.findViewById(R.id.wheel_first);
        final WheelView wheel_second = (WheelView) view.findViewById(R.id.wheel_second);

        final List<String> categorys = DateTimeUtils.getTodayYear();
        categorys.add(0, "年");
        // This one-entry "月" list fills the month wheel whenever the year placeholder is chosen,
        // so the month wheel never shows real months without a year.
        final List<String> time = new ArrayList<>();
        time.add("月");

        if (CommonUtils.checkString(year)) {
            RecruitPickerDialogs.timeNowYearIndex = categorys.indexOf(year);
            // The month list is chosen from the preselected year row in the same way getMonth2
            // chooses it later, so the stored month row refers to the same list on confirm.
            List<String> month1 = RecruitPickerDialogs.timeNowYearIndex == 1 ?
                    DateTimeUtils.getTimeMonth() : DateTimeUtils.getTimeMonthAll();
            if (CommonUtils.checkString(month)) {
                RecruitPickerDialogs.timeNowMonthIndex = month1.indexOf(month);
            } else {
                RecruitPickerDialogs.timeNowMonthIndex = 0;
            }
            wheel_second.setItems(month1, RecruitPickerDialogs.timeNowMonthIndex);
        } else {
            RecruitPickerDialogs.timeNowYearIndex = 0;
            RecruitPickerDialogs.timeNowMonthIndex = 0;
            wheel_second.setItems(time, RecruitPickerDialogs.timeNowMonthIndex);
        }
        wheel_first.setItems(categorys, RecruitPickerDialogs.timeNowYearIndex);

        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                RecruitPickerDialogs.timeNowYearIndex = selectedIndex;
                if (RecruitPickerDialogs.timeNowYearIndex == 0) {
                    RecruitPickerDialogs.timeNowMonthIndex = 0;
                    wheel_second.setItems(time, RecruitPickerDialogs.timeNowMonthIndex);
                } else {
                    // getMonth2 clamps the stored month row before setItems. If row 10 was chosen
                    // and the year switches to row 1 with a 4-month list, the row becomes 3.
                    wheel_second.setItems(getMonth2(RecruitPickerDialogs.timeNowYearIndex == 1),
                            RecruitPickerDialogs.timeNowMonthIndex);
                }
            }
        });
        wheel_second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Month changes are ignored while the year placeholder is chosen, so
                // timeNowMonthIndex stays 0 for the "月" list.
                if (RecruitPickerDialogs.timeNowYearIndex == 0) {
                } else {
                    RecruitPickerDialogs.timeNowMonthIndex = selectedIndex;
                }
            }
        });

        View tv_cancel = view.findViewById(R.id.iv_cancel);
        View tv_sure = view.findViewById(R.id.iv_sure);

        ViewClickUtils.setOnClickListener(tv_cancel, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(tv_sure, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                // The month label is read from a rebuilt list rather than from the wheel, which
                // works because getMonth2 returns the same kind of list that the wheel was filled
                // with for the current year row.
                String date = categorys.get(RecruitPickerDialogs.timeNowYearIndex) + "-" +
                        getMonth2(RecruitPickerDialogs.timeNowYearIndex == 1).get(RecruitPickerDialogs.timeNowMonthIndex);
                if (RecruitPickerDialogs.timeNowYearIndex == 0) {
                    date = null;
                }
                callBack.getDialogDate(date, type);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Three linked wheels for year, month and day. Years come from getTimeYear and months from the
     * full list. The result is "year-month-DD", where DD is the day row plus one padded to two
     * digits, sent with code 12050. For example, year "1990", month row 2 and day row 4 give
     * "1990-" + month1.get(2) + "-05".
     */
    public void showTimeThreeDialog(Context context,
                                    String year,
                                    String month,
                                    String day,
                                    final WheelDialogCallBack callBack) {
        final BottomFullDialog dialog = new BottomFullDialog(context, R.style.SelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.recruit_dialog_picker_three, null);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(context.getString(R.string.resume_info_age));
        final WheelView wheel_first = (WheelView) view.findViewById(R.id.wheel_first);
        final WheelView wheel_second = (WheelView) view.findViewById(R.id.wheel_second);
        final WheelView wheel_three = (WheelView) view.findViewById(R.id.wheel_three);

        final List<String> categorys = DateTimeUtils.getTimeYear();
        categorys.add(0, "年");
        final List<String> time = new ArrayList<>();
        time.add("月");
        final List<String> day1 = new ArrayList<>();
        day1.add("日");

        // The full month list is used for every year, and its labels are later parsed with
        // Integer.valueOf, so they must be numeric text.
        final List<String> month1 = DateTimeUtils.getTimeMonthAll();
        if (CommonUtils.checkString(year)) {
            RecruitPickerDialogs.threeYearIndex = categorys.indexOf(year);
            if (CommonUtils.checkString(month)) {
                RecruitPickerDialogs.threeMonthIndex = month1.indexOf(month);
            } else {
                RecruitPickerDialogs.threeMonthIndex = 0;
            }
            wheel_second.setItems(month1, RecruitPickerDialogs.threeMonthIndex);

            // The year string must parse as an integer. Months are passed 1-based, as the row plus
            // one, to get the day count for the preselected year and month.
            List<String> day2 = DateTimeUtils.getDayAll(DateTimeUtils.getDaysByYearMonth(Integer
                    .valueOf(year), RecruitPickerDialogs.threeMonthIndex + 1));
            if (CommonUtils.checkString(day)) {
                RecruitPickerDialogs.threeDayIndex = day2.indexOf(day);
            } else {
                RecruitPickerDialogs.threeDayIndex = 0;
            }
            wheel_three.setItems(day2, RecruitPickerDialogs.threeDayIndex);
        } else {
            RecruitPickerDialogs.threeYearIndex = 0;
            RecruitPickerDialogs.threeMonthIndex = 0;
            RecruitPickerDialogs.threeDayIndex = 0;
            wheel_second.setItems(time, RecruitPickerDialogs.threeMonthIndex);
            wheel_three.setItems(day1, RecruitPickerDialogs.threeDayIndex);
        }
        wheel_first.setItems(categorys, RecruitPickerDialogs.threeYearIndex);

        // Picking the year placeholder resets month and day to their one-entry lists. Picking a
        // real year restores the full months and rebuilds the days for that year and month, with
        // getDay clamping the day row first.
        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                RecruitPickerDialogs.threeYearIndex = selectedIndex;
                if (RecruitPickerDialogs.threeYearIndex == 0) {
                    RecruitPickerDialogs.threeMonthIndex = 0;
                    RecruitPickerDialogs.threeDayIndex = 0;
                    wheel_second.setItems(time, RecruitPickerDialogs.threeMonthIndex);
                    wheel_three.setItems(day1, RecruitPickerDialogs.threeDayIndex);
                } else {
                    wheel_second.setItems(month1, RecruitPickerDialogs.threeMonthIndex);
                    // The year and month numbers come from parsing the chosen labels, so the day
                    // count follows the exact year shown, including whatever DateTimeUtils returns
                    // for leap years.
                    wheel_three.setItems(getDay(Integer.valueOf(categorys.get(RecruitPickerDialogs
                            .threeYearIndex)), Integer.valueOf(month1.get(RecruitPickerDialogs
                            .threeMonthIndex))), RecruitPickerDialogs.threeDayIndex);
                }
            }
        });
        // A month change rebuilds the day list. The day row is kept where possible, and getDay
        // lowers it when the new month is shorter.
        wheel_second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                if (RecruitPickerDialogs.threeYearIndex == 0) {
                } else {
                    RecruitPickerDialogs.threeMonthIndex = selectedIndex;
                    wheel_three.setItems(getDay(Integer.valueOf(categorys.get(RecruitPickerDialogs
                            .threeYearIndex)), Integer.valueOf(month1.get(RecruitPickerDialogs
                            .threeMonthIndex))), RecruitPickerDialogs.threeDayIndex);
                }
            }
        });

        wheel_three.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                if (RecruitPickerDialogs.threeYearIndex == 0) {
                } else {
                    RecruitPickerDialogs.threeDayIndex = selectedIndex;
                }
            }
        });

        View tv_cancel = view.findViewById(R.id.iv_cancel);
        View tv_sure = view.findViewById(R.id.iv_sure);

        ViewClickUtils.setOnClickListener(tv_cancel, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(tv_sure, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                // The day part is computed from the row number, not read from the day list, so it
                // assumes day row n shows day n + 1.
                String date =
                        categorys.get(RecruitPickerDialogs.threeYearIndex) + "-" +
                                month1.get(RecruitPickerDialogs.threeMonthIndex) + "-" +
                                getFormtString(RecruitPickerDialogs.threeDayIndex + 1);
                if (RecruitPickerDialogs.threeYearIndex == 0) {
                    date = null;
                }

                callBack.getDialogDate(date, 12050);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Year and month picker whose year range and title depend on the caller's type: 16145 uses
     * getTodayYear, 16147 uses getTimeYear(4), and 16144 uses getTimeYear(). The result code is
     * 12049 for every type.
     */
    public void showTimeTwoDialog(Context context,
                                  String year,
                                  String month,
                                  final int type,
                                  final WheelDialogCallBack callBack) {
        final BottomFullDialog dialog = new BottomFullDialog(context, R.style.SelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.recruit_dialog_picker_double, null);

        final WheelView wheel_first = (WheelView) view.findViewById(R.id.wheel_first);
        final WheelView wheel_second = (WheelView) view.findViewById(R.id.wheel_second);

        String title = "";
        List<String> categorys0 = new ArrayList<>();
        // Type 16146, and any type not listed, sets at most a title and leaves the year list
        // empty.
        switch (type) {
            case 16145:
                title = "在职时间-起";
                categorys0 = DateTimeUtils.getTodayYear();
                break;
            case 16146:
                title = "在职时间-止";
                break;
            case 16147:
                title = context.getString(R.string.resume_edu_time);
                categorys0 = DateTimeUtils.getTimeYear(4);
                break;
            case 16144:
                title = context.getString(R.string.resume_info_age);
                categorys0 = DateTimeUtils.getTimeYear();
                break;
        }

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(title);

        // With an empty year list the method returns after setting the title but before show(), so
        // nothing appears and the callback is not called.
        if (categorys0.size() == 0) {
            return;
        }

        final List<String> categorys = categorys0;
        // categorys0 is reassigned inside the switch, so this final alias is what the listeners
        // capture. Adding the "年" placeholder here also modifies the list that DateTimeUtils
        // returned.
        categorys.add(0, "年");
        final List<String> time = new ArrayList<>();
        time.add("月");
        final List<String> month1 = DateTimeUtils.getTimeMonthAll();
        if (CommonUtils.checkString(year)) {
            RecruitPickerDialogs.timeTwoYearIndex = categorys.indexOf(year);
            if (CommonUtils.checkString(month)) {
                RecruitPickerDialogs.timeTwoMonthIndex = month1.indexOf(month);
            } else {
                RecruitPickerDialogs.timeTwoMonthIndex = 0;
            }
            wheel_second.setItems(month1, RecruitPickerDialogs.timeTwoMonthIndex);
        } else {
            RecruitPickerDialogs.timeTwoYearIndex = 0;
            RecruitPickerDialogs.timeTwoMonthIndex = 0;
            wheel_second.setItems(time, RecruitPickerDialogs.timeTwoMonthIndex);
        }
        wheel_first.setItems(categorys, RecruitPickerDialogs.timeTwoYearIndex);

        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                RecruitPickerDialogs.timeTwoYearIndex = selectedIndex;
                // The year placeholder swaps in the one-entry "月" list and resets the month row. A
                // real year brings back the full month list at the row stored earlier.
                if (RecruitPickerDialogs.timeTwoYearIndex == 0) {
                    wheel_second.setItems(time, 0);
                    RecruitPickerDialogs.timeTwoMonthIndex = 0;
                } else {
                    wheel_second.setItems(month1, RecruitPickerDialogs.timeTwoMonthIndex);
                }
            }
        });
        wheel_second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Month changes are ignored while the year placeholder is chosen, so the month row
                // stays 0.
                if (RecruitPickerDialogs.timeTwoYearIndex == 0) {
                } else {
                    RecruitPickerDialogs.timeTwoMonthIndex = selectedIndex;
                }
            }
        });

        View tv_cancel = view.findViewById(R.id.iv_cancel);
        View tv_sure = view.findViewById(R.id.iv_sure);

        ViewClickUtils.setOnClickListener(tv_cancel, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final List<String> finalCategorys = categorys;
        ViewClickUtils.setOnClickListener(tv_sure, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                // The result is built as "year-month" from the year label and the full month list,
                // and null replaces it while the year placeholder is chosen.
                String date = finalCategorys.get(RecruitPickerDialogs.timeTwoYearIndex) + "-" +
                        month1.get(RecruitPickerDialogs.timeTwoMonthIndex);
                if (RecruitPickerDialogs.timeTwoYearIndex == 0) {
                    date = null;
                }
                callBack.getDialogDate(date, 12049);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Year and month picker whose year wheel has "年" at row 0, "至今" at row 1 and real years from
     * row 2. With zhiji true, it opens on "至今" with a single blank month entry. Confirm reads the
     * wheels directly instead of the static indexes, and it reports code 16146 every time.
     */
    public void showTodayDialog(Context context,
                                @Nullable String year,
                                @Nullable String month,
                                @NonNull String title,
                                boolean zhiji,
                                final WheelDialogCallBack callBack) {
        final BottomFullDialog dialog = new BottomFullDialog(context, R.style.SelectChapterDialog);
        View view = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.recruit_dialog_picker_double, null);

        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(title);

        final WheelView wheel_first = (WheelView) view.findViewById(R.id.wheel_first);
        final WheelView wheel_second = (WheelView) view.findViewById(R.id.wheel_second);

        final List<String> categorys = DateTimeUtils.getTodayYear();
        categorys.add(0, "年");
        categorys.add(1, "至今");
        final List<String> time = new ArrayList<>();
        time.add("月");

        int currentIndex = 0;
        // In the "至今" mode the month wheel holds one blank entry, and the month row is set to -1.
        if (zhiji) {
            currentIndex = 1;
            RecruitPickerDialogs.todayMonthIndex = -1;
            List<String> list = new ArrayList<String>();
            list.add(" ");
            wheel_second.setItems(list, RecruitPickerDialogs.todayMonthIndex);
        } else {
            if (CommonUtils.checkString(year)) {

                currentIndex = categorys.indexOf(year);
                // Row 2, the first real year, takes the shorter list from getTimeMonth, and every
                // other year takes the full list. This mirrors the getMonth(selectedIndex == 2)
                // choice in the listener below.
                List<String> monthList = currentIndex == 2 ? DateTimeUtils.getTimeMonth() :
                        DateTimeUtils.getTimeMonthAll();
                if (CommonUtils.checkString(month)) {
                    RecruitPickerDialogs.todayMonthIndex = monthList.indexOf(month);
                } else {
                    RecruitPickerDialogs.todayMonthIndex = 0;
                }
                wheel_second.setItems(monthList, RecruitPickerDialogs.todayMonthIndex);
            } else {
                RecruitPickerDialogs.todayMonthIndex = 0;
                wheel_second.setItems(time, RecruitPickerDialogs.todayMonthIndex);
            }
        }
        wheel_first.setItems(categorys, currentIndex);

        wheel_first.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Selecting "至今" replaces the months with the blank entry, the year placeholder
                // restores the "月" list at row 0, and any real year refills the months through
                // getMonth, which clamps the stored row from above.
                if (selectedIndex == 1) {
                    RecruitPickerDialogs.todayMonthIndex = -1;
                    List<String> list = new ArrayList<String>();
                    list.add(" ");
                    wheel_second.setItems(list, RecruitPickerDialogs.todayMonthIndex);
                } else {
                    if (selectedIndex == 0) {
                        wheel_second.setItems(time, 0);
                    } else {
                        List<String> month = RecruitPickerDialogs.getMonth(selectedIndex == 2);
                        wheel_second.setItems(month, RecruitPickerDialogs.todayMonthIndex);
                    }
                }
            }
        });
        wheel_second.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // Month changes are recorded only when a real year row is chosen. The confirm
                // handler below reads the wheels itself, so it does not depend on the value stored
                // here.
                if (wheel_first.getSelectedPosition() == 0) {

                } else {
                    RecruitPickerDialogs.timeTwoMonthIndex = selectedIndex;
                }
            }
        });

        View tv_cancel = view.findViewById(R.id.iv_cancel);
        View tv_sure = view.findViewById(R.id.iv_sure);

        ViewClickUtils.setOnClickListener(tv_cancel, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ViewClickUtils.setOnClickListener(tv_sure, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                String date = null;
                // Three outcomes: the year placeholder gives null, "至今" is reported as itself with
                // no month, and any other row gives "year-month" taken from the two wheels'
                // current items.
                if (wheel_first.getSelectedPosition() == 0) {
                    date = null;
                } else if (wheel_first.getSelectedItem().equals("至今")) {
                    date = "至今";
                } else {
                    date = wheel_first.getSelectedItem() + "-" + wheel_second.getSelectedItem();
                }
                callBack.getDialogDate(date, 16146);
                dialog.dismiss();
            }
        });

        // The content view is attached before show() so the dialog opens with the filled wheels
        // already in place.
        dialog.setContentView(view);
        dialog.show();
    }
}
