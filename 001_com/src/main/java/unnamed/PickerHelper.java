package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.evdanix.duiabang.bean.JsonBean;
import com.evdanix.duiabang.mainpage.mine.personInfo.head.PersonalInfoActivity;
import com.evdanix.duiba.teacherCard.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The profile page's pickers (PersonalInfoActivity): a one-column option picker, the birthday picker and the
 * province/city/district data of the area picker.
 */
public class PickerHelper {

    /** The area data: a JSON list of provinces ({name, city: [{name, area: [district...]}]}) among the assets. */
    static final String AREA_ASSET = "province.json";

    private PickerHelper() {
    }

    /**
     * An option picker over the given items under the picker header (its confirm reports the selected position to
     * the listener, its cancel closes it).
     */
    @SuppressWarnings("unchecked")
    public static OptionsPickerView<String> initNoLinkOptionsPicker(Activity activity, List<String> items,
                                                                    OptionsPickerView.OnOptionsSelectListener listener) {
        final OptionsPickerView<String>[] picker = new OptionsPickerView[1];
        picker[0] = new OptionsPickerView.Builder(activity, listener)
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    ((TextView) v.findViewById(R.id.picker_view_title)).setText("");
                    v.findViewById(R.id.pickerview_submmit_tv).setOnClickListener(b -> {
                        picker[0].returnData();
                        picker[0].dismiss();
                    });
                    v.findViewById(R.id.pickerview_cancle_tv).setOnClickListener(b -> picker[0].dismiss());
                })
                .setContentTextSize(14)
                .setOutSideCancelable(true)
                .build();
        picker[0].setPicker(items, null, null);
        return picker[0];
    }

    /**
     * A date picker (year, month, day, up to today) that hands the picked day as yyyy-MM-dd to the listener, with
     * the view it was shown for.
     */
    public static TimePickerView initTimePicker(Activity activity, TimePickerListener listener) {
        Calendar start = Calendar.getInstance();
        start.set(1900, Calendar.JANUARY, 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return new TimePickerView.Builder(activity, (date, v) -> {
            try {
                listener.timePickerSelected(format.format(date), v);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, Calendar.getInstance())
                .build();
    }

    /**
     * Reads the area asset into the three picker columns: the provinces, each province's city names and each city's
     * district names (a city without districts gets one empty entry, so the third column stays aligned). The
     * listener hears of the end or of the failure.
     */
    public static void initJsonData(Context context, ArrayList<JsonBean> provinces,
                                    ArrayList<ArrayList<String>> cities,
                                    ArrayList<ArrayList<ArrayList<String>>> districts,
                                    PersonalInfoActivity.AreaLoadListener listener) {
        List<JsonBean> data;
        try (Reader reader = new InputStreamReader(context.getAssets().open(AREA_ASSET), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, new TypeToken<List<JsonBean>>() {
            }.getType());
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        for (JsonBean province : data) {
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> cityDistricts = new ArrayList<>();
            if (province.getCityList() != null) {
                for (JsonBean.CityBean city : province.getCityList()) {
                    cityNames.add(city.getName());
                    ArrayList<String> areas = new ArrayList<>();
                    if (city.getArea() == null || city.getArea().isEmpty()) {
                        areas.add("");
                    } else {
                        areas.addAll(city.getArea());
                    }
                    cityDistricts.add(areas);
                }
            }
            provinces.add(province);
            cities.add(cityNames);
            districts.add(cityDistricts);
        }
        listener.onCompleted();
    }
}
