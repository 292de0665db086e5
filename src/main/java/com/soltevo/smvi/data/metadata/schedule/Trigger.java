/*
 * Wraps one Cron for field-based JAXB binding, written as a cron element; it has no behavior
 * beyond its getter and setter.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(value=XmlAccessType.FIELD)
public class Trigger implements Serializable, Cloneable {

	private static final long serialVersionUID = -5049925829111415835L;
	
	@XmlElement(name="cron")
	private Cron cron;

	/**
	 * @return the cron
	 */
	public Cron getCron() {
		return cron;
	}

	/**
	 * @param cron the cron to set
	 */
	public void setCron(Cron cron) {
		this.cron = cron;
	}	
}
