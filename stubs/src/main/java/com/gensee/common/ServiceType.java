// Stand-in for the Gensee SDK's service kinds (com.gensee.common.ServiceType; the SDK's binary is not served here): the callers join webcast
// (cast line) services only.
package com.gensee.common;

public enum ServiceType {
    ST_CASTLINE
}
