/*
 * Checks that the two shared AsupCredential constants report their status both through
 * isAsupEnabled and as the strings "true" or "false" inside their key values.
 */
package com.soltevo.smvi.data.credential;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The two shared ASUP credentials.
 */
public class AsupCredentialTest {

    @Test
    public void sharedInstancesCarryTheirStatus() {
        assertEquals(Boolean.TRUE, AsupCredential.ASUP_CREDENTIAL_ENABLED.isAsupEnabled());
        assertEquals(Boolean.FALSE, AsupCredential.ASUP_CREDENTIAL_DISABLED.isAsupEnabled());
        // The status string sits at ASUP_STATUS_POSITION in the key's values, while index 0 holds
        // the name "asup-status".
        assertEquals("true", AsupCredential.ASUP_CREDENTIAL_ENABLED.getKey().getValues()[AsupCredential.ASUP_STATUS_POSITION]);
        assertEquals("false", AsupCredential.ASUP_CREDENTIAL_DISABLED.getKey().getValues()[AsupCredential.ASUP_STATUS_POSITION]);
        assertEquals("asup-status", AsupCredential.ASUP_CREDENTIAL_ENABLED.getKey().getValues()[0]);
    }
}
