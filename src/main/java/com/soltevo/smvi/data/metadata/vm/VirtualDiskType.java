/*
 * Disk kinds, plain or raw; JAXB serializes each by its constant name.
 */
package com.soltevo.smvi.data.metadata.vm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * virtual disk types
 */
@XmlType
@XmlEnum
public enum VirtualDiskType {

    HardDisk,
    RawDisk
}
