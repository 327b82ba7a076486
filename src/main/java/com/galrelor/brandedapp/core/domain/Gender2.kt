/*
 * Gives Gender a second name, Gender2; both names refer to one type.
 */
package com.galrelor.brandedapp.core.domain

typealias Gender2 = Gender
