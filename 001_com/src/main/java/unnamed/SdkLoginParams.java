/*
 * Plain data holder for SDK login values; toString prints app id, user id and both bandwidth
 * figures but leaves out userSig.
 */
package unnamed;

public class SdkLoginParams {
    public int sdkAppId;
    public String userId;
    public String userSig;
    public int expectedUpBandwidth;
    public int expectedDownBandwidth;

    @Override
    public String toString() {
        return "sdkAppId:"+sdkAppId+" userId:"+userId+" expectedUpBandwidth:"+expectedUpBandwidth+" expectedDownBandwidth:"+expectedDownBandwidth;
    }
}
