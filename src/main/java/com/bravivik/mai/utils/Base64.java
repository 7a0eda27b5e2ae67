/*
 * Converts between bytes and Base64 text using the standard 64-character alphabet with '='
 * padding. encode packs each 3 input bytes into four 6-bit alphabet indices. The decoders first
 * drop anything that is not an alphabet character or '=', then size the output from the trailing
 * padding and unpack each 4 characters into 3 bytes. decode(byte[]) and decodeAli decode once,
 * while decode(String) first goes through parseCode, which decodes and turns the result into text,
 * and then decodes that text a second time. All decoders read the shared static decodingTable,
 * which is built once when the class is initialized.
 */
package com.bravivik.mai.utils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Base64编码
 */
public class Base64 {
    /**
     * 通过base64进行编码
     *
     * @param bytes 编码byte数组
     * @return String 编码后的字符串
     */
    public static String encode(final byte[] bytes) {
        // Holds the total input length and stays fixed; the loop below stops once fewer than 3
        // bytes are left after index.
        final int bytesRemaining = bytes.length;
        // The resulting size will be 33% larger than the original
        final StringBuffer out = new StringBuffer(bytes.length * 3 / 2);
        // Counts groups emitted since the last space; it is compared before being incremented
        // below, so the space goes in after the 15th group, and exactly 45 input bytes end in a
        // trailing space.
        int count = 0;
        int index = 0;
        // Handles whole 3-byte groups only; for "Man" (0x4D 0x61 0x6E) the 24-bit value 0x4D616E
        // splits into indices 19, 22, 5 and 46, giving "TWFu". A leftover 1 or 2 bytes fall
        // through to the padding branches below.
        while (index <= bytesRemaining - 3) {
            // Masking with 0x0FF undoes the sign extension of Java's signed bytes, so a byte 0xFF
            // adds 255 instead of -1 and cannot spread 1-bits over the other two positions.
            final int bvalue = ((bytes[index] & 0x0FF) << 16)
                    | ((bytes[index + 1] & 0x0FF) << 8)
                    | (bytes[index + 2] & 0x0FF);
            out.append(base64Alphabet[(bvalue >> 18) & 0x0000003F]);
            out.append(base64Alphabet[(bvalue >> 12) & 0x0000003F]);
            out.append(base64Alphabet[(bvalue >> 6) & 0x0000003F]);
            out.append(base64Alphabet[bvalue & 0x0000003F]);
            index += 3;
            // add a whitespace after every 15 encoded groups (60 characters)
            if (count++ >= 14) {
                out.append(" ");
                count = 0;
            }
        }
        // Two bytes left: the missing third byte counts as zero, three characters are emitted and
        // one '=' pads to four, so "Ma" becomes "TWE=".
        if (index == bytesRemaining - 2) {
            final int bvalue = ((bytes[index] & 0x0FF) << 16)
                    | ((bytes[index + 1] & 0x0FF) << 8);
            out.append(base64Alphabet[(bvalue >> 18) & 0x0000003F]);
            out.append(base64Alphabet[(bvalue >> 12) & 0x0000003F]);
            out.append(base64Alphabet[(bvalue >> 6) & 0x0000003F]);
            out.append("=");
        } else if (index == bytesRemaining - 1) {
            // One byte left: two characters carry its 8 bits and "==" pads, so "M" becomes "TQ==";
            // empty input matches no branch and yields an empty string.
            final int bvalue = (bytes[index] & 0x0FF) << 16;
            out.append(base64Alphabet[(bvalue >> 18) & 0x0000003F]);
            out.append(base64Alphabet[(bvalue >> 12) & 0x0000003F]);
            out.append("==");
        }

        return out.toString();
    }

    /**
     * 通过base64解码（常规解码）
     *
     * @param bytes 解码byte数组
     * @return byte[] 解码后的byte数组
     */
    public static byte[] decode(byte[] bytes) {
        // After filtering, at least 4 characters must remain, because the sizing and tail steps
        // read positions length-4 through length-1.
        bytes = discardNonBase64Bytes(bytes);
        byte[] decodedBytes;
        // The output size comes from the padding: for 4·n characters, "==" leaves one byte in the
        // last group and "=" leaves two, so "TQ==" sizes to 1, "TWE=" to 2 and "TWFu" to 3.
        if (bytes[bytes.length - 2] == '=') {
            decodedBytes = new byte[(bytes.length / 4 - 1) * 3 + 1];
        } else if (bytes[bytes.length - 1] == '=') {
            decodedBytes = new byte[(bytes.length / 4 - 1) * 3 + 2];
        } else
            decodedBytes = new byte[bytes.length / 4 * 3];

        int blockCount = 0;

        // Stops before the final group, which the tail branches decode because it may carry
        // padding; a single 4-character input skips this loop entirely.
        for (int i = 0; i < bytes.length - 4; i += 4, blockCount += 3) {
            // Every filtered byte lies in 0..127, so indexing the 128-entry table stays in range.
            byte b1 = decodingTable[bytes[i]];
            byte b2 = decodingTable[bytes[i + 1]];
            byte b3 = decodingTable[bytes[i + 2]];
            byte b4 = decodingTable[bytes[i + 3]];
            // Each character carries 6 bits: the first byte takes b1's 6 bits and b2's top 2, the
            // second b2's low 4 and b3's top 4, the third b3's low 2 and all of b4; the byte cast
            // drops the bits the left shifts push past 8.
            decodedBytes[blockCount] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedBytes[blockCount + 1] = (byte) ((b2 << 4) | (b3 >> 2));
            decodedBytes[blockCount + 2] = (byte) ((b3 << 6) | b4);
        }

        // Decodes the last group; padded positions are never looked up, which matters because
        // decodingTable holds -1 for '='.
        if (bytes[bytes.length - 2] == '=') {
            byte b1 = decodingTable[bytes[bytes.length - 4]];
            byte b2 = decodingTable[bytes[bytes.length - 3]];
            decodedBytes[decodedBytes.length - 1] = (byte) ((b1 << 2) | (b2 >> 4));
        } else if (bytes[bytes.length - 1] == '=') {
            byte b1 = decodingTable[bytes[bytes.length - 4]];
            byte b2 = decodingTable[bytes[bytes.length - 3]];
            byte b3 = decodingTable[bytes[bytes.length - 2]];
            decodedBytes[decodedBytes.length - 2] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedBytes[decodedBytes.length - 1] = (byte) ((b3 >> 2) | (b2 << 4));
        } else {
            byte b1 = decodingTable[bytes[bytes.length - 4]];
            byte b2 = decodingTable[bytes[bytes.length - 3]];
            byte b3 = decodingTable[bytes[bytes.length - 2]];
            byte b4 = decodingTable[bytes[bytes.length - 1]];
            decodedBytes[decodedBytes.length - 3] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedBytes[decodedBytes.length - 2] = (byte) ((b2 << 4) | (b3 >> 2));
            decodedBytes[decodedBytes.length - 1] = (byte) (b4 | (b3 << 6));
        }
        return decodedBytes;
    }

    /**
     * Encodes st as UTF-8 bytes, decodes them with decode(byte[]) and builds a String from the
     * result with the platform default charset; s stays null only if the UTF-8 lookup throws, and
     * UTF-8 is a charset every Java platform must support.
     */
    public static String parseCode(String st) {
        String s = null;
        try {
            s = new String(decode(st.getBytes("utf-8")));
            LogUtils.d("s================" + s);
            LogUtils.d("s====" + s.length());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 通过base64解码（先经parseCode解码一次，再解码结果）
     *
     * @param st 解码字符串
     * @return byte[] 解码后的byte数组
     */
    public static byte[] decode(final String st) {
        LogUtils.d("ssssssssssssss=" + st.length());
        // First pass: the input is decoded here and the resulting text is filtered and decoded
        // again below, so st must be Base64 of Base64 text.
        String s = parseCode(st);
        s = discardNonBase64Chars(s);
        byte[] decodedBytes;
        // From here the steps match decode(byte[]), reading chars instead of bytes, with the same
        // sizing, loop and tail rules.
        if (s.charAt(s.length() - 2) == '=') {
            decodedBytes = new byte[(s.length() / 4 - 1) * 3 + 1];
        } else if (s.charAt(s.length() - 1) == '=') {
            decodedBytes = new byte[(s.length() / 4 - 1) * 3 + 2];
        } else {
            decodedBytes = new byte[s.length() / 4 * 3];
        }

        int blockCount = 0;

        for (int i = 0; i < s.length() - 4; i += 4, blockCount += 3) {
            byte b1 = decodingTable[s.charAt(i)];
            byte b2 = decodingTable[s.charAt(i + 1)];
            byte b3 = decodingTable[s.charAt(i + 2)];
            byte b4 = decodingTable[s.charAt(i + 3)];
            decodedBytes[blockCount] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedBytes[blockCount + 1] = (byte) ((b2 << 4) | (b3 >> 2));
            decodedBytes[blockCount + 2] = (byte) ((b3 << 6) | b4);
        }

        if (s.charAt(s.length() - 2) == '=') {
            byte b1 = decodingTable[s.charAt(s.length() - 4)];
            byte b2 = decodingTable[s.charAt(s.length() - 3)];
            decodedBytes[decodedBytes.length - 1] = (byte) ((b1 << 2) | (b2 >> 4));
        } else if (s.charAt(s.length() - 1) == '=') {
            byte b1 = decodingTable[s.charAt(s.length() - 4)];
            byte b2 = decodingTable[s.charAt(s.length() - 3)];
            byte b3 = decodingTable[s.charAt(s.length() - 2)];
            decodedBytes[decodedBytes.length - 2] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedBytes[decodedBytes.length - 1] = (byte) ((b3 >> 2) | (b2 << 4));
        } else {
            byte b1 = decodingTable[s.charAt(s.length() - 4)];
            byte b2 = decodingTable[s.charAt(s.length() - 3)];
            byte b3 = decodingTable[s.charAt(s.length() - 2)];
            byte b4 = decodingTable[s.charAt(s.length() - 1)];
            decodedBytes[decodedBytes.length - 3] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedBytes[decodedBytes.length - 2] = (byte) ((b2 << 4) | (b3 >> 2));
            decodedBytes[decodedBytes.length - 1] = (byte) (b4 | (b3 << 6));
        }

        return decodedBytes;
    }

    /**
     * Copies accepted bytes into a scratch array of the input's length, then trims it to the count
     * kept; '=' is kept wherever it appears, not only at the end.
     */
    private static byte[] discardNonBase64Bytes(final byte[] data) {
        final byte[] temp = new byte[data.length];
        int bytesCopied = 0;
        for (int i = 0; i < data.length; i++) {
            if (isValidBase64Byte(data[i])) {
                temp[bytesCopied++] = data[i];
            }
        }
        final byte[] newData = new byte[bytesCopied];
        System.arraycopy(temp, 0, newData, 0, bytesCopied);
        return newData;
    }

    private static String discardNonBase64Chars(final String data) {
        final StringBuffer sb = new StringBuffer();
        final int length = data.length();
        for (int i = 0; i < length; i++) {
            if (isValidBase64Byte((byte) (data.charAt(i)))) {
                sb.append(data.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * '=' is accepted up front because decodingTable maps it to -1 like any other non-alphabet
     * byte. Negative bytes, 0x80 to 0xFF, are rejected before the lookup, which keeps the index
     * inside the 128-entry table.
     */
    private static boolean isValidBase64Byte(final byte b) {
        if (b == '=') {
            return true;
        } else if ((b < 0) || (b >= 128)) {
            return false;
        } else {
            return (decodingTable[b] != -1);
        }

    }

    private static final char[] base64Alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    /**
     * Maps each char value to its alphabet position, -1 for anything else and 0 for '='; 256
     * entries cover every character in base64Alphabet.
     */
    private static final int[] base64ValueIndex = new int[256];

    static {
        // Static initializers run in source order, so base64Alphabet, declared above, is already
        // filled when this loop reads it.
        Arrays.fill(base64ValueIndex, -1);
        for (int i = 0, iS = base64Alphabet.length; i < iS; i++) {
            base64ValueIndex[base64Alphabet[i]] = i;
        }
        base64ValueIndex['='] = 0;
    }

    /**
     * The Base64 Alphabet
     */
    private static final byte[] encodingTable = {(byte) 'A', (byte) 'B',
            (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G',
            (byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L',
            (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q',
            (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V',
            (byte) 'W', (byte) 'X', (byte) 'Y', (byte) 'Z', (byte) 'a',
            (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f',
            (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j', (byte) 'k',
            (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p',
            (byte) 'q', (byte) 'r', (byte) 's', (byte) 't', (byte) 'u',
            (byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z',
            (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4',
            (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9',
            (byte) '+', (byte) '/'};

    /**
     * The Base64 decoding Table
     */
    private static final byte[] decodingTable;

    static {
        // Covers only 7-bit values: every entry starts at -1, and the alphabet ranges then get
        // 0-25, 26-51, 52-61, 62 and 63, so -1 marks a character the filters reject.
        decodingTable = new byte[128];
        for (int i = 0; i < 128; i++) {
            decodingTable[i] = (byte) -1;
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            decodingTable[i] = (byte) (i - 'A');
        }
        for (int i = 'a'; i <= 'z'; i++) {
            decodingTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '0'; i <= '9'; i++) {
            decodingTable[i] = (byte) (i - '0' + 52);
        }
        decodingTable['+'] = 62;
        decodingTable['/'] = 63;
    }

    /**
     * 通过base64解码（直接解码字符串）
     *
     * @param data 解码字符串
     * @return byte[] 解码后的byte数组
     */
    public static byte[] decodeAli(final String data) {
        // Decodes data once, with no parseCode pass; otherwise it follows the same sizing, loop
        // and tail steps as decode(String).
        String s = discardNonBase64Chars(data);
        byte[] decodedBytes;
        if (s.charAt(s.length() - 2) == '=') {
            decodedBytes = new byte[(s.length() / 4 - 1) * 3 + 1];
        } else if (s.charAt(s.length() - 1) == '=') {
            decodedBytes = new byte[(s.length() / 4 - 1) * 3 + 2];
        } else {
            decodedBytes = new byte[s.length() / 4 * 3];
        }

        int blockCount = 0;

        for (int i = 0; i < s.length() - 4; i += 4, blockCount += 3) {
            byte b1 = decodingTable[s.charAt(i)];
            byte b2 = decodingTable[s.charAt(i + 1)];
            byte b3 = decodingTable[s.charAt(i + 2)];
            byte b4 = decodingTable[s.charAt(i + 3)];
            decodedBytes[blockCount] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedBytes[blockCount + 1] = (byte) ((b2 << 4) | (b3 >> 2));
            decodedBytes[blockCount + 2] = (byte) ((b3 << 6) | b4);
        }

        if (s.charAt(s.length() - 2) == '=') {
            byte b1 = decodingTable[s.charAt(s.length() - 4)];
            byte b2 = decodingTable[s.charAt(s.length() - 3)];
            decodedBytes[decodedBytes.length - 1] = (byte) ((b1 << 2) | (b2 >> 4));
        } else if (s.charAt(s.length() - 1) == '=') {
            byte b1 = decodingTable[s.charAt(s.length() - 4)];
            byte b2 = decodingTable[s.charAt(s.length() - 3)];
            byte b3 = decodingTable[s.charAt(s.length() - 2)];
            decodedBytes[decodedBytes.length - 2] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedBytes[decodedBytes.length - 1] = (byte) ((b3 >> 2) | (b2 << 4));
        } else {
            byte b1 = decodingTable[s.charAt(s.length() - 4)];
            byte b2 = decodingTable[s.charAt(s.length() - 3)];
            byte b3 = decodingTable[s.charAt(s.length() - 2)];
            byte b4 = decodingTable[s.charAt(s.length() - 1)];
            decodedBytes[decodedBytes.length - 3] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedBytes[decodedBytes.length - 2] = (byte) ((b2 << 4) | (b3 >> 2));
            decodedBytes[decodedBytes.length - 1] = (byte) (b4 | (b3 << 6));
        }

        return decodedBytes;
    }
}
