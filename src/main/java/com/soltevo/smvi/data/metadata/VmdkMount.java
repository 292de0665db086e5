/*
 * Records a mount made from a backup: backupUuid, its own uuid, vmUuid, vmName and mountUuid as
 * attributes, plus the attached disks. getAllAttachedDisksParentUuid projects those disks onto
 * their parent disk uuids. Equality needs uuid and backupUuid to match and a non-null mountUuid
 * equal on both sides.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = {
"backupUuid",
		"attachedDisks",
		"vmUuid",
		"vmName"
})
@XmlAccessorType(XmlAccessType.FIELD)
public class VmdkMount implements Serializable, Cloneable {

	private static final long serialVersionUID = -1978563447238516099L;

	@XmlAttribute
	private String backupUuid;

	@XmlAttribute
	private String uuid;

	@XmlAttribute
	private String vmUuid;

	@XmlAttribute
	private String vmName;

	@XmlAttribute
	private String mountUuid;

	// Written as an attachedDisks wrapper with one attachedDisks element per disk.
	@XmlElementWrapper
	@XmlElement(name = "attachedDisks")
	List<VmdkAttachedDisk> attachedDisks;

	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @param uuid
	 *            the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * @return the backupUuid
	 */
	public String getBackupUuid() {
		return backupUuid;
	}

	/**
	 * @param backupUuid
	 *            the backupUuid to set
	 */
	public void setBackupUuid(String backupUuid) {
		this.backupUuid = backupUuid;
	}

	/**
	 * @return the attachedDisks
	 */
	public List<VmdkAttachedDisk> getAttachedDisks() {
		// Created through the setter on first use, so callers never get null and can add to the
		// returned list.
		if (null == attachedDisks) {
			setAttachedDisks(new ArrayList<VmdkAttachedDisk>());
		}
		return attachedDisks;
	}

	public List<String> getAllAttachedDisksParentUuid() {
		List<String> attachedDisksUuid = new ArrayList<String>();
		// Keeps order and duplicates, e.g. two disks whose parent is "p1" give [p1, p1]; a disk
		// without a parent uuid adds null.
		for (VmdkAttachedDisk disk : getAttachedDisks()) {
			attachedDisksUuid.add(disk.getParentDiskUUID());
		}
		return attachedDisksUuid;
	}

	/**
	 * @param attachedDisks
	 *            the attachedDisks to set
	 */
	public void setAttachedDisks(List<VmdkAttachedDisk> attachedDisks) {
		this.attachedDisks = attachedDisks;
	}

	/**
	 * @return the vmUuid
	 */
	public String getVmUuid() {
		return vmUuid;
	}

	/**
	 * @param vmUuid
	 *            the vmUuid to set
	 */
	public void setVmUuid(String vmUuid) {
		this.vmUuid = vmUuid;
	}

	/**
	 * @return the vmName
	 */
	public String getVmName() {
		return vmName;
	}

	/**
	 * @param vmName
	 *            the vmName to set
	 */
	public void setVmName(String vmName) {
		this.vmName = vmName;
	}

	public void setMountUuid(String mountUuid) {
		this.mountUuid = mountUuid;
	}

	public String getMountUuid() {
		return mountUuid;
	}

	@Override
	public VmdkMount clone() {
		try {
			return (VmdkMount) super.clone();
		}
		catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof VmdkMount) {
			VmdkMount other = (VmdkMount) o;
			if (getUuid().equals(other.getUuid()) && getBackupUuid().equals(other.getBackupUuid())) {

				// A null mountUuid makes the result false even when uuid and backupUuid match.
				if (getMountUuid() != null) {
					return getMountUuid().equals(other.getMountUuid());
				}

			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses uuid and backupUuid, both of which equals requires to match, so equal mounts hash
		// alike.
		return getUuid().hashCode() + backupUuid.hashCode();
	}

}
