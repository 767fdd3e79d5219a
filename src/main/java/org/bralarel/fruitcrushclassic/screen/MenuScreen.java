/*
 * Shows the main menu: a scaled background, a pulsing start button, and a row of sound, music,
 * achievements and rate buttons, each wired to a click listener. show builds the stages, then the
 * background, then the buttons, and installs an input multiplexer. render clears the screen and
 * draws the background stage and then the button stage. It adds the alert and score stages only
 * while STATUS equals STATUS_CLEAR. STATUS and the active input processors change together through
 * updateStatus, and keyDown drives the BACK key through it.
 */
package org.bralarel.fruitcrushclassic.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.gucci.GucciApi;

import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.stage.GameAlertBgStage;
import org.bralarel.fruitcrushclassic.util.MClickListener;
import org.bralarel.fruitcrushclassic.util.Setting;

public class MenuScreen extends BaseScreen implements Screen, InputProcessor {

	Image startBtn;
	private Stage bottomStage;
	private Stage gameBgStage;
	private Stage gameAlertBgStage;
	
	private Stage scoreClearStage;
	private Stage bgLevelsStage;
	
	private static final int STATUS_CLEAR=3;
	public final int STATUS_IDEN=2;
	public final int STATUS_EXIT = 1;

    /**
     * Current menu state, compared against the STATUS_* codes in render, keyDown and updateStatus;
     * it starts at STATUS_IDEN.
     */
    public int STATUS=STATUS_IDEN;
	public MenuScreen(MainGame game) {
		super(game);
	}

	@Override
	public void dispose() {
		stageDispose(bottomStage);
		stageDispose(bgLevelsStage);
		stageDispose(gameBgStage);
		stageDispose(gameAlertBgStage);
		stageDispose(scoreClearStage);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stageRender(bgLevelsStage, delta);
		stageRender(bottomStage,delta);
		if (STATUS==STATUS_CLEAR){
			stageRender(gameAlertBgStage, delta);
			stageRender(scoreClearStage, delta);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		// Catching BACK keeps Android from handling it, so keyDown below receives Keys.BACK.
		Gdx.input.setCatchBackKey(true);
		// initStage must run first because initBG and initBottomStage add actors to the stages it
		// creates.
		initStage();
		initBG();
		initBottomStage();
		InputMultiplexer multiplexer = new InputMultiplexer();
		// bottomStage comes first so button touches reach its actors; this screen only sees events
		// the stage leaves unhandled.
		multiplexer.addProcessor(bottomStage);
		multiplexer.addProcessor(this);
		updateStatus(STATUS_IDEN);
		Gdx.input.setInputProcessor(multiplexer);

	}


	private void initBottomStage() {
		//开始
		startBtn=new Image(DataAssets.getAssets().btn_start);

		// Centres the button in the 800-unit-wide viewport; for example, a 300-wide image gives dx
		// = 250, and the +15 shift places it at x = 265.
		float dx= (800f-startBtn.getWidth())/2f;
		startBtn.setPosition(dx+15,550);

		startBtn.addListener(new MClickListener(startBtn){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {


				// The button is hidden on press; the screen change waits until touchUp.
				startBtn.addAction(Actions.alpha(0));
				startBtn.setVisible(false);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				 ScreenManager.toSelectScreen(mGame,false);
				super.touchUp(event, x, y, pointer, button);
			}



		});
		bottomStage.addActor(startBtn);


		//开始动画
		startBtn.setOrigin(startBtn.getWidth()/2f, startBtn.getHeight()/2f);
		// With the origin at the centre, the scales pulse around the middle. The five steps last
		// 0.9+0.583+0.267+0.417+0.75 ≈ 2.92 s and end at 1,1, so each loop restarts from the
		// resting size.
		startBtn.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(1.017f,0.871f,0.9f),
				Actions.scaleTo(0.9f,0.835f,0.5833333f), Actions.scaleTo(0.86f,0.912f,0.26666668f),
				Actions.scaleTo(0.938f,0.964f,0.41666666f), Actions.scaleTo(1.0f,1.0f,0.75f))));



		//成就
		float levelHeight=0.15f;
		Image btn_ach=new Image(DataAssets.getAssets().btn_achievements);
		// levelHeight*1280 puts the bottom row at y = 192, which is 15% of the 1280-unit height;
		// the buttons sit at x 120, 280, 440 and 600.
		btn_ach.setPosition(440,levelHeight*1280f);
		bottomStage.addActor(btn_ach);
		btn_ach.addListener(new MClickListener(btn_ach){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			   GucciApi.onApi(GucciApi.Gucci_Enum.MODE_GAME_CENTER_LEADERBIADRD_SHOW_ALL,"",0L);
				super.touchUp(event, x, y, pointer, button);
			}
		});



		//声音
		final TextureRegionDrawable soundUpDrawable=new TextureRegionDrawable(DataAssets.getAssets().btn_sound_up);
		final TextureRegionDrawable soundDownDrawable=new TextureRegionDrawable(DataAssets.getAssets().btn_sound_down);
		// The first icon follows the current flag; both drawables are built once and swapped on
		// each tap.
		final Image soundImage=new Image(Setting.soundEnabled?soundUpDrawable:soundDownDrawable);
		soundImage.setPosition(120,levelHeight*1280f);
		bottomStage.addActor(soundImage);
		soundImage.addListener(new MClickListener(soundImage){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			   super.touchUp(event, x, y, pointer, button);
			   // Flips the sound flag and swaps the icon to match.
			   Setting.soundEnabled=!Setting.soundEnabled;
				if (Setting.soundEnabled){
					soundImage.setDrawable(soundUpDrawable);
				}else{
					soundImage.setDrawable(soundDownDrawable);
				}
		   }
		});

		//音乐
		final TextureRegionDrawable musicUpDrawable=new TextureRegionDrawable(DataAssets.getAssets().btn_music_up);
		final TextureRegionDrawable musicDownDrawable=new TextureRegionDrawable(DataAssets.getAssets().btn_music_down);
		final Image musicImage=new Image(Setting.musicEnabled?musicUpDrawable:musicDownDrawable);
		musicImage.setPosition(280,levelHeight*1280f);
		bottomStage.addActor(musicImage);
		musicImage.addListener(new MClickListener(musicImage){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Setting.musicEnabled=!Setting.musicEnabled;
				// The flag is saved right after it flips, then mainMusic is started or stopped to
				// match it.
				Setting.save();
				if (Setting.musicEnabled){
					DataAssets.getAssets().playMusic(DataAssets.getAssets().mainMusic);
					musicImage.setDrawable(musicUpDrawable);
				}else{
					DataAssets.stopMusic(DataAssets.getAssets().mainMusic);
					musicImage.setDrawable(musicDownDrawable);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		//评价
		Image btn_rate=new Image(DataAssets.getAssets().btn_rate);
		btn_rate.setPosition(600,levelHeight*1280f);
		bottomStage.addActor(btn_rate);
		btn_rate.addListener(new MClickListener(btn_rate){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				GucciApi.onApi(GucciApi.Gucci_Enum.MODE_IMAGINECN_RATE, "", 0L);
			}
		});
	}


	private void initBG() {
		Image bgImg=new Image(DataAssets.getAssets().bg_menu);
		bgImg.setPosition(0, 0);
		// Scale 2 draws the background at twice its texture size, from the bottom-left corner.
		bgImg.setScale(2);
		bgLevelsStage.addActor(bgImg);
	}




	private void initStage() {
		// Both stages use an 800x1280 virtual size; the third argument keeps the aspect ratio for
		// the buttons but lets the background stretch.
		bgLevelsStage=new Stage(800f,1280f,false);
		bottomStage=new Stage(800f,1280f,true);
		gameAlertBgStage=new GameAlertBgStage();
	}
	
	
	/**
	 * Null-safe, so dispose can run over stages that were never created.
	 */
	private void stageDispose(Stage stage){
		if(stage!=null){
			stage.dispose();
		}
	}
	/**
	 * act advances actions such as the start-button pulse before draw renders the stage.
	 */
	private void stageRender(Stage stage,float delta){
		if (stage!=null) {
			stage.act(delta);
			stage.draw();
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// In STATUS_IDEN, BACK calls the exit API through updateStatus; the event is never
		// consumed, since this method returns false.
		if (keycode==Keys.BACK){
			if (STATUS==STATUS_IDEN){
				updateStatus(STATUS_EXIT);
			}else if (STATUS==STATUS_EXIT){
				ScreenManager.toMainScreen(mGame);
			}
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	/**
	 * Each state that gets stored also replaces the whole input processor: STATUS_IDEN routes
	 * input to bottomStage then this, and STATUS_CLEAR routes it to gameBgStage, scoreClearStage,
	 * then this.
	 */
	public void updateStatus(int status) {
		switch (status) {
		case STATUS_EXIT:{
			// STATUS_EXIT only calls the exit API and leaves STATUS unchanged.
			GucciApi.onApi(GucciApi.Gucci_Enum.MODE_IMAGINECN_EXIT, "", 0L);
			break;
		}
		case STATUS_IDEN:{
			STATUS=status;
			InputMultiplexer multiplexer=new InputMultiplexer();
			multiplexer.addProcessor(bottomStage);
			multiplexer.addProcessor(this);
			Gdx.input.setInputProcessor(multiplexer);
		}
			break;
		case STATUS_CLEAR:{
			STATUS=status;
			InputMultiplexer multiplexer=new InputMultiplexer();
			multiplexer.addProcessor(gameBgStage);
			multiplexer.addProcessor(scoreClearStage);
			multiplexer.addProcessor(this);
			Gdx.input.setInputProcessor(multiplexer);
		}
			break;
		// Unknown codes change nothing.
		default:
			break;
		}
	}
	
}
