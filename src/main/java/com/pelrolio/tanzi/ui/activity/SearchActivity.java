/*
 * Shows a search screen that lists trending search words as buttons and swaps in a results
 * fragment when a query is run. When the content view is set, onSupportContentChanged binds the
 * views, renders the words cached in the "HotWords" preferences and restarts loader 0 to fetch
 * fresh ones. onLoadFinished replaces the shared hotWords list, persists it and redraws it. The
 * static search method, taking the activity explicitly, hides the word panel and shows the results
 * container.
 */
package com.pelrolio.tanzi.ui.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.aretha.net.loader.RemoteAsyncTaskLoader;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.components.FlowLayout;
import com.pelrolio.tanzi.model.FetchResult;
import com.pelrolio.tanzi.model.HotWordItem;
import com.pelrolio.tanzi.parser.SearchWordsParser;
import com.pelrolio.tanzi.ui.fragment.ContentListFragment;
import com.pelrolio.tanzi.util.DensityUtil;
import com.pelrolio.tanzi.util.PhotoUtils;
import com.pelrolio.tanzi.util.ScreenUtil;
import com.pelrolio.tanzi.fetch.SearchWordsListFetch;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SearchActivity extends BackableActivity implements LoaderManager.LoaderCallbacks<FetchResult> {

    private FlowLayout flowLayout;
    LinearLayout hotWordsLayout;
    /**
     * Rebuilt by showHotWords; replaced wholesale on load and on content change, so readers must
     * not hold an old reference.
     */
    List<String> hotWords = new ArrayList<String>();
    View container;
    SearchView searchView;

    public static Intent newIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    /**
     * Clears the flow layout first, so calling this repeatedly redraws instead of appending
     * duplicates.
     */
    private void showHotWords() {
        //将热搜词显示在搜索下面
        flowLayout.removeAllViews();
        for (int i = 0; i < hotWords.size(); i++) {
            // Cached entries read with a null default come back null when a key is missing; they
            // are skipped rather than shown as empty buttons.
            if (hotWords.get(i) == null) {
                continue;
            }
            Button button = new Button(this);
            button.setText(hotWords.get(i));
            // The view id is the word's index in hotWords, so ids stay unique within one render
            // even when null entries are skipped.
            button.setId(i);
            FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            params.setMargins(0, 8, 8, 0);
            button.setLayoutParams(params);
            // Zeroing both the View and TextView minimums lets each button shrink to its text
            // instead of the default button size.
            button.setMinimumWidth(0);
            button.setMinWidth(0);
            button.setMinimumHeight(0);
            button.setMinHeight(0);
            button.setTextSize(16);
            button.setTextColor(getResources().getColorStateList(R.drawable.btn_hot_words_text_selector));
            button.setBackgroundResource(R.drawable.btn_hot_words_bg_selector);

            button.setOnClickListener(new HotWordClickListener(this));

            flowLayout.addView(button);
        }
    }

    //显示搜索结果，隐藏热搜词
    static void search(SearchActivity activity, String query) {
        Fragment fragment = new ContentListFragment();
        FragmentManager manager = activity.getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        //空格和单引号替换为逗号
        bundle.putString("content", Pattern.compile("[' ']+").matcher(query).replaceAll(","));
        fragment.setArguments(bundle);
        // replace, not add, so a new search discards the previous results fragment.
        manager.beginTransaction().replace(R.id.container, fragment).commit();
        activity.hotWordsLayout.setVisibility(View.GONE);
        activity.container.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
    }

    @Override
    public Loader<FetchResult> onCreateLoader(int id, Bundle args) {
        // The id is ignored; every id gets the same hot-word fetch and parser.
        return new RemoteAsyncTaskLoader<FetchResult>(this, new SearchWordsListFetch(), new SearchWordsParser());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Both calls keep the field expanded as soon as the menu appears, with no icon tap needed.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);//设置显示搜索框
        DisplayMetrics dm = ScreenUtil.getDisplayMetrics(this);
        int width = dm.widthPixels;
        searchView.setMaxWidth(width);
        // Negative left padding of 40 dp pulls the field left into the action bar's inset.
        searchView.setPadding(-DensityUtil.dp2px(getApplicationContext(),40.0F),0,0,0);

        searchView.setQueryHint(getText(R.string.hint_search));//设置内部默认提示文字
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLoadFinished(Loader<FetchResult> fetchResultLoader, FetchResult fetchResult) {
        if (fetchResult == null) {
            Toast.makeText(this, R.string.notification_connection_error, Toast.LENGTH_LONG).show();
        } else if(fetchResult.code == 0) {
            // An empty successful list leaves the cached words on screen rather than clearing
            // them.
            if (!fetchResult.hotWords.isEmpty()){
                hotWords.clear();
                for (HotWordItem hotWordItem : fetchResult.hotWords){
                    hotWords.add(hotWordItem.word);
                }
                Log.d("SearchActivity","saveHotWordsList: "+hotWords);
                // Saved before redrawing, so the next visit starts from these words even while
                // offline.
                PhotoUtils.saveStringList(getApplicationContext(),"HotWords",hotWords);
                showHotWords();
            }
        } else {
            Toast.makeText(this, fetchResult.message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoaderReset(Loader<FetchResult> fetchResultLoader) {

    }

    @Override
    protected void onResume() {
        // Null before the options menu is first created.
        if (searchView != null){
            // Drops focus from the search field each time the screen comes back to the foreground.
            searchView.clearFocus();
        }
        super.onResume();
    }

    @Override
    public void onSupportContentChanged() {
        super.onSupportContentChanged();

        // Runs after setContentView, so the views exist here; they are bound before showHotWords
        // uses flowLayout.
        container = findViewById(R.id.container);
        flowLayout = findViewById(R.id.flow);
        hotWordsLayout = findViewById(R.id.hot_words);

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("HotWords", Context.MODE_PRIVATE);
        // The cache is stored as a count under "size" plus one entry per index under "p_0", "p_1"
        // and so on; with no count, the list stays empty.
        int size = preferences.getInt("size",0);
        List<String> hotList = new ArrayList<>();
        for(int i=0;i<size;i++)
        {
            hotList.add(preferences.getString("p_" + i, null));
        }
        hotWords = hotList;
        Log.d("SearchActivity","getHotWordsList: "+hotWords);
        showHotWords();
        LoaderManager manager = getSupportLoaderManager();
        // restartLoader rather than initLoader forces a new network fetch on every content change.
        manager.restartLoader(0, null, this);
    }

}
