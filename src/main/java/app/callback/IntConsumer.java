/*
 * Callback that receives a single int value through apply.
 */
package app.callback;

public interface IntConsumer {
    void apply(int i);
}
