package com.soltevo.smvi.data.metadata;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * the validation result type for backup and job names
 */
@XmlType
@XmlEnum
public enum ValidationResultType {
    /**
     * Constants are written to XML by name, so renaming one changes the stored form.
     */
    VALID, EMPTY_WHEN_TRIMMED, DUPLICATE_BACKUP_OR_JOB_NAME_EXISTS, ILLEGAL_CHARS
}
