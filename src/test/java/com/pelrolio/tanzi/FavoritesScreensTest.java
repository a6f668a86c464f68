package com.pelrolio.tanzi;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.model.CollectModel;
import com.pelrolio.tanzi.model.LoginModel;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.LoginActivity;
import com.pelrolio.tanzi.ui.fragment.DetailActionFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static com.pelrolio.tanzi.AccountTest.click;
import static com.pelrolio.tanzi.AccountTest.started;
import static com.pelrolio.tanzi.ArticleTest.idle;
import static com.pelrolio.tanzi.MainLooper.await;
import static com.pelrolio.tanzi.StubServerRunner.SERVER;
import static org.junit.Assert.assertEquals;

/** The old favourites screens (FavoritesActivity, FavoritesFragment) and the article's DetailActionFragment. */
@RunWith(StubServerRunner.class)
public class FavoritesScreensTest {

    /** Signs a reader of this class in (third-party sign-in), as LoginPresenter saves it. */
    static void login(String openId) {
        User user = LayersTest.<BaseData<User>>call(l -> new LoginModel().loginByThird(
                SERVER.url() + "img/avatar.png", "收藏者", "qq", openId, l)).getData();
        TanziConfig.getInstance().userId = user.getUserId();
        TanziConfig.getInstance().token = user.getToken();
    }

    static List<String> favourites() {
        return LayersTest.call(new CollectModel()::requestCollectNews).getData().getNewsList()
                .stream().map(News::getNewsId).collect(Collectors.toList());
    }

    @Test
    public void detailActionsFavouriteTheArticleAndSignedOutOpenSignIn() {
        AccountTest.loggedOut();
        DetailActivity activity = ArticleTest.detail(ArticleTest.article("1009"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DetailActionFragment()).commitNow();
        NewsItem item = new NewsItem();
        item.id = 1009;
        item.commentCount = "3";
        EventBus.getDefault().post(new EventCenter<>(9, item));

        click(activity, R.id.fab_favorite);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        idle(700);
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());

        login("favourite-reader");
        click(activity, R.id.fab_favorite);
        await(item::isFavorite);
        assertEquals(List.of("1009"), favourites());
        idle(600);
        click(activity, R.id.fab_favorite);
        await(() -> !item.isFavorite());
        assertEquals(List.of(), favourites());
    }
}
