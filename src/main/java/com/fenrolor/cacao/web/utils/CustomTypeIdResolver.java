/*
 * Maps JSON type ids to classes for Jackson. A class is written as its simple name in lower-hyphen
 * form, and an id is read back by converting it to upper camel case and loading that class from
 * one of two model packages. Successful lookups are cached in a static map shared by all
 * instances. init must run first, since idFromBaseType and typeFromId use the stored base type.
 */
package com.fenrolor.cacao.web.utils;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.DatabindContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.google.common.base.CaseFormat;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Resolver for type ids
 */
public class CustomTypeIdResolver implements TypeIdResolver {

    /**
     * Filled only when Class.forName succeeds, so an unknown id is searched for again on every
     * call. Concurrent, since all instances on any thread share it.
     */
    private static final Map<String, Class<?>> typeNameClassMap = new ConcurrentHashMap<>();

    JavaType baseType;

    @Override
    public void init(JavaType baseType) {
        this.baseType = baseType;
    }

    @Override
    public String idFromValue(Object value) {
        // value.getClass() runs before any null check, so value must be non-null here.
        return idFromValueAndType(value, value.getClass());
    }

    @Override
    public String idFromValueAndType(Object value, Class<?> suggestedType) {
        // The suggested type takes precedence over the value's runtime class; if both are null,
        // the id is null.
        String id = null;
        if(suggestedType != null)
            id = toTypeName(suggestedType);
        else if(value != null)
            id = toTypeName(value.getClass());

        return id;
    }

    @Override
    public String idFromBaseType() {
        // Passes the base type's raw class as the suggested type, with no value.
        return idFromValueAndType(null, baseType.getRawClass());
    }

    @Override
    public JavaType typeFromId(DatabindContext context, String id) {
        Class classType = toClass(id);
        // toClass returns null for a null id and throws IllegalArgumentException for an id no
        // package matches; the found class narrows the base type.
        return TypeFactory.defaultInstance().constructSpecializedType(this.baseType, classType);
    }

    @Override
    public String getDescForKnownTypeIds() {
        return "Class name used as type id";
    }

    @Override
    public JsonTypeInfo.Id getMechanism() {
        return JsonTypeInfo.Id.CUSTOM;
    }

    /*
     * Transform class into JSON name
     */
    private String toTypeName(Class<?> clazz) {
        // Only the simple name is used, so the package is dropped; for example, UserConfig becomes
        // user-config.
        return CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_HYPHEN, clazz.getSimpleName());
    }

    /*
     * Transform JSON name into class
     */
    public Class<?> toClass(String typeName) {
        Class<?> clazz = null;

        if(typeName == null)
            return null;

        clazz = typeNameClassMap.get(typeName);

        if(clazz == null) {
            // For example, user-config becomes UserConfig.
            String className = CaseFormat.LOWER_HYPHEN.to(CaseFormat.UPPER_CAMEL, typeName);

            // Packages are tried in this order, so a class in the model package shadows one of the
            // same simple name in model.sync.
            List<String> basePackages = new LinkedList<>();
            basePackages.add("com.fenrolor.cacao.model");
            basePackages.add("com.fenrolor.cacao.model.sync");

            for(String basePackage : basePackages) {
                String fullClassName = basePackage + "." + className;
                try {
                    clazz = Class.forName(fullClassName);
                    typeNameClassMap.put(typeName, clazz);
                    return clazz;
                } catch (ClassNotFoundException e) {
                    // try the next package
                }
            }

            // Reached only when neither package holds the class; nothing is cached for this id.
            throw new IllegalArgumentException("Counld not find class that matches typeName " + typeName);
        }

        return clazz;
    }


}
