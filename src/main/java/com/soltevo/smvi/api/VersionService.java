/*
 * Declares three SOAP operations that answer directly with a String, each under the result element
 * name version rather than result.
 */
package com.soltevo.smvi.api;

import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * A subservice of {@link SnapManagerService} that
 * provides dealing with versions
 */
@WebService(name="VersionService", targetNamespace="http://www.soltevo.com/smvi/1.0/Version")
public interface VersionService {
	@WebMethod(operationName = "version", action = "urn:version")
	@WebResult(name = "version")
	public String version();
	
	/**
	 * The Java name getHssvApiVersion differs from the wire operation name hssvVersion, which is
	 * the name SOAP clients call.
	 */
	@WebMethod(operationName = "hssvVersion", action = "urn:hssvVersion")
	@WebResult(name = "version")
	public String getHssvApiVersion();
	
	@WebMethod(operationName = "mainVersionString", action = "urn:mainVersionString")
	@WebResult(name = "version")
	public String mainVersionString();
}
