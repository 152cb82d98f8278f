package app.proto2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LatLngMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int LATITUDE_FIELD_NUMBER = 1;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    private static final LatLngMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private double latitude_;
    private double longitude_;

    static {
        LatLngMessage latlngmessage = new LatLngMessage();
        DEFAULT_INSTANCE = latlngmessage;
        GeneratedMessageLite.registerDefaultInstance(LatLngMessage.class, latlngmessage);
    }

    public static void setLatitude(LatLngMessage latlngmessage, double d) {
        latlngmessage.latitude_ = d;
    }

    public static void setLongitude(LatLngMessage latlngmessage, double d) {
        latlngmessage.longitude_ = d;
    }

    public static LatLngMessage getDefaultInstance() {
        return LatLngMessage.DEFAULT_INSTANCE;
    }

    public static LatLngBuilder newBuilder() {
        LatLngBuilder align_builder_object = (LatLngBuilder) LatLngMessage.DEFAULT_INSTANCE.createBuilder();
        return align_builder_object;
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodtoinvoke, Object object, Object object1) {
        int methodtoinvoke1 = DynamicMethodSwitchMap.WhenMappings[methodtoinvoke.ordinal()];
        switch(methodtoinvoke1) {
            case 1: {
                return new LatLngMessage();
            }
            case 2: {
                return new LatLngBuilder(LatLngMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                Object[] aobj = {"latitude_", "longitude_"};
                return GeneratedMessageLite.newMessageInfo(LatLngMessage.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0000\u0002\u0000", aobj);
            }
            case 4: {
                return LatLngMessage.DEFAULT_INSTANCE;
            }
            case 5: {
                // Lazily create the parser with double-checked locking.
                Parser parser = LatLngMessage.PARSER;
                if(parser == null) {
                    synchronized(LatLngMessage.class) {
                        parser = LatLngMessage.PARSER;
                        if(parser == null) {
                            parser = new DefaultInstanceBasedParser(LatLngMessage.DEFAULT_INSTANCE);
                            LatLngMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final double getLatitude() {
        return this.latitude_;
    }

    public final double getLongitude() {
        return this.longitude_;
    }
}
