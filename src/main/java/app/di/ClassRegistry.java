package app.di;

/**
 * Supplies a fixed table of class-name keys, each mapped to the same Boolean.TRUE, so only a key's
 * presence carries meaning.
 */
public final class ClassRegistry implements CompletedRideListContinuation, components.MapKeys, components.MapSupplier, markers.ComponentMarker {
  public final AppComponent component;

  public final ProviderHolder helpers;

  public ClassRegistry(AppComponent component, ProviderHolder helpers) {
    this.component = component;
    this.helpers = helpers;
  }

  public providers.ProviderMap buildClassMap() {
    // The 35 here and in the builder size must equal the number of put calls below; adding or
    // removing an entry means updating both.
    checks.Checks.checkSize(35, "expectedSize");
    builders.MapBuilder builder = new builders.MapBuilder(35);
    // One shared value for every entry, so the map acts as a set of names.
    Boolean present = Boolean.TRUE;
    builder.put("j4.I", present);
    builder.put("r4.p", present);
    builder.put("F4.c", present);
    builder.put("q4.k", present);
    builder.put("c4.b", present);
    builder.put("e4.G", present);
    builder.put("j4.Q", present);
    builder.put("f4.p", present);
    builder.put("w4.d", present);
    builder.put("g4.q", present);
    builder.put("h4.h", present);
    builder.put("i4.D", present);
    builder.put("k4.m", present);
    builder.put("p4.i", present);
    builder.put("A4.v", present);
    builder.put("r4.Z", present);
    builder.put("t4.D", present);
    builder.put("u4.n", present);
    builder.put("v4.k", present);
    builder.put("y4.e", present);
    builder.put("x4.w", present);
    builder.put("w4.e0", present);
    builder.put("u4.t", present);
    builder.put("y4.z", present);
    builder.put("q4.x", present);
    builder.put("s4.P", present);
    builder.put("A4.w0", present);
    builder.put("B4.F", present);
    builder.put("G4.v", present);
    builder.put("j4.L0", present);
    builder.put("C4.x", present);
    builder.put("C4.I", present);
    builder.put("d4.m", present);
    builder.put("E4.p", present);
    builder.put("g4.P", present);
    // The built map is returned only through a ProviderMap wrapper, never on its own.
    maps.ClassMap classMap = builder.build();
    return new providers.ProviderMap(classMap);
  }
}
