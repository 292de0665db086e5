/*
 * Holds the filter of a simpler backup search: names or UUIDs, an all-backups flag, a mounted flag
 * and a requested backup status. A missing status reads as SUCCESS, and isEmpty treats that
 * default as unset.
 */
package com.soltevo.smvi.data.search;

import com.soltevo.smvi.data.metadata.BackupStatus;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

/**
 * This class is used to represent single-parameter search queries.
 */
@XmlType
public class BasicSearchCriteria implements Serializable {

    private static final long serialVersionUID = -1741839374922447899L;
    private List<String> nameOrUuids;
    private boolean allBackups;
    private boolean mounted;
    /**
     * May stay null; getRequestedStatus supplies the default when it does.
     */
    private BackupStatus requestedStatus;

    public BasicSearchCriteria() {
    }

    public BasicSearchCriteria(List<String> nameOrUuids, boolean allBackups, 
            boolean mounted, BackupStatus requestedStatus) {
        this.nameOrUuids = nameOrUuids;
        this.allBackups = allBackups;
        this.mounted = mounted;
        this.requestedStatus = requestedStatus;
    }

    public List<String> getNameOrUuids() {
        return nameOrUuids;
    }

    public void setNameOrUuids(List<String> nameOrUuids) {
        this.nameOrUuids = nameOrUuids;
    }

    public boolean isMounted() {
        return mounted;
    }

    public void setMounted(boolean mounted) {
        this.mounted = mounted;
    }

    public BackupStatus getRequestedStatus() {
        // Null maps to SUCCESS, so callers never see null here even though the field may hold it.
        return requestedStatus == null ? BackupStatus.SUCCESS : requestedStatus;
    }

    public void setRequestedStatus(BackupStatus requestedStatus) {
        this.requestedStatus = requestedStatus;
    }

    public boolean isAllBackups() {
        return allBackups;
    }

    public void setAllBackups(boolean allBackups) {
        this.allBackups = allBackups;
    }

    /**
     * SUCCESS counts as unset because it is the value a null status reads as. Any other status, a
     * non-empty name list or either flag set to true makes the criteria non-empty.
     */
    public boolean isEmpty() {
        return (
            (null == nameOrUuids || nameOrUuids.isEmpty()) &&
            !allBackups &&
            !mounted && 
            (
                null == requestedStatus ||
                BackupStatus.SUCCESS == requestedStatus
            )
        );
    }
    
}
