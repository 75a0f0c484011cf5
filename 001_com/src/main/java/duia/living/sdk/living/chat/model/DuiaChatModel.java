/*
 * Checks outgoing chat text and reports gift counts to the server. checkMessage lets option
 * answers "1" and "2" and gift messages through at once, and sends all other text to check4YunDun,
 * which answers through the callback once the network reply arrives. sendGiftNumSyncRemote posts
 * the gift count and passes no result back to the caller.
 */
package duia.living.sdk.living.chat.model;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.net.LivingRestApi;

import unnamed.ApiUrls;
import unnamed.UserInfoHelper;

public class DuiaChatModel {
  public interface checkMsgCallback {
    void onSuccess(DuiaChatMessage t);

    void onFailed(DuiaChatMessage t);
  }

  /**
   * Sends the sku id, message text, user id and user name to the check endpoint. Only a body of
   * "0" or "1" counts as passed; any other body, a network error or a server exception goes to
   * onFailed, each path calling the callback once.
   */
  private void check4YunDun(final DuiaChatMessage msg, final checkMsgCallback callback) {
    ServiceGenerator.getCustomService(ApiUrls.apiketangURL(), LivingRestApi.class)
        .check4Yundun(LVDataTransfer.getInstance()
                .getLvData().skuID,
            msg.getStrText(),
            UserInfoHelper.getUserId() + "",
            UserInfoHelper.getUserName())
        .compose(RxSchedulers.<String>compose())
        .subscribe(new BaseObserver<String>() {
          @Override
          protected void onSuccess(String o) {
            if (!"0".equals(o) && !"1".equals(o)) {//审核未通过
              callback.onFailed(msg);
            } else {
              callback.onSuccess(msg);
            }

          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            callback.onFailed(msg);
          }

          @Override
          protected void onException(BaseModel bm) {
            super.onException(bm);
            callback.onFailed(msg);
          }
        });
  }

  public void checkMessage(final int liveType,
                           final DuiaChatMessage body,
                           final checkMsgCallback checkMsgCallback) {

    // Both the plain and the rich text must be non-null here, since equals and contains are called
    // on them directly.
    String str = body.getStrText();
    String strRich = body.getStrRich();
    // Example: text "2", or "【礼物_X】" anywhere in either text, skips the remote check and calls
    // onSuccess at once on the calling thread.
    if (str.equals("1") || str.equals("2")
        || strRich.equals("1")
        || strRich.equals("2")
        || str.contains("【礼物_")
        || strRich.contains("【礼物_")) {
      checkMsgCallback.onSuccess(body);
    } else {
      check4YunDun(body, checkMsgCallback);
    }
  }

  public void sendGiftNumSyncRemote(int teacherId, int courseId, int giftNum) {
    // Nothing is sent when giftNum is 0 or teacherId is not positive; a negative giftNum still
    // goes out.
    if (giftNum == 0) {
      return;
    }
    if (teacherId <= 0) {
      return;
    }
    // Consume type is 1 when action flag 1 is set, 2 when flags 2 and 65536 are both set, and 0
    // otherwise; flag 1 is tested first.
    int giftConsumeType = 0;
    //宝石购买
    if (LVDataTransfer.getInstance()
        .getLvData()
        .containAction(1)) {
      giftConsumeType = 1;

    } else if (LVDataTransfer.getInstance()
        .getLvData()
        .containAction(2)
        && LVDataTransfer.getInstance()
        .getLvData()
        .containAction(65536)) { //免费 宝石购买

      giftConsumeType = 2;

    }
    // A userID of -1 is sent as 0; success, error and exception are only passed to the base
    // observer.
    ServiceGenerator.getCustomService(ApiUrls.apiketangURL(), LivingRestApi.class)
        .syncRemoteGiftNum(teacherId,
            courseId,
            giftNum,
            LVDataTransfer.getInstance().getLvData().userID == -1 ? 0
                : LVDataTransfer.getInstance().getLvData().userID,//用户id
            giftConsumeType)
        .compose(RxSchedulers.<String>compose())
        .subscribe(new BaseObserver<String>() {
          @Override
          protected void onSuccess(String o) {

          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }

          @Override
          protected void onException(BaseModel bm) {
            super.onException(bm);
          }
        });
  }


}
