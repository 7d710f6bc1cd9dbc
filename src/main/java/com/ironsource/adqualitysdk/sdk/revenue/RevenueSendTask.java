/*
 * Follows up on a completed revenue report for the reporter reached through its listener: when
 * that reporter's reported flag is set, it sends one log through the same event sender and clears
 * the flag, so each scheduled revenue send that completes leads to at most one such log.
 */
package com.ironsource.adqualitysdk.sdk.revenue;

import android.text.TextUtils;

final class RevenueSendTask extends SafeTask {
    /**
     * The listener's reporter field gives access to the shared flag and sender.
     */
    private ReporterEventListener listener;
    private static int stateCounter = 1;
    private static int lastIndex;
    private static long cipherKey = -5792451309472299839L;

    // Decodes an obfuscated string with a position-dependent XOR key.
    private static String decodeString(String encodedString, int multiplier) {
        char[] encodedChars = encodedString != null ? encodedString.toCharArray() : null;

        synchronized (StringDecoderF.lock) {
            String result;
            StringDecoderF.keyOffset = multiplier;
            char[] decodedChars = new char[encodedChars.length];
            StringDecoderF.index = 0;

            while (true) {
                if (StringDecoderF.index >= encodedChars.length) {
                    result = new String(decodedChars);
                    break;
                }

                // Char i becomes encoded[i] ^ (multiplier * i) ^ cipherKey, with the low 16 bits
                // kept.
                decodedChars[StringDecoderF.index] = (char) (encodedChars[StringDecoderF.index] ^
                        StringDecoderF.keyOffset * StringDecoderF.index ^ cipherKey);
                StringDecoderF.index++;
            }

            return result;
        }
    }

    @Override
    public final void run() throws Exception {
        stateCounter = (95 + lastIndex) % 128;
        // When the flag is false, run does nothing, so runs with no new report in between send
        // nothing.
        if (listener.reporter.reported) {
            lastIndex = (121 + stateCounter) % 128;
            listener.reporter.eventSender.sendLog(decodeString("",
                    TextUtils.getTrimmedLength("") + 16273).intern());
            // Cleared only after sendLog returns, so a failing send leaves the flag set for the
            // next run to try again.
            listener.reporter.reported = false;
        }
    }

    RevenueSendTask(ReporterEventListener listener) {
        this.listener = listener;
    }
}
