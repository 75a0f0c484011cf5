/*
 * Callback with three outcomes: a list of SelectorAddressEntity, an error, or empty.
 */
package unnamed;

import com.evdanix.recruit.entity.SelectorAddressEntity;

import java.util.List;

public interface AddressSelectCallback {

    void onGetAddressData(List<SelectorAddressEntity> entities);

    void onError();

    void onEmpty();

}
