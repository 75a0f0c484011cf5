package com.evdanix.three_in_one.model

/**
 * Answer of the ketang and bang hosts, in the module's answer form (as [GuideBaseModel]): the
 * server's `code`, `message` and `data`, read as state, stateInfo and resInfo.
 */
class BaseModel<T> {
    private var code: Int = 0
    private var data: T? = null
    private var message: String? = null

    var state: Int
        get() = code
        set(value) {
            code = value
        }
    var stateInfo: String?
        get() = message
        set(value) {
            message = value
        }
    var resInfo: T?
        get() = data
        set(value) {
            data = value
        }
}
