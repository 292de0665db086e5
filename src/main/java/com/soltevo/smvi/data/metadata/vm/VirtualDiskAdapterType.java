/*
 * Disk adapter kinds; JAXB writes each constant's name unchanged, case included.
 */
package com.soltevo.smvi.data.metadata.vm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlEnum
public enum VirtualDiskAdapterType {
    ide,
    busLogic,
    lsiLogic
}
