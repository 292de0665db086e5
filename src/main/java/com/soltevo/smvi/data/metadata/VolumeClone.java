/*
 * Describes a volume-level clone: the source volume, the resulting clone volume and an NFS export
 * flag, with further state coming from StorageClone. It is written to XML as the root element
 * volumeClone.
 */
package com.soltevo.smvi.data.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "volumeClone")
@XmlAccessorType(XmlAccessType.FIELD)
public class VolumeClone extends StorageClone {

	private static final long serialVersionUID = 1L;

	@XmlElement
	private Volume source;

	@XmlElement
	private Volume clone;

	/**
	 * The XML element is named exportNfs after the field, not after the isNfsExport accessors.
	 */
	@XmlElement
	private boolean exportNfs;

	/**
	 * Kept only in memory: it is left out of the XML, so reading a document back yields false.
	 */
	@XmlTransient
	private boolean useSnapRestoreLicense;
	
	public Volume getSource() {
		return source;
	}

	public void setSource(Volume source) {
		this.source = source;
	}

	public Volume getClone() {
		return clone;
	}

	public void setClone(Volume clone) {
		this.clone = clone;
	}

	@Override
	public String toString() {
		return (String.format(STRING_FMT, "Volume",
				getSource(), getSnapshot(), getClone()));
	}

	public boolean isNfsExport() {
		return exportNfs;
	}

	public void setNfsExport(boolean nfsExport) {
		this.exportNfs = nfsExport;
	}

	public boolean isUseSnapRestoreLicense() {
		return useSnapRestoreLicense;
	}

	public void setUseSnapRestoreLicense(boolean useSnapRestoreLicense) {
		this.useSnapRestoreLicense = useSnapRestoreLicense;
	}
}
