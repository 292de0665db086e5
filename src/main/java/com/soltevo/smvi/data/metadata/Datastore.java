/*
 * Abstract base for datastores: a VirtualEntity carrying the virtual machines stored on it, a
 * partial-backup flag that starts as true, and a readonly flag kept out of XML. Subclasses supply
 * the volumes and the storage system path. Cloning gives the copy its own VM list holding a clone
 * of each VM, and ordering goes by name.
 */
package com.soltevo.smvi.data.metadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * The base class for all datastore types.
 * 
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class Datastore extends VirtualEntity implements Comparable<Datastore> {
    private static final long serialVersionUID = -1272863911939573442L;

    /**
     * The VMs in the datastore.
     */
    @XmlElementWrapper
    @XmlElement(name = "virtualMachine")
    private List<VirtualMachine> virtualMachines;

    /**
     * Partial backup flag.
     */
    private boolean partialBackup = true;

    /**
     * The readonly flag is not serialized.
     */
    @XmlTransient
    private boolean readonly;

    /**
     * Lazily creates the list, so callers never get null and additions go straight into this
     * datastore.
     */
    public List<VirtualMachine> getVirtualMachines() {
        if (virtualMachines == null) {
            virtualMachines = new ArrayList<VirtualMachine>();
        }
        return virtualMachines;
    }

    public boolean isPartialBackup() {
        return partialBackup;
    }

    public void setPartialBackup(boolean partialBackup) {
        this.partialBackup = partialBackup;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    @Override
    public EntityType getType() {
        return EntityType.DATASTORE;
    }

    /**
     * @return the volumes that this datastore contains.
     */
    @XmlTransient
    public abstract Set<Volume> getVolumes();

    /**
     * The storage system path.
     * 
     * @return the path
     */
    public abstract String getStorageSystemPath();

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Renders as name and uuid in parentheses, e.g. "ds1 (u1)"; a missing value prints as
        // "null".
        return sb.append(getName()).append(" (").append(getUuid()).append(")").toString();
    }

    @Override
    public Object clone() {
        // super.clone is shallow, so the copy would share this VM list; setting the field to null
        // makes the clone's getter build a fresh list.
        Datastore clone = (Datastore) super.clone();
        clone.virtualMachines = null;
        // Reads this datastore's list, creating it empty if needed, and adds a cloned copy of each
        // VM to the clone's new list.
        for (VirtualMachine vm : getVirtualMachines()) {
            clone.getVirtualMachines().add((VirtualMachine) vm.clone());
        }
        return clone;
    }

    @Override
    public int compareTo(Datastore o) {
        // Name order ignoring case, as in Datacenter; both names must be non-null.
        return getName().compareToIgnoreCase(o.getName());
    }
}
