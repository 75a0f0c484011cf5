package unnamed;


import com.amap.api.services.busline.BusStationResult;
/**
 * 公交站信息查询接口。
 *
 */
public interface BusStationListener {

	/**
	 * @param listItem 返回的公交站点结果对象。
	 * @param rCode 返回码。
	 *
	 */
	void onBusStationSearched(BusStationResult listItem, int rCode);
}
