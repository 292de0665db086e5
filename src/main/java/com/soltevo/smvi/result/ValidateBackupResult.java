package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;

import javax.xml.bind.annotation.XmlType;

/**
 * Whether a backup is whole and usable, and if not, what is wrong with it.
 */
@XmlType
public class ValidateBackupResult extends OperationResult {
    private static final long serialVersionUID = 1L;
    private boolean valid;
    private String message;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
