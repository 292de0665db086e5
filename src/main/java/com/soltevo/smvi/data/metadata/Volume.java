/*
 * Holds one storage volume, identified by its storage system and volume name, which the XML
 * binding reads and writes field by field with storageSystem before name. Equality and hashing
 * combine exactly those two fields, and toFilerPath and toString build display paths from them.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "storageSystem", "name" })
@XmlAccessorType(XmlAccessType.FIELD)
public class Volume implements Serializable, Cloneable {

	private static final long serialVersionUID = -5144633904150305108L;

	@XmlElement
	private String name;

	@XmlElement
	private String storageSystem;

	/**
	 * Default constructor required by JAX-B
	 */
	public Volume() {

	}

	public Volume(String storageSystem, String name) {
		this.storageSystem = storageSystem;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStorageSystem() {
		return storageSystem;
	}

	public void setStorageSystem(String storageSystem) {
		this.storageSystem = storageSystem;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @return The path of the volume as expressed on the filer.
	 */
	public String toFilerPath() {
		// Prefixes the name with /vol/, so name "vol1" gives "/vol/vol1".
		return ("/vol/" + name);
	}

	@Override
	public String toString() {
		// For storage system "fs1" and name "vol1" this gives "fs1:/vol/vol1".
		return (storageSystem + ":" + toFilerPath());
	}

	@Override
	public int hashCode() {
		// Mixes the same two fields that equals compares; for storage system "a" and name "b" the
		// sum is 97 + 17 * 98 = 1763.
		return (storageSystem.hashCode() + (17 * name.hashCode()));
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Volume)) {
			return (false);
		}

		Volume other = (Volume) o;

		return (storageSystem.equals(other.storageSystem) && name
				.equals(other.name));
	}
}
