/*
 * Extends a file restore destination with client-side details: the restore type, the client's IP
 * address, host name and client id, and its own list of client restore sources. Equality and
 * hashing are inherited and still look only at the destination virtual machine uuid.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

@XmlType
public class ClientFileRestoreDestination extends FileRestoreDestination {

	private static final long serialVersionUID = -6509679530399811856L;

	private FileRestoreType type;

	private List<ClientFileRestoreSource> fileRestoreSources;

	private String ipAddress;

	private String hostname;

	private String clientId;

	public ClientFileRestoreDestination() {
		super();
	}

	/**
	 * Copies the destination name, uuid and moref; the parent's source virtual machines are not
	 * copied, so getSourceVirtualMachines on the new object gives a fresh empty list.
	 */
	public ClientFileRestoreDestination(FileRestoreDestination destination) {
		this();

		this.setDestinationName(destination.getDestinationName());
		this.setDestinationVirtualMachineUuid(destination
				.getDestinationVirtualMachineUuid());
		this.setDestinationVmMoref(destination.getDestinationVmMoref());
	}

	public FileRestoreType getType() {
		return type;
	}

	public void setType(FileRestoreType type) {
		this.type = type;
	}

	public List<ClientFileRestoreSource> getFileRestoreSources() {
		// Never returns null: a missing or null-set list is replaced by an empty one that the
		// caller can add to directly.
		if (null == fileRestoreSources) {
			fileRestoreSources = new ArrayList<ClientFileRestoreSource>();
		}
		return fileRestoreSources;
	}

	public void setFileRestoreSources(
			List<ClientFileRestoreSource> fileRestoreSources) {
		this.fileRestoreSources = fileRestoreSources;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	
}
