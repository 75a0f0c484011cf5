package com.evdanix.qbankbase.bean;

/**
 * Written for the user database's session (DaoSession registers it with UsersDao): one user row.
 * Nothing in the tree reads or writes a user's columns, so it holds only its key.
 */
public class Users {
    private Long id;

    public Users() {
    }

    public Users(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
