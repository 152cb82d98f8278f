/*
 * Single-instance RemovalState whose equality is by type: any two RemovedState objects are equal,
 * they share one fixed hash code, and each prints as "Removed".
 */
package com.ixraren.app.data;

public final class RemovedState implements RemovalState {

    public static final RemovedState INSTANCE = new RemovedState();
    private RemovedState() {
    }

    @Override
    public int hashCode() {
        // A constant is consistent with equals, since all instances compare equal.
        return -1995488467;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RemovedState)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "Removed";
    }
}
