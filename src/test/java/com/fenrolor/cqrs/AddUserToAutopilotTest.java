/*
 * Builds an autopilot command with the builder and checks that a trace id is generated. The test
 * then writes the command to JSON with a plain Jackson ObjectMapper and reads it back, expecting a
 * type tag first and every field, the trace id included, kept.
 */
package com.fenrolor.cqrs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenrolor.cqrs.commands.autopilot.AddUserToAutopilot;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddUserToAutopilotTest {

    @Test
    public void buildsWithTraceIdAndRoundTripsThroughJackson() throws Exception {
        AddUserToAutopilot command = AddUserToAutopilot.builder("ann@example.com").firstName("Ann")
                .custom(Collections.<String, Object>singletonMap("plan", "gold")).userId("42").build();
        // The generated trace id is "comm" followed by 32 lowercase hex digits.
        assertTrue(command.getTraceId().matches("comm[0-9a-f]{32}"));

        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writeValueAsString(command);
        // Serialization puts an "@type" property naming the command at the start of the object.
        assertTrue(json.startsWith("{\"@type\":\"AddUserToAutopilot\""));
        AddUserToAutopilot read = mapper.readValue(json, AddUserToAutopilot.class);
        assertEquals("ann@example.com", read.getEmail());
        assertEquals("Ann", read.getFirstName());
        assertEquals("gold", read.getCustom().get("plan"));
        assertEquals("42", read.getUserId());
        // Reading the JSON back keeps the written trace id instead of making a new one.
        assertEquals(command.getTraceId(), read.getTraceId());
    }
}
