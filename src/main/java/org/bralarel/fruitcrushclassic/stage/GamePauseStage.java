/*
 * Builds the pause overlay as a scene2d stage with an 800x1280 virtual size: a window image, menu,
 * retry and resume buttons, and sound and music toggles. Every actor is placed at y 1680 or
 * higher, which is above the 1280-high viewport, and the constructor queues a GameActions move on
 * the stage root. Each of the three buttons first runs a GameActions move by -1280. Only after
 * that move, through Actions.sequence, does the button switch screen or hand STATUS_PLAY back to
 * the owning PlayScreen. The toggles write straight into the static Setting flags, and show()
 * requests an interstitial ad only on its first call per instance.
 */
package org.bralarel.fruitcrushclassic.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gucci.GucciApi;

import org.bralarel.fruitcrushclassic.actions.GameActions;
import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.screen.PlayScreen;
import org.bralarel.fruitcrushclassic.screen.ScreenManager;
import org.bralarel.fruitcrushclassic.util.MClickListener;
import org.bralarel.fruitcrushclassic.util.Setting;

public class GamePauseStage extends Stage {

    Button button_menu, button_retry, button_resume;
    /**
     * level is what retry reloads; page is the 50-level page that level falls on, derived once in
     * the constructor.
     */
    int level, page;
    private MainGame mGame;
    private PlayScreen playScreen;
    /**
     * Guards show() so the ad request goes out once per stage instance, however many times the
     * stage is shown.
     */
    private boolean firstShow = true;

    public GamePauseStage(MainGame game, PlayScreen playScreen, int level) {
        // Uses the old three-argument Stage constructor: an 800x1280 virtual size with the aspect
        // ratio kept.
        super(800, 1280, true);
        this.mGame = game;
        this.playScreen = playScreen;
        this.level = level;
        // Integer division groups levels in blocks of 50: level 50 gives 49/50 = 0, so page 1;
        // level 51 gives 50/50 = 1, so page 2.
        this.page = ((level - 1) / 50) + 1;
        // The window is added before the buttons, and scene2d draws children in add order, so the
        // window stays underneath them.
        initStage();
        initButton();
        // Queued on the root group, so the move applies to every actor added above.
        addAction(GameActions.MoveDownAction(0, 0));
    }

    private void initStage() {
        Image pauseWindow = new Image(DataAssets.getAssets().bg_window);
        // Centred horizontally in the 800-wide stage, but at y 1680, above the top edge of the
        // 1280-high viewport.
        pauseWindow.setPosition(
                (800 - pauseWindow.getWidth()) / 2, 1680);
        addActor(pauseWindow);
    }

    private void initButton() {
        // menu
        TextureRegionDrawable upDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().quit);
        TextureRegionDrawable downDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().quit);
        // Uses the same texture for the up, down and checked states.
        Button.ButtonStyle style = new Button.ButtonStyle(upDrawable, downDrawable, upDrawable);
        button_menu = new Button(style);
        // The buttons are stacked with menu at 1680, resume at 1880 and retry at 2080, so retry
        // sits highest.
        button_menu.setPosition(200, 1680);
        button_menu.addListener(new MClickListener(button_menu) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // In the sequence, the screen change runs only after the move action has finished.
                addAction(Actions.sequence(GameActions.MoveUpAction(0, -1280),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                ScreenManager.toSelectScreen(mGame, false);

                            }
                        })));
                // The parent's result is returned unchanged, so MClickListener still decides
                // whether the touch is handled.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(button_menu);


        // retry
        upDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().retry);
        downDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().retry);
        style = new Button.ButtonStyle(upDrawable, downDrawable, upDrawable);
        button_retry = new Button(style);
        button_retry.setPosition(200, 2080);
        button_retry.addListener(new MClickListener(button_retry) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                addAction(Actions.sequence(GameActions.MoveUpAction(0, -1280),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Reloads the same level number that this overlay was built with.
                                ScreenManager.toPlayScreen(mGame, level);
                            }
                        })));
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(button_retry);
        // resume
        upDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().resume);
        downDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().resume);
        style = new Button.ButtonStyle(upDrawable, downDrawable, upDrawable);
        button_resume = new Button(style);
        button_resume.setPosition(200, 1880);
        button_resume.addListener(new MClickListener(button_resume) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                addAction(Actions.sequence(GameActions.MoveUpAction(0, -1280),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                // STATUS_PLAY is what resume sends back, and the pause button in
                                // HeadBtnStage sends STATUS_PAUSE.
                                playScreen.updateStatus(playScreen.STATUS_PLAY);

                            }
                        })));
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(button_resume);


        // Sound on/off
        final TextureRegionDrawable soundOn = new TextureRegionDrawable(
                DataAssets.getAssets().btn_sound_up);
        final TextureRegionDrawable soundOff = new TextureRegionDrawable(
                DataAssets.getAssets().btn_sound_down);
        // Picks the starting texture from the current flag, so the icon matches the setting on
        // open.
        final Image soundImage = new Image(Setting.soundEnabled ? soundOn
                : soundOff);
        soundImage.setPosition(500, 2380);
        soundImage.addListener(new MClickListener(soundImage) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Flips on press. There is no Setting.save call here, unlike the music toggle
                // below.
                Setting.soundEnabled = !Setting.soundEnabled;
                if (Setting.soundEnabled) {
                    soundImage.setDrawable(soundOn);
                } else {
                    soundImage.setDrawable(soundOff);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(soundImage);

        // Music on/off
        final TextureRegionDrawable musicOn = new TextureRegionDrawable(
                DataAssets.getAssets().btn_music_up);
        final TextureRegionDrawable musicOff = new TextureRegionDrawable(
                DataAssets.getAssets().btn_music_down);
        final Image musicImage = new Image(Setting.musicEnabled ? musicOn
                : musicOff);
        musicImage.setPosition(650, 2380);
        // Music starts as soon as the overlay is built, whenever the flag is already on.
        if (Setting.musicEnabled) {
            DataAssets.getAssets().playMusic(DataAssets.getAssets().playMusic);
        }
        // Acts on release: super runs first, then the flag flips and is saved, and the music is
        // started or stopped to match.
        musicImage.addListener(new MClickListener(musicImage) {
            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Setting.musicEnabled = !Setting.musicEnabled;
                Setting.save();
                if (Setting.musicEnabled) {
                    DataAssets.getAssets().playMusic(DataAssets.getAssets().playMusic);
                    musicImage.setDrawable(musicOn);
                } else {
                    DataAssets.stopMusic(DataAssets.getAssets().playMusic);
                    musicImage.setDrawable(musicOff);
                }
            }
        });
        addActor(musicImage);

    }

    public void show() {
        // The first call sends the interstitial request with empty and zero arguments; later calls
        // do nothing.
        if (firstShow) {
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_INTERSTITIAL, "", 0L);
            firstShow = false;
        }


    }
}
