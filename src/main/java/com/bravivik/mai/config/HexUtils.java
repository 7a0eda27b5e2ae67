/*
 * Converts numbers and byte arrays to lowercase hex, parses hex back into bytes, and lays hex or
 * plain text out as space-separated four-character groups in lines. The static format methods turn
 * bytes into a hex string with toHex and pass it to a HexFormatter built with the chosen groups
 * per line, line prefix and line suffix. HexFormatter is a non-static inner class, so each call
 * makes a throwaway HexUtils instance to construct it.
 */
package com.bravivik.mai.config;

import java.io.IOException;
import java.io.StringReader;

public class HexUtils {

    /**
     * 返回格式化后的十六进制字符串
     */
    public static String formatHexDefault(byte[] bytes) {
        HexFormatter hexFormatter = (new HexUtils()).new HexFormatter();
        return hexFormatter.format(HexUtils.toHex(bytes));
    }

    /**
     * @param noOfBytesPerLine 每行的分组数
     */
    public static String formatHexWithLineLength(byte[] bytes, int noOfBytesPerLine) {
        return (new HexUtils()).new HexFormatter(noOfBytesPerLine).format(HexUtils.toHex(bytes));
    }

    public static String formatHexWithPrefix(byte[] bytes, int noOfBytesPerLine, String prefix) {
        return (new HexUtils()).new HexFormatter(noOfBytesPerLine, prefix).format(HexUtils.toHex(bytes));
    }

    public static String formatTextWithLayout(String text, int numberOfBytesPerLine, String prefix, String suffix) {
        return (new HexUtils()).new HexFormatter(numberOfBytesPerLine, prefix, suffix).format(text);
    }


    /**
     * Splits its input into 4-character groups, each followed by a space, puts lineLength groups
     * on a line and wraps every non-empty line in prefix and suffix; defaults are 8 groups, no
     * prefix, newline suffix.
     */
    class HexFormatter {

        private int lineLength = 8;
        private String prefix = "";
        private String suffix = "\n";

        public HexFormatter() {
        }

        public HexFormatter(int lineLength, String prefix, String suffix) {
            this.lineLength = lineLength;
            this.prefix = prefix;
            this.suffix = suffix;
        }

        public HexFormatter(int lineLength) {
            this(lineLength, "", "\n");
        }

        public HexFormatter(int lineLength, String prefix) {
            this(lineLength, prefix, "\n");
        }

        public String format(String input) {
            StringReader sr = new StringReader(input);
            StringBuilder sb = new StringBuilder(input.length() * 2);
            // Keeps appending lines until one reports that the input is used up.
            try {
                while (appendLine(sb, sr)) ;
            } catch (IOException ioe) {
            }
            return sb.toString();
        }

        private boolean appendLine(StringBuilder sb, StringReader sr) throws IOException {
            boolean hasMore = true;
            StringBuilder sb2 = new StringBuilder();
            // Stops early when a chunk comes back short or empty; e.g. "123456" with lineLength 8
            // reads "1234 " then "56 " and ends, giving "1234 56 " plus the suffix.
            for (int i = 0; i < lineLength && (hasMore = appendChunk(sb2, sr)); i++) ;
            // When the input ended exactly on a line boundary the last pass reads nothing, and
            // this check keeps an empty prefix/suffix line out.
            if (sb2.length() > 0) {
                sb.append(prefix);
                sb.append(sb2);
                sb.append(suffix);
            }
            return hasMore;
        }

        private boolean appendChunk(StringBuilder sb, StringReader sr) throws IOException {
            char[] chunk = new char[4];
            int nc = sr.read(chunk);
            if (nc == -1) return false;
            sb.append(chunk, 0, nc);
            sb.append(" ");
            // A full 4-character read means more input may follow; fewer means this was the tail.
            return nc == 4;
        }

    }


    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final int[] BIT_SHIFTS = new int[]{60, 56, 52, 48, 44, 40, 36, 32, 28, 24, 20,
            16, 12, 8, 4, 0};

    private static String toPaddedHex(long value, int hexDigits) {
        StringBuilder ret = new StringBuilder(hexDigits);
        for (int i = 0; i < hexDigits; i++) {
            // Reads the low hexDigits nibbles, most significant first; a negative byte is
            // sign-extended to long, but only its low two nibbles are read, so -1 gives "ff".
            int digit = (int) ((value >> BIT_SHIFTS[16 - hexDigits + i]) & 0xf);
            ret.append(HEX_DIGITS[digit]);
        }
        return ret.toString();
    }

    public static String toHexByte(byte n) {
        return toPaddedHex(n, 2);
    }

    public static String toHexShort(short n) {
        return toPaddedHex(n, 4);
    }

    public static String toHexInt(int n) {
        return toPaddedHex(n, 8);
    }

    public static String toHexLong(long n) {
        return toPaddedHex(n, 16);
    }

    public static String toHex(byte[] n) {
        return toHexRange(n, 0, n.length);
    }

    public static String toHexRange(byte[] buffer, int offset, int length) {
        StringBuilder ret = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            ret.append(toHexByte(buffer[i]));
        }
        return ret.toString();
    }


    public static byte[] hexToBytes(String hex) {
        // Two characters make one byte, an odd trailing character is ignored, and any non-hex pair
        // makes the whole result null; e.g. "0aF3" gives {0x0a, 0xf3}.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int v0 = hexDigitValue(hex.charAt(2 * i));
            int v1 = hexDigitValue(hex.charAt(2 * i + 1));
            if (v0 == -1 || v1 == -1) {
                return null;
            }
            result[i] = (byte) ((v0 << 4) + v1);
        }
        return result;
    }

    /**
     * Accepts upper and lower case and returns -1 for anything else so hexToBytes can reject it.
     */
    private static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        } else if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        } else if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }

}
