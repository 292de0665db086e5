/*
 * Carries a list of VirtualCenterCredentialTransfer entries in a response, bound by JAXB as the
 * property credentials through the getter and setter pair.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.credential.VirtualCenterCredentialTransfer;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

/**
 * VirtualCenterServerList Result
 * 
 */
@XmlType
public class VirtualCenterServerListResult extends OperationResult {

    private static final long serialVersionUID = 6588269070660051517L;
    
    /**
     * Package-private, so code in this package can read or replace the list without the accessors.
     * Null until set.
     */
    List<VirtualCenterCredentialTransfer> credentials;

    /**
     * @return the credentials
     */
    public List<VirtualCenterCredentialTransfer> getCredentials() {
        return credentials;
    }

    /**
     * @param credentials
     *            the credentials to set
     */
    public void setCredentials(List<VirtualCenterCredentialTransfer> credentials) {
        this.credentials = credentials;
    }

}
