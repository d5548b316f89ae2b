/*
 * The signed-in person as the server knows it; stored locally in CacaoContract.User2, whose _id
 * is the local id other rows point to through user_id.
 */
package com.fenrolor.cacao.model;

public class User extends Entity {

    private String email;
    private String name;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
