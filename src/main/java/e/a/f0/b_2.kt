/*
 * Declares a singleton object b_2 that has no members.
 */
package e.a.f0

object b_2
