/*
 * Aliases the domain ConfigurationRepository under this data.config package name.
 */
package com.galrelor.brandedapp.core.data.config.repository

typealias ConfigurationRepository = com.galrelor.brandedapp.core.domain.configuration.repository.ConfigurationRepository
