/*
 * Hosts one game screen: startedBy puts a title and a URL into the launching intent, and onCreate
 * reads them back to build a GameFragment that it adds to the game container.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.ui.fragment.GameFragment;

public class GameActivity extends BaseActivity {
    private static final String GAME_URL = "game_url";
    private static final String GAME_TITLE = "game_title";

    /**
     * The title and URL are read back in init under the same two keys. A null value is handed to
     * GameFragment.newInstance as it is.
     */
    public static void startedBy(Context context, String title, String url) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra(GAME_TITLE, title);
        intent.putExtra(GAME_URL, url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // A recreated screen keeps the game its fragment manager restored.
        if (savedInstanceState == null) {
            init();
        }
    }

    private void init() {
        try {
            GameFragment gameFragment = GameFragment.newInstance(
                    getIntent().getStringExtra(GAME_TITLE), getIntent().getStringExtra(GAME_URL));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_game_container, gameFragment).commit();
        } catch (Exception e) {

        }
    }
}
