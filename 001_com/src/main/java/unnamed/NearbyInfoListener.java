package unnamed;

import com.amap.api.services.nearby.NearbyInfo;

public interface NearbyInfoListener {

    /**
     * 回调上传周边信息的结果
     *
     * @param errorCode 错误码
     */
    void onNearbyInfoUploaded(int errorCode);

    /**
     * 回调搜索周边的结果
     *
     * @param nearbyInfos 搜索到的周边信息
     * @param errorCode   错误码
     */
    void onNearbyInfoSearched(NearbyInfo nearbyInfos, int errorCode);

    /**
     * 回调清空个人周边信息的结果
     *
     * @param errorCode 错误码
     */
    void onUserInfoCleared(int errorCode);
}
