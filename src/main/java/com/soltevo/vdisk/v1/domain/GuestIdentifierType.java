package com.soltevo.vdisk.v1.domain;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * What a guest identifier's value is.
 */
@XmlType
@XmlEnum
public enum GuestIdentifierType {
    BIOS_SERIAL_NUMBER
}
