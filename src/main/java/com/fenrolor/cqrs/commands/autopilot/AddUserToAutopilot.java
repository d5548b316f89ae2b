/*
 * Command carrying a contact's email, trigger, name, phone, mailing address, unsubscribe flag and
 * free-form custom fields. Jackson builds it through the annotated constructor, where email is
 * marked required and every other property is null when absent. Lombok generates a builder for
 * that same constructor under hiddenBuilder, and the public builder(String) starts it with the
 * email already set. userId and traceId go to Command, which generates a trace id when none is
 * given.
 */
package com.fenrolor.cqrs.commands.autopilot;

import com.fenrolor.cqrs.commands.Command;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;

import java.util.Map;

public class AddUserToAutopilot extends Command {

    @Getter private final String contactId;
    @Getter private final String email;
    @Getter private final String triggerId;

    @Getter private final String firstName;
    @Getter private final String lastName;
    @Getter private final String phone;
    @Getter private final String mailingStreet;
    @Getter private final String mailingCity;
    @Getter private final String mailingState;
    @Getter private final String mailingPostalCode;
    @Getter private final String mailingCountry;

    /**
     * Boxed, so it is null when the property is absent rather than defaulting to false.
     */
    @Getter private final Boolean unsubscribed;

    /**
     * The map is stored as given, without copying, so later changes made by the caller show
     * through the getter.
     */
    @Getter private final Map<String, Object> custom;

    @Builder(builderMethodName = "hiddenBuilder")
    @JsonCreator
    public AddUserToAutopilot(@JsonProperty(required = true, value = "email") String email,
                              @JsonProperty(value = "triggerId") String triggerId,
                              @JsonProperty(value = "contactId") String contactId,
                              @JsonProperty(value = "firstName") String firstName,
                              @JsonProperty(value = "lastName") String lastName,
                              @JsonProperty(value = "phone") String phone,
                              @JsonProperty(value = "mailingStreet") String mailingStreet,
                              @JsonProperty(value = "mailingCity") String mailingCity,
                              @JsonProperty(value = "mailingState") String mailingState,
                              @JsonProperty(value = "mailingPostalCode") String mailingPostalCode,
                              @JsonProperty(value = "mailingCountry") String mailingCountry,
                              @JsonProperty(value = "unsubscribed") Boolean unsubscribed,
                              @JsonProperty(value = "custom") Map<String, Object> custom,
                              @JsonProperty(value = "userId") String userId,
                              @JsonProperty(value = "traceId") String traceId) {
        // Must run first; a null traceId from JSON or from an unset builder field makes Command
        // generate one.
        super(userId, traceId);

        this.contactId = contactId;
        this.email = email;
        this.triggerId = triggerId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.mailingStreet = mailingStreet;
        this.mailingCity = mailingCity;
        this.mailingState = mailingState;
        this.mailingPostalCode = mailingPostalCode;
        this.mailingCountry = mailingCountry;
        this.unsubscribed = unsubscribed;
        this.custom = custom;
    }

    /**
     * Forces email to be given up front; builder fields left unset, including userId and traceId,
     * reach the constructor as null.
     */
    public static AddUserToAutopilotBuilder builder(String email) {
        return hiddenBuilder().email(email);
    }
}
