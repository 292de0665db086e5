/*
 * Pairs a count with a time unit, HOUR or DAY, and the annotated setters let command-line options
 * named count and type fill it in. The constructor goes through the same setters, and the count is
 * stored as given, with no range check.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import com.soltevo.common.cli.CliParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType
public class Expiration implements Serializable {

	private static final long serialVersionUID = -7051672924063876419L;

	private int count;

	private ExpirationType type;

	public Expiration() {

	}

	public Expiration(int count, ExpirationType type) {
		this();
		setCount(count);
		setType(type);
	}

	public int getCount() {
		return count;
	}

	@CliParameter(option = "count")
	public void setCount(int count) {
		this.count = count;
	}

	public ExpirationType getType() {
		return type;
	}

	@CliParameter(option = "type")
	public void setType(ExpirationType type) {
		this.type = type;
	}

}
