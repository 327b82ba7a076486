/*
 * Aliases the domain ConfigurationRepository under this data.configuration package name.
 */
package com.galrelor.brandedapp.core.data.configuration.repository

typealias ConfigurationRepository = com.galrelor.brandedapp.core.domain.configuration.repository.ConfigurationRepository
