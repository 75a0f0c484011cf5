package unnamed;

/**
 * The insurance web page as its script bridge (InsuranceJsBridge) drives it: close it, show its title's right
 * button, and play the video the server named; and reload it after a purchase made through sharing.
 */
public interface IInsuranceView {
    void finishActivity();

    void showTitleRightView();

    void showVideoDialog(String videoInfo);

    void sharePurchaseReload();
}
