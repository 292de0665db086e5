/*
 * Adds to a disk configuration the diskUUID, parentDiskUUID, parentBus and parentUnit, each
 * written to XML as an element in that order.
 */
package com.soltevo.smvi.data.metadata;

import com.soltevo.smvi.data.metadata.vm.VirtualDiskConfiguration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "parentDiskUUID", "diskUUID", "parentBus", "parentUnit" })
@XmlAccessorType(XmlAccessType.FIELD)
public class VmdkAttachedDisk extends VirtualDiskConfiguration {

	private static final long serialVersionUID = -5540409410748374623L;

	@XmlElement
	String parentDiskUUID;

	@XmlElement
	String diskUUID;

	// Boxed so an absent bus or unit stays null rather than reading as 0.
	@XmlElement
	Integer parentBus;

	@XmlElement
	Integer parentUnit;

	// JAXB needs this no-argument constructor to unmarshal.
	public VmdkAttachedDisk() {

	}

	// Leaves parentBus and parentUnit null.
	public VmdkAttachedDisk(String parentDiskUUID, String diskUUID) {
		this.parentDiskUUID = parentDiskUUID;
		this.diskUUID = diskUUID;
	}

	public String getDiskUUID() {
		return diskUUID;
	}

	public void setDiskUUID(String diskUUID) {
		this.diskUUID = diskUUID;
	}

	public String getParentDiskUUID() {
		return parentDiskUUID;
	}

	public void setParentDiskUUID(String parentDiskUUID) {
		this.parentDiskUUID = parentDiskUUID;
	}

	public Integer getParentBus() {
		return parentBus;
	}

	public void setParentBus(Integer parentBus) {
		this.parentBus = parentBus;
	}

	public Integer getParentUnit() {
		return parentUnit;
	}

	public void setParentUnit(Integer parentUnit) {
		this.parentUnit = parentUnit;
	}

}
