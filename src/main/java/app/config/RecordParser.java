/*
 * Parser whose parsePartialFrom builds an Envelope2 from the stream; Envelope2.PARSER is its
 * instance, created in Envelope2's static block.
 */
package app.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class RecordParser
        extends AbstractParser {

    @Override
    public final Object parsePartialFrom(CodedInputStream cis, ExtensionRegistryLite recordUtil) {
        return new Envelope2(cis, recordUtil);
    }
}
