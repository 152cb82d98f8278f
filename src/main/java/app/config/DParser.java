/*
 * Parser for DataMessage: parsePartialFrom hands the whole decode to the DataMessage stream
 * constructor, and DataMessage.PARSER holds an instance.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class DParser extends com.google.protobuf.d_2 {
  @Override
  public final Object parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    return new DataMessage(input, extensionRegistry);
  }
}
