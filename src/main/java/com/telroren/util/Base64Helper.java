package com.telroren.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Base64 encoding and decoding of bytes and files.
 */
public final class Base64Helper {

    private Base64Helper() {
    }

    public static String encodeBytes(byte[] source) {
        return encodeBytes(source, 0, source.length);
    }

    /**
     * Copies the slice because the encoder only takes whole arrays. An offset or length reaching
     * past source throws IndexOutOfBoundsException.
     */
    public static String encodeBytes(byte[] source, int offset, int length) {
        byte[] part = new byte[length];
        System.arraycopy(source, offset, part, 0, length);
        return Base64.getEncoder().encodeToString(part);
    }

    /**
     * Line breaks and blanks in the text are skipped.
     */
    public static byte[] decode(String text) {
        // The MIME decoder ignores every character outside the Base64 alphabet, but bad padding
        // throws IllegalArgumentException.
        return Base64.getMimeDecoder().decode(text);
    }

    /**
     * @return the content of the file encoded, or null when it cannot be read
     */
    public static String encodeFromFile(String path) {
        try {
            return encodeBytes(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the decoded text to the file.
     *
     * @return false when the file cannot be written
     */
    public static boolean decodeToFile(String text, String path) {
        try {
            // decode runs before the file is opened, so invalid text throws without touching the
            // file. An existing file is truncated.
            Files.write(new File(path).toPath(), decode(text));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
