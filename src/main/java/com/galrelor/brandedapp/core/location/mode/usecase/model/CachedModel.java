/*
 * Declares an empty class with no fields, methods or state, so an instance carries no data.
 */
package com.galrelor.brandedapp.core.location.mode.usecase.model;

public class CachedModel {
}
