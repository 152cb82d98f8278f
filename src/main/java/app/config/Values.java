/*
 * Message with six repeated integer and boolean list fields, parsed from a CodedInputStream or
 * assembled by ValuesBuilder. The parsing constructor accepts each field both as one element per
 * tag and as a length-delimited packed run. It allocates a fresh list the first time a field
 * appears and calls e() on each such list once parsing ends. Static get, set, empty and mutable
 * helpers give ValuesBuilder access to the lists and to the list helpers of GeneratedMessageV3.
 * DEFAULT_INSTANCE is an all-empty message, and toBuilder and builderFrom put content into a new
 * ValuesBuilder through mergeFromValues.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal$BooleanList;
import com.google.protobuf.Internal$IntList;
import com.google.protobuf.Internal$LongList;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.b0_2;
import com.google.protobuf.e_2;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.l_2;
import com.google.protobuf.s0;

import java.io.IOException;

public final class Values extends GeneratedMessageV3 implements MessageOrBuilder {
    public Internal$IntList intValues;
    public Internal$LongList longValues;
    public Internal$LongList unsignedValues;
    public Internal$IntList fixedIntValues;
    public Internal$IntList sintValues;
    public Internal$BooleanList boolValues;
    /**
     * All-empty message; toBuilder here and mergeFromValues in the builder compare against it by
     * identity.
     */
    public static final Values DEFAULT_INSTANCE;
    public static final ValuesParser PARSER;

    /**
     * The int argument is not read; buildPartial passes 0.
     */
    public Values(ValuesBuilder builder, int ignored) {
        this(builder);
    }

    /**
     * Leaves all six lists null; buildPartial assigns every one through the static setters right
     * after calling this, so nothing else should read them before then.
     */
    public Values(ValuesBuilder builder) {
        super(builder);
    }

    /**
     * Parsing starts from these empty lists and swaps one for a new list only when its field
     * actually appears in the input.
     */
    public Values() {
        this.intValues = emptyIntList();
        this.longValues = emptyLongList();
        this.unsignedValues = emptyLongList();
        this.fixedIntValues = emptyIntList();
        this.sintValues = emptyIntList();
        this.boolValues = emptyBooleanList();
    }

    public Values(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this();
        try {
            // A null registry throws NullPointerException here before any tag is read, and the
            // outer catch rethrows it.
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Bit mask of lists replaced during this parse, 0x01 intValues, 0x02 longValues, 0x04
            // unsignedValues, 0x08 fixedIntValues, 0x10 sintValues and 0x20 boolValues. It keeps a
            // repeated field from getting a new list at each tag, and it tells the finally block
            // which lists to call e() on.
            int i = 0;
            try {
                while (!done) {
                    try {
                        int tag = input.C();
                        // Field n has two tags: 8n (wire type 0) carries one element and 8n + 2
                        // (wire type 2) a packed run; for example, 42 is 5 << 3 | 2, a packed run
                        // for sintValues.
                        switch (tag) {
                            case 0: {
                                done = true;
                                // continue goes back to the loop test, which now sees done set and
                                // stops.
                                continue;
                            }
                            case 8: {
                                // The first tag-8 element replaces the empty list with newIntList;
                                // for three tag-8 entries, the later two land in that same list.
                                if ((i & 0x01) == 0) {
                                    this.intValues = newIntList();
                                    i |= 0x01;
                                }
                                Internal$IntList list = this.intValues;
                                int value = input.r();
                                ((b0_2) list).i(value);
                                break;
                            }
                            case 10: {
                                // The value returned by j is kept and handed back to i after the
                                // loop; elements are read one by one while d() stays positive.
                                int limit = input.j(input.u());
                                // A new list is made only if d() is positive, so an empty packed
                                // run keeps the empty list and leaves bit 0x01 clear.
                                if ((i & 0x01) == 0 && input.d() > 0) {
                                    this.intValues = newIntList();
                                    i |= 0x01;
                                }
                                while (input.d() > 0) {
                                    Internal$IntList list = this.intValues;
                                    int value = input.r();
                                    ((b0_2) list).i(value);
                                }
                                input.i(limit);
                                break;
                            }
                            case 16: {
                                if ((i & 0x02) == 0) {
                                    this.longValues = newLongList();
                                    i |= 0x02;
                                }
                                Internal$LongList list = this.longValues;
                                // Field 2 reads elements with z(), as field 3 does, while field 1
                                // uses r().
                                long value = input.z();
                                ((s0) list).i(value);
                                break;
                            }
                            case 18: {
                                int limit = input.j(input.u());
                                // Same rule as the packed intValues case: no list is allocated for
                                // a run that yields no elements.
                                if ((i & 0x02) == 0 && input.d() > 0) {
                                    this.longValues = newLongList();
                                    i |= 0x02;
                                }
                                while (input.d() > 0) {
                                    Internal$LongList list = this.longValues;
                                    long value = input.z();
                                    ((s0) list).i(value);
                                }
                                input.i(limit);
                                break;
                            }
                            case 24: {
                                if ((i & 0x04) == 0) {
                                    this.unsignedValues = newLongList();
                                    i |= 0x04;
                                }
                                Internal$LongList list = this.unsignedValues;
                                // Identical to the field 2 path apart from the target list and bit
                                // 0x04.
                                long value = input.z();
                                ((s0) list).i(value);
                                break;
                            }
                            case 26: {
                                int limit = input.j(input.u());
                                if ((i & 0x04) == 0 && input.d() > 0) {
                                    this.unsignedValues = newLongList();
                                    i |= 0x04;
                                }
                                while (input.d() > 0) {
                                    Internal$LongList list = this.unsignedValues;
                                    long value = input.z();
                                    ((s0) list).i(value);
                                }
                                input.i(limit);
                                break;
                            }
                            case 32: {
                                if ((i & 0x08) == 0) {
                                    this.fixedIntValues = newIntList();
                                    i |= 0x08;
                                }
                                Internal$IntList list = this.fixedIntValues;
                                // Field 4, like field 5, reads elements with y() rather than the
                                // r() used for field 1.
                                int value = input.y();
                                ((b0_2) list).i(value);
                                break;
                            }
                            case 34: {
                                int limit = input.j(input.u());
                                if ((i & 0x08) == 0 && input.d() > 0) {
                                    this.fixedIntValues = newIntList();
                                    i |= 0x08;
                                }
                                while (input.d() > 0) {
                                    Internal$IntList list = this.fixedIntValues;
                                    int value = input.y();
                                    ((b0_2) list).i(value);
                                }
                                input.i(limit);
                                break;
                            }
                            case 40: {
                                if ((i & 0x10) == 0) {
                                    this.sintValues = newIntList();
                                    i |= 0x10;
                                }
                                Internal$IntList list = this.sintValues;
                                int value = input.y();
                                ((b0_2) list).i(value);
                                break;
                            }
                            case 42: {
                                int limit = input.j(input.u());
                                // A packed sintValues run allocates only if d() is positive, as in
                                // every packed case.
                                if ((i & 0x10) == 0 && input.d() > 0) {
                                    this.sintValues = newIntList();
                                    i |= 0x10;
                                }
                                while (input.d() > 0) {
                                    Internal$IntList list = this.sintValues;
                                    int value = input.y();
                                    ((b0_2) list).i(value);
                                }
                                input.i(limit);
                                break;
                            }
                            case 48: {
                                if ((i & 0x20) == 0) {
                                    this.boolValues = newBooleanList();
                                    i |= 0x20;
                                }
                                Internal$BooleanList list = this.boolValues;
                                // Booleans go to boolValues under bit 0x20, the last bit in the
                                // mask.
                                boolean value = input.k();
                                ((l_2) list).i(value);
                                break;
                            }
                            case 50: {
                                int limit = input.j(input.u());
                                if ((i & 0x20) == 0 && input.d() > 0) {
                                    this.boolValues = newBooleanList();
                                    i |= 0x20;
                                }
                                while (input.d() > 0) {
                                    Internal$BooleanList list = this.boolValues;
                                    boolean value = input.k();
                                    ((l_2) list).i(value);
                                }
                                input.i(limit);
                                break;
                            }
                            default: {
                                // Any tag outside the twelve known ones goes to parseUnknownField;
                                // a false return ends the loop without raising an error.
                                if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    break;
                                }
                                done = true;
                            }
                        }
                    }
                    catch (InvalidProtocolBufferException e) {
                        // InvalidProtocolBufferException subclasses IOException, so this order
                        // keeps it from being wrapped a second time.
                        throw e;
                    }
                    catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2);
                    }
                }
            }
            finally {
                // Runs even when parsing throws, so every list this parse allocated gets e()
                // called on it. Lists never replaced are still the constructor's empty ones and
                // are skipped.
                if ((i & 0x01) != 0) {
                    ((e_2) this.intValues).e();
                }
                if ((i & 0x02) != 0) {
                    ((e_2) this.longValues).e();
                }
                if ((i & 0x04) != 0) {
                    ((e_2) this.unsignedValues).e();
                }
                if ((i & 0x08) != 0) {
                    ((e_2) this.fixedIntValues).e();
                }
                if ((i & 0x10) != 0) {
                    ((e_2) this.sintValues).e();
                }
                if ((i & 0x20) != 0) {
                    ((e_2) this.boolValues).e();
                }
                // Unknown fields are built only after every allocated list has been handled.
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        } catch (Throwable th) {
            // Exceptions thrown during the parse reach the caller through this rethrow without a
            // throws clause.
            throw sneakyThrow(th);
        }
    }

    public static Values getDefaultInstance() {
        return Values.DEFAULT_INSTANCE;
    }

    public static ValuesBuilder builderFrom(Values templateMessage) {
        // DEFAULT_INSTANCE.toBuilder() gives a fresh empty builder, so the result holds only the
        // template's content; a template that is DEFAULT_INSTANCE leaves it empty.
        ValuesBuilder builder = Values.DEFAULT_INSTANCE.toBuilder();
        builder.mergeFromValues(templateMessage);
        return builder;
    }

    /**
     * Each get/set pair reads or swaps one list field of the given message; the setter stores the
     * reference it receives, and buildPartial uses the setters to hand its lists over.
     */
    public static Internal$IntList getIntValues(Values values) {
        return values.intValues;
    }

    public static void setIntValues(Values values, Internal$IntList intValues) {
        values.intValues = intValues;
    }

    public static Internal$LongList getLongValues(Values values) {
        return values.longValues;
    }

    public static void setLongValues(Values values, Internal$LongList longValues) {
        values.longValues = longValues;
    }

    public static Internal$LongList getUnsignedValues(Values values) {
        return values.unsignedValues;
    }

    public static void setUnsignedValues(Values values, Internal$LongList unsignedValues) {
        values.unsignedValues = unsignedValues;
    }

    public static Internal$IntList getFixedIntValues(Values values) {
        return values.fixedIntValues;
    }

    public static void setFixedIntValues(Values values, Internal$IntList fixedIntValues) {
        values.fixedIntValues = fixedIntValues;
    }

    public static Internal$IntList getSintValues(Values values) {
        return values.sintValues;
    }

    public static void setSintValues(Values values, Internal$IntList sintValues) {
        values.sintValues = sintValues;
    }

    public static Internal$BooleanList getBoolValues(Values values) {
        return values.boolValues;
    }

    public static void setBoolValues(Values values, Internal$BooleanList boolValues) {
        values.boolValues = boolValues;
    }

    /**
     * Exposes the protected unknownFields so mergeFromValues can merge them into the builder.
     */
    public static UnknownFieldSet unknownFieldsOf(Values values) {
        return values.unknownFields;
    }

    /**
     * The empty and mutable wrappers forward to protected static helpers of GeneratedMessageV3,
     * which ValuesBuilder cannot reach because it extends GeneratedMessageV3.Builder.
     */
    public static Internal$IntList emptyIntValues() {
        return emptyIntList();
    }

    /**
     * mergeFromValues calls the mutable variants before it appends to a list the builder does not
     * yet own.
     */
    public static Internal$IntList mutableIntValues(Internal$IntList intValues) {
        return mutableCopy(intValues);
    }

    public static Internal$LongList emptyLongValues() {
        return emptyLongList();
    }

    public static Internal$LongList mutableLongValues(Internal$LongList longValues) {
        return mutableCopy(longValues);
    }

    public static Internal$LongList emptyUnsignedValues() {
        return emptyLongList();
    }

    public static Internal$LongList mutableUnsignedValues(Internal$LongList unsignedValues) {
        return mutableCopy(unsignedValues);
    }

    public static Internal$IntList emptyFixedIntValues() {
        return emptyIntList();
    }

    public static Internal$IntList mutableFixedIntValues(Internal$IntList fixedInt32Values) {
        return mutableCopy(fixedInt32Values);
    }

    public static Internal$IntList emptySintValues() {
        return emptyIntList();
    }

    public static Internal$IntList mutableSintValues(Internal$IntList sint32Values) {
        return mutableCopy(sint32Values);
    }

    public static Internal$BooleanList emptyBoolValues() {
        return emptyBooleanList();
    }

    public static Internal$BooleanList mutableBoolValues(Internal$BooleanList boolValues) {
        return mutableCopy(boolValues);
    }

    public static void initFieldBuilders() {
        boolean shouldAlwaysUseFieldBuilders = Values.alwaysUseFieldBuilders;
    }

    /**
     * DEFAULT_INSTANCE gets a plain new builder, skipping a merge that would return at once; any
     * other message is merged list by list into the new builder.
     */
    public final ValuesBuilder toBuilder() {
        ValuesBuilder builder;
        if (this != Values.DEFAULT_INSTANCE) {
            builder = new ValuesBuilder();
            builder.mergeFromValues(this);
        }
        else {
            builder = new ValuesBuilder();
        }
        return builder;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Call sites infer T as RuntimeException, so a checked Throwable passes the compiler
        // unchanged.
        throw (T) thrown;
    }

    static {
        // Sole static initialiser: it builds the all-empty default through the no-argument
        // constructor, then creates PARSER.
        DEFAULT_INSTANCE = new Values();
        PARSER = new ValuesParser();
    }
}
