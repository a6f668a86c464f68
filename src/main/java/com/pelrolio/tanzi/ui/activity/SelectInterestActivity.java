/*
 * Interest picker. initData loads the shared UserInfo, asks the presenter for saved interests and
 * builds a grid of twelve coloured tiles from interestIcons. Each tile's tag is its index, which
 * serves as the interest id kept in selectedInterests. Tapping a tile toggles its id in that list,
 * animates the tile's check icon and refreshes the skip label. The skip button submits the list
 * when a network is available, then either sets the "interest" flag and goes home on a first visit
 * or goes back. onPause passes the current list to presenter.cacheInterests on every pause.
 */
package com.pelrolio.tanzi.ui.activity;

import android.os.Bundle;
import androidx.gridlayout.widget.GridLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import com.pelrolio.tanzi.bk7.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetStatusHelper;
import com.pelrolio.library.ui.base.BaseAppCompatActivity;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.account.UserInfo;
import com.pelrolio.tanzi.presenter.SelectInterestPresenter;
import com.pelrolio.tanzi.presenter.impl.SelectInterestPresenterImpl;
import com.pelrolio.tanzi.ui.base.BaseActivity;
import com.pelrolio.tanzi.util.DensityUtil;
import com.pelrolio.tanzi.util.NetworkUtil;
import com.pelrolio.tanzi.view.InterestView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectInterestActivity extends BaseActivity implements View.OnClickListener, InterestView {

    @Bind(R.id.gl_interest) GridLayout glInterest;
    @Bind(R.id.txt_skip) TextView txtSkip;

    private UserInfo user;

    /**
     * Each row is {icon drawable, tile background colour}. The row index is the interest id and
     * also the index into the R.array.interest names.
     */
    private int[][] interestIcons = {
            {R.drawable.ic_interest_game, R.color.orange_light},
            {R.drawable.ic_interest_duanzi, R.color.grass_green},
            {R.drawable.ic_interest_entertainment, R.color.pink},
            {R.drawable.ic_intrest_welfare, R.color.light_blue},
            {R.drawable.ic_interest_travel, R.color.orange_light},
            {R.drawable.ic_interest_book, R.color.light_violet},
            {R.drawable.ic_interest_foodie, R.color.grass_green},
            {R.drawable.ic_interest_foreigner, R.color.orange_light},
            {R.drawable.ic_interest_movie, R.color.pink},
            {R.drawable.ic_interest_health,R.color.light_blue},
            {R.drawable.ic_interest_belle, R.color.grass_green},
            {R.drawable.ic_interest_pet, R.color.light_violet}
    };

    /**
     * Ids of the chosen interests, held as Integers. Removal goes by value, because the tapped
     * tile's tag is an Integer object rather than an int index.
     */
    List<Integer> selectedInterests = new ArrayList<>();

    /**
     * The presenter is created with the activity as its InterestView, so loaded ids come back
     * through showInterests.
     */
    private SelectInterestPresenter presenter = new SelectInterestPresenterImpl(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_interest;
    }

    /**
     * Pop effect around the view's centre over 600 ms: scale goes 0→2→1 to show and 1→2→0 to hide.
     * The view is hidden only when the hide ends, so the shrink stays visible, and only if its item
     * is still unselected then.
     */
    private void animateView(final ImageView view, final boolean show) {
        // The view is made visible before scaling so the grow can be seen. A hide leaves
        // visibility to the end listener.
        if (show && view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);

        ViewHelper.setPivotX(view, view.getWidth() / 2);
        ViewHelper.setPivotY(view, view.getHeight() / 2);

        ObjectAnimator scaleXAnimator = null, scaleYAnimator = null;
        if (show) {
            scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0, 2, 1);
            scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0, 2, 1);
        } else {
            scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1, 2, 0);
            scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1, 2, 0);
        }
        scaleXAnimator.setDuration(600);
        scaleYAnimator.setDuration(600);

        // Only the Y animator gets the listener. Both animators run 600 ms together, so its end
        // marks the end of the whole pop.
        scaleYAnimator.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // An item selected again while it shrank keeps its marker; its item holds its id.
                if (!show && !selectedInterests.contains(((View) view.getParent()).getTag()))
                    view.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.start();
    }

    // Items are laid out in blocks of 7 spread over 3 rows.
    private int countRows(int count) {
        int nRows = 0;

        // Example for 12 items: 12 / 7 gives 1 full block, which is 3 rows, and the remainder 5
        // adds 2 more, for 5 rows. Remainders 1–3 fill one row, 4–5 fill two and 6 fills three.
        nRows += count / 7 * 3;
        int remainder = count % 7;
        if (remainder > 0) {
            if (remainder <= 3) {
                nRows += 1;
            }
            if (remainder > 3 && remainder <= 5) {
                nRows += 2;
            }
            if (remainder > 5) {
                nRows += 3;
            }
        }
        return nRows;
    }

    private void buildGrid() {
        int cnt = interestIcons.length;

        // With twelve entries this is countRows(12) = 5 rows across three columns.
        int rowCnt = countRows(cnt);

        int row = 0;
        int prevRow = -1;
        int column = 0;

        glInterest.setColumnCount(3);
        glInterest.setRowCount(rowCnt);
        glInterest.setOrientation(GridLayout.HORIZONTAL);

        String[] interestNames = getResources().getStringArray(R.array.interest);
        for (int i = 0; i < cnt; i++) {
            // An item's row is the row count for the first i + 1 items, minus one. The column
            // restarts at 0 whenever the row number rises. For example, i = 3 gives countRows(4) =
            // 2, so row 1, column 0.
            row = countRows(i + 1) - 1;
            if (row > prevRow)
                column = 0;
            else
                column++;

            Log.d("", "row == " + row + "  column = " + column + "color = " + interestIcons[i][1]);

            GridLayout.Spec rowSpec = GridLayout.spec(row);
            GridLayout.Spec columnSpec;
            ViewGroup itemView;

            // Within each block of 7, the first row holds three one-column vertical tiles. The
            // second row holds a two-column horizontal tile, then a vertical tile shifted to
            // column 2. The third row holds a vertical tile at column 0, then a two-column
            // horizontal tile from column 1. For example, i = 4 is row 1, column 1, and is placed
            // at column 2.
            if (row % 3 == 0) {
                itemView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.lay_interest_item_v, glInterest,false);
                columnSpec = GridLayout.spec(column, 1f);
            } else if (row % 3 == 1 && column == 0) {
                itemView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.lay_interest_item_h, glInterest,false);
                columnSpec = GridLayout.spec(column, 2, 1f);
            } else if (row % 3 == 2 && column == 1) {
                itemView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.lay_interest_item_h, glInterest,false);
                columnSpec = GridLayout.spec(column, 2, 1f);
            } else if (row % 3 == 1 && column == 1) {
                itemView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.lay_interest_item_v, glInterest,false);
                columnSpec = GridLayout.spec(column + 1, 1f);
            } else {
                itemView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.lay_interest_item_v, glInterest,false);
                columnSpec = GridLayout.spec(column, 1f);
            }

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);

            // Every tile gets a 1 dp gap below. A right gap goes to the first two tiles of a
            // three-tile row and to any tile at column 0, so the last tile in each row sits flush
            // right.
            params.bottomMargin = DensityUtil.dp2px(getApplicationContext(),1f);

            if (row % 3 == 0 && column < 2)
                params.rightMargin = DensityUtil.dp2px(getApplicationContext(),1f);
            else if (column == 0)
                params.rightMargin = DensityUtil.dp2px(getApplicationContext(),1f);

            params.height = DensityUtil.dp2px(getApplicationContext(),96f);
            // Width 0, together with the column weight of 1f, lets the grid share its width among
            // the columns.
            params.width = 0;

            ImageView imgItem = ButterKnife.findById(itemView,R.id.img_interest);
            TextView txtItem = ButterKnife.findById(itemView,R.id.txt_interest);

            itemView.setBackgroundResource(interestIcons[i][1]);
            imgItem.setImageResource(interestIcons[i][0]);
            // A names array shorter than interestIcons leaves the remaining tiles with the
            // layout's own text.
            if (i < interestNames.length) {
                txtItem.setText(interestNames[i]);
            }
            itemView.setLayoutParams(params);
            // The tag i is boxed to an Integer, and the click handler reads it back to toggle that
            // id.
            itemView.setTag(i);
            final ImageView selectIcon = ButterKnife.findById(itemView,R.id.img_interest_select);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer position = (Integer) v.getTag();
                    // The tap selects the id if it is absent and deselects it if present. The icon
                    // animation and the label then follow that new state.
                    boolean select = !selectedInterests.contains(position);
                    if (select)
                        selectedInterests.add(position);
                    else
                        selectedInterests.remove(position);
                    animateView(selectIcon, select);
                    updateSkipText();
                }
            });

            // Marks tiles whose ids are already in selectedInterests. Ids that showInterests
            // delivered before buildGrid ran are drawn as selected; ids added afterwards are not
            // drawn by this loop.
            for (Integer id : selectedInterests) {
                if (id.equals(i)) {
                    selectIcon.setVisibility(View.VISIBLE);
                    break;
                }
            }
            glInterest.addView(itemView);
            prevRow = row;
        }
    }

    final void updateSkipText() {
        if (selectedInterests.size() > 0) {
            // Four labels come from two facts. Before the "interest" flag is set, the label is
            // go-to-homepage with a selection and skip without. Once the flag is set, it is
            // confirm or cancel.
            txtSkip.setText(!user.isFlagSet("interest") ? R.string.go_to_homepage : R.string.button_confirm);
        }else {
            txtSkip.setText(!user.isFlagSet("interest") ? R.string.skip : R.string.button_cancel);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected void handleNetStatus(NetStatusHelper.NetStatusEvent netStatusEvent) {

    }

    @Override
    public void showInterests(List<Integer> interestIds) {
        // Adds to, rather than replaces, what is already selected, then refreshes the label.
        if (interestIds.size() > 0)
            selectedInterests.addAll(interestIds);

        updateSkipText();
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected View getContentView() {
        return txtSkip;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabledOnAllEdges() {
        return false;
    }

    @Override
    public void showProgress(String message) { showMessage(message); }

    @Override
    protected BaseAppCompatActivity.ToolbarStyle getToolbarStyle() {
        return null;
    }

    @Override
    protected void initData() {
        // user is set before updateSkipText, which reads its flag. loadInterests runs before
        // buildGrid, so any ids it delivers through showInterests right away are drawn as
        // selected.
        user = UserInfo.getInstance(getApplicationContext());

        updateSkipText();

        presenter.loadInterests();

        buildGrid();
    }

    @Override
    protected boolean hasPrimaryBackground() {
        return false;
    }

    @Override
    protected boolean isTabBarEnabled() {
        return false;
    }

    /**
     * Bound to txt_skip only; grid tiles use the listeners buildGrid gives them.
     */
    @OnClick({R.id.txt_skip})
    @Override
    public void onClick(View v) {
        // With no network, only a toast appears, and the steps below still run. A first visit
        // therefore sets the flag and goes home even when nothing was sent.
        if (NetworkUtil.isNetworkConnectivity(this)) {
            if (selectedInterests.size() > 0) {
                presenter.submitInterests(selectedInterests);
            } else {
                presenter.submitInterests(selectedInterests);
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.notification_connection_error, Toast.LENGTH_SHORT).show();
        }

        // On a first visit, setting and saving the flag switches later labels to confirm/cancel
        // and sends this tap on to HomeActivity. Later visits go back, with a toast only when
        // something is selected.
        if (!user.isFlagSet("interest")) {
            user.setFlag("interest");
            user.save();
            goToActivity(HomeActivity.class);
        } else {
            if (selectedInterests.size() > 0) {
                Toast.makeText(getApplicationContext(), R.string.submit_interest, Toast.LENGTH_SHORT).show();
                onBackPressed();
            } else
                onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The current list, empty or not, goes to cacheInterests on every pause.
        if ( selectedInterests.size() > 0)
            presenter.cacheInterests(selectedInterests);
        else
            presenter.cacheInterests(selectedInterests);
    }
}
