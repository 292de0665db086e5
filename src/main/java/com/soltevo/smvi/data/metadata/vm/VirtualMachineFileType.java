/*
 * Roles a virtual machine file can play; JAXB writes each constant by name, so renaming one
 * changes stored XML.
 */
package com.soltevo.smvi.data.metadata.vm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * VirtualMachine file types.
 * 
 */
@XmlType
@XmlEnum
public enum VirtualMachineFileType {
	VirtualMachine,
	VirtualDisk,
	Snapshot,
	Swap,
	Configuration,
	Log,
	RawDiskPhysical,
	RawDiskVirtual
}
