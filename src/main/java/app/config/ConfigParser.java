/*
 * Parser whose parsePartialFrom builds a Record2 from the stream; Record2.PARSER is an instance,
 * used by Plan for its records.
 */
package app.config;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ConfigParser
        extends AbstractParser {

    @Override
    public final Object parsePartialFrom(CodedInputStream cis, ExtensionRegistryLite recordUtil) {
        return new Record2(cis, recordUtil);
    }
}
