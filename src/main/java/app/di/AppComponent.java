package app.di;

import caching.ComposableCache;

/**
 * Holds one provider per binding id from 0 to 43; field letters do not follow id order, so find a
 * binding by its id, not by its field name.
 */
public final class AppComponent implements Injector, injection.Bindings, markers.ComponentMarker {
  public final modules.AppModule module;

  public final AppComponent self;

  public final providers.Provider2 providerC;

  public final providers.Provider2 providerD;

  public final providers.Provider2 providerE;

  public final providers.Provider2 providerF;

  public final providers.Provider2 providerG;

  public final providers.Provider2 providerH;

  public final providers.Provider2 providerI;

  public final providers.Provider2 providerJ;

  public final providers.Provider2 providerK;

  public final providers.Provider2 providerL;

  public final providers.Provider2 providerM;

  public final providers.Provider2 providerN;

  public final providers.Provider2 providerO;

  public final providers.Provider2 providerP;

  public final providers.Provider2 providerQ;

  public final providers.Provider2 providerR;

  public final providers.Provider2 providerS;

  public final providers.Provider2 providerT;

  public final providers.Provider2 providerU;

  public final providers.Provider2 providerV;

  public final providers.Provider2 providerW;

  public final providers.Provider2 providerX;

  public final providers.Provider2 providerY;

  public final providers.Provider2 providerZ;

  public final providers.Provider2 providerAa;

  public final providers.Provider2 providerBa;

  public final providers.Provider2 providerCa;

  public final providers.Provider2 providerDa;

  public final providers.Provider2 providerEa;

  public final providers.Provider2 providerFa;

  public final providers.Provider2 providerGa;

  public final providers.Provider2 providerHa;

  public final providers.Provider2 providerIa;

  public final providers.Provider2 providerJa;

  public final providers.Provider2 providerKa;

  public final providers.Provider2 providerLa;

  public final providers.Provider2 providerMa;

  public final providers.Provider2 providerNa;

  public final providers.Provider2 providerOa;

  public final providers.Provider2 providerPa;

  public final providers.Provider2 providerQa;

  public final providers.Provider2 providerRa;

  public final providers.Provider2 providerSa;

  public final providers.Provider2 providerTa;

  public AppComponent(modules.AppModule module) {
    // this is handed to every provider while later fields are still unassigned, so no provider may
    // resolve a dependency during this constructor.
    this.self = this;
    this.module = module;
    // Ids 0 to 24 are built with ComposableCache.create and are assigned out of field order, for
    // example providerI gets id 0 and providerF gets id 1. Each id in this range is used exactly
    // once.
    this.providerC = ComposableCache.create(this, 3);
    this.providerD = ComposableCache.create(this, 4);
    this.providerE = ComposableCache.create(this, 2);
    this.providerF = ComposableCache.create(this, 1);
    this.providerG = ComposableCache.create(this, 6);
    this.providerH = ComposableCache.create(this, 5);
    this.providerI = ComposableCache.create(this, 0);
    this.providerJ = ComposableCache.create(this, 8);
    this.providerK = ComposableCache.create(this, 9);
    this.providerL = ComposableCache.create(this, 7);
    this.providerM = ComposableCache.create(this, 11);
    this.providerN = ComposableCache.create(this, 12);
    this.providerO = ComposableCache.create(this, 10);
    this.providerP = ComposableCache.create(this, 13);
    this.providerQ = ComposableCache.create(this, 14);
    this.providerR = ComposableCache.create(this, 15);
    this.providerS = ComposableCache.create(this, 16);
    this.providerT = ComposableCache.create(this, 18);
    this.providerU = ComposableCache.create(this, 17);
    this.providerV = ComposableCache.create(this, 19);
    this.providerW = ComposableCache.create(this, 21);
    this.providerX = ComposableCache.create(this, 23);
    this.providerY = ComposableCache.create(this, 22);
    this.providerZ = ComposableCache.create(this, 20);
    this.providerAa = ComposableCache.create(this, 24);
    // Ids 25 to 43 use a RideSettings wrapped in Providers.memoize instead of ComposableCache.
    // Order is broken here too: providerHa gets 29, and providerSa and providerTa take 43 and 42.
    // Together both ranges cover every id from 0 to 43 once, so the next free id is 44.
    this.providerBa = providers.Providers.memoize(new RideSettings(this, 25));
    this.providerCa = providers.Providers.memoize(new RideSettings(this, 26));
    this.providerDa = providers.Providers.memoize(new RideSettings(this, 27));
    this.providerEa = providers.Providers.memoize(new RideSettings(this, 28));
    this.providerFa = providers.Providers.memoize(new RideSettings(this, 30));
    this.providerGa = providers.Providers.memoize(new RideSettings(this, 31));
    this.providerHa = providers.Providers.memoize(new RideSettings(this, 29));
    this.providerIa = providers.Providers.memoize(new RideSettings(this, 32));
    this.providerJa = providers.Providers.memoize(new RideSettings(this, 33));
    this.providerKa = providers.Providers.memoize(new RideSettings(this, 34));
    this.providerLa = providers.Providers.memoize(new RideSettings(this, 35));
    this.providerMa = providers.Providers.memoize(new RideSettings(this, 36));
    this.providerNa = providers.Providers.memoize(new RideSettings(this, 37));
    this.providerOa = providers.Providers.memoize(new RideSettings(this, 38));
    this.providerPa = providers.Providers.memoize(new RideSettings(this, 39));
    this.providerQa = providers.Providers.memoize(new RideSettings(this, 40));
    this.providerRa = providers.Providers.memoize(new RideSettings(this, 41));
    this.providerSa = providers.Providers.memoize(new RideSettings(this, 43));
    this.providerTa = providers.Providers.memoize(new RideSettings(this, 42));
  }
}
