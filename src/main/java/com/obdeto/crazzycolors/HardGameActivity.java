/*
 * Runs the four-button version of the color game. Each round paints one palette color on all four
 * buttons with the alphas 255, 225, 185 and 155 in shuffled order, and only a tap on the most
 * transparent button scores. onCreate sets this mode's scoring fields, puts the buttons in a list
 * and starts the game through the inherited resetGame, createGameLoop and startGame. onClick skips
 * taps while not running and repaints after each correct tap.
 */
package com.obdeto.crazzycolors;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obdeto.crazzycolors.colors.ColorPalette;

import java.util.ArrayList;
import java.util.Random;

public class HardGameActivity extends GameActivity {
    private ArrayList<Button> buttons;

    // Shuffles the four alpha levels so each button gets a random one
    private int[] shuffleTransparencies() {
        Random random = new Random();
        int[] result = new int[]{
                255, 185, 155, 225
        };
        // This is a Fisher–Yates shuffle: for i from 3 down to 1 it swaps slot i with a random
        // slot in 0..i, so each of the 24 orders is equally likely.
        for (int i = result.length - 1; i >= 1; i--) {
            int index = random.nextInt(i + 1);
            int temp = result[i];
            result[i] = result[index];
            result[index] = temp;
        }
        return result;
    }

    @Override
    protected boolean handleClick(View view) {
        int tappedAlpha = Color.alpha(((ColorDrawable)view.getBackground()).getColor());
        // Starts from the tapped alpha and takes the minimum over all four buttons, the tapped one
        // included. Because the four alphas are distinct, only one button can match. For example,
        // tapping 185 while another button shows 155 gives a minimum of 155 and ends the game.
        int minTransparency = tappedAlpha;
        int value;
        for (Button button : buttons) {
            value = Color.alpha(((ColorDrawable)button.getBackground()).getColor());
            if ( value < minTransparency ) {
                minTransparency = value;
            }
        }
        if ( minTransparency == tappedAlpha ) {
            addPoints();
            return true;
        } else {
            endGame();
        }
        return false;
    }

    @Override
    protected void onGameStarted() {
        int color = Color.parseColor(ColorPalette.nextColor());
        int red = Color.red( color );
        int green = Color.green( color );
        int blue = Color.blue( color );
        int[] transparencies = shuffleTransparencies();
        // Index i pairs the i-th alpha with the i-th button, so the list built in onCreate must
        // hold at least four buttons.
        for ( int i = 0; i < transparencies.length; i ++ ) {
            buttons.get(i).setBackgroundColor(Color.argb(
                    transparencies[i], red, green, blue
            ));
        }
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
        setContentView(R.layout.activity_hard_game);
        initViews();
        loadBannerAd();
        pointsPerTap = 4;
        damping = 2;
        gameMode = GameMode.HARD;

        Button button1 = findViewById(R.id.button_1);
        Button button2 = findViewById(R.id.button_2);
        Button button3 = findViewById(R.id.button_3);
        Button button4 = findViewById(R.id.button_4);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);

        // The list order decides which button takes which shuffled alpha in onGameStarted, and
        // handleClick scans this same list.
        buttons = new ArrayList<>();
        buttons.add(button1);
        buttons.add(button2);
        buttons.add(button3);
        buttons.add(button4);
        resetGame();
        createGameLoop();
        startGame();
    }
}
