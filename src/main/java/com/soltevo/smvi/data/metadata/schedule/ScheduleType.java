/*
 * Kinds of schedule; JAXB writes each constant by its exact name.
 */
package com.soltevo.smvi.data.metadata.schedule;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlEnum
public enum ScheduleType {

    HOURLY,
    DAILY,
    WEEKLY,
    MONTHLY,
    NONE
}
