/*
 * Shows the scrollable level-select map: 11 background images and 200 level buttons all sit on
 * bgStage, whose root is shifted vertically by beforY, while btnStage holds a home button that
 * does not scroll. Buttons up to the saved unlock count get stars and a tap listener that builds a
 * TagetStage overlay for that level and sets STATUS to TARGET. STATUS decides which stages render
 * and, through updateStatus, which receive input; the BACK key closes the overlay or returns to
 * the menu. Pan and fling move bgStage within [-MAP_HEIGHT, 0], and dispose saves beforY so a
 * later opening without isShow restores the same position.
 */
package org.bralarel.fruitcrushclassic.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.bralarel.fruitcrushclassic.actor.SeleteActor;
import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.data.GameSave;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.stage.GameAlertBgStage;
import org.bralarel.fruitcrushclassic.stage.TagetStage;
import org.bralarel.fruitcrushclassic.util.CandyUtils;
import org.bralarel.fruitcrushclassic.util.MClickListener;

public class SelectScreen extends BaseScreen implements Screen,InputProcessor,GestureDetector.GestureListener {
	/**
	 * Status values compared against STATUS in render, updateStatus and keyDown.
	 */
	public final int TARGET=100;
	public final int SELETE=200;
	/** 选关场景BG */
	private Stage bgStage;
	/**--------------------------选关场景--------------------------------*/
	SeleteActor[] seleteLevels;
	/** 按钮层 */
	private Stage btnStage;
	/** 選關場景 */
	private Stage seleteLevelstage;

	/**
	 * Number of unlocked levels from GameSave; it is capped at 200 to match the button array, and
	 * the indicator placement needs it to be at least 1.
	 */
	int locknum ;
	int STATUS = SELETE;
   //输入处理器
  	InputMultiplexer multiplexer ;
  	
  	/**
  	 * Null until a level's target overlay is first built; each new overlay disposes the previous
  	 * one.
  	 */
  	TagetStage tagetStage;
  	private Stage alertStage;
  	
  	
	
	/**
	 * isShow makes show open the target overlay for the newest unlocked level and scroll the map
	 * to it.
	 */
	public SelectScreen(MainGame game,boolean isShow) {
		super(game);
		locknum = GameSave.getLevelLock();
		this.isShow=isShow;
	}
	
	@Override
	public void dispose() {
		// stageDispose skips null stages, so tagetStage may never have been built; saving beforY
		// lets the next non-isShow SelectScreen start where this one left off.
		stageDispose(seleteLevelstage);
		stageDispose(bgStage);
		stageDispose(btnStage);
		stageDispose(alertStage);
		stageDispose(tagetStage);
		GameSave.setMapPos(beforY);
	}
	@Override
	public void hide() {
	}
	@Override
	public void pause() {
	}
	@Override
	public void render(float delta) {
		// Drawn back to front; the overlay stages come last, and only in TARGET, so they appear
		// above the map.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stageRender(bgStage, delta);
		stageRender(seleteLevelstage, delta);
		stageRender(btnStage, delta);
		if (STATUS==TARGET) {
			stageRender(alertStage, delta);
			stageRender(tagetStage, delta);
		}
	}
	@Override
	public void resize(int width, int height) {
	}
	@Override
	public void resume() {
	}
	/**
	 * Resting vertical offset of bgStage, kept in [-MAP_HEIGHT, 0]; it starts at 0 and is changed
	 * by show, fling and panStop.
	 */
	float beforY;
	@Override
	public void show() {
		// Catches BACK so it reaches keyDown here.
		Gdx.input.setCatchBackKey(true);
		// Stages must exist before initBg and initseleteLevelstage add actors to them, and initBg
		// must set GAMESTAGE_HEIGHT before buttons are placed.
		initStage();
		
		initBg();

		
		seleteLevels = new SeleteActor[200];
		initseleteLevelstage();
		
		//输入处理器
		 multiplexer = new InputMultiplexer();
		// This multiplexer replaces the one updateStatus already installed inside
		// initseleteLevelstage, since the later setInputProcessor wins.
		if (!isShow) {
			multiplexer.addProcessor(btnStage);
			multiplexer.addProcessor(seleteLevelstage);
			multiplexer.addProcessor(bgStage);
			multiplexer.addProcessor(new GestureDetector(this));
		}else{
			multiplexer.addProcessor(alertStage);
			multiplexer.addProcessor(tagetStage);
		}
		// This screen goes last, so it only sees events that no earlier processor consumed, such
		// as BACK.
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
	}
	
	/**布置选关按钮，每段地图20个，共10段**/
	private void initseleteLevelstage(){
		// Each pass lays out one 20-button segment; segment i is raised by 3 * GAMESTAGE_HEIGHT,
		// so level 21 (i = 1, slot 0) sits at (400, 270 + 3838.5) = (400, 4108.5). Buttons go on
		// bgStage so they scroll with the map.
		for (int i = 0; i < 10; i++) {
			seleteLevels[i * 20 + 0] = new SeleteActor(""+((i * 20) + 1));
			seleteLevels[i * 20 + 0].setPosition(400, 270+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 0]);
			
			seleteLevels[i * 20 + 1] = new SeleteActor(""+((i * 20) + 2));
			seleteLevels[i * 20 + 1].setPosition(30, 330+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 1]);
			
			seleteLevels[i * 20 + 2] = new SeleteActor(""+((i * 20) + 3));
			seleteLevels[i * 20 + 2].setPosition(460, 620+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 2]);
			
			seleteLevels[i * 20 + 3] = new SeleteActor(""+((i * 20) + 4));
			seleteLevels[i * 20 + 3].setPosition(20, 680+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 3]);

			seleteLevels[i * 20 + 4] = new SeleteActor(""+((i * 20) + 5));
			seleteLevels[i * 20 + 4].setPosition(220, 800+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 4]);

			seleteLevels[i * 20 + 5] = new SeleteActor(""+((i * 20) + 6));
			seleteLevels[i * 20 + 5].setPosition(450, 900+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 5]);
			
			seleteLevels[i * 20 + 6] = new SeleteActor(""+((i * 20) + 7));
			seleteLevels[i * 20 + 6].setPosition(580, 1200+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 6]);
			
			seleteLevels[i * 20 + 7] = new SeleteActor(""+((i * 20) + 8));
			seleteLevels[i * 20 + 7].setPosition(350, 1370+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 7]);
			
			seleteLevels[i * 20 + 8] = new SeleteActor(""+((i * 20) + 9));
			seleteLevels[i * 20 + 8].setPosition(200, 1550+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 8]);
			
			seleteLevels[i * 20 + 9] = new SeleteActor(""+((i * 20) + 10));
			seleteLevels[i * 20 + 9].setPosition(400, 1650+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 9]);
			
			seleteLevels[i * 20 + 10] = new SeleteActor(""+((i * 20) + 11));
			seleteLevels[i * 20 + 10].setPosition(500, 1880+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 10]);
			
			seleteLevels[i * 20 + 11] = new SeleteActor(""+((i * 20) + 12));
			seleteLevels[i * 20 + 11].setPosition(200, 1950+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 11]);
			
			seleteLevels[i * 20 + 12] = new SeleteActor(""+((i * 20) + 13));
			seleteLevels[i * 20 + 12].setPosition(130, 2280+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 12]);
			
			seleteLevels[i * 20 + 13] = new SeleteActor(""+((i * 20) + 14));
			seleteLevels[i * 20 + 13].setPosition(300, 2450+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 13]);
			
			seleteLevels[i * 20 + 14] = new SeleteActor(""+((i * 20) + 15));
			seleteLevels[i * 20 + 14].setPosition(500, 2650+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 14]);
			
			seleteLevels[i * 20 + 15] = new SeleteActor(""+((i * 20) + 16));
			seleteLevels[i * 20 + 15].setPosition(150, 2850+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 15]);
			
			seleteLevels[i * 20 + 16] = new SeleteActor(""+((i * 20) + 17));
			seleteLevels[i * 20 + 16].setPosition(500, 3100+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 16]);
			
			seleteLevels[i * 20 + 17] = new SeleteActor(""+((i * 20) + 18));
			seleteLevels[i * 20 + 17].setPosition(250, 3300+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 17]);
			
			seleteLevels[i * 20 + 18] = new SeleteActor(""+((i * 20) + 19));
			seleteLevels[i * 20 + 18].setPosition(80, 3750+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 18]);
			
			seleteLevels[i * 20 + 19] = new SeleteActor(""+((i * 20) + 20));
			seleteLevels[i * 20 + 19].setPosition(330, 3780+GAMESTAGE_HEIGHT*i*3);
			bgStage.addActor(seleteLevels[i * 20 + 19]);

		}

		if (locknum > 200) {
			locknum = 200;
		}
		/** 解鎖關卡 */
		for (int i = 0; i < locknum; i++) {
			// Copied per pass so each listener keeps its own level number.
			int level = i + 1;
			seleteLevels[i].setStarNum(GameSave.getStarNum(i + 1));
			seleteLevels[i].addListener(new MClickListener(seleteLevels[i]) {
				float startX = 0;
				float startY = 0;

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					startX = event.getStageX();
					startY = event.getStageY();
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					float disX = event.getStageX() - startX;
					float disY = event.getStageY() - startY;
					// Movement under 50 units on both axes counts as a tap, so dragging the map
					// across a button does not open it.
					if (Math.abs(disX) < 50 && Math.abs(disY) < 50) {
						stageDispose(tagetStage);
						// Mode comes from the last digit of the level: 1 to 3 gives 0, 4 to 6
						// gives 1, and 7 to 9 or 0 gives 2; level 15 gives 1, level 20 gives 2.
						// CandyUtils.mode is shared static state set before the overlay is built.
						if (level % 10 < 4 && level % 10 > 0) {
							CandyUtils.mode=0;
							tagetStage = new TagetStage(mGame,
									SelectScreen.this, level,CandyUtils.mode);
						} else if (level % 10 < 7 && level % 10 > 0) {
							CandyUtils.mode=1;
							tagetStage = new TagetStage(mGame,
									SelectScreen.this, level,CandyUtils.mode);
						}else {
							CandyUtils.mode=2;
							tagetStage = new TagetStage(mGame,
									SelectScreen.this, level,CandyUtils.mode);
						}
						updateStatus(TARGET);
						
					}
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}
		
		/**选关指示图标**/
		Image radish = new Image(DataAssets.getAssets().selete_radish);
		// Marks the newest unlocked level, 33 units right of its button and on its top edge; the
		// action then bobs it 30 units up and back down each second.
		radish.setPosition(seleteLevels[locknum-1].getX()+33, seleteLevels[locknum-1].getY()+seleteLevels[locknum-1].getHeight());
		bgStage.addActor(radish);
		radish.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 30, 0.5f), Actions.moveBy(0, -30, 0.5f))));
		if (isShow) {
			if (locknum % 10 < 4 && locknum % 10 > 0) {
				CandyUtils.mode=0;
				tagetStage = new TagetStage(mGame,
						 SelectScreen.this, locknum,CandyUtils.mode);
			} else if (locknum % 10 < 7 && locknum % 10 > 0) {
				CandyUtils.mode=1;
				tagetStage = new TagetStage(mGame,
						 SelectScreen.this, locknum,CandyUtils.mode);
			}else {
				CandyUtils.mode=2;
				tagetStage = new TagetStage(mGame,
						 SelectScreen.this, locknum,CandyUtils.mode);
			}
			updateStatus(TARGET);
			// The map is scrolled so the current level lines up with level 3. For locknum = 10 the
			// offset is -(1650 - 620) = -1030. An offset past the top end of the map stops there.
			if (locknum>3) {
				if (seleteLevels[locknum-1].getY()-seleteLevels[2].getY()>MAP_HEIGHT) {
					beforY=-MAP_HEIGHT;
				}else{
					beforY-=seleteLevels[locknum-1].getY()-seleteLevels[2].getY();
				}
			}
		}else{
			// Restores the offset that dispose saved.
			beforY=GameSave.getMapPos();
			updateStatus(SELETE);
		}
			// Applies the starting offset to the root of bgStage, moving background and buttons
			// together.
			bgStage.addAction(Actions.moveTo(0, beforY));
		
	
	}
	/**
	 * Static values set in initBg; buttons and scroll limits depend on them, so initBg must run
	 * first.
	 */
	public static float GAMESTAGE_HEIGHT;
	public static float MAP_HEIGHT;

	/** 画BG */
	private void initBg() {
		GAMESTAGE_HEIGHT = 1279.5f;
		// 1279.5 * 30 - 400 = 37985, the farthest the map may move down.
		MAP_HEIGHT = GAMESTAGE_HEIGHT * 30 - 400;
		
		// Images are spaced 3 * GAMESTAGE_HEIGHT = 3838.5 apart, the same step as the button
		// segments.
		for (int i = 0; i < 11; i++) {
			Image levelMaps = new Image(DataAssets.getAssets().map_selete);
			levelMaps.setPosition(0, GAMESTAGE_HEIGHT * 3 * i);
			levelMaps.setScale(2);
			bgStage.addActor(levelMaps);
		}

		/** 主页按鈕 */
		Image home = new Image(DataAssets.getAssets().btn_home);
		// Placed 200 below the top of the 1280-high btnStage, so y = 1080; btnStage never moves,
		// so the button stays fixed while the map scrolls.
		home.setPosition(50, btnStage.getHeight() - 200);
		btnStage.addActor(home);
		home.addListener(new MClickListener(home) {
			float startX = 0;
			float startY = 0;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				startX = event.getStageX();
				startY = event.getStageY();
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				float disX = event.getStageX() - startX;
				float disY = event.getStageY() - startY;
				// Uses the same 50-unit tap threshold as the level buttons.
				if (Math.abs(disX) < 50 && Math.abs(disY) < 50) {
					ScreenManager.toMainScreen(mGame);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});

	}
	
	
	/**
	 * 修改状态
	 */
	public void updateStatus(int status) {
		// A fresh multiplexer on each call; in TARGET only the overlay stages and this screen get
		// input, which locks the map and buttons under the overlay. An unknown status leaves
		// STATUS unchanged and routes input only to this screen.
		InputMultiplexer multiplexer = new InputMultiplexer();
		switch (status) {
		case TARGET:// 弹出目标界面时
			multiplexer.addProcessor(alertStage);
			multiplexer.addProcessor(tagetStage);
			STATUS = TARGET;
			break;
		case SELETE:// 回到选关
			multiplexer.addProcessor(btnStage);
			multiplexer.addProcessor(bgStage);
			multiplexer.addProcessor(seleteLevelstage);
			multiplexer.addProcessor(new GestureDetector(this));
			
			STATUS = SELETE;
			break;
		default:
			break;
		}
		multiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(multiplexer);
	}
	boolean isShow;
	/** 初始化场景 */
	private void initStage() {
		// All three share an 800 by 1280 size, the frame that the button coordinates are laid out
		// in.
		bgStage = new Stage(800, 1280, true);
		seleteLevelstage = new Stage(800, 1280, true);
		btnStage = new Stage(800, 1280, true);
		alertStage = new GameAlertBgStage();
		
	}
	
	private void stageDispose(Stage stage) {
		if (stage != null) {
			stage.dispose();
		}
	}
	
	private void stageRender(Stage stage,float delta){
		// Null is skipped because tagetStage does not exist until a level is opened.
		if (stage != null) {
			stage.act(delta);
			stage.draw();
		}
	}
	
	//gestureDetector手势识别部分
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		System.out.println("----touchDown-----");
		// Records the screen y at which a drag starts; pan and panStop measure from it.
		touchDownY=y;
		return false;
	}
	
	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		// Only flings faster than 500 move the map, by a third of the velocity and clamped to the
		// limits: with beforY = -100 and velocityY = -1500, fly = 500 would reach 400, so it is
		// cut to 100 and ends at 0.
		float fly=-velocityY/3;
		if (Math.abs(velocityY)>500) {
			if (beforY+fly>0) {
				fly=-beforY;
			}
			if (beforY+fly<-MAP_HEIGHT) {
				fly=-beforY-MAP_HEIGHT;
			}
			bgStage.addAction(Actions.moveBy(0,fly,0.3f));
			beforY+=fly;
		}
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		// Returning true consumes the long press.
		return true;
	}
	
	float touchDownY;
	/**
	 * Live offset during a pan; beforY is updated only once the pan stops.
	 */
	float cameraY;
	
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		// With beforY = -1000, a finger moving from y 800 to 600 gives 200 - 1000 = -800, which is
		// clamped to [-MAP_HEIGHT, 0].
		cameraY=touchDownY-y+beforY;
		if (cameraY>0) {
			cameraY=0;
		}
		if (cameraY<-MAP_HEIGHT) {
			cameraY=-MAP_HEIGHT;
		}
		bgStage.addAction(Actions.moveTo(0,cameraY));
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
	    // Adds the whole drag to the resting offset with the same limits as pan, so the next pan
	    // starts from where this one ended.
	    beforY+=touchDownY-y;
	    if (beforY>0) {
			beforY=0;
		}
	    if (beforY<-MAP_HEIGHT) {
			beforY=-MAP_HEIGHT;
		}
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialFirstPointer,
			Vector2 initialSecondPointer, Vector2 firstPointer,
			Vector2 secondPointer) {
		return false;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		if(keycode == Keys.BACK){//点击返回键时
			// In TARGET, BACK only closes the overlay, which stops being drawn but is not
			// disposed; in SELETE it leaves for the menu, and the dispose that follows saves the
			// map position.
			if (STATUS==TARGET) {
				updateStatus(SELETE);
			}else if(STATUS==SELETE){
				ScreenManager.toMainScreen(mGame);
			}
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * Raw touch events are not used here; returning false leaves them to other processors.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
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
	
}
