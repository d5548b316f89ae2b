/*
 * The user's app settings for the home screen. HomeViewModel is given one but
 * reads nothing from it, so it has no members.
 */
package com.fenrolor.cacao.data.repository;

public class UserSettingsRepository {

    public UserSettingsRepository() {
    }
}
