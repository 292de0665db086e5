package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.schedule.BackupJob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlType;

/**
 * Result of updating jobs.
 * 
 */
@XmlType
public class UpdateJobsResult extends OperationResult {

	private static final long serialVersionUID = -2464979739375401375L;
	private List<BackupJob> newjobs;	
	/**
	 * Both getters create an empty collection on first access when none is set. They never return
	 * null, and additions made through them stay in this result.
	 */
	private Map<String,String> jobMap;

	/**
	 * get the list of new jobs
	 * 
	 */
	public List<BackupJob> getNewjobs() {
		
		if (newjobs == null) {
			newjobs = new ArrayList <BackupJob>();
		}
		
		return newjobs;
	}

	/**
	 * set the list of new jobs
	 * 
	 */
	public void setNewjobs(List<BackupJob> newjobs) {
		this.newjobs = newjobs;
	}


	/**
	 * Set the job map
	 * 
	 */
	public void setJobMap(Map<String, String> jobMap) {
		this.jobMap = jobMap;
	}

	/**
	 * Get the job map
	 * 
	 */
	public Map<String, String> getJobMap() {
		if (jobMap == null) {
			jobMap = new HashMap<String, String>();
		}
		return jobMap;
	}

}
