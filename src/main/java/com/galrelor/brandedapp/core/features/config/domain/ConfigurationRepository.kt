/*
 * Lets code in this package use the configuration repository interface by its short name.
 */
package com.galrelor.brandedapp.core.features.config.domain

typealias ConfigurationRepository = com.galrelor.brandedapp.core.domain.configuration.repository.ConfigurationRepository
