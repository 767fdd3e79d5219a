/*
 * Builds the row of buttons that sits over the pause, success or game-over panel of a PlayScreen,
 * with the type passed in choosing which buttons appear. Each button starts above the 800 by 1280
 * area and gets a down action from GameActions when it is created. A press sends the matching
 * panel stage of playScreen and every sibling button an up action. It then chains the screen
 * change or status update onto the pressed button's own up action, so that change waits for that
 * button. The button fields are shared between listeners, and each listener reads its siblings at
 * touch time, after initBtn has created them all.
 */
package org.bralarel.fruitcrushclassic.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.bralarel.fruitcrushclassic.actions.GameActions;
import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.screen.PlayScreen;
import org.bralarel.fruitcrushclassic.screen.ScreenManager;
import org.bralarel.fruitcrushclassic.util.MClickListener;

public class BtnStage extends Stage {
    /**
     * Only the fields for the chosen type get created; the others stay null, and only listeners of
     * that same type read them.
     */
    Button button_resume;
    Button button_retry;
    Button button_menu;
    Button over_btn_retry;
    Button suc_btn_nextLvl;
    Button  pla_pausebutton;

    private MainGame mGame;
    private PlayScreen playScreen;
    /**
     * level is passed unchanged to ScreenManager.toPlayScreen by the next-level button and both
     * retry buttons.
     */
    int level;
    int type;

    public BtnStage(MainGame game,PlayScreen playScreen,int level,int type) {
        super(800, 1280, true);
        mGame=game;
        this.playScreen=playScreen;
        this.level=level;
        this.type=type;
        initBtn(this.type);
    }
    /**
     * Type 1 gives menu, resume and retry; 2 gives menu and next level; 3 gives menu and retry;
     * any other value adds no actors. The menu button is created first, but its listener only
     * looks up the other buttons when pressed, and by then this switch has assigned them.
     */
    public void initBtn(int type){
        switch (type){
            case 1://pause
                initmenuBtn(1);
                initResumeBtn();
                initRetry();
                break;
            case 2://success
                initmenuBtn(2);
                initnextLvl();

                break;
            case 3://gameover
                initmenuBtn(3);
                initOverRetry();
                break;
        }

    }

    /**
     * position must match the type, because it picks both the start spot and which panel and
     * sibling buttons a press sends up. For example, position 2 puts the button at (200, 1830),
     * and a press sends up the success stage and suc_btn_nextLvl.
     */
    public void initmenuBtn(final int position) {
        TextureRegionDrawable downDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().btn_menu_down);
        TextureRegionDrawable upDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_menu_up);
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle(downDrawable, upDrawable,
                downDrawable);
        button_menu = new Button(buttonStyle);
        // Each start y (1780, 1830, 1850) lies above the 1280-high stage.
        if(position==1) {
            button_menu.setPosition(100, 1780);
        }else  if(position==2){
            button_menu.setPosition(200, 1830);
        }else  if(position==3){
            button_menu.setPosition(150, 1850);
        }
        // The action is built from the coordinates read after setPosition; read before it, they
        // would still be (0, 0).
        button_menu.addAction(GameActions.MoveDownAction(button_menu.getX(),button_menu.getY()));
        button_menu.addListener(new MClickListener(button_menu) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
               if(position==1) {
                   // The panel stage is sent to (0, -1280), one full stage height, the same target
                   // every button here gives its panel.
                   playScreen.getGamePauseStage().addAction(GameActions.MoveUpAction(0, -1280));
                   button_retry.addAction(GameActions.MoveUpAction(button_retry.getX(),button_retry.getY()));
                   button_resume.addAction(GameActions.MoveUpAction(button_resume.getX(),button_resume.getY()));

               }else if(position==2){
                   playScreen.getGameSuccessStage().addAction(GameActions.MoveUpAction(0, -1280));
                   suc_btn_nextLvl.addAction(GameActions.MoveUpAction(suc_btn_nextLvl.getX(),suc_btn_nextLvl.getY()));

               }else if(position==3){
                   playScreen.getGameOverStage().addAction(GameActions.MoveUpAction(0, -1280));
                   over_btn_retry.addAction(GameActions.MoveUpAction(over_btn_retry.getX(),over_btn_retry.getY()));

               }

                // The main-screen switch runs only after this button's up action finishes, inside
                // the same sequence, while the panel and siblings started above move alongside.
                button_menu.addAction(Actions.sequence(
                        GameActions.MoveUpAction(button_menu.getX(),button_menu.getY()),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                ScreenManager.toMainScreen(mGame);
                            }
                        })
                ));

                return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(button_menu);
    }

    public void initResumeBtn() {
        TextureRegionDrawable downDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().btn_resume_down);
        TextureRegionDrawable upDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_resume_up);
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle(downDrawable, upDrawable,
                downDrawable);
        button_resume = new Button(buttonStyle);
        // Centred horizontally: a button 200 wide gets x = (800 - 200) / 2 = 300.
        button_resume.setPosition((800-button_resume.getWidth())/2, 1780);
        button_resume.addAction(GameActions.MoveDownAction(button_resume.getX(),button_resume.getY()));
        button_resume.addListener(new MClickListener(button_resume) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                playScreen.getGamePauseStage().addAction(GameActions.MoveUpAction(0, -1280));
                button_retry.addAction(GameActions.MoveUpAction(button_retry.getX(),button_retry.getY()));
                button_menu.addAction(GameActions.MoveUpAction(button_menu.getX(),button_menu.getY()));
                // STATUS_PLAY is set only after the resume button finishes moving; the pause panel
                // and the other two buttons move alongside it.
                button_resume.addAction(Actions.sequence(
                        GameActions.MoveUpAction(button_resume.getX(),button_resume.getY()),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                playScreen.updateStatus(playScreen.STATUS_PLAY);
                            }
                        })
                ));

                return super.touchDown(event, x, y, pointer, button);
            }
        });

        addActor(button_resume);
    }
    /**
     * Shown only on the success panel (type 2). A press sends up the success stage and the menu
     * button, then opens PlayScreen with the stored level once this button's up action ends.
     */
    public void initnextLvl() {
        TextureRegionDrawable downDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().btn_next_down);
        TextureRegionDrawable upDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_next_up);
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle(downDrawable, upDrawable,
                downDrawable);
        suc_btn_nextLvl = new Button(buttonStyle);
        // (450, 1830) is level with the success menu button at (200, 1830), so the two start as
        // one row.
        suc_btn_nextLvl.setPosition(450, 1830);
        suc_btn_nextLvl.addAction(GameActions.MoveDownAction(suc_btn_nextLvl.getX(),suc_btn_nextLvl.getY()));
        suc_btn_nextLvl.addListener(new MClickListener(suc_btn_nextLvl) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                playScreen.getGameSuccessStage().addAction(GameActions.MoveUpAction(0, -1280));
                button_menu.addAction(GameActions.MoveUpAction(button_menu.getX(),button_menu.getY()));
                suc_btn_nextLvl.addAction(Actions.sequence(
                        GameActions.MoveUpAction(suc_btn_nextLvl.getX(),suc_btn_nextLvl.getY()),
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
        addActor(suc_btn_nextLvl);
    }
    /**
     * Retry for the game-over panel (type 3). A press sends up the game-over stage and the menu
     * button, then opens PlayScreen with the same level after its own up action.
     */
    public void initOverRetry() {
        TextureRegionDrawable downDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().btn_retry_down);
        TextureRegionDrawable upDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_retry_up);
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle(downDrawable, upDrawable,
                downDrawable);
        over_btn_retry = new Button(buttonStyle);
        // y 1850 matches the game-over menu button's start at (150, 1850).
        over_btn_retry.setPosition(455, 1850);
        over_btn_retry.addAction(GameActions.MoveDownAction(over_btn_retry.getX(),over_btn_retry.getY()));
        over_btn_retry.addListener(new MClickListener(over_btn_retry) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                playScreen.getGameOverStage().addAction(GameActions.MoveUpAction(0, -1280));
                button_menu.addAction(GameActions.MoveUpAction(button_menu.getX(),button_menu.getY()));
                over_btn_retry.addAction(Actions.sequence(
                        GameActions.MoveUpAction(over_btn_retry.getX(),over_btn_retry.getY()),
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

        addActor(over_btn_retry);
    }

    /**
     * Retry for the pause panel (type 1). Besides the pause stage and menu button, it also sends
     * resume up, because both share this panel; the PlayScreen reload waits for retry's own up
     * action.
     */
    public void initRetry() {
        TextureRegionDrawable downDrawable = new TextureRegionDrawable(
                DataAssets.getAssets().btn_retry_down);
        TextureRegionDrawable upDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_retry_up);
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle(downDrawable, upDrawable,
                downDrawable);
        button_retry = new Button(buttonStyle);
        button_retry.setPosition(520, 1780);
        button_retry.addAction(GameActions.MoveDownAction(button_retry.getX(),button_retry.getY()));
        button_retry.addListener(new MClickListener(button_retry) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                playScreen.getGamePauseStage().addAction(GameActions.MoveUpAction(0, -1280));
                button_menu.addAction(GameActions.MoveUpAction(button_menu.getX(),button_menu.getY()));
                button_resume.addAction(GameActions.MoveUpAction(button_resume.getX(),button_resume.getY()));
                button_retry.addAction(Actions.sequence(
                        GameActions.MoveUpAction(button_retry.getX(),button_retry.getY()),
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
}
