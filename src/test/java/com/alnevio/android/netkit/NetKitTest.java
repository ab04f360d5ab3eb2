package com.alnevio.android.netkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alnevio.android.netkit.data.AppInfo;
import com.alnevio.android.netkit.data.Credentials;
import com.alnevio.android.netkit.data.Location;
import com.alnevio.android.netkit.data.SdkInfo;
import com.alnevio.android.netkit.data.client.ApiClient;
import com.alnevio.android.netkit.data.client.RenPinQuery;
import com.alnevio.android.netkit.data.client.RpApiClient;
import com.alnevio.android.netkit.data.interceptor.AuthInterceptor;
import com.alnevio.android.netkit.data.model.ApiError;
import com.alnevio.android.netkit.data.model.BaseResponse;
import com.alnevio.android.netkit.data.model.CommonParams;
import com.alnevio.android.netkit.request.ErrorSubscriber;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit.RequestInterceptor;
import retrofit.http.GET;
import rx.Observable;

/**
 * The HTTP kit as the application configures it: requests carry the common parameters, user agent
 * and auth headers; answers are converted; an API error reaches the subscriber.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class NetKitTest {
    private HttpServer server;
    private final BlockingQueue<HttpExchange> requests = new ArrayBlockingQueue<HttpExchange>(4);
    private volatile int status = 200;
    private volatile String body = "";

    interface CardService {
        @GET("/cards")
        Observable<BaseResponse> cards();
    }

    /** A client of the kit pointed at this machine, with the kit's auth interceptor. */
    static class LocalClient extends ApiClient {
        final String endpoint;

        LocalClient(String endpoint) {
            this.endpoint = endpoint;
        }

        @Override
        protected RequestInterceptor getRequestInterceptor() {
            return new AuthInterceptor();
        }

        @Override
        protected String getEndpoint() {
            return endpoint;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.offer(exchange);
            byte[] bytes = body.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        NetKit.configure(false, new Location() {
            public double getLongitude() { return 120.17; }
            public double getLatitude() { return 30.25; }
            public String getProvince() { return "Zhejiang"; }
            public String getCity() { return "Hangzhou"; }
        }, new AppInfo() {
            public String getAppId() { return "1"; }
            public String getAppType() { return "7"; }
            public String getPlatform() { return "2"; }
            public String getUuid() { return "uuid-1"; }
            public String getNetworkType() { return "1"; }
            public String getAppVersion() { return "5.2.0"; }
            public String getChannel() { return "store"; }
            public String getDeviceKey() { return "dev-key"; }
            public String getDeviceModel() { return "Brand-Model"; }
            public String getOsVersion() { return "14"; }
            public String getSequence() { return "seq-9"; }
        }, new Credentials() {
            public String getUserId() { return "u42"; }
            public String getToken() { return "tok"; }
        }, new SdkInfo() {
            public int getVersionCode() { return 12; }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void queryCarriesCommonParamsAndConvertsTheAnswer() throws Exception {
        body = "{\"code\":\"0\",\"msg\":\"ok\"}";
        RpApiClient.endpoint = base();
        CommonParams params = new CommonParams();
        params.cmd = "score";

        BaseResponse response = new RenPinQuery<BaseResponse>().query(params, BaseResponse.class);

        assertNotNull(response);
        assertTrue(response.isSuccess());
        HttpExchange exchange = requests.poll(5, TimeUnit.SECONDS);
        String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
        assertTrue(query, query.contains("big_app_id=7"));
        assertTrue(query, query.contains("squence=uuid-1"));
        assertTrue(query, query.contains("version=5.2.0"));
        assertTrue(query, query.contains("original_channel=seq-9"));
        assertTrue(query, query.contains("city=Hangzhou"));
        assertTrue(query, query.contains("fromcode=12"));
        assertTrue(query, query.contains("\"cmd\":\"score\""));
        assertTrue(exchange.getRequestHeaders().getFirst("User-Agent").contains("/5.2.0("));
    }

    @Test
    public void apiErrorReachesTheSubscriberWithTheAuthHeaders() throws Exception {
        status = 400;
        body = "{\"errors\":[{\"message\":\"card not found\"}]}";
        final ApiError[] seen = new ApiError[1];
        final CountDownLatch done = new CountDownLatch(1);

        new LocalClient(base()).createService(CardService.class).cards().subscribe(new ErrorSubscriber<BaseResponse>() {
            @Override
            protected void onApiError(Throwable throwable, ApiError apiError) {
                seen[0] = apiError;
                done.countDown();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(BaseResponse response) {
                done.countDown();
            }
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotNull(seen[0]);
        assertEquals("card not found", seen[0].getFirstErrorMessage());
        HttpExchange exchange = requests.poll(5, TimeUnit.SECONDS);
        assertEquals("encrypt tok", exchange.getRequestHeaders().getFirst("Authorization"));
        assertEquals("u42", exchange.getRequestHeaders().getFirst("userId"));
        assertNotNull(exchange.getRequestHeaders().getFirst("X-Tracking-ID"));
    }
}
