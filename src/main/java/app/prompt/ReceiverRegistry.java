package app.prompt;

import receiver.BroadcastReceiverCallback;
import settings.FixSettings;

import android.app.Activity;
import android.os.Handler;

/**
 * Holds a broadcast receiver for an activity and handles its teardown.
 */
public final class ReceiverRegistry {

    public final Activity activity;
    public final FixSettings settings;
    public final BroadcastReceiverCallback receiver;
    public final Handler handler;
    public boolean unused;
    public boolean registered;

    public ReceiverRegistry(Activity activity, FixSettings settings) {
        this.activity = activity;
        this.settings = settings;
        this.receiver = new BroadcastReceiverCallback(this, 1);
        this.registered = false;
        // The no-argument Handler binds to the constructing thread's Looper, so this must be built
        // on a thread that has one.
        this.handler = new Handler();
    }

    /** Drops pending callbacks and unregisters the receiver if it is registered. */
    public void unregister() {
        this.handler.removeCallbacksAndMessages(null);
        // The flag guards the call because unregistering a receiver that is not registered throws.
        // A second unregister only clears callbacks.
        if (this.registered) {
            this.activity.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }
}
