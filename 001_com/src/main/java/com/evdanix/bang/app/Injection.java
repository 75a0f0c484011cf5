/*
 * Assembles each repository from an HTTP data source and a local data source. The HTTP source
 * wraps a service proxy that ApiClient creates from an interface class. Every piece is obtained
 * through a getInstance method, so whether a call builds new objects depends on those methods.
 */
package com.evdanix.bang.app;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bang.data.KeTangRepository;
import com.evdanix.bang.data.source.http.BangHttpDataSourceImpl;
import com.evdanix.bang.data.source.http.KeTangDataSourceImpl;
import com.evdanix.bang.data.source.http.service.BangApiService;
import com.evdanix.bang.data.source.http.service.KeTangApiService;
import com.evdanix.bang.data.source.local.BangLocalDataSourceImpl;
import com.evdanix.bang.data.source.local.KeTangLocalDataSourceImpl;

import unnamed.ApiClient;

public class Injection {

    /**
     * ApiClient.getInstance().create is called each time, and its proxy is handed to the data
     * source's getInstance together with the local source.
     */
    public static BangRepository provideBangRepository(){
      return   BangRepository.getInstance(BangHttpDataSourceImpl.getInstance(ApiClient.getInstance().create(BangApiService.class)),
              BangLocalDataSourceImpl.getInstance());
    }

    public  static KeTangRepository provideKeTangRepository(){
        return KeTangRepository.getInstance(KeTangDataSourceImpl.getInstance(ApiClient.getInstance().create(KeTangApiService.class)),
                KeTangLocalDataSourceImpl.getInstance());
    }

}
