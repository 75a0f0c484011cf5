/*
 * Fetches address entries from RecruitAddressModel and passes them to the view callback, with the
 * model's custom entry placed first; both failure callbacks report the same bare onError.
 */
package unnamed;

import com.evdanix.recruit.entity.SelectorAddressEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.ArrayList;
import java.util.List;

public class AddressPresenter {

  private AddressSelectCallback view;
  private RecruitAddressModel model;

  public AddressPresenter(AddressSelectCallback view){
    this.view = view;
    model = new RecruitAddressModel();
  }

  public void getAddressData(){
    model.getAddressData(new MVPModelCallbacks<List<SelectorAddressEntity>>() {
      @Override
      public void onError(Throwable e) {
        view.onError();
      }

      @Override
      public void onException(BaseModel baseModel) {
        view.onError();
      }

      @Override
      public void onSuccess(List<SelectorAddressEntity> list) {
        if(list == null){
          list = new ArrayList<>();
        }
        // A null result becomes an empty list first, so the view still gets a list holding just
        // the custom entry at index 0.
        list.add(0,model.getCustomData());
        view.onGetAddressData(list);
      }
    });
  }
}
