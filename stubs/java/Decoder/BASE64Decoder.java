/*
 * Stand-in for the repackaged sun.misc BASE64Decoder (the "Decoder" jar, not served by any
 * registry here). Skips white space and line breaks between the characters.
 */
package Decoder;

import java.io.IOException;

public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return java.util.Base64.getDecoder().decode(text.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
