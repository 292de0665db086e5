package com.soltevo.smvi.data.storage;

import java.io.Serializable;

/**
 * A storage system the backup server works with: its host and the user it logs in as. The
 * password is never part of it.
 */
public class StorageSystem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String host;
    private String userName;

    public StorageSystem() {
    }

    public StorageSystem(String host, String userName) {
        this.host = host;
        this.userName = userName;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
