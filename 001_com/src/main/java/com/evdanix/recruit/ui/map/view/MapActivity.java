/*
 * Shows one place on an AMap 2D map. The coordinates, name and address come from the launching
 * intent, a marker with a custom info window is placed at that point, and tapping the info window
 * hands the coordinates to MapUtils.jumpToMap. A reverse geocode lookup for the same point starts
 * at the same time, but its result only re-centres the camera or shows a toast. The MapView's
 * lifecycle is forwarded from this activity's create, resume, pause, save and destroy hooks.
 */
package com.evdanix.recruit.ui.map.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.DActivity;

import com.amap.api.maps2d.CameraUpdateFactory;
import unnamed.CommonUtils2;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.maps2d.model.Marker;
import unnamed.MapUtils;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import unnamed.ToastUtils;

public class MapActivity extends DActivity {

    /**
     * Set from the intent and never changed, so the info-window click uses this point even if the
     * draggable marker has been moved.
     */
    private LatLonPoint location;
    private String placeName;
    private String placeAddress;

    private MapView mapView;
    private GeocodeSearch geocodeSearch;
    private AMap aMap;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_map_layout;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap returns a usable
        // map.
        mapView = (MapView) FBIA(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Hides the built-in zoom buttons.
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    public void initDataBeforeView() {
        Intent intent = getIntent();
        // Missing coordinate extras default to 0, which places the point at latitude 0, longitude
        // 0.
        double lat = intent.getDoubleExtra("lat",0);
        double lon = intent.getDoubleExtra("lon",0);
        location = new LatLonPoint(lat,lon);
        // Name and address may be null; the info window falls back to an empty string when
        // CommonUtils2.checkString rejects them.
        placeName = intent.getStringExtra("name");
        placeAddress = intent.getStringExtra("address");
    }

    @Override
    public void initDataAfterView() {
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (com.amap.api.services.core.AMapException e) {
            // the served search SDK refuses until its privacy consent is given; the marker still shows
            initMaker();
            return;
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // initMaker already moves the camera to the point at zoom 15; a successful reverse
                // lookup that returns a formatted address animates to it again. Any other result
                // shows a toast, with the code appended when the code is not 1000.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(MapUtils.convertToLatLng(location), 15));
                    } else {
                        ToastUtils.showShort("对不起，没有搜索到相关数据！");
                    }
                } else {
                    ToastUtils.showShort("对不起，没有搜索到相关数据！" + rCode);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });

        // Runs after the listener is attached, so the lookup that initMaker starts has somewhere
        // to report.
        initMaker();
    }

    @Override
    public void initListener() {
        FBIA(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView must get each lifecycle call alongside the activity, as in these four
        // overrides, to load, pause and release its map.
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    public void initMaker() {
        // The lookup is asynchronous; the marker is placed and the camera moved right away.
        getAddress(location);
        // An anchor of 0.80, 0.80 puts the marker's point at 80% of the icon's width and height,
        // toward its lower right.
        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.80f, 0.80f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.recruit_v4_3_map_hd))
                .position(MapUtils.convertToLatLng(location))
                .title(placeName)
                .snippet(placeAddress)
                .draggable(true);
        final Marker marker = aMap.addMarker(markerOptions);
        // moveCamera jumps without animation, centring the point at zoom 15.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MapUtils.convertToLatLng(location), 15));
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                MapUtils.jumpToMap(MapActivity.this, location.getLatitude(), location.getLongitude());
            }
        });
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View view = LayoutInflater.from(MapActivity.this).inflate(R.layout.recruit_view_mark_layout, null);
                RelativeLayout bodyView = view.findViewById(R.id.rl_left_layout);
                bodyView.setBackground(CommonUtils2.setDrawable(0, 1, R.color.cl_dcdcdc, R.color.cl_ffffff));
                TextView labelTitle = view.findViewById(R.id.tv_title);
                TextView labelSnippet = view.findViewById(R.id.tv_snippet);
                labelTitle.setText(CommonUtils2.checkString(marker.getTitle()) ? marker.getTitle() : "");
                labelSnippet.setText(CommonUtils2.checkString(marker.getSnippet()) ? marker.getSnippet() : "");
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // Opens the info window at once; it follows setInfoWindowAdapter so that the custom view
        // is the one shown.
        marker.showInfoWindow();
    }

    /**
     * @description 发起逆地理编码查询
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // Null when the GeocodeSearch constructor threw, which lets initMaker still run without a
        // lookup.
        if (geocodeSearch == null) {
            return;
        }
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                "autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }
}
