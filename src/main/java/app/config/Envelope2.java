/*
 * Parses a message holding a header, a list of Plan items and four scalar settings from a
 * CodedInputStream. The constructor loops over the stream and dispatches on each tag. It records
 * presence of singular fields in bits, while listBits tracks whether items received its own
 * mutable list. A finally block makes items unmodifiable and attaches unknown fields, so the
 * object is frozen even when parsing fails. Items are read through Plan.PARSER, which in turn
 * reads Record2 values.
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
public final class Envelope2
        extends GeneratedMessageV3
        implements MessageOrBuilder {

    // Presence mask: 1 header, 2 pageSize, 4 count, 8 timestamp, 16 maxItems.
    public int bits;
    public ListMessage header;
    // Shared immutable empty list until the first item is parsed; it is then replaced, never
    // appended to.
    public List<Plan> items = Collections.emptyList();
    // Defaults kept when the stream carries no value; bits 2 and 16 tell a parsed value apart from
    // these.
    public int pageSize = 100;
    public int maxItems = 1000;
    public long count;
    public long timestamp;
    public static final RecordParser PARSER;

    static {
        new Envelope2();
        PARSER = new RecordParser();
    }

    public Envelope2() {
    }

    public Envelope2(CodedInputStream cis, ExtensionRegistryLite recordUtil) {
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
                                // When a header was already read, a builder is taken from it
                                // before the new one is parsed; the new header goes to
                                // builder.absorb and the output of buildPartial is stored. On a
                                // first header no builder exists and the parsed value is stored
                                // directly.
                                ListMessageBuilder builder = (bits & 1) != 0
                                        ? header.toBuilder()
                                        : null;
                                ListMessage result = (ListMessage) cis.t(ListMessage.PARSER, recordUtil);
                                header = result;
                                if (builder != null) {
                                    builder.absorb(result);
                                    header = builder.buildPartial();
                                }
                                bits |= 1;
                                break;
                            }
                            case 18: {
                                // The first item swaps the shared empty list for an ArrayList,
                                // since adding to Collections.emptyList throws
                                // UnsupportedOperationException; later items append.
                                if ((listBits & 2) == 0) {
                                    items = new ArrayList<>();
                                    listBits |= 2;
                                }
                                items.add((Plan) cis.t(Plan.PARSER, recordUtil));
                                break;
                            }
                            case 136: {
                                bits |= 2;
                                pageSize = cis.r();
                                break;
                            }
                            case 144: {
                                bits |= 16;
                                maxItems = cis.r();
                                break;
                            }
                            case 152: {
                                bits |= 4;
                                count = cis.s();
                                break;
                            }
                            case 160: {
                                bits |= 8;
                                timestamp = cis.s();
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
                // Only a list created here is wrapped; an untouched items field is still the
                // immutable empty list.
                if ((listBits & 2) != 0) {
                    items = Collections.unmodifiableList(items);
                }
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
