/*
 * Runs the old screens' `Fetch`/`Parser` pairs through aretha's `RemoteAsyncTaskLoader` against
 * the server and checks they agree with the current models. A login or favourite made through one
 * API is seen and acted on through the other. `load` starts a loader and waits on the main looper
 * for its delivery. `LayersTest.call` runs a current-model request and returns the data its
 * listener receives. Each test signs in before the calls that act for a user.
 */
package com.pelrolio.tanzi;

import com.aretha.net.loader.RemoteAsyncTaskLoader;
import com.aretha.net.loader.util.Fetch;
import com.aretha.net.parser.Parser;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.fetch.ChangePasswordFetch;
import com.pelrolio.tanzi.fetch.DeleteFavoriteFetch;
import com.pelrolio.tanzi.fetch.FavoriteListFetch;
import com.pelrolio.tanzi.fetch.LoginFetch;
import com.pelrolio.tanzi.fetch.SearchFetch;
import com.pelrolio.tanzi.http.Api;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.ActionResult;
import com.pelrolio.tanzi.model.ChangePasswordResult;
import com.pelrolio.tanzi.model.CollectModel;
import com.pelrolio.tanzi.model.DetailModel;
import com.pelrolio.tanzi.model.FavoriteListResult;
import com.pelrolio.tanzi.model.LoginModel;
import com.pelrolio.tanzi.model.MineModel;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.parser.ChangePasswordParser;
import com.pelrolio.tanzi.parser.FavoriteListParser;
import com.pelrolio.tanzi.parser.ResultParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.pelrolio.tanzi.LayersTest.call;
import static com.pelrolio.tanzi.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The old screens' fetches through the aretha loader, on the old API, with the current screens' login. */
@RunWith(StubServerRunner.class)
public class OldApiTest {

    /** Runs a fetch through the loader as the old screens do and waits for what it delivers. */
    static <R> R load(Fetch fetch, Parser<Reader, ? extends R, ?> parser) {
        // The listener sets the result and the await reads it, so the value is held in an
        // `AtomicReference`.
        AtomicReference<R> result = new AtomicReference<>();
        RemoteAsyncTaskLoader<R> loader = new RemoteAsyncTaskLoader<>(RuntimeEnvironment.getApplication(), fetch, parser);
        // Registers under id 0; the delivered data is kept whatever loader passes it.
        loader.registerListener(0, (l, data) -> result.set(data));
        loader.startLoading();
        // A null delivery looks the same as no delivery, so the wait continues until non-null data
        // arrives.
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void favouritesAddedOnTheCurrentApiAreListedAndDeletedOnTheOldOne() {
        // Signs in through the current login, then favourites 1002 and then 1003 through the
        // current detail model.
        call((OnRequestListener<BaseData<User>> l) -> new LoginModel().loginByPassword("13900000000", "654321", l));
        call((OnRequestListener<BaseData<Object>> l) -> new DetailModel().collectNews("1002", l));
        call((OnRequestListener<BaseData<Object>> l) -> new DetailModel().collectNews("1003", l));

        FavoriteListResult list = load(new FavoriteListFetch(), new FavoriteListParser());
        // A nonzero code fails with the server's message as the assertion text.
        assertEquals(list.message, 0, list.code);
        List<Long> ids = new ArrayList<>();
        for (NewsItem item : list.items) {
            ids.add(item.id);
            assertTrue(item.favorited);
        }
        // The later favourite, 1003, is listed first and 1002 second.
        assertEquals(1003L, (long) ids.get(0));
        assertEquals(1002L, (long) ids.get(1));

        // Deletes both favourites in one old request, ids joined by a comma.
        ActionResult deleted = load(new DeleteFavoriteFetch(RuntimeEnvironment.getApplication(), "1002,1003"), new ResultParser());
        assertEquals(0, deleted.code);
        // The current favourites list must now hold neither id.
        for (News news : call(new CollectModel()::requestCollectNews).getData().getNewsList()) {
            assertFalse(news.getNewsId(), news.getNewsId().equals("1002") || news.getNewsId().equals("1003"));
        }
    }

    @Test
    public void anOldLoginServesTheCurrentScreensAndAWrongOldPasswordIsRefused() {
        // The old login takes phone and password as fields, and its answer is read with
        // `ChangePasswordParser`.
        LoginFetch login = new LoginFetch(RuntimeEnvironment.getApplication());
        login.phone = "13800000000";
        login.password = "123456";
        ChangePasswordResult loggedIn = load(login, new ChangePasswordParser());
        assertEquals(0, loggedIn.code);
        // A nickname change through the current `MineModel` returns result code 0, so the session
        // from the old login is used by the current requests.
        assertEquals(0, call((OnRequestListener<BaseData<Object>> l) -> new MineModel().changeNickname("小谈", l)).getResultCode());

        ChangePasswordFetch change = new ChangePasswordFetch(RuntimeEnvironment.getApplication());
        change.phone = "13800000000";
        change.oldpass = "wrong";
        change.password = "1234567";
        // With a wrong old password the server refuses with code 400 and the message asserted
        // below.
        ChangePasswordResult refused = load(change, new ChangePasswordParser());
        assertEquals(400, refused.code);
        assertEquals("原密码错误", refused.message);
    }

    @Test
    public void aSearchTextIsOnePathSegmentOfTheOldSearch() {
        // The slash (`%2F`) and space (`%20`) are percent-escaped and the non-ASCII characters
        // become UTF-8 escapes, so the whole search text stays one path segment.
        assertEquals(Api.OLD_HOST + "wap/api/K/AC%2FDC%20%E7%81%AB%E9%94%85", new SearchFetch("AC/DC 火锅").getUrl());
    }
}
