/*
 * Declares an empty local data source contract with no methods.
 */
package com.evdanix.bang.data.source;

public interface KeTangLocalDataSource {
}
