/*
 * Ordinal-to-case table for protobuf-lite's MethodToInvoke, used by LatLngMessage.dynamicMethod to
 * dispatch. Seven operations get cases 1 to 7. Any other operation, or one missing at run time,
 * keeps 0 and reaches the default branch, which throws UnsupportedOperationException.
 */
package app.proto2;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public abstract class DynamicMethodSwitchMap {
    /**
     * The array is allocated in the field initializer, which runs before the static block that
     * fills it.
     */
    public static final int[] WhenMappings = new int[MethodToInvoke.values().length];

    static {
        try {
            WhenMappings[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WhenMappings[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WhenMappings[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            WhenMappings[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            WhenMappings[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            WhenMappings[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            WhenMappings[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
