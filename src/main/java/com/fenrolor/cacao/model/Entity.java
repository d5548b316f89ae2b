/*
 * Base for records synced with a server, carrying a server id, a local id and a modification time,
 * along with the JSON mapping all subclasses share. The JSON "id" key is the server id and also
 * keys object identity through PrototypeSimpleObjectIdResolver. The concrete subtype is chosen
 * from a "typeName" property through the custom resolvers.
 */
package com.fenrolor.cacao.model;

import com.fenrolor.cacao.web.utils.CustomTypeIdResolver;
import com.fenrolor.cacao.web.utils.CustomTypeResolverBuilder;
import com.fenrolor.cacao.web.utils.PrototypeSimpleObjectIdResolver;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;
import com.fasterxml.jackson.databind.annotation.JsonTypeResolver;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * NON_NULL leaves out null fields when writing, so an entity that has no server id yet is sent
 * without an "id" key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIdentityInfo(property = "id", generator = ObjectIdGenerators.PropertyGenerator.class,
                  resolver = PrototypeSimpleObjectIdResolver.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.CUSTOM,
              property = "typeName")
@JsonTypeResolver(CustomTypeResolverBuilder.class)
@JsonTypeIdResolver(CustomTypeIdResolver.class)
public abstract class Entity implements Serializable {

    private String serverId;

    private Timestamp modifiedTmstp;

    /**
     * A local id kept only in the app; the JsonIgnore on both accessors keeps it out of JSON in
     * both directions.
     */
    private Long id;

    public Entity() {
    }

    @JsonProperty("id")
    public String getServerId() {
        return serverId;
    }

    @JsonProperty("id")
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    @JsonIgnore
    public Long getId() {
        return id;
    }

    @JsonIgnore
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Ignored on the getter but included on the setter, so the timestamp is read from JSON and
     * never written back.
     */
    @JsonIgnore
    public Timestamp getModifiedTmstp() {
        return modifiedTmstp;
    }

    @JsonProperty
    public void setModifiedTmstp(Timestamp modifiedTmstp) {
        this.modifiedTmstp = modifiedTmstp;
    }

    @Override
    public int hashCode() {
        int result = serverId != null ? serverId.hashCode() : 0;
        result = 31 * result + (modifiedTmstp != null ? modifiedTmstp.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Requires the exact same runtime class, so entities of different subclasses never compare
        // equal, even with matching ids.
        if (o == null || getClass() != o.getClass())
            return false;

        Entity entity = (Entity) o;

        return (serverId != null ? serverId.equals(entity.serverId) : entity.serverId == null)
                &&
                (modifiedTmstp != null ? modifiedTmstp.equals(entity.modifiedTmstp) : entity
                        .modifiedTmstp == null)
                &&
                (id != null ? id.equals(entity.id) : entity.id == null);
    }


    @Override
    public String toString() {
        return "Entity{" +
                "serverId=" + serverId +
                ", modifiedTmstp=" + modifiedTmstp +
                ", id=" + id +
                '}';
    }

}
