/*
 * Models a datastore by its list of extents; volumes and locations are derived from them each
 * call, not stored. getVolumes gathers each extent's lun volume, getLocations turns those into
 * strings, and getStorageSystemPath picks one. equals and hashCode treat the extents as a set,
 * ignoring order.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlRootElement(name = "vmfsDatastore")
@XmlAccessorType(XmlAccessType.FIELD)
public class VmfsDatastore extends Datastore implements Serializable, Cloneable {

	private static final long serialVersionUID = -4507100816357786939L;

	@XmlElementWrapper
	@XmlElement(name = "extent")
	private List<VmfsExtent> extents;

	public List<VmfsExtent> getExtents() {
		if (extents == null) {
			extents = new ArrayList<VmfsExtent>();
		}
		return extents;
	}

	@Override
	public Set<Volume> getVolumes() {
		// Several extents on the same volume yield it once, and the set has no defined order.
		Set<Volume> volumes = new HashSet<Volume>();
		for (VmfsExtent extent : getExtents()) {
			volumes.add(extent.getLun().getVolume());
		}
		return volumes;
	}

	@Override
	public String getStorageSystemPath() {
		List<String> locations = getLocations();
		// Locations come from a HashSet, so with several volumes the "first" follows hash order;
		// with no extents the result is null.
		return locations.size() > 0 ? locations.get(0) : null;
	}

	@Override
	@XmlTransient
	public List<String> getLocations() {
		List<String> locations = new ArrayList<String>();
		for (Volume volume : getVolumes()) {
			locations.add(volume.toString());
		}
		return Collections.unmodifiableList(locations);
	}

	@Override
	public Object clone() {
		// Every extent is cloned, each with its own lun copy, so the clone's list is independent.
		VmfsDatastore clone = (VmfsDatastore) super.clone();
		clone.extents = null;
		for (VmfsExtent extent : getExtents()) {
			clone.getExtents().add((VmfsExtent) extent.clone());
		}
		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VmfsDatastore)) {
			return false;
		}

		VmfsDatastore other = (VmfsDatastore) obj;
		// Sizes must match, then each extent here must be found in the other list, so [A, B]
		// equals [B, A].
		if (getExtents().size() != other.getExtents().size()) {
			return false;
		}

		for (VmfsExtent currentExtent : getExtents()) {
			boolean found = false;
			for (VmfsExtent otherExtent : other.getExtents()) {
				if (currentExtent.equals(otherExtent)) {
					found = true;
				}
			}
			if (!found) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		// A set hash ignores order, matching how equals compares.
		return new HashSet<VmfsExtent>(getExtents()).hashCode();
	}

}
