/*
 * Singleton messaging manager for a live room. It wraps outgoing payloads in JSON envelopes and
 * either sends them on a default channel or emits them on a general channel, reporting send
 * success or a failure code through CoursewareCallback. Connection lifecycle callbacks are
 * forwarded to an optional ConnectionListener. bindInteractEvent attaches fixed event-bus handlers
 * for whiteboard, dice and pen events; these parse the incoming JSON and forward its fields to
 * WhiteBoardListener or PracticeListener. Listeners are read when each event arrives, so setters
 * may be called before or after binding, and a null listener makes that event a no-op.
 */
package unnamed;

import com.bokecc.sskt.base.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 即时通讯管理
 */
public class RtcManager extends BaseManager{

  /**
   * Each listener is optional and every use below checks it for null, so leaving one unset just
   * drops those notifications.
   */
  private ConnectionListener connectionListener;
  private WhiteBoardListener whiteBoardListener;
  private PracticeListener practiceListener;

  //默认通道
  private String defaultChannel = "default";
  //全服通道
  private String generalChannel = "general";

  //蓝牙画笔
  private String bluetoothDrawEvent = "bluetooth_draw";
  /**
   * Event names for pen input; their handlers read the payload from the second event argument, not
   * the first.
   */
  private String bluetoothPageChangeEvent = "bluetooth_page_change";

  //白板事件
  private final String whiteBoardReleaseEvent = "whiteboard_release";//开启白板
  private final String whiteBoardBackEvent = "whiteboard_back";//收起白板
  private final String whiteBoardUserPublicEvent="whiteboard_user_public";//公开白板
  private final String whiteBoardCloseEvent = "whiteboard_close";//关闭白板
  private final String whiteBoardRepublishEvent = "whiteboard_republish";//再次打开白板

  //摇奖事件、骰子
  private final String wheelEvent = "wheel";
  /**
   * Dice handlers, like the pen handlers, read a JSON string from the second event argument.
   */
  private final String diceStatusEvent = "dice_status";
  private final String diceResultEvent = "dice_result";

  /**
   * The JVM initialises this holder, and so the instance, only once, on the first getInstance
   * call.
   */
  private static class SingletonHolder {
    private static RtcManager instance = new RtcManager();
  }

  public static RtcManager getInstance() {
    return SingletonHolder.instance;
  }

  /**
   * Builds the JSON envelope for explicit sends. Flag 0 gives actionList ["broadcast"] and any
   * other flag gives ["broadcast","store"], so flag 1 also asks for storage. localTime is the
   * current UTC time with milliseconds.
   */
  private String buildActionMessage(String msgId, int flag, String liveId, List<String>
      userIdList, String eventName, String functionCode, String data) {
    JSONObject message = new JSONObject();
    JSONArray toUserIdList = null;

    JSONArray actionList = new JSONArray();

    TimeZone tz = java.util.TimeZone.getTimeZone("UTC");
    // SimpleDateFormat is not thread-safe; creating one per call means concurrent builds share no
    // formatter.
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    df.setTimeZone(tz);
    Date date = new Date();

    try {
      message.put("msgId", msgId);
      message.put("functionCode", functionCode);

      if (flag == 0) {
        actionList.put("broadcast");
      } else {
        actionList.put("broadcast");
        actionList.put("store");
      }

      message.put("actionList", actionList);
      message.put("liveId", liveId);
      message.put("localTime", df.format(date));
      // A null user list leaves toUserIdList null, and org.json drops a key put with a null value,
      // so the envelope then has no toUserIdList key; an empty list gives an empty array instead.
      if (userIdList != null) {
        toUserIdList = new JSONArray();
        for (int i = 0; i < userIdList.size(); i++) {
          toUserIdList.put(userIdList.get(i));
        }
      }
      message.put("toUserIdList", toUserIdList);
      message.put("eventName", eventName);
      message.put("data", data);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return message.toString();
  }

  /**
   * Same envelope as buildActionMessage, except that the function code and action list come from
   * the manager's own functionCode and actionList values instead of arguments.
   */
  private String buildMessage(String msgId, String liveId, List<String> userIdList,
      String eventName, String data) {
    JSONObject message = new JSONObject();
    JSONArray toUserIdList = null;

    JSONArray actionList = new JSONArray();

    TimeZone tz = java.util.TimeZone.getTimeZone("UTC");
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    df.setTimeZone(tz);
    Date date = new Date();

    try {
      message.put("msgId", msgId);
      message.put("functionCode", functionCode);

      // With no stored action list, the empty local array is sent, so the envelope carries an
      // empty actionList.
      if (this.actionList != null) {
        message.put("actionList", this.actionList);
      } else {
        message.put("actionList", actionList);
      }

      message.put("liveId", liveId);
      message.put("localTime", df.format(date));
      if (userIdList != null) {
        toUserIdList = new JSONArray();
        for (int i = 0; i < userIdList.size(); i++) {
          toUserIdList.put(userIdList.get(i));
        }
      }
      message.put("toUserIdList", toUserIdList);
      message.put("eventName", eventName);
      message.put("data", data);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return message.toString();
  }

  /**
   * Each lifecycle callback is forwarded only if a ConnectionListener is set at that moment;
   * nothing is stored, so earlier events are not replayed.
   */
  @Override
  public void onConnet() {
    if (connectionListener != null) {
      connectionListener.onConnect();
    }
  }

  @Override
  public void onReconnecting() {
    if (connectionListener != null) {
      connectionListener.onReconnecting();
    }
  }

  @Override
  public void onReconnect() {
    if (connectionListener != null) {
      connectionListener.onReconnect();
    }
  }

  @Override
  public void onDisconnect() {
    if (connectionListener != null) {
      connectionListener.onDisconnect();
    }
  }

  public void setConnectionListener(ConnectionListener connectionListener) {
    this.connectionListener = connectionListener;
  }

  /**
   * 服务就绪后监听当前事件的消息
   */
  public void listen(final IMResponseCallback callback) {
    // The handler is added to the event bus only inside whenReady's onSuccess; if that never
    // fires, nothing is registered.
    whenReady(new ReadyCallback() {
      @Override
      public void onSuccess() {
        // eventName is read as a field when onSuccess runs, not when listen was called, so a later
        // change to it before readiness affects which event is heard.
        eventBus.on(eventName, new EventCallback() {
          @Override
          public void call(Object... args) {
            if (callback != null) {
              try {
                // Exceptions from the callback, including a ClassCastException when the first
                // argument is not a String, go to Logger3.handleException and are not rethrown.
                callback.onResponse((String) args[0]);
              } catch (Exception e) {
                Logger3.handleException(e);
              }
            }
          }
        });
      }
    });
  }

  /**
   * 服务就绪后监听指定类型的消息
   * @param eventType 事件类型
   */
  public void listenTo(final String eventType, final IMResponseCallback callback) {
    whenReady(new ReadyCallback() {
      @Override
      public void onSuccess() {
        eventBus.on(eventType, new EventCallback() {
          @Override
          public void call(Object... args) {
            if (callback != null) {
              // Unlike listen, a failing cast or callback is not caught here and propagates to
              // whatever invoked the event handler.
              callback.onResponse((String) args[0]);
            }
          }
        });
      }
    });
  }

  /**
   * Forwards the request's success or failure unchanged; callback must be non-null, since it is
   * called without a check.
   */
  public void fetchData(String liveId, String eventType, final CoursewareCallback callback) {
    new GetAllDialogRequest(getToken(), liveId,
        eventType, new CoursewareCallback<String>() {
      @Override
      public void onSuccess(String obj) {
        callback.onSuccess(obj);
      }

      @Override
      public void onFailure(int code, String desc) {
        callback.onFailure(code, desc);
      }
    });
  }

  /**
   * 通过默认通道发送当前事件的消息
   */
  public void joinRoom(String data, final CoursewareCallback callback) {
    // Uses buildMessage, so the stored functionCode and actionList, together with the current
    // eventName and live id, shape the envelope.
    String message = buildMessage("", getLiveId(), null, eventName, data);
    send(defaultChannel, new ResponseHandler<Boolean>() {
      @Override
      public void onResponse(Boolean obj) {
        if (callback != null){
          // obj is unboxed here: true reports success with the Boolean, and false reports code
          // 40001 with the localized send-failure text.
          if (obj) {
            callback.onSuccess(obj);
          } else {
            callback.onFailure(40001, Logger3.getString(R.string.cc_im_send_fail));
          }
        }
      }
    }, message);
  }

  /**
   * 广播消息，不存消息记录。
   */
  public void sendBroadcast(String data, String liveId, String eventName,
      String functionCode, final CoursewareCallback callback) {
    // Flag 0 and no user list: a broadcast action only, with no store action and no toUserIdList
    // key.
    String message = buildActionMessage("", 0, liveId, null, eventName,
        functionCode, data);
    send(defaultChannel, new ResponseHandler<Boolean>() {
      @Override
      public void onResponse(Boolean obj) {
        if (callback != null){
          if (obj) {
            callback.onSuccess(obj);
          } else {
            callback.onFailure(40001, Logger3.getString(R.string.cc_im_send_fail));
          }
        }
      }
    }, message);
  }

  /**
   * 将消息发送给指定用户，不存消息记录。
   */
  public void sendToUserList(List<String> userIds, String data, String liveId, String eventName,
      String functionCode, final CoursewareCallback callback) {
    // Same envelope as sendBroadcast plus a toUserIdList; a failed send is reported as 40002
    // rather than 40001.
    String message = buildActionMessage("", 0, liveId, userIds, eventName,
        functionCode, data);
    send(defaultChannel, new ResponseHandler<Boolean>() {
      @Override
      public void onResponse(Boolean obj) {
        if (callback != null){
          if (obj) {
            callback.onSuccess(obj);
          } else {
            callback.onFailure(40002, Logger3.getString(R.string.cc_im_send_fail));
          }
        }
      }
    }, message);
  }

  /**
   * 将消息发送给指定用户,并存消息记录。
   */
  public void sendBroadcastToUsers(List<String> userIds, String data, String liveId,
      String eventName, String functionCode, final CoursewareCallback callback) {
    // Flag 1 adds the store action alongside broadcast; a failed send is reported as 40003.
    String message = buildActionMessage("", 1, liveId, userIds, eventName,
        functionCode, data);
    send(defaultChannel, new ResponseHandler<Boolean>() {
      @Override
      public void onResponse(Boolean obj) {
        if (callback != null) {
          if (obj) {
            callback.onSuccess(obj);
          } else {
            callback.onFailure(40003, Logger3.getString(R.string.cc_im_send_fail));
          }
        }
      }
    }, message);
  }

  /**
   * 通过全服通道发送事件
   */
  public void sendEvent(String eventName, String data) {
    // Emits the raw data on the general channel with no envelope and no result callback.
    emit(generalChannel, eventName, data);
  }

  public void setWhiteBoardListener(WhiteBoardListener whiteBoardListener) {
    this.whiteBoardListener = whiteBoardListener;
  }

  public void setPracticeListener(PracticeListener practiceListener) {
    this.practiceListener = practiceListener;
  }

  /**
   * The handlers are fixed fields, so every bind hands the bus the same callback objects for these
   * nine events.
   */
  @Override
  public void bindInteractEvent() {
    eventBus.on(bluetoothDrawEvent, bleDrawListener);
    eventBus.on(bluetoothPageChangeEvent, blePageChangeListener);
    eventBus.on(diceStatusEvent, diceStatusListener);
    eventBus.on(diceResultEvent, diceResultListener);
    eventBus.on(whiteBoardReleaseEvent, whiteBoardReleaseListener);
    eventBus.on(whiteBoardRepublishEvent, whiteBoardReopenListener);
    eventBus.on(whiteBoardBackEvent, whiteBoardBackListener);
    eventBus.on(whiteBoardUserPublicEvent, whiteBoardPublishListener);
    eventBus.on(whiteBoardCloseEvent, whiteBoardCloseListener);
  }

  /**
   * Whiteboard handlers expect args[0] to be a JSON string whose data field is itself a
   * JSON-encoded string. A missing data field yields an empty string, which fails to parse; the
   * exception is caught and printed.
   */
  protected EventCallback whiteBoardReleaseListener = new EventCallback() {
    @Override
    public void call(Object... args) {
      try {
        Logger3.log("CCIMManager", "onWihteBoardReleaseListener ->" + (String) args[0]);
        if (whiteBoardListener != null) {
          JSONObject jsonObject = new JSONObject((String) args[0]);
          String data = jsonObject.optString("data");
          JSONObject jsonData = new JSONObject(data);
          String activityId = jsonData.optString("activityId");
          // optInt yields 0 when duration is absent or not numeric.
          int duration = jsonData.optInt("duration");
          whiteBoardListener.openLitterBoardEvent(activityId, duration);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  protected EventCallback whiteBoardReopenListener = new EventCallback() {
    @Override
    public void call(Object... args) {
      try {
        Logger3.log("CCIMManager", "onWihteBoardReopenListener ->" + (String) args[0]);
        if (whiteBoardListener != null) {
          JSONObject jsonObject = new JSONObject((String) args[0]);
          String data = jsonObject.optString("data");
          JSONObject jsonData = new JSONObject(data);
          String activityId = jsonData.optString("activityId");
          whiteBoardListener.reopenWhiteBoardEvent(activityId);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  protected EventCallback whiteBoardBackListener = new EventCallback() {
    @Override
    public void call(Object... args) {
      try {
        Logger3.log("CCIMManager", "onWihteBoardBackListener ->" + (String) args[0]);
        if (whiteBoardListener != null) {
          JSONObject jsonObject = new JSONObject((String) args[0]);
          String data = jsonObject.optString("data");
          JSONObject jsonData = new JSONObject(data);
          String activityId = jsonData.optString("activityId");
          whiteBoardListener.collectLitterBoardEvent(activityId);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };
  /**
   * Also forwards the publishing user's id and name; fields that are absent arrive as empty
   * strings.
   */
  protected EventCallback whiteBoardPublishListener = new EventCallback() {
    @Override
    public void call(Object... args) {
      try {
        Logger3.log("CCIMManager", "onWihteBoardPublishListener ->" + (String) args[0]);
        if (whiteBoardListener != null) {
          JSONObject jsonObject = new JSONObject((String) args[0]);
          String data = jsonObject.optString("data");
          JSONObject jsonData = new JSONObject(data);
          String activityId = jsonData.optString("activityId");
          String userId = jsonData.optString("userId");
          String userName = jsonData.optString("userName");
          whiteBoardListener.publishLitterBoardEvent(activityId, userId, userName);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  protected EventCallback whiteBoardCloseListener = new EventCallback() {
    @Override
    public void call(Object... args) {
      try {
        Logger3.log("CCIMManager", "onWihteBoardCloseListener ->" + (String) args[0]);
        if (whiteBoardListener != null) {
          JSONObject jsonObject = new JSONObject((String) args[0]);
          String data = jsonObject.optString("data");
          JSONObject jsonData = new JSONObject(data);
          String activityId = jsonData.optString("activityId");
          whiteBoardListener.closeWhiteBoardEvent(activityId);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * The payload goes through String.valueOf, so a non-string payload is forwarded in its string
   * form and a null one as "null".
   */
  private EventCallback bleDrawListener = new EventCallback() {
    @Override
    public void call(Object... objects) {
      if(practiceListener == null){
        return;
      }
      // With fewer than two arguments there is no payload, so the event is ignored.
      if(objects == null || objects.length <= 1){
        return;
      }
      String data = String.valueOf(objects[1]);
      Logger3.log("CCIMManager__mBleDrawEventListener",data);
      practiceListener.onDraw(data);
    }
  };

  private EventCallback blePageChangeListener = new EventCallback() {
    @Override
    public void call(Object... objects) {
      if(practiceListener == null){
        return;
      }
      if(objects == null || objects.length <= 1){
        return;
      }
      String data = String.valueOf(objects[1]);
      Logger3.log("CCIMManager__mBlePageChangeListener",data);
      practiceListener.pageChange(data);
    }
  };

  /**
   * Unlike the whiteboard events, the dice payload in args[1] is a flat JSON object read directly;
   * absent ints become 0 and absent strings become empty.
   */
  protected EventCallback diceStatusListener = new EventCallback() {
    @Override
    public void call(Object... args) {
      try {
        // The log line reads args[1] before the listener check, so a missing second argument
        // throws ArrayIndexOutOfBoundsException, which the catch prints.
        Logger3.log("--socket--", "mDiceStatusListener ->" + (String) args[1]);
        if (practiceListener != null) {
          JSONObject jsonObject = new JSONObject((String) args[1]);
          DiceBean dice = new DiceBean();

          int status = jsonObject.optInt("status");
          String activityId = jsonObject.optString("activityId");
          int type = jsonObject.optInt("type");
          String userName = jsonObject.optString("userName");

          dice.setStatus(status);
          dice.setActivityId(activityId);
          dice.setType(type);
          dice.setUsername(userName);

          practiceListener.onDiceStart(dice);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * The result payload supplies only dicePoint and userName, which are copied into a new DiceBean
   * that is passed to onDiceResult.
   */
  protected EventCallback diceResultListener = new EventCallback() {
    @Override
    public void call(Object... args) {
      try {
        Logger3.log("--socket--", "mDiceStatusListener ->" + (String) args[1]);
        if (practiceListener != null) {
          JSONObject jsonObject = new JSONObject((String) args[1]);
          DiceBean dice = new DiceBean();

          int diceNumber = jsonObject.optInt("dicePoint");
          String userName = jsonObject.optString("userName");

          dice.setDicePoint(diceNumber);
          dice.setUsername(userName);

          practiceListener.onDiceResult(dice);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };
}
