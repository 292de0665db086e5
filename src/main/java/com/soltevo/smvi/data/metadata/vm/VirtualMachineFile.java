package com.soltevo.smvi.data.metadata.vm;

import com.soltevo.common.util.StringUtils;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Generic virtual machine file data structure.
 * 
 */
@XmlType
@XmlAccessorType(value = XmlAccessType.FIELD)
public class VirtualMachineFile implements Serializable, Cloneable {

	private static final long serialVersionUID = -3414239000634236354L;

	@XmlAttribute
	private String path;

	@XmlAttribute
	private VirtualMachineFileType type;

	/**
	 * Not written to XML, so it is null after unmarshalling until set again.
	 */
	@XmlTransient
	private String datastore;

	public VirtualMachineFile() {
		super();
	}

	/**
	 * Copies all three fields. VirtualMachineConfiguration.clone uses this to duplicate its files.
	 */
	public VirtualMachineFile(VirtualMachineFile original) {
	
		this.setPath(original.getPath());
		this.setType(original.getType());
		this.setDatastore(original.getDatastore());
	}

	/**
	 * Creates a new virtual machine or a disk file object with the specified file type and path.
	 * 
	 * @param path
	 *            path to VM or disk
	 * @param type
	 *            file type
	 */
	public VirtualMachineFile(String path, VirtualMachineFileType type) {
		super();

		this.setPath(path);
		this.setType(type);
	}

	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path
	 *            the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return the type
	 */
	public VirtualMachineFileType getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(VirtualMachineFileType type) {
		this.type = type;
	}

	/**
	 * @return the datastore
	 */
	public String getDatastore() {
		return datastore;
	}

	/**
	 * @param datastore
	 *            the datastore to set
	 */
	public void setDatastore(String datastore) {
		this.datastore = datastore;
	}

	/**
	 * Determines whether this virtual machine file is in the specified datastore.
	 */
	public boolean isDatastore(String datastore) {

		// A blank datastore never matches, even when the argument is blank too.
		if (StringUtils.isBlank(getDatastore())) {
			return false;
		}

		return getDatastore().equals(datastore);
	}

	/**
	 * Gets the directory of this virtual machine file.
	 */
	public String getDirectory() {

		if (StringUtils.isBlank(getPath())) {
			return "";
		}

		// Text before the first '/': "vm1/sub/a.vmdk" gives "vm1". A leading '/' gives "" and a
		// path with no slash also gives "".
		int pos = getPath().indexOf("/");
		if (-1 != pos) {
			return getPath().substring(0, pos);
		} else {
			return "";
		}
	}

	/**
	 * Gets the filename of this virtual machine file.
	 */
	public String getFilename() {

		if (StringUtils.isBlank(getPath())) {
			return "";
		}

		// Text after the last '/': "vm1/sub/a.vmdk" gives "a.vmdk". A path with no slash is
		// returned whole.
		int pos = getPath().lastIndexOf("/");
		if (-1 != pos) {
			return getPath().substring(pos + 1);
		} else {
			return getPath();
		}
	}

	/**
	 * @return the datastore path
	 */
	public String toDataStorePathString() {

		StringBuilder sb = new StringBuilder();

		// Produces "[ds1] vm1/vm1.vmx". A blank datastore leaves the bare path.
		if (!StringUtils.isBlank(getDatastore())) {
			sb.append("[");
			sb.append(getDatastore());
			sb.append("] ");
		}

		sb.append(getPath());

		return sb.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		if (!StringUtils.isBlank(getDatastore())) {
			sb.append("[");
			sb.append(getDatastore());
			sb.append("] ");
		}

		sb.append(getPath());

		// The type suffix is left out when the type is null.
		if (null != getType()) {
			sb.append(":");
			sb.append(getType().toString());
		}

		return sb.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object o) {

		if (!(o instanceof VirtualMachineFile)) {
			return false;
		}

		VirtualMachineFile other = (VirtualMachineFile) o;

		// Compares paths only, so the same path with another type counts as equal, as addFile
		// relies on. The path must be non-null.
		if (this.getPath().equals(other.getPath())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {

		return this.getPath().hashCode();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Falls back to the copy constructor, which copies the same three fields.
			return new VirtualMachineFile(this);
		}
	}
}
