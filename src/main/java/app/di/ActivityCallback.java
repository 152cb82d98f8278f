/*
 * Injects a MainActivity only once, when its context becomes available: the injected flag is set
 * before the component's injectMainActivity call, so any later context callback returns early.
 */
package app.di;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixraren.app.MainActivity;

public final class ActivityCallback implements OnContextAvailableListener {
  public final MainActivity activity;

  public ActivityCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context value) {
    MainActivity target = activity;
    if (target.injected) {
      return;
    }
    target.injected = true;
    ((CompletedRideListContinuation) target.generatedComponent()).injectMainActivity(target);
  }
}
