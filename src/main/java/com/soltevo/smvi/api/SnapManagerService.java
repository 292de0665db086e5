/*
 * Single endpoint type that exposes every SystemService operation to both SOAP and GWT RPC.
 */
package com.soltevo.smvi.api;

import com.google.gwt.user.client.rpc.RemoteService;

import javax.jws.WebService;

@WebService(name = "SnapManagerService")
public interface SnapManagerService extends SystemService, RemoteService {
}
