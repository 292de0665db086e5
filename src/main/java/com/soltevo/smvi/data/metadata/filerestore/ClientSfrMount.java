/*
 * Extends SfrMount with the backup's name, written as a backupName attribute next to the inherited
 * fields.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Client view of an SfrMount: the attached backup, also by name.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class ClientSfrMount extends SfrMount {
    private static final long serialVersionUID = 1L;
    @XmlAttribute
    private String backupName;

    public ClientSfrMount() {
        super();
    }

    /**
     * Passes the mount's uuid to the super constructor, copies the backup uuid and source VMs
     * through setters, then adds backupName; a null mount throws NullPointerException.
     */
    public ClientSfrMount(SfrMount mount, String backupName) {
        super(mount.getUuid());
        setBackupUuid(mount.getBackupUuid());
        setSourceVms(mount.getSourceVms());
        this.backupName = backupName;
    }

    public String getBackupName() {
        return backupName;
    }
}
