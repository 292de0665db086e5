/*
 * Operation result listing the datastores that a virtual machine's disks use. The list is written
 * inside a datastores wrapper element, and each entry becomes nfsDatastore or vmfsDatastore
 * according to its class.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.Datastore;
import com.soltevo.smvi.data.metadata.NfsDatastore;
import com.soltevo.smvi.data.metadata.VmfsDatastore;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The datastores that the disks of a virtual machine use.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class DatastoresOfVmListResult extends OperationResult {
    private static final long serialVersionUID = 1L;

    /**
     * On reading, nfsDatastore becomes an NfsDatastore and vmfsDatastore a VmfsDatastore, so each
     * entry keeps its concrete type through the round trip.
     */
    @XmlElementWrapper
    @XmlElements({
            @XmlElement(name = "nfsDatastore", type = NfsDatastore.class),
            @XmlElement(name = "vmfsDatastore", type = VmfsDatastore.class) })
    private List<Datastore> datastores;

    /**
     * Returns the stored list itself, or null until it is set.
     */
    public List<Datastore> getDatastores() {
        return datastores;
    }

    public void setDatastores(List<Datastore> datastores) {
        this.datastores = datastores;
    }
}
