package com.soltevo.smvi.data.metadata.vm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Base class for virtual machine configurations.
 * 
 */
@XmlType
@XmlAccessorType(value = XmlAccessType.FIELD)
public class VirtualMachineConfiguration implements Serializable, Cloneable {

	private static final long serialVersionUID = 1311599522412484282L;

	/**
	 * Files are written inside a wrapper element, one "file" element each.
	 */
	@XmlElementWrapper
	@XmlElement(name="file")
	private List<VirtualMachineFile> files;

	public VirtualMachineConfiguration() {
		super();
	}

	/**
	 * @return the files
	 */
	public List<VirtualMachineFile> getFiles() {

		// Created on first access, so callers never get null, even after unmarshalling with no
		// files. Callers add through the returned list.
		if (null == files) {
			files = new ArrayList<VirtualMachineFile>();
		}

		return files;
	}

	/**
	 * Gets the virtual machine's location directory.
	 */
	public String getDirectory() {

		// Text before the first '/' of the first path containing one past position 0.
		// "vm1/vm1.vmx" gives "vm1". The result is "" when no path qualifies.
		String result = "";

		for (VirtualMachineFile vmFile : getFiles()) {

			int pos = vmFile.getPath().indexOf("/");
			if (0 < pos) {

				result = vmFile.getPath().substring(0, pos);
				break;
			}
		}

		return result;
	}

	/**
	 * Determines if the collection of file paths contains a specific path.
	 * 
	 * @param path
	 *            path to look for.
	 * @return true, if the collection contains the path otherwise false.
	 */
	public boolean containsPath(String path) {

		boolean result = false;

		for (VirtualMachineFile file : getFiles()) {

			// Exact, case-sensitive match. Every stored path must be non-null.
			if (file.getPath().equals(path)) {

				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {

		return super.hashCode() + this.getFiles().hashCode();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("VirtualMachineConfiguration ");
		sb.append("{files=");
		sb.append(getFiles().size());
		sb.append("}");
		return sb.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object clone() {
		try {
			final VirtualMachineConfiguration copy = (VirtualMachineConfiguration) super.clone();

			// Must be cleared before the loop so the copy gets its own list. Otherwise the new
			// entries would go into the list shared with the original.
			copy.files = null;
			for (VirtualMachineFile f : getFiles()) {
				// Each file is copied, so changing a copied file's type leaves the original
				// untouched.
				copy.getFiles().add(new VirtualMachineFile(f));
			}

			return copy;

		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
