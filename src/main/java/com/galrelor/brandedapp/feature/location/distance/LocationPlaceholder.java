/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.galrelor.brandedapp.feature.location.distance;

public class LocationPlaceholder
{

}
