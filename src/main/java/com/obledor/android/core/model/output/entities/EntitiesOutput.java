package com.obledor.android.core.model.output.entities;

import com.obledor.android.core.model.network.objects.entities.Entity;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.entities.ResponseEntities;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

/**
 * The type Entities output.
 */
public class EntitiesOutput extends BaseOutput {

    private List<Entity> entityList;

    /**
     * Instantiates a new Entities output.
     *
     * @param baseError          the base error
     * @param baseStatus         the base status
     * @param extendedProperties the extended properties
     * @param headers            the headers
     * @param entityList         the entity list
     */
    public EntitiesOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<Entity> entityList) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.entityList = entityList;
    }

    /**
     * Instantiates a new Entities output.
     *
     * @param entities ResponseEntities
     */
    public EntitiesOutput(ResponseEntities entities) {
        // Error, status and headers come from the response itself, but extended properties come
        // from its result. A null response or a null result throws NullPointerException here.
        super(entities.getError(), entities.getStatus(), entities.getResult().getExtendedProperties(), entities.getHeaders());
        // The list returned by the result is stored as is, without copying.
        this.entityList = entities.getResult().getEntities();
    }

    /**
     * Gets entity list.
     *
     * @return the entity list
     */
    public List<Entity> getEntityList() {
        return entityList;
    }

    /**
     * Sets entity list.
     *
     * @param entityList the entity list
     */
    public void setEntityList(List<Entity> entityList) {
        this.entityList = entityList;
    }

    @Override
    public String toString() {
        // Only the list is printed. The base fields are left out.
        return "EntitiesOutput{" +
                "entityList=" + entityList +
                '}';
    }
}
