/*
 * SOAP web service for backup jobs: saving or updating jobs, listing them, running one
 * immediately, deleting by name, testing a notification and applying retention. Every call starts
 * work and returns an OperationStartResult. Update, list and run each have a Result call that
 * takes the operationId and returns a typed result, while delete, notification test and retention
 * return only the start result.
 */
package com.soltevo.smvi.api;

import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.data.metadata.schedule.BackupJob;
import com.soltevo.smvi.data.metadata.schedule.Notification;
import com.soltevo.smvi.result.JobListResult;
import com.soltevo.smvi.result.RunJobResult;
import com.soltevo.smvi.result.UpdateJobsResult;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

@WebService
public abstract interface JobService
{
  /**
   * Takes a list of jobs in one call; runJob and dontSaveJob are primitive flags, so both are
   * always sent with a value.
   */
  @WebMethod(operationName="update-jobs", action="urn:update-jobs")
  @WebResult(name="result")
  public abstract OperationStartResult updateJobs(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="jobs") List<BackupJob> jobs, @WebParam(name="runJob") boolean runJob, @WebParam(name="dontSaveJob") boolean dontSaveJob, @WebParam(name="smviUser") UserCredential smviUser);
  
  @WebMethod(operationName="update-jobsResult", action="urn:update-jobsResult")
  @WebResult(name="result")
  public abstract UpdateJobsResult updateJobsResult(@WebParam(name="operationId") String operationId);
  
  /**
   * The identifiers list is sent as given; the jobs come back later from jobListResult as a
   * JobListResult.
   */
  @WebMethod(operationName="job-list", action="urn:job-list")
  @WebResult(name="result")
  public abstract OperationStartResult jobList(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="identifiers") List<String> identifiers, @WebParam(name="smviUser") UserCredential smviUser);
  
  @WebMethod(operationName="job-listResult", action="urn:job-listResult")
  @WebResult(name="result")
  public abstract JobListResult jobListResult(@WebParam(name="operationId") String operationId);
  
  /**
   * Takes both a jobId and a BackupJob object; SOAP clients call it by the operation name run-job,
   * not by the Java name runJobNow.
   */
  @WebMethod(operationName="run-job", action="urn:run-job")
  @WebResult(name="result")
  public abstract OperationStartResult runJobNow(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="jobId") String jobId, @WebParam(name="job") BackupJob job, @WebParam(name="smviUser") UserCredential smviUser);
  
  @WebMethod(operationName="run-jobResult", action="urn:run-jobResult")
  @WebResult(name="result")
  public abstract RunJobResult runJobNowResult(@WebParam(name="operationId") String operationId);
  
  @WebMethod(operationName="delete-job", action="urn:delete-job")
  @WebResult(name="result")
  public abstract OperationStartResult deleteJob(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="jobNames") List<String> jobNames, @WebParam(name="smviUser") UserCredential smviUser);
  
  /**
   * Needs no credential, only the Notification to test.
   */
  @WebMethod(operationName="notification-test", action="urn:notification-test")
  @WebResult(name="result")
  public abstract OperationStartResult notificationTest(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="notification") Notification notification);
  
  /**
   * Takes no job or backup selection, only the request id and credential.
   */
  @WebMethod(operationName="retention", action="urn:retention")
  @WebResult(name="result")
  public abstract OperationStartResult applyRetention(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="smviUser") UserCredential smviUser);
}
