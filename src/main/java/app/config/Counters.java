/*
 * Holds four optional 64-bit counts as a protobuf message, with bitField recording which of them
 * were set. The stream constructor fills the values and presence bits from wire tags.
 * CountersBuilder builds instances by copying in only the set fields through the static setters.
 * newCountersBuilder goes the other way by merging an instance into a fresh builder. Unknown
 * fields gathered while parsing reach builders through extractUnknownFields, so they survive a
 * rebuild.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class Counters extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty instance; newCountersBuilder and CountersBuilder.mergeFromCounters compare
     * against it by identity and skip copying when it matches.
     */
    public static final Counters DEFAULT_INSTANCE = new Counters();
    public static final CountersParser PARSER = new CountersParser();
    /**
     * Presence mask: bit 1 is the first count, 2 the second, 4 the third and 8 the fourth; a count
     * whose bit is clear reads as unset through the has methods whatever its value.
     */
    public int bitField;
    public long fourthCount_;
    public long thirdCount_;
    public long secondCount_;
    public long firstCount_;

    /**
     * The int argument is ignored; CountersBuilder.buildCounters calls this form and then copies
     * the set fields and the mask in itself.
     */
    public Counters(CountersBuilder countersBuilder, int unused) {
        this(countersBuilder);
    }

    public Counters(CountersBuilder countersBuilder) {
        super(countersBuilder);
    }

    public Counters() {
    }

    /**
     * Reads until a zero tag or until parseUnknownField returns false for a tag; unknown fields
     * collect in newBuilder and are attached on both the normal and the failure path.
     */
    public Counters(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        this();
        try {
            // Dereferences the registry, so a null registry fails with NullPointerException before
            // any input is read.
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = codedInputStream.C();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // Under protobuf tag encoding (field number times eight plus wire
                            // type), 8, 16, 24 and 32 are fields 1 to 4 with varint wire type;
                            // each sets its presence bit, and a repeated occurrence overwrites the
                            // earlier value.
                            this.bitField |= 1;
                            this.firstCount_ = codedInputStream.z();
                        } else if (tag == 16) {
                            this.bitField |= 2;
                            this.secondCount_ = codedInputStream.z();
                        } else if (tag == 24) {
                            this.bitField |= 4;
                            this.thirdCount_ = codedInputStream.z();
                        } else if (tag == 32) {
                            this.bitField |= 8;
                            this.fourthCount_ = codedInputStream.z();
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e;
                    } catch (IOException e2) {
                        // Wraps plain I/O failures so callers only see
                        // InvalidProtocolBufferException, which the catch above passes through
                        // unchanged.
                        throw new InvalidProtocolBufferException(e2);
                    }
                } catch (Throwable th) {
                    // On failure the unknown fields read so far are still attached before the
                    // exception is rethrown.
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        } catch (Throwable th) {
            // sneakyThrow lets the checked exceptions above leave this constructor, which declares
            // no throws clause.
            throw sneakyThrow(th);
        }
    }

    // Only reads the field-builder flag; the value is not used.
    public static void initFields() {
        boolean alwaysUse = alwaysUseFieldBuilders;
    }

    /**
     * Static setters used by CountersBuilder.buildCounters; they assign the value without touching
     * bitField, which buildCounters sets once at the end through setBitField.
     */
    public static void setFirstCount(Counters counters, long value) {
        counters.firstCount_ = value;
    }

    public static void setSecondCount(Counters counters, long value) {
        counters.secondCount_ = value;
    }

    public static void setThirdCount(Counters counters, long value) {
        counters.thirdCount_ = value;
    }

    public static void setFourthCount(Counters counters, long value) {
        counters.fourthCount_ = value;
    }

    public static void setBitField(Counters counters, int bitField) {
        counters.bitField = bitField;
    }

    /**
     * Gives CountersBuilder.mergeFromCounters the parsed unknown fields, so a merge keeps them.
     */
    public static UnknownFieldSet extractUnknownFields(Counters counters) {
        return counters.unknownFields;
    }

    public static Counters getDefault() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Getters return the stored value even when the matching has method is false, which for an
     * unset field is 0.
     */
    public final long getFourthCount() {
        return this.fourthCount_;
    }

    public final long getFirstCount() {
        return this.firstCount_;
    }

    public final long getSecondCount() {
        return this.secondCount_;
    }

    public final long getThirdCount() {
        return this.thirdCount_;
    }

    /**
     * Each has method tests one bit of bitField; for example bitField 5 (1 plus 4) makes
     * hasFirstCount and hasThirdCount true and the other two false.
     */
    public final boolean hasFourthCount() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasFirstCount() {
        return (this.bitField & 1) != 0;
    }

    public final boolean hasSecondCount() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasThirdCount() {
        return (this.bitField & 4) != 0;
    }

    /**
     * The default instance yields an empty builder without a merge; any other instance is merged
     * in, so its set counts, their presence bits and its unknown fields carry over.
     */
    public final CountersBuilder newCountersBuilder() {
        CountersBuilder builder;
        if (this == DEFAULT_INSTANCE) {
            builder = new CountersBuilder();
        } else {
            builder = new CountersBuilder();
            builder.mergeFromCounters(this);
        }
        return builder;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
