/*
 * Carries the operation id returned when a job is run, bound by field as the element
 * backupOperationId.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Result of running a job, holding the backup operation id.
 * 
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class RunJobResult extends OperationResult {

	private static final long serialVersionUID = 3089711049105125227L;
    /**
     * Null until set; the id is kept as an opaque String and never parsed here.
     */
    private String backupOperationId;

    public String getBackupOperationId() {
        return backupOperationId;
    }

    public void setBackupOperationId(String backupOperationId) {
        this.backupOperationId = backupOperationId;
    }
}
