/*
 * Runs one level of a match-three candy board on a 7-by-8 grid. show() builds the stages, then the
 * candy grid and, in ice mode, the ice layer from a tile map, and routes input through a
 * multiplexer. Each frame, render() draws the stages in a fixed order and, while playing, drives
 * the loop of clearing matches, refilling empty cells and checking whether the level has ended.
 * That loop is coordinated through the shared static candys grid, static CandyUtils flags
 * (isTouch, isFinish, isMove, mode) and the boolean fields set here. updateStatus() switches which
 * stages receive input, and on success it saves the star rating and unlocks the next level.
 */
package org.bralarel.fruitcrushclassic.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bralarel.fruitcrushclassic.actions.GameActions;
import org.bralarel.fruitcrushclassic.actor.Candy;
import org.bralarel.fruitcrushclassic.actor.FontBitmapLable;
import org.bralarel.fruitcrushclassic.actor.IceActor;
import org.bralarel.fruitcrushclassic.actor.RescueActor;
import org.bralarel.fruitcrushclassic.data.DataAssets;
import org.bralarel.fruitcrushclassic.data.GameSave;
import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.stage.BtnStage;
import org.bralarel.fruitcrushclassic.stage.GameAlertBgStage;
import org.bralarel.fruitcrushclassic.stage.GameHelpStage;
import org.bralarel.fruitcrushclassic.stage.GameOverStage;
import org.bralarel.fruitcrushclassic.stage.GamePauseStage;
import org.bralarel.fruitcrushclassic.stage.GameSuccessStage;
import org.bralarel.fruitcrushclassic.stage.HeadBtnStage;
import org.bralarel.fruitcrushclassic.stage.PlayHeadStage;
import org.bralarel.fruitcrushclassic.stage.ScoreRateStage;
import org.bralarel.fruitcrushclassic.stage.TagetStage;
import org.bralarel.fruitcrushclassic.util.CandyUtils;
import org.bralarel.fruitcrushclassic.util.Setting;

/**
 * 游戏中的主要界面
 */
public class PlayScreen extends BaseScreen implements Screen,InputProcessor {

	/** 用于主要区域的包装 */
	InputMultiplexer multiplexer;
	
	/** 标准模式的标准分数 */
	long levelTarget ;
	
	/** 上一次本关卡最终得分 */
	long level_last;
	
	/** 本关卡最好成绩 */
	long level_best;
	
	/** 游戏移动步数 */
	int moves;
	
	/** 初始步数 */
	long initMoves;
	
	/** 游戏当前关卡 */
	int level ;
	
	/**
	 * 携带到下一关的游戏当前总分
	 */
	long scorenum;
	/**
	 * Copied from moves when the rescue banner's slide-out ends; used for the star rating and
	 * passed to the success stage.
	 */
	int starMoves;
	
	/** 游戏可点击区域 :头部信息区域 ，按钮区域，暂停按钮区域*/
	Stage topStage,headStage,btnStage,pauseBtnStage;
	
	/** 当前游戏各个阶段的状态 暂停，正常等等 */
	public final int STATUS_PLAY = 1;
	public final int STATUS_PAUSE = 2;
	public final int STATUS_SUCCESS = 3;
	public final int STATUS_OVER = 4;
	public final int STATUS_HELP = 5;
	public final int STATUS_GIVEUP = 6;
	public final int STATUS_RATE = 7;
	/**
	 * Both render and updateStatus switch on this value; a new screen starts in the play state.
	 */
	public int STATUS = STATUS_PLAY;
	
	/** 背景，特效，游戏区域,特殊游戏区域 等的Stage*/
	Stage gameBgStage,bgStage,playStage,iceStage,effectStage;
	Stage scoreRateStage ;
	/** 用于游戏暂停,游戏成功,游戏结束,游戏帮助 的Stage  */
	Stage gamePauseStage,gameSuccessStage,gameOverStage,gameHelpStage;
	
	TagetStage tagetStage;
	
	//--------首次进入时显示游戏帮助----------------------//
	boolean isStart = true;
	
	//--------------特效类型：横向、竖向、爆炸、同色-----------------------//
	private final int HENGXIANG = 0;
	private final int SHUXIANG = 1;
	private final int BAOZHA = 2;
	private final int TONGSE = 3;
	
	RescueActor success;
	/**
	 * Lower-left corner of the play background, set in initCandy; ice tiles are offset by it, so
	 * initCandy must run before initIceMap, as initplayGroup ensures.
	 */
	float bgY = 0;
	float bgX = 0;
	PlayHeadStage playHeadStage;
	/** 存放候选糖果的二维数组 */
	static Candy[][]candys;
	/**
	 * Loaded only in ice mode; dispose releases it when present.
	 */
	TiledMap tileMap;
	MapObjects objects;
	MapLayer layer;
	FontBitmapLable fontBitmapLable;
	boolean isShowhelp = true; 
	/** 配置关卡 */
	public PlayScreen (MainGame game,int level) {
		super(game);
		this.level = level;
	}
	
	/**
	 * 用于初始化Stage
	 */
	public void initStage(){
		// Each stage uses an 800x1280 virtual size; the boolean is the keep-aspect-ratio flag, so
		// only topStage may stretch.
		this.bgStage = new Stage(800f,1280f,true);
		this.playStage = new Stage(800f,1280f,true);
		this.iceStage = new Stage(800f,1280f,true);
		this.pauseBtnStage = new HeadBtnStage(mGame,this);
		this.effectStage = new Stage(800f,1280f,true);
		this.topStage = new Stage(800f, 1280f, false);
		// btnStage must exist before show() adds it to the first multiplexer.
		initBtnStage(0);
		this.gameBgStage = new GameAlertBgStage();
		this.gamePauseStage = new GamePauseStage(mGame, this,level);
		this.scoreRateStage = new ScoreRateStage(this.mGame, this);
		this.gameHelpStage = new GameHelpStage(mGame, this);
	}
	
	/**
	 * 用来初始化背景
	 */
	public void initBG(){
		
		Image background = new Image(DataAssets.getAssets().bgplay02);
		background.setPosition(0, 0);
		background.setScale(2);
		bgStage.addActor(background);
	}
	
	/**初始化gameoverstage*/
	public void initOverStage(){
		this.gameOverStage = new GameOverStage(mGame, this,scorenum,level);
	}
	
	/**
	 * Disposes any previous success stage before replacing it, because show() builds one and each
	 * success builds another with the current starMoves and scorenum.
	 */
	public void initSuccessStage(){
		stageDispose(gameSuccessStage);
		this.gameSuccessStage = new GameSuccessStage(mGame,this,this.starMoves,scorenum,level);
	}
	
	/**初始化play舞台*/
	public void initplayGroup(){
		// initMap fills the candy grid and sets bgX and bgY, which the ice placement below depends
		// on.
		initMap();
		//----------------------游戏初始化为标准模式时，用户添加目标名称和数字-----------//
		initTagetStage();
		
		//------------------游戏初始化为冰块模式--------------------//
		if(CandyUtils.mode==2){
			initIceMap(level);
		}
		
	}
	
	private void initTagetStage() {
		
		
	}
	/**初始化冰块模式,通过关卡号码获取到当前所处的冰块范围*/
	IceActor [][] ices ;
	/**
	 * Levels above 100 reuse the maps of levels 1-100: for level 135, map35.tmx is loaded, and the
	 * reduced value 35 selects ice type 2.
	 */
	private void initIceMap(int level) {
		
		if(level>100){
			level-=100;
		}
		tileMap = new TmxMapLoader().load("map/map"+level+".tmx");
		
		// Same shape as candys; cells with no map object stay null.
		ices = new IceActor[7][8];
		
		int iceType =0;
		
		if(level<21){
			iceType = 1;
		}else if(level<61){
			iceType = 2;
		}else{
			iceType = 3;
		}
		
		initMapObject(iceType);
	}
	/**
	 * 对冰块方法的其他参数进行初始化
	 * @param iceType
	 */
	private void initMapObject(int iceType) {
		
		// Reads the objects of layer 1. Each object's x and y are pixel positions, and dividing by
		// the 110-pixel cell size gives the cell, so x=220, y=330 becomes ices[2][3].
		layer = tileMap.getLayers().get(1);
		objects = layer.getObjects();
		
		for (MapObject object : objects) {
			MapProperties properties = object.getProperties();
			float posX = Float.valueOf(properties.get("x")+"");
			float posY = Float.valueOf(properties.get("y")+"");
			
			ices[(int) posX/110][(int) posY/110] = new IceActor(iceType);
			ices[(int) posX/110][(int) posY/110].setPosition(bgX + posX + 3, bgY + posY);
			iceStage.addActor(ices[(int) posX/110][(int) posY/110]);
		}
		
	}

	/**
	 * 按要求对Stage做出重画
	 * @param stage
	 * @param delta
	 */
	private void stageRender(Stage stage,float delta){
		// The null check lets render pass stages that are not built yet, such as gameOverStage
		// before the first loss.
		if(stage!=null){
			stage.act(delta);
			stage.draw();
		}
	}
	
	private void stageDispose(Stage stage){
		if(stage!=null){
			stage.dispose();
		}
	}
	
	/***********************************
	 * 	Stage分割线
	 **********************************/
	/**
	 * 初始化游戏中间糖果区域
	 */
	private void initMap(){
		// isMove is set true here, false when the level-end banner appears, and true again at the
		// final end check.
		CandyUtils.isMove = true;	
		// The banner slides in from x=-400 to 100, holds for 2 seconds and slides out to 900. Its
		// actions only start once render adds it to gameBgStage. The final runnable removes it and
		// sets the flags that begin the bonus phase: remaining moves are recorded for stars, the
		// baobaobao branch is enabled, and the end check is allowed.
		success = new RescueActor();
		success.setPosition(-400, 400);
		success.addAction(Actions.sequence(
				Actions.moveTo(100, 400,0.5f),
				Actions.delay(2),
				Actions.moveTo(900, 400,0.5f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						success.remove(); 
						isTargetComplete = true;
						starMoves = moves;
						isBaobaobao = true;
						isMovesZero = true;
						isSuccess = true;
					}
				})
				));
		
		
		Image bg_top = new Image(DataAssets.getAssets().bg_top);
		// The top bar is scaled by 2 afterwards, so its doubled height is subtracted to pin it to
		// the top edge.
		bg_top.setPosition(0, 1280f-bg_top.getHeight()*2);
		topStage.addActor(bg_top);
		bg_top.setScale(2);
		
		// initMoves keeps the starting count, because moves is decremented during play and the
		// star rating compares the two.
		moves = CandyUtils.getLevelMoves(level);
		initMoves = moves;
		// 0 标准模式 ， 1 步数模式 ，2冰块模式
		if(CandyUtils.mode==0){
			levelTarget = CandyUtils.getStandardScore(level);
			
			headStage = new PlayHeadStage(mGame,this,level,levelTarget,moves,0);
		}else if(CandyUtils.mode == 1){
			headStage = new PlayHeadStage(mGame,this,level,levelTarget,moves,1);
		}else{
			headStage = new PlayHeadStage(mGame,this,level,levelTarget,moves,2);
		}
		initCandy();
	}
	
	/**
	 * 初始化糖果的一一放置
	 */
	public void initCandy(){
		Image playbackground = new Image(DataAssets.getAssets().bgplay01);
		// Centred using twice the width because the image is scaled by 2 afterwards. Scaling does
		// not change the position, so bgX and bgY read right after are the final corner.
		playbackground.setPosition((playStage.getWidth()-playbackground.getWidth()*2)/2, 120);
		playStage.addActor(playbackground);
		bgY = playbackground.getY();
		bgX = playbackground.getX();
		playbackground.setScale(2);
		// The initial fill picks types 0-7 at random. Each candy starts 110 pixels above its
		// refill height before the grid is handed to CandyUtils.startMove.
		candys = new Candy[7][8];
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 8; j++) {
				// 0-7
				int type = MathUtils.random(0, 7);
				candys[i][j] = createCandy(type,i,j);
			}
		}
		CandyUtils.startMove(candys);
	}
	
	/**
	 * 为所有空位创建新的糖果
	 * @param allCandys
	 */
	public void createNewCandy( final Candy[][] allCandys ){
		// Fills only null cells, so candies still on the board stay put. Each new candy starts
		// 1280 pixels above its slot and drops in 0.3 s, with its start-finish flag cleared until
		// the drop ends.
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 8; j++) {
				if(allCandys[i][j] == null){//如果为空则insert
					// 0-7
					int type = MathUtils.random(0, 7);
					
					final Candy candy = new Candy(type, i, j, candys, this,bgY);
					candy.setStartFinish(false);
					
					// 设置舞台，从最上方下落
					candy.setPosition(20 + i * 110, bgY + j * 110 +1280f );
					candy.addAction(Actions.sequence(
							GameActions.newCandyActionToXY(candy, 20 + i * 110, candy.getBgY() + j * 110,0.3f),
							Actions.run(new Runnable() {
							
							@Override
							public void run() {
								candy.setStartFinish(true);
							}
						})));
					allCandys[i][j] = candy;
					playStage.addActor(candy);
				}
			}
		}
		
	}

	/**初始化第一次操作的candys的布局
	 * @param type
	 * @param x
	 * @param y
	 */
	private Candy createCandy(int type,int x,int y){
		Candy candy = new Candy(type, x, y, candys,this,bgY);
		candy.setPosition( 20 + x * 110 , bgY + y * 110 + 110 +1280f );
		playStage.addActor(candy);
		return candy;
	}
	
	//------------游戏状态的更新和及时的更新---------------//
	public void updateStatus(int status){
		// A fresh multiplexer replaces all input routing. Processors get events in the order
		// added, and this screen comes last; its handlers all return false.
		InputMultiplexer multiplexer = new InputMultiplexer();
		switch(status){
		case STATUS_PLAY:
			multiplexer.addProcessor(gameBgStage);
			multiplexer.addProcessor(headStage);
			multiplexer.addProcessor(playStage);
			multiplexer.addProcessor(pauseBtnStage);
			// Returning to play rebuilds btnStage with type 0 before routing input to it.
			initBtnStage(0);
			multiplexer.addProcessor(btnStage);
			STATUS = status;
			break;
		case STATUS_PAUSE:
			STATUS = status;
			gamePauseStage.addAction(GameActions.MoveDownAction(0, 0));
			multiplexer.addProcessor(gameBgStage);
			multiplexer.addProcessor(btnStage);
			multiplexer.addProcessor(gamePauseStage);
			break;
		case STATUS_SUCCESS:
			STATUS = status;
			// The success stage is built first, then stars are saved by the moves left at the
			// banner. For initMoves 20: more than 6 left gives 3 stars, more than 2 gives 2 stars,
			// otherwise 1.
			initSuccessStage();
			//保存当前关卡的星级
			if(starMoves>initMoves*0.3) {
				GameSave.setStarNum(level, 3);
			}else if(starMoves>initMoves*0.1){
				GameSave.setStarNum(level, 2);
			}else{
				GameSave.setStarNum(level, 1);
			}
			// Pre-increment updates this screen's own level field, so afterwards getLevel returns
			// the unlocked level; for example, 199 unlocks 200, and level 200 unlocks nothing.
			if(level<200) {
				GameSave.setLevelLock(++level);
			}
			
			multiplexer.addProcessor(gameBgStage);
			multiplexer.addProcessor(btnStage);
			multiplexer.addProcessor(gameSuccessStage);
			
			break;
		case STATUS_OVER:
			STATUS = status;
			initOverStage();
			multiplexer.addProcessor(gameBgStage);
			multiplexer.addProcessor(btnStage);
			multiplexer.addProcessor(gameOverStage);
			
			break;
		case STATUS_HELP:
			STATUS = status;
			multiplexer.addProcessor(gameBgStage);
			multiplexer.addProcessor(gameHelpStage);
			
			break;
		case STATUS_GIVEUP:
			STATUS = status;
			break;
		case STATUS_RATE:
			STATUS = status;
			// Only the rating stage and this screen receive input in the rate state.
			multiplexer.addProcessor(this.scoreRateStage);
		default:
			break;
		}
		multiplexer.addProcessor(this);
		
		Gdx.input.setInputProcessor(multiplexer);
	}
	
	public PlayHeadStage getPlayHeadStage() {
		return playHeadStage;
	}

	public void setPlayHeadStage(PlayHeadStage playHeadStage) {
		this.playHeadStage = playHeadStage;
	}

	public void initBtnStage(int type){
		stageDispose(btnStage);
		this.btnStage = new  BtnStage(mGame,this,level,type);
	}

	public long getMoves() {
		return moves;
	}

	public void setMoves(int moves) {
		this.moves = moves;
	}

	public long getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Stage getGameOverStage() {
		return gameOverStage;
	}
	
	public Stage getGamePauseStage(){
		return gamePauseStage;
	}

	public Stage getGameSuccessStage(){
		return this.gameSuccessStage;
	}
	
	public Stage getPlayStage() {
		return playStage;
	}

	/**
	 * @return the level_best
	 */
	public long getLevel_best() {
		return level_best;
	}

	/**
	 * @param level_best the level_best to set
	 */
	public void setLevel_best(long level_best) {
		this.level_best = level_best;
	}

	/**
	 * @return the level_last
	 */
	public long getLevel_last() {
		return level_last;
	}

	/**
	 * @param level_last the level_last to set
	 */
	public void setLevel_last(long level_last) {
		this.level_last = level_last;
	}

	/**
	 * @return the scorenum
	 */
	public long getScorenum() {
		return scorenum;
	}

	/**
	 * @param scorenum the scorenum to set
	 */
	public void setScorenum(long scorenum) {
		this.scorenum = scorenum;
	}

	
	/**
	 * 每消除完成一个连接,累加相应的分数并更新头部显示
	 * @param score
	 */
	public void createClearFont(long score) {
		// Adds the new points to the head stage's current score and keeps the total in scorenum,
		// which is carried to the next level. The cast holds because initMap always builds a
		// PlayHeadStage.
		scorenum = ((PlayHeadStage)headStage).getScore()+score;
		((PlayHeadStage)headStage).setScore(scorenum);
	}
	
	
	/**
	 * No lower bound here; render's end checks look for exactly zero.
	 */
	public void reduceMoves() {
		moves -- ;
		((PlayHeadStage)headStage).setMoves(moves);
	}
	
	public boolean checkRemove(){
		// One entry per candy type that had a removable match, holding how many of its cells were
		// cleared.
		List<Integer> countList = new ArrayList<Integer>();
		
		int count = 0;
		boolean flag = false;
		Map<String, List<Candy>> partOfCandy = CandyUtils.partOfCandy(candys);
		// Groups come from partOfCandy under the keys candy1 to candy8, and a missing key is
		// skipped.
		for (int i = 1; i < 9; i++) {
			List<Candy> candysList = partOfCandy.get("candy"+i);
			if(candysList!=null){
				if(CandyUtils.isExistRemove(candysList)){
					
					// The first pass triggers the effects of every selected candy before any grid
					// cell is cleared by this method.
					for(int j=0;j<candysList.size();j++){
						if(candysList.get(j)!=null&&candysList.get(j).isSelected() ){
							CandyUtils.chuFaTeXiao(candys, ices, candysList.get(j), effectStage, headStage);
						}
					}
					// The second pass counts and clears only selected candies whose cell is still
					// occupied, so each cell is counted once. In ice mode it also passes the ice
					// in that cell to setTargNum.
					for (int j = 0; j < candysList.size(); j++) {
						if(candysList.get(j)!=null&&candysList.get(j).isSelected()&&
								candys[candysList.get(j).getSignX()][candysList.get(j).getSignY()]!=null){
							count++;
							if(CandyUtils.mode==2){
								CandyUtils.setTargNum(candysList.get(j),ices[candysList.get(j).getSignX()][candysList.get(j).getSignY()], headStage);
							}else{
								CandyUtils.setTargNum(candysList.get(j), null, headStage);
							}
							
							candys[candysList.get(j).getSignX()][candysList.get(j).getSignY()] = null;
						}
					}
					candysList.clear();
					flag = true;
					countList.add(count);
				}
			}
			// Reset for each type, so every countList entry belongs to one group.
			count = 0;
		}
		
		CandyUtils.isHeimu = false;
		
		// Only groups of four or more produce a special candy; for example, clearing 5 of one type
		// calls shengChengTeXiao with 5.
		for (int i = 0; i < countList.size(); i++) {
			if(countList.get(i)>3){
				CandyUtils.shengChengTeXiao(candys,countList.get(i));
			}
		}
		if(flag){
			CandyUtils.removeCandy(candys);
		}
		return flag;
	}
	
	boolean isSuccess ;
	
	/**
	 * 根据剩余的步骤来进行分支糖果的生成
	 * @param allCandy
	 */
	public void texiaoByMoves(final Candy[][] allCandy){
		int signX;
		int signY;
		int count;
		// 随机找一个还没有特效的糖果
		do{
			// Retries random cells until one holds a candy with no effect (getTexiao of -1).
			// Callers check first that no grid cell is empty.
			signX =  MathUtils.random(6);//0-6
			signY =  MathUtils.random(7);
			count = 4+MathUtils.random(2);
			
		}while(allCandy[signX][signY]==null||allCandy[signX][signY].getTexiao()!=-1);
		final int cx = signX;
		final int cy = signY;
		final int c = count;
		// Blocks render's final end check until the flying image has landed and set the effect.
		isFlyTexiao = true;
		DataAssets.playSound(DataAssets.getAssets().giveSound);
		final Image fly = new Image(DataAssets.getAssets().fenzhitexiao);
		fly.setPosition(120, 1180);
		effectStage.addActor(fly);
		fly.addAction(Actions.sequence(
				Actions.moveTo(allCandy[cx][cy].getX(), allCandy[cx][cy].getY(), 0.3f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						fly.remove();
						// Each count from 4 to 6 is equally likely. TONGSE (same colour) and BAOZHA
						// (explosion) each come up 1/3 of the time. SHUXIANG (vertical) and
						// HENGXIANG (horizontal) each come up 1/6 of the time.
						if(c>5){
							allCandy[cx][cy].setTexiao(TONGSE);
						}else if(c>4){
							allCandy[cx][cy].setTexiao(BAOZHA);
						}else if(c>3){
							int direction = MathUtils.random(1);
							if(direction==SHUXIANG){
								allCandy[cx][cy].setTexiao(SHUXIANG);
							}else{
								allCandy[cx][cy].setTexiao(HENGXIANG);
							}
						}
						isFlyTexiao = false;
					}
				})
			));
	}
	
	// 是否爆爆爆的标志
	boolean isBaobaobao = false; 
	/** 是否开启炸弹爆炸判断 */
	boolean isMovesZero = false;
	/** 是否开启目标金币符合判断 */
	boolean isTargetComplete = false;
	
	/**
	 * 成功提示是否已经显示
	 */
	boolean isFlag = false;
	/**
	 * Draws the shared stages, then the overlays for the current state. In play, once the target
	 * is reached (isFinish) or moves hit zero and the board has settled, the banner shows once.
	 * When it finishes, each settled frame with isSuccess spends one move on texiaoByMoves, and
	 * baobaobao fires leftover effects. With zero moves the level ends as success, rating or game
	 * over.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stageRender(gameBgStage, delta);
		stageRender(topStage, delta);
		
		//背景 在最底层
		stageRender(playStage, delta);
		//冰块需要对糖果的消除进行捕捉
	    stageRender(iceStage, delta);
	    
	    stageRender(bgStage, delta);
		stageRender(headStage, delta);
		stageRender(pauseBtnStage, delta);
		stageRender(effectStage, delta);
		
		switch (STATUS) {
		case STATUS_PLAY:
			
			/**
			 * 提示要求,先交换,如果合理,才可以进行消除操作,如果不合理,应该恢复原来的状态 
			 */
			stageRender(btnStage, delta);
			
			/** 第一次进来的时候显示游戏帮助 */
			if(this.level==1&&this.isStart){
				// Level 1 opens help once, on the first play frame.
				this.updateStatus(STATUS_HELP);
				isStart = false;
			}
			
			/** 目标达成后，用剩余步数生成特效糖果 */
			if(isSuccess&&moves>0&&isTargetComplete){
				// isSuccess is consumed here so only one move is spent per settled board. A later
				// clear or baobaobao sets it again.
				if(CandyUtils.checkIsAllNotNull(candys)&&CandyUtils.checkAllStart(candys)){
					isSuccess = false;
					 
					texiaoByMoves(candys);
					moves--;
					
					((PlayHeadStage)headStage).setMoves(moves);
				}
			}
			
			//受到触摸的影响之后,应该首先判断是否存在列表中相同元素的个数>3,如果有,进行消除之
			if(CandyUtils.isTouch&&CandyUtils.checkIsAllNotNull(candys)&&CandyUtils.checkAllStart(candys)){
				// Matches are checked only after a touch, with every cell filled and every candy
				// finished moving; a clear triggers the refill.
				if(checkRemove()){
					
					DataAssets.playSound(DataAssets.getAssets().downSound);
					createNewCandy(candys);
					isSuccess = true;
				}
			}
			//达成目标金币时，对所剩的炸弹效果进行开启
			if(CandyUtils.checkIsAllNotNull(candys)&&CandyUtils.checkAllStart(candys)){
				// Keeps scorenum in step with the head stage on every settled frame.
				scorenum = ((PlayHeadStage)headStage).getScore();
				if(CandyUtils.isFinish){
					
					
					// isFlag is shared with the zero-moves branch below, so whichever condition is
					// met first shows the banner, and only once.
					if(!isBaobaobao){
						
						stageRender(gameBgStage, delta);
						stageRender(effectStage, delta);
						if(!isFlag){
							CandyUtils.isMove = false;
							isFlag = true;
							DataAssets.playSound(DataAssets.getAssets().magicSound);
							gameBgStage.addActor(success);
						}
					}
					if(isBaobaobao){//如果剩余0个，爆爆爆
						if(CandyUtils.baobaobao(candys,ices,effectStage,headStage)){
							
							createNewCandy(candys);
							isSuccess = true;
						}
					}
					
				}
			}
			if(CandyUtils.checkIsAllNotNull(candys)&&CandyUtils.checkAllStart(candys)){
				// This branch handles running out of moves, including before the target is
				// reached; it calls setRegion on the banner before adding it.
				if((moves)==0){
					if(!isBaobaobao){
						stageRender(gameBgStage, delta);
						stageRender(effectStage, delta);
						if(!isFlag){
						CandyUtils.isMove = false;
						isFlag = true;
						DataAssets.playSound(DataAssets.getAssets().magicSound);
							success.setRegion();
							gameBgStage.addActor(success);
						}
					}
					if(isBaobaobao){//如果剩余0个，爆爆爆
						if(CandyUtils.baobaobao(candys,ices,effectStage,headStage)){
							
							createNewCandy(candys);
						}
					}
					
				}
			}
			// The final check waits until the banner has run (isMovesZero), no effect is still
			// flying, moves are zero and the board is full and settled. isFinish then chooses
			// success or game over and is reset for the next level.
			if(!isFlyTexiao&&(moves)==0&&isMovesZero&&CandyUtils.checkIsAllNotNull(candys)&&
					CandyUtils.checkAllStart(candys)){
				
				CandyUtils.isMove = true;
				
				if(CandyUtils.isFinish){
					CandyUtils.isFinish = false;
					// 如果当前游戏为5的倍数，开启今日评分
					if(level%5==0&&level<=20){
						// Levels 5, 10, 15 and 20 show the rating stage instead of the success
						// stage.
						updateStatus(STATUS_RATE);
					}else{
						this.updateStatus(STATUS_SUCCESS);
						if(Setting.soundEnabled){
							DataAssets.getAssets().successSound.play();
						}
						
					}
					
				}else{
					CandyUtils.isFinish = false;
					this.updateStatus(STATUS_OVER);
					if(Setting.soundEnabled){
						DataAssets.getAssets().overSound.play();
					}
					
				}
				
			}
			
			break;
		case STATUS_PAUSE:
			//渲染背景游戏mStage
			stageRender(gameBgStage, delta);
			stageRender(gamePauseStage, delta);
			// show() on the pause stage is called again on every frame while paused.
			stageRender(btnStage, delta);
			((GamePauseStage)gamePauseStage).show();
			break;
		case STATUS_SUCCESS:
			stageRender(gameBgStage, delta);
			stageRender(gameSuccessStage, delta);
			stageRender(btnStage, delta);
			((GameSuccessStage)gameSuccessStage).show();
			break;
		case STATUS_OVER:
			stageRender(gameBgStage, delta);
			stageRender(gameOverStage, delta);
			stageRender(btnStage, delta);
			((GameOverStage)gameOverStage).show();
			break;
		case STATUS_HELP:
			stageRender(gameBgStage, delta);
			stageRender(gameHelpStage, delta);
			break;	
		case STATUS_GIVEUP:
			
			break;	
		case STATUS_RATE:
			stageRender(gameBgStage, delta);
			stageRender(scoreRateStage, delta);
			break;	
		default:
			break;
		}
		
	}
	boolean isFlyTexiao = false;
	/**
	 * Disposes every stage and the tile map, which is only loaded in ice mode.
	 */
	@Override
	public void dispose() {	
		stageDispose(bgStage);
		stageDispose(headStage);
		stageDispose(playStage);
		stageDispose(gamePauseStage);
		stageDispose(gameOverStage);
		stageDispose(gameSuccessStage);
		stageDispose(effectStage);
		stageDispose(btnStage);
		stageDispose(pauseBtnStage);
		stageDispose(gameBgStage);
		stageDispose(gameHelpStage);
		stageDispose(topStage);
		stageDispose(iceStage);
		stageDispose(scoreRateStage);
		if(tileMap!=null){
			tileMap.dispose();
		}
	}

	@Override
	public void hide() {	
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	/**
	 * This screen is always the last processor in the multiplexer and consumes no key, mouse or
	 * touch event.
	 */
	@Override
	public boolean keyDown(int keycode) {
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

	@Override
	public void show() {
		
		// 初始化舞台
		initStage();
		// initStage must run first, because the background, the play area and the success stage
		// are added to the stages it creates.
		initBG();
		initplayGroup();
		initSuccessStage();

		//========================================================================
		// 将所有的 stage 放入 multiplexer
		multiplexer = new InputMultiplexer();
		// The first routing has no gameBgStage or overlays; updateStatus adds them when the state
		// changes.
		multiplexer.addProcessor(headStage);
		multiplexer.addProcessor(pauseBtnStage);
		multiplexer.addProcessor(playStage);
		multiplexer.addProcessor(btnStage);
		multiplexer.addProcessor(this);
		//========================================================================
		
		Gdx.input.setInputProcessor(multiplexer);
	}

}
