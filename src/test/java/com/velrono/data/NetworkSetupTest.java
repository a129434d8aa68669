/*
 * Runs a JDK HttpServer on a loopback port, points ApiConfig's server at it, and checks what
 * clients from ApiFactory, TracingApiClient and DataApiFactory send and how they handle the reply.
 * One handler records the path, raw query and traceparent header of the latest request. It answers
 * with answerCode and answer, which tests change between calls to script the replies. The last
 * test checks that HttpDnsImpl hands out addresses saved by SpDnsCache in turn and keeps all of
 * them.
 */
package com.velrono.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.ITikuApi;
import com.velrono.data.server.EduServerApi;
import com.sun.net.httpserver.HttpServer;
import com.zaltenex.android.hqdns.OkHttpHelper;
import com.zaltenex.android.hqdns.internal.cache.SpDnsCache;
import com.zaltenex.android.hqdns.internal.dns.HttpDnsImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import api.LoginExpiredException;
import api.cspro.ReportApi;
import errors.ServerException;

/** The network setup: one server setting, the common parameters, the envelope. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSetupTest {
    private HttpServer server;
    /**
     * The handler runs on server threads while assertions read on the test thread, hence volatile
     * on each recorded and scripted field.
     */
    private volatile String lastQuery;
    private volatile String lastPath;
    private volatile String lastTrace;
    private volatile int answerCode = 200;
    /**
     * The default reply is an envelope with status code 40042. envelopeErrorsBecomeExceptions
     * expects LoginExpiredException from it, and the hand-built client reads it as an unsuccessful
     * status.
     */
    private volatile String answer = "{\"status\":{\"code\":40042,\"msg\":\"login expired\"}}";

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().getPath();
            lastQuery = exchange.getRequestURI().getRawQuery();
            lastTrace = exchange.getRequestHeaders().getFirst("traceparent");
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // Passing the body length up front sends a fixed content length instead of a chunked
            // body.
            exchange.sendResponseHeaders(answerCode, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The server setting is stored before any client is initialised, because each factory
        // below is given ApiConfig.getServer() as its base.
        ApiConfig.setServer("http://127.0.0.1:" + server.getAddress().getPort());
        OkHttpHelper.init(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void fixedHostsGoToTheServerSettingWithTheCommonParameters() {
        // Both host arguments are the local server. The values 2, 14 and 2 are the ones the query
        // must carry as org_id, pschId and schId.
        ApiFactory.getInstance().initServerApi(ApiConfig.getServer(), ApiConfig.getServer(), "tikuapp", "1.0", "ua", 2, 14, 2);
        // The fixed address that ReportApi names is never called: the request reaches the setting.
        ApiFactory.newRetrofitCreate(ReportApi.serverHost + "/", ITikuApi.class).getCategory().blockingFirst();

        assertEquals("/mobile/v2/categories/all_lists", lastPath);
        // contains is used rather than equality, so parameter order and extra parameters don't
        // matter; the whole query is the failure message.
        for (String param : new String[]{"_os=1", "_appid=tikuapp", "org_id=2", "pschId=14", "schId=2", "_v=1.0"}) {
            assertTrue(lastQuery, lastQuery.contains(param));
        }
        // Only the presence of a traceparent header is checked, not its format.
        assertNotNull(lastTrace);
    }

    @Test
    public void handBuiltRequestsCarryParametersAndMapTheEnvelope() throws Exception {
        TracingApiClient client = new TracingApiClient(OkHttpHelper.getClient());
        Hashtable<String, String> params = new Hashtable<>();
        params.put("zaltenex_token", "t1");
        BaseRes res = client.get("https://msg.example/v1/umsgcenter/checkUserNewMsg", params, BaseRes.class);

        // The url names another host, yet the recorded path shows the request arrived at the local
        // server.
        assertEquals("/v1/umsgcenter/checkUserNewMsg", lastPath);
        assertEquals("zaltenex_token=t1", lastQuery);
        assertNotNull(lastTrace);
        // The HTTP status is 200 here, so the call returns normally. The 40042 envelope status
        // surfaces only through isSuccessful and getStatusCode.
        assertFalse(res.isSuccessful());
        assertEquals(40042, res.getStatusCode());

        // With a 500 the same body must instead come back as an IOException from post. lastPath
        // shows the request was still sent.
        answerCode = 500;
        try {
            client.post("https://msg.example/x", params, BaseRes.class);
            fail("an HTTP error must fail the call");
        } catch (IOException expected) {
            assertEquals("/x", lastPath);
        }
    }

    @Test
    public void envelopeErrorsBecomeExceptions() {
        DataApiFactory.init("ua", "1.0", "tikuapp", ApiConfig.getServer());
        EduServerApi api = DataApiFactory.getInstance().getServerApi();

        // test() subscribes a TestObserver, so the error is asserted without throwing. Code 40042
        // must map to LoginExpiredException.
        api.getLearnModel(0, 0, "t1", 0, 10).test().assertError(LoginExpiredException.class);
        assertEquals("/uc/goods/listUserBuyGoods", lastPath);

        answer = "{\"status\":{\"code\":5,\"msg\":\"busy\"}}";
        // A different nonzero code, 5 here, must become ServerException instead.
        api.getLearnModel(0, 0, "t1", 0, 10).test().assertError(ServerException.class);

        // With code 0, the data array is unwrapped into the user goods list; the first entry's
        // goodsId of 7 must come through.
        answer = "{\"status\":{\"code\":0},\"data\":[{\"goodsId\":7,\"goodsName\":\"Course\"}]}";
        assertEquals(Integer.valueOf(7), api.getLearnModel(0, 0, "t1", 0, 10).blockingFirst().getUserGoodsList().get(0).goodsId);
    }

    /** The exam channel's course groups are asked for as the signed-in user: the token goes along. */
    @Test
    public void goodsGroupsCarryTheUsersToken() {
        DataApiFactory.init("ua", "1.0", "tikuapp", ApiConfig.getServer());
        // Code 0 with an empty array lets blockingFirst return; only the outgoing request matters
        // here.
        answer = "{\"status\":{\"code\":0},\"data\":[]}";
        DataApiFactory.getInstance().getServerApi().getGoodsGroup("t1", 0, 2, null, 1, 0, 10).blockingFirst();

        assertEquals("/mobile/v2/goods/getGoodsGroupList", lastPath);
        assertTrue(lastQuery, lastQuery.contains("zaltenex_token=t1"));
    }

    /** Handing out a host's stored addresses one by one keeps all of them stored. */
    @Test
    public void dnsHandsOutStoredAddressesWithoutLosingThem() {
        // Three addresses are saved in order. getIp gives the first, after evictHost it gives the
        // second, and lookupIps still returns all three.
        new SpDnsCache(RuntimeEnvironment.getApplication()).saveHosts("api.example", new ArrayList<>(List.of("10.0.0.1", "10.0.0.2", "10.0.0.3")));
        HttpDnsImpl dns = new HttpDnsImpl(RuntimeEnvironment.getApplication(), OkHttpHelper.getClient(), "1.0", "tikuapp");
        assertEquals("10.0.0.1", dns.getIp("api.example"));
        dns.evictHost("api.example");
        assertEquals("10.0.0.2", dns.getIp("api.example"));
        assertEquals(3, dns.lookupIps("api.example").size());
    }
}
