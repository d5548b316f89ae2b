/*
 * Jackson object id resolver that keeps id-to-object bindings in a per-instance map;
 * newForDeserialization hands each deserialization a fresh, empty instance.
 */
package com.fenrolor.cacao.web.utils;

import com.fasterxml.jackson.annotation.ObjectIdGenerator;
import com.fasterxml.jackson.annotation.ObjectIdResolver;

import java.util.HashMap;
import java.util.Map;

public class PrototypeSimpleObjectIdResolver implements ObjectIdResolver {

    private Map<ObjectIdGenerator.IdKey, Object> _items = new HashMap<>();

    @Override
    public void bindItem(ObjectIdGenerator.IdKey id, Object pojo) {
        // The first object bound to an id wins; a later binding of the same id is ignored rather
        // than raising an error.
        if(!this._items.containsKey(id)) {
            this._items.put(id, pojo);
        }
    }

    @Override
    public Object resolveId(ObjectIdGenerator.IdKey id) {
        return this._items.get(id);
    }

    @Override
    public ObjectIdResolver newForDeserialization(Object context) {
        return new PrototypeSimpleObjectIdResolver();
    }

    @Override
    public boolean canUseFor(ObjectIdResolver resolverType) {
        // Requires the exact same class; subclasses do not qualify.
        return resolverType.getClass() == this.getClass();
    }
}
