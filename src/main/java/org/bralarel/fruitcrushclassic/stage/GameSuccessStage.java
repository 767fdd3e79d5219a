/*
 * Builds the level-complete overlay on an 800x1280 stage: a window, a target image with the score
 * label, a leaderboard share button, menu, next and retry buttons, and up to three animated yellow
 * stars. As in the pause overlay, the content sits above the 1280-high viewport at y 1580 and up,
 * and the constructor queues a GameActions move on the root. The number of stars depends on how
 * the passed moves compare with the level's move count from CandyUtils. Each button runs a
 * GameActions move by -1280 first, and only then changes screen. show() sends an interstitial
 * request and a leaderboard score submission once per instance.
 */
package org.bralarel.fruitcrushclassic.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gucci.GameConfig;
import com.gucci.GucciApi;

import org.bralarel.fruitcrushclassic.actions.GameActions;
import org.bralarel.fruitcrushclassic.actor.FontBitmapLable;
import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.data.GameSave;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.screen.PlayScreen;
import org.bralarel.fruitcrushclassic.screen.ScreenManager;
import org.bralarel.fruitcrushclassic.util.CandyUtils;
import org.bralarel.fruitcrushclassic.util.MClickListener;

public class GameSuccessStage extends Stage {
    private final String TAG = "GameSuccessStage";
    /**
     * Field references let the constructor rearrange the buttons after they are created.
     */
    Button button_menu, button_retry, suc_btn_nextLvl,button_share;
    int page;
    private int level;
    FontBitmapLable scorBitmap;
    FontBitmapLable targBitmap;
    private long score;
    /**
     * Compared against fractions of the level's move count in initStar to decide how many yellow
     * stars appear.
     */
    private long moves;
    private MainGame mGame;
    private PlayScreen mPlayScreen;
    private boolean firstShow = true;

    public GameSuccessStage(MainGame game, PlayScreen playScreen, long moves, long score, int level) {
        super(800, 1280, true);
        this.mGame = game;
        this.mPlayScreen = playScreen;
        this.score = score;
        this.moves = moves;
        this.level = level;
        // Same 50-level paging as the pause overlay: level 101 gives 100/50 = 2, so page 3.
        this.page = ((level - 1) / 50) + 1;
        // Actors draw in the order they are added, so the window and share button go first and the
        // stars go last.
        initStage();
        initScorStage();
        initButton();
        initStar();

        // For level 200 the next button is hidden. Menu moves from 155 to 250, and retry moves 100
        // right of centre: with a 200-wide button, that is 300 + 100 = 400.
        if(level == 200){
            suc_btn_nextLvl.setVisible(false);
            button_menu.setPosition(250, 1700);
            button_retry.setPosition((800-button_retry.getWidth()) / 2 + 100, 1700);
        }
        // Unlike the pause overlay, the root move here is given -50 as its second argument.
        addAction(GameActions.MoveDownAction(0, -50));
    }

    private void initScorStage() {
        scorBitmap = new FontBitmapLable("font/level_font.fnt", true);
        targBitmap = new FontBitmapLable("font/score_font.fnt", true);
        Image image = new Image(DataAssets.getAssets().target_complete);
        image.setPosition(270, 2040);
        addActor(image);


        Image imageline = new Image(DataAssets.getAssets().score);
        imageline.setPosition(200, 1930);
        // The origin is left at 0,0, so the 1.3 scale grows the image up and to the right from its
        // bottom-left corner.
        imageline.setScale(1.3f);
        addActor(imageline);

        // The label is filled once here from the constructor's score and placed to the right of
        // the target image.
        scorBitmap.setScore(score);
        scorBitmap.setScale(1f);
        scorBitmap.setPosition(505, 2070);
        addActor(scorBitmap);
    }

    @Override
    public void dispose() {
        super.dispose();
        // targBitmap is never added, so it does not leave the stage with the others.
        targBitmap.dispose();
    }

    private void initStage() {
        Image pauseWindow = new Image(DataAssets.getAssets().bg_window);
        pauseWindow.setPosition(
                (800 - pauseWindow.getWidth()) / 2, 1680);
        addActor(pauseWindow);

        TextureRegionDrawable upDrawable = new TextureRegionDrawable(DataAssets.getAssets().share_to_google);
        TextureRegionDrawable downDrawable = new TextureRegionDrawable(DataAssets.getAssets().share_to_google);
        Button.ButtonStyle style = new Button.ButtonStyle(upDrawable, downDrawable, upDrawable);
        button_share = new Button(style);
        // Centred horizontally at y 1580, which is 100 below the window's y of 1680.
        button_share.setPosition((800 - button_share.getWidth()) / 2, 1580);
        button_share.addListener(new MClickListener(button_share) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Actor.scale adds to the current scale, so press adds 0.1 and release removes it.
                // The net change is zero when both fire.
                button_share.scale(0.1f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                button_share.scale(-0.1f);
                // Opens the leaderboard view and passes the PlayScreen level, cast to int, as the
                // value.
                GucciApi.onApi(GucciApi.Gucci_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL, GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL, (int) mPlayScreen.getLevel());

                super.touchUp(event, x, y, pointer, button);
            }
        });

        addActor(button_share);
    }

    private void initStar() {
        // Three gray stars are always drawn; the yellow stars are laid over them with matching
        // positions and tilts.
        Image bigStar = new Image(DataAssets.getAssets().bigstar_gray);
        bigStar.setPosition(120, 2230);
        bigStar.setRotation(10);
        addActor(bigStar);

        bigStar = new Image(DataAssets.getAssets().bigstar_gray);
        bigStar.setPosition(300, 2260);
        addActor(bigStar);

        bigStar = new Image(DataAssets.getAssets().bigstar_gray);
        bigStar.setPosition(480, 2270);
        bigStar.setRotation(-10);
        addActor(bigStar);

        // The first yellow star is added for every win, with no moves check.
        final Image bigStar1 = new Image(DataAssets.getAssets().bigstar_yellow);
        bigStar1.setPosition(100, 2245);
        bigStar1.setScale(0);
        bigStar1.setOrigin(bigStar1.getWidth() / 2, bigStar1.getHeight() / 2);
        bigStar1.setRotation(10);
        addActor(bigStar1);
        // Starts invisible and at scale 0. After a 0.5 s delay it adds the ring effect, then fades
        // in and grows to 1.1 over 0.35 s, then settles to 1 over 0.15 s. That is 1.0 s in total.
        bigStar1.addAction(Actions.sequence(
                Actions.alpha(0), Actions.delay(0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Image quan = new Image(DataAssets.getAssets().bwinquan);
                        quan.setPosition(
                                100 - quan.getWidth() / 2 + 100, 2230 - quan.getHeight() / 2 + 110);
                        quan.setOrigin(quan.getWidth() / 2, quan.getHeight() / 2);
                        addActor(quan);
                        Image guan = new Image(DataAssets.getAssets().bwinguan);
                        guan.setPosition(
                                100 - guan.getWidth() / 2 + 100, 2230 - guan.getHeight() / 2 + 110);
                        guan.setOrigin(guan.getWidth() / 2, guan.getHeight() / 2);
                        addActor(guan);
                        GameActions.winBaoAction(quan, guan);
                    }
                }), Actions.parallel(Actions.alpha(1, 0.35f), Actions
                        .scaleTo(1.1f, 1.1f, 0.35f))
                , Actions.scaleTo(1, 1, 0.15f)))
        ;

        // The second star needs more than 10% of the level's moves. With a move count of 30, more
        // than 3 moves are needed; at exactly 3 it is skipped.
        if (moves > CandyUtils.getLevelMoves(level)*0.1) {
            final Image bigStar2 = new Image(DataAssets.getAssets().bigstar_yellow);
            bigStar2.setPosition(300, 2260);
            bigStar2.setScale(0);
            bigStar2.setOrigin(bigStar2.getWidth() / 2, bigStar2.getHeight() / 2);
            addActor(bigStar2);
            // Same animation as the first star, but with a 1 s delay, so the stars appear one
            // after another.
            bigStar2.addAction(Actions.sequence(
                    Actions.alpha(0), Actions.delay(1f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            Image quan = new Image(DataAssets.getAssets().bwinquan);
                            quan.setPosition(
                                    300 - quan.getWidth() / 2 + 100, 2260 - quan.getHeight() / 2 + 110);
                            quan.setOrigin(quan.getWidth() / 2, quan.getHeight() / 2);
                            addActor(quan);
                            Image guan = new Image(DataAssets.getAssets().bwinguan);
                            guan.setPosition(
                                    300 - guan.getWidth() / 2 + 100, 2260 - guan.getHeight() / 2 + 110);
                            guan.setOrigin(guan.getWidth() / 2, guan.getHeight() / 2);
                            addActor(guan);
                            GameActions.winBaoAction(quan, guan);
                        }
                    }), Actions.parallel(Actions.alpha(1, 0.35f), Actions
                            .scaleTo(1.1f, 1.1f, 0.35f))
                    , Actions.scaleTo(1, 1, 0.15f)))
            ;

        }

        // The third star needs more than 30%: with a move count of 30, more than 9 moves. Any
        // moves value that passes this check also passes the 10% one.
        if (moves > CandyUtils.getLevelMoves(level)*0.3) {
            final Image bigStar3 = new Image(DataAssets.getAssets().bigstar_yellow);
            bigStar3.setPosition(495, 2245);
            bigStar3.setRotation(-10);
            bigStar3.setOrigin(bigStar3.getWidth() / 2, bigStar3.getHeight() / 2);
            bigStar3.setScale(0);
            addActor(bigStar3);
            // Delayed 1.5 s, half a second after the second star.
            bigStar3.addAction(Actions.sequence(
                    Actions.alpha(0), Actions.delay(1.5f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            Image quan = new Image(DataAssets.getAssets().bwinquan);
                            quan.setPosition(
                                    480 - quan.getWidth() / 2 + 100, 2230 - quan.getHeight() / 2 + 110);
                            quan.setOrigin(quan.getWidth() / 2, quan.getHeight() / 2);
                            addActor(quan);
                            Image guan = new Image(DataAssets.getAssets().bwinguan);
                            guan.setPosition(
                                    480 - guan.getWidth() / 2 + 100, 2230 - guan.getHeight() / 2 + 110);
                            guan.setOrigin(guan.getWidth() / 2, guan.getHeight() / 2);
                            addActor(guan);
                            GameActions.winBaoAction(quan, guan);
                        }
                    }), Actions.parallel(Actions.alpha(1, 0.35f), Actions
                            .scaleTo(1.1f, 1.1f, 0.35f))
                    , Actions.scaleTo(1, 1, 0.15f)))
            ;
        }
    }

    private void initButton() {
        // menu
        TextureRegionDrawable upDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().btn_menu_up);
        TextureRegionDrawable downDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().btn_menu_down);
        // The arguments are swapped compared with the pause overlay: the "down" texture is shown
        // at rest and the "up" texture while pressed.
        Button.ButtonStyle style = new Button.ButtonStyle(downDrawable, upDrawable,
                downDrawable);
        button_menu = new Button(style);
        button_menu.setPosition(155, 1700);
        button_menu.addListener(new MClickListener(button_menu) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                addAction(Actions.sequence(GameActions.MoveUpAction(0, -1280),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                ScreenManager.toSelectScreen(mGame, false);
                            }
                        })));
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(button_menu);


        // next level
        upDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().btn_next_up);
        downDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().btn_next_down);
        style = new Button.ButtonStyle(downDrawable, upDrawable, downDrawable);
        suc_btn_nextLvl = new Button(style);
        suc_btn_nextLvl.setPosition(500, 1700);
        suc_btn_nextLvl.addListener(new MClickListener(suc_btn_nextLvl) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                addAction(Actions.sequence(GameActions.MoveUpAction(0, -1280),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                int locknum = GameSave.getLevelLock();
                                // For example, with a lock value of 10, level 8 passes false
                                // because 8 < 9. Level 9 or higher passes true.
                                if (level < locknum - 1) {
                                    ScreenManager.toSelectScreen(mGame, false);
                                } else {

                                    ScreenManager.toSelectScreen(mGame, true);
                                }
                            }
                        })));
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(suc_btn_nextLvl);

        // retry
        upDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_retry_up);
        downDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_retry_down);
        style = new Button.ButtonStyle(downDrawable, upDrawable, downDrawable);
        button_retry = new Button(style);
        // Centred: with a 200-wide button, x = (800 - 200) / 2 = 300.
        button_retry.setPosition((800 - button_retry.getWidth()) / 2, 1700);
        button_retry.addListener(new MClickListener(button_retry) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                addAction(Actions.sequence(GameActions.MoveUpAction(0, -1280),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                ScreenManager.toPlayScreen(mGame, level);
                            }
                        })));
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(button_retry);
    }

    public long getScore() {
        return score;
    }

    /**
     * Only changes the field; the label keeps the value it was given at construction.
     */
    public void setScore(long score) {
        this.score = score;
    }

    /**
     * On the first call this requests the ad and then submits to the leaderboard. firstShow is
     * cleared in between, so later calls do neither.
     */
    public void show() {
        if (firstShow) {
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_INTERSTITIAL, "", 0L);
            firstShow = false;
            submitScore();
        }

    }

    private void submitScore() {
        // Submits the PlayScreen level, cast to int, as the leaderboard value, not the score
        // field.
        GucciApi.onApi(GucciApi.Gucci_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT, GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL, (int) mPlayScreen.getLevel());
    }

    public FontBitmapLable getScorBitmap() {
        return scorBitmap;
    }

    public void setScorBitmap(FontBitmapLable scorBitmap) {
        this.scorBitmap = scorBitmap;
    }
}
