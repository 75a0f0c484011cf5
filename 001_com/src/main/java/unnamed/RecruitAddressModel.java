/*
 * Loads the recruitment region list from the server and builds a fixed nationwide entry to place
 * alongside it.
 */
package unnamed;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.SelectorAddressEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

public class RecruitAddressModel {

    /**
     * 获取地区列表数据
     */
    public void getAddressData(final MVPModelCallbacks<List<SelectorAddressEntity>> callbacks){
        // Uses getCustomService with ApiUrls.apiRecruitURL() as the base address, then forwards
        // the list, transport errors and BaseModel exceptions unchanged to callbacks.
        ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(),RestRecruitApi.class)
                .getRecruitAddressList()
                .compose(RxSchedulers.<List<SelectorAddressEntity>>compose())
                .subscribe(new BaseObserver<List<SelectorAddressEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    protected void onSuccess(List<SelectorAddressEntity> addressEntities) {
                        callbacks.onSuccess(addressEntities);
                    }
                });
    }

    /**
     * Builds a 全国 region whose id and parentId are -1, with one city of the same name and ids, so
     * the region and its only city carry matching -1 ids. A new object is created on every call.
     */
    public SelectorAddressEntity getCustomData(){
        SelectorAddressEntity entity = new SelectorAddressEntity();
        entity.setId(-1);
        entity.setParentId(-1);
        entity.setName("全国");
        // CityEntity is an inner class, so creating one needs an enclosing SelectorAddressEntity
        // instance.
        SelectorAddressEntity.CityEntity cityEntity = entity.new CityEntity();
        cityEntity.setId(-1);
        cityEntity.setParentId(-1);
        cityEntity.setName("全国");
        List<SelectorAddressEntity.CityEntity> list = new ArrayList<>();
        list.add(cityEntity);
        entity.setData(list);
        return entity;
    }
}
