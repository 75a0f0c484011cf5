package unnamed;

import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

/**
 * The user's send records page by page (SendRecordsModel): a page of records, none (empty) or a
 * failure; and marking a record read.
 */
public class SendRecordsPresenter {
    private final SendRecordsView view;
    private final SendRecordsModel model = new SendRecordsModel();

    public SendRecordsPresenter(SendRecordsView view) {
        this.view = view;
    }

    /**
     * @param state  0 for every state
     * @param length records a page
     * @param lastId id of the last record shown, 0 for the first page
     */
    public void getRecordsByNet(long userId, int state, int length, int lastId) {
        model.getRecordsByNet(userId, state, length, lastId, new MVPModelCallbacks<List<SendRecordsEntity>>() {
            @Override
            public void onSuccess(List<SendRecordsEntity> data) {
                if (data == null || data.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showData(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                view.showError();
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError();
            }
        });
    }

    public void updateStatus(long recordId) {
        model.updateStatus(recordId);
    }
}
