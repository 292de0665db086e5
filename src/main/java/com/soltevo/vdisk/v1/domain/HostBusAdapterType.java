/*
 * Lists the two host bus adapter kinds, bound to XML by their constant names.
 */
package com.soltevo.vdisk.v1.domain;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlEnum
public enum HostBusAdapterType {
    FIBRE_CHANNEL,
    ISCSI
}
