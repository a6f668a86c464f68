/*
 * Tests for the favourites screens and for the favourite button on an article page, run against
 * the stub server. Readers sign in through the third-party login, and favourites() reads back from
 * the server which articles a reader has kept. The first test feeds DetailActionFragment its
 * article through an EventBus event. It then checks signed-out handling, toggling the favourite on
 * and off, and a fragment that never got the event. The second test pages six favourites into
 * FavoritesActivity, opens one, swipes one away, and checks that extra removal callbacks and
 * reloads do not change the count.
 */
package com.pelrolio.tanzi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.CollectModel;
import com.pelrolio.tanzi.model.DetailModel;
import com.pelrolio.tanzi.model.LoginModel;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.FavoritesActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;
import com.pelrolio.tanzi.ui.adapter.FavoritesAdapter;
import com.pelrolio.tanzi.ui.fragment.DetailActionFragment;
import com.pelrolio.tanzi.ui.fragment.FavoritesFragment;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static com.pelrolio.tanzi.AccountTest.click;
import static com.pelrolio.tanzi.AccountTest.started;
import static com.pelrolio.tanzi.ArticleTest.idle;
import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.MineTest.drag;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;

/** The old favourites screens (FavoritesActivity, FavoritesFragment) and the article's DetailActionFragment. */
@RunWith(StubServerRunner.class)
public class FavoritesScreensTest {

    /** Signs a reader of this class in (third-party sign-in), as LoginPresenter saves it. */
    static void login(String openId) {
        // The avatar URL points at the stub server, and the openId alone identifies the reader.
        // Only the user id and the token are copied into TanziConfig, and nothing is saved.
        User user = LayersTest.<BaseData<User>>call(l -> new LoginModel().loginByThird(
                SERVER.url() + "img/avatar.png", "收藏者", "qq", openId, l)).getData();
        TanziConfig.getInstance().userId = user.getUserId();
        TanziConfig.getInstance().token = user.getToken();
    }

    static List<String> favourites() {
        // The server's favourite list is mapped to article ids, in the order the server returns
        // them.
        return LayersTest.call(new CollectModel()::requestCollectNews).getData().getNewsList()
                .stream().map(News::getNewsId).collect(Collectors.toList());
    }

    @Test
    public void detailActionsFavouriteTheArticleAndSignedOutOpenSignIn() {
        AccountTest.loggedOut();
        // The reader is signed out first, so the first tap meets no session.
        DetailActivity activity = ArticleTest.detail(ArticleTest.article("1009"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DetailActionFragment()).commitNow();
        NewsItem item = new NewsItem();
        item.id = 1009;
        item.commentCount = "3";
        // The fragment gets its article only through this event, which carries the NewsItem with
        // code 9. isFavorite is read from this same item later.
        EventBus.getDefault().post(new EventCenter<>(9, item));

        click(activity, R.id.fab_favorite);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        idle(700);
        // Like the comment screen, the sign-in screen is opened only after a delay, which the 700
        // ms idle covers.
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());

        login("favourite-reader");
        click(activity, R.id.fab_favorite);
        // The fragment sets the flag on the posted item once the server has answered, so the test
        // waits for it.
        await(item::isFavorite);
        assertEquals(List.of("1009"), favourites());
        // The first toggle gets time to settle before the second tap removes the favourite.
        idle(600);
        click(activity, R.id.fab_favorite);
        await(() -> !item.isFavorite());
        assertEquals(List.of(), favourites());
        idle(600); // the icon's animation ends, as NineOldAndroids' animation handler outlives the test

        // a tap before the item has come does nothing
        DetailActionFragment early = new DetailActionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, early).commitNow();
        // A plain EventBus post is not sticky, so the new fragment never received an item. Its tap
        // must change nothing on the server.
        early.getView().findViewById(R.id.fab_favorite).performClick();
        idle(600);
        assertEquals(List.of(), favourites());
    }

    @Test
    public void favouritesComePageByPageATapOpensOneAndASwipeRemovesIt() {
        login("favourites-keeper");
        // Six favourites are kept. With five per page, the list needs a second page for the sixth.
        for (String id : new String[]{"1001", "1002", "1003", "1004", "1005", "1006"}) {
            LayersTest.call((OnRequestListener<BaseData<Object>> l) -> new DetailModel().collectNews(id, l));
        }
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView list = ((UltimateRecyclerView) activity.findViewById(R.id.rv_news)).mRecyclerView;
        FavoritesAdapter adapter = (FavoritesAdapter) list.getAdapter();
        await(() -> adapter.getAdapterItemCount() == 5);
        // Position 5 is the load-more row, so bringing it into view fetches the second page: 5
        // rows become 6.
        list.scrollToPosition(5);
        await(() -> adapter.getAdapterItemCount() == 6);
        list.scrollToPosition(6);
        // the empty page past the end takes the load-more row away
        await(() -> adapter.getItemCount() == 6);

        list.scrollToPosition(0);
        idle(600);
        // Newest first, so the top row is the last favourite kept, 1006.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // A drag with no movement acts as a tap and opens that article's page.
        drag(activity, first, 40, 40);
        assertEquals(ArticleTest.article("1006"), started(activity).getStringExtra(DetailActivity.URL));

        // The two drags near the row's right edge swipe it open and remove it, and the server list
        // then lacks 1006.
        drag(activity, first, first.getWidth() - 10, 10);
        drag(activity, first, first.getWidth() - 20, first.getWidth() - 20);
        await(() -> adapter.getAdapterItemCount() == 5);
        assertEquals(List.of("1005", "1004", "1003", "1002", "1001"), favourites());

        // a later removal reply removes no other row; a retry's load replaces the list
        FavoritesFragment fragment = (FavoritesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.lay_favorites_container);
        // A second removal callback with no new removal behind it leaves the count at 5, not 4.
        fragment.onItemRemoved();
        assertEquals(5, adapter.getAdapterItemCount());
        // The reload replaces the rows, so the count stays 5 instead of growing to 10.
        fragment.loadFavorites();
        await(() -> activity.findViewById(R.id.lib_loading_text) == null);
        assertEquals(5, adapter.getAdapterItemCount());
    }
}
