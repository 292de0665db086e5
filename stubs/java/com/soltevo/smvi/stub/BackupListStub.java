/*
 * Stand-in for the real server's BackupListService: the stored backups of the stub state,
 * narrowed by each non-blank argument (the name, uuid or an entity of a backup).
 */
package com.soltevo.smvi.stub;

import com.soltevo.common.util.StringUtils;
import com.soltevo.smvi.api.BackupListService;
import com.soltevo.smvi.data.metadata.Backup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jws.WebService;

@WebService(endpointInterface = "com.soltevo.smvi.api.BackupListService", serviceName = "BackupListService",
        targetNamespace = StubServer.NAMESPACE)
public class BackupListStub implements BackupListService {
    private final StubState state;

    public BackupListStub(StubState state) {
        this.state = state;
    }

    @Override
    public Backup[] getBackups(String first, String second, String third) {
        List<Backup> found = new ArrayList<Backup>();
        for (Backup backup : state.metadata.getBackups()) {
            if (narrows(first, backup) && narrows(second, backup) && narrows(third, backup)) {
                found.add(backup);
            }
        }
        return found.toArray(new Backup[0]);
    }

    private static boolean narrows(String value, Backup backup) {
        return StringUtils.isBlank(value) || BackupStub.isNamed(Collections.singletonList(value.trim()), backup, true);
    }
}
