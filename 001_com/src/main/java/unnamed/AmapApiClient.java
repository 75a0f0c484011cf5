/*
 * Keeps one AmapApi service for the restapi.amap.com base URL, reached through a holder-class
 * singleton.
 */
package unnamed;

public class AmapApiClient {
    private AmapApi amapApi;

    private static class SingletonHolder {
        static final AmapApiClient instance = new AmapApiClient();
    }

    private AmapApiClient(){

    }

    public static AmapApiClient getInstance(){
        return SingletonHolder.instance;
    }

    public AmapApi getAmapApi(){
        // The service is built on first request and cached, so later calls return the same
        // instance.
        if (amapApi == null){
            amapApi = ApiServiceFactory.getInstance().getApiService(AmapApi.class,"https://restapi.amap.com/");
        }
        return amapApi;
    }
}
