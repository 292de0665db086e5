/*
 * Keeps the naming values as one array, stored and returned as the same reference without copying.
 */
package com.soltevo.common.credentials;

import java.io.Serializable;

/**
 * The values that together name a stored credential.
 */
public class CredentialKey implements Serializable {
    private static final long serialVersionUID = 1L;
    private String[] values;

    /**
     * Leaves values null, so getValues returns null.
     */
    public CredentialKey() {
    }

    public CredentialKey(String[] values) {
        this.values = values;
    }

    public String[] getValues() {
        return values;
    }
}
