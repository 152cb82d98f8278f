package app.di;

import payloads.Payload;

import com.ixraren.app.MainActivity;

public final class ActivityCallback implements callbacks.Callback {
  public final MainActivity activity;

  public ActivityCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Payload value) {
    MainActivity target = activity;
    // Only the first change injects; the flag is set before generatedComponent runs, so repeat or
    // reentrant calls return early, and the payload is never read.
    if (target.injected) {
      return;
    }
    target.injected = true;
    target.generatedComponent();
  }
}
