package com.soltevo.smvi.data.metadata;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * What a backup mount lists under "datastore": each entry is written with the xsi:type of its
 * class, so reading it back restores an NFS or a VMFS datastore mount.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({NfsDatastoreMount.class, VmfsDatastoreMount.class})
public abstract class DatastoreParent implements Serializable {
    private static final long serialVersionUID = 1L;
}
