/*
 * Describes one destination virtual machine for a file restore, together with the source virtual
 * machines whose backups are to be mounted on it. The uuid, name and moref are written as XML
 * attributes and the sources as a sourceVirtualMachines wrapper of sourceVirtualMachine elements.
 * Equality and hashing rely on the destination uuid alone, so two destinations for the same
 * machine count as one in sets and maps whatever sources they list.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "destinationVirtualMachineUuid", "destinationName",
		"sourceVirtualMachines", "destinationVmMoref" })
@XmlAccessorType(XmlAccessType.FIELD)
public class FileRestoreDestination implements Serializable, Cloneable {

	private static final long serialVersionUID = 6393370407285617805L;

	@XmlAttribute
	private String destinationVirtualMachineUuid;

	@XmlAttribute
	private String destinationName;
	
	@XmlAttribute
	private String destinationVmMoref;

	@XmlElementWrapper()
	@XmlElement(name = "sourceVirtualMachine")
	private List<FileRestoreEntry> sourceVirtualMachines;

	/**
	 * @return The {@link Vm} uuid of the destination virtual machine where the
	 *         sources are to be volume mounted.
	 */
	public String getDestinationVirtualMachineUuid() {
		return destinationVirtualMachineUuid;
	}

	/**
	 * @param destinationVirtualMachineUuid
	 *            The {@link Vm} uuid of the destination virtual machine where
	 *            the backups are to be volume mounted.
	 */
	public void setDestinationVirtualMachineUuid(
			String destinationVirtualMachineUuid) {
		this.destinationVirtualMachineUuid = destinationVirtualMachineUuid;
	}

	public String getDestinationName() {
		return destinationName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public List<FileRestoreEntry> getSourceVirtualMachines() {
		// Created on first read so callers can add sources without a null check; a null passed to
		// the setter is replaced on the next read.
		if (null == sourceVirtualMachines) {
			sourceVirtualMachines = new ArrayList<FileRestoreEntry>();
		}
		return sourceVirtualMachines;
	}

	public void setSourceVirtualMachines(
			List<FileRestoreEntry> sourceVirtualMachines) {
		this.sourceVirtualMachines = sourceVirtualMachines;
	}

	@Override
	public FileRestoreDestination clone() {
		try {
			// The copy is shallow: it shares the source list with the original, so adding or
			// removing a source on either changes both.
			return (FileRestoreDestination) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof FileRestoreDestination) {
			FileRestoreDestination other = (FileRestoreDestination) obj;
			// Other fields are ignored; a destination with uuid "x" and no sources equals one with
			// uuid "x" and three sources.
			if (getDestinationVirtualMachineUuid().equals(
					other.getDestinationVirtualMachineUuid())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getDestinationVirtualMachineUuid().hashCode();
	}

	public String getDestinationVmMoref() {
		return destinationVmMoref;
	}

	public void setDestinationVmMoref(String destinationVmMoref) {
		this.destinationVmMoref = destinationVmMoref;
	}

}
