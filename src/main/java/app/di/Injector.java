package app.di;

import com.ixraren.app.RidingApplication;

/** The application's members injector (what Hilt generates as RidingApplication_GeneratedInjector). */
public interface Injector {
  void injectRidingApplication(RidingApplication app);
}
