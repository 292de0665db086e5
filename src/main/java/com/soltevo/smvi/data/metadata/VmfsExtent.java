/*
 * One partition of a lun, identified by the lun and the partition number, written to XML as
 * elements in that order. clone copies the lun as well, and equals and hashCode both depend on the
 * lun and the number.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "lun",
"partitionNumber"
})
@XmlAccessorType(XmlAccessType.FIELD)
public class VmfsExtent implements Serializable, Cloneable {

	private static final long serialVersionUID = 2172480358419343445L;

	@XmlElement
	private int partitionNumber;
	
	@XmlElement
	private Lun lun;

	public VmfsExtent() {
	}
	
	public VmfsExtent(Lun lun, int partitionNumber) {
		this.lun = lun;
		this.partitionNumber = partitionNumber;
	}
	
	
	public int getPartitionNumber() {
		return partitionNumber;
	}

	public void setPartitionNumber(int partitionNumber) {
		this.partitionNumber = partitionNumber;
	}

	public Lun getLun() {
		return lun;
	}

	public void setLun(Lun lun) {
		this.lun = lun;
	}

	@Override
	public Object clone() {
		try {
			VmfsExtent clone = (VmfsExtent) super.clone();
			// The lun is cloned too, so the copy does not share it with the original.
			clone.setLun((Lun) lun.clone());
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public String toString() {
		// E.g. partition 2 prints the lun's text followed by "[2]".
		return lun + "[" + partitionNumber + "]";
	}
	
	@Override
	public int hashCode() {
		// Hashing the text ties the hash to Lun.toString, so luns that are equal must print the
		// same for equal extents to hash alike.
		return toString().hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		return (o instanceof VmfsExtent) 
			&& (lun.equals(((VmfsExtent)o).getLun())) 
			&& (partitionNumber == ((VmfsExtent)o).getPartitionNumber());
	}
	
	
}
