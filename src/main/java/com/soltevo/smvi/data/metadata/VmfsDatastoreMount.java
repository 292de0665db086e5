/*
 * Mount of a datastore listing the extents it covers; equalsDatastore matches it against a
 * VmfsDatastore through those extents.
 */
package com.soltevo.smvi.data.metadata;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "vmfsDatastoreMount")
@XmlAccessorType(XmlAccessType.FIELD)
public class VmfsDatastoreMount extends DatastoreMount {

	private static final long serialVersionUID = 1L;

	public VmfsDatastoreMount() {
	}

	public VmfsDatastoreMount(String name) {
		super(name);
	}

	/**
	 * Each extent is a plain element with no wrapper, unlike VmfsDatastore.
	 */
	@XmlElement
	private List<VmfsExtent> extents;
	 
	public List<VmfsExtent> getExtents() {
		if (extents == null) {
			extents = new ArrayList<VmfsExtent>();
		}
		return extents;
	}
	
	@Override
	public String toString() {
		return getName() + " " + getExtents().toString();
	}

	@Override
	public boolean equalsDatastore(Datastore ds) {
		// Datastores of any other kind never match.
		if(ds instanceof VmfsDatastore) {
			VmfsDatastore vds = (VmfsDatastore)ds;
			// only the first extent of the datastore is compared
			return getExtents().contains(vds.getExtents().get(0)); 
		}
		return false;
	}
}
