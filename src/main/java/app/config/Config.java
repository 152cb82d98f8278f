/*
 * Holds six optional scalar settings as a message built on protobuf's GeneratedMessageV3, with an
 * int mask recording which settings were explicitly present. Values arrive in one of two ways: the
 * parsing constructor sets a bit for each field it reads, or ConfigBuilder.buildPartial pushes its
 * values in through the static setters. The has-methods read the mask, while the getters return
 * the stored value whether or not its bit is set, so an absent level reads as -1 and other absent
 * fields read as zero or false. toBuilder and ConfigBuilder.mergeFromConfig use the mask to copy
 * only present fields back out.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

@SuppressWarnings({"unused", "UnusedAssignment"})
public final class Config
        extends GeneratedMessageV3
        implements MessageOrBuilder {

    public long size;
    public long offset;
    public int limit;
    public int threshold;
    public int level;
    public boolean enabled;
    // Presence mask: 1 level, 2 offset, 4 size, 8 limit, 16 threshold, 32 enabled; a field holding
    // its default value still reports present once its bit is on.
    public int bits;

    // Shared empty instance; toBuilder and ConfigBuilder.mergeFromConfig compare against it by
    // identity to skip copying.
    public static final Config DEFAULT_INSTANCE = new Config();
    public static final SummaryParser PARSER = new SummaryParser();

    public Config(ConfigBuilder builder, int ignored) {
        this(builder);
    }

    // Leaves level at Java's default of 0 rather than -1, which is why ConfigBuilder.buildPartial
    // copies level even when it is unset.
    public Config(ConfigBuilder builder) {
        super(builder);
    }

    // Gives level the -1 default that getLevel returns when the field was never read.
    public Config() {
        this.level = -1;
    }

    // Reads fields until the loop sees tag 0 or an unknown tag that parseUnknownField declines; a
    // field seen twice keeps its last value and its bit stays set.
    public Config(CodedInputStream cis, ExtensionRegistryLite recordUtil) {
        this();
        // Fails with a NullPointerException when no extension registry is passed, before any input
        // is consumed.
        recordUtil.getClass();
        UnknownFieldSet.Builder receiver = UnknownFieldSet.newBuilder();
        int pc = 0;
        try {
            try {
                while (pc == 0) {
                    try {
                        int tag = cis.C();
                        switch (tag) {
                            case 0: {
                                pc = 1;
                                break;
                            }
                            case 8: {
                                // Bit 1 is what hasLevel tests; a parsed level overrides the -1
                                // set by this().
                                bits |= 1;
                                level = cis.r();
                                break;
                            }
                            case 16: {
                                bits |= 2;
                                offset = cis.s();
                                break;
                            }
                            case 24: {
                                bits |= 4;
                                size = cis.s();
                                break;
                            }
                            case 32: {
                                bits |= 8;
                                limit = cis.r();
                                break;
                            }
                            case 40: {
                                bits |= 16;
                                threshold = cis.D();
                                break;
                            }
                            case 48: {
                                bits |= 32;
                                enabled = cis.k();
                                break;
                            }
                            default: {
                                // Unrecognised tags go to parseUnknownField, which collects them
                                // in receiver; a false result ends the loop just as tag 0 does.
                                if (parseUnknownField(cis, receiver, recordUtil, tag)) break;
                                pc = 1;
                            }
                        }
                    } catch (InvalidProtocolBufferException logger) {
                        throw logger;
                    } catch (IOException condition) {
                        // Wraps other I/O failures so that only InvalidProtocolBufferException
                        // leaves the loop, and that exception is rethrown unchanged.
                        throw new InvalidProtocolBufferException(condition);
                    }
                }
            } finally {
                // Runs even when parsing throws, so unknown fields gathered so far are still
                // attached.
                unknownFields = receiver.build();
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked exception escape a constructor that declares none.
            throw sneakyThrow(thrown);
        }
    }

    public static void initFieldBuilders() {
        boolean flag = alwaysUseFieldBuilders;
    }

    // These setters let ConfigBuilder.buildPartial fill a Config made from the builder; each
    // writes a value only, and presence is written separately by setBits.
    public static void setLevel(Config config, int v) {
        config.level = v;
    }

    public static void setOffset(Config config, long v) {
        config.offset = v;
    }

    public static void setSize(Config config, long v) {
        config.size = v;
    }

    public static void setLimit(Config config, int v) {
        config.limit = v;
    }

    public static void setThreshold(Config config, int v) {
        config.threshold = v;
    }

    public static void setEnabled(Config config, boolean v) {
        config.enabled = v;
    }

    public static void setBits(Config config, int v) {
        config.bits = v;
    }

    public static UnknownFieldSet extractUnknownFields(Config config) {
        return config.unknownFields;
    }

    public static Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final long getSize() {
        return size;
    }

    public final long getOffset() {
        return offset;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getThreshold() {
        return threshold;
    }

    // Returns -1 for a parsed or default Config that never saw a level, since both of those
    // constructors start from -1.
    public final int getLevel() {
        return level;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean hasSize() {
        return (bits & 4) != 0;
    }

    public final boolean hasOffset() {
        return (bits & 2) != 0;
    }

    public final boolean hasLimit() {
        return (bits & 8) != 0;
    }

    public final boolean hasThreshold() {
        return (bits & 16) != 0;
    }

    public final boolean hasLevel() {
        return (bits & 1) != 0;
    }

    public final boolean hasEnabled() {
        return (bits & 32) != 0;
    }

    // The default instance gets a fresh builder with no merge; any other instance has its present
    // fields and unknown fields copied, so the builder's mask matches this one's.
    public final ConfigBuilder toBuilder() {
        ConfigBuilder builder;
        if (this == DEFAULT_INSTANCE) {
            builder = new ConfigBuilder();
        } else {
            builder = new ConfigBuilder();
            builder.mergeFromConfig(this);
        }
        return builder;
    }

    // Rethrows checked parse exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
