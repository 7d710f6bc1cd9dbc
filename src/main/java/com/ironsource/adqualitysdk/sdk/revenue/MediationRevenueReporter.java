/*
 * Validates a custom mediation revenue record and, when it passes, schedules a task on the SDK
 * executor that builds a JSON payload from it, hands that to the event sender and sets the
 * reported flag. A record passes when it is non-null, its revenue is not negative, its network
 * maps to a non-empty name, and its ad type is one of four accepted values; each failed check
 * except the null one writes a log entry. The constructor registers a listener built around this
 * reporter on the event bus, and that listener's RevenueSendTask later reads and clears the same
 * reported flag. Private helpers turn stored strings into the event name, log text and network
 * names used along the way.
 */
package com.ironsource.adqualitysdk.sdk.revenue;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;

import java.util.Collections;

import org.json.JSONObject;

public final class MediationRevenueReporter {
    static int stateCounter = 1;
    /**
     * Subtracted from every char that decryptString produces after keyValue has been added, so the
     * net shift per char is keyValue minus this value.
     */
    private static int keyOffset = 80;
    static int lastIndex;
    /**
     * Mixed into every char from position four on in decodeString, scaled by that char's distance
     * from position four.
     */
    private static long cipherKey = 2949739266850162434L;
    /**
     * Written by the scheduled send task and read and reset by RevenueSendTask, so it links one
     * report to one follow-up log.
     */
    boolean reported;
    /**
     * Carries both the revenue events and the follow-up log; set once by the constructor.
     */
    final AdQualitySender eventSender;

    // Decodes an obfuscated string; the first four chars of the decoded buffer act as a rolling key.
    private static String decodeString(String encodedString, int multiplier) {
        // A null input is passed on as a null array rather than rejected here.
        char[] encodedChars = encodedString != null ? encodedString.toCharArray() : null;
        // The lock guards the decoder's shared static index and shift fields; without it,
        // concurrent callers would overwrite each other's loop position.
        synchronized (StringDecoderJ.lock) {
            String result;
            char[] decodedChars = StringDecoderJ.decode(cipherKey, encodedChars, multiplier);
            // Starting at 4 leaves the first four chars unchanged, so they act as the repeating
            // key for every later position.
            StringDecoderJ.index = 4;
            while (true) {
                if (StringDecoderJ.index >= decodedChars.length) {
                    // The four key chars are dropped from the result, so a decoded buffer of
                    // length n yields a string of n - 4 chars.
                    result = new String(decodedChars, 4, decodedChars.length - 4);
                    break;
                }
                StringDecoderJ.shift = StringDecoderJ.index - 4;
                // Char i is XORed with key char i % 4 and with (i - 4) times cipherKey, and the
                // char cast keeps the low 16 bits; for example, at index 6 the key char is
                // position 2 and the multiplier is 2.
                decodedChars[StringDecoderJ.index] = (char) (decodedChars[StringDecoderJ.index] ^
                        decodedChars[StringDecoderJ.index % 4] ^ StringDecoderJ.shift * cipherKey);
                StringDecoderJ.index++;
            }
            return result;
        }
    }

    /**
     * Maps each listed network constant to its name string, with each branch calling one of the
     * two decoders on its own arguments; null or an unlisted constant matches no branch and yields
     * an empty string, which isNetworkValid then treats as unsupported.
     */
    private static String getNetworkName(ISAdQualityMediationNetwork network) {
        String name;
        if (network == ISAdQualityMediationNetwork.ADMOB) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            name = decryptString(5 + (ViewConfiguration.getKeyRepeatDelay() >> 16),
                    "", true, 5 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                    183 + (PointF.length(0.0f, 0.0f) > 0.0f ? 1 :
                            PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1));
            stateCounter = (121 + lastIndex) % 128;
            if (stateCounter % 2 == 0) {
                throw null;
            }
        } else if (network == ISAdQualityMediationNetwork.DT_FAIR_BID) {
            int count = 119 + lastIndex;
            stateCounter = count % 128;
            int n = count % 2;
            String sn = "";
            if (n != 0) {
                n = ViewConfiguration.getJumpTapTimeout() >> 16;
            } else {
                n = ViewConfiguration.getJumpTapTimeout() / 37;
            }
            name = decodeString(sn, n);
        } else if (network == ISAdQualityMediationNetwork.HELIUM) {
            lastIndex = (51 + stateCounter) % 128;
            name = decryptString(6 - Color.red(0), "", false, 3 + (KeyEvent.getMaxKeyCode() >> 16),
                    186 + (ViewConfiguration.getZoomControlsTimeout() < 0L ? -1 :
                            ViewConfiguration.getZoomControlsTimeout() == 0L ? 0 : 1));
        } else if (network == ISAdQualityMediationNetwork.LEVEL_PLAY) {
            name = decryptString(10 - Color.argb(0, 0, 0, 0), "", true,
                    3 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    189 + (KeyEvent.getMaxKeyCode() >> 16));
        } else if (network == ISAdQualityMediationNetwork.MAX) {
            stateCounter = (79 + lastIndex) % 128;
            int n2;
            String sn2 = "";
            if (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f) {
                n2 = 1;
            } else {
                n2 = TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1;
            }
            name = decodeString(sn2, n2);
        } else if (network == ISAdQualityMediationNetwork.UNITY) {
            int count = 123 + lastIndex;
            stateCounter = count % 128;
            String sn3 = "";
            int multiplier = Color.red(0);
            name = decodeString(sn3, multiplier);
        } else if (network == ISAdQualityMediationNetwork.SELF_MEDIATED) {
            stateCounter = (79 + lastIndex) % 128;
            name = decodeString("", Color.argb(0, 0, 0, 0));
        } else if (network == ISAdQualityMediationNetwork.OTHER) {
            stateCounter = (95 + lastIndex) % 128;
            name = decodeString("", Color.argb(0, 0, 0, 0));
        } else {
            name = "";
        }
        // Interning gives repeated lookups of the same name one shared String instance.
        return name.intern();
    }

    /**
     * Validation runs on the caller's thread, and only a record that passes is scheduled on the
     * SDK executor, so building and sending the JSON happen later and off the caller's thread.
     */
    public final void reportRevenue(final ISAdQualityCustomMediationRevenue revenue) {
        MediationRevenueReporter.lastIndex = (17 + MediationRevenueReporter.stateCounter) % 128;
        if (MediationRevenueReporter.lastIndex % 2 != 0) {
            isValidRevenue(revenue);
            throw null;
        }
        if (isValidRevenue(revenue)) {
            // The anonymous task captures the revenue record and the enclosing reporter; its run
            // method sends a one-element list holding the built JSON under an event name decoded
            // at run time.
            TaskScheduler.schedule(new SafeTask() {
                private static int stateCounter = 1;
                private static long cipherKey = 4543463319009167070L;
                private static int lastIndex;

                // Same position-dependent XOR as RevenueSendTask.decodeString, but with this
                // task's own cipherKey.
                private static String decodeString(String encodedString, int multiplier) {
                    char[] encodedChars = encodedString != null ? encodedString.toCharArray() : null;
                    synchronized (StringDecoderF.lock) {
                        StringDecoderF.keyOffset = multiplier;
                        char[] decodedChars = new char[encodedChars.length];
                        StringDecoderF.index = 0;
                        while (true) {
                            if (StringDecoderF.index >= encodedChars.length) {
                                return new String(decodedChars);
                            }
                            // Char i becomes encoded[i] ^ (multiplier * i) ^ cipherKey, cut to 16
                            // bits; for example, with multiplier 3 the char at index 1 is XORed
                            // with 3 and with the key.
                            decodedChars[StringDecoderF.index] = (char) (encodedChars[StringDecoderF.index] ^
                                    StringDecoderF.keyOffset * StringDecoderF.index ^ cipherKey);
                            StringDecoderF.index++;
                        }
                    }
                }

                @Override
                public final void run() {
                    stateCounter = (65 + lastIndex) % 128;
                    // buildRevenueJson runs inside the task, so the network name is looked up a
                    // second time, at send time rather than when the record was validated.
                    MediationRevenueReporter.this.eventSender.sendEvents(decodeString("",
                            54216 - MotionEvent.axisFromString("")).intern(),
                            Collections.singletonList(buildRevenueJson(revenue)));
                    // Set only after sendEvents returns, so if the send throws, the flag stays as
                    // it was and RevenueSendTask sends no follow-up log for this report.
                    MediationRevenueReporter.this.reported = true;
                    lastIndex = (35 + stateCounter) % 128;
                    if (lastIndex % 2 != 0) {
                        throw null;
                    }
                }
            }, SdkManager.getInstance().getExecutor());
            MediationRevenueReporter.stateCounter = (29 + MediationRevenueReporter.lastIndex) % 128;
        }
    }

    /**
     * Checks run in a fixed order: null record, negative revenue, network name, then ad type; the
     * first failing check logs a pair of decoded strings and ends in the false return.
     */
    private boolean isValidRevenue(final ISAdQualityCustomMediationRevenue revenue) {
        if (revenue != null) {
            // Zero revenue passes; only strictly negative values are rejected.
            if (revenue.getRevenue() < 0.0D) {
                MediationRevenueReporter.stateCounter = (31 + MediationRevenueReporter.lastIndex) % 128;
                AdQualityLog.log(decodeString("",
                        ViewConfiguration.getFadingEdgeLength() >> 16).intern(),
                        decodeString("", KeyEvent.normalizeMetaState(0)).intern());
            } else if (!isNetworkValid(revenue.getMediationNetwork())) {
                MediationRevenueReporter.lastIndex = (73 + MediationRevenueReporter.stateCounter) % 128;
                AdQualityLog.log(decodeString("",
                        KeyEvent.keyCodeFromString("")).intern(),
                        decodeString("", Color.rgb(0, 0, 0) + 16777216).intern());
            } else if (!isSupportedAdType(revenue.getAdType())) {
                AdQualityLog.log(decodeString("",
                        ViewConfiguration.getWindowTouchSlop() >> 8).intern(),
                        decryptString(108 + (ViewConfiguration.getTouchSlop() >> 8),
                        "", false, 37 + TextUtils.indexOf("", "", 0, 0),
                        175 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for interstitial, video, rewarded video and rewarded; any other value,
     * null included, reaches the false return.
     */
    private static boolean isSupportedAdType(ISAdQualityAdType adType) {
        if (adType != ISAdQualityAdType.INTERSTITIAL && adType != ISAdQualityAdType.VIDEO) {
            MediationRevenueReporter.stateCounter = (43 + MediationRevenueReporter.lastIndex) % 128;
            if (MediationRevenueReporter.stateCounter % 2 == 0) {
                throw null;
            }
            if (adType != ISAdQualityAdType.REWARDED_VIDEO && adType != ISAdQualityAdType.REWARDED) {
                return false;
            }
        }
        MediationRevenueReporter.lastIndex = (47 + MediationRevenueReporter.stateCounter) % 128;
        if (MediationRevenueReporter.lastIndex % 2 != 0) {
            throw null;
        }
        return true;
    }

    /**
     * A network is valid when it is non-null and getNetworkName maps it to a non-empty string, so
     * a new enum constant without its own branch in getNetworkName is rejected.
     */
    private static boolean isNetworkValid(ISAdQualityMediationNetwork network) {
        MediationRevenueReporter.lastIndex = (117 + MediationRevenueReporter.stateCounter) % 128;
        if (MediationRevenueReporter.lastIndex % 2 != 0) {
            int unused = 45 / 0;
            if (network == null) {
                return false;
            }
        } else if (network == null) {
            return false;
        }
        // TextUtils.isEmpty covers both null and empty names.
        if (!TextUtils.isEmpty(getNetworkName(network))) {
            MediationRevenueReporter.stateCounter = (91 + MediationRevenueReporter.lastIndex) % 128;
            return true;
        }
        return false;
    }

    /**
     * The enabled flag is always true here, and the network field holds the mapped name string
     * rather than the enum constant itself.
     */
    private static JSONObject buildRevenueJson(ISAdQualityCustomMediationRevenue revenue) {
        RevenueDataBuilder builder = new RevenueDataBuilder();
        builder.setEnabled(true);
        builder.setRevenue(revenue.getRevenue());
        builder.setNetwork(getNetworkName(revenue.getMediationNetwork()));
        builder.setPlacement(revenue.getPlacement());
        JSONObject object = builder.build();
        MediationRevenueReporter.lastIndex = (25 + MediationRevenueReporter.stateCounter) % 128;
        if (MediationRevenueReporter.lastIndex % 2 != 0) {
            throw null;
        }
        return object;
    }

    // Decodes an obfuscated string by offsetting, rotating and optionally reversing its chars.
    private static String decryptString(int shiftAmount, String sourceText, boolean reverseFlag,
                                        int offset, int keyValue) {
        // shiftAmount sets the output length, and each output position reads the source char at
        // the same index, so the source must hold at least shiftAmount chars.
        char[] decodedBuffer = sourceText != null ? sourceText.toCharArray() : null;
        // Synchronized because the loop index, shift and current char live in shared static fields
        // of StringDecoderB.
        synchronized (StringDecoderB.LOCK) {
            String result;
            char[] tempBuffer = new char[shiftAmount];
            StringDecoderB.index = 0;
            while (true) {
                if (StringDecoderB.index >= shiftAmount) {
                    // A positive offset rotates the buffer left by that many places: with length 5
                    // and offset 2, the chars at positions 0 to 4 end up in the order 2, 3, 4, 0,
                    // 1; the offset must not exceed the length.
                    if (offset > 0) {
                        StringDecoderB.shift = offset;
                        char[] shiftedBuffer = new char[shiftAmount];
                        System.arraycopy(tempBuffer, 0, shiftedBuffer, 0, shiftAmount);
                        System.arraycopy(shiftedBuffer, 0, tempBuffer, shiftAmount - StringDecoderB.shift,
                                StringDecoderB.shift);
                        System.arraycopy(shiftedBuffer, StringDecoderB.shift,
                                tempBuffer, 0, shiftAmount - StringDecoderB.shift);
                    }
                    // Reversal runs after the rotation, and the two steps give different results
                    // if swapped.
                    if (reverseFlag) {
                        char[] finalBuffer = new char[shiftAmount];
                        StringDecoderB.index = 0;
                        while (true) {
                            if (StringDecoderB.index >= shiftAmount) {
                                break;
                            }
                            finalBuffer[StringDecoderB.index] = tempBuffer[shiftAmount - StringDecoderB.index - 1];
                            StringDecoderB.index++;
                        }
                        result = new String(finalBuffer);
                    } else {
                        result = new String(tempBuffer);
                    }
                    return result;
                }
                StringDecoderB.current = decodedBuffer[StringDecoderB.index];
                // Each char gets keyValue added and keyOffset subtracted, wrapping at 16 bits; for
                // example, a source char of 65 with keyValue 183 and keyOffset 80 becomes 168.
                tempBuffer[StringDecoderB.index] = (char) (StringDecoderB.current + keyValue);
                tempBuffer[StringDecoderB.index] -= MediationRevenueReporter.keyOffset;
                StringDecoderB.index++;
            }
        }
    }

    /**
     * Registration happens in the constructor, so each new reporter adds its own listener to the
     * event bus.
     */
    public MediationRevenueReporter(AdQualitySender eventSender) {
        this.eventSender = eventSender;
        ReporterEventListener listener = new ReporterEventListener(this);
        EventBus.getInstance().register(listener);
    }

}
