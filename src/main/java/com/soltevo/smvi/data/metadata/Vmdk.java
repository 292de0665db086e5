/*
 * Describes one disk descriptor: contentId, parentContentId, createType and a list of extents,
 * bound to XML by field. equals and hashCode cover all four values, and clone copies each extent
 * so the copy can be changed on its own.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "contentId",
		"parentContentId",
		"createType",
		"extents" })
@XmlAccessorType(XmlAccessType.FIELD)
public class Vmdk implements Serializable, Cloneable {

	private static final long serialVersionUID = 8902242563567794273L;

	@XmlElement
	private int contentId;

	@XmlElement
	private int parentContentId;

	@XmlElement
	private String createType;

	// Written as a wrapper element holding one "extent" element per entry.
	@XmlElementWrapper
	@XmlElement(name = "extent")
	private List<VmdkExtent> extents;

	/**
	 * @return the contentId
	 */
	public int getContentId() {
		return contentId;
	}

	/**
	 * @param contentId
	 *            the contentId to set
	 */
	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	/**
	 * @return the parentContentId
	 */
	public int getParentContentId() {
		return parentContentId;
	}

	/**
	 * @param parentContentId
	 *            the parentContentId to set
	 */
	public void setParentContentId(int parentContentId) {
		this.parentContentId = parentContentId;
	}

	/**
	 * @return the createType
	 */
	public String getCreateType() {
		return createType;
	}

	/**
	 * @param createType
	 *            the createType to set
	 */
	public void setCreateType(String createType) {
		this.createType = createType;
	}

	/**
	 * @return the extents
	 */
	public List<VmdkExtent> getExtents() {
		// Created on demand so callers never get null and can add to the returned list directly.
		if (extents == null) {
			extents = new ArrayList<VmdkExtent>();
		}
		return extents;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Vmdk)) {
			return false;
		}
		Vmdk other = (Vmdk) obj;
		// Extent lists compare in order through List.equals, so the same extents in another order
		// make the descriptors unequal.
		if (getContentId() == other.getContentId() && getParentContentId() == other.getParentContentId()
				&& getCreateType().equals(other.getCreateType()) && getExtents().equals(other.getExtents())) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Sums the parts' hashes, e.g. contentId 5 and parentContentId 3 add 8 to the string and
		// list hashes; overflow simply wraps.
		return getContentId() + getParentContentId() + getCreateType().hashCode() + getExtents().hashCode();
	}

	@Override
	public Vmdk clone() {
		try {
			Vmdk clone = (Vmdk) super.clone();
			// Clearing the copied reference makes getExtents build a new list for the clone
			// instead of appending to the original's.
			clone.extents = null;
			for (VmdkExtent extent : getExtents()) {
				// VmdkExtent.clone declares CloneNotSupportedException, which the surrounding
				// catch turns into a RuntimeException.
				clone.getExtents().add((VmdkExtent) extent.clone());
			}
			return clone;
		}
		catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

}
