package app.di;

import com.ixraren.app.MainActivity;

/** The activity's members injector (what Hilt generates as MainActivity_GeneratedInjector). */
public interface CompletedRideListContinuation {
  void injectMainActivity(MainActivity activity);
}
