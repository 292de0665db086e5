/*
 * Synchronous SOAP call returning an array of Backup records for three plain string arguments.
 */
package com.soltevo.smvi.api;

import com.soltevo.smvi.data.metadata.Backup;

import javax.jws.WebService;

@WebService
public abstract interface BackupListService
{
  public abstract Backup[] getBackups(String first, String second, String third);
}
