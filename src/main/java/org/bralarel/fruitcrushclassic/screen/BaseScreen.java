/*
 * Base for screens, holding the shared MainGame that they pass to ScreenManager; message is an
 * empty hook.
 */
package org.bralarel.fruitcrushclassic.screen;

import org.bralarel.fruitcrushclassic.game.MainGame;

public class BaseScreen {

    public MainGame mGame;


    public BaseScreen(MainGame game) {
        mGame = game;
        
    }

    public  void message(Object... object) {

    }




}
