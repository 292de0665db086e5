/*
 * Operation result carrying a list of Entity objects; with no accessor annotation, JAXB reaches
 * the list through the public getter and setter and writes it as entities.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.Entity;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

/**
 * The entities (with their morefs) that a moref lookup found.
 */
@XmlType
public class EntityListResult extends OperationResult {
    private static final long serialVersionUID = 1L;
    private List<Entity> entities;

    public List<Entity> getEntities() {
        return entities;
    }

    public void setEntities(List<Entity> entities) {
        this.entities = entities;
    }
}
