/*
 * Backs Envelope.PARSER: each call to its override parses one Envelope through the stream
 * constructor, which does all of the reading.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.d_2;

public final class EnvelopeParser extends d_2 {
    @Override
    public final Object a(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        return new Envelope(codedInputStream, extensionRegistryLite);
    }
}
