/*
 * Reads an envelope protobuf message from a coded stream: an embedded Counters, lists of labels
 * and tags, a sequence number, and presence flags in bitField. All parsing happens in the stream
 * constructor. A local mutableBits mask records which lists it has replaced with fresh instances,
 * and those lists are passed through f() once parsing stops, whether it ended normally or by an
 * exception. Unknown fields collect in an UnknownFieldSet builder and are attached on both paths.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.n0_2;
import com.google.protobuf.o0_2;
import com.google.protobuf.q_2;

import java.io.IOException;
import java.io.Serializable;

public final class Envelope extends GeneratedMessageV3 implements MessageOrBuilder {
    public volatile Serializable comment_;
    public Counters counters_;
    public volatile Serializable description_;
    public volatile Serializable name_;
    public int bitField;
    public long sequence_;
    public static final EnvelopeParser PARSER;
    /**
     * labels_ and tags_ start as the same shared n0_2.c object; the parser assigns a new n0_2 to a
     * field before its first append, so nothing is appended to the shared value.
     */
    public o0_2 labels_ = n0_2.c;
    public o0_2 tags_ = labels_;

    static {
        new Envelope();
        PARSER = new EnvelopeParser();
    }

    public Envelope() {
    }

    /**
     * A zero tag ends the loop, as does a false result from parseUnknownField for a tag not
     * matched below.
     */
    public Envelope(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        this();
        try {
            // Dereferences the registry, so a null registry fails with NullPointerException before
            // reading starts.
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            int mutableBits = 0;
            while (!done) {
                try {
                    try {
                        int tag = codedInputStream.C();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Tag 10 is field 1 with length-delimited wire type. If a Counters was
                            // already read, the new one is merged over it, so a second occurrence
                            // keeps counts the first set and the second did not; for example first
                            // {first=3} and then {second=5} gives both.
                            CountersBuilder countersBuilder;
                            if ((this.bitField & 1) != 0) {
                                countersBuilder = this.counters_.newCountersBuilder();
                            } else {
                                countersBuilder = null;
                            }
                            Counters counters = (Counters) codedInputStream.t(Counters.PARSER, extensionRegistryLite);
                            this.counters_ = counters;
                            if (countersBuilder != null) {
                                countersBuilder.mergeFromCounters(counters);
                                this.counters_ = countersBuilder.buildCounters();
                            }
                            // Set on both paths, so bit 1 also tells the next occurrence that
                            // counters_ is non-null and can be merged into.
                            this.bitField |= 1;
                        } else if (tag == 34) {
                            // Tag 34 is field 4. Each element is appended; the first one replaces
                            // the shared initial list with a new n0_2 and sets bit 2 in
                            // mutableBits, so later elements reuse that list.
                            q_2 label = codedInputStream.l();
                            if ((mutableBits & 2) == 0) {
                                this.labels_ = new n0_2();
                                mutableBits |= 2;
                            }
                            this.labels_.c(label);
                        } else if (tag == 42) {
                            // Tag 42 is field 5, handled like labels but with bit 4, so tags_ gets
                            // its own list, separate from labels_.
                            q_2 tagValue = codedInputStream.l();
                            if ((mutableBits & 4) == 0) {
                                this.tags_ = new n0_2();
                                mutableBits |= 4;
                            }
                            this.tags_.c(tagValue);
                        } else if (tag == 130) {
                            codedInputStream.l();
                            this.bitField |= 2;
                        } else if (tag == 138) {
                            codedInputStream.l();
                            this.bitField |= 4;
                        } else if (tag == 256) {
                            // Tag 256 is field 32 with varint wire type; a later occurrence
                            // overwrites sequence_.
                            this.bitField |= 8;
                            this.sequence_ = codedInputStream.s();
                        } else if (tag == 264) {
                            this.bitField |= 16;
                            codedInputStream.s();
                        } else if (tag == 274) {
                            codedInputStream.l();
                            this.bitField |= 32;
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e;
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2);
                    }
                } catch (Throwable th) {
                    // On failure the lists created so far go through the same f() step as on a
                    // normal finish, and the unknown fields are attached before the exception is
                    // rethrown.
                    if ((mutableBits & 2) != 0) {
                        this.labels_ = this.labels_.f();
                    }
                    if ((mutableBits & 4) != 0) {
                        this.tags_ = this.tags_.f();
                    }
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Only lists created during this parse go through f(); a field that never appeared
            // keeps its initial shared value.
            if ((mutableBits & 2) != 0) {
                this.labels_ = this.labels_.f();
            }
            if ((mutableBits & 4) != 0) {
                this.tags_ = this.tags_.f();
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        } catch (Throwable th) {
            // sneakyThrow lets InvalidProtocolBufferException escape although the constructor
            // declares no throws clause.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
