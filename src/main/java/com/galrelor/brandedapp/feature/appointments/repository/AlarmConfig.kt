/*
 * Marker for alarm configuration that adds nothing beyond the alarm offsets it inherits.
 */
package com.galrelor.brandedapp.feature.appointments.repository

interface AlarmConfig : AlarmOffsetsProvider
