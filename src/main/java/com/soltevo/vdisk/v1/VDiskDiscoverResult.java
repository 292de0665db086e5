package com.soltevo.vdisk.v1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * What a virtual disk discovery of the disk service found.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class VDiskDiscoverResult implements Serializable {
    private static final long serialVersionUID = 1L;
}
