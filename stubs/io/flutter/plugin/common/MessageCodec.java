// Stand-in for the Flutter embedding (io.flutter), which no registry serves: turns values into
// messages for the BinaryMessenger and back.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {

    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
