/*
 * Subclass of d_2 whose override a turns a CodedInputStream and extension registry into a new
 * ListRecord through that class's two-argument constructor.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.d_2;

public final class ExtraParser extends d_2 {
    @Override
    public final Object a(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new ListRecord(input, extensionRegistry);
    }
}
