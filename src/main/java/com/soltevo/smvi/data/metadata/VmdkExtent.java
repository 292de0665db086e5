/*
 * One extent of a disk descriptor, made of a name and a VmdkExtentType, both XML elements. Vmdk
 * compares and hashes its extent list element by element, so it relies on the equals and hashCode
 * here.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "name", "type" })
@XmlAccessorType(XmlAccessType.FIELD)
public class VmdkExtent implements Serializable, Cloneable {

	private static final long serialVersionUID = 6145322571821000206L;

	@XmlElement
	private String name;

	@XmlElement
	private VmdkExtentType type;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the type
	 */
	public VmdkExtentType getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(VmdkExtentType type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VmdkExtent)) {
			return false;
		}
		VmdkExtent other = (VmdkExtent) obj;
		// Name and type must both match, so the same name with another type differs.
		if (getName().equals(other.getName()) && getType().equals(other.getType())) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Sums the same two hashes that equals compares.
		return getName().hashCode() + getType().hashCode();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		try {
			// Both fields are immutable (String and enum), so this field copy leaves nothing
			// shared that can change.
			return super.clone();
		}
		catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

}
