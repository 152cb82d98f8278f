/*
 * Parser whose parsePartialFrom builds a Plan from the stream; Plan.PARSER is an instance, used by
 * Envelope2 for its items.
 */
package app.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class EnvelopeParser2
        extends AbstractParser {

    @Override
    public final Object parsePartialFrom(CodedInputStream cis, ExtensionRegistryLite recordUtil) {
        return new Plan(cis, recordUtil);
    }
}
