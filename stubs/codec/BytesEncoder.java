/*
 * Stand-in for the codec SDK's BytesEncoder (no registry serves that SDK): Base64 text of a byte
 * array, handed on to android.util.Base64 without line breaks.
 */
package codec;

import android.util.Base64;

public class BytesEncoder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
