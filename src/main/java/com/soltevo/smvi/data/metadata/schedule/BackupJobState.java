package com.soltevo.smvi.data.metadata.schedule;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/*
 * State of a backup job.
 * ACTIVE: the backup job executes normally.
 * SUSPEND: the backup job does not execute while suspended.
 */
@XmlType
@XmlEnum
public enum BackupJobState {
	
	/**
	 * XmlEnum writes the constant names as XML values, so renaming one breaks reading XML already
	 * written.
	 */
	ACTIVE,
	SUSPEND
}
