/* Stand-in for Expo's OptimizedRecord marker. */
package expo.modules.kotlin.types

annotation class OptimizedRecord
