package com.soltevo.smvi.data.metadata;

import com.soltevo.common.util.StringUtils;
import com.soltevo.smvi.data.metadata.vm.VirtualDiskConfiguration;
import com.soltevo.smvi.data.metadata.vm.VirtualMachineFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Details of the backup
 */
@XmlType(propOrder = {"name", "smviVersion", "status", "backupJobId", "startTime", "endTime", "datastores", "snapshots",
    "noVmSnaps", "includeIndependentDisks", "excludeDatastores", "clientProperties",
    "manualBackupMount", "sfsrBackupMount", "entitySummaries", "updateVault"})
@XmlAccessorType(XmlAccessType.FIELD)
public class Backup
		implements Serializable, Cloneable, Comparable<Backup> {

    private static final long serialVersionUID = -3222245934537634998L;
    @XmlAttribute
    private String uuid;
    // When the attribute is absent on read, this stays 0, which counts as below every supported
    // version.
    @XmlAttribute
    private int smviVersion;
    @XmlAttribute
    private Boolean mounted;
    @XmlAttribute
    private Boolean mountedForSFR;
    @XmlAttribute
    private Boolean mountedForVmdk;
    @XmlElement
    private BackupMount manualBackupMount;
    @XmlElement
    private BackupMount sfsrBackupMount;
    @XmlElement
    private String name;
    @XmlElement
    private BackupStatus status;
    @XmlElement
    private Date startTime;
    @XmlElement
    private Date endTime;
    @XmlElementWrapper
    @XmlElements(value = {
	@XmlElement(name = "nfsDatastore", type = NfsDatastore.class), @XmlElement(name = "vmfsDatastore", type = VmfsDatastore.class)})
    private List<Datastore> datastores;
    @XmlElementWrapper
    @XmlElement(name = "snapshot")
    private List<VolumeSnapshot> snapshots;
    @XmlElement
    private String backupJobId;
    @XmlElement
    private boolean noVmSnaps;
    @XmlElement
    private boolean includeIndependentDisks;
    @XmlElementWrapper
    @XmlElement(name = "excludeDatastore")
    private List<String> excludeDatastores;
    @XmlElementWrapper
    @XmlElement(name = "clientProperty")
    private List<BackupClientProperty> clientProperties;
    @XmlElementWrapper
    @XmlElement(name = "entitySummary")
    private List<EntitySummary> entitySummaries;
    // It is listed in propOrder, but it is bound as an attribute, not an element.
    @XmlAttribute
    private Boolean updateVault;
    
    // Backups whose smviVersion is at least this value support single file restore.
    private final static int SFR_SUPPORTED_BACKUP_VERSION = 2;

    /**
     * @return the updateVault
     */
    public Boolean getUpdateVault() {
        return updateVault;
    }

    /**
     * @param updateVault the updateVault to set
     */
    public void setUpdateVault(Boolean updateVault) {
        this.updateVault = updateVault;
    }

    /**
     * Constructor
     */
    public Backup() {
    }

    public int getSmviVersion() {
	return smviVersion;
    }

    public void setSmviVersion(int smviVersion) {
	this.smviVersion = smviVersion;
    }

    /**
     * @return the uuid
     */
    public String getUuid() {
	return uuid;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUuid(String uuid) {
	this.uuid = uuid;
    }

    /**
     * @return the mounted
     */
    public Boolean isMounted() {
	return mounted;
    }

    /**
     * @param mounted the mounted to set
     */
    public void setMounted(Boolean mounted) {
	this.mounted = mounted;
    }

    /**
     * @return Mount for SFR value
     */
    public Boolean isMountedForSFR() {
	return mountedForSFR;
    }

    /**
     * @param mounted the mounted for SFR to set
     */
    public void setMountedForSFR(Boolean mounted) {
	this.mountedForSFR = mounted;
    }

    /**
     * 
     * @return Flag for SFR mount
     */
    public Boolean getMountedForSFR() {
	return mountedForSFR;
    }

    /**
     * @return the mountedForVmdk
     */
    public Boolean isMountedForVmdk() {
	return mountedForVmdk;
    }

    /**
     * @param mountedForVmdk the mountedForVmdk to set
     */
    public void setMountedForVmdk(Boolean mountedForVmdk) {
	this.mountedForVmdk = mountedForVmdk;
    }

    /**
     * @return the backupStatus
     */
    public BackupStatus getStatus() {
	return status;
    }

    /**
     * @param backupStatus the backupStatus to set
     */
    public void setStatus(BackupStatus backupStatus) {
	this.status = backupStatus;
    }

    /**
     * @return the startTime
     */
    public Date getStartTime() {
	return startTime;
    }

    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(Date startTime) {
	this.startTime = startTime;
    }

    /**
     * @return the endTime
     */
    public Date getEndTime() {
	return endTime;
    }

    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(Date endTime) {
	this.endTime = endTime;
    }
	
    /**
     * @return the backupName
     */
    public String getName() {
	return name;
    }

    /**
     * @param name the backupName to set
     */
    public void setName(String name) {
	this.name = name;
    }

    /**
     * @return the snapshots
     */
    public List<VolumeSnapshot> getSnapshots() {
	// Created on first access, so callers can add to the returned list and never get null.
	if (snapshots == null) {
	    snapshots = new ArrayList<VolumeSnapshot>();
	}
	return snapshots;
    }

    /**
     * @return the datastore
     */
    public List<Datastore> getDatastores() {
	if (datastores == null) {
	    datastores = new ArrayList<Datastore>();
	}
	return datastores;
    }

    /**
     * @return copies of the virtual machines of all datastores, merged by uuid
     */
    public List<VirtualMachine> getVirtualMachines() {
	// Keyed by uuid in a TreeMap, so the result is sorted by uuid and each virtual machine appears
	// once.
	Map<String, VirtualMachine> vms = new TreeMap<String, VirtualMachine>();

	for (Datastore dataStore : getDatastores()) {
	    for (VirtualMachine vm : dataStore.getVirtualMachines()) {
		// Works on a clone so that merging disks below does not add to the list held by the
		// datastore.
		vm = (VirtualMachine) vm.clone();
		// On a second sighting of the same uuid, its disks are appended to the first copy instead
		// of adding another entry.
		if (!vms.containsKey(vm.getUuid()))
		    vms.put(vm.getUuid(), vm);
		else
		    vms.get(vm.getUuid()).getVirtualDisks().addAll(vm.getVirtualDisks());

		// Disks with a blank datastore have their files tagged with the datastore being visited.
		for (VirtualDiskConfiguration vdc : vms.get(vm.getUuid()).getVirtualDisks()) {
		    if (StringUtils.isBlank(vdc.getDatastore())) {
			for (VirtualMachineFile vf : vdc.getFiles()) {
			    vf.setDatastore(dataStore.getName());
			}
		    }
		}
	    }
	}
	return new ArrayList<VirtualMachine>(vms.values());
    }
 
    /**
     * @param vmUuid uuid or name of the virtual machine
     * @param vmDiskName disk name to filter on, or blank for all disks
     * @return the matching disks keyed by datastore name
     */
    public Map<String, VirtualDiskConfiguration> getVirtualDiskDetailsForVm(String vmUuid, String vmDiskName) {
	// Keyed by datastore name, so a later matching disk on the same datastore replaces an earlier
	// one. Key order follows first insertion.
	Map<String, VirtualDiskConfiguration> vDiskDetails = new LinkedHashMap<String, VirtualDiskConfiguration>();

	for (Datastore dataStore : getDatastores()) {
	    for (VirtualMachine vm : dataStore.getVirtualMachines()) {
		// The uuid match ignores case, but the name match does not.
		if (vm.getUuid().equalsIgnoreCase(vmUuid) || vm.getName().equals(
			vmUuid)) {
		    for (VirtualDiskConfiguration dsk : vm.getVirtualDisks()) {
			// A null or blank disk name keeps every disk. Otherwise the name must match, ignoring
			// case.
			if (vmDiskName != null && !vmDiskName.trim().isEmpty() && !dsk.getName().equalsIgnoreCase(vmDiskName))
			    continue;

			vDiskDetails.put(dataStore.getName(), dsk);
		    }
		}
	    }
	}
	return vDiskDetails;
    }

    /**
     * @param vmUuid uuid or name of the virtual machine
     * @return the distinct disks of the virtual machine
     */
    public List<VirtualDiskConfiguration> getVirtualDisksForVm(String vmUuid) {
	// Keyed by disk uuid, so the first disk seen per uuid is kept and the result is sorted by disk
	// uuid.
	Map<String, VirtualDiskConfiguration> virtualDisks = new TreeMap<String, VirtualDiskConfiguration>();
	for (Datastore dataStore : getDatastores()) {
	    for (VirtualMachine vm : dataStore.getVirtualMachines()) {
		// Unlike getVirtualDiskDetailsForVm, the uuid match here is case-sensitive.
		if (vm.getUuid().equals(vmUuid) || vm.getName().equals(vmUuid)) {
		    for (VirtualDiskConfiguration virtualDisk : vm.getVirtualDisks()) {
			// A disk without a uuid cannot be keyed, so the whole call fails with
			// RuntimeException.
			if (null == virtualDisk.getUuid()) {
			    throw new RuntimeException("Invalid disk(UUID is empty)...");
			}
			if (!virtualDisks.containsKey(virtualDisk.getUuid())) {
			    virtualDisks.put(virtualDisk.getUuid(), virtualDisk);
			}
		    }
		}
	    }
	}

	return new ArrayList<VirtualDiskConfiguration>(virtualDisks.values());
    }

    /**
     * @param datastores the datastores to set
     */
    public void setDatastores(List<Datastore> datastores) {
	this.datastores = datastores;
    }

    /**
     * @param ds the datastore to add
     */
    public void addDatastore(Datastore ds) {
	// getDatastores already creates the list when it is null.
	if (null == getDatastores()) {
	    setDatastores(new ArrayList<Datastore>());
	}
	getDatastores().add(ds);
    }

    /**
     * @return the backupJobId
     */
    public String getBackupJobId() {
	return backupJobId;
    }

    /**
     * @param backupJobId the backupJobId to set
     */
    public void setBackupJobId(String backupJobId) {
	this.backupJobId = backupJobId;
    }

    /*
    * Equality (and hashCode) is defined using the uuid only. all other attributes
    * are meaningless in this class
     */
    @Override
    public boolean equals(Object obj) {
	// Needs a non-null uuid on this object. Only uuids are compared.
	return ((obj instanceof Backup) && uuid.equals(((Backup) obj).uuid));
    }

    @Override
    public int hashCode() {
	return uuid.hashCode();
    }

    @Override
    public Backup clone() {
	try {
	    // super.clone copies field references only, so the list fields would still point at the
	    // original's lists.
	    Backup clone = (Backup) super.clone();
	    // Nulling first makes the getters below create fresh lists. Otherwise the loops would add
	    // to the same lists they iterate over.
	    clone.datastores = null;
	    clone.snapshots = null;

	    // Every datastore and snapshot is cloned one by one. The other lists and the mount objects
	    // stay shared with the original.
	    for (Datastore ds : getDatastores()) {
		clone.getDatastores().add((Datastore) ds.clone());
	    }
		for (VolumeSnapshot snapshot : getSnapshots()) {
		clone.getSnapshots().add(snapshot.clone());
	    }
	    return clone;
		} catch (CloneNotSupportedException e) {
	    throw new RuntimeException(e);
	}
    }

    /**
     * @return the noVmSnaps
     */
    public boolean isNoVmSnaps() {
	return noVmSnaps;
    }

    /**
     * @param noVmSnaps the noVmSnaps to set
     */
    public void setNoVmSnaps(boolean noVmSnaps) {
	this.noVmSnaps = noVmSnaps;
    }

    /**
     * @return the includeIndependentDisks
     */
    public boolean isIncludeIndependentDisks() {
	return includeIndependentDisks;
    }

    /**
     * @param includeIndependentDisks the includeIndependentDisks to set
     */
    public void setIncludeIndependentDisks(boolean includeIndependentDisks) {
	this.includeIndependentDisks = includeIndependentDisks;
    }

    /**
     * @return the excludeDatastores
     */
    public List<String> getExcludeDatastores() {
	if (excludeDatastores == null) {
	    excludeDatastores = new ArrayList<String>();
	}
	return excludeDatastores;
    }

    /**
     * @param excludeDatastores the excludeDatastores to set
     */
    public void setExcludeDatastores(List<String> excludeDatastores) {
	this.excludeDatastores = excludeDatastores;
    }

    /**
     * @return the clientProperties
     */
    public List<BackupClientProperty> getClientProperties() {
	if (clientProperties == null) {
	    clientProperties = new ArrayList<BackupClientProperty>();
	}
	return clientProperties;
    }

    /**
     * @param clientProperties the clientProperties to set
     */
    public void setClientProperties(List<BackupClientProperty> clientProperties) {
	this.clientProperties = clientProperties;
    }

    /**
     * @return the manualBackupMount
     */
    public BackupMount getManualBackupMount() {
	return manualBackupMount;
    }

    /**
     * @param manualBackupMount the manualBackupMount to set
     */
    public void setManualBackupMount(BackupMount manualBackupMount) {
	this.manualBackupMount = manualBackupMount;
    }

    /**
     * @return the sfsrBackupMount
     */
    public BackupMount getSfsrBackupMount() {
	return sfsrBackupMount;
    }

    /**
     * @param sfsrBackupMount the sfsrBackupMount to set
     */
    public void setSfsrBackupMount(BackupMount sfsrBackupMount) {
	this.sfsrBackupMount = sfsrBackupMount;
    }

    @Override
    public int compareTo(Backup other) {
	// Backups with the same uuid compare as 0, so ordering agrees with equals and hashCode.
	if (equals(other)) {
	    return 0;
	}
	return getUuid().compareTo(other.getUuid());
    }

    /**
     * Validates the backup for single file restore. 
     * @return true if the backup version supports single file restore
     */
    public boolean isSFRSupportedVersion() {
    	// Example: smviVersion 1 gives false, and 2 or higher gives true.
    	if(getSmviVersion() < SFR_SUPPORTED_BACKUP_VERSION)
    		return false;
    	
    	return true;
    }
    
    public List<EntitySummary> getEntitySummaries() {
	if (entitySummaries == null) {
	    entitySummaries = new ArrayList<EntitySummary>();
	}
	return entitySummaries;
    }

    public void setEntitySummaries(List<EntitySummary> entitySummaries) {
	this.entitySummaries = entitySummaries;
    }    

    // Returns null when no name is set.
    @Override
    public String toString() {
    	return getName();
    }

}
