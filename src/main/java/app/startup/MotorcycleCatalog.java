/*
 * Holds a fixed catalog of motorcycle models, written in code and built once when the class
 * initializes. Each entry pairs one decimal figure with a maker name and a model name.
 */
package app.startup;

import kotlin.collections.CollectionsKt;
import java.util.List;

public abstract class MotorcycleCatalog {
    /**
     * Declared as a raw List, so readers get elements typed as Object and must cast them to
     * BikeSpec; the field is final and is assigned only once, in the static block.
     */
    public static final List motorcycles;

    static {
        // Sixty-three BikeSpec entries are passed to listOf, which keeps array order, so the
        // entries stay grouped by maker in the sequence written. Each constructor call takes the
        // decimal value first, then the maker, then the model; for example, the first entry is
        // 13.0 followed by its maker and model. The values range from 5.0 to 17.0. No two entries
        // share the same maker and model pair, so a lookup by that pair finds at most one match.
        List<BikeSpec> listOf = CollectionsKt.listOf(new BikeSpec[]{new BikeSpec(13.0d, "Royal Enfield", "Classic 350"), new BikeSpec(13.0d, "Royal Enfield", "Bullet 350"), new BikeSpec(13.0d, "Royal Enfield", "Hunter 350"), new BikeSpec(15.0d, "Royal Enfield", "Meteor 350"), new BikeSpec(15.0d, "Royal Enfield", "Himalayan 411"), new BikeSpec(17.0d, "Royal Enfield", "Himalayan 450"), new BikeSpec(15.0d, "Royal Enfield", "Scram 411"), new BikeSpec(13.7d, "Royal Enfield", "Interceptor 650"), new BikeSpec(12.5d, "Royal Enfield", "Continental GT 650"), new BikeSpec(15.7d, "Royal Enfield", "Super Meteor 650"), new BikeSpec(15.0d, "Bajaj", "Pulsar 150"), new BikeSpec(14.0d, "Bajaj", "Pulsar N160"), new BikeSpec(12.0d, "Bajaj", "Pulsar NS200"), new BikeSpec(13.0d, "Bajaj", "Pulsar RS200"), new BikeSpec(14.0d, "Bajaj", "Pulsar N250"), new BikeSpec(13.0d, "Bajaj", "Dominar 400"), new BikeSpec(13.0d, "Bajaj", "Dominar 250"), new BikeSpec(13.0d, "Bajaj", "Avenger Cruise 220"), new BikeSpec(11.0d, "Bajaj", "Platina 110"), new BikeSpec(11.0d, "Bajaj", "CT 110"), new BikeSpec(9.8d, "Hero", "Splendor Plus"), new BikeSpec(9.6d, "Hero", "HF Deluxe"), new BikeSpec(10.0d, "Hero", "Passion Pro"), new BikeSpec(10.0d, "Hero", "Glamour 125"), new BikeSpec(11.0d, "Hero", "Super Splendor"), new BikeSpec(12.0d, "Hero", "Xtreme 160R"), new BikeSpec(13.0d, "Hero", "Xpulse 200 4V"), new BikeSpec(10.5d, "Honda", "Shine 125"), new BikeSpec(11.0d, "Honda", "SP 125"), new BikeSpec(13.0d, "Honda", "Unicorn"), new BikeSpec(12.0d, "Honda", "Hornet 2.0"), new BikeSpec(15.0d, "Honda", "CB350"), new BikeSpec(14.0d, "Honda", "CB300F"), new BikeSpec(11.0d, "Honda", "Livo"), new BikeSpec(12.0d, "TVS", "Apache RTR 160 4V"), new BikeSpec(12.0d, "TVS", "Apache RTR 200 4V"), new BikeSpec(11.0d, "TVS", "Apache RR 310"), new BikeSpec(14.0d, "TVS", "Ronin 225"), new BikeSpec(10.0d, "TVS", "Raider 125"), new BikeSpec(10.0d, "TVS", "Radeon"), new BikeSpec(10.0d, "TVS", "Star City Plus"), new BikeSpec(13.0d, "Yamaha", "FZ-S FI"), new BikeSpec(10.0d, "Yamaha", "MT-15"), new BikeSpec(11.0d, "Yamaha", "R15 V4"), new BikeSpec(10.0d, "Yamaha", "FZ-X"), new BikeSpec(12.0d, "Suzuki", "Gixxer 150"), new BikeSpec(12.0d, "Suzuki", "Gixxer SF 250"), new BikeSpec(12.0d, "Suzuki", "V-Strom SX 250"), new BikeSpec(5.0d, "Suzuki", "Access 125"), new BikeSpec(13.5d, "KTM", "200 Duke"), new BikeSpec(13.5d, "KTM", "250 Duke"), new BikeSpec(15.0d, "KTM", "390 Duke"), new BikeSpec(13.7d, "KTM", "RC 390"), new BikeSpec(14.5d, "KTM", "390 Adventure"), new BikeSpec(14.0d, "Jawa", "42"), new BikeSpec(13.0d, "Jawa", "Perak"), new BikeSpec(12.5d, "Yezdi", "Roadster"), new BikeSpec(12.7d, "Yezdi", "Scrambler"), new BikeSpec(15.5d, "Yezdi", "Adventure"), new BikeSpec(13.0d, "Triumph", "Speed 400"), new BikeSpec(13.0d, "Triumph", "Scrambler 400 X"), new BikeSpec(13.5d, "Harley-Davidson", "X440"), new BikeSpec(17.0d, "Kawasaki", "Ninja 300")});
        motorcycles = listOf;
    }
}
