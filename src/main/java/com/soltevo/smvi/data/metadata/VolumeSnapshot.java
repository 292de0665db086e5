/*
 * Names a snapshot of a Volume, keeping both its current name and the name it was first given, and
 * binds to XML in the order volume, originalName, name. Equality and hashing cover all three, and
 * clone copies the Volume so the copy can be changed apart from the original. The SnapMirror flag
 * is not written to XML.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "volume", "originalName", "name"  })
@XmlAccessorType(XmlAccessType.FIELD)
public class VolumeSnapshot implements Serializable, Cloneable {

	private static final long serialVersionUID = -6783320077573829942L;

	@XmlTransient
	private boolean updatedSnapMirror;
	
	@XmlElement
	private String name;

	@XmlElement
	private String originalName;
	
	@XmlElement
	private Volume volume;

	/**
	 * Default constructor
	 */
	public VolumeSnapshot() {
		// Default for JAX-B.
	}

	public VolumeSnapshot(Volume volume, String name) {
		this.volume = volume;
		this.name = name;
		// With no separate original name given, both names start equal; a later setName changes
		// name while originalName keeps the first value.
		this.originalName = this.name;
	}

	public VolumeSnapshot(Volume volume, String originalName, String name) {
		this.volume = volume;
		this.originalName = originalName;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Volume getVolume() {
		return volume;
	}

	public void setVolume(Volume volume) {
		this.volume = volume;
	}

	public String getOriginalName() {
		return originalName;
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}
	
	@Override
	public String toString() {
		return (volume.toString() + ":" + name);
	}

	@Override
	public VolumeSnapshot clone() {
		try {
			VolumeSnapshot clone = (VolumeSnapshot) super.clone();
			// super.clone copies only the Volume reference, so the Volume is cloned as well;
			// without this both snapshots would share and change one Volume.
			clone.setVolume((Volume) volume.clone());
			return (clone);
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each null field counts as 0, so hashing works on a snapshot built with the default
		// constructor.
		result = prime * result + ((getName() == null) ? 0 : getName().hashCode());
		result = prime * result
				+ ((getOriginalName() == null) ? 0 : getOriginalName().hashCode());
		result = prime * result
				+ ((getVolume() == null) ? 0 : getVolume().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (null != obj && obj instanceof VolumeSnapshot) {
			VolumeSnapshot other = (VolumeSnapshot) obj;
			// originalName takes part too, so snapshots now named alike but first named
			// differently are not equal.
			if (getName().equals(other.getName())
					&& getOriginalName().equals(other.getOriginalName())
					&& getVolume().equals(other.getVolume())) {
				return true;
			}
			return false;
		}
		return false;
	}

	public boolean isUpdatedSnapMirror() {
		return updatedSnapMirror;
	}

	public void setUpdatedSnapMirror(boolean updatedSnapMirror) {
		this.updatedSnapMirror = updatedSnapMirror;
	}
}
