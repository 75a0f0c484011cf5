// Stand-in for the AMap SDK's shrunk request exception (com.amap.api.col.s2.ei; the served AMap jars have no col.s2
// package): the checked exception the tree's unnamed.HttpClient throws with a message when a request fails.
package com.amap.api.col.s2;

public class ei extends Exception {

    public ei(String message) {
        super(message);
    }
}
