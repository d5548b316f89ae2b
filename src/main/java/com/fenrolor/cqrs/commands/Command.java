/*
 * Base for dispatchable commands, tagged for Jackson with a "@type" name property and carrying a
 * user id and a trace id.
 */
package com.fenrolor.cqrs.commands;

import com.fenrolor.cqrs.common.Dispatchable;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.UUID;

/**
 * Abstract base class for all commands in the CQRS system, that contains common fields.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "@type")
public abstract class Command implements Dispatchable {

    private String userId;
    private final String traceId;

    public Command() {
        // The trace id is "comm" followed by the UUID's 32 hex digits with hyphens removed, 36
        // characters in all.
        traceId = "comm" + UUID.randomUUID().toString().replaceAll("-", "");
    }

    public Command(String userId, String traceId) {
        this.userId = userId;
        // A null trace id is replaced with a generated one, while userId may stay null.
        if(traceId == null) {
            this.traceId = "comm" + UUID.randomUUID().toString().replaceAll("-", "");
        } else {
            this.traceId = traceId;
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getTraceId() {
        return traceId;
    }
}
