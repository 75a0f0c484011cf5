/*
 * Value holder for a change type, whose toString prints JifenChangeinfo.
 */
package unnamed

data class ScoreChangeInfo(val type:Int ){

    override fun toString(): String = "JifenChangeinfo(type=$type)"
}
