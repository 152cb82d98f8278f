/*
 * Parses one Config per call by handing the coded stream and extension registry to Config's
 * two-argument constructor.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.d_2;

public final class SummaryParser extends d_2 {
    @Override
    public final Object a(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
        return new Config(codedInputStream, extensionRegistryLite);
    }
}
