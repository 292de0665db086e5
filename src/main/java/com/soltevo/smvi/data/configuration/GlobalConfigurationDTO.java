/*
 * Gathers the global settings into one serializable object: email, the virtual center server, the
 * current and default VRA settings, ASUP, the Windows and Linux restore agent installer URLs, and
 * two file-restore limits. Every field is a plain reference with a getter and setter that store
 * and return it unchanged, with no checks or defaults. Any entry therefore stays null until its
 * setter is called. Callers read and write the object piece by piece, and nothing here ties one
 * field to another.
 */
package com.soltevo.smvi.data.configuration;

import java.io.Serializable;

/**
 * The global configuration
 */
public class GlobalConfigurationDTO
        implements Serializable {

    private EmailConfiguration emailConfiguration;
    /**
     * Typed as the general ServerConfiguration; only the field and accessor names refer to a
     * virtual center.
     */
    private ServerConfiguration virtualCenterConfiguration;
    private VRAConfiguration vraConfiguration;
    /**
     * Held separately from vraConfiguration. The two references are independent, so setting one
     * leaves the other as it was, and both may even point to the same object.
     */
    private VRAConfiguration defaultVRAConfiguration;
    private AsupConfiguration asupConfiguration;
    // Restore agent related information.
    private UrlConfiguration windowsRestoreAgentInstallerUrl;
    private UrlConfiguration linuxRestoreAgentInstallerUrl;
    
    /**
     * Both file-restore limits are wrapped in IntegerConfiguration instead of being held as int,
     * so each can be absent (null) instead of defaulting to zero.
     */
    private IntegerConfiguration maximumBackupsPerFileRestoreSession;
    private IntegerConfiguration defaultFileRestoreSessionExpiry;

    /**
     * @return the asupConfiguration
     */
    public AsupConfiguration getAsupConfiguration() {
        return asupConfiguration;
    }

    /**
     * @param asupConfiguration the asupConfiguration to set
     */
    public void setAsupConfiguration(AsupConfiguration asupConfiguration) {
        this.asupConfiguration = asupConfiguration;
    }

    public EmailConfiguration getEmailConfiguration() {
        return emailConfiguration;
    }

    public void setEmailConfiguration(EmailConfiguration emailConfiguration) {
        this.emailConfiguration = emailConfiguration;
    }

    /**
     * @return the virtualCenterConfiguration
     */
    public ServerConfiguration getVirtualCenterConfiguration() {
        return virtualCenterConfiguration;
    }

    /**
     * @param virtualCenterConfiguration the virtualCenterConfiguration to set
     */
    public void setVirtualCenterConfiguration(ServerConfiguration virtualCenterConfiguration) {
        this.virtualCenterConfiguration = virtualCenterConfiguration;
    }

    /**
     * @return the linuxRestoreAgentInstallerUrl
     */
    public UrlConfiguration getLinuxRestoreAgentInstallerUrl() {
        return linuxRestoreAgentInstallerUrl;
    }

    /**
     * @param linuxRestoreAgentInstallerUrl the linuxRestoreAgentInstallerUrl to set
     */
    public void setLinuxRestoreAgentInstallerUrl(UrlConfiguration linuxRestoreAgentInstallerUrl) {
        this.linuxRestoreAgentInstallerUrl = linuxRestoreAgentInstallerUrl;
    }

    /**
     * @return the windowsRestoreAgentInstallerUrl
     */
    public UrlConfiguration getWindowsRestoreAgentInstallerUrl() {
        return windowsRestoreAgentInstallerUrl;
    }

    /**
     * @param windowsRestoreAgentInstallerUrl the windowsRestoreAgentInstallerUrl to set
     */
    public void setWindowsRestoreAgentInstallerUrl(UrlConfiguration windowsRestoreAgentInstallerUrl) {
        this.windowsRestoreAgentInstallerUrl = windowsRestoreAgentInstallerUrl;
    }

    /**
     * @return the vraConfiguration
     */
    public VRAConfiguration getVraConfiguration() {
        return vraConfiguration;
    }

    /**
     * @param vraConfiguration the vraConfiguration to set
     */
    public void setVraConfiguration(VRAConfiguration vraConfiguration) {
        this.vraConfiguration = vraConfiguration;
    }

    public VRAConfiguration getDefaultVRAConfiguration() {
        return defaultVRAConfiguration;
    }

    public void setDefaultVRAConfiguration(VRAConfiguration defaultVRAConfiguration) {
        this.defaultVRAConfiguration = defaultVRAConfiguration;
    }

    public IntegerConfiguration getMaximumBackupsPerFileRestoreSession() {
		return maximumBackupsPerFileRestoreSession;
	}
    
    public void setMaximumBackupsPerFileRestoreSession(IntegerConfiguration maximumBackupsPerFileRestoreSession) {
   		this.maximumBackupsPerFileRestoreSession = maximumBackupsPerFileRestoreSession;   	
    }

    public IntegerConfiguration getDefaultFileRestoreSessionExpiry() {
		return defaultFileRestoreSessionExpiry;
	}
    
    /**
     * The parameter name drops the "default" prefix, but the value lands in
     * defaultFileRestoreSessionExpiry, the same field the getter above returns.
     */
    public void setDefaultFileRestoreSessionExpiry(IntegerConfiguration fileRestoreSessionExpiry) {
    	this.defaultFileRestoreSessionExpiry = fileRestoreSessionExpiry;
    }
}
