/*
 * Starts the game. create loads the saves, sizes Val to the screen and hands it the platform's
 * services, loads the texture sheets and the sounds, then readies each game element and shows one
 * GameScreen that lives as long as the game. lancementPerso shows a new characters screen each
 * time it is called. lancementGame reloads the hero's sheet, rebuilds the hero and sabre, returns
 * to that same GameScreen and destroys the characters screen. The elements are reached through
 * static calls, so their state is shared by the whole game.
 */
package cybetro.game.slash.them.all;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import cybetro.game.slash.them.all.Elements.Basket;
import cybetro.game.slash.them.all.Elements.BestScore;
import cybetro.game.slash.them.all.Elements.Boule;
import cybetro.game.slash.them.all.Elements.Disco;
import cybetro.game.slash.them.all.Elements.Fin;
import cybetro.game.slash.them.all.Elements.Flash;
import cybetro.game.slash.them.all.Elements.Fond;
import cybetro.game.slash.them.all.Elements.Hero;
import cybetro.game.slash.them.all.Elements.Hud;
import cybetro.game.slash.them.all.Elements.Multi;
import cybetro.game.slash.them.all.Elements.MusicsSounds;
import cybetro.game.slash.them.all.Elements.PhyWorld;
import cybetro.game.slash.them.all.Elements.Sabre;
import cybetro.game.slash.them.all.Elements.Sang;
import cybetro.game.slash.them.all.Elements.Saves;
import cybetro.game.slash.them.all.Elements.Score;
import cybetro.game.slash.them.all.Elements.Screenshot;
import cybetro.game.slash.them.all.Elements.Transition;
import cybetro.game.slash.them.all.Elements.Val;
import cybetro.game.slash.them.all.Elements.Zomb;
import cybetro.game.slash.them.all.Elements.ZombHead;
import cybetro.game.slash.them.all.Textures.Textures;
import cybetro.game.slash.them.all.screens.GameScreen;
import cybetro.game.slash.them.all.screens.PersosScreen;

public class SlashThemAllGame extends Game {
    
    private SpecificCode specificCode;
    /**
     * Created once in create and shown again by lancementGame, so a run's screen outlives a visit
     * to the characters screen; dispose releases it.
     */
    private GameScreen gameScreen;
    /**
     * Replaced by a new screen on every lancementPerso and destroyed by lancementGame, so it is
     * only in use between those two calls.
     */
    private PersosScreen persosScreen;
    
    public SlashThemAllGame(SpecificCode specificCode) {
        this.specificCode = specificCode;
    }
    
    @Override
    public void create() {
        // The best score is loaded before Val.init reads it.
        Saves.chargementDonnees();
        // Val gets the window size in pixels together with the platform's services; the tests read
        // the width back through Val.gameW.
        Val.init(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), specificCode);
        
        // loadSplashScreen sets the scale of the X3 sheets, so it comes first.
        Textures.loadSplashScreen();
        Textures.loadGame();
        Textures.loadStages();
        Textures.loadZombs(0);
        Textures.loadHero();
        Textures.loadLangue();
        
        MusicsSounds.init();
        
        BestScore.init();
        Score.init();
        Hud.init();
        Screenshot.init();
        Fin.init();
        Transition.init();
        Fond.init();
        Boule.init();
        Hero.init();
        Sabre.init();
        Multi.init();
        Zomb.init();
        PhyWorld.init();
        ZombHead.init();
        Sang.init();
        Basket.init();
        Disco.init();
        Flash.init();
        
        // Built only after every element is initialised; the tests see it start in game state 0
        // and then move to RUNNING.
        gameScreen = new GameScreen(this);
        setScreen(gameScreen);
    }
    
    public void lancementPerso() {
        persosScreen = new PersosScreen(this);
        setScreen(persosScreen);
    }
    
    public void lancementGame() {
        // The chosen hero's sheet is loaded again before GameScreen comes back.
        Textures.loadHero();
        Hero.reload();
        Sabre.reload();
        setScreen(gameScreen);
        // Destroyed after setScreen, which has already hidden it through libGDX's Game; this needs
        // an earlier lancementPerso, or persosScreen is still null here.
        persosScreen.destruction();
    }
    
    @Override
    public void dispose() {
        // Game.dispose only hides the current screen, so the game screen, the texture sheets and
        // the sounds are released one by one after it.
        super.dispose();
        gameScreen.dispose();
        Textures.dispose();
        MusicsSounds.disposeAll();
    }
}
