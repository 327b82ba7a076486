/*
 * Declares read-only access to the app's API settings. Each setting is a String returned by one
 * getter, and implementations supply the values.
 */
package com.galrelor.brandedapp.core.domain.configuration.repository;

/**
 * The app's fixed API settings. Written in Java so Kotlin callers may read each getter either as
 * getX() or as the property x.
 */
public interface ConfigurationRepository {
    /** The API gateway subscription key sent with every API call. */
    String getSubscriptionKey();

    String getOAuthClientId();

    /** Base URL of the token endpoint. */
    String getBaseUrl();

    String getClientId();

    String getClientSecret();

    /** The app key sent to the version check and menu item type endpoints. */
    String getKey();

    /** The brand's location group; the same value as locationGroupUuid(). */
    String getSiteId();

    /**
     * This is not a getX() name, so Kotlin sees it only as a method call and never as a property.
     */
    String locationGroupUuid();
}
