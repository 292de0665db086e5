/*
 * Represents the ASUP on/off setting as a Credential through two shared instances, one per state.
 * Each stores its flag as text both in element 1 of its key and in its password.
 */
package com.soltevo.smvi.data.credential;

import com.soltevo.common.credentials.Credential;
import com.soltevo.common.credentials.CredentialKey;

import javax.xml.bind.annotation.XmlType;

@XmlType
public class AsupCredential
        extends Credential {

    public static final AsupCredential ASUP_CREDENTIAL_ENABLED = new AsupCredential(Boolean.TRUE);
    public static final AsupCredential ASUP_CREDENTIAL_DISABLED = new AsupCredential(Boolean.FALSE);
    /**
     * Index of the status text within the key values built in the constructor: values[1] holds
     * "true" or "false".
     */
    public static final int ASUP_STATUS_POSITION = 1;

    private AsupCredential(Boolean enabled) {
        String[] values = new String[]{"asup-status", String.valueOf(enabled)};
        CredentialKey key = new CredentialKey(values);
        this.setKey(key);
        this.setPassword(String.valueOf(enabled));
    }

    public Boolean isAsupEnabled() {
        // Boolean.valueOf yields true only for "true", ignoring case, so any other or null
        // password reads as disabled.
        return Boolean.valueOf(getPassword());
    }
}
