/*
 * Returns a single BackupMount as an OperationResult, bound by JAXB through the public getter and
 * setter. It stays null until set.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.BackupMount;

import javax.xml.bind.annotation.XmlType;

/**
 * The mount that a mount call made.
 */
@XmlType
public class MountResult extends OperationResult {
    private static final long serialVersionUID = 1L;
    private BackupMount mount;

    public BackupMount getMount() {
        return mount;
    }

    public void setMount(BackupMount mount) {
        this.mount = mount;
    }
}
