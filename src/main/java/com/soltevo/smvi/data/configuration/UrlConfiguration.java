package com.soltevo.smvi.data.configuration;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A setting that holds a URL, such as where a restore agent installer is found.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class UrlConfiguration implements Serializable {
    private static final long serialVersionUID = 1L;
    private String url;

    public UrlConfiguration() {
    }

    public UrlConfiguration(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
