/*
 * Supplies wall-clock milliseconds as the default SosStateMachine clock.
 */
package sos

val CurrentTimeSource: () -> Long = System::currentTimeMillis
