package com.evdanix.guide.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.evdanix.guide.bean.DistrictBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.GuideDataRepository;

/**
 * Three wheels (province, city, area) over the map service's district tree, which it loads
 * through GuideDataRepository when it is shown. A city's wheel lists the cities of the chosen
 * province, an area's wheel the areas of the chosen city. setProvinceIndex turns the wheels to
 * the named places (kept until the tree has come); the getters give the names chosen, or "" while
 * there is no tree.
 */
public class WheelAreaPicker extends LinearLayout {

    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker areaWheel;

    private List<DistrictBean> provinces = Collections.emptyList();
    private List<DistrictBean> cities = Collections.emptyList();
    private List<DistrictBean> areas = Collections.emptyList();

    private String[] wanted;

    private Disposable loading;

    public WheelAreaPicker(Context context) {
        this(context, null);
    }

    public WheelAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provinceWheel = addWheel(context);
        cityWheel = addWheel(context);
        areaWheel = addWheel(context);
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> showCities(newVal, null, null));
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> showAreas(newVal, null));
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (provinces.isEmpty() && loading == null) {
            loading = new GuideDataRepository().fetchDistrict().subscribe(districts -> {
                provinces = districts == null ? Collections.<DistrictBean>emptyList() : districts;
                String[] w = wanted;
                if (w != null) {
                    setProvinceIndex(w[0], w[1], w[2]);
                } else {
                    setValues(provinceWheel, provinces, 0);
                    showCities(0, null, null);
                }
            }, error -> loading = null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
    }

    /**
     * Turns the wheels to the named province, city and area; a name not in the tree leaves its
     * wheel at the first entry.
     */
    public void setProvinceIndex(String province, String city, String area) {
        wanted = new String[]{province, city, area};
        if (provinces.isEmpty()) {
            return;
        }
        int index = indexOf(provinces, province);
        setValues(provinceWheel, provinces, index);
        showCities(index, city, area);
    }

    private void showCities(int provinceIndex, String city, String area) {
        cities = children(provinces, provinceIndex);
        int index = indexOf(cities, city);
        setValues(cityWheel, cities, index);
        areas = children(cities, index);
        setValues(areaWheel, areas, indexOf(areas, area));
    }

    private void showAreas(int cityIndex, String area) {
        areas = children(cities, cityIndex);
        setValues(areaWheel, areas, indexOf(areas, area));
    }

    private static List<DistrictBean> children(List<DistrictBean> list, int index) {
        if (index < 0 || index >= list.size() || list.get(index).districts == null) {
            return Collections.emptyList();
        }
        return list.get(index).districts;
    }

    private static int indexOf(List<DistrictBean> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name != null && list.get(i).name.equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static void setValues(NumberPicker wheel, List<DistrictBean> list, int index) {
        List<String> names = new ArrayList<>();
        for (DistrictBean bean : list) {
            names.add(bean.name == null ? "" : bean.name);
        }
        if (names.isEmpty()) {
            names.add("");
        }
        // the shown values are swapped only while the range fits both the old and the new list
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(index);
    }

    private static String nameAt(List<DistrictBean> list, NumberPicker wheel) {
        int index = wheel.getValue();
        if (index < 0 || index >= list.size() || list.get(index).name == null) {
            return "";
        }
        return list.get(index).name;
    }

    public String getProvince() {
        return nameAt(provinces, provinceWheel);
    }

    public String getCity() {
        return nameAt(cities, cityWheel);
    }

    public String getArea() {
        return nameAt(areas, areaWheel);
    }
}
