/*
 * Identifies a virtual machine in a file restore by uuid, internal id, name, IP address, host name
 * and ownerEsx, and converts it to a HyperVisorVisibleGuestInfo for the vdisk API. Machines are
 * matched loosely: by uuid or by name, and even against a plain String holding either. Because of
 * that loose match, every instance shares one hash value.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import com.soltevo.common.util.StringUtils;
import com.soltevo.vdisk.v1.common.ArrayOfString;
import com.soltevo.vdisk.v1.domain.GuestIdentifier;
import com.soltevo.vdisk.v1.domain.GuestIdentifierType;
import com.soltevo.vdisk.v1.domain.HyperVisorVisibleGuestInfo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType
public class FileRestoreVirtualMachine implements Serializable {

	private static final long serialVersionUID = 2789709334775467695L;

	private String uuid;

	private String internalId;

	private String name;

	private String ipAddress;

	private String hostname;

	private String ownerEsx;

	public FileRestoreVirtualMachine() {

	}

	/**
	 * Arguments map in order to uuid, internalId, name, ipAddress, hostname and ownerEsx.
	 */
	public FileRestoreVirtualMachine(String uuid, String id, String name,
			String ip, String hostname, String ownerEsx) {
		this();
		this.setUuid(uuid);
		this.setInternalId(id);
		this.setName(name);
		setIpAddress(ip);
		setHostname(hostname);
		setOwnerEsx(ownerEsx);
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ip) {
		this.ipAddress = ip;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getInternalId() {
		return internalId;
	}

	public void setInternalId(String id) {
		this.internalId = id;
	}

	public String getOwnerEsx() {
		return ownerEsx;
	}

	public void setOwnerEsx(String ownerEsx) {
		this.ownerEsx = ownerEsx;
	}

	public boolean isEmpty() {
		// True only when all six fields are blank; one non-blank field, such as a host name alone,
		// makes the machine non-empty.
		if (StringUtils.isBlank(getUuid()) && StringUtils.isBlank(getName())
				&& StringUtils.isBlank(getIpAddress())
				&& StringUtils.isBlank(getHostname())
				&& StringUtils.isBlank(getInternalId())
				&& StringUtils.isBlank(getOwnerEsx())) {
			return true;
		}
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof FileRestoreVirtualMachine) {
			FileRestoreVirtualMachine other = (FileRestoreVirtualMachine) obj;
			// A match on either key is enough: uuid "u1" named "web" equals uuid "u2" named "web".
			// A blank key on the other machine is skipped, so it cannot produce a match.
			if ((!StringUtils.isBlank(other.getUuid()) && getUuid().equals(
					other.getUuid()))
					|| (!StringUtils.isBlank(other.getName()) && getName()
							.equals(other.getName()))) {
				return true;
			}
		} else if (obj instanceof String) {
			String other = (String) obj;
			// Here a String matches when it equals this machine's non-blank uuid or non-blank
			// name, so "web" equals a machine named "web".
			if ((!StringUtils.isBlank(getUuid()) && getUuid().equals(other))
					|| (!StringUtils.isBlank(getName()) && getName().equals(
							other))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Equal machines may share only their uuid or only their name, so neither can be hashed;
		// all machines get the fixed value.
		return 185604;
	}

	public HyperVisorVisibleGuestInfo toHyperVisorVisibleGuestInfo() {
		// The uuid is passed as a BIOS serial number identifier and the single IP address as a
		// one-element array; internalId and ownerEsx are not passed on.
		return new HyperVisorVisibleGuestInfo()
				.withID(
						new GuestIdentifier().withType(
								GuestIdentifierType.BIOS_SERIAL_NUMBER)
								.withID(getUuid()))
				.withHostName(getHostname())
				.withVirtualMachineName(getName())
				.withIPAddresses(
						new ArrayOfString().withString(new String[] { getIpAddress() }));
	}

}
