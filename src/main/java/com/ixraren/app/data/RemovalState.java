/*
 * Marker interface with no members; RemovedState implements it.
 */
package com.ixraren.app.data;

public interface RemovalState {}
