/*
 * Holds the XML-bound metadata of a virtual machine: path, ownerEsx, directories, configuration,
 * disk list and several flags. List getters create their lists lazily, and clone gives the copy
 * its own lists and its own disk copies. Identity combines uuid and name, which is stricter than
 * the base class's uuid-only rule, while sorting uses the name alone.
 */
package com.soltevo.smvi.data.metadata;

import com.soltevo.smvi.data.metadata.vm.VirtualDiskConfiguration;
import com.soltevo.smvi.data.metadata.vm.VirtualMachineConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "ownerEsx",
		"path",
		"snapshotTaken",
		"directories",
		"vmConfig",
		"virtualDisks",
		"partialBackup",
		"isTemplate",
		"quiesced"
})
@XmlAccessorType(XmlAccessType.FIELD)
public class VirtualMachine extends VirtualEntity implements Comparable<VirtualMachine> {

	private static final long serialVersionUID = 177302215391668402L;

	// Has no annotation, but field access still binds it as an element, listed in propOrder.
	private String path;

	@XmlElement
	private String ownerEsx;

	@XmlElement
	private boolean snapshotTaken;

	@XmlElementWrapper
	@XmlElement(name = "directory")
	private List<String> directories;

	@XmlElement(name = "vmConfig")
	private VirtualMachineConfiguration vmConfig;

	@XmlElementWrapper
	@XmlElement(name = "virtualDisk")
	private List<VirtualDiskConfiguration> virtualDisks;

	@XmlElement
	private boolean partialBackup;

	@XmlElement
	private boolean isTemplate;
	
	// Starts as true, so XML without a quiesced element leaves the machine marked quiesced.
	private boolean quiesced = true;

	// This and the flags below are runtime-only and never written to XML.
	@XmlTransient
	private List<String> locations;

	@XmlTransient
	private boolean rawDiskMapping;

	@XmlTransient
	private boolean isLocatedOnVmfsDatastore;

	@XmlTransient
	private boolean isLocatedOnNfsDatastore;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getOwnerEsx() {
		return ownerEsx;
	}

	public void setOwnerEsx(String ownerEsx) {
		this.ownerEsx = ownerEsx;
	}

	public boolean isSnapshotTaken() {
		return snapshotTaken;
	}

	public void setSnapshotTaken(boolean snapshotTaken) {
		this.snapshotTaken = snapshotTaken;
	}

	@Override
	public EntityType getType() {
		// Always VIRTUAL_MACHINE, whatever was passed to setType.
		return EntityType.VIRTUAL_MACHINE;
	}

	@Override
	@XmlTransient
	public List<String> getLocations() {
		// Seeds the list with getPath() only on first use; if addLocation ran earlier, the path is
		// not added, and a null path becomes a null entry.
		if (locations == null) {
			addLocation(getPath());
		}
		// Callers get a read-only view; additions must go through addLocation.
		return Collections.unmodifiableList(locations);
	}

	public void addLocation(String location) {
		if (locations == null) {
			locations = new ArrayList<String>();
		}
		// Duplicates are skipped and insertion order kept, e.g. adding "a", "b", "a" gives [a, b].
		if (!locations.contains(location)) {
			locations.add(location);
		}
	}

	public List<String> getDirectories() {
		// Created on demand so callers never get null and can add to the returned list directly.
		if (directories == null) {
			directories = new ArrayList<String>();
		}
		return directories;
	}

	public List<VirtualDiskConfiguration> getVirtualDisks() {
		if (virtualDisks == null) {
			virtualDisks = new ArrayList<VirtualDiskConfiguration>();
		}
		return virtualDisks;
	}

	@XmlTransient
	public boolean isRawDiskMapping() {
		return rawDiskMapping;
	}

	public void setRawDiskMapping(boolean rawDiskMapping) {
		this.rawDiskMapping = rawDiskMapping;
	}

	@XmlTransient
	public boolean isLocatedOnVmfsDatastore() {
		return isLocatedOnVmfsDatastore;
	}

	public void setLocatedOnVmfsDatastore(boolean isLocatedOnVmfsDatastore) {
		this.isLocatedOnVmfsDatastore = isLocatedOnVmfsDatastore;
	}

	@XmlTransient
	public boolean isLocatedOnNfsDatastore() {
		return isLocatedOnNfsDatastore;
	}

	public void setLocatedOnNfsDatastore(boolean isLocatedOnNfsDatastore) {
		this.isLocatedOnNfsDatastore = isLocatedOnNfsDatastore;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Prints the name and the uuid in parentheses, e.g. "web01 (42ab)".
		return builder.append(getName()).append(" (").append(getUuid()).append(")").toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VirtualMachine)) {
			return false;
		}
		VirtualMachine other = (VirtualMachine) obj;
		// Both uuid and name must match; hashCode below combines the same two values so equal
		// machines hash alike.
		if (getUuid().equals(other.getUuid()) && getName().equals(other.getName())) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getUuid().hashCode() + getName().hashCode();
	}

	@Override
	public Object clone() {
		// super.clone copies every field, so vmConfig stays shared between clone and original.
		VirtualMachine clone = (VirtualMachine) super.clone();
		// Nulling the lists makes the getters below create fresh ones, and the locations get a copy
		// of their own. Without this, the clone would share the lists with the original.
		clone.directories = null;
		clone.virtualDisks = null;
		clone.locations = null == locations ? null : new ArrayList<String>(locations);
		// Copies the directory entries into the clone's freshly created list.
		clone.getDirectories().addAll(getDirectories());
		for (VirtualDiskConfiguration vmdk : getVirtualDisks()) {
			// Each disk is cloned, so editing a disk on the clone does not change the original.
			clone.getVirtualDisks().add((VirtualDiskConfiguration) vmdk.clone());
		}

		return clone;
	}

	public VirtualMachineConfiguration getVmConfig() {
		return vmConfig;
	}

	public void setVmConfig(VirtualMachineConfiguration vmConfig) {
		this.vmConfig = vmConfig;
	}

	public boolean isPartialBackup() {
		return partialBackup;
	}

	public void setPartialBackup(boolean partialBackup) {
		this.partialBackup = partialBackup;
	}

	public boolean isTemplate() {
		return isTemplate;
	}
	
	public void setTemplate(boolean isTemplate) {
		this.isTemplate = isTemplate;
	}

	@Override
	public int compareTo(VirtualMachine o) {
		// Case-insensitive by name, e.g. "alpha" sorts before "Beta", and "vm1" and "VM1" compare
		// as 0 although equals tells them apart.
		return getName().compareToIgnoreCase(o.getName());
	}

	public boolean isQuiesced() {
		return quiesced;
	}

	public void setQuiesced(boolean quiesced) {
		this.quiesced = quiesced;
	}

}
