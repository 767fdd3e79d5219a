/*
 * Stores the game and menu screen it is given on an 800 by 1280 stage, and adds no actors or
 * listeners.
 */
package org.bralarel.fruitcrushclassic.stage;

import com.badlogic.gdx.scenes.scene2d.Stage;

import org.bralarel.fruitcrushclassic.game.MainGame;
import org.bralarel.fruitcrushclassic.screen.MenuScreen;

public class GameExitStage extends Stage {
   private MenuScreen  menuScreen;
   private MainGame mGame;
    public GameExitStage(MainGame game,MenuScreen  menuScreen) {
        super(800, 1280, true);
        this.menuScreen=menuScreen;
        mGame=game;
    }

}
