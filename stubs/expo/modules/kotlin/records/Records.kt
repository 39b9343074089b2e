/* Stand-ins for Expo's record types, which convert JavaScript objects. */
package expo.modules.kotlin.records

annotation class Field

interface Record
