/*
 * Message type whose parsing constructor reads a CodedInputStream until tag 0, or until
 * parseUnknownField returns false for a tag it does not recognise. Tag 8, which is field 1 with
 * varint wire type, sets bit 1 of bitField, and every other tag goes to parseUnknownField. Unknown
 * fields are built in a finally block, and any failure leaves through sneakyThrow without a
 * checked throws clause. PARSER holds a ValueParser.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class Value extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Bit 1 records that tag 8 appeared; nothing here clears it.
     */
    public int bitField;
    public static final ValueParser PARSER;

    static {
        new Value();
        PARSER = new ValueParser();
    }

    public Value() {}

    public Value(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this();
        try {
            // A null registry throws NullPointerException here, before the stream is touched.
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            var done = false;
            try {
                while (!done) {
                    try {
                        var tag = input.C();
                        if (tag != 0) {
                            if (tag == ((1 << 3) | 0)) {
                                this.bitField |= 1;
                                // Only presence is recorded; the value returned by s() is not
                                // kept.
                                input.s();
                            } else if (!super.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    }
                    catch (InvalidProtocolBufferException e) {
                        // Caught ahead of IOException, its supertype, so it is rethrown as is
                        // rather than wrapped.
                        throw e;
                    }
                    catch (IOException e) {
                        throw new InvalidProtocolBufferException(e);
                    }
                }
            }
            finally {
                // Runs even if parsing throws, so unknown fields read up to the error are still
                // stored.
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException where this is called, which lets a checked Throwable
        // pass unchecked.
        throw (T) thrown;
    }
}
