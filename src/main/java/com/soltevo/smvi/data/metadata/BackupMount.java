package com.soltevo.smvi.data.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Backup mount details
 */
@XmlType(propOrder = {"mountsRefCounter", "storage", "datastores", "esxHosts", "mountDate"})
@XmlAccessorType(XmlAccessType.FIELD)
public class BackupMount
        implements Serializable, Cloneable {

    private static final long serialVersionUID = -3222245934537634998L;
    @XmlAttribute
    private String backupUuid;
	@XmlAttribute
    private Boolean sfrFlag;
	@XmlAttribute
    private Boolean vmdkFlag;
    @XmlAttribute
    private String uuid;
    // Serialized under the element name referenceCounter rather than the field name.
    @XmlElement(name = "referenceCounter")
    private int mountsRefCounter;
    // Each entry is written as lunClone or volumeClone according to its runtime class.
    @XmlElementWrapper
    @XmlElements(value = {
        @XmlElement(name = "lunClone", type = LunClone.class), @XmlElement(name = "volumeClone", type = VolumeClone.class)
    })
    List<StorageClone> storage;
    @XmlElementWrapper
    @XmlElement(name = "datastore")
    List<DatastoreParent> datastores;
    @XmlElementWrapper
    @XmlElement(name = "esxHost")
    private List<EsxHost> esxHosts;
    @XmlElement
    Date mountDate;

    /**
     * Constructor
     */
    public BackupMount() {
    }

    /**
     * @param backupUuid
     */
    public BackupMount(String backupUuid) {
        this.backupUuid = backupUuid;
    }

    /**
     * @return the backupUuid
     */
    public String getBackupUuid() {
        return backupUuid;
    }

    /**
     * @param uuid the backupUuid to set
     */
    public void setBackupUuid(String uuid) {
        backupUuid = uuid;
    }

    /*
     * @return the sfrFlag
     */
    public Boolean getSfrFlag() {
        return sfrFlag;
    }

    /*
     * @param sfrFlag the sfrFlag to set
     */
    public void setSfrFlag(Boolean sfrFlag) {
        this.sfrFlag = sfrFlag;
    }

    /*
     * @return the vmdkFlag
     */
    public Boolean getVmdkFlag() {
        return vmdkFlag;
    }

    /*
     * @param vmdkFlag the vmdkFlag to set
     */
    public void setVmdkFlag(Boolean vmdkFlag) {
        this.vmdkFlag = vmdkFlag;
    }
    
    /**
     * @return the storage
     */
    public List<StorageClone> getStorage() {
        // Created on first access, so callers can add to the returned list and never get null.
        if (storage == null) {
            storage = new ArrayList<StorageClone>();
        }
        return storage;
    }

    /**
     * @return the datastores
     */
    public List<DatastoreParent> getDatastores() {
        if (datastores == null) {
            datastores = new ArrayList<DatastoreParent>();
        }
        return datastores;
    }

    /**
     * @return the mountRefCounter
     */
    public int getMountsRefCounter() {
        return mountsRefCounter;
    }

    /**
     * @param mountsRefCounter the mountRefCounter to set
     */
    public void setMountsRefCounter(int mountsRefCounter) {
        this.mountsRefCounter = mountsRefCounter;
    }

    // No upper bound is checked.
    public void incrementMountsRefCounter() {
        mountsRefCounter++;
    }

    // Stops at zero, so extra decrements leave the counter at 0 instead of going negative.
    public void decrementMountsRefCounter() {
        if (mountsRefCounter > 0) {
            mountsRefCounter--;
        }
    }

    /**
     * @return the esxHosts
     */
    public List<EsxHost> getEsxHosts() {
        if (null == esxHosts) {
            esxHosts = new ArrayList<EsxHost>();
        }
        return esxHosts;
    }

    /**
     * @param esxHosts the esxHosts to set
     */
    public void setEsxHosts(List<EsxHost> esxHosts) {
        this.esxHosts = esxHosts;
    }

    /**
     * @return the mountDate
     */
    public Date getMountDate() {
        return mountDate;
    }

    /**
     * @param mountDate the mountDate to set
     */
    public void setMountDate(Date mountDate) {
        this.mountDate = mountDate;
    }

    /**
     * @param uuid
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * @return uuid
     */
    public String getUuid() {
        return uuid;
    }

    /*
     * Equality is defined using the uuid and the backup uuid. All other attributes
     * are meaningless in this class
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BackupMount) {
            BackupMount otherMount = (BackupMount) obj;
            // backupUuid must be non-null on this object. The mount uuid is compared null-safely,
            // so two null uuids match.
            return (backupUuid.equals(otherMount.getBackupUuid())
                    && (null == this.uuid ? otherMount.getUuid() == null : this.uuid.equals(otherMount.getUuid())));
        } else {
            return false;
        }
    }

    /*
     * Hashcode is defined using the backup uuid only.
     */
    @Override
    public int hashCode() {
        // Equal mounts always share a backupUuid, so hashing on it alone agrees with equals.
        // Mounts of one backup share a hash.
        return backupUuid.hashCode();
    }

    @Override
    public BackupMount clone() {
        try {
            // Shallow copy. The storage, datastore and host lists and the mount date are shared
            // with the original.
            return (BackupMount) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
