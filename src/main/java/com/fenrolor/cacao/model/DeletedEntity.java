/*
 * Adds a deletion timestamp to an Entity; Entity's equals and hashCode ignore it, so two records
 * that differ only there compare equal.
 */
package com.fenrolor.cacao.model;

import java.sql.Timestamp;

public class DeletedEntity extends Entity {

    private Timestamp deletedTmstp;

    public DeletedEntity() {
    }

    public Timestamp getDeletedTmstp() {
        return deletedTmstp;
    }

    public void setDeletedTmstp(Timestamp deletedTmstp) {
        this.deletedTmstp = deletedTmstp;
    }

}
