package unnamed;

public class AdPair {
    private BaseOption mPrivateAd;
    private BaseOption mPublicAd;

    /**
     * The first argument is the public option and the second is the private one.
     */
    public AdPair(BaseOption baseOption, BaseOption baseOption2) {
        this.mPublicAd = baseOption;
        this.mPrivateAd = baseOption2;
    }

    /**
     * Both shapes must be BaseOption instances, otherwise the casts throw ClassCastException.
     */
    public AdPair(BaseShape baseShape, BaseShape baseShape2) {
        this.mPublicAd = (BaseOption) baseShape;
        this.mPrivateAd = (BaseOption) baseShape2;
    }

    public BaseOption getPrivate() {
        return this.mPrivateAd;
    }

    public BaseOption getPublic() {
        return this.mPublicAd;
    }
}
