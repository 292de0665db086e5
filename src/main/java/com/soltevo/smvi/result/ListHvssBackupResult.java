/*
 * Returns a list of backups as an OperationResult, bound by JAXB through the public getter and
 * setter. The field stays null until setBackups is called.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.Backup;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

/**
 * The backups that hold a virtual machine.
 */
@XmlType
public class ListHvssBackupResult extends OperationResult {
    private static final long serialVersionUID = 1L;
    private List<Backup> backups;

    public List<Backup> getBackups() {
        return backups;
    }

    public void setBackups(List<Backup> backups) {
        this.backups = backups;
    }
}
