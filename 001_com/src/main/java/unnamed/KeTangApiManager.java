/*
 * Lazily creates one shared KeTangApi service and caches it for later calls, choosing its base URL
 * from GuideSettings.getEnv() on first use.
 */
package unnamed;

public class KeTangApiManager {
    private KeTangApi keTangApi;

    private KeTangApiManager() {
    }

    public static KeTangApiManager getInstance() {
        return SingletonHolder.instance;
    }

    public KeTangApi getKeTangApi() {
        if (keTangApi == null) {
            String baseUrl;
            //根据打包环境进行配置
            if (GuideSettings.getEnv().equalsIgnoreCase("release")) {
                baseUrl = "https://ketang.api.service.example/";
            } else if (GuideSettings.getEnv().equalsIgnoreCase("rdtest") || GuideSettings.getEnv().equalsIgnoreCase("rd")) {
                baseUrl = "http://ketang.api.rd.service.example/";
            } else {
                baseUrl = "http://ketang.api.test.service.example/";
            }
            keTangApi = ApiServiceFactory.getInstance().getApiService(KeTangApi.class, baseUrl);
        }
        return keTangApi;
    }

    static class SingletonHolder {
        static final KeTangApiManager instance = new KeTangApiManager();
    }
}
