/*
 * Pairs a CredentialKey with its password in a serializable bean, with no constructor arguments,
 * so both fields start null and are filled only through the setters.
 */
package com.soltevo.common.credentials;

import java.io.Serializable;

/**
 * A stored secret under its key.
 */
public class Credential implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until setKey is called.
     */
    private CredentialKey key;
    private String password;

    public CredentialKey getKey() {
        return key;
    }

    public void setKey(CredentialKey key) {
        this.key = key;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
