/*
 * Callback that receives an int together with an object through apply.
 */
package app.callback;

public interface IntObjectConsumer {
    void apply(int i, Object obj);
}
