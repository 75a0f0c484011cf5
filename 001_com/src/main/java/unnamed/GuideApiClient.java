package unnamed;

/**
 * Gives the guide's request interface, built once on the base address GuideManager.init gives
 * ApiServiceFactory.
 */
public class GuideApiClient {

    private GuideApi guideApi;

    private static class SingletonHolder {
        static final GuideApiClient instance = new GuideApiClient();
    }

    private GuideApiClient() {
    }

    public static GuideApiClient getInstance() {
        return SingletonHolder.instance;
    }

    public GuideApi getGuideApi() {
        if (guideApi == null) {
            guideApi = (GuideApi) ApiServiceFactory.getInstance().getApiService(GuideApi.class);
        }
        return guideApi;
    }
}
