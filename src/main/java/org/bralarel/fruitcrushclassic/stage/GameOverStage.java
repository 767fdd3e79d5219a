/*
 * Builds the game-over window: a window image, a failed banner, a score label, three gray stars,
 * and menu and retry buttons. All of these are placed above the visible 800 by 1280 area and
 * brought in by one down action on the whole stage. Either button sends the whole stage up, and
 * once that action ends it switches to the select screen or reloads PlayScreen at the same level.
 * The owner calls show when the window appears; the first call makes two onApi calls, one for an
 * interstitial and one submitting a leaderboard value, and later calls do nothing.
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
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.screen.PlayScreen;
import org.bralarel.fruitcrushclassic.screen.ScreenManager;
import org.bralarel.fruitcrushclassic.util.MClickListener;

public class GameOverStage extends Stage {
    private MainGame  mGame;
    FontBitmapLable scorBitmap;
    private PlayScreen playScreen;
    private long score;
    private int level;
    private final String TAG="GameOverStage";
    Button button_resume;
    Button button_retry;
    Button button_menu;
    int page;
    private boolean firstShow=true;
    public GameOverStage (MainGame game,PlayScreen playScreen,long score,int level){
        super(800, 1280, true);
        mGame=game;
        this.playScreen=playScreen;
        this.level=level;
        // Groups levels in fifties: levels 1 to 50 give page 1, level 51 gives (50 / 50) + 1 = 2,
        // level 100 gives 2 and level 101 gives 3.
        page=(level-1)/50+1;
        // score must be set before initStage, which copies it into the label once.
        this.score=score;
        initStage();
        initButton();
        // Added to the stage's root, so every actor moves as one group; it runs only after both
        // init methods have added their actors.
        addAction(GameActions.MoveDownAction(0,0));
     }
    private void initStage() {
        // The label is built here, but it is added after the window image, so it is drawn on top
        // of it.
        scorBitmap=new FontBitmapLable("font/score_font.fnt",true);
        Image actor=new Image(DataAssets.getAssets().bg_window);
        actor.setPosition((800-actor.getWidth())/2, 1680);
        addActor(actor);

        Image actor_failed=new Image(DataAssets.getAssets().failled);
        actor_failed.setPosition((800-actor_failed.getWidth())/2, 2100);
        addActor(actor_failed);

        Image actor_sc=new Image(DataAssets.getAssets().score);
        actor_sc.setPosition(215, 1965);
        actor_sc.setScale(1.3f);
        addActor(actor_sc);


        // score is read once here; a later setScore leaves the label showing the old value.
        scorBitmap.setScore(score);
        scorBitmap.setScale(1);
        scorBitmap.setPosition(510, 2110);
        addActor(scorBitmap);

        // Three gray stars fan across y 2230 to 2270, with the outer two tilted by 10 and -10
        // degrees.
        Image actor_star1=new Image(DataAssets.getAssets().bigstar_gray);
        actor_star1.setPosition(120, 2230);
        actor_star1.setRotation(10);
        addActor(actor_star1);
        Image actor_star2=new Image(DataAssets.getAssets().bigstar_gray);
        actor_star2.setPosition(300, 2260);
        addActor(actor_star2);
        Image actor_star3=new Image(DataAssets.getAssets().bigstar_gray);
        actor_star3.setPosition(480, 2270);
        actor_star3.setRotation(-10);
        addActor(actor_star3);

    }

    private void initButton() {
        TextureRegionDrawable downDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().btn_menu_down);
        TextureRegionDrawable upDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_menu_up);
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle(upDrawable, downDrawable,
                upDrawable);
         button_menu = new Button(buttonStyle);
        button_menu.setPosition(200, 1700);
        button_menu.addListener(new MClickListener(button_menu) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                 // Sends the whole stage up by 1280, then opens the select screen with false once
                 // that action ends, so the screen change waits for the window to leave.
                 addAction(
                         Actions.sequence(
                                 GameActions.MoveUpAction(0, -1280),
                                 Actions.run(new Runnable() {
                                     @Override
                                     public void run() {

                                         ScreenManager.toSelectScreen(mGame, false);
                                     }
                                 })

                         ));

                return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(button_menu);

        TextureRegionDrawable downDrawable2 = new TextureRegionDrawable(
                DataAssets.getAssets().btn_retry_down);
        TextureRegionDrawable upDrawable2 = new TextureRegionDrawable(DataAssets.getAssets().btn_retry_up);
        Button.ButtonStyle buttonStyle2 = new Button.ButtonStyle(upDrawable2, downDrawable2,
                upDrawable2);
         button_retry = new Button(buttonStyle2);
        button_retry.setPosition(480, 1700);
        button_retry.addListener(new MClickListener(button_retry) {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                // Works like the menu button, but the sequence ends by reloading PlayScreen at
                // this stage's level.
                addAction(
                        Actions.sequence(
                                GameActions.MoveUpAction(0, -1280),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        ScreenManager.toPlayScreen(mGame, level);
                                    }
                                })

                        ));
               return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(button_retry);

    }

    /**
     * firstShow makes the interstitial request and the submission run once per stage, however
     * often show is called.
     */
    public void show(){
        if(firstShow) {
            GucciApi.onApi(GucciApi.Gucci_Enum.MODE_ADMOB_INTERSTITIAL, "", 0L);
            firstShow=false;
            submitScore();
        }
    }

    /**
     * The value sent is the play screen's current level cast to int, under the level leaderboard
     * ID from GameConfig.
     */
    private void submitScore() {
        GucciApi.onApi(GucciApi.Gucci_Enum.MODE_GAME_CENTER_LEADERBIADRD_SUBMIT,GameConfig.GOOGLEGAME_LEADERBIADRD_ID_LEVEL,(int) playScreen.getLevel());
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

}
