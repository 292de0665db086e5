package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element of the job XML, written under the element name "quartz".
 */
@XmlRootElement(name="quartz")
@XmlAccessorType(value=XmlAccessType.FIELD)
public class ScheduleJobRoot implements Serializable {

	private static final long serialVersionUID = -5391128688957571075L;

	/**
	 * Written as a plain xmlns attribute. A null value leaves it out.
	 */
	@XmlAttribute
	private String xmlns;
	
	/**
	 * Named with its prefix, so the attribute appears as exactly "xmlns:xsi".
	 */
	@XmlAttribute(name="xmlns:xsi")
	private String xmlXsi;

	@XmlElement
	private Job job;

	/**
	 * @return the xmlns
	 */
	public String getXmlns() {
		return xmlns;
	}

	/**
	 * @param xmlns the xmlns to set
	 */
	public void setXmlns(String xmlns) {
		this.xmlns = xmlns;
	}

	/**
	 * @return the xmlXsi
	 */
	public String getXmlXsi() {
		return xmlXsi;
	}

	/**
	 * @param xmlXsi the xmlXsi to set
	 */
	public void setXmlXsi(String xmlXsi) {
		this.xmlXsi = xmlXsi;
	}

	/**
	 * @return the job
	 */
	public Job getJob() {
		return job;
	}

	/**
	 * @param job the job to set
	 */
	public void setJob(Job job) {
		this.job = job;
	}
}
