/*
 * Message type whose two-argument constructor reads protobuf fields from a CodedInputStream, and
 * whose getName returns the first of them as a String. Parsing loops over wire tags and records
 * which of tags 10, 18 and 24 were seen in bitField. Every other tag goes to parseUnknownField,
 * and the loop ends on tag 0 or when that call returns false. The name field starts as an empty
 * String and may hold the raw value read for tag 10 until getName converts it. PARSER holds a
 * DMessageParser created during class initialisation.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.q_2;
import com.google.protobuf.r_2;

import java.io.IOException;
import java.io.Serializable;

public final class Record extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final DMessageParser PARSER;
    /**
     * Bits 1, 2 and 4 are set when tags 10, 18 and 24 are read; nothing here clears them.
     */
    public int bitField;
    /**
     * Holds either a String or the r_2 value read for tag 10; volatile so that a String cached by
     * getName is visible to other threads.
     */
    public volatile Serializable name = "";
    public int count;

    static {
        new Record();
        PARSER = new DMessageParser();
    }

    public Record() {
        q_2 defaultName = r_2.b;
    }

    public Record(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this();
        try {
            // A null registry fails here with NullPointerException before any input is read; the
            // outer catch passes it on through sneakyThrow.
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.C();
                        if (tag != 0) {
                            // Tags are protobuf wire keys, field number shifted left by three OR
                            // wire type: 10 is field 1 length-delimited, 18 is field 2
                            // length-delimited, 24 is field 3 varint.
                            if (tag == 10) {
                                q_2 bytes = input.l();
                                bitField |= 1;
                                name = bytes;
                            } else if (tag == 18) {
                                bitField |= 2;
                                // Only the presence bit is kept; the result of l() is not stored
                                // in any field.
                                input.l();
                            } else if (tag == 24) {
                                bitField |= 4;
                                count = input.r();
                            } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e;
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e);
                    }
                }
            } finally {
                // Runs on failure as well, so the unknown fields collected before an error are
                // still built and stored.
                unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final String getName() {
        // A String is returned at once; otherwise the r_2 value is converted with w() and written
        // back to name only when p() is true, so later calls take the String branch.
        Serializable ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        r_2 byteString = (r_2) ref;
        String s = byteString.w();
        if (byteString.p()) {
            name = s;
        }
        return s;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler infer T as RuntimeException at the call site, so
        // checked exceptions escape without a throws clause; no value is ever returned.
        throw (T) thrown;
    }
}
