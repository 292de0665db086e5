package com.soltevo.smvi.data.metadata.filerestore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * The attribute fields are listed too, because propOrder must cover every mapped field. Only the
 * element order is affected.
 */
@XmlType(propOrder = { "sourceVirtualMachineUuid", "sourceName",
		"emailAddresses", "startTime", "endTime", "fromAddress",
		"sourceVmMoref" })
@XmlAccessorType(XmlAccessType.FIELD)
public class FileRestoreEntry implements Serializable, Cloneable {

	private static final long serialVersionUID = 3245318952864199035L;

	// This equals 3,600,000 ms.
	public static final long HOUR_IN_MS = 60 * 60 * 1000;

	@XmlAttribute
	private String sourceVirtualMachineUuid;

	@XmlAttribute
	private String sourceName;

	@XmlElement
	private Date startTime;

	@XmlElement
	private Date endTime;

	@XmlElementWrapper()
	@XmlElement(name = "emailAddress")
	private List<String> emailAddresses;

	@XmlElement
	private String fromAddress;

	@XmlElement
	private String sourceVmMoref;

	/**
	 * @return The {@link Vm} uuid of the virtual machine which should be volume
	 *         mounted.
	 */
	public String getSourceVirtualMachineUuid() {
		return sourceVirtualMachineUuid;
	}

	/**
	 * @param sourceVirtualMachineUuid
	 *            The {@link Vm} uuid of the virtual machine which should be
	 *            volume mounted.
	 */
	public void setSourceVirtualMachineUuid(String sourceVirtualMachineUuid) {
		this.sourceVirtualMachineUuid = sourceVirtualMachineUuid;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	// The list is created on first access, so callers can add addresses directly.
	public List<String> getEmailAddresses() {
		if (null == emailAddresses) {
			emailAddresses = new ArrayList<String>();
		}
		return emailAddresses;
	}

	public void setEmailAddresses(List<String> emailAddresses) {
		this.emailAddresses = emailAddresses;
	}

	/**
	 * @return The date time when the volume mount of the backups should begin.
	 */
	public Date getStartTime() {
		return startTime;
	}

	/**
	 * Set the date time when the volume mount of the backups should begin.
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return The date time when the end of the volume mount of the backups.
	 */
	public Date getEndTime() {
		return endTime;
	}

	/**
	 * Set the date time when volume mount of the backups should end.
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	// With no end time the entry never expires. The check uses the clock at call time, and an end
	// time equal to now does not count as expired.
	public boolean isExpired() {
		if (null != getEndTime()) {
			Date now = new Date();
			return (getEndTime().before(now));
		}
		return false;
	}

	public String getFromAddress() {
		return fromAddress;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	@Override
	public FileRestoreEntry clone() {
		try {
			// The copy is shallow. The email list and the mutable Date objects are shared with the
			// clone.
			return (FileRestoreEntry) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof FileRestoreEntry) {
			FileRestoreEntry other = (FileRestoreEntry) obj;
			// Identity is the source uuid alone. The uuid must be non-null on this side.
			if (getSourceVirtualMachineUuid().equals(
					other.getSourceVirtualMachineUuid())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(getSourceVirtualMachineUuid());
	}

	public String getSourceVmMoref() {
		return sourceVmMoref;
	}

	public void setSourceVmMoref(String sourceVmMoref) {
		this.sourceVmMoref = sourceVmMoref;
	}

}
