/*
 * Declares saving and reading of a cached user name and password.
 */
package com.evdanix.bang.data.source;

public interface BangLocalDataSource {
    //缓存用户名和密码
    void savePassword(String password);

    void saveUserName(String userName);

    String getPassword();

    String getUserName();


}
