/*
 * Top-level "root" document: attributes carry a schema version and a revision, and repeated child
 * elements hold backups, mounts, backup jobs, sfr_mount entries and vmdk_mount entries. Each list
 * getter creates its list on first use, so callers add and remove through the returned list and
 * never see null. There are no list setters.
 */
package com.soltevo.smvi.data.metadata;

import com.soltevo.smvi.data.metadata.filerestore.SfrMount;
import com.soltevo.smvi.data.metadata.schedule.BackupJob;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class MetadataRoot implements Serializable {
    private static final long serialVersionUID = -8459232885966565528L;

    /**
     * Written as an attribute; as an int it reads back as 0 when the attribute is missing.
     */
    @XmlAttribute
    private int schemaVersion;

    @XmlAttribute
    private int revision;

    /**
     * Not wrapped: each Backup is its own "backup" element directly under root.
     */
    @XmlElement(name = "backup")
    private List<Backup> backups;

    @XmlElement(name = "mount")
    private List<BackupMount> mounts;

    @XmlElement(name = "backupJob")
    private List<BackupJob> backupJobs;

    @XmlElement(name = "sfr_mount")
    private List<SfrMount> sfrMounts;

    @XmlElement(name = "vmdk_mount")
    private List<VmdkMount> vmdkMounts;

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(int schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /**
     * Reading a document that has no backup elements still gives an empty list that can be
     * changed.
     */
    public List<Backup> getBackups() {
        if (backups == null) {
            backups = new ArrayList<Backup>();
        }
        return backups;
    }

    public List<BackupMount> getMounts() {
        if (mounts == null) {
            mounts = new ArrayList<BackupMount>();
        }
        return mounts;
    }

    public List<BackupJob> getBackupJobs() {
        if (backupJobs == null) {
            backupJobs = new ArrayList<BackupJob>();
        }
        return backupJobs;
    }

    public List<SfrMount> getSfrMounts() {
        if (sfrMounts == null) {
            sfrMounts = new ArrayList<SfrMount>();
        }
        return sfrMounts;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public List<VmdkMount> getVmdkMounts() {
        if (vmdkMounts == null) {
            vmdkMounts = new ArrayList<VmdkMount>();
        }
        return vmdkMounts;
    }
}
