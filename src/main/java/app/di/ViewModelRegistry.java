package app.di;

import androidx.lifecycle.O_2;

/**
 * Holds 35 ServiceFactory bindings with ids 0 to 34, each tied to the shared component and to this
 * registry.
 */
public final class ViewModelRegistry implements components.ViewModelSource, markers.ComponentMarker {
  public final O_2 store;

  public final ServiceFactory binding1;

  public final ServiceFactory binding2;

  public final ServiceFactory binding3;

  public final ServiceFactory binding4;

  public final ServiceFactory binding5;

  public final ServiceFactory binding6;

  public final ServiceFactory binding7;

  public final ServiceFactory binding8;

  public final ServiceFactory binding9;

  public final ServiceFactory binding10;

  public final ServiceFactory binding11;

  public final ServiceFactory binding12;

  public final ServiceFactory binding13;

  public final ServiceFactory binding14;

  public final ServiceFactory binding15;

  public final ServiceFactory binding16;

  public final ServiceFactory binding17;

  public final ServiceFactory binding18;

  public final ServiceFactory binding19;

  public final ServiceFactory binding20;

  public final ServiceFactory binding21;

  public final ServiceFactory binding22;

  public final ServiceFactory binding23;

  public final ServiceFactory binding24;

  public final ServiceFactory binding25;

  public final ServiceFactory binding26;

  public final ServiceFactory binding27;

  public final ServiceFactory binding28;

  public final ServiceFactory binding29;

  public final ServiceFactory binding30;

  public final ServiceFactory binding31;

  public final ServiceFactory binding32;

  public final ServiceFactory binding33;

  public final ServiceFactory binding34;

  public final ServiceFactory binding35;

  public ViewModelRegistry(AppComponent component, ProviderHolder helpers, O_2 store) {
    // store is set before any binding is created, so every factory below receives a registry whose
    // store is already assigned.
    this.store = store;
    // Each bindingN gets id N minus 1, for example binding1 gets 0 and binding35 gets 34. Keep
    // this offset when adding bindings; the next id would be 35. this is passed while later
    // binding fields are still null, so no factory may read another binding during construction.
    // The helpers parameter is never stored or passed on here.
    this.binding1 = new ServiceFactory(component, this, 0);
    this.binding2 = new ServiceFactory(component, this, 1);
    this.binding3 = new ServiceFactory(component, this, 2);
    this.binding4 = new ServiceFactory(component, this, 3);
    this.binding5 = new ServiceFactory(component, this, 4);
    this.binding6 = new ServiceFactory(component, this, 5);
    this.binding7 = new ServiceFactory(component, this, 6);
    this.binding8 = new ServiceFactory(component, this, 7);
    this.binding9 = new ServiceFactory(component, this, 8);
    this.binding10 = new ServiceFactory(component, this, 9);
    this.binding11 = new ServiceFactory(component, this, 10);
    this.binding12 = new ServiceFactory(component, this, 11);
    this.binding13 = new ServiceFactory(component, this, 12);
    this.binding14 = new ServiceFactory(component, this, 13);
    this.binding15 = new ServiceFactory(component, this, 14);
    this.binding16 = new ServiceFactory(component, this, 15);
    this.binding17 = new ServiceFactory(component, this, 16);
    this.binding18 = new ServiceFactory(component, this, 17);
    this.binding19 = new ServiceFactory(component, this, 18);
    this.binding20 = new ServiceFactory(component, this, 19);
    this.binding21 = new ServiceFactory(component, this, 20);
    this.binding22 = new ServiceFactory(component, this, 21);
    this.binding23 = new ServiceFactory(component, this, 22);
    this.binding24 = new ServiceFactory(component, this, 23);
    this.binding25 = new ServiceFactory(component, this, 24);
    this.binding26 = new ServiceFactory(component, this, 25);
    this.binding27 = new ServiceFactory(component, this, 26);
    this.binding28 = new ServiceFactory(component, this, 27);
    this.binding29 = new ServiceFactory(component, this, 28);
    this.binding30 = new ServiceFactory(component, this, 29);
    this.binding31 = new ServiceFactory(component, this, 30);
    this.binding32 = new ServiceFactory(component, this, 31);
    this.binding33 = new ServiceFactory(component, this, 32);
    this.binding34 = new ServiceFactory(component, this, 33);
    this.binding35 = new ServiceFactory(component, this, 34);
  }
}
