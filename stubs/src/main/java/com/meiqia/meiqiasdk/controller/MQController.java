// Stand-in for the Meiqia customer-service SDK's controller (com.meiqia.meiqiasdk.controller): no
// agent is ever connected here.
package com.meiqia.meiqiasdk.controller;

public class MQController {

    public Object getCurrentAgent() {
        return null;
    }
}
