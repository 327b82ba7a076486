/*
 * Only load and save need implementing; the four defaults are aliases that forward to them. The
 * accessor calls load and save directly, so overriding an alias alone changes nothing it sees.
 */
package com.galrelor.android.auth.okhttp.domain.token.storage;

import androidx.annotation.Nullable;

import com.galrelor.android.auth.okhttp.domain.model.AccessToken;

/**
 * Keeps one access token. Saving null removes it.
 */
public interface TokenStorage {

    @Nullable
    AccessToken load();

    void save(@Nullable AccessToken token);

    @Nullable
    default AccessToken getAccessToken() {
        return load();
    }

    default void setAccessToken(@Nullable AccessToken token) {
        save(token);
    }

    @Nullable
    default AccessToken getToken() {
        return load();
    }

    default void saveToken(@Nullable AccessToken token) {
        save(token);
    }
}
