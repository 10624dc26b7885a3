/*
 * Runs the two-button version of the color game. Each round both buttons get the same palette
 * color, one fully opaque and one faded, and the player must tap the more transparent one.
 * onCreate sets this mode's scoring fields and wires both buttons to onClick, then calls the
 * inherited resetGame, createGameLoop and startGame in that order. onClick ignores taps while
 * running is false; a correct tap adds points and repaints the pair through onGameStarted, and a
 * wrong one ends the game.
 */
package com.obdeto.crazzycolors;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obdeto.crazzycolors.colors.ColorPalette;

public class EasyGameActivity extends GameActivity {
    private Button topButton, bottomButton;

    @Override
    protected boolean handleClick(View view) {
        Button otherButton = ( view == topButton ? bottomButton : topButton);
        int top = Color.alpha( ((ColorDrawable) view.getBackground()).getColor() );
        int bottom = Color.alpha( ((ColorDrawable) otherButton.getBackground()).getColor() );
        // A lower alpha means more transparent, so tapping the 185 button while the other shows
        // 255 scores, and the reverse ends the game.
        if ( top < bottom ) {
            addPoints();
            return true;
        } else {
            endGame();
            return false;
        }
    }

    @Override
    protected void onGameStarted() {
        int color = Color.parseColor(ColorPalette.nextColor());
        int red = Color.red( color );
        int green = Color.green( color );
        int blue = Color.blue( color );
        double d = Math.random();
        // One random draw picks both alphas, so the pair is always one 255 and one 185 and never
        // equal.
        int topAlpha = d > 0.5 ? 255 : 185;
        int bottomAlpha = d > 0.5 ? 185 : 255;
        topButton.setBackgroundColor(
                Color.argb(topAlpha, red, green, blue));
        bottomButton.setBackgroundColor(
                Color.argb(bottomAlpha, red, green, blue));
    }

    @Override
    public void onClick(View v) {
        if ( !running ) {
            return;
        }
        if ( handleClick(v) ) {
            onGameStarted();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_game);
        initViews();
        loadBannerAd();
        pointsPerTap = 2;
        damping = 2;
        gameMode = GameMode.EASY;

        topButton = findViewById(R.id.top_button);
        bottomButton = findViewById(R.id.bottom_button);

        topButton.setOnClickListener(this);
        bottomButton.setOnClickListener(this);

        resetGame();
        createGameLoop();
        startGame();
    }

}
