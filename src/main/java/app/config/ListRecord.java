/*
 * A protobuf message with three repeated 64-bit lists, one repeated int list and an optional
 * embedded Values, whose presence is bit 1 of bitField. The stream constructor accepts each list
 * both one element at a time and as a length-delimited run. It creates a fresh list on the first
 * element it sees, and passes every list it created through e() on exit. ListRecordBuilder
 * assembles instances by calling the static get, set, empty and copy helpers. newListRecordBuilder
 * works the other way, merging an instance into a new builder.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal$IntList;
import com.google.protobuf.Internal$LongList;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.b0_2;
import com.google.protobuf.e_2;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.s0;

import java.io.IOException;

public final class ListRecord extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty instance; newListRecordBuilder and ListRecordBuilder.mergeFromRecord compare
     * against it by identity and skip merging when it matches.
     */
    public static final ListRecord DEFAULT_INSTANCE = new ListRecord();
    public static final ExtraParser PARSER = new ExtraParser();
    /**
     * Only bit 1 is used, marking value_ as present; list contents carry no presence bit, and an
     * empty list means the field is absent.
     */
    public int bitField;
    public Internal$LongList firstLongs_;
    public Internal$IntList intValues_;
    public Internal$LongList secondLongs_;
    public Internal$LongList thirdLongs_;
    /**
     * May be null when no value was set; getValue substitutes the Values default instance.
     */
    public Values value_;

    /**
     * All three long lists start as the same empty list object; the parser assigns a new list to a
     * field before adding whenever that field's mutable bit is clear, so nothing is added to the
     * shared one.
     */
    public ListRecord() {
        Internal$LongList emptyList = emptyLongList();
        this.firstLongs_ = emptyList;
        this.secondLongs_ = emptyList;
        this.thirdLongs_ = emptyList;
        this.intValues_ = emptyIntList();
    }

    /**
     * The int is ignored; ListRecordBuilder.buildRecord uses this form and then sets each list and
     * the mask through the static setters.
     */
    public ListRecord(ListRecordBuilder listRecordBuilder, int unused) {
        this(listRecordBuilder);
    }

    public ListRecord(ListRecordBuilder listRecordBuilder) {
        super(listRecordBuilder);
    }

    /**
     * Parses until a zero tag or until parseUnknownField returns false. Under protobuf tag
     * encoding each list has two tags: varint 8, 64, 72 and 80 for fields 1, 8, 9 and 10, and
     * length-delimited 10, 66, 74 and 82 for runs of elements. Both forms feed the same list, so
     * mixed encodings concatenate in stream order, for example 8:1, then 10:[2,3], then 8:4 gives
     * [1,2,3,4].
     */
    public ListRecord(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        this();
        try {
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Bit 1 stands for firstLongs_, 4 for secondLongs_, 8 for thirdLongs_ and 16 for
            // intValues_; a bit is set once that field has a list of its own from this parse, and
            // it decides which lists go through e() at the end.
            int mutableBits = 0;
            while (!done) {
                try {
                    try {
                        int tag = codedInputStream.C();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // The first element replaces the shared empty list with a new one;
                            // later elements reuse it.
                            if ((mutableBits & 1) == 0) {
                                this.firstLongs_ = newLongList();
                                mutableBits |= 1;
                            }
                            ((s0) this.firstLongs_).i(codedInputStream.z());
                        } else if (tag == 10) {
                            // The value returned by j is kept in oldLimit and handed to i after
                            // the loop, so the run's elements are read between the two calls.
                            int oldLimit = codedInputStream.j(codedInputStream.u());
                            // A new list is made only when d() is positive, which is also the
                            // loop's condition, so an empty run adds nothing and leaves the field
                            // on its shared empty list.
                            if ((mutableBits & 1) == 0 && codedInputStream.d() > 0) {
                                this.firstLongs_ = newLongList();
                                mutableBits |= 1;
                            }
                            while (codedInputStream.d() > 0) {
                                ((s0) this.firstLongs_).i(codedInputStream.z());
                            }
                            codedInputStream.i(oldLimit);
                        } else if (tag == 42) {
                            // Tag 42 is field 5. A repeated occurrence is merged into the Values
                            // read earlier through a ValuesBuilder and buildPartial, rather than
                            // replacing it. Bit 1 is set on both paths, so value_ is non-null
                            // whenever the next occurrence tests the bit.
                            ValuesBuilder valueBuilder;
                            if ((this.bitField & 1) != 0) {
                                valueBuilder = this.value_.toBuilder();
                            } else {
                                valueBuilder = null;
                            }
                            Values values = (Values) codedInputStream.t(Values.PARSER, extensionRegistryLite);
                            this.value_ = values;
                            if (valueBuilder != null) {
                                valueBuilder.mergeFromValues(values);
                                this.value_ = valueBuilder.buildPartial();
                            }
                            this.bitField |= 1;
                        } else if (tag == 64) {
                            // Field 8 follows the pattern of the first list with bit 4 in
                            // mutableBits; fields 9 and 10 below use bits 8 and 16, and the int
                            // list is filled through b0_2 instead of s0.
                            if ((mutableBits & 4) == 0) {
                                this.secondLongs_ = newLongList();
                                mutableBits |= 4;
                            }
                            ((s0) this.secondLongs_).i(codedInputStream.z());
                        } else if (tag == 66) {
                            int oldLimit = codedInputStream.j(codedInputStream.u());
                            if ((mutableBits & 4) == 0 && codedInputStream.d() > 0) {
                                this.secondLongs_ = newLongList();
                                mutableBits |= 4;
                            }
                            while (codedInputStream.d() > 0) {
                                ((s0) this.secondLongs_).i(codedInputStream.z());
                            }
                            codedInputStream.i(oldLimit);
                        } else if (tag == 72) {
                            if ((mutableBits & 8) == 0) {
                                this.thirdLongs_ = newLongList();
                                mutableBits |= 8;
                            }
                            ((s0) this.thirdLongs_).i(codedInputStream.z());
                        } else if (tag == 74) {
                            int oldLimit = codedInputStream.j(codedInputStream.u());
                            if ((mutableBits & 8) == 0 && codedInputStream.d() > 0) {
                                this.thirdLongs_ = newLongList();
                                mutableBits |= 8;
                            }
                            while (codedInputStream.d() > 0) {
                                ((s0) this.thirdLongs_).i(codedInputStream.z());
                            }
                            codedInputStream.i(oldLimit);
                        } else if (tag == 80) {
                            if ((mutableBits & 16) == 0) {
                                this.intValues_ = newIntList();
                                mutableBits |= 16;
                            }
                            ((b0_2) this.intValues_).i(codedInputStream.r());
                        } else if (tag == 82) {
                            int oldLimit = codedInputStream.j(codedInputStream.u());
                            if ((mutableBits & 16) == 0 && codedInputStream.d() > 0) {
                                this.intValues_ = newIntList();
                                mutableBits |= 16;
                            }
                            while (codedInputStream.d() > 0) {
                                ((b0_2) this.intValues_).i(codedInputStream.r());
                            }
                            codedInputStream.i(oldLimit);
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e;
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2);
                    }
                } catch (Throwable th) {
                    // On failure every list created so far still goes through e() before the
                    // exception leaves, as on the normal exit below.
                    if ((mutableBits & 1) != 0) {
                        ((e_2) this.firstLongs_).e();
                    }
                    if ((mutableBits & 4) != 0) {
                        ((e_2) this.secondLongs_).e();
                    }
                    if ((mutableBits & 8) != 0) {
                        ((e_2) this.thirdLongs_).e();
                    }
                    if ((mutableBits & 16) != 0) {
                        ((e_2) this.intValues_).e();
                    }
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Lists never written keep the empty list from the no-argument constructor and are
            // left as they are.
            if ((mutableBits & 1) != 0) {
                ((e_2) this.firstLongs_).e();
            }
            if ((mutableBits & 4) != 0) {
                ((e_2) this.secondLongs_).e();
            }
            if ((mutableBits & 8) != 0) {
                ((e_2) this.thirdLongs_).e();
            }
            if ((mutableBits & 16) != 0) {
                ((e_2) this.intValues_).e();
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Read by the ListRecordBuilder constructor to decide whether to create the Values field
     * builder at the start.
     */
    public static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    /**
     * The static getters and setters give ListRecordBuilder direct access to the list and value
     * fields; buildRecord writes through the setters after creating the instance, and
     * mergeFromRecord reads through the getters.
     */
    public static Internal$LongList getFirstLongs(ListRecord listRecord) {
        return listRecord.firstLongs_;
    }

    public static void setFirstLongs(ListRecord listRecord, Internal$LongList firstLongs) {
        listRecord.firstLongs_ = firstLongs;
    }

    public static void setValue(ListRecord listRecord, Values value) {
        listRecord.value_ = value;
    }

    public static Internal$LongList getSecondLongs(ListRecord listRecord) {
        return listRecord.secondLongs_;
    }

    public static void setSecondLongs(ListRecord listRecord, Internal$LongList secondLongs) {
        listRecord.secondLongs_ = secondLongs;
    }

    public static Internal$LongList getThirdLongs(ListRecord listRecord) {
        return listRecord.thirdLongs_;
    }

    public static void setThirdLongs(ListRecord listRecord, Internal$LongList thirdLongs) {
        listRecord.thirdLongs_ = thirdLongs;
    }

    public static Internal$IntList getIntValues(ListRecord listRecord) {
        return listRecord.intValues_;
    }

    public static void setIntValues(ListRecord listRecord, Internal$IntList intValues) {
        listRecord.intValues_ = intValues;
    }

    /**
     * buildRecord passes 1 or 0 here, depending on whether the builder held a value.
     */
    public static void setBitField(ListRecord listRecord, int bitField) {
        listRecord.bitField = bitField;
    }

    public static UnknownFieldSet extractUnknownFields(ListRecord listRecord) {
        return listRecord.unknownFields;
    }

    /**
     * The empty helpers seed a new ListRecordBuilder's fields. The copy helpers return mutableCopy
     * of a list, which mergeFromRecord uses before appending to a list it may share with a
     * message.
     */
    public static Internal$LongList emptyFirstLongs() {
        return emptyLongList();
    }

    public static Internal$LongList copyFirstLongs(Internal$LongList list) {
        return mutableCopy(list);
    }

    public static Internal$LongList emptySecondLongs() {
        return emptyLongList();
    }

    public static Internal$LongList copySecondLongs(Internal$LongList list) {
        return mutableCopy(list);
    }

    public static Internal$LongList emptyThirdLongs() {
        return emptyLongList();
    }

    public static Internal$LongList copyThirdLongs(Internal$LongList list) {
        return mutableCopy(list);
    }

    public static Internal$IntList emptyIntValues() {
        return emptyIntList();
    }

    public static Internal$IntList copyIntValues(Internal$IntList list) {
        return mutableCopy(list);
    }

    public static ListRecord getDefault() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns Values.DEFAULT_INSTANCE rather than null when no value was set; hasValue is what
     * tells an absent value from an explicitly set default.
     */
    public final Values getValue() {
        Values values = this.value_;
        return values == null ? Values.DEFAULT_INSTANCE : values;
    }

    /**
     * Bit 1 is set by the parser, and by buildRecord when the builder had its bit 2 set.
     */
    public final boolean hasValue() {
        return (this.bitField & 1) != 0;
    }

    /**
     * The default instance gives an empty builder; any other instance is merged in, and its
     * non-empty lists are shared with the builder until a later merge copies them before
     * appending.
     */
    public final ListRecordBuilder newListRecordBuilder() {
        ListRecordBuilder builder;
        if (this == DEFAULT_INSTANCE) {
            builder = new ListRecordBuilder();
        } else {
            builder = new ListRecordBuilder();
            builder.mergeFromRecord(this);
        }
        return builder;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
