package com.evdanix.qbankbase.net;

import unnamed.QbankOldService;
import unnamed.QbankServiceFactory;

/**
 * Written for the older question bank pages, which name the old question bank host's service
 * QbankApi or ApiService: it is QbankServiceFactory's QbankOldService.
 */
public class QbankApi {

    private QbankApi() {
    }

    public static QbankOldService getInstance() {
        return QbankServiceFactory.INSTANCE.getOldQbankService();
    }
}
