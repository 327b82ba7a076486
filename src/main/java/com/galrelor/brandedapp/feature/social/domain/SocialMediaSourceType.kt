/*
 * Mappers pick BRAND when sourceId equals the location group uuid, otherwise LOCATION.
 */
package com.galrelor.brandedapp.feature.social.domain

enum class SocialMediaSourceType {
    BRAND,
    LOCATION
}
