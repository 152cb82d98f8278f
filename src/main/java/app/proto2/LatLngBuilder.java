/*
 * Builder for LatLngMessage. Each setter first calls copyOnWrite so the builder owns a modifiable
 * message, then writes the coordinate through LatLngMessage's static setter.
 */
package app.proto2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LatLngBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setLatitude(double value) {
        this.copyOnWrite();
        LatLngMessage.setLatitude((LatLngMessage)((Object)this.instance), value);
    }

    public final void setLongitude(double value) {
        this.copyOnWrite();
        LatLngMessage.setLongitude((LatLngMessage)((Object)this.instance), value);
    }

    /**
     * Starts from the given message; LatLngMessage passes its default instance.
     */
    public LatLngBuilder(GeneratedMessageLite align_message) {
        super(align_message);
    }
}
