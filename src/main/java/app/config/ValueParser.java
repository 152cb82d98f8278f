/*
 * Subclass of d_2 whose override a returns a Value built by running its parsing constructor on the
 * given stream and registry.
 */
package app.config;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.d_2;

public final class ValueParser extends d_2 {
    @Override
    public final Object a(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new Value(input, extensionRegistry);
    }
}
