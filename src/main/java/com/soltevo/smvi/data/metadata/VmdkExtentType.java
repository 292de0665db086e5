/*
 * Kinds of extent; in XML each constant is written by its name.
 */
package com.soltevo.smvi.data.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlEnum
public enum VmdkExtentType {

	FLAT,
	SPARSE,
	ZERO,
	VMFS,
	VMFSSPARSE,
	VMFSRDM,
	VMFSRAW
}
