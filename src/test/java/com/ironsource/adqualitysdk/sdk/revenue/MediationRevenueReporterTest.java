package com.ironsource.adqualitysdk.sdk.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediationRevenueReporterTest {
    /**
     * No revenue is refused quietly; a negative one is refused (its log text is a hidden string, so the
     * refusal stops at decoding it); a valid one stops at its network name, an empty hidden string here.
     * The sender gets nothing.
     */
    @Test
    public void reportRevenueRefusesInvalidRevenueAndStopsAtTheHiddenNetworkName() {
        List<String> sent = new ArrayList<>();
        MediationRevenueReporter reporter = new MediationRevenueReporter(new AdQualitySender() {
            @Override
            public void sendEvents(String eventName, List<JSONObject> events) {
                sent.add(eventName);
            }

            @Override
            public void sendLog(String message) {
                sent.add(message);
            }
        });
        reporter.reportRevenue(null);
        assertThrows(UnsupportedOperationException.class, () -> reporter.reportRevenue(revenue(-0.5)));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> reporter.reportRevenue(revenue(0.5)));
        assertEquals(List.of(), sent);
    }

    private static ISAdQualityCustomMediationRevenue revenue(double value) {
        return new ISAdQualityCustomMediationRevenue(ISAdQualityMediationNetwork.LEVEL_PLAY,
                ISAdQualityAdType.INTERSTITIAL, value, "placement");
    }
}
