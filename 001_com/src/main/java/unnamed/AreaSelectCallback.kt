/*
 * Callbacks that hand back the province, city or area the user picked.
 */
package unnamed

interface AreaSelectCallback {
    /**
     * 返回选中的省份
     */
    fun selectCallBackProvince(province: String)
    /**
     * 返回选中的城市
     */
    fun selectCallBackCity(city: String)
    /**
     * 返回选中的区域
     */
    fun selectCallBackArea(area: String)
}
