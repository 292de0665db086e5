/*
 * Models a datacenter node of the backed-up hierarchy, mapped to a "datacenter" XML element
 * through its fields. It holds datastores and port groups. Sorting and toString go by name, and
 * sorting ignores case.
 */
package com.soltevo.smvi.data.metadata;

import com.soltevo.smvi.data.metadata.filerestore.PortGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlRootElement(name = "datacenter")
@XmlAccessorType(XmlAccessType.FIELD)
public class Datacenter extends VirtualEntity implements Serializable, Comparable<Datacenter> {

    private static final long serialVersionUID = 1L;

    /**
     * The list sits inside a wrapper element named after the field, and each entry's element name
     * comes from its runtime class: nfsDatastore for NfsDatastore, vmfsDatastore for
     * VmfsDatastore.
     */
    @XmlElementWrapper
    @XmlElements({
            @XmlElement(name = "nfsDatastore", type = NfsDatastore.class),
            @XmlElement(name = "vmfsDatastore", type = VmfsDatastore.class),
    })
    private List<Datastore> datastores;

    @XmlElement(name = "portgroup")
    private List<PortGroup> portgroups;

    public Datacenter() {
        super();
    }

    public Datacenter(String name) {
        setName(name);
    }

    @Override
    public EntityType getType() {
        return EntityType.DATACENTER;
    }

    /**
     * Lazily creates the list so callers can add to it directly; a null left by unmarshalling or
     * by the setter becomes an empty list on the first call.
     */
    public List<Datastore> getDatastores() {
        if (datastores == null) {
            datastores = new ArrayList<Datastore>();
        }
        return datastores;
    }

    public void setDatastores(List<Datastore> datastores) {
        this.datastores = datastores;
    }

    /**
     * Unlike getDatastores, this can return null when no port groups were set or read.
     */
    public List<PortGroup> getPortgroups() {
        return portgroups;
    }

    public void setPortgroups(List<PortGroup> portgroups) {
        this.portgroups = portgroups;
    }

    @Override
    public List<String> getLocations() {
        return null;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public int compareTo(Datacenter datacenter) {
        // Case-insensitive, so "Lab" and "lab" compare as 0; both names must be non-null.
        return getName().compareToIgnoreCase(datacenter.getName());
    }
}
