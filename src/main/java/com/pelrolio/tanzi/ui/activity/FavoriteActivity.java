/*
 * Shows the user's favorites as a grid of tiles loaded page by page through loader 0, and deletes
 * a chosen set of them through loader 1. Pulling down reloads page 0 and rebuilds the grid, while
 * pulling up asks listFetch for the next page and appends tiles; the loading flag makes pull
 * gestures be ignored while a list request is pending. A long press enters edit mode, where taps
 * toggle a tile in selectedViews instead of opening its detail page. In edit mode the single
 * action-bar item switches between select-all and cancel-favorite through applyMenuState.
 * Confirming the delete dialog restarts loader 1, and its success removes the selected tiles from
 * the grid.
 */
package com.pelrolio.tanzi.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.gridlayout.widget.GridLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.aretha.net.loader.RemoteAsyncTaskLoader;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.parser.FavoriteListParser;
import com.pelrolio.tanzi.parser.ResultParser;
import com.pelrolio.tanzi.model.ActionResult;
import com.pelrolio.tanzi.model.FavoriteListResult;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.util.DensityUtil;
import com.pelrolio.tanzi.util.ImageLoaderUtil;
import com.pelrolio.tanzi.util.ScreenUtil;
import com.pelrolio.tanzi.fetch.DeleteFavoriteFetch;
import com.pelrolio.tanzi.fetch.FavoriteListFetch;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends AppCompatActivity implements DialogInterface.OnClickListener, LoaderManager.LoaderCallbacks<ActionResult>, View.OnClickListener, View.OnLongClickListener,
        PullToRefreshBase.OnRefreshListener2<ScrollView>{

    PullToRefreshScrollView pullToRefresh;
    private FavoriteListFetch listFetch;
    /**
     * Set when a pull gesture starts loader 0 and cleared in onLoadFinished; while it is set,
     * further pull gestures do nothing.
     */
    private boolean loading = false;
    private GridLayout gridLayout;
    private View noFavoriteView;
    private View networkErrorView;
    /**
     * The first item of the inflated menu. applyMenuState changes its visibility and title, so
     * onCreateOptionsMenu must set it before any state is applied.
     */
    private MenuItem cancelMenuItem;
    /**
     * True while the menu item shows the select-all title. onOptionsItemSelected reads it to
     * decide whether a press ticks every tile or asks to delete the selection.
     */
    private boolean allSelected = false;

    /**
     * 是否处于编辑收藏的状态
     */
    private boolean editMode = false;


    /**
     * Tiles chosen in edit mode, each tagged with its NewsItem. buildSelectedIds reads their ids
     * and deleteSelected removes them from the grid. The list is cleared whenever a new list page
     * is requested or edit mode ends.
     */
    private List<View> selectedViews = new ArrayList<View>();

    public static Intent newIntent(Context context) {
        return new Intent(context, FavoriteActivity.class);
    }

    /**
     * Posts a FavoriteRefreshRunnable for this activity to the pull view's queue, to run 300 ms
     * later; used on creation and by the reload button.
     */
    private void scheduleRefresh() {
        pullToRefresh.postDelayed(new FavoriteRefreshRunnable(this), 300L);
    }

    /**
     * Integer codes for applyMenuState: the first two show or hide the action item, and the last
     * two set its title and the allSelected flag.
     */
    static final class SelectionState {
        public static final int SHOW_CHECKBOX = 1;
        public static final int HIDE_CHECKBOX = 2;
        public static final int SELECT_ALL = 3;
        public static final int CANCEL_FAVORITE = 4;

        private static final int[] ALL_STATES = new int[] {SHOW_CHECKBOX,HIDE_CHECKBOX,SELECT_ALL,CANCEL_FAVORITE};

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] values() {
            return ALL_STATES.clone();
        }

        protected SelectionState() {
        }
    }

    /**
     * Updates only the aspect that state names, so showing the item keeps its current title. For
     * example, CANCEL_FAVORITE clears allSelected and sets the cancel-favorite title without
     * touching visibility. Unknown codes do nothing.
     */
    private void applyMenuState(int state) {

        switch (state) {
            case SelectionState.SHOW_CHECKBOX: {
                cancelMenuItem.setVisible(true);
                break;
            }
            case SelectionState.HIDE_CHECKBOX: {
                cancelMenuItem.setVisible(false);
                break;
            }
            case SelectionState.SELECT_ALL: {
                allSelected = true;
                cancelMenuItem.setTitle(getResources().getString(R.string.action_select_all));
                break;
            }
            case SelectionState.CANCEL_FAVORITE: {
                allSelected = false;
                cancelMenuItem.setTitle(getResources().getString(R.string.action_cancel_favorite));
                break;
            }
        }

    }

    /**
     * Brings every grid tile in line with editMode. In edit mode each tile loses its long-press
     * listener and shows its check mark; when selected is true, each tile is also added to
     * selectedViews and marked. Outside edit mode the long-press listener returns and the check
     * mark is cleared and hidden. The menu item is shown or hidden to match once per tile, so an
     * empty grid leaves the menu unchanged.
     */
    private void updateGridCheckState(boolean selected) {
        for(int i=0;i<gridLayout.getChildCount();i++) {
            View gridItem = gridLayout.getChildAt(i);
            CheckedTextView checkedTextView = gridItem.findViewById(R.id.favorite_checked);
            if (editMode) {
                gridItem.setOnLongClickListener(null);
                checkedTextView.setVisibility(View.VISIBLE);
                applyMenuState(SelectionState.SHOW_CHECKBOX);
                if (selected) {
                    selectedViews.add(gridItem);
                    checkedTextView.setSelected(true);
                }
            } else {
                gridItem.setOnLongClickListener(this);
                checkedTextView.setSelected(false);
                checkedTextView.setVisibility(View.INVISIBLE);
                applyMenuState(SelectionState.HIDE_CHECKBOX);
            }
        }
    }

    /**
     * Runs after the server confirms deletion. It drops the selected tiles and swaps to the empty
     * view if none remain. It then resets the selection and, since editMode is already false,
     * hides every check mark.
     */
    private void deleteSelected() {
        for(View grid : selectedViews) {
            gridLayout.removeView(grid);
        }
        if (gridLayout.getChildCount() <= 0) {
            pullToRefresh.setVisibility(View.GONE);
            noFavoriteView.setVisibility(View.VISIBLE);
        }
        selectedViews.clear();
        applyMenuState(SelectionState.HIDE_CHECKBOX);
        updateGridCheckState(false);
    }

    /**
     * Joins the NewsItem ids of the selected tiles with commas and no trailing separator; tiles
     * with ids 3, 7 and 9 give 3,7,9. It is read when loader 1 is created, so the selection must
     * still be intact at that point.
     */
    private String buildSelectedIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for(int i=0;i<selectedViews.size();i++) {
           NewsItem newsItem = (NewsItem) selectedViews.get(i).getTag();
           if (i < selectedViews.size()-1) {
               stringBuilder.append(newsItem.id + ",");
           } else {
               stringBuilder.append(newsItem.id);
           }
        }
        return stringBuilder.toString();
    }

    /**
     * In edit mode, Back only leaves edit mode, hiding the check marks and dropping the selection;
     * otherwise it closes the screen as usual.
     */
    @Override
    public void onBackPressed() {
        if (editMode) {
            editMode = false;
            applyMenuState(SelectionState.HIDE_CHECKBOX);
            updateGridCheckState(false);
            selectedViews.clear();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Positive button of the delete confirmation: restarts loader 1, which sends the ids of the
     * current selection.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        getSupportLoaderManager().restartLoader(1,null,this);
    }

    /**
     * The reload button on the network error view schedules a refresh; any other view reaching
     * here is a grid tile. In edit mode a tap toggles the tile's selection and sets the menu
     * title: the first selection turns it to cancel-favorite, and deselecting the last tile turns
     * it back to select-all. Outside edit mode the tap opens the tile's NewsItem in
     * DetailActivity.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.bt_reload) {
            scheduleRefresh();
        } else {
            if (editMode) {
                CheckedTextView checkedTextView = view.findViewById(R.id.favorite_checked);
                if (checkedTextView.isSelected()){
                    selectedViews.remove(view);
                    checkedTextView.setSelected(false);
                } else {
                    applyMenuState(SelectionState.CANCEL_FAVORITE);
                    selectedViews.add(view);
                    checkedTextView.setSelected(true);
                }
                if (selectedViews.size() == 0) {
                    applyMenuState(SelectionState.SELECT_ALL);
                } else {
                    applyMenuState(SelectionState.SHOW_CHECKBOX);
                }
            } else {
                startActivity(DetailActivity.newIntent(this,(NewsItem)view.getTag()));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        pullToRefresh = findViewById(R.id.favorite_pull);
        // BOTH lets the user pull down to reload from page 0 and pull up to load the next page.
        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh.setOnRefreshListener(this);
        pullToRefresh.getLoadingLayoutProxy().setLoadingDrawable(getResources().getDrawable(R.drawable.ic_loading_content));
        gridLayout = findViewById(R.id.favorite_grid_layout);
        noFavoriteView = findViewById(R.id.view_no_nofavorite);
        networkErrorView = findViewById(R.id.view_no_network);
        networkErrorView.findViewById(R.id.bt_reload).setOnClickListener(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Kept for the life of the activity, so the page number carries over between pull-up
        // requests.
        listFetch = new FavoriteListFetch();
        scheduleRefresh();
    }

    /**
     * Builds the only dialog this screen shows, the delete confirmation. The positive button goes
     * to onClick(DialogInterface, int), and the negative one only closes the dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_exit_title)
                .setMessage(R.string.message_favorites_delete_confirm)
                .setPositiveButton(R.string.button_delete, this)
                .setNegativeButton(R.string.button_cancel,null);
        return builder.create();
    }

    /**
     * Id 0 loads the page held by listFetch and also leaves edit mode. Id 1 builds a delete
     * request from the current selection. Any other id is logged and yields null.
     */
    @Override
    public Loader<ActionResult> onCreateLoader(int id, Bundle args) {
        Loader<ActionResult> loader = null;
        switch (id) {
            case 0:
                editMode = false;
                loader = new RemoteAsyncTaskLoader<ActionResult>(
                        getApplicationContext(),
                        listFetch,
                        new FavoriteListParser()
                );
                break;
            case 1:
                loader = new RemoteAsyncTaskLoader<ActionResult>(
                        getApplicationContext(),
                        new DeleteFavoriteFetch(getApplicationContext(),buildSelectedIds()),
                        new ResultParser()
                );
                break;
            default:
                Log.e("FavoriteActivity", "error type:" + id);
                break;
        }
        return loader;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favoritel, menu);
        // The menu's first item serves as the single select-all or cancel-favorite action, and it
        // starts hidden.
        cancelMenuItem = menu.getItem(0);
        applyMenuState(SelectionState.HIDE_CHECKBOX);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLoadFinished(Loader<ActionResult> listLoader, ActionResult actionResult) {
        // Destroying the loader here means the next restartLoader with this id goes through
        // onCreateLoader again and builds a fresh request.
        getSupportLoaderManager().destroyLoader(listLoader.getId());
        // Every thumbnail shows the default image while loading, for a missing URL, or on failure,
        // and is cached both in memory and on disk.
        final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_thumbnail)
                .showImageForEmptyUri(R.drawable.default_thumbnail)
                .showImageOnFail(R.drawable.default_thumbnail)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        switch (listLoader.getId()) {
            case 0: {
                pullToRefresh.onRefreshComplete();
                loading = false;
                // A failed pull-up steps the page back, so the next pull-up asks for it again.
                if ((actionResult == null || actionResult.code != 0) && pullToRefresh.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    listFetch.setCurrentPageNum(listFetch.getCurrentPageNum() - 1);
                }
                // A null result is treated as a network failure: the list is hidden and the reload
                // view is shown.
                if (actionResult == null) {
                    pullToRefresh.setVisibility(View.INVISIBLE);
                    //提示网络异常，刷新重试
                    networkErrorView.setVisibility(View.VISIBLE);
                } else if (actionResult.code == 0){
                    // A successful load drops edit mode's visuals: check marks are hidden and long
                    // press is restored on the existing tiles.
                    applyMenuState(SelectionState.HIDE_CHECKBOX);
                    updateGridCheckState(false);
                    networkErrorView.setVisibility(View.GONE);
                    // Only a pull-down replaces the grid and chooses between the list and the
                    // empty view; a pull-up just appends below the existing tiles.
                    if (pullToRefresh.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                        gridLayout.removeAllViews();
                        //没有数据
                        if (((FavoriteListResult) actionResult).items.size() == 0) {
                            pullToRefresh.setVisibility(View.GONE);
                            noFavoriteView.setVisibility(View.VISIBLE);
                        } else {
                            pullToRefresh.setVisibility(View.VISIBLE);
                            noFavoriteView.setVisibility(View.GONE);
                        }
                    }
                    // Each item becomes a tile tagged with its NewsItem, so clicks and
                    // buildSelectedIds can reach it.
                    for(NewsItem newsItem : ((FavoriteListResult) actionResult).items) {

                        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_favorite_gridview_item, gridLayout, false);
                        view.setTag(newsItem);
                        view.setOnLongClickListener(this);
                        view.setOnClickListener(this);
                        FrameLayout frameLayout = view.findViewById(R.id.image_item);
                        int widthPixels = ScreenUtil.getDisplayMetrics(this).widthPixels;
                        // The image area is half the screen width wide and a third of it tall; on
                        // a 1080-pixel-wide screen that gives 540 by 360 pixels.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPixels /2, widthPixels /3);
                        frameLayout.setLayoutParams(layoutParams);
                        frameLayout.setPadding(DensityUtil.dp2px(getApplicationContext(),6.0F),DensityUtil.dp2px(getApplicationContext(),8.0F),DensityUtil.dp2px(getApplicationContext(),6.0F),0);

                        //标题
                        if(!TextUtils.isEmpty(newsItem.title)) {
                            ((TextView) view.findViewById(R.id.title)).setText(Html.fromHtml(newsItem.title));
                        } else {
                            Log.e("FavoriteActivity", "news title is empty!!");
                        }

                        //设置新闻图片
                        if (!TextUtils.isEmpty(newsItem.imageUrl)) {
                            ImageLoaderUtil.init(getApplicationContext());
                            // The stored URL is percent-decoded before being passed to the image
                            // loader.
                            ImageLoaderUtil.displayImage(Uri.decode(newsItem.imageUrl), (ImageView) view.findViewById(R.id.image),imageOptions);
                        }

                        Drawable drawable = null;
                        // Mood codes 1 to 8 each pick a foreground overlay. Any other value leaves
                        // drawable null, so the frame gets no foreground.
                        switch (newsItem.mood) {
                            case 1:
                                drawable = getResources().getDrawable(R.drawable.foreground_zan);
                                break;
                            case 2:
                                drawable = getResources().getDrawable(R.drawable.foreground_ha);
                                break;
                            case 3:
                                drawable = getResources().getDrawable(R.drawable.foreground_jing);
                                break;
                            case 4:
                                drawable = getResources().getDrawable(R.drawable.foreground_jiong);
                                break;
                            case 5:
                                drawable = getResources().getDrawable(R.drawable.foreground_meng);
                                break;
                            case 6:
                                drawable = getResources().getDrawable(R.drawable.foreground_nu);
                                break;
                            case 7:
                                drawable = getResources().getDrawable(R.drawable.foreground_tu);
                                break;
                            case 8:
                                drawable = getResources().getDrawable(R.drawable.foreground_che);
                                break;
                        }


                        frameLayout.setForeground(drawable);
                        // Items on this list are marked favorited, and the tile's tag carries that
                        // flag to DetailActivity when the tile is opened.
                        newsItem.favorited = true;

                        gridLayout.addView(view);

                    }
                } else {
                    // onCreateLoader left edit mode, so the tiles leave it too.
                    updateGridCheckState(false);
                    Toast.makeText(getApplicationContext(), actionResult.message, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1:
                // Delete result. On success, edit mode ends and deleteSelected removes the tiles.
                // Otherwise a toast is shown and the selection is kept as it was.
                if (actionResult == null) {
                    Toast.makeText(this, R.string.notification_connection_error, Toast.LENGTH_LONG).show();
                    loading = false;
                } else if (actionResult.code == 0){
                    Toast.makeText(this, R.string.toast_cancel_favorite_success,
                            Toast.LENGTH_LONG).show();
                    editMode = false;
                    deleteSelected();
                } else {
                    Toast.makeText(this, actionResult.message, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<ActionResult> loader) {

    }

    /**
     * A long press on any tile enters edit mode, with the menu offering select-all and check marks
     * shown but none ticked. Returning true consumes the press, so no click follows.
     */
    @Override
    public boolean onLongClick(View view) {
        editMode = true;
        applyMenuState(SelectionState.SELECT_ALL);
        updateGridCheckState(false);
        return true;
    }

    /**
     * While the item reads select-all, a press ticks every tile and retitles the item to
     * cancel-favorite. Otherwise an empty selection just hides the item, and a non-empty one opens
     * the delete confirmation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.cancel_favorite: {
                if (allSelected) {
                    applyMenuState(SelectionState.CANCEL_FAVORITE);
                    updateGridCheckState(true);
                } else {
                    if (selectedViews.size() <= 0) {
                        applyMenuState(SelectionState.HIDE_CHECKBOX);
                    } else {
                        showDialog(R.id.confirm_delete_dialog);
                    }
                }
                break;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Reports the pause to the analytics agent, paired with the call in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Restarts from page 0, and clears the selection because the grid will be rebuilt. Does
     * nothing while a load is pending.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (!loading) {
            listFetch.setCurrentPageNum(0);
            loading = true;
            this.selectedViews.clear();
            getSupportLoaderManager().restartLoader(0, null, this);
        }
    }

    /**
     * Advances listFetch by one page and starts loader 0. Does nothing while a load is pending.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (!loading) {
            listFetch.setCurrentPageNum(listFetch.getCurrentPageNum()+1);
            loading = true;
            this.selectedViews.clear();
            getSupportLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSupportContentChanged() {
        super.onSupportContentChanged();
    }

    /**
     * Up navigation simply finishes this activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
