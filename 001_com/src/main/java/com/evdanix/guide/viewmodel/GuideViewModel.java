/*
 * Exposes guide data to the UI as RxJava streams that delegate to one repository, passing the app
 * type from GuideSettings where a call needs it, and looks up chat settings that each instance
 * parses once from an asset file.
 */
package com.evdanix.guide.viewmodel;

import com.evdanix.guide.base.BaseViewModel;
import com.evdanix.guide.bean.BigMainBean;
import com.evdanix.guide.bean.ChatLeftAndRight;
import com.evdanix.guide.bean.DistrictBean;
import com.evdanix.guide.bean.GuideInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import unnamed.GuideSettings;
import unnamed.AssetUtils;
import unnamed.GuideManager;
import unnamed.GuideDataRepository;

public class GuideViewModel extends BaseViewModel {

    GuideDataRepository guideApi = new GuideDataRepository();

    /**
     * Parsed from chatconfig.json when the view model is built, so the guide manager's context
     * must already be available by then; a null parse result makes every lookup return null.
     */
    private List<ChatLeftAndRight> chatConfigs = new Gson().fromJson(AssetUtils.getStringFromAssert(GuideManager.getInstance().getContext(), "chatconfig.json"), new TypeToken<List<ChatLeftAndRight>>() {
    }.getType());

    /**
     * Returns the first config whose role equals name, so any later duplicates are ignored; name
     * must not be null, because equals is called on it.
     */
    public ChatLeftAndRight filterChatByName(String name) {
        if (chatConfigs == null) return null;

        for (ChatLeftAndRight chat : chatConfigs) {
            if (name.equals(chat.getRole())) return chat;
        }

        return null;
    }



    public Observable<List<DistrictBean>> getAmapDistrict() {
        return guideApi.fetchDistrict();
    }


    public Observable<DistrictBean> getGeocode(String key, String address) {
        return guideApi.fetchGeocode(key, address);
    }


    /**
     * 获取导学所需信息
     */
    public Observable<GuideInfoBean> getGuideInfo() {
        // The mapping returns each received bean unchanged.
        return guideApi.getGuideInfo(GuideSettings.getAPPTYPE()).map(new Function<GuideInfoBean, GuideInfoBean>() {
            @Override
            public GuideInfoBean apply(GuideInfoBean guideInfoBean) throws Exception {
                return guideInfoBean;
            }
        });
    }

    /**
     * 获取大题大类
     */
    public Observable<List<BigMainBean>> getSkuList() {
        return guideApi.fetchMainSku(GuideSettings.getAPPTYPE()).map(new Function<List<BigMainBean>, List<BigMainBean>>() {
            @Override
            public List<BigMainBean> apply(List<BigMainBean> bigMainBeans) throws Exception {
                return bigMainBeans;
            }
        });
    }
}
