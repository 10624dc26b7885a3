/*
 * Runs the home screen: each button gets a small listener class that calls back into a method
 * here, and this class also tracks Google Play Games sign-in and drives the launch animations. The
 * prefs file holds state that outlives the activity: HIGH_SCORE, SIGN_IN (the auto sign-in attempt
 * limit), HELP_DIALOG (how often help was auto-shown), and the DIFFICULTY and SOUND toggles.
 * Sign-in results from the base activity arrive in onSignInSucceeded or onSignInFailed. Success
 * leads to a silent sign-in whose callback calls onSignedIn, which syncs the best score with the
 * leaderboard. onCreate must run first, because the sign-in, score, share and game paths rely on
 * prefs and on the views and client it sets up.
 */
package com.obdeto.crazzycolors;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.crashlytics.android.Crashlytics;
import com.obdeto.crazzycolors.app.CrazzyColorsApplication;
import com.obdeto.crazzycolors.colors.ColorPalette;
import com.obdeto.crazzycolors.widgets.CustomToast;
import com.obdeto.crazzycolors.widgets.SimpleAlertBuilder;
import com.obdeto.crazzycolors.widgets.TextSwitch;
import com.google.base.activity.BaseActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HomeScreenActivity extends BaseActivity
        implements View.OnClickListener
{
    /**
     * Sign-in row and its icon; the icon shows a game pad while signed out and an exit glyph once
     * onSignedIn runs.
     */
    private View signInButton;
    private ImageView signInIcon;
    /**
     * Built in onCreate with the default games options; it backs the silent sign-in and is signed
     * out when the user signs out.
     */
    private GoogleSignInClient signInClient;

    /**
     * Hidden at each focus gain, made visible by TagLineRevealListener after the bounce, then
     * faded in by TagLineFadeListener.
     */
    TextView tagLineText, tagLineText2, tagLineText3;
    /**
     * The logo and the play button are scaled and faded together by LogoBounceListener.
     */
    View logo;
    ImageView playButton;
    /**
     * Request code that SignInIntentListener passes when it launches the leaderboard intent.
     */
    final int requestCode = 4000;

    /**
     * Opened in onCreate; the listener classes read and write it directly, so none of them may run
     * before onCreate.
     */
    SharedPreferences prefs;
    /**
     * Set true in onSignedIn and false on sign-out or failed sign-in; onClick uses it to choose
     * between signing in and signing out.
     */
    boolean signedIn = false;

    /**
     * A base sign-in success only starts a silent sign-in; the signed-in state is set later, when
     * SilentSignInCallback calls onSignedIn.
     */
    @Override
    public void onSignInSucceeded() {
        signInSilently();
    }

    /**
     * Restores the signed-out look and offers the help dialog if it has not been auto-shown yet.
     */
    @Override
    public void onSignInFailed() {
        signedIn = false;
        signInIcon.setImageResource(R.drawable.ic_game_pad);
        signInButton.setVisibility(View.VISIBLE);
        int HELP_DIALOG = prefs.getInt("HELP_DIALOG", 0);

        // HELP_DIALOG reads as 0 when unset, so help shows only on the first sign-in outcome; the
        // stored count then becomes 1 and later checks skip it.
        if(HELP_DIALOG < 1) {
            showHelpDialog();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("HELP_DIALOG", prefs.getInt("HELP_DIALOG", 0) + 1);
            editor.apply();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        signInButton = findViewById(R.id.sign_in_button);
        signInIcon = findViewById(R.id.sign_in);
        signInButton.setOnClickListener(this);

        tagLineText = findViewById(R.id.tag_line_text);
        tagLineText2 = findViewById(R.id.tag_line_text2);
        tagLineText3 = findViewById(R.id.tag_line_text3);
        playButton = findViewById(R.id.play_game_btn);
        logo = findViewById(R.id.logo);
        signInIcon.setImageResource(R.drawable.ic_game_pad);

        // This client serves both signInSilently and the user sign-out in onClick.
        signInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        // The preference file name joins the package name and a string resource with a dot; every
        // listener that touches prefs depends on this assignment.
        prefs = getSharedPreferences(getPackageName() + "." + getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // SIGN_IN defaults to 1 and is written as 0 on user sign-out, so after a sign-out the next
        // launch hands 0 to the base activity as its auto sign-in attempt limit.
        int signIn = prefs.getInt("SIGN_IN", 1);
        getActivityDelegate().setMaxAutoSignInAttempts(signIn);

        // Only a player with a stored best sees the share button pulse: alpha 0.25 to 1 over 750
        // ms, reversing for 10 repeats (11 passes); any exception here is ignored.
        if (prefs.getInt("HIGH_SCORE", 0) > 0) {
            try {
                Animation animationFadeIn = new AlphaAnimation(0.25f, 1.0f);
                animationFadeIn.setDuration(750);
                animationFadeIn.setRepeatMode(Animation.REVERSE);
                animationFadeIn.setRepeatCount(10);
                findViewById(R.id.share_app).startAnimation(animationFadeIn);
            } catch (Exception ignored) {}
        }

        // For any non-English default language the game description is hidden, though it still
        // takes up its space.
        if (!Locale.getDefault().getLanguage().equalsIgnoreCase("en")) {
            findViewById(R.id.game_desc).setVisibility(View.INVISIBLE);
        }

        // Each listener class forwards its click to one method of this activity.
        findViewById(R.id.play_game_btn).setOnClickListener(new PlayGameClickListener(this));
        findViewById(R.id.share_app).setOnClickListener(new ShareClickListener(this));

        findViewById(R.id.settings).setOnClickListener(new SettingsClickListener(this));

        findViewById(R.id.leaderBoard).setOnClickListener(new LeaderboardClickListener(this));
        findViewById(R.id.rateApp).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.more_apps).setOnClickListener(new MoreAppsClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Sets the second tag line to the accent color, shuffles ColorPalette.getColors() and paints
     * twelve containers with its first twelve entries. A list with fewer than twelve colors, or an
     * unparsable color string, throws; the exception is printed and sent to Crashlytics, and the
     * containers after the failing one keep their old colors.
     */
    private void applyRandomColors() {
        try {
            tagLineText2.setTextColor(Color.parseColor(ColorPalette.getAccentColor()));
            List<String> list_colors = ColorPalette.getColors();
            Collections.shuffle(list_colors);
            findViewById(R.id.container1).setBackgroundColor(Color.parseColor(list_colors.get(0)));
            findViewById(R.id.container2).setBackgroundColor(Color.parseColor(list_colors.get(1)));
            findViewById(R.id.container3).setBackgroundColor(Color.parseColor(list_colors.get(2)));
            findViewById(R.id.container4).setBackgroundColor(Color.parseColor(list_colors.get(3)));
            findViewById(R.id.container5).setBackgroundColor(Color.parseColor(list_colors.get(4)));
            findViewById(R.id.container6).setBackgroundColor(Color.parseColor(list_colors.get(5)));
            findViewById(R.id.container7).setBackgroundColor(Color.parseColor(list_colors.get(6)));
            findViewById(R.id.container8).setBackgroundColor(Color.parseColor(list_colors.get(7)));
            findViewById(R.id.container9).setBackgroundColor(Color.parseColor(list_colors.get(8)));
            findViewById(R.id.container10).setBackgroundColor(Color.parseColor(list_colors.get(9)));
            findViewById(R.id.container11).setBackgroundColor(Color.parseColor(list_colors.get(10)));
            findViewById(R.id.container12).setBackgroundColor(Color.parseColor(list_colors.get(11)));

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


    /**
     * Each focus gain repaints the containers with a fresh shuffle, replays the best-score
     * count-up and restarts the intro animation, so returning to this screen runs them all again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            applyRandomColors();
            int score = prefs.getInt("HIGH_SCORE", 0);
            if (score > 0) {
                findViewById(R.id.best_box).setVisibility(View.VISIBLE);
                ValueAnimator animator = animateScore((TextView) findViewById(R.id.best_box), score);
                // Small bests count up faster: a best of 7 animates over 300 ms and a best of 42
                // over 600 ms.
                animator.setDuration(score < 10 ? 300 : 600);
                animator.start();
            } else {
                findViewById(R.id.best_box).setVisibility(View.GONE);
            }

            // The tag lines start hidden so they appear only once the bounce ends, when
            // TagLineRevealListener makes them visible and the fade then raises their alpha.
            tagLineText.setVisibility(View.INVISIBLE);
            tagLineText2.setVisibility(View.INVISIBLE);
            tagLineText3.setVisibility(View.INVISIBLE);

            ValueAnimator animatorBounce = createBounceAnimator();
            ValueAnimator fadeAnim = createTagLineFadeAnimator();

            animatorBounce.setDuration(800);
            fadeAnim.setDuration(1000);
            animatorBounce.addListener(new TagLineRevealListener(this));

            // playSequentially runs the 800 ms logo bounce and then the 1000 ms tag-line fade,
            // about 1.8 s in all.
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(animatorBounce, fadeAnim);
            set.start();
        }
    }

    /**
     * Called from SilentSignInCallback with the account. With a stored best it submits that score
     * to the leaderboard. With none it loads the player's all-time public score, which
     * ScoreSubmitCallback passes to updateHighScore so the best can be restored locally.
     */
    void onSignedIn(GoogleSignInAccount account) {
        signedIn = true;
        signInIcon.setImageResource(R.drawable.ic_exit);
        try {
            int score = prefs.getInt("HIGH_SCORE", 0);
            if (score > 0)
                Games.getLeaderboardsClient(this, account).submitScore(getString(R.string.LEADER_BOARD_ID), score);
            else
                Games.getLeaderboardsClient(this, account).loadCurrentPlayerLeaderboardScore(getString(R.string.LEADER_BOARD_ID), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                        .addOnSuccessListener(new ScoreSubmitCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // Same once-only help check as in onSignInFailed().
        int HELP_DIALOG = prefs.getInt("HELP_DIALOG", 0);

        if(HELP_DIALOG < 1) {
            showHelpDialog();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("HELP_DIALOG", prefs.getInt("HELP_DIALOG", 0) + 1);
            editor.apply();
        }
        // Logs a login analytics event with an empty bundle on each call.
        Bundle bundle = new Bundle();
        CrazzyColorsApplication.getAnalytics().logEvent("login", bundle);

    }

    /**
     * Stores score only if it is positive and above the stored HIGH_SCORE, then shows the best box
     * and counts it up. For example, with a stored 12, a score of 30 is saved, while 0, a negative
     * value, or anything up to 12 is ignored.
     */
    final void updateHighScore(int score) {
        if (score <= 0) {
            return;
        }

        if (score > prefs.getInt("HIGH_SCORE", 0)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("HIGH_SCORE", score);
            editor.apply();
            findViewById(R.id.best_box).setVisibility(View.VISIBLE);
            ValueAnimator animator = animateScore((TextView) findViewById(R.id.best_box), score);
            animator.setDuration(600);
            animator.start();
        }
    }

    /**
     * Returns an unstarted animator whose ofInt(0, 1) range only supplies timing;
     * ScoreUpdateListener turns the decelerated fraction into the shown number, and callers set
     * the duration and call start.
     */
    ValueAnimator animateScore(TextView scoreText, int score) {
        ValueAnimator scoreAnimator = ValueAnimator.ofInt(0, 1);
        scoreAnimator.setInterpolator(new DecelerateInterpolator());
        scoreAnimator.addUpdateListener(new ScoreUpdateListener(this, score, scoreText));
        return scoreAnimator;
    }

    /**
     * Unstarted 0-to-1 animator that TagLineFadeListener maps onto the three tag-line alphas; the
     * caller sets its duration.
     */
    ValueAnimator createTagLineFadeAnimator() {
        ValueAnimator fadeAnim = ValueAnimator.ofFloat(0, 1);
        fadeAnim.addUpdateListener(new TagLineFadeListener(this));
        return fadeAnim;
    }

    /**
     * Unstarted 0-to-1 animator with a bounce interpolator, so the logo and play button grow and
     * fade in through LogoBounceListener with a bounce at the end.
     */
    ValueAnimator createBounceAnimator() {
        ValueAnimator animatorBounce = ValueAnimator.ofFloat(0, 1);
        animatorBounce.setInterpolator(new BounceInterpolator());
        animatorBounce.addUpdateListener(new LogoBounceListener(this));
        return animatorBounce;
    }

    /**
     * Only the sign-in button is handled. When signed out, a tap starts a user sign-in through the
     * base activity. When signed in, it signs out of both the base activity and signInClient,
     * restores the game-pad icon, shows a toast and stores SIGN_IN as 0.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.sign_in_button) {
            if (!signedIn)
                beginUserInitiatedSignIn();
            else {
                signOut();
                if (signInClient != null) signInClient.signOut();
                signedIn = false;
                signInIcon.setImageResource(R.drawable.ic_game_pad);
                CustomToast.displayMessage(this,
                        getString(R.string.info_logged_out),
                        Toast.LENGTH_SHORT,
                        Color.parseColor(ColorPalette.getAccentColor()));
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("SIGN_IN", 0);
                editor.apply();
            }
        }

    }

    /**
     * addOnCompleteListener(this, ...) ties the callback to this activity's lifecycle; an
     * exception while starting the sign-in is only printed.
     */
    private void signInSilently() {
        try {
            signInClient.silentSignIn()
                    .addOnCompleteListener(this, new SilentSignInCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a market: link to this package's details page and opens it through openStoreLink.
     */
    public void rateApp() {
        openStoreLink("market://details?id=" + getApplicationContext().getPackageName());
    }

    /**
     * Opens a store link for the rate and more-apps buttons.
     */
    void openStoreLink(String link) {
        // Any failure to parse the link or start an activity for it shows the general error alert
        // rather than propagating.
        try {
            Uri uri = Uri.parse(link);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            SimpleAlertBuilder.show(this, getString(R.string.error_general));
        }
    }

    /**
     * With no stored best it shares plain text; with one it saves a screenshot of the root layout
     * as a PNG in the cache and shares the image plus text. Any exception shows the general error,
     * is printed and is sent to Crashlytics.
     */
    public void shareApp() {
        try {
            int score = prefs.getInt("HIGH_SCORE", 0);
            Intent shareIntent;
            if (score == 0) {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String str = getString(R.string.share_app_no_score);
                str = str.trim();
                // For a non-English default language an hl parameter is appended, so a German
                // locale adds &hl=de to the text.
                if (!Locale.getDefault().getLanguage().equalsIgnoreCase("en"))
                    str += ("&hl=" + Locale.getDefault().getLanguage());
                shareIntent.putExtra(Intent.EXTRA_TEXT, str);
                shareIntent = Intent.createChooser(shareIntent, getResources().getString(R.string.title_share));
            } else {
                // Clears any view animation on the best box before the capture; a failure here is
                // ignored.
                try { findViewById(R.id.best_box).clearAnimation(); } catch (Exception ignored) { }

                View root = findViewById(R.id.root_layout);
                // The drawing cache yields a bitmap of the whole layout; if it is null, the error
                // alert is shown and nothing is shared.
                root.setDrawingCacheEnabled(true);
                root.buildDrawingCache();
                Bitmap bitmap = root.getDrawingCache();

                if (bitmap == null) {
                    SimpleAlertBuilder.show(this, getString(R.string.error_general));
                    return;
                }

                // The capture is written to images/share.png under the cache directory, replacing
                // the previous one on each share.
                File cachePath = new File(getCacheDir(), "images");
                cachePath.mkdirs();
                FileOutputStream stream = new FileOutputStream(cachePath + "/share.png");
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
                File imagePath = new File(cachePath, "share.png");

                // The authority string must match the FileProvider declared for the app, and the
                // read-grant flag lets the receiving app open this content URI.
                Uri uri = FileProvider.getUriForFile(this, "com.obdeto.crazzycolors.file_provider", imagePath);

                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(uri, this.getContentResolver().getType(uri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                // The share_app string is formatted with the score passed as a string argument.
                String str = getString(R.string.share_app, String.valueOf(score));
                str = str.trim();
                if (!Locale.getDefault().getLanguage().equalsIgnoreCase("en"))
                    str += ("&hl=" + Locale.getDefault().getLanguage());
                shareIntent.putExtra(Intent.EXTRA_TEXT, str);
                shareIntent = Intent.createChooser(shareIntent, getResources().getString(R.string.title_share));

            }
            startActivity(shareIntent);
        } catch (Exception e) {
            SimpleAlertBuilder.show(this, getString(R.string.error_general));
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * DIFFICULTY, written by DifficultySwitchListener and false when unset, opens HardGameActivity
     * when true and EasyGameActivity otherwise.
     */
    public void openGame() {
        Intent intent;
        boolean HARD_GAME = prefs.getBoolean("DIFFICULTY", false);

        if (HARD_GAME)
            intent = new Intent(this, HardGameActivity.class);
        else
            intent = new Intent(this, EasyGameActivity.class);

        startActivity(intent);
    }

    /**
     * Needs both the base activity's signed-in flag and a last signed-in account; otherwise, or on
     * any exception, the sign-in error alert is shown. On success, SignInIntentListener launches
     * the returned leaderboard intent.
     */
    public void openLeaderboard() {
        try {
            if (isSignedIn() && GoogleSignIn.getLastSignedInAccount(this) != null)
                Games.getLeaderboardsClient(
                    this, GoogleSignIn.getLastSignedInAccount(this))
                    .getLeaderboardIntent(getString(R.string.LEADER_BOARD_ID))
                    .addOnSuccessListener(new SignInIntentListener(this));
            else {
                SimpleAlertBuilder.show(this, getString(R.string.error_sign_in));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            SimpleAlertBuilder.show(this, getString(R.string.error_sign_in));
            return;
        }
    }

    /**
     * Shown automatically at most once through the HELP_DIALOG counter, from onSignInFailed() and onSignedIn.
     */
    public void showHelpDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogBody = inflater.inflate(R.layout.dialog_help, null);

        // The dialog is built non-cancelable but switched to cancelable with outside-touch
        // dismissal before show, so back, an outside tap or the close button each dismiss it.
        final AlertDialog dialog = builder.setView(dialogBody)
                .setCancelable(false)
                .create();
        // A window feature must be requested before the dialog's content is shown, so this call
        // precedes show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View closeDialog = dialogBody.findViewById(R.id.close);


        closeDialog.setOnClickListener(new HelpDialogCloseListener(this, dialog));

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Wires the two TextSwitch toggles to listeners that write DIFFICULTY and SOUND to prefs as
     * they change; SettingsShowListener loads the stored values into the switches when the dialog
     * appears.
     */
    public void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogBody = inflater.inflate(R.layout.dialog_settings, null);

        final AlertDialog dialog = builder.setView(dialogBody)
                .setCancelable(false)
                .create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View close = dialogBody.findViewById(R.id.close);

        TextSwitch difficultySwitch = dialogBody.findViewById(R.id.difficulty);
        TextSwitch soundSwitch = dialogBody.findViewById(R.id.sound);

        close.setOnClickListener(new SettingsDialogCloseListener(this, dialog));
        difficultySwitch.setOnCheckedChangeListener(new DifficultySwitchListener(this));
        soundSwitch.setOnCheckedChangeListener(new SoundSwitchListener(this));
        dialog.setOnShowListener(new SettingsShowListener(this, difficultySwitch, soundSwitch));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }




}
