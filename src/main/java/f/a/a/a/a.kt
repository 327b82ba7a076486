/*
 * Defines the Throwable a, which carries only the given message string.
 */
package f.a.a.a

class a(s: String) : Throwable(s)
