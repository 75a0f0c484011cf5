/*
 * Mutable data holder for one share setup: ids, type name, and tx and weibo titles, text and
 * links.
 */
package unnamed

data class CommandShareInfo2(
        var id: Int,
        var appId: Int,
        var skuId: Int,
        var shareTypeId: Int,
        var txTitle: String,
        var txContent: String,
        var txLink: String,
        var txUrl: String,
        var weiboLink: String,
        var weiboContent: String,
        var shareTypeName: String,
        var userOriLink: Int
)
{
    /**
     * Prints the label CommandShareInfo, not the class name; equals, hashCode and copy stay
     * data-class generated.
     */
    override fun toString(): String {
        return "CommandShareInfo(id=$id, appId=$appId, skuId=$skuId, shareTypeId=$shareTypeId, txTitle=$txTitle, txContent=$txContent, txLink=$txLink, txUrl=$txUrl, weiboLink=$weiboLink, weiboContent=$weiboContent, shareTypeName=$shareTypeName, userOriLink=$userOriLink)"
    }
}
