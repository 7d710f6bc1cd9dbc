/*
 * Keeps an estimate of the server clock, synced by setServerTime, and derives from it the numeric
 * token that RequestBuilder sends in the Hea header. State is static and shared by all requests.
 */
package com.telnenor.request;

import java.util.Random;

public abstract class ServerClock {
    private static long serverTimeMillis;
    private static long localTimeAtSync;

    private static int randomInt(int min, int max) {
        Random rand = new Random();
        // nextInt excludes the upper bound, so results run from min to max-1, e.g. 502 to 998.
        return rand.nextInt(max - min) + min;
    }

    private static Long getServerTime() {
        // Before any sync both fields are 0, so this is simply the local time.
        long time = serverTimeMillis + (System.currentTimeMillis() - localTimeAtSync);
        // Keeps the first ten digits of the millisecond value, which for present-day times is
        // whole seconds.
        String timeString = String.valueOf(time).substring(0, 10);
        return Long.parseLong(timeString);
    }

    public static String buildToken() {
        int alfa = randomInt(502, 999);
        int beta = randomInt(100, 400);
        int sub1 = alfa - beta;
        String sub1_reverse = "";
        try {
            sub1_reverse = reverse(sub1 + "");
        } catch (Exception e) {
            e.printStackTrace();
            sub1_reverse = "" + beta;
        }
        // Joins alfa, the reversed difference and beta as digits, e.g. 600 and 150 give 450,
        // reversed to 054, and the number 600054150, which is subtracted from the server seconds.
        long finalNumber = Long.parseLong(alfa + sub1_reverse + beta);

        long tempNumber = getServerTime() - finalNumber;
        return String.valueOf(tempNumber);
    }


    public static String reverse(String text) {
        byte[] bytes = text.getBytes();
        byte[] bytesReversed = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            bytesReversed[i] = bytes[bytes.length - i - 1];
        }
        return new String(bytesReversed);
    }

    public static void setServerTime(String headers) {
        long tempTime = 0L;
        try {
            // The header is read as seconds and three zeros make it milliseconds; unparseable or
            // zero input leaves the clock unchanged.
            tempTime = Long.parseLong(headers + "000");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (tempTime == 0) {
            return;
        }
        serverTimeMillis = tempTime;
        localTimeAtSync = System.currentTimeMillis();
    }

}
