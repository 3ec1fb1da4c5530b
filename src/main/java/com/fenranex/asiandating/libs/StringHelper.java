/*
 * Static, stateless string helpers: yes/no text from app resources or as fixed literals, email
 * checking, reducing text to its letter runs, turning a code point into a string, MD5 hex digests
 * and whitespace collapsing. None of the methods calls another. The localized one reads strings
 * through the Application singleton, so that instance has to exist before it is called.
 */
package com.fenranex.asiandating.libs;

import android.util.Patterns;

import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.Application;

import org.jetbrains.annotations.NotNull;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelper {
    /**
     * Picks the yes or no string resource, so the text follows the app's current locale; the
     * Application instance must already be set up.
     */
    @NotNull
    public static String booleanToStringLocalized(boolean b) {
        if (b) {
            return Application.Companion.getInstance().getString(R.string.yes);
        }
        return Application.Companion.getInstance().getString(R.string.no);
    }

    public static boolean checkEmail(String target) {
        if (target == null)
            return false;

        return Patterns.EMAIL_ADDRESS.matcher(target).matches();

    }

    /**
     * Keeps only the runs of (Latin and accented) letters, joined by single spaces.
     */
    @NotNull
    public static String clear(String str) {
        // Each maximal run of letters in the character class becomes one word. For "ab, cd!" the
        // loop builds " ab cd" and trim() drops the leading space, giving "ab cd". Input with no
        // match gives "". str must be non-null, because Pattern.matcher rejects null.
        String temp = "";

        Pattern regex = Pattern.compile("([a-zA-Z\u00c6\u00d0\u018e\u018f\u0190\u0194\u0132\u014a\u0152\u1e9e\u00de\u01f7\u021c\u00e6\u00f0\u01dd\u0259\u025b\u0263\u0133\u014b\u0153\u0138\u017f\u00df\u00fe\u01bf\u021d\u0104\u0181\u00c7\u0110\u018a\u0118\u0126\u012e\u0198\u0141\u00d8\u01a0\u015e\u0218\u0162\u021a\u0166\u0172\u01afY\u0328\u01b3\u0105\u0253\u00e7\u0111\u0257\u0119\u0127\u012f\u0199\u0142\u00f8\u01a1\u015f\u0219\u0163\u021b\u0167\u0173\u01b0y\u0328\u01b4\u00c1\u00c0\u00c2\u00c4\u01cd\u0102\u0100\u00c3\u00c5\u01fa\u0104\u00c6\u01fc\u01e2\u0181\u0106\u010a\u0108\u010c\u00c7\u010e\u1e0c\u0110\u018a\u00d0\u00c9\u00c8\u0116\u00ca\u00cb\u011a\u0114\u0112\u0118\u1eb8\u018e\u018f\u0190\u0120\u011c\u01e6\u011e\u0122\u0194\u00e1\u00e0\u00e2\u00e4\u01ce\u0103\u0101\u00e3\u00e5\u01fb\u0105\u00e6\u01fd\u01e3\u0253\u0107\u010b\u0109\u010d\u00e7\u010f\u1e0d\u0111\u0257\u00f0\u00e9\u00e8\u0117\u00ea\u00eb\u011b\u0115\u0113\u0119\u1eb9\u01dd\u0259\u025b\u0121\u011d\u01e7\u011f\u0123\u0263\u0124\u1e24\u0126I\u00cd\u00cc\u0130\u00ce\u00cf\u01cf\u012c\u012a\u0128\u012e\u1eca\u0132\u0134\u0136\u0198\u0139\u013b\u0141\u013d\u013f\u02bcN\u0143N\u0308\u0147\u00d1\u0145\u014a\u00d3\u00d2\u00d4\u00d6\u01d1\u014e\u014c\u00d5\u0150\u1ecc\u00d8\u01fe\u01a0\u0152\u0125\u1e25\u0127\u0131\u00ed\u00eci\u00ee\u00ef\u01d0\u012d\u012b\u0129\u012f\u1ecb\u0133\u0135\u0137\u0199\u0138\u013a\u013c\u0142\u013e\u0140\u0149\u0144n\u0308\u0148\u00f1\u0146\u014b\u00f3\u00f2\u00f4\u00f6\u01d2\u014f\u014d\u00f5\u0151\u1ecd\u00f8\u01ff\u01a1\u0153\u0154\u0158\u0156\u015a\u015c\u0160\u015e\u0218\u1e62\u1e9e\u0164\u0162\u1e6c\u0166\u00de\u00da\u00d9\u00db\u00dc\u01d3\u016c\u016a\u0168\u0170\u016e\u0172\u1ee4\u01af\u1e82\u1e80\u0174\u1e84\u01f7\u00dd\u1ef2\u0176\u0178\u0232\u1ef8\u01b3\u0179\u017b\u017d\u1e92\u0155\u0159\u0157\u017f\u015b\u015d\u0161\u015f\u0219\u1e63\u00df\u0165\u0163\u1e6d\u0167\u00fe\u00fa\u00f9\u00fb\u00fc\u01d4\u016d\u016b\u0169\u0171\u016f\u0173\u1ee5\u01b0\u1e83\u1e81\u0175\u1e85\u01bf\u00fd\u1ef3\u0177\u00ff\u0233\u1ef9\u01b4\u017a\u017c\u017e\u1e93])+");
        Matcher regexMatcher = regex.matcher(str);
        while (regexMatcher.find()) {
            temp += " " + regexMatcher.group();
        }

        return temp.trim();
    }

    /**
     * Character.toChars turns a code point above U+FFFF into a surrogate pair, so the string can
     * be two chars long; an invalid code point throws IllegalArgumentException.
     */
    @NotNull
    public static String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    /**
     * Returns the digest as 32 lowercase hex digits.
     */
    @NotNull
    public static String md5(@NotNull String message) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // getBytes() with no argument uses the platform default charset, so non-ASCII text
            // hashes according to that encoding.
            digest.update(message.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            BigInteger bigInt = new BigInteger(1, messageDigest);
            // BigInteger with signum 1 reads the digest as a positive number, and toString(16)
            // leaves out leading zeros. A digest whose first byte is 0x0a comes out as 31 digits
            // starting with "a", and the loop below pads it back to 32.
            String h = bigInt.toString(16);
            // Add preceding 0s to make it 32 characters long
            while (h.length() < 32) {
                h = "0" + h;
            }
            return h;

        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the result is a random UUID rather than a digest, so two
            // calls with the same message will not match.
            return UUID.randomUUID().toString();
        }
    }

    /**
     * Trims the ends and then turns every run of whitespace, including tabs and newlines, into one
     * space. For example, "  a \n\t b " becomes "a b".
     */
    @NotNull
    public static String trim(@NotNull String text) {
        return text.trim().replaceAll("\\s+", " ");
    }

    /**
     * Fixed English literals, unlike booleanToStringLocalized.
     */
    public static String booleanToString(boolean b) {
        return b ? "true" : "false";
    }
}
