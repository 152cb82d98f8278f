/*
 * Parser for ListMessage: parsePartialFrom hands decoding to the ListMessage stream constructor,
 * and ListMessage.PARSER holds an instance.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public final class ListMessageParser extends com.google.protobuf.d_2 {
  @Override
  public final Object parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) {
    return new ListMessage(input, extensionRegistry);
  }
}
