/*
 * Tests the model, http and config layers directly against the stub server, with no screen
 * involved, and once against a short-lived local HttpServer. call turns a listener-based model
 * request into a return value: it stores whatever reaches onSuccess or onFailure in an
 * AtomicReference, pumps the main looper until something arrives and rethrows a failure as an
 * AssertionError. serve starts a loopback server on a free port that records each request's Host
 * header and holds back its body until a latch opens. OwnConfig and OtherConfig check that each
 * PersistentConfig subclass saves to its own preferences file.
 */
package com.pelrolio.tanzi;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.bean.NewsList;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.config.PersistentConfig;
import com.pelrolio.tanzi.config.PersistentConfigEntry;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;
import com.pelrolio.tanzi.http.cookie.CookieManager;
import com.pelrolio.tanzi.model.AppModel;
import com.pelrolio.tanzi.model.LoginModel;
import com.pelrolio.tanzi.model.MineModel;
import com.pelrolio.tanzi.model.NewsModel;
import com.pelrolio.tanzi.model.SettingModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static com.pelrolio.tanzi.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The layers under the screens (models, http, config) against the stubs/ server. */
@RunWith(StubServerRunner.class)
public class LayersTest {

    /** Calls a model method and waits for what reaches its listener on the main thread. */
    static <T> T call(Consumer<OnRequestListener<T>> request) {
        // The slot is typed Object so that a Throwable from onFailure fits in it too. null means
        // nothing has arrived yet, so a request whose success data is null would make await time
        // out.
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new OnRequestListener<T>() {
            public void onStart() {
            }

            public void onSuccess(T data) {
                result.set(data);
            }

            public void onFailure(Throwable e) {
                result.set(e);
            }
        });
        // The listener's methods run on the main looper, which await pumps until one of them has
        // stored a result.
        await(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        // The cast is unchecked, but it is only reached when the stored value came from onSuccess,
        // whose argument is a T.
        @SuppressWarnings("unchecked") T data = (T) result.get();
        return data;
    }

    /**
     * A server apart from the stubs/ one: keeps each request's Host and, once sent has counted
     * down, answers body with no length given.
     */
    static HttpServer serve(byte[] body, List<String> hosts, CountDownLatch sent) throws IOException {
        // Port 0 lets the system pick a free port, which callers read back through getAddress; a
        // backlog of 0 asks for the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The Host header is recorded before the reply, so it is in the list even if the body
            // is never sent.
            hosts.add(exchange.getRequestHeaders().getFirst("Host"));
            // A response length of 0 makes HttpServer send the body chunked, with no
            // Content-Length.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                // The body is held back until the latch reaches zero. A latch made with count 0
                // lets it through at once.
                sent.await();
                out.write(body);
            } catch (InterruptedException e) {
                // The handler may only throw IOException, so an interrupt while waiting is wrapped
                // in one.
                throw new IOException(e);
            }
        });
        server.start();
        return server;
    }

    /** Two settings classes, each with its own file. */
    static class OwnConfig extends PersistentConfig {
        /**
         * The field carries the entry annotation, so save writes it; the test reads it back from
         * the preferences file named "OwnConfig".
         */
        @PersistentConfigEntry
        public String word;

        OwnConfig() {
            super(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * A subclass with no fields of its own. Building one after an OwnConfig must not redirect
     * where that OwnConfig saves.
     */
    static class OtherConfig extends OwnConfig {
    }

    @Test
    public void deviceRegistrationIsSignedAndAnUnknownTokenLogsOut() {
        TanziConfig config = TanziConfig.getInstance();
        // Token "0" is the logged-out value; registration still has to reach the server and be
        // logged there.
        config.token = "0";
        int before = SERVER.log.size();
        new AppModel().registerDevice(RuntimeEnvironment.getApplication());
        await(() -> SERVER.log.stream().skip(before).anyMatch(line -> line.startsWith("device registered")));

        // An unknown token gets registration refused. The app then resets the token and phone to
        // "0", clears the nickname and shows the expired-login toast.
        config.token = "stale-token";
        config.nickname = "someone";
        new AppModel().registerDevice(RuntimeEnvironment.getApplication());
        await(() -> "0".equals(config.token));
        assertEquals("0", config.userPhone);
        assertNull(config.nickname);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsPagesFollowTheCursorAndRestartAfterReset() {
        // A model for channel 201 with no keyword; each requestNews call moves its cursor one page
        // on.
        NewsModel model = new NewsModel(201, null);
        BaseData<NewsList> first = call(model::requestNews);
        assertEquals(0, first.getResultCode());
        assertEquals(5, first.getData().getNormal().size());
        assertEquals(201, first.getData().getNormal().get(0).getChannle());
        BaseData<NewsList> second = call(model::requestNews);
        // The second page holds the one remaining item, which differs from the first page's head.
        assertEquals(1, second.getData().getNormal().size());
        assertNotEquals(first.getData().getNormal().get(0).getNewsId(), second.getData().getNormal().get(0).getNewsId());
        // A third call, past the end, returns result code 402 instead of a page.
        assertEquals(402, call(model::requestNews).getResultCode());

        // After the reset the cursor starts over, so the first item matches the first page's
        // again.
        model.reSetRequestParams();
        BaseData<NewsList> again = call(model::requestNews);
        assertEquals(first.getData().getNormal().get(0).getNewsId(), again.getData().getNormal().get(0).getNewsId());
    }

    @Test
    public void searchIsSignedWithKeywordAndPage() {
        // With a keyword given, the request is a search. Each of the three results must contain
        // the keyword in its title, and a failure message shows the title that broke the rule.
        BaseData<NewsList> found = call(new NewsModel(10, "火锅")::requestNews);
        assertEquals(found.getResultMsg(), 0, found.getResultCode());
        assertEquals(3, found.getData().getNormal().size());
        for (News news : found.getData().getNormal()) {
            assertTrue(news.getNewsTitle(), news.getNewsTitle().contains("火锅"));
        }
    }

    @Test
    public void loginCookieCarriesTheSessionUntilLogout() {
        LoginModel login = new LoginModel();
        // A wrong password gets result code 400 and stores no session.
        assertEquals(400, call((OnRequestListener<BaseData<User>> l) -> login.loginByPassword("13800000000", "wrong", l)).getResultCode());

        BaseData<User> user = call((OnRequestListener<BaseData<User>> l) -> login.loginByPassword("13800000000", "123456", l));
        assertEquals(0, user.getResultCode());
        // After login, the shared cookie store holds the returned token, and later requests carry
        // it.
        assertTrue(CookieManager.getInstance().getCookie().contains("token=" + user.getData().getToken()));
        MineModel mine = new MineModel();
        assertEquals(0, call((OnRequestListener<BaseData<Object>> l) -> mine.changeNickname("小谈2", l)).getResultCode());

        assertEquals(0, call(new SettingModel()::logout).getResultCode());
        // Logout empties the cookie, so the same nickname change is now refused with code 101.
        assertEquals("", CookieManager.getInstance().getCookie());
        assertEquals(101, call((OnRequestListener<BaseData<Object>> l) -> mine.changeNickname("小谈3", l)).getResultCode());
    }

    @Test
    public void aConfigSavesToItsOwnFileAfterAnotherIsMade() {
        OwnConfig own = new OwnConfig();
        // Only built, never saved: building it must not change where own saves.
        new OtherConfig();
        own.word = "火锅";
        own.save();
        assertEquals("火锅", RuntimeEnvironment.getApplication().getSharedPreferences("OwnConfig", 0).getString("word", null));
    }

    @Test
    public void aTrackOnAnotherServerCarriesThatServersHost() throws IOException {
        List<String> hosts = new CopyOnWriteArrayList<>();
        // The latch starts at zero, so the reply body, the JSON string "ok", is sent straight
        // away.
        HttpServer other = serve("\"ok\"".getBytes(StandardCharsets.UTF_8), hosts, new CountDownLatch(0));
        String host = "localhost:" + other.getAddress().getPort();
        // track takes an absolute URL on the other server, so the request goes there and not to
        // the base URL; toBlocking waits for the single result.
        assertEquals("ok", RetrofitManager.getInstance().getApiService().track("http://" + host + "/t").toBlocking().first());
        // hosts is a CopyOnWriteArrayList because the server's handler thread adds to it while the
        // test thread reads it.
        other.stop(0);
        assertEquals(List.of(host), hosts);
    }
}
