/*
 * Mount of an NFS datastore, described by a storage system name and an export path; these two
 * values are how it is matched back to an NfsDatastore.
 */
package com.soltevo.smvi.data.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "nfsDatastoreMount")
@XmlAccessorType(XmlAccessType.FIELD)
public class NfsDatastoreMount extends DatastoreMount {

    private static final long serialVersionUID = 1L;

    @XmlElement
    private String storageSystem;

    @XmlElement
    private String exportPath;

    public NfsDatastoreMount() {
        super();
    }

    public NfsDatastoreMount(String name) {
        super(name);
    }

    public String getStorageSystem() {
        return storageSystem;
    }

    public void setStorageSystem(String storageSystem) {
        this.storageSystem = storageSystem;
    }

    public String getExportPath() {
        return exportPath;
    }

    public void setExportPath(String exportPath) {
        this.exportPath = exportPath;
    }

    @Override
    public String toString() {
        // E.g. name "m1", storage system "sys1" and export "/vol/vol1" give "m1 sys1:/vol/vol1".
        return getName() + " " + this.getStorageSystem() + ":" + this.getExportPath();
    }

    @Override
    public boolean equalsDatastore(Datastore ds) {
        // Other datastore types never match. For NFS, the storage system must equal the volume's
        // storage system and the export paths must be equal; qtree, name and uuid are ignored, and
        // storageSystem must be set.
        if (ds instanceof NfsDatastore) {
            NfsDatastore nds = (NfsDatastore) ds;
            return this.storageSystem.equals(nds.getVolume().getStorageSystem())
                    && this.getExportPath().equals(nds.getExportPath());
        }

        return false;
    }
}
