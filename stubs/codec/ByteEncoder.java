/*
 * Stand-in for the codec SDK's ByteEncoder (no registry serves that SDK): the Base64 bytes of a byte
 * array, handed on to android.util.Base64 without line breaks.
 */
package codec;

import android.util.Base64;

public class ByteEncoder {

    public byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
