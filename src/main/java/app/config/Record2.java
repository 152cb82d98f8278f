/*
 * Parses one Record2: an id, two repeated int lists, a nested Config, and start and end offsets.
 * Each tag in the loop does one of three things: it sets a presence bit and stores a scalar,
 * appends to ids or codes, or merges a Config. ids and codes each accept two tags: one adds a
 * single value, the other adds values while cis.d() stays positive. listBits marks lists created
 * during this parse, and the finally block passes them to e() before attaching unknown fields.
 * Plan reads its records through Record2.PARSER.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.e_2;

import java.io.IOException;

@SuppressWarnings({"unused", "UnusedAssignment"})
public final class Record2
        extends GeneratedMessageV3
        implements MessageOrBuilder {

    // Presence mask: 1 id, 2 config, 4 startOffset, 8 endOffset.
    public int bits;
    public long id;
    // Shared empty list until a value is parsed; listBits 2 and 4 record that ids and codes were
    // replaced.
    public Internal.IntList ids = emptyIntList();
    public Internal.IntList codes = emptyIntList();
    public Config config;
    public long startOffset;
    public long endOffset;
    public static final ConfigParser PARSER;

    static {
        new Record2();
        PARSER = new ConfigParser();
    }

    public Record2() {
    }

    public Record2(CodedInputStream cis, ExtensionRegistryLite recordUtil) {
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
                            case 8: {
                                bits |= 1;
                                id = cis.z();
                                break;
                            }
                            case 16: {
                                if ((listBits & 2) == 0) {
                                    // The first value for ids swaps the shared empty list for one
                                    // from newIntList; later values, from either case 16 or case
                                    // 18, append to the same list.
                                    ids = newIntList();
                                    listBits |= 2;
                                }
                                ((IntArrayList) ids).i(cis.D());
                                break;
                            }
                            case 18: {
                                // n from cis.j is held and handed to cis.i after the loop, and the
                                // loop appends to ids while cis.d() stays positive.
                                int n = cis.j(cis.u());
                                // A new list is made only if cis.d() is positive before the loop,
                                // so a case 18 with nothing to read leaves ids as the shared empty
                                // list and listBits unchanged.
                                if ((listBits & 2) == 0 && cis.d() > 0) {
                                    ids = newIntList();
                                    listBits |= 2;
                                }
                                while (cis.d() > 0) {
                                    ((IntArrayList) ids).i(cis.D());
                                }
                                cis.i(n);
                                break;
                            }
                            case 24: {
                                if ((listBits & 4) == 0) {
                                    codes = newIntList();
                                    listBits |= 4;
                                }
                                ((IntArrayList) codes).i(cis.D());
                                break;
                            }
                            case 26: {
                                int n = cis.j(cis.u());
                                // Same rule as for ids: codes is replaced only when at least one
                                // value will be appended.
                                if ((listBits & 4) == 0 && cis.d() > 0) {
                                    codes = newIntList();
                                    listBits |= 4;
                                }
                                while (cis.d() > 0) {
                                    ((IntArrayList) codes).i(cis.D());
                                }
                                cis.i(n);
                                break;
                            }
                            case 34: {
                                // If a config was already parsed, its builder is taken before the
                                // new one is read, and mergeFromConfig copies the new config's
                                // present fields over the earlier values. Example: a first config
                                // with level 3 and offset 5, then one with only offset 7, gives
                                // level 3 and offset 7, with bits 1 and 2 set.
                                ConfigBuilder builder = (bits & 2) != 0
                                        ? config.toBuilder()
                                        : null;
                                Config result = (Config) cis.t(Config.PARSER, recordUtil);
                                config = result;
                                if (builder != null) {
                                    builder.mergeFromConfig(result);
                                    config = builder.buildPartial();
                                }
                                // Set on both paths, so any later config entry takes the merge
                                // route.
                                bits |= 2;
                                break;
                            }
                            case 64: {
                                bits |= 4;
                                startOffset = cis.z();
                                break;
                            }
                            case 72: {
                                bits |= 8;
                                endOffset = cis.z();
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
                // Only lists created in this parse are passed to e(); an untouched ids or codes
                // stays the shared empty list.
                if ((listBits & 2) != 0) {
                    ((e_2) ids).e();
                }
                if ((listBits & 4) != 0) {
                    ((e_2) codes).e();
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
