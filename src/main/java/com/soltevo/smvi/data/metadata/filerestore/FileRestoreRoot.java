/*
 * Top-level XML document, element root, holding the file restore destinations and the
 * admin-assisted port groups, plus schemaVersion and revision attributes. Both lists are written
 * as repeated elements with no wrapper, fileRestore and adminAssistedPortGroup, and their getters
 * create them empty on first read so callers can add entries directly.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "root")
@XmlAccessorType(XmlAccessType.FIELD)
public class FileRestoreRoot implements Serializable {

	private static final long serialVersionUID = -9116055133353164171L;

	/**
	 * An int, so a document without this attribute reads as 0; nothing here checks the value.
	 */
	@XmlAttribute
	private int schemaVersion;

	/**
	 * Likewise 0 when absent; it is stored as given and never incremented here.
	 */
	@XmlAttribute
	private int revision;

	@XmlElement(name = "fileRestore")
	private List<FileRestoreDestination> fileRestores;

	@XmlElement(name = "adminAssistedPortGroup")
	private List<PortGroup> portGroups;

	public int getSchemaVersion() {
		return schemaVersion;
	}

	public void setSchemaVersion(int schemaVersion) {
		this.schemaVersion = schemaVersion;
	}

	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public List<FileRestoreDestination> getFileRestores() {
		if (null == fileRestores) {
			fileRestores = new ArrayList<FileRestoreDestination>();
		}
		return fileRestores;
	}

	public void setFileRestores(List<FileRestoreDestination> fileRestores) {
		this.fileRestores = fileRestores;
	}

	public List<PortGroup> getPortGroups() {
		if (null == portGroups) {
			portGroups = new ArrayList<PortGroup>();
		}
		return portGroups;
	}

	public void setPortGroups(List<PortGroup> portGroups) {
		this.portGroups = portGroups;
	}

}
