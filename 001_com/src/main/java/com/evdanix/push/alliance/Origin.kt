/*
 * Lists the handled device brands, each with a numeric type, a lowercase alias matched against the
 * device brand, and a display label. toString yields the alias.
 */
package com.evdanix.push.alliance

/**
 * @Description: The push adapter of origin.
 */
enum class Origin constructor(val type: Int, alias: String, label: String) {
    HUAWEI(1, "huawei", "华为"),
    OPPO(2, "oppo", "Oppo"),
    VIVO(3, "vivo", "Vivo"),
    MEIZU(4, "meizu", "Meizu"),
    XIAOMI(5, "xiaomi", "小米")



    ;

    val alias: String = alias

    val label: String = label
    override fun toString(): String {
        return alias
    }

}
