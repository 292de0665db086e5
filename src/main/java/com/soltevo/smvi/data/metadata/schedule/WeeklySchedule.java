/*
 * Weekly variant of Schedule that holds its days as strings and reports ScheduleType.WEEKLY; JAXB
 * binds the fields directly, and cloning is delegated to Schedule.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlAccessorType(value = XmlAccessType.FIELD)
public class WeeklySchedule extends Schedule implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * The getter returns and the setter stores this same list reference, so callers share it; it
	 * is null until set, and entries are not validated.
	 */
	@XmlElement
	private List<String> daysOfWeek;

	public WeeklySchedule() {
		super();

	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public ScheduleType getScheduleType() {

		return ScheduleType.WEEKLY;
	}

	/**
	 * @return the daysOfWeek
	 */
	public List<String> getDaysOfWeek() {
		return daysOfWeek;
	}

	/**
	 * @param daysOfWeek the daysOfWeek to set
	 */
	public void setDaysOfWeek(List<String> daysOfWeek) {
		this.daysOfWeek = daysOfWeek;
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public Object clone() {
		return super.clone();
	}
	
}
