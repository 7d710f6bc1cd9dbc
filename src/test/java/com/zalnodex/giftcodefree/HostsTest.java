package com.zalnodex.giftcodefree;

import static org.junit.Assert.assertEquals;

import com.zalnodex.giftcodefree.helper.Hosts;

import org.junit.Test;

import stub.StubServer;

public class HostsTest {
    @Test
    public void hostSettingPointsEveryHostAtTheStandIn() throws Exception {
        StubServer server = StubServer.start();
        assertEquals("http://127.0.0.1:" + server.port + "/newapi.service.example/api/x",
                Hosts.at("https://newapi.service.example/api/x"));
        assertEquals("ws://127.0.0.1:" + server.port + "/service.example/ws/giftcode",
                Hosts.at("wss://service.example/ws/giftcode"));
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                Hosts.at("https://newapi.service.example/nothing")).openConnection();
        assertEquals(404, c.getResponseCode());
    }
}
