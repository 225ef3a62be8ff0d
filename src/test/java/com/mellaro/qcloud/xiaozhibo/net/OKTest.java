/*
 * Exercises the four calls of OK against a local InterfaceServer and a raw HttpServer. call turns
 * each callback into a value, and the tests check either the answer object or the error text. The
 * data file passed to startServer, SAMPLE or records(n), decides what the server holds.
 */
package com.mellaro.qcloud.xiaozhibo.net;

import com.mellaro.qcloud.xiaozhibo.AppTestBase;
import com.mellaro.qcloud.xiaozhibo.logic.TCLiveInfo;
import com.mellaro.qcloud.xiaozhibo.net.para.ParaFetchLiveListAdditional;
import com.mellaro.qcloud.xiaozhibo.net.reponse.ResAdList;
import com.mellaro.qcloud.xiaozhibo.net.reponse.ResLiveList;
import com.mellaro.qcloud.xiaozhibo.net.reponse.ResSimpleReturn;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OKTest extends AppTestBase {

    /**
     * Fetches the list with u1 as the additional userid and returns its first entry, so at least
     * one record for u1 must exist or get(0) throws.
     */
    private static TCLiveInfo firstOfU1() throws Exception {
        ParaFetchLiveListAdditional additional = new ParaFetchLiveListAdditional();
        additional.setUserid("u1");
        return ((ResLiveList) call(c -> OK.fetLiveList(null, 2, 1, 20, additional, c))).getReturnData().getPusherlist().get(0);
    }

    @Test
    public void userCenterReportsAnUnknownUserAndRegistersIt() throws Exception {
        startServer(0, SAMPLE);
        assertTrue(call(c -> OK.UserCenter(null, 2, "anchor01", null, "米粒", "", 1, c)) instanceof ResSimpleReturn);
        assertEquals("error 9001 unknown user: fan07", call(c -> OK.UserCenter(null, 2, "fan07", null, "粉丝", "", 0, c)));
        // the call has registered fan07 with flag 1, so that it then succeeds
        idleUntil(() -> call(c -> OK.UserCenter(null, 2, "fan07", null, "粉丝", "", 0, c)) instanceof ResSimpleReturn);
    }

    @Test
    public void getADsReturnsTheBackendsAds() throws Exception {
        startServer(0, SAMPLE);
        List<Object> ads = ((ResAdList) call(c -> OK.getADs(null, c))).getReturnData();
        assertEquals(1, ads.size());
        assertEquals("新年直播季", ((Map<?, ?>) ads.get(0)).get("title"));
    }

    @Test
    public void forenoticeCreatesAndUpdatesAndReportsARefusal() throws Exception {
        startServer(0, records(0));
        // flag 0 on an empty records file, so firstOfU1 can only find the entry this call made.
        call(c -> OK.Forenotice(null, 0, 0, "u1", "", "新歌首唱", "简介", "周六晚八点", "小米粒", "", "2026-12-20 20:00", null, "", c));
        TCLiveInfo created = firstOfU1();
        // types comes back as 1, the forenotice kind, and every other field comes back as sent.
        assertEquals("1 新歌首唱 周六晚八点 小米粒 2026-12-20 20:00", created.getTypes() + " " + created.getTitle() + " "
                + created.getContent() + " " + created.getUserinfo().nickname + " " + created.getStarttime());

        call(c -> OK.Forenotice(null, 1, 1, "u1", "", "改期", "", "", "", "", "", created.getFileid(), "", c));
        assertEquals("改期", firstOfU1().getTitle());
        // a non-zero returnValue reaches onError with returnMsg (flag 3 deletes only lives and replays)
        assertEquals("error 1 no such record: " + created.getFileid(), call(c -> OK.Forenotice(null, 3, 0, "u1",
                null, null, null, null, null, null, null, created.getFileid(), null, c)));
    }

    @Test
    public void everyCallReportsNetworkFailuresAndUnreadableAnswers() throws Exception {
        startServer(0, null);
        // Stopped at once, so its port refuses connections; every call is then expected to report
        // code 0 with an empty message.
        server.stop();
        assertEachCallReports("error 0 ");

        HttpServer html = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        html.createContext("/", exchange -> {
            // Declares the exact 6-byte body length, so the client gets a complete 200 answer that
            // is not JSON; that case is expected as code -1.
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("<html>".getBytes());
            exchange.close();
        });
        html.start();
        System.setProperty("api.url", "http://127.0.0.1:" + html.getAddress().getPort() + "/interface.php");
        try {
            assertEachCallReports("error -1 ");
        } finally {
            html.stop(0);
        }
    }

    private static void assertEachCallReports(String error) throws Exception {
        assertEquals(error, call(c -> OK.UserCenter(null, 2, "u1", null, "n", "", 0, c)));
        assertEquals(error, call(c -> OK.getADs(null, c)));
        assertEquals(error, call(c -> OK.Forenotice(null, 2, 0, "u1", null, null, null, null, null, null, null, "1", null, c)));
        assertEquals(error, call(c -> OK.fetLiveList(null, 2, 1, 20, null, c)));
    }

    @Test
    public void gsonExReadsEmptyListsAndStringsAsNull() {
        // An empty returnMsg and an empty pusherlist both decode to null, not to empty values.
        ResLiveList list = GsonEx.fromJson("{\"returnMsg\":\"\",\"returnData\":{\"pusherlist\":[]}}", ResLiveList.class);
        assertNull(list.getReturnMsg());
        assertNull(list.getReturnData().getPusherlist());
    }
}
