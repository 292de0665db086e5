/*
 * Stand-in for the real server's AsupService, which switches AutoSupport messages on and off.
 * The status is kept as the shared AsupCredential instance for it.
 */
package com.soltevo.smvi.stub;

import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.api.AsupService;
import com.soltevo.smvi.data.credential.AsupCredential;
import com.soltevo.smvi.result.AsupStatusResult;

import javax.jws.WebService;

@WebService(endpointInterface = "com.soltevo.smvi.api.AsupService", serviceName = "AsupService",
        targetNamespace = StubServer.NAMESPACE)
public class AsupStub implements AsupService {
    private final StubState state;

    public AsupStub(StubState state) {
        this.state = state;
    }

    @Override
    public OperationStartResult setAsupStatus(String clientRequestId, Boolean enabled) {
        if (enabled == null) {
            throw StubState.fault("enabled is empty");
        }
        state.asup = enabled ? AsupCredential.ASUP_CREDENTIAL_ENABLED : AsupCredential.ASUP_CREDENTIAL_DISABLED;
        return state.done();
    }

    @Override
    public OperationStartResult getAsupStatus(String clientRequestId) {
        AsupStatusResult result = new AsupStatusResult();
        result.setAsupStatus(state.asup.isAsupEnabled());
        return state.start(result);
    }

    @Override
    public AsupStatusResult getAsupStatusResult(String operationId) {
        return state.result(operationId, AsupStatusResult.class);
    }
}
