// Stand-in for the Flutter embedding (io.flutter), which no registry serves: the wire between the
// platform side and the Dart side. The host implements it; channels send encoded messages over it.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    /** Sends a message to the other side; the callback (may be null) gets its reply. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** Registers the handler for messages arriving on the channel; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        /** A null reply means no handler answered the message. */
        void reply(ByteBuffer reply);
    }
}
