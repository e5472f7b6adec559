/*
 * Stand-in for the repackaged sun.misc BASE64Encoder (the "Decoder" jar, not served by any
 * registry here). Standard alphabet with '=' padding; a line break after every full line of 76
 * characters (57 input bytes), none after a shorter last line.
 */
package Decoder;

public class BASE64Encoder {
    private static final int BYTES_PER_LINE = 57;

    public String encode(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (int start = 0; start < data.length; start += BYTES_PER_LINE) {
            int length = Math.min(BYTES_PER_LINE, data.length - start);
            byte[] line = new byte[length];
            System.arraycopy(data, start, line, 0, length);
            text.append(java.util.Base64.getEncoder().encodeToString(line));
            if (length == BYTES_PER_LINE) {
                text.append(System.getProperty("line.separator", "\n"));
            }
        }
        return text.toString();
    }
}
