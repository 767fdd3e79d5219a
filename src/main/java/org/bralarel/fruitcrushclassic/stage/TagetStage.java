/*
 * Builds the panel shown before a level starts: a stage that slides in with the level number, move
 * count, earned stars and one goal panel chosen by mode, plus play and cancel buttons. The
 * constructor reads the move, jelly and score figures from CandyUtils, then calls the init methods
 * in a fixed order. Scene2d draws actors in the order they are added, so the background goes
 * first. Mode 0 shows a target score, mode 1 a row of two to four candy colours, and any other
 * mode an ice count. Play slides the stage up and passes the level to ScreenManager. Cancel slides
 * it up and puts the selection screen back in its select state.
 */
package org.bralarel.fruitcrushclassic.stage;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.bralarel.fruitcrushclassic.actor.FontBitmapLable;
import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.data.GameSave;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.screen.ScreenManager;
import org.bralarel.fruitcrushclassic.screen.SelectScreen;
import org.bralarel.fruitcrushclassic.util.CandyUtils;
import org.bralarel.fruitcrushclassic.util.MClickListener;

public class TagetStage extends Stage {

    MainGame mGame;
    SelectScreen mSelScreen;

    Image ice;

    /**
     * Level as passed in, never reduced by 100; the header label, stars, ice count and play
     * hand-off all read this field.
     */
    int level;
    int moves;
    long targScore;
    int jellyNum;
    int iceNum;

    int typeNum;   // 目标颜色糖果  个数
    int type;      // 目标颜色糖果  种类
    int numbers[]; // 目标颜色糖果  数量

    // 二级关卡icon
    FontBitmapLable levelBitmap;//关卡
    FontBitmapLable moveBitmap; //多少步
    FontBitmapLable targBitmap; //目标

    FontBitmapLable iceBitmap; //冰块数量
    FontBitmapLable[] numberBitmaps; //颜色糖果  数量

    Button button_play, button_cancel;

    // 二级关卡
    public TagetStage(MainGame mGame, SelectScreen selScreen, int level, int mode) {
        // Virtual size 800 by 1280 with aspect kept; every setPosition coordinate below is in this
        // space.
        super(800, 1280, true);
        this.mGame = mGame;
        this.mSelScreen = selScreen;
        this.level = level;
        moves = CandyUtils.getLevelMoves(level);
        jellyNum = CandyUtils.getJellyNum(level);
        targScore = CandyUtils.getStandardScore(level);

        initStage();

        // Only the parameter is reduced, not this.level, so the colour-count thresholds and ice
        // artwork use the reduced value: 125 becomes 25 and gets three colours, while the labels
        // and play hand-off still use 125.
        if(level > 100) {
            level = level - 100;
        }

        if(mode == 0) { // 模式0
            initScorStage();
        } else if (mode == 1) { // 模式1
            if (level < 20) {
                typeNum = 2;
            } else if (level < 40) {
                typeNum = 3;
            } else {
                typeNum = 4;
            }

            // MathUtils.random(3) includes 3, so type is 0 to 3. It goes into the shared
            // CandyUtils.type and into the field, and must be set before initTargetMap reads the
            // field to pick candy regions.
            CandyUtils.type = MathUtils.random(3);
            type = CandyUtils.type;
            initTargetMap(typeNum, jellyNum);
        } else { // 模式2
            initIce(level);
        }

        // Added after the goal panel, so the buttons and stars draw on top of it.
        initButton();
        initStar();

        // Jumps the root to y 1280, just above the view, then slides it to 0 over half a second,
        // so the panel drops in.
        addAction(Actions.sequence(Actions.moveTo(0, 1280), Actions.moveTo(0, 0, 0.5f)));
    }

    /**
     * Picks the ice artwork tier from the reduced level (below 21, below 61, otherwise the third
     * tier), but takes the count from CandyUtils for the unreduced field level.
     */
    private void initIce(int lv) {
        if (lv < 21) {
            ice = new Image(DataAssets.getAssets().ice1);
        } else if (lv < 61) {
            ice = new Image(DataAssets.getAssets().ice2);
        } else {
            ice = new Image(DataAssets.getAssets().ice3);
        }
        ice.setPosition(300,645);
        // scale adds to the current factor, so the image ends at 0.75 of its size.
        ice.scale(-0.25f);
        addActor(ice);

        iceNum = CandyUtils.getIceNum(level);
        iceBitmap = new FontBitmapLable("font/number_font.fnt", true);

        iceBitmap.setScore("*" + iceNum);
        iceBitmap.setScale(0.8f);
        iceBitmap.setPosition(480, 790);
        addActor(iceBitmap);

    }

    /**
     * Always builds four labels and four candy images but adds only the first typeNum pairs, at
     * hand-picked x positions for two, three or four columns; any other typeNum adds nothing.
     * Every label shows the same jellyNum. Candy regions run from type+1 to type+4, so type 2 uses
     * regions 3 to 6.
     */
    void initTargetMap(int typeNum, int jellyNum) {
        numberBitmaps = new FontBitmapLable[4];
        numbers = new int[4];

        numberBitmaps[0] = new FontBitmapLable("font/number_font.fnt", true);
        numberBitmaps[0].setScore("*" + jellyNum);
        numberBitmaps[0].setScale(0.48f);
        numberBitmaps[1] = new FontBitmapLable("font/number_font.fnt", true);
        numberBitmaps[1].setScore("*" + jellyNum);
        numberBitmaps[1].setScale(0.47f);
        numberBitmaps[2] = new FontBitmapLable("font/number_font.fnt", true);
        numberBitmaps[2].setScore("*" + jellyNum);
        numberBitmaps[2].setScale(0.47f);
        numberBitmaps[3] = new FontBitmapLable("font/number_font.fnt", true);
        numberBitmaps[3].setScore("*" + jellyNum);
        numberBitmaps[3].setScale(0.47f);


        Image image0 = new Image(DataAssets.getAssets().getCandyRegion(type + 1));
        // Adding -0.253 leaves each candy at 0.747 of its size.
        image0.scale(-0.253f);
        Image image1 = new Image(DataAssets.getAssets().getCandyRegion(type + 2));
        image1.scale(-0.253f);
        Image image2 = new Image(DataAssets.getAssets().getCandyRegion(type + 3));
        image2.scale(-0.253f);
        Image image3 = new Image(DataAssets.getAssets().getCandyRegion(type + 4));
        image3.scale(-0.253f);

        // 两个颜色糖果
        if (typeNum == 2) {
            image0.setPosition(250,640);
            addActor(image0);

            // Each label sits 60 right of and 103 above its image's origin, near the image's upper
            // right.
            numberBitmaps[0].setPosition(310,743);
            addActor(numberBitmaps[0]);

            image1.setPosition(450,640);
            addActor(image1);

            numberBitmaps[1].setPosition(510,743);
            addActor(numberBitmaps[1]);
        } else if (typeNum == 3) {
            image0.setPosition(200, 640);
            addActor(image0);

            numberBitmaps[0].setPosition(260, 743);
            addActor(numberBitmaps[0]);

            image1.setPosition(345, 640);
            addActor(image1);

            numberBitmaps[1].setPosition(405, 743);
            addActor(numberBitmaps[1]);

            image2.setPosition(490, 640);
            addActor(image2);

            numberBitmaps[2].setPosition(550, 743);
            addActor(numberBitmaps[2]);
        } else if (typeNum == 4){
            image0.setPosition(170,640);
            addActor(image0);

            numberBitmaps[0].setPosition(230,743);
            addActor(numberBitmaps[0]);

            image1.setPosition(285, 640);
            addActor(image1);

            numberBitmaps[1].setPosition(345, 743);
            addActor(numberBitmaps[1]);

            image2.setPosition(400, 640);
            addActor(image2);

            numberBitmaps[2].setPosition(460, 743);
            addActor(numberBitmaps[2]);

            image3.setPosition(515, 640);
            addActor(image3);

            numberBitmaps[3].setPosition(575, 743);
            addActor(numberBitmaps[3]);
        }
    }

    /**
     * Adds the backdrop first so every later actor draws over it, then the level and move labels.
     */
    private void initStage() {
        Image backgroud = new Image(DataAssets.getAssets().bg_target);
        // Centred in the 800-wide view; a 600-wide image goes to x 100.
        backgroud.setPosition((800 - backgroud.getWidth()) / 2, 400);
        addActor(backgroud);

        levelBitmap = new FontBitmapLable("font/level_font.fnt", true);
        levelBitmap.setScore(level);
        levelBitmap.setScale(0.8f);
        levelBitmap.setPosition(500, 1090);
        addActor(levelBitmap);

        moveBitmap = new FontBitmapLable("font/score_font.fnt", true); //score
        moveBitmap.setScore(moves);
        moveBitmap.setScale(0.7f);
        moveBitmap.setPosition(400, 950);
        addActor(moveBitmap);
    }

    /**
     * Draws three grey stars, then overlays a yellow star at the same position and rotation for
     * each star saved for this level. A saved count of 2 turns the left and middle stars yellow; 0
     * or less leaves all grey.
     */
    private void initStar() {
        Image star_gray1 = new Image(DataAssets.getAssets().bigstar_gray);
        star_gray1.setPosition(120, 990);
        star_gray1.setRotation(10);
        addActor(star_gray1);

        Image star_gray2 = new Image(DataAssets.getAssets().bigstar_gray);
        star_gray2.setPosition(300, 1030);
        addActor(star_gray2);

        Image star_gray3 = new Image(DataAssets.getAssets().bigstar_gray);
        star_gray3.setPosition(480, 1030);
        star_gray3.setRotation(-10);
        addActor(star_gray3);

        int starNum = GameSave.getStarNum(level);

        if (starNum > 0) {
            Image star1 = new Image(DataAssets.getAssets().bigstar_yellow);
            star1.setPosition(120, 990);
            star1.setRotation(10);
            addActor(star1);
        }

        if (starNum > 1) {
            Image star2 = new Image(DataAssets.getAssets().bigstar_yellow);
            star2.setPosition(300, 1030);
            addActor(star2);
        }

        if (starNum > 2) {
            Image star3 = new Image(DataAssets.getAssets().bigstar_yellow);
            star3.setPosition(480, 1030);
            star3.setRotation(-10);
            addActor(star3);
        }
    }

    // 积分
    private void initScorStage() {
        Image score = new Image(DataAssets.getAssets().score);
        score.setPosition(200, 660);
        addActor(score);

        targBitmap = new FontBitmapLable("font/score_font.fnt", true); //score
        targBitmap.setScore(targScore);
        targBitmap.setScale(0.9f);
        targBitmap.setPosition(480, 790);
        addActor(targBitmap);
    }

    // 开始与取消按钮
    private void initButton() {
        TextureRegionDrawable upDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_play);
        TextureRegionDrawable downDrawable = new TextureRegionDrawable(DataAssets.getAssets().btn_play);
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle(upDrawable, downDrawable, upDrawable);
        button_play = new Button(buttonStyle);
        button_play.setPosition(260, 440);
        button_play.addListener(new MClickListener(button_play) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                TagetStage.this.addAction(Actions.sequence(Actions.moveTo(0, 1280, 0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Runs once the slide ends and passes the unreduced level.
                                ScreenManager.toPlayScreen(TagetStage.this.mGame, TagetStage.this.level);
                            }
                        })));
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        addActor(button_play);

        TextureRegionDrawable upDrawable2 = new TextureRegionDrawable(DataAssets.getAssets().btn_cancel);
        TextureRegionDrawable downDrawable2 = new TextureRegionDrawable(DataAssets.getAssets().btn_cancel);
        Button.ButtonStyle buttonStyle2 = new Button.ButtonStyle(upDrawable2, downDrawable2, upDrawable2);
        button_cancel = new Button(buttonStyle2);
        button_cancel.setPosition(640, 980);

        button_cancel.addListener(new MClickListener(button_play) {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                TagetStage.this.addAction(Actions.sequence(Actions.moveTo(0, 1280, 0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Once the slide ends, hands control back to the selection screen with its
                        // SELETE status.
                        TagetStage.this.mSelScreen.updateStatus(mSelScreen.SELETE);
                    }
                })));

                return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(button_cancel);
    }

    @Override
    public void dispose() {
        super.dispose();
        // initTargetMap builds four colour labels but may add fewer, so each is released here.
        if (numberBitmaps != null) {
            for (FontBitmapLable numberBitmap : numberBitmaps) {
                numberBitmap.dispose();
            }
        }
    }
}
