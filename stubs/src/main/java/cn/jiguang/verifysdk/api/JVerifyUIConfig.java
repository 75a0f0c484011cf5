// Stand-in for JVerification (JiGuang one-key login) (cn.jiguang.verifysdk.api.JVerifyUIConfig; the SDK is
// not served here): the look of the SDK's login page, as the app sets it. The page is never shown
// here, so the values are only kept (by setter name, without "set").
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {

    private final Map<String, List<Object>> values;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        values = Collections.unmodifiableMap(new HashMap<>(builder.values));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    // The arguments given to the named setter (e.g. "NavText"), or null.
    public List<Object> get(String name) {
        return values.get(name);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, List<Object>> values = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String name, Object... args) {
            values.put(name, Arrays.asList(args));
            return this;
        }

        /**
         * Only the view is kept here: finishFlag and callback are dropped, so a tap on an added
         * view never reaches onClicked, whereas JVerification calls the callback when that view is
         * tapped on its login page.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(view);
            return this;
        }

        public Builder setAppPrivacyColor(int basicColor, int protocolColor) {
            return put("AppPrivacyColor", basicColor, protocolColor);
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("AppPrivacyOne", name, url);
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("AppPrivacyTwo", name, url);
        }

        public Builder setAuthBGImgPath(String path) {
            return put("AuthBGImgPath", path);
        }

        public Builder setCheckedImgPath(String path) {
            return put("CheckedImgPath", path);
        }

        public Builder setUncheckedImgPath(String path) {
            return put("UncheckedImgPath", path);
        }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return put("DialogTheme", width, height, offsetX, offsetY, isBottom);
        }

        public Builder setLogBtnHeight(int height) {
            return put("LogBtnHeight", height);
        }

        public Builder setLogBtnImgPath(String path) {
            return put("LogBtnImgPath", path);
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return put("LogBtnOffsetY", offsetY);
        }

        public Builder setLogBtnText(String text) {
            return put("LogBtnText", text);
        }

        public Builder setLogBtnTextColor(int color) {
            return put("LogBtnTextColor", color);
        }

        public Builder setLogBtnWidth(int width) {
            return put("LogBtnWidth", width);
        }

        public Builder setLogoHidden(boolean hidden) {
            return put("LogoHidden", hidden);
        }

        public Builder setLogoImgPath(String path) {
            return put("LogoImgPath", path);
        }

        public Builder setLogoOffsetY(int offsetY) {
            return put("LogoOffsetY", offsetY);
        }

        public Builder setNavColor(int color) {
            return put("NavColor", color);
        }

        public Builder setNavReturnImgPath(String path) {
            return put("NavReturnImgPath", path);
        }

        public Builder setNavText(String text) {
            return put("NavText", text);
        }

        public Builder setNavTextBold(boolean bold) {
            return put("NavTextBold", bold);
        }

        public Builder setNavTextColor(int color) {
            return put("NavTextColor", color);
        }

        public Builder setNavTextSize(int size) {
            return put("NavTextSize", size);
        }

        public Builder setNavTransparent(boolean transparent) {
            return put("NavTransparent", transparent);
        }

        public Builder setNeedCloseAnim(boolean need) {
            return put("NeedCloseAnim", need);
        }

        public Builder setNeedStartAnim(boolean need) {
            return put("NeedStartAnim", need);
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return put("NumFieldOffsetY", offsetY);
        }

        public Builder setNumberColor(int color) {
            return put("NumberColor", color);
        }

        public Builder setNumberSize(int size) {
            return put("NumberSize", size);
        }

        public Builder setNumberTextBold(boolean bold) {
            return put("NumberTextBold", bold);
        }

        public Builder setPrivacyCheckboxSize(int size) {
            return put("PrivacyCheckboxSize", size);
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) {
            return put("PrivacyNameAndUrlBeanList", list);
        }

        public Builder setPrivacyOffsetX(int offsetX) {
            return put("PrivacyOffsetX", offsetX);
        }

        public Builder setPrivacyState(boolean checked) {
            return put("PrivacyState", checked);
        }

        public Builder setPrivacyText(String start, String end) {
            return put("PrivacyText", start, end);
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            return put("PrivacyTextCenterGravity", center);
        }

        public Builder setPrivacyTextSize(int size) {
            return put("PrivacyTextSize", size);
        }

        public Builder setPrivacyTextWidth(int width) {
            return put("PrivacyTextWidth", width);
        }

        public Builder setPrivacyTopOffsetY(int offsetY) {
            return put("PrivacyTopOffsetY", offsetY);
        }

        public Builder setPrivacyWithBookTitleMark(boolean mark) {
            return put("PrivacyWithBookTitleMark", mark);
        }

        public Builder setSloganHidden(boolean hidden) {
            return put("SloganHidden", hidden);
        }

        public Builder setSloganOffsetY(int offsetY) {
            return put("SloganOffsetY", offsetY);
        }

        public Builder setSloganTextColor(int color) {
            return put("SloganTextColor", color);
        }

        public Builder setStatusBarHidden(boolean hidden) {
            return put("StatusBarHidden", hidden);
        }

        public Builder setStatusBarTransparent(boolean transparent) {
            return put("StatusBarTransparent", transparent);
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
