/*
 * Turns live-session events into flat key/value maps and hands each one to the LogService
 * singleton as a named event with a result code. These events cover connections, stream publish
 * and pull, stage, camera and microphone changes, authorisations, document and media actions, and
 * heartbeats. setBaseInfo first initialises that singleton and registers the session-wide fields.
 * Each other static method then builds a fresh map, tags it with flag "class", often adds a "type"
 * number and a bracketed "params" string, and calls log with a fixed or derived code such as 200
 * or 400. Nearly every method opens with a PatchProxy check against the shared changeQuickRedirect
 * field and returns early when that check claims the call. heartLog also reads, then resets, event
 * counts held by InteractSocketManager, and setCCCrashManagerInfo feeds ReportManager instead of
 * LogService.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 上传日志工具类
 */
public class LiveLogReporter {
    /**
     * Shared redirect slot that each guarded static method in this class passes to
     * PatchProxy.proxy. The anonymous callback inside heartLog declares its own field of the same
     * name, which shadows this one inside that callback.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 设置公共信息
     *
     * @param appid    appID
     * @param roomType 角色类型
     * @param roomId   课程id
     * @param userId   用户id
     * @param userName 用户名
     * @param from     服务平台
     * @param address  cdn
     */
    public static void setBaseInfo(String appid, String roomType, String roomId, String userId, String userName, int from, String address) {
        // PatchProxy.proxy receives the boxed arguments, a null target because the method is
        // static, this class's redirect field, the static flag true, this method's index, and its
        // parameter and return types. When the result reports isSupported, the redirect has
        // handled the call and the logging body below is skipped. The same guard shape, with its
        // own index and signature, opens most methods in this class.
        if (PatchProxy.proxy(new Object[]{appid, roomType, roomId, userId, userName, new Integer(from), address}, null, changeQuickRedirect, true, 727, new Class[]{String.class, String.class, String.class, String.class, String.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        // init runs with fixed business and version strings every time base info is set, so
        // calling setBaseInfo again repeats initialisation before the new fields are passed on.
        LogService.getInstance().init("3001", "6.26.0");
        //设置公共字段
        Map<String, Object> param = new HashMap<>();
        param.put("appid", appid);
        param.put("role", roomType);
        param.put("roomid", roomId);
        param.put("userid", userId);
        param.put("username", userName);
        // from is boxed as an Integer, making it the only numeric value among the base fields.
        param.put("serviceplatform", from);
        param.put("cdn", address);
        // The base info also carries flag class, the same value that nearly every event map below
        // adds on its own.
        param.put("flag", "class");
        LogService.getInstance().setBaseInfo(param);
    }
    /**
     * socket连接日志
     *
     * @param responeCode code
     * @param smallDomain 小域名
     * @param domain      域名
     */
    public static void pusherLog(int responeCode, String smallDomain, String domain) {
        if (PatchProxy.proxy(new Object[]{new Integer(responeCode), smallDomain, domain}, null, changeQuickRedirect, true, 732, new Class[]{int.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The response code goes straight into log as the event code rather than a fixed 200 or
        // 400, so whatever code the caller saw reaches the record unchanged.
        Map<String, Object> map = new HashMap<>();
        // The two strings pass through a temporary array: index 0 becomes socketUrl and index 1
        // becomes domain, so swapping the arguments swaps the keys.
        Object[] userParams = new Object[]{smallDomain, domain};
        map.put("socketUrl", userParams[0]);
        map.put("domain", userParams[1]);
        map.put("flag", "class");
        map.put("type", 0);

        // Every record in this class passes 0 as the third log argument, except updateMicResult,
        // joinLog and joinFailLog, which pass the caller's cost.
        LogService.getInstance().log("pusherConnect", responeCode, 0L, 4, map);
    }

    /**
     * 服务器断开连接日志
     *
     * @param code 状态码
     */
    public static void streamSocketLog(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, null, changeQuickRedirect, true, 746, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Only flag is sent; the disconnect code itself becomes the event code, e.g. a code of 5
        // is logged as event serverDisconnected with code 5.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        LogService.getInstance().log("serverDisconnected", code, 0L, 4, map);
    }

    /**
     * 发布本地流成功的日志
     *
     * @param roleType 角色类型
     * @param streamId 被推流id
     */
    public static void streamPublishLog(int roleType, String streamId) {
        if (PatchProxy.proxy(new Object[]{new Integer(roleType), streamId}, null, changeQuickRedirect, true, 738, new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Success is reported with code 200 under publishLocalStream, the same event name
        // streamPublishFailLog uses with 400, so the code is what separates the two.
        Map<String, Object> map = new HashMap<>();
        map.put("streamId", streamId);
        map.put("flag", "class");
        LogService.getInstance().log("publishLocalStream", 200, 0L, 4, map);
    }

    /**
     * 发布流失败
     */
    public static void streamPublishFailLog(int type, String streamID, int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), streamID, new Integer(code), msg}, null, changeQuickRedirect, true, 739, new Class[]{int.class, String.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // code and msg are folded into one query-style string stored under the camel-case key
        // responseMsg, e.g. code 5 and msg busy give code=5&responsemsg=busy; a null msg appears
        // as the text null.
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append("code=");
        msgBuilder.append(code);
        msgBuilder.append("&");
        msgBuilder.append("responsemsg=");
        msgBuilder.append(msg);
        map.put("responseMsg", msgBuilder.toString());
        map.put("type", 0);
        map.put("streamId", streamID);
        map.put("flag", "class");
        LogService.getInstance().log("publishLocalStream", 400, 0L, 4, map);
    }

    /**
     * 拉流成功的打点
     *
     * @param streamType 流类型，见 streamTypeName
     * @param roomId     课程id
     * @param liveId     流id
     * @param userId     用户id
     */
    public static void streamRemoteLog(int streamType, String roomId, String liveId, String userId) {
        if (PatchProxy.proxy(new Object[]{new Integer(streamType), roomId, liveId, userId}, null, changeQuickRedirect, true, 740, new Class[]{int.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // params is a four-item bracketed list in the order roomId, liveId, userId, stream type
        // label, e.g. streamType 3 with ids r1, s1, u1 gives [r1,s1,u1,屏幕共享流]. Values are appended
        // as they are, and null appears as null.
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append(roomId);
        builder.append(",");
        builder.append(liveId);
        builder.append(",");
        builder.append(userId);
        builder.append(",");
        builder.append(streamTypeName(streamType));
        builder.append("]");
        Map<String, Object> map = new HashMap<>();
        // liveId is also sent on its own as streamId, alongside its copy inside params.
        map.put("streamId", liveId);
        map.put("flag", "class");
        map.put("params", builder.toString());
        LogService.getInstance().log("subRemoteStream", 200, 0L, 4, map);
    }

    /**
     * 拉流失败的打点
     */
    public static void streamRemoteFailLog(int streamType, String roomId, String liveId, String userId, int agoraId, String agoraName) {
        if (PatchProxy.proxy(new Object[]{new Integer(streamType), roomId, liveId, userId, new Integer(agoraId), agoraName}, null, changeQuickRedirect, true, 742, new Class[]{int.class, String.class, String.class, String.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Builds the same four-item list as streamRemoteLog, so the success and failure records
        // for one pull carry matching params.
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append(roomId);
        builder.append(",");
        builder.append(liveId);
        builder.append(",");
        builder.append(userId);
        builder.append(",");
        builder.append(streamTypeName(streamType));
        builder.append("]");
        Map<String, Object> map = new HashMap<>();
        // The failure detail is a nested map under the lower-case key responsemsg holding errorMsg
        // and code, unlike streamPublishFailLog, which flattens its detail into a responseMsg
        // string.
        Map<String, Object> person = new HashMap<>();
        person.put("errorMsg", agoraName);
        person.put("code", agoraId);
        map.put("responsemsg", person);
        map.put("streamId", liveId);
        map.put("flag", "class");
        map.put("params", builder.toString());
        LogService.getInstance().log("subRemoteStream", 400, 0L, 4, map);
    }

    /**
     * 移除远端流的打点
     *
     * @param streamType 流类型，见 streamTypeName
     * @param roomId     课程id
     * @param liveId     流id
     * @param userId     用户id
     */
    public static void unstreamRemoteLog(boolean success, int streamType, String roomId, String liveId, String userId, String msg) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(streamType), roomId, liveId, userId, msg}, null, changeQuickRedirect, true, 741, new Class[]{boolean.class, int.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Same four-item params layout as the other remote stream methods.
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append(roomId);
        builder.append(",");
        builder.append(liveId);
        builder.append(",");
        builder.append(userId);
        builder.append(",");
        builder.append(streamTypeName(streamType));
        builder.append("]");
        Map<String, Object> map = new HashMap<>();
        map.put("streamId", liveId);
        map.put("flag", "class");
        map.put("params", builder.toString());
        // responseMsg is attached only on failure; on success msg is not written even when it is
        // non-null.
        if (!success) {
            map.put("responseMsg", msg);
        }
        // success picks both the code, 200 or 400, and whether the message is present, while the
        // event name removeRemoteStream stays the same.
        LogService.getInstance().log("removeRemoteStream", success ? 200 : 400, 0L, 4, map);
    }

    /**
     * Deprecated and, unlike the methods around it, runs with no PatchProxy check, so a redirect
     * cannot skip it.
     */
    @Deprecated
    public static void streamShowLog(int streamType, String roomId, String liveId, String userId) {
        // Maps streamType to a pull label: 1 gives agoraPull, 4 gives altasPull, and 6, 7 and 8
        // give trtcPull. The value 2 and every unlisted value, such as 0, 3 or 5, stay zegopull.
        // This table is separate from streamTypeName and reads the numbers differently.
        String tmp = "zegopull";
        if (streamType == 1) {
            tmp = "agoraPull";
        } else if (streamType == 2) {
            tmp = "zegopull";
        } else if (streamType == 4) {
            tmp = "altasPull";
        } else if (streamType == 6 || streamType == 7 || streamType == 8) {
            tmp = "trtcPull";
        }
        // The label takes the fourth place in the bracketed params list, e.g. type 7 with r1, s1,
        // u1 gives [r1,s1,u1,trtcPull].
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append(roomId);
        builder.append(",");
        builder.append(liveId);
        builder.append(",");
        builder.append(userId);
        builder.append(",");
        builder.append(tmp);
        builder.append("]");
        Map<String, Object> map = new HashMap<>();
        map.put("streamId", liveId);
        map.put("flag", "class");
        map.put("params", builder.toString());
        LogService.getInstance().log("streamShow", 200, 0L, 4, map);
    }


    /**
     * 打印用户加入失败的打点
     *
     * @param remoteStream 流信息
     */
    public static void streamUserJoinFailLog(RemoteStream remoteStream) {
        if (PatchProxy.proxy(new Object[]{remoteStream}, null, changeQuickRedirect, true, 744, new Class[]{RemoteStream.class}, void.class).isSupported) {
            return;
        }
        // The RemoteStream object itself, not a string form, is stored under CCStream, and how it
        // is rendered is left to LogService.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("CCStream", remoteStream);
        // Shares the event name onUserJoined with streamUserJoinLog; only the code, 400 here and
        // 200 there, separates a failed join from a successful one.
        LogService.getInstance().log("onUserJoined", 400, 0L, 4, map);
    }

    /**
     * 打印拉流成功的打点
     *
     * @param remoteStream 拉流成功的流信息
     */
    public static void streamUserJoinLog(RemoteStream remoteStream) {
        if (PatchProxy.proxy(new Object[]{remoteStream}, null, changeQuickRedirect, true, 743, new Class[]{RemoteStream.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("CCStream", remoteStream);
        LogService.getInstance().log("onUserJoined", 200, 0L, 4, map);
    }

    /**
     * 打印拉流没了的打点
     *
     * @param remoteStream 拉流成功的流信息
     */
    public static void streamUserOfflineLog(RemoteStream remoteStream) {
        if (PatchProxy.proxy(new Object[]{remoteStream}, null, changeQuickRedirect, true, 745, new Class[]{RemoteStream.class}, void.class).isSupported) {
            return;
        }
        // Offline is reported with code 200 under its own event name onUserOffline, carrying the
        // same CCStream payload as the join records.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("CCStream", remoteStream);
        LogService.getInstance().log("onUserOffline", 200, 0L, 4, map);
    }

    /**
     * 流类型的对应日志的name
     *
     * @param streamType 流类型 0：摄像头流。 1：插播音频流。 2：插播视频流。3：屏幕共享流。其他为摄像头流
     * @return 流类型名称
     */
    private static String streamTypeName(int streamType) {
        // Starts from the camera label, so 0 and every value outside 1 to 3, negatives included,
        // fall back to it; e.g. 1 gives 插播音频流, 3 gives 屏幕共享流 and 9 gives 摄像头流. Used only to fill
        // the last slot of params in the three remote stream methods.
        String tmp = "摄像头流";
        if (streamType == 0) {
            tmp = "摄像头流";
        } else if (streamType == 1) {
            tmp = "插播音频流";
        } else if (streamType == 2) {
            tmp = "插播视频流";
        } else if (streamType == 3) {
            tmp = "屏幕共享流";
        }
        return tmp;
    }

    /**
     * 上讲台接口回调打点
     *
     * @param result
     * @param uid
     * @param uuid
     */
    public static void onStageLog(boolean result, String uid, String uuid) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), uid, uuid}, null, changeQuickRedirect, true, 753, new Class[]{boolean.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // uid and uuid are joined into params as [uid,uuid]; the boolean result only picks the
        // code, 200 or 400, under the fixed event name onStage.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + uid + "," + uuid + "]");
        LogService.getInstance().log("onStage", result ? 200 : 400, 0L, 4, map);
    }

    /**
     * 下讲台接口回调打点
     *
     * @param result
     */
    public static void offStageLog(boolean result, String uid, String uuid) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), uid, uuid}, null, changeQuickRedirect, true, 754, new Class[]{boolean.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Same layout as onStageLog with the event offStage; a failed call is still logged, with
        // 400.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + uid + "," + uuid + "]");
        LogService.getInstance().log("offStage", result ? 200 : 400, 0L, 4, map);
    }

    /**
     * 创建流是否成功
     */
    public static void createLocalStreamLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 755, new Class[0], void.class).isSupported) {
            return;
        }
        // Success and createLocalStreamFailedLog share the event name createLocalStream and type
        // 0; the code, 200 or 400, tells them apart.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("createLocalStream", 200, 0L, 4, map);
    }

    /**
     * 创建流是否成功
     */
    public static void createLocalStreamFailedLog(String code) {
        if (PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 756, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        // The failure code arrives as a String and is stored unchanged under responseMsg, apart
        // from the numeric event code, which stays 400.
        map.put("responseMsg", code);
        LogService.getInstance().log("createLocalStream", 400, 0L, 4, map);
    }

    /**
     * 开启摄像头
     */
    public static void openCameraLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 757, new Class[0], void.class).isSupported) {
            return;
        }
        // Camera and microphone requests are tagged type 2, while their callbacks such as
        // onOpenCameraLog use type 0. The event strings use the spelling Carema, which log queries
        // must match.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        LogService.getInstance().log("openCarema", 200, 0L, 4, map);
    }

    /**
     * 关闭摄像头
     */
    public static void closeCameraLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 758, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        LogService.getInstance().log("closeCarema", 200, 0L, 4, map);
    }

    /**
     * 开启xx摄像头
     *
     * @param uid
     * @param uuid
     */
    public static void openOtherCameraLog(String uid, String uuid) {
        if (PatchProxy.proxy(new Object[]{uid, uuid}, null, changeQuickRedirect, true, 759, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // params is [uid,uuid], the same order as the stage methods.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + uid + "," + uuid + "]");
        LogService.getInstance().log("openOtherCarema", 200, 0L, 4, map);
    }

    /**
     * 关闭xx摄像头
     *
     * @param uid
     * @param uuid
     */
    public static void closeOtherCameraLog(String uid, String uuid) {
        if (PatchProxy.proxy(new Object[]{uid, uuid}, null, changeQuickRedirect, true, 760, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Same [uid,uuid] layout as openOtherCameraLog with the event closeOtherCarema.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + uid + "," + uuid + "]");
        LogService.getInstance().log("closeOtherCarema", 200, 0L, 4, map);
    }

    /**
     * 开启/关闭摄像头回调
     */
    public static void onOpenCameraLog(boolean open) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 761, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // open picks the event name, onOpenCarema or onCloseCarema; the code is 200 in both cases,
        // so the record does not carry a success or failure distinction.
        String type = open ? "onOpenCarema" : "onCloseCarema";
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log(type, 200, 0L, 4, map);
    }

    /**
     * 开启麦克风
     */
    public static void openMicPhoneLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 762, new Class[0], void.class).isSupported) {
            return;
        }
        // User-initiated microphone actions use type 2 and a fixed code of 200.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        LogService.getInstance().log("openMicrophone", 200, 0L, 4, map);
    }

    /**
     * 关闭麦克风
     */
    public static void closeMicPhoneLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 763, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        LogService.getInstance().log("closeMicrophone", 200, 0L, 4, map);
    }

    /**
     * 开启麦克风
     */
    public static void onOpenMicPhoneLog(boolean result) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 766, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("onOpenMicrophone", 200, 0L, 4, map);
    }

    /**
     * 开启xx麦克风
     *
     * @param uid
     * @param uuid
     */
    public static void openOtherMicPhoneLog(String uid, String uuid) {
        if (PatchProxy.proxy(new Object[]{uid, uuid}, null, changeQuickRedirect, true, 764, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // params here puts uuid first and uid second, the reverse of openOtherCameraLog, so
        // consumers parsing both events must handle the two orders.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + uuid + "," + uid + "]");
        LogService.getInstance().log("openOtherMic", 200, 0L, 4, map);
    }

    /**
     * 关闭xx麦克风
     *
     * @param uid
     * @param uuid
     */
    public static void closeOtherMicPhoneLog(String uid, String uuid) {
        if (PatchProxy.proxy(new Object[]{uid, uuid}, null, changeQuickRedirect, true, 765, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Same [uuid,uid] order as openOtherMicPhoneLog, under closeOtherMic.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + uuid + "," + uid + "]");
        LogService.getInstance().log("closeOtherMic", 200, 0L, 4, map);
    }

    /**
     * 授权画笔
     *
     * @param uid
     * @param roomId
     */
    public static void authDrawLog(String uid, String roomId) {
        if (PatchProxy.proxy(new Object[]{uid, roomId}, null, changeQuickRedirect, true, 767, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // params places roomId before uid, e.g. room r1 and user u1 give [r1,u1], whereas
        // kickOutLog and allowChat use the opposite order.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + roomId + "," + uid + "]");
        LogService.getInstance().log("authDraw", 200, 0L, 4, map);
    }

    /**
     * 取消授权画笔
     *
     * @param uid
     * @param roomId
     */
    public static void cancelAuthDrawLog(String uid, String roomId) {
        if (PatchProxy.proxy(new Object[]{uid, roomId}, null, changeQuickRedirect, true, 768, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Same [roomId,uid] layout as authDrawLog, with the event cancelAuthDraw.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + roomId + "," + uid + "]");
        LogService.getInstance().log("cancelAuthDraw", 200, 0L, 4, map);
    }

    /**
     * 画笔授权回调 成功
     */
    public static void onAuthDrawLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 772, new Class[0], void.class).isSupported) {
            return;
        }
        // Callback confirmations carry no params, only flag and type 0, with code 200.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("onAuthDraw", 200, 0L, 4, map);
    }

    /**
     * 取消画笔授权回调 成功
     */
    public static void onCancelAuthDrawLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 773, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("onCancelAuthDraw", 200, 0L, 4, map);
    }

    /**
     * PPT授权
     *
     * @param result
     * @param uid
     * @param roomId
     */
    public static void authPPTLog(boolean result, String uid, String roomId) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), uid, roomId}, null, changeQuickRedirect, true, 769, new Class[]{boolean.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // result selects the event name, authPPT or cancelAuthPPT, rather than the code, which
        // stays 200; params is [roomId,uid] as in the draw methods.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + roomId + "," + uid + "]");
        LogService.getInstance().log(result ? "authPPT" : "cancelAuthPPT", 200, 0L, 4, map);
    }

    /**
     * ppt授权回调成功
     */
    public static void onAuthPPTLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 774, new Class[0], void.class).isSupported) {
            return;
        }
        // Confirmation for authPPT, carrying only flag and type 0.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("onAuthPPT", 200, 0L, 4, map);
    }

    /**
     * ppt取消授权回调成功
     */
    public static void onCancelAuthPPTLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 775, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("onCancelAuthPPT", 200, 0L, 4, map);
    }

    /**
     * 手动踢人
     *
     * @param uid
     * @param roomId
     */
    public static void kickOutLog(String uid, String roomId) {
        if (PatchProxy.proxy(new Object[]{uid, roomId}, null, changeQuickRedirect, true, 770, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // params is [uid,roomId], the reverse of the draw and PPT authorisation methods.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + uid + "," + roomId + "]");
        LogService.getInstance().log("kickOut", 200, 0L, 4, map);
    }

    /**
     * 禁言/解禁
     *
     * @param allowChat true解禁，false禁言
     * @param uid
     * @param roomId
     */
    public static void allowChat(boolean allowChat, String uid, String roomId) {
        if (PatchProxy.proxy(new Object[]{new Byte(allowChat ? (byte) 1 : (byte) 0), uid, roomId}, null, changeQuickRedirect, true, 771, new Class[]{boolean.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // allowChat true logs allowChat and false logs banChat, both with code 200 and params
        // [uid,roomId].
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + uid + "," + roomId + "]");
        LogService.getInstance().log(allowChat ? "allowChat" : "banChat", 200, 0L, 4, map);
    }

    /**
     * 禁言回调
     */
    public static void onBanChatLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 776, new Class[0], void.class).isSupported) {
            return;
        }
        // The ban, allow and kick confirmations here share one shape: flag, type 0, code 200, and
        // a distinct event name for each outcome.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("onBanChat", 200, 0L, 4, map);
    }

    /**
     * 解禁回调
     */
    public static void onAllowChatLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 777, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("onAllowChat", 200, 0L, 4, map);
    }

    /**
     * 踢人回调
     */
    public static void onKickOutLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 778, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("onKickOut", 200, 0L, 4, map);
    }

    /**
     * 课件库打开
     */
    public static void openDocLibraryLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 779, new Class[0], void.class).isSupported) {
            return;
        }
        // Library open and close events carry no identifiers, only flag, type 2 and code 200.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        LogService.getInstance().log("openDocLibrary", 200, 0L, 4, map);
    }

    /**
     * 课件库关闭
     */
    public static void closeDocLibraryLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 781, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        LogService.getInstance().log("closeDocLibrary", 200, 0L, 4, map);
    }

    /**
     * 媒资库打开
     */
    public static void openMediaLibraryLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 780, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        LogService.getInstance().log("openMediaLibrary", 200, 0L, 4, map);
    }

    /**
     * 打开课件
     */
    public static void openDocLog(String uid, String roomId) {
        if (PatchProxy.proxy(new Object[]{uid, roomId}, null, changeQuickRedirect, true, 782, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // params is [uid,roomId] for document open and close and their callbacks; the request
        // methods use type 2 and the on callbacks type 0.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + uid + "," + roomId + "]");
        LogService.getInstance().log("openDoc", 200, 0L, 4, map);
    }

    /**
     * 打开课件回调
     */
    public static void onOpenDocLog(String uid, String roomId) {
        if (PatchProxy.proxy(new Object[]{uid, roomId}, null, changeQuickRedirect, true, 784, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        map.put("params", "[" + uid + "," + roomId + "]");
        LogService.getInstance().log("onOpenDoc", 200, 0L, 4, map);
    }

    /**
     * 关闭课件
     */
    public static void closeDocLog(String uid, String roomId) {
        if (PatchProxy.proxy(new Object[]{uid, roomId}, null, changeQuickRedirect, true, 783, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + uid + "," + roomId + "]");
        LogService.getInstance().log("closeDoc", 200, 0L, 4, map);
    }

    /**
     * 关闭文档回调
     */
    public static void onCloseDocLog(String uid, String roomId) {
        if (PatchProxy.proxy(new Object[]{uid, roomId}, null, changeQuickRedirect, true, 785, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        map.put("params", "[" + uid + "," + roomId + "]");
        LogService.getInstance().log("onCloseDoc", 200, 0L, 4, map);
    }

    /**
     * 翻文档
     */
    public static void filpDocLog(String pos, int pageCount, String id) {
        if (PatchProxy.proxy(new Object[]{pos, new Integer(pageCount), id}, null, changeQuickRedirect, true, 786, new Class[]{String.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        // params is the two-item list [pos,id] and, unlike dpviewLog, holds no page count. The
        // event string is filp while the callback below logs onFlip, so queries must use each
        // spelling as written.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + pos + "," + id + "]");
        LogService.getInstance().log("filp", 200, 0L, 4, map);
    }

    /**
     * 翻文档回调
     */
    public static void onFlipDocLog(String pos, int pageCount, String id) {
        if (PatchProxy.proxy(new Object[]{pos, new Integer(pageCount), id}, null, changeQuickRedirect, true, 787, new Class[]{String.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        // The callback record has the same [pos,id] params as filpDocLog, differing only in event
        // name and type 0.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        map.put("params", "[" + pos + "," + id + "]");
        LogService.getInstance().log("onFlip", 200, 0L, 4, map);
    }

    /**
     * dp视图
     */
    public static void dpviewLog(String pos, int pageCount, String id) {
        if (PatchProxy.proxy(new Object[]{pos, new Integer(pageCount), id}, null, changeQuickRedirect, true, 788, new Class[]{String.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        // params here has three items, [pos,pageCount,id], e.g. pos 2, 10 pages and id d1 give
        // [2,10,d1], with the int concatenated as decimal text.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + pos + "," + pageCount + "," + id + "]");
        LogService.getInstance().log("dpView", 200, 0L, 4, map);
    }

    /**
     * 加载dp地址
     *
     * @param result
     */
    public static void dpLoadUrlLog(boolean result) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 790, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The method name mentions dp, but the event string is pptLoadUrl; result picks code 200
        // or 400.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("pptLoadUrl", result ? 200 : 400, 0L, 4, map);
    }

    /**
     * 加载dp地址超时
     */
    public static void dpLoadUrlTimeOutLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 789, new Class[0], void.class).isSupported) {
            return;
        }
        // Logs the same event, dpLoadTimeOut, with the same fields as dpLoadTimeOutLog, so records
        // from the two methods cannot be told apart.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("dpLoadTimeOut", 200, 0L, 4, map);
    }

    /**
     * 加载dp超时
     */
    public static void dpLoadTimeOutLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 803, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("dpLoadTimeOut", 200, 0L, 4, map);
    }

    /**
     * 加载dp完成是否成功
     *
     * @param result
     */
    public static void dpLoadCompleteLog(boolean result) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 802, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // These completion methods map the boolean to 200 or 400 under a fixed event name, with
        // type 0 and no params.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("dpLoadComplete", result ? 200 : 400, 0L, 4, map);
    }

    /**
     * 加载dp动画是否成功
     *
     * @param result
     */
    public static void dpAnimateLoadCompleteLog(boolean result) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 804, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("dpAnimateLoadComplete", result ? 200 : 400, 0L, 4, map);
    }

    /**
     * 加载dpImage是否成功
     *
     * @param result
     */
    public static void dpImageLoadCompleteLog(boolean result) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 805, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("dpImageLoadComplete", result ? 200 : 400, 0L, 4, map);
    }

    /**
     * 加载白板是否成功
     *
     * @param result
     */
    public static void dpWhiteBoardLog(boolean result) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 806, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("dpWhiteBoardLoad", result ? 200 : 400, 0L, 4, map);
    }


    //切换平台
    /**
     * 老师切换平台
     */
    public static void teacherSwitchPlatform() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 747, new Class[0], void.class).isSupported) {
            return;
        }
        // Platform switches carry only flag, with no type key, and code 200.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        LogService.getInstance().log("teacherSwitchPlatform", 200, 0L, 4, map);
    }

    /**
     * 学生切换平台
     */
    public static void studentSwitchPlatform() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 748, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        LogService.getInstance().log("studentSwitchPlatform", 200, 0L, 4, map);
    }

    /**
     * 用户下线
     */
    public static void userLeftLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 752, new Class[0], void.class).isSupported) {
            return;
        }
        // userLeft is tagged type 2 like the user actions, unlike the onLiveStart and onLiveEnd
        // callbacks below, which use 0.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        LogService.getInstance().log("userLeft", 200, 0L, 4, map);
    }

    /**
     * 直播开始
     */
    public static void onLiveStartLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 750, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("onLiveStart", 200, 0L, 4, map);
    }

    /**
     * 直播结束
     */
    public static void onLiveEndLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 751, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("onLiveEnd", 200, 0L, 4, map);
    }


    /**
     * 停止直播
     */
    public static void stopLiveLog(boolean result) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 749, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // A failed stop is still logged under stopLive, with code 400.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        LogService.getInstance().log("stopLive", result ? 200 : 400, 0L, 4, map);
    }

    /**
     * 上传权限请求是否已经开启
     */
    public static void onPermissionLog(int audio, int video, int screen) {
        if (PatchProxy.proxy(new Object[]{new Integer(audio), new Integer(video), new Integer(screen)}, null, changeQuickRedirect, true, 798, new Class[]{int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        // 全部权限已开启才算成功
        boolean result = screen != 0 && video != 0 && audio != 0;

        // Each permission becomes YES or NO in the fixed order audio, video, screen, and any
        // nonzero value counts as granted, so -1 gives YES. E.g. audio 1, video 1 and screen 0
        // give [YES,YES,NO] and code 400, since all three must be nonzero for 200.
        JSONArray array = new JSONArray();
        array.put(audio != 0 ? "YES" : "NO");
        array.put(video != 0 ? "YES" : "NO");
        array.put(screen != 0 ? "YES" : "NO");

        // params holds the JSONArray object itself here, unlike the bracketed strings used
        // elsewhere.
        map.put("params", array);

        LogService.getInstance().log("permission", result ? 200 : 400, 0L, 4, map);
    }

    /**
     * 一键禁言打点中间打点
     */
    public static void openAllMuteLog(boolean opne) {
        if (PatchProxy.proxy(new Object[]{new Byte(opne ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 794, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        // opne picks openAllMute or closeAllMute, and the code stays 200.
        String type = opne ? "openAllMute" : "closeAllMute";
        LogService.getInstance().log(type, 200, 0L, 4, map);
    }

    /**
     * 一键禁言打点回调打点
     */
    public static void onOpenAllMuteLog(boolean opne) {
        if (PatchProxy.proxy(new Object[]{new Byte(opne ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 795, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The callback uses type 1 and passes 3 as the fourth log argument instead of the 4 used
        // by the request-side events; onChatSilenceLog and onLifeRecycleLog share this pairing.
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 1);
        String type = opne ? "onOpenAllMute" : "onCloseAllMute";
        LogService.getInstance().log(type, 200, 0L, 3, map);
    }

    /**
     * 一键禁聊打点
     */
    public static void chatSilenceLog(boolean ban) {
        if (PatchProxy.proxy(new Object[]{new Byte(ban ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 796, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        // ban true logs chatSilence and false logs revokeChatSilence, with type 2 and code 200.
        String type = ban ? "chatSilence" : "revokeChatSilence";
        LogService.getInstance().log(type, 200, 0L, 4, map);
    }

    /**
     * 一键禁聊打点回调
     */
    public static void onChatSilenceLog(boolean ban) {
        if (PatchProxy.proxy(new Object[]{new Byte(ban ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 797, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 1);
        // The names are onChatSilence and onrevokeChatSilence, the latter lower-case after on, and
        // queries must match that spelling.
        String type = ban ? "onChatSilence" : "onrevokeChatSilence";
        LogService.getInstance().log(type, 200, 0L, 3, map);
    }

    /**
     * 生命周期打点
     */
    public static void onLifeRecycleLog(String lifeName) {
        if (PatchProxy.proxy(new Object[]{lifeName}, null, changeQuickRedirect, true, 799, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 1);
        // The caller's lifeName becomes the event name directly, so whatever string is given, null
        // included, is passed to log as the name.
        LogService.getInstance().log(lifeName, 200, 0L, 3, map);
    }

    /**
     * 流状态变化的打点回调
     */
    public static void onScreenStreamLog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 800, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        // msg is stored as params verbatim, with no brackets added; onOpenMediaLog below does the
        // same.
        map.put("params", msg);
        LogService.getInstance().log("onScreenStream", 200, 0L, 4, map);
    }

    /**
     * 打开媒体回调打点
     */
    public static void onOpenMediaLog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 801, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        map.put("params", msg);
        LogService.getInstance().log("onOpenMedia", 200, 0L, 4, map);
    }

    /**
     * 打开媒体打点
     */
    public static void openMediaLog(String mediaId, String url) {
        if (PatchProxy.proxy(new Object[]{mediaId, url}, null, changeQuickRedirect, true, 791, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        // params is [mediaId,url], shared by openMedia, closeMedia and onCloseMedia, while
        // onOpenMediaLog sends a free-form msg instead.
        map.put("params", "[" + mediaId + "," + url + "]");
        LogService.getInstance().log("openMedia", 200, 0L, 4, map);
    }

    /**
     * 关闭媒体回调打点
     */
    public static void onCloseMediaLog(String mediaId, String url) {
        if (PatchProxy.proxy(new Object[]{mediaId, url}, null, changeQuickRedirect, true, 793, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        map.put("params", "[" + mediaId + "," + url + "]");
        LogService.getInstance().log("onCloseMedia", 200, 0L, 4, map);
    }

    /**
     * 关闭媒体打点
     */
    public static void closeMediaLog(String mediaId, String url) {
        if (PatchProxy.proxy(new Object[]{mediaId, url}, null, changeQuickRedirect, true, 792, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        map.put("params", "[" + mediaId + "," + url + "]");
        LogService.getInstance().log("closeMedia", 200, 0L, 4, map);
    }

    /**
     * 接受DPAAnimate加载完成
     */
    public static void receivedpAnimateDocLoadCompleteLog(boolean opne) {
        if (PatchProxy.proxy(new Object[]{new Byte(opne ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 817, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        // opne picks 200 or 400 under dpAnimateDocLoadComplete.
        LogService.getInstance().log("dpAnimateDocLoadComplete", opne ? 200 : 400, 0L, 4, map);
    }

    /**
     * 接受dpanimate超时
     */
    public static void receivedpAnimateTimeOutLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 810, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        // The receive timeouts and the page, animation and h5 notifications that follow are fixed
        // records: flag, type 0, code 200 and no params, with only the event name varying.
        LogService.getInstance().log("dpAnimateTimeOut", 200, 0L, 4, map);
    }

    /**
     * 接受dpanimateSlider超时
     */
    public static void receivedpAnimateSliderTimeOutLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 809, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("dpAnimateSliderTimeOut", 200, 0L, 4, map);
    }

    /**
     * 接受页面切换打点
     */
    public static void receivePageChangeLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 807, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("dpReceiverPageChange", 200, 0L, 4, map);
    }

    /**
     * 接受页面动画打点
     */
    public static void receiveAnimationChangeLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 808, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("dpReceiverAnimationChange", 200, 0L, 4, map);
    }

    /**
     * 接受h5地址加载失败
     */
    public static void receiveh5LoadErrorLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 811, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        // A load error is still reported with code 200; the event name h5LoadError alone marks the
        // failure.
        LogService.getInstance().log("h5LoadError", 200, 0L, 4, map);
    }

    /**
     * 接受h5地址加载完成
     */
    public static void receiveh5LoadCompleteLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 812, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("h5LoadComplete", 200, 0L, 4, map);
    }

    /**
     * 接收h5动画打点
     */
    public static void receiveh5AnimLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 813, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("h5Anim", 200, 0L, 4, map);
    }

    /**
     * 接收h5翻文档填打点
     */
    public static void receiveh5FlipLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 814, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        // The event string is the upper-case h5FILP, distinct from filp and onFlip used by the
        // document methods.
        LogService.getInstance().log("h5FILP", 200, 0L, 4, map);
    }

    /**
     * 接收动作处理打点
     */
    public static void receiveh5MediaHandleLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 815, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("h5MediaHandle", 200, 0L, 4, map);
    }

    /**
     * 接收点击互动/讨论区的点击打点
     */
    public static void receiveActionClickFromDpaLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 816, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("actionClickFromDpa", 200, 0L, 4, map);
    }

    /**
     * 文档刷新打点
     */
    public static void docRefresh() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 818, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 2);
        // The event names doc_refresh and, below, load_dp_url use underscores, unlike the
        // camel-case names elsewhere.
        LogService.getInstance().log("doc_refresh", 200, 0L, 4, map);
    }

    /**
     * 加载dp地址打点
     */
    public static void loadDpUrl() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 819, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("load_dp_url", 200, 0L, 4, map);
    }

    /**
     * 心跳上报
     */
    public static void heartLog(long heatNum, String startTime, boolean isPusher, NetworkStats networkStats, String alidomain) {
        if (PatchProxy.proxy(new Object[]{new Long(heatNum), startTime, new Byte(isPusher ? (byte) 1 : (byte) 0), networkStats, alidomain}, null, changeQuickRedirect, true, 726, new Class[]{long.class, String.class, boolean.class, NetworkStats.class, String.class}, void.class).isSupported) {
            return;
        }
        // Everything from building the maps to calling log sits inside the try. An exception from
        // NetworkStats, InteractSocketManager or LogService is printed and swallowed, and that
        // heartbeat is not reported.
        try {
            String type = "heartBeat";
            Map<String, Object> map = new HashMap<>();
            // num carries the caller's heartbeat counter, and liveStartTime carries the start time
            // string as given.
            map.put("num", heatNum);
            map.put("liveStartTime", startTime);
            // Network metrics and the flag key are added only when networkStats is present; with
            // null stats the record holds just num, liveStartTime and pusherMsg.
            if (networkStats != null) {
                // isPusher chooses the sending-side getters (getPktLostRate, getTxQuality) when
                // true and the receiving-side ones (getDownLostRate, getRxQuality) when false.
                map.put("lostRate", isPusher ? networkStats.getPktLostRate() : networkStats.getDownLostRate());
                map.put("delayRate", networkStats.getRtt());
                map.put("delayRate", isPusher ? networkStats.getTxQuality() : networkStats.getRxQuality());
                map.put("akbps", networkStats.getAkbps());
                map.put("vkbps", networkStats.getVkbps());
                map.put("fps", networkStats.getFps());
                map.put("afps", networkStats.getAkbps());
                map.put("flag", "class");
            }
            // pusherMsg nests the server domain and the event counts read from
            // InteractSocketManager at this moment.
            Map<String, Object> map2 = new HashMap<>();
            map2.put("serverDomain", alidomain);
            map2.put("msgCount", InteractSocketManager.getInstance().getEvents());
            map.put("pusherMsg", map2);
            // This is the only log call here that passes a callback; LogService reports the
            // outcome through onSuccess or onFailure.
            LogService.getInstance().log(type, 200, 0L, 3, map, new CCRequestCallback<Object>() {
                // The anonymous callback has its own redirect slot; its guards pass this as the
                // target and false as the static flag because the callbacks are instance methods.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 820, new Class[]{Object.class}, void.class).isSupported) {
                        return;
                    }
                    // Clears the socket manager's event indexes once the upload succeeds.
                    InteractSocketManager.getInstance().clearAllEventIndex();
                }

                @Override
                public void onFailure(int code, String error) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 821, new Class[]{int.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    // The failure path clears the same indexes, so the reset happens whatever the
                    // upload outcome.
                    InteractSocketManager.getInstance().clearAllEventIndex();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success record for streamConJoin: flag only, no type, code 200 and cost 0.
     */
    public static void streamInitLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 734, new Class[0], void.class).isSupported) {
            return;
        }
        HashMap map = new HashMap();
        map.put("flag", "class");
        LogService.getInstance().log("streamConJoin", 200, 0, 4, map);
    }

    public static void streamInitFailLog(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, null, changeQuickRedirect, true, 735, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Failure nests the numeric code under responsemsg as a map with a single code entry, e.g.
        // code 17 gives responsemsg {code=17} and event code 400.
        HashMap map = new HashMap();
        HashMap person = new HashMap();
        person.put("code", code);
        map.put("responsemsg", person);
        map.put("flag", "class");
        LogService.getInstance().log("streamConJoin", 400, 0, 4, map);
    }

    public static void streamJoinLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 736, new Class[0], void.class).isSupported) {
            return;
        }
        // rtcConnect records add type 0, which the streamConJoin records do not have.
        HashMap map = new HashMap();
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("rtcConnect", 200, 0, 4, map);
    }

    public static void streamJoinFailLog(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, null, changeQuickRedirect, true, 737, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Same nested responsemsg code map as streamInitFailLog, plus type 0, under rtcConnect
        // with code 400.
        HashMap map = new HashMap();
        HashMap person = new HashMap();
        person.put("code", code);
        map.put("responsemsg", person);
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("rtcConnect", 400, 0, 4, map);
    }

    /**
     * im连接日志
     */
    public static void imLog(int responseCode, String socketUrl, String domain) {
        if (PatchProxy.proxy(new Object[]{new Integer(responseCode), socketUrl, domain}, null, changeQuickRedirect, true, 733, new Class[]{int.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Same socketUrl, domain, flag and type layout as pusherLog under imConnect, with the
        // caller's responseCode as the event code.
        HashMap map = new HashMap();
        map.put("socketUrl", socketUrl);
        map.put("domain", domain);
        map.put("flag", "class");
        map.put("type", 0);
        LogService.getInstance().log("imConnect", responseCode, 0L, 4, map);
    }

    public static void updateMicResult(String roomId, String userId, int streamId, int code, String msg, long cost) {
        if (PatchProxy.proxy(new Object[]{roomId, userId, new Integer(streamId), new Integer(code), msg, new Long(cost)}, null, changeQuickRedirect, true, 731, new Class[]{String.class, String.class, int.class, int.class, String.class, long.class}, void.class).isSupported) {
            return;
        }
        // requestmsg nests roomid, userid and the numeric streamid, and responsemsg nests errorMsg
        // and code.
        HashMap map = new HashMap();
        HashMap requestMap = new HashMap();
        requestMap.put("roomid", roomId);
        requestMap.put("userid", userId);
        requestMap.put("streamid", streamId);
        map.put("requestmsg", requestMap);
        HashMap responseMap = new HashMap();
        responseMap.put("errorMsg", msg);
        responseMap.put("code", code);
        map.put("responsemsg", responseMap);
        map.put("flag", "class");
        // code serves both as the event code and as the value inside responsemsg, and cost fills
        // the third log argument that most methods set to 0. E.g. code 200 and cost 350 give event
        // speakResult with code 200 and 350 in that slot.
        LogService.getInstance().log("speakResult", code, cost, 4, map);
    }

    /**
     * 登录成功日志
     */
    public static void joinLog(String appId, String strUserId, int aGaUserId, long costTime) {
        if (PatchProxy.proxy(new Object[]{appId, strUserId, new Integer(aGaUserId), new Long(costTime)}, null, changeQuickRedirect, true, 729, new Class[]{String.class, String.class, int.class, long.class}, void.class).isSupported) {
            return;
        }
        // Success record: requestmsg holds appId and strUserId under sessionid, agorauid sits at
        // top level, and costTime fills the third log argument.
        HashMap map = new HashMap();
        HashMap requestMap = new HashMap();
        requestMap.put("appId", appId);
        requestMap.put("sessionid", strUserId);
        map.put("requestmsg", requestMap);
        map.put("flag", "class");
        map.put("agorauid", aGaUserId);
        map.put("type", 0);
        LogService.getInstance().log("join", 200, costTime, 4, map);
    }

    public static void joinFailLog(String appId, String strUserId, int aGaUserId, int responseCode, String responseMessage, long costTime) {
        if (PatchProxy.proxy(new Object[]{appId, strUserId, new Integer(aGaUserId), new Integer(responseCode), responseMessage, new Long(costTime)}, null, changeQuickRedirect, true, 730, new Class[]{String.class, String.class, int.class, int.class, String.class, long.class}, void.class).isSupported) {
            return;
        }
        // The failure record mirrors joinLog and adds responsemsg with errorMsg and code, but has
        // no type key where joinLog sets type 0. The event code is 400 whatever responseCode is.
        HashMap map = new HashMap();
        HashMap requestMap = new HashMap();
        requestMap.put("appId", appId);
        requestMap.put("sessionid", strUserId);
        map.put("requestmsg", requestMap);
        HashMap responseMap = new HashMap();
        responseMap.put("errorMsg", responseMessage);
        responseMap.put("code", responseCode);
        map.put("responsemsg", responseMap);
        map.put("flag", "class");
        map.put("agorauid", aGaUserId);
        LogService.getInstance().log("join", 400, costTime, 4, map);
    }

    public static void setCCCrashManagerInfo(String roomId, String appid, String roomType, String userId, String username, int sdkType, String agoraId) {
        if (PatchProxy.proxy(new Object[]{roomId, appid, roomType, userId, username, new Integer(sdkType), agoraId}, null, changeQuickRedirect, true, 728, new Class[]{String.class, String.class, String.class, String.class, String.class, int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Session fields go to ReportManager rather than LogService; business repeats the 3001
        // string given to LogService.init in setBaseInfo, and code is fixed at 200.
        HashMap map = new HashMap();
        map.put("business", "3001");
        map.put("roomId", roomId);
        map.put("role", roomType);
        map.put("userid", userId);
        map.put("username", username);
        map.put("serviceplatform", sdkType);
        map.put("appid", appid);
        // agoraId is stored under cdn, and the room under camel-case roomId.
        map.put("cdn", agoraId);
        map.put("code", 200);
        // reportExecute runs immediately after the params are set, so each call both hands over
        // these fields and triggers a report in the same step.
        ReportManager.getInstance().setBusinessParams(map);
        ReportManager.getInstance().reportExecute();
    }

    public static void streamStartLiveLog(String appId, String roomType, int responseCode, long costTime) {
    }

    public static void streamStartLiveFailLog(String appId, String roomType, int agoraUid, int responseCode, String msg, long costTime) {
    }
}
