/*
 * Keeps StdTypeResolverBuilder's handling of type ids when reading JSON but returns no type
 * serializer, so no type id is written when objects are serialized.
 */
package com.fenrolor.cacao.web.utils;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.jsontype.NamedType;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.jsontype.impl.StdTypeResolverBuilder;

import java.util.Collection;

public class CustomTypeResolverBuilder extends StdTypeResolverBuilder {

    @Override
    public TypeSerializer buildTypeSerializer(SerializationConfig config, JavaType baseType, Collection<NamedType> subtypes) {
        // We don't take care of type info in serialization, so we return null
        return null;
    }

}
