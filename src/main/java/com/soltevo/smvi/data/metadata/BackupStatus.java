/*
 * Lists the states a backup can take, bound to XML by constant name.
 */
package com.soltevo.smvi.data.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The backup status.
 */

@XmlType
@XmlEnum
public enum BackupStatus {
	SUCCESS,
	FAILURE,
	RUNNING,
	NOT_AVAILABLE,
    ANY;
}
