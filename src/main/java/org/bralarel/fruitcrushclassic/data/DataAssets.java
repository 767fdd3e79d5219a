/*
 * A single shared asset store for the game: it queues the UI texture atlas for loading, then
 * builds from it every texture region, animation frame list, sound, music track and bitmap font
 * the screens read through public fields. Callers call startToLoadAllData, let the AssetManager
 * finish loading, and then call startInitAllData. Only after that are the fields filled. Static
 * helpers play sounds and music only when the matching Setting flag is on. dispose releases both
 * the managed atlas and the resources made directly through Gdx, and it clears the singleton so
 * the next getAssets builds a fresh instance.
 */
package org.bralarel.fruitcrushclassic.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.bralarel.fruitcrushclassic.util.Setting;

public class DataAssets extends AssetManager {
	/**
	 * Lazily created by getAssets and reset to null by both initDataAssets and dispose.
	 */
	private static DataAssets _assets = null;

	/**
	 * Atlas path used both to queue the load and to fetch the loaded atlas, so the two steps must
	 * use this same key.
	 */
	public static String GAME_PIC_PACK = "pic/ui.pack";

	/**
	 * Created directly from a .fnt file rather than through the manager, which is why dispose
	 * releases it by hand.
	 */
	public BitmapFont bitmapFont;

	/**
	 * Disposes the current asset manager instance, if any.
	 */
	public static void initDataAssets() {
		// dispose itself also nulls the field, so the assignment below only matters when no
		// instance exists yet.
		if (_assets != null) {
			_assets.dispose();
		}
		_assets = null;
	}

	/**
	 * Creates the instance on first use, so code anywhere can reach the assets without passing
	 * them around; after a dispose this call quietly builds an empty new manager.
	 */
	public static DataAssets getAssets() {
		if (_assets == null) {
			_assets = new DataAssets();
		}
		return _assets;
	}

	@Override
	public synchronized void dispose() {
		// clear() unloads only what went through this manager, which is the atlas. The sounds,
		// music, bitmap font and map texture created directly with Gdx are disposed here, once
		// startInitAllData has made them.
		clear();
		if (mainMusic != null) {
			for (Disposable disposable : new Disposable[] { clickSound, targetSound, popSound, baozhaSound,
					tongseSound, finishSound, successSound, overSound, shandianSound, downSound, giveSound,
					magicSound, mainMusic, playMusic, bitmapFont, map_selete.getTexture() }) {
				disposable.dispose();
			}
		}
		super.dispose();
		_assets = null;
	}

	/**
	 * Only queues work: the atlas stays unavailable until the AssetManager has finished loading,
	 * and the fields stay unset until startInitAllData runs.
	 */
	public void startToLoadAllData() {
		// Goes through the static instance rather than this, so it relies on this object being the
		// one getAssets returned.
		_assets.load(GAME_PIC_PACK, TextureAtlas.class);

		// The frame arrays are created here, before initialization, because addAnimaToArray clears
		// and fills them and would fail on null.
		jiugeAnima = new Array<TextureRegion>();

		helpAnima = new Array<TextureRegion>();

		tongseAnima = new Array<TextureRegion>();
	}

	public void startInitAllData() {
		// Images are built before sounds; the mainMusic null check in dispose therefore shows that
		// both steps have finished.
		if (_assets != null) {
			ImageData();
			SoundData();
		}
	}

	/**
	 * Sound effects are fully loaded into memory by Gdx.audio.newSound and are played through
	 * playSound so the sound setting is respected.
	 */
	public Sound clickSound;
	public Sound targetSound;
	public Sound popSound;
	public Sound baozhaSound;
	public Sound tongseSound;
	public Sound finishSound;
	public Sound successSound;
	public Sound overSound;
	public Sound shandianSound;
	public Sound downSound;
	public Sound giveSound;
	public Sound magicSound;
	/**
	 * The two looping tracks; playMusic treats them as mutually exclusive.
	 */
	public Music mainMusic;
	public Music playMusic;

	private void SoundData() {
		clickSound = Gdx.audio.newSound(Gdx.files.internal("se/clicksound.ogg"));
		targetSound = Gdx.audio.newSound(Gdx.files.internal("se/target.ogg"));
		popSound = Gdx.audio.newSound(Gdx.files.internal("se/newpop.ogg"));
		baozhaSound = Gdx.audio.newSound(Gdx.files.internal("se/baozha.ogg"));
		tongseSound = Gdx.audio.newSound(Gdx.files.internal("se/tongse.ogg"));
		finishSound = Gdx.audio.newSound(Gdx.files.internal("se/finish.ogg"));
		successSound = Gdx.audio.newSound(Gdx.files.internal("se/success.ogg"));
		overSound = Gdx.audio.newSound(Gdx.files.internal("se/lose.ogg"));
		shandianSound = Gdx.audio.newSound(Gdx.files.internal("se/shandian.ogg"));
		downSound = Gdx.audio.newSound(Gdx.files.internal("se/down.ogg"));
		giveSound = Gdx.audio.newSound(Gdx.files.internal("se/giveSound.ogg"));
		magicSound = Gdx.audio.newSound(Gdx.files.internal("se/magic.ogg"));

		
		// Music is streamed rather than preloaded, unlike the Sound objects above.
		mainMusic = Gdx.audio.newMusic(Gdx.files.internal("se/mainMusic.ogg"));
		playMusic = Gdx.audio.newMusic(Gdx.files.internal("se/playMusic.ogg"));
	}

	/**
	 * Shortcut for the shared click effect; it needs SoundData to have run, or clickSound is null.
	 */
	public static void playSoundClick() {
		playSound(getAssets().clickSound);
	}

	private void ImageData() {
		// get throws if the atlas has not finished loading, which is why startToLoadAllData and a
		// completed load must come first.
		textureAtlas = _assets.get(GAME_PIC_PACK);

		bgplay01 = new TextureRegion(textureAtlas.findRegion("bg_play01"));
		bgplay02 = new TextureRegion(textureAtlas.findRegion("bg_play02"));
		// The level-map image is a separate JPEG texture outside the atlas, so its texture is
		// disposed explicitly in dispose.
		map_selete = new TextureRegion(new Texture(Gdx.files.internal("pic/map_guanka.jpg")));
		bg_menu = new TextureRegion(textureAtlas.findRegion("bg_menu"));
		score = new TextureRegion(textureAtlas.findRegion("score"));
		target = new TextureRegion(textureAtlas.findRegion("target"));
		target_complete = new TextureRegion(textureAtlas.findRegion("target_complete"));
		bg_target = new TextureRegion(textureAtlas.findRegion("bg_target"));
		bg_window = new TextureRegion(textureAtlas.findRegion("bg_window"));
		rescuetime = new TextureRegion(textureAtlas.findRegion("rescuetime"));
		font_nomove = new TextureRegion(textureAtlas.findRegion("font_nomove"));
		share_to_google = new TextureRegion(textureAtlas.findRegion("share_to_google"));
		selete_suo = new TextureRegion(textureAtlas.findRegion("guanka_suo"));
		selete_star = new TextureRegion(textureAtlas.findRegion("guanka_star"));
		selete_open = new TextureRegion(textureAtlas.findRegion("guanka_open"));

		btn_next_up = new TextureRegion(textureAtlas.findRegion("btn_next_up"));
		btn_next_down = new TextureRegion(textureAtlas.findRegion("btn_next_down"));
		btn_menu_up = new TextureRegion(textureAtlas.findRegion("btn_menu_up"));
		btn_menu_down = new TextureRegion(textureAtlas.findRegion("btn_menu_down"));
		btn_retry_up = new TextureRegion(textureAtlas.findRegion("btn_retry_up"));
		btn_retry_down = new TextureRegion(textureAtlas.findRegion("btn_retry_down"));
		btn_resume_up = new TextureRegion(textureAtlas.findRegion("btn_resume_up"));
		btn_resume_down = new TextureRegion(textureAtlas.findRegion("btn_resume_down"));

		resume = new TextureRegion(textureAtlas.findRegion("resume"));
		retry = new TextureRegion(textureAtlas.findRegion("retry"));
		quit = new TextureRegion(textureAtlas.findRegion("quit"));

		btn_music_up = new TextureRegion(textureAtlas.findRegion("btn_music_on"));
		btn_music_down = new TextureRegion(textureAtlas.findRegion("btn_music_off"));
		btn_sound_up = new TextureRegion(textureAtlas.findRegion("btn_sound_on"));
		btn_sound_down = new TextureRegion(textureAtlas.findRegion("btn_sound_off"));

		btn_start = new TextureRegion(textureAtlas.findRegion("btn_start"));
		btn_next = new TextureRegion(textureAtlas.findRegion("btn_next"));

		target_font = new TextureRegion(textureAtlas.findRegion("target_font"));

		pingfen = new TextureRegion(textureAtlas.findRegion("bg_pingfen"));
		failled = new TextureRegion(textureAtlas.findRegion("failed_font"));
		bigstar_yellow = new TextureRegion(textureAtlas.findRegion("bigstar_yellow"));
		bigstar_gray = new TextureRegion(textureAtlas.findRegion("bigstar_gray"));
		btn_achievements = new TextureRegion(textureAtlas.findRegion("btn_achievements"));
		btn_google_up = new TextureRegion(textureAtlas.findRegion("btn_google"));
		btn_google_login = new TextureRegion(textureAtlas.findRegion("btn_google_login"));
		btn_rate = new TextureRegion(textureAtlas.findRegion("btn_rate"));
		btn_pause = new TextureRegion(textureAtlas.findRegion("pause"));
		btn_play = new TextureRegion(textureAtlas.findRegion("btn_play"));
		btn_cancel = new TextureRegion(textureAtlas.findRegion("btn_cancel"));
		btn_home = new TextureRegion(textureAtlas.findRegion("btn_shouye"));
		bg_backdrop = new TextureRegion(textureAtlas.findRegion("bg_shandian"));
		bg_alert = new TextureRegion(textureAtlas.findRegion("bg_alert"));
		bg_top = new TextureRegion(textureAtlas.findRegion("bg_top"));
		move = new TextureRegion(textureAtlas.findRegion("move"));
		lvscore = new TextureRegion(textureAtlas.findRegion("lvscore"));
		gou = new TextureRegion(textureAtlas.findRegion("gou"));
		foolish = new TextureRegion(textureAtlas.findRegion("foolish"));
		rate = new TextureRegion(textureAtlas.findRegion("rate"));
		fenzhitexiao = new TextureRegion(textureAtlas.findRegion("fenzhitexiao"));
		ice1 = new TextureRegion(textureAtlas.findRegion("ice1"));
		ice2 = new TextureRegion(textureAtlas.findRegion("ice2"));
		ice3 = new TextureRegion(textureAtlas.findRegion("ice3"));
		selete_radish = new TextureRegion(textureAtlas.findRegion("guanka_radish"));

		bguang = new TextureRegion(textureAtlas.findRegion("bguang"));
		bquan = new TextureRegion(textureAtlas.findRegion("bquan"));
		bcaihong = new TextureRegion(textureAtlas.findRegion("bcaihong"));
		bstar = new TextureRegion(textureAtlas.findRegion("bstar"));
		bxin1 = new TextureRegion(textureAtlas.findRegion("bxin1"));
		bxin2 = new TextureRegion(textureAtlas.findRegion("bxin2"));
		bwinquan = new TextureRegion(textureAtlas.findRegion("bwinquan"));
		bwinguan = new TextureRegion(textureAtlas.findRegion("bwinguan"));

		rescueAnima = new TextureRegion(textureAtlas.findRegion("rescueeff1"));

		// The font is created here among the images, so it exists exactly when the image step has
		// run.
		bitmapFont = new BitmapFont(Gdx.files.internal("font/guanka_font.fnt"));

		// Frame counts must match the atlas: for example, 9 with "jiuge" reads jiuge1 through
		// jiuge9.
		addAnimaToArray(jiugeAnima, textureAtlas, 9, "jiuge");
		addAnimaToArray(helpAnima, textureAtlas, 4, "bg_help");

		addAnimaToArray(tongseAnima, textureAtlas, 16, "tongse");
	}

	public Array<TextureRegion> helpAnima;
	public Array<TextureRegion> tongseAnima;

	public Array<TextureRegion> jiugeAnima;
	public TextureRegion move;
	public TextureRegion gou;
	public TextureRegion pingfen;
	public TextureRegion failled;
	public TextureRegion bg_alert;
	public TextureRegion lvscore;
	public TextureRegion btn_achievements;
	public TextureRegion btn_google_up;
	public TextureRegion btn_google_login;
	public TextureRegion rate;
	public TextureRegion btn_rate;
	public TextureRegion btn_pause;
	public TextureRegion btn_play;
	public TextureRegion bg_backdrop;
	public TextureRegion btn_cancel;
	public TextureRegion btn_home;
	public TextureRegion bigstar_yellow;
	public TextureRegion bigstar_gray;

	public TextureRegion bgplay01;
	public TextureRegion bgplay02;
	public TextureRegion map_selete;

	// Fills the array with the atlas regions named prefix1 .. prefixN
	private void addAnimaToArray(Array<TextureRegion> array, TextureAtlas atlas, int len, String prefix) {
		// Clearing first means a repeated ImageData call replaces the frames instead of appending
		// duplicates; the lookup below reads the textureAtlas field, so that field has to be set
		// first, as ImageData does.
		array.clear();
		for (int i = 1; i <= len; i++) {
			array.add(new TextureRegion(textureAtlas.findRegion(prefix + i)));
		}

	}

	public TextureRegion target_complete;

	public TextureRegion quit;

	public TextureRegion resume;

	public TextureRegion retry;

	public TextureRegion paused;

	public TextureRegion foolish;

	public TextureRegion target_font;

	public TextureRegion btn_start;

	public TextureRegion btn_next;

	public TextureRegion share_to_google;

	public TextureRegion btn_music_up;
	public TextureRegion btn_music_down;
	public TextureRegion btn_sound_up;
	public TextureRegion btn_sound_down;

	public TextureRegion btn_next_up;
	public TextureRegion btn_next_down;

	public TextureRegion btn_menu_up;
	public TextureRegion btn_menu_down;

	public TextureRegion btn_retry_up;
	public TextureRegion btn_retry_down;

	public TextureRegion btn_resume_up;
	public TextureRegion btn_resume_down;

	public TextureRegion selete_open;

	public TextureRegion selete_radish;

	public TextureRegion font_nomove;

	public TextureRegion target;

	public TextureRegion bg_target;

	public TextureRegion bg_window;

	public TextureRegion bg_top;

	public TextureRegion bg_play;

	public TextureRegion map_selete1;
	public TextureRegion map_selete2;
	public TextureRegion map_selete3;

	public TextureRegion rescuetime;

	public TextureRegion score;

	public TextureRegion bg_menu;

	public TextureRegion selete_suo;
	public TextureRegion selete_star;

	public TextureRegion ice1;
	public TextureRegion ice2;
	public TextureRegion ice3;

	public TextureRegion bguang;
	public TextureRegion bquan;
	public TextureRegion bcaihong;
	public TextureRegion bstar;
	public TextureRegion bxin1;
	public TextureRegion bxin2;
	public TextureRegion bwinquan;
	public TextureRegion bwinguan;

	public TextureRegion fenzhitexiao;

	/**
	 * Holds the region most recently returned by any of the fruit getters below, and each call
	 * overwrites it.
	 */
	public TextureRegion candyRegion;
	public TextureRegion rescueAnima;

	/**
	 * Each call builds a new TextureRegion over the atlas region, so callers get separate objects;
	 * for example, type 2 looks up "heng_fruit2".
	 */
	public TextureRegion getHengCandyRegion(int type) {
		candyRegion = new TextureRegion(textureAtlas.findRegion("heng_fruit" + type));
		return candyRegion;
	}

	public TextureRegion getShuCandyRegion(int type) {
		candyRegion = new TextureRegion(textureAtlas.findRegion("shu_fruit" + type));
		return candyRegion;
	}

	public TextureRegion getBaoCandyRegion(int type) {
		candyRegion = new TextureRegion(textureAtlas.findRegion("bao_fruit" + type));
		return candyRegion;
	}

	public TextureRegion getYanCandyRegion(int type) {
		candyRegion = new TextureRegion(textureAtlas.findRegion("yan_fruit" + type));
		return candyRegion;
	}

	/**
	 * Plain fruit lookup; type 4 reads "fruit4". The variants above add a prefix to the same
	 * numbering.
	 */
	public TextureRegion getCandyRegion(int type) {
		candyRegion = new TextureRegion(textureAtlas.findRegion("fruit" + type));
		return candyRegion;
	}

	/**
	 * Filled only in ImageData; every region getter and addAnimaToArray read it.
	 */
	public TextureAtlas textureAtlas;

	/**
	 * When music is disabled nothing is stopped or started. When it is enabled, any running track
	 * is stopped first, and that includes the requested one, so asking for the track that is
	 * already playing restarts it from the beginning.
	 */
	public void playMusic(Music music) {
		if (Setting.musicEnabled) {
			List<Music> playing = checkIsPlaying();
			if (playing.size() > 0) {
				for (Music m : playing) {
					m.stop();
				}
			}
			music.play();
			// Looping is set after play, so the track keeps repeating until stopMusic or the next
			// playMusic stops it.
			music.setLooping(true);
		}
	}

	/**
	 * Checks only playMusic and mainMusic, and both must already have been created by SoundData.
	 */
	private List<Music> checkIsPlaying() {
		List<Music> playing = new ArrayList<Music>();
		if (playMusic.isPlaying()) {
			playing.add(playMusic);
		}
		if (mainMusic.isPlaying()) {
			playing.add(mainMusic);
		}
		return playing;
	}

	/**
	 * Static and independent of the settings, so it can silence a track even while music is
	 * disabled.
	 */
	public static void stopMusic(Music music) {
		if (music.isPlaying()) {
			music.stop();
		}
	}

	/**
	 * Plays at full volume (1f), and only when the sound setting is enabled.
	 */
	public static void playSound(Sound sound) {
		if (Setting.soundEnabled) {
			sound.play(1f);
		}
	}
}
