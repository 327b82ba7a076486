/*
 * Defines the sort keys a location list can be ordered by, each carrying its own comparator over
 * LocationEntity. GetLocations reads these comparators, chains them in request order and may
 * reverse each one. All comparators require non-null arguments, since the !! operators throw a
 * NullPointerException on null.
 */
package com.galrelor.brandedapp.feature.location.distance

enum class LocationSortOrder (val comparator: Comparator<LocationEntity>) {
    ID(IdComparator),
    COUNTRY(CountryComparator),
    STATE(StateComparator),
    NAME(NameComparator);

    /**
     * Orders by numeric id ascending, for example id 3 before id 7, with equal ids reported as 0.
     */
    object IdComparator: Comparator<LocationEntity> {
        override fun compare(i1: LocationEntity?, i2: LocationEntity?): Int {
            return when {
                i1!!.id < i2!!.id -> -1
                i1.id == i2.id -> 0
                else -> 1
            }
        }

    }
    /**
     * Compares country full names with the case-sensitive String.compareTo, so "Zambia" sorts
     * before "austria" because uppercase letters come first.
     */
    object CountryComparator: Comparator<LocationEntity> {
        override fun compare(i1: LocationEntity?, i2: LocationEntity?): Int {
            return i1!!.address.country.fullName.compareTo(i2!!.address.country.fullName)
        }
    }
    object StateComparator: Comparator<LocationEntity> {
        override fun compare(i1: LocationEntity?, i2: LocationEntity?): Int {
            return i1!!.address.state.fullName.compareTo(i2!!.address.state.fullName)
        }
    }
    /**
     * Orders by businessName using the same case-sensitive string comparison as the country and
     * state comparators.
     */
    object NameComparator: Comparator<LocationEntity> {
        override fun compare(i1: LocationEntity?, i2: LocationEntity?): Int {
            return i1!!.businessName.compareTo(i2!!.businessName)
        }
    }
}
