/*
 * Adds a list of mounts to a file restore entry, written to XML as a mounts wrapper holding one
 * mount element each. Equality and hashing stay those of FileRestoreEntry, the source uuid alone.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "mounts" })
@XmlAccessorType(XmlAccessType.FIELD)
public class ClientFileRestoreSource extends FileRestoreEntry {

	private static final long serialVersionUID = -8846592975112696704L;

	@XmlElementWrapper()
	@XmlElement(name = "mount")
	private List<ClientSfrMount> mounts;

	public ClientFileRestoreSource() {
		super();
	}

	public ClientFileRestoreSource(FileRestoreEntry source) {
		this();
		
		this.setSourceVirtualMachineUuid(source.getSourceVirtualMachineUuid());
		this.setSourceName(source.getSourceName());
		// The email list itself is stored, not copied, so the new source and the given entry share
		// one list. fromAddress is not copied.
		this.setEmailAddresses(source.getEmailAddresses());
		this.setStartTime(source.getStartTime());
		this.setEndTime(source.getEndTime());
		this.setSourceVmMoref(source.getSourceVmMoref());
	}

	public List<ClientSfrMount> getMounts() {
		// A null list, whether unset or set through setMounts, is replaced by an empty one on
		// first read.
		if (null == mounts) {
			mounts = new ArrayList<ClientSfrMount>();
		}
		return mounts;
	}

	public void setMounts(List<ClientSfrMount> mounts) {
		this.mounts = mounts;
	}

}
