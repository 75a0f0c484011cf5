package unnamed

val AVAILABLE_PROCESSORS: Int
    get() = SystemPropsJvm.getAVAILABLE_PROCESSORS()

public fun systemProp(propertyName: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    SystemPropsCommon.systemProp(propertyName, defaultValue, minValue, maxValue)

public fun systemProp(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long =
    SystemPropsCommon.systemProp(propertyName, defaultValue, minValue, maxValue)

public fun systemProp(propertyName: String): String? = SystemPropsJvm.systemProp(propertyName)

public fun systemProp(propertyName: String, defaultValue: Boolean): Boolean =
    SystemPropsCommon.systemProp(propertyName, defaultValue)
