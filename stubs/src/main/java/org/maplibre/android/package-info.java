/** Stand-in for MapLibre's Android SDK, whose renderer is native: keeps state and draws nothing. */
package org.maplibre.android;
