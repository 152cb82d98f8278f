/*
 * Parses one Plan message: a singular meta value plus four repeated lists of records, tags, notes
 * and entries, with each element read through its type's PARSER. The constructor loops over the
 * stream's tags until tag 0 or an unknown tag that parseUnknownField declines. bits tracks
 * presence of meta, and listBits marks each list that received its own ArrayList. The finally
 * block wraps those lists as unmodifiable and attaches unknown fields, even if an exception
 * interrupts parsing. Records come from Record2.PARSER, so Plan sits between Envelope2 and Record2
 * in the nesting.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unused", "UnusedAssignment"})
public final class Plan
        extends GeneratedMessageV3
        implements MessageOrBuilder {

    // Only bit 1 is set here, marking that meta was read.
    public int bits;
    // Each list starts as the shared immutable empty list and is swapped for an ArrayList on its
    // first element; adding to the empty list itself would throw UnsupportedOperationException.
    public List<Record2> records = Collections.emptyList();
    public ListRecord meta;
    public List<LongsMessage> tags = Collections.emptyList();
    public List<DataMessage> notes = Collections.emptyList();
    public List<Value> entries = Collections.emptyList();
    public static final EnvelopeParser2 PARSER;

    static {
        new Plan();
        PARSER = new EnvelopeParser2();
    }

    public Plan() {
    }

    public Plan(CodedInputStream cis, ExtensionRegistryLite recordUtil) {
        this();
        recordUtil.getClass();
        UnknownFieldSet.Builder receiver = UnknownFieldSet.newBuilder();
        int pc = 0;
        // Marks which repeated fields were replaced by fresh mutable lists.
        int listBits = 0;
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
                            case 10: {
                                // listBits layout: 1 records, 4 tags, 8 notes, 16 entries; each
                                // bit is set once, on the first element of its list.
                                if ((listBits & 1) == 0) {
                                    records = new ArrayList<>();
                                    listBits |= 1;
                                }
                                records.add((Record2) cis.t(Record2.PARSER, recordUtil));
                                break;
                            }
                            case 18: {
                                // When meta was already read, a builder is taken from the earlier
                                // value, the new value goes to mergeFromRecord, and the output of
                                // buildRecord is stored; otherwise the new value is stored as is.
                                ListRecordBuilder builder = (bits & 1) != 0
                                        ? meta.newRecordBuilder()
                                        : null;
                                ListRecord result = (ListRecord) cis.t(ListRecord.PARSER, recordUtil);
                                meta = result;
                                if (builder != null) {
                                    builder.mergeFromRecord(result);
                                    meta = builder.buildRecord();
                                }
                                bits |= 1;
                                break;
                            }
                            case 26: {
                                // Tags are added through a raw List view, because the parser's
                                // result is used without a cast to LongsMessage.
                                if ((listBits & 4) == 0) {
                                    tags = new ArrayList<>();
                                    listBits |= 4;
                                }
                                ((List) tags).add(cis.t(LongsMessage.PARSER, recordUtil));
                                break;
                            }
                            case 34: {
                                if ((listBits & 8) == 0) {
                                    notes = new ArrayList<>();
                                    listBits |= 8;
                                }
                                notes.add((DataMessage) cis.t(DataMessage.PARSER, recordUtil));
                                break;
                            }
                            case 42: {
                                if ((listBits & 16) == 0) {
                                    entries = new ArrayList<>();
                                    listBits |= 16;
                                }
                                entries.add((Value) cis.t(Value.PARSER, recordUtil));
                                break;
                            }
                            default: {
                                if (parseUnknownField(cis, receiver, recordUtil, tag)) break;
                                pc = 1;
                            }
                        }
                    } catch (InvalidProtocolBufferException logger) {
                        throw logger;
                    } catch (IOException condition) {
                        throw new InvalidProtocolBufferException(condition);
                    }
                }
            } finally {
                // Wraps each list filled in this parse; lists never touched remain the immutable
                // empty list, so each list field ends up read-only either way.
                if ((listBits & 1) != 0) {
                    records = Collections.unmodifiableList(records);
                }
                if ((listBits & 4) != 0) {
                    tags = Collections.unmodifiableList(tags);
                }
                if ((listBits & 8) != 0) {
                    notes = Collections.unmodifiableList(notes);
                }
                if ((listBits & 16) != 0) {
                    entries = Collections.unmodifiableList(entries);
                }
                // Attached in the finally block, so unknown fields collected before a failure are
                // still kept.
                unknownFields = receiver.build();
                makeExtensionsImmutable();
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked exception escape a constructor that declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked parse exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
