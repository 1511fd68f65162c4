/*
 * Drives one libGDX game screen: each frame it clears the screen, eases the camera back toward the
 * centre, draws background, play field, HUD, flash and transition layers with two sprite batches,
 * then advances the static game elements. A static integer gameState, also read and written by
 * other classes through getGameState, setGameState and reset, chooses which layers are drawn,
 * which elements update and how input is handled. Transitions link the states: 0 opens into
 * RUNNING, MORTHEROFND closes into a full reset, LEVELPERSO closes into the character launch, and
 * SORTPERSO opens into FIN. Touches are turned into world coordinates and handled by the first
 * matching button, otherwise by a strike while running.
 */
package cybetro.game.slash.them.all.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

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
import cybetro.game.slash.them.all.SlashThemAllGame;

public class GameScreen implements Screen, InputProcessor {
    
    /**
     * Static so that static helpers such as renduCapture can draw with it; each new GameScreen
     * replaces it.
     */
    private static SpriteBatch batcher;
    private SpriteBatch batcherUi;
    /**
     * World point the camera centres on; bamCam pushes it away from the middle and gestionCam
     * pulls it back a little each frame.
     */
    private static float camX = 0, camY = 0;
    
    private OrthographicCamera cam;
    
    //Affiche l’état du jeu
    private static int gameState;
    /**
     * Besides these constants the code uses 0 for the opening transition and 10 just before res(),
     * which sets it back to 0 in the same call.
     */
    public static final int RUNNING = 1;
    public static final int PAUSE = 2;
    public static final int MORTHEROFND = 3;
    public static final int FIN = 4;
    public static final int LEVELPERSO = 5;
    public static final int ENPERSO = 6;
    public static final int SORTPERSO = 7;
    
    //Condition pour un screenshot
    private static boolean capture;
    
    private SlashThemAllGame game;
    
    /**
     * Reused for every touch so touchDown allocates nothing; its z stays 0.
     */
    private Vector3 input = new Vector3();
    
    public GameScreen(SlashThemAllGame game) {
        
        this.game = game;
        
        cam = new OrthographicCamera();
        // The viewport is the game's world size from Val with y growing upward, so both batches
        // draw in world units.
        cam.setToOrtho(false, Val.gameW(), Val.gameH());
        // Starts the offsets at the default centre (half width, half height), so there is no shake
        // at first.
        camX = cam.position.x;
        camY = cam.position.y;
        
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
        batcherUi = new SpriteBatch();
        // The UI batch gets this projection only here and never again, so HUD drawing ignores
        // later camera shakes.
        batcherUi.setProjectionMatrix(cam.combined);
        
        capture = false;
        
    }
    
    @Override
    public void render(float delta) {
        
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        
        gestionCam();
        cam.update();
        
        //AFFICHAGE
        
        //Background
        batcher.setProjectionMatrix(cam.combined);
        // The world batch takes the camera matrix every frame, so background and play field follow
        // the shake.
        batcher.begin();
        Fond.draw(batcher);
        Boule.draw(batcher);
        batcher.end();
        
        //HUD-fond
        if(!Val.isPerdu()) {
            // HUD bar and score are drawn before the play field so the game covers them, and only
            // while the run is not lost.
            batcherUi.begin();
            Hud.drawBarre(batcherUi);
            Score.draw(batcherUi);
            batcherUi.end();
        }
        
        //Jeu
        batcher.begin();
        // Draw order sets the layering: later calls cover earlier ones, so dying hero, sabre,
        // basket front and dying zombies sit above living characters.
        Basket.drawFond(batcher);
        Sang.draw(batcher);
        if(!Val.isPerdu()) Multi.draw(batcher);
        Zomb.drawBouffe(batcher);
        Hero.draw(batcher);
        Zomb.draw(batcher);
        ZombHead.draw(batcher);
        Hero.drawMort(batcher);
        Sabre.draw(batcher);
        Basket.drawFront(batcher);
        Zomb.drawMort(batcher);
        Sang.drawAlive(batcher);
        batcher.end();
        
        //HUD
        batcherUi.begin();
        if(!Val.isPerdu()) Hud.draw(batcherUi);
        // The end overlay stays visible in every post-run state, including while going to and
        // returning from the character screen.
        if(gameState == MORTHEROFND || gameState == FIN || gameState == LEVELPERSO || gameState == ENPERSO || gameState == SORTPERSO) Fin.draw(batcherUi);
        batcherUi.end();
        
        //Flash
        batcher.begin();
        Flash.draw(batcher);
        batcher.end();
        
        //Premier Plan
        if(gameState == 0 || gameState == MORTHEROFND || gameState == LEVELPERSO || gameState == ENPERSO || gameState == SORTPERSO) {
            // The transition is drawn above play and HUD only in states where a transition can be
            // moving; RUNNING, PAUSE and FIN skip it.
            batcher.begin();
            Transition.draw(batcher);
            batcher.end();
        }
        
        //DEBUGG
        PhyWorld.draw(cam);
        ZombHead.drawPoly(cam);
        Basket.drawPoly(cam);
        Sang.drawPoly(cam);
        
        //Changement gameState
        if(gameState == 0) {
            // Each transitional state advances the animation once per frame and switches state
            // when it reaches its end, for example 0 becomes RUNNING once fully open.
            Transition.gestion();
            if(Transition.isOuvert()) gameState = RUNNING;
        }
        else if(gameState == MORTHEROFND) {
            Transition.gestion();
            // State 10 matches no update branch below, and res() sets 0 and reopens the transition
            // in the same call.
            if(Transition.isFerme()) { gameState = 10; res(); }
        }
        else if(gameState == LEVELPERSO) {
            Transition.gestion();
            // ENPERSO stays set so that show(), on returning, resumes the paused elements instead
            // of starting a new run.
            if(Transition.isFerme()) { gameState = ENPERSO; game.lancementPerso(); }
        }
        else if(gameState == SORTPERSO) {
            Transition.gestion();
            if(Transition.isOuvert()) { gameState = FIN; }
        }
        
        //Gestion Musique
        MusicsSounds.gestion();
        
        //GESTION
        if(gameState == RUNNING || gameState == MORTHEROFND || gameState == FIN || gameState == LEVELPERSO || gameState == ENPERSO || gameState == SORTPERSO) {
            // The world updates in every state except 0 and PAUSE, so the game is frozen while
            // paused and during the opening transition, but keeps moving behind the end menu.
            Val.gestion();
            PhyWorld.gestion();
            Basket.gestion();
            Hero.gestion();
            Zomb.gestion();
            ZombHead.gestion();
            Sang.gestion();
            Multi.gestion();
            Flash.gestion();
            Score.gestion();
            // The best score is only updated once the run is lost.
            if(Val.isPerdu()) BestScore.gestion();
            Hud.gestion();
            Fond.gestion();
            Boule.gestion();
        }
        
        //Menu fin
        if(gameState == FIN) {
            // Sabre and end menu only animate and react in FIN, not while a transition is running.
            Sabre.gestion();
            Fin.gestion();
        }
        
        //Capture screen
        if(capture) {
            // The flag is cleared first so one request gives one capture, taken after the whole
            // frame has been drawn.
            capture = false;
            Screenshot.capture();
        }
    }
    
    /**
     * Draws screenshot and score, and the best score only when it is strictly higher than the
     * current one; it opens its own begin/end, so it must run while the world batch is not
     * drawing, as at the end of render.
     */
    public static void renduCapture() {       //Capture screen
        
        batcher.begin();
        Screenshot.draw(batcher);
        Score.draw(batcher);
        if(BestScore.getBestScore() > Score.getScore()) BestScore.draw(batcher);
        batcher.end();
        
    }
    
    @Override
    public void show() {
        
        // This screen takes all input from here on.
        Gdx.input.setInputProcessor(this);
        Transition.ouverture();
        // Returning from the character screen resumes the paused elements and plays an opening
        // into FIN; any other entry starts fresh at state 0 with music and the hero's dance.
        if(gameState != ENPERSO) {
            gameState = 0;
            MusicsSounds.playMusic();
            Hero.initDanse();
        }
        else {
            entre();
            gameState = SORTPERSO;
        }
    }
    
    @Override
    public void resize(int width, int height) {
    
    }
    
    @Override
    public void pause() {
        // Pauses only if running, saves, then silences audio and the end menu.
        mettrePause();
        Saves.enregistrement();
        mettrePauseAuto();      //Mets pause l'intro en appuyant sur home
    }
    
    @Override
    public void resume() {
        // Restarts audio but leaves gameState in PAUSE, so the player must unpause from the HUD or
        // Back.
        enleverPauseAuto();      //Enlève pause l'intro en appuyant sur home
    }
    
    @Override
    public void hide() {
        mettrePause();
        Saves.enregistrement();
        mettrePauseAuto();
        
        // Leaving for the character screen freezes zombies, heads, blood and ball; show()
        // unfreezes them through entre().
        if(gameState == ENPERSO) sort();
    }
    
    @Override
    public void dispose() {
        // Saves before the two batches are released.
        Saves.enregistrement();
        batcher.dispose();
        batcherUi.dispose();
    }
    
    @Override
    public boolean keyDown(int keycode) {
        // Back toggles pause while playing; otherwise it switches the end menu between its states
        // 100 and 200. Every key returns true and is consumed.
        if (keycode == Input.Keys.BACK) {
            if(gameState == RUNNING) {  
                mettrePause(); 
                MusicsSounds.jouerSonClick();
            }
            else if(gameState == PAUSE) {
                enleverPause();
                MusicsSounds.jouerSonClick();
            }
            else if(Fin.getState() == 100) {
                Fin.changeState(200);
                MusicsSounds.jouerSonClick();
            }
            else if(Fin.getState() == 200) {
                Fin.changeState(100);
                MusicsSounds.jouerSonClick();
            }
        }
        return true;
    }
    @Override
    public boolean keyUp(int keycode) {
    
        return false;
    }
    
    @Override
    public boolean keyTyped(char character) {
    
        return false;
    }
    
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        
        input.x = screenX;
        input.y = screenY;
        // Converts screen pixels, y down, into world coordinates of the current camera, shake
        // offset included.
        cam.unproject(input);
        
        // Only the first matching branch runs, so end-menu buttons take priority, and they require
        // FIN; HUD buttons are tested in any state.
        if(Fin.restartClicked(input.x, input.y) && gameState == FIN) {      //Si clique sur le bouton restart et qu'on est sur l'écran de fin
            MusicsSounds.jouerSonClick();
            reset();
        }
        else if(Fin.leaderboardClicked(input.x, input.y) && gameState == FIN) {     //Si clique sur le bouton leaderboard et qu'on est sur l'écran de fin
            MusicsSounds.jouerSonClick();
        }
        else if(Fin.achievementsClicked(input.x, input.y) && gameState == FIN) {       //Si clique sur le bouton achievements et qu'on est sur l'écran de fin
            MusicsSounds.jouerSonClick();
        }
        else if(Fin.persosClicked(input.x, input.y) && gameState == FIN) {      //Si clique sur le bouton persos et qu'on est sur l'écran de fin
            MusicsSounds.jouerSonClick();
            // render calls game.lancementPerso once this closing transition finishes.
            gameState = LEVELPERSO;
            Transition.fermeture();
        }
        else if(Hud.pauseClicked(input.x, input.y)) {       //Si clique sur le bouton de pause
            mettrePause();
        }
        else if(Hud.redCrossClicked(input.x, input.y)) {       //Si clique sur le bouton de de la menu de pause
            enleverPause();
        }
        else if(Hud.buttonMusicClicked(input.x, input.y)) {       //Si clique sur le bouton musique
            MusicsSounds.jouerSonClick();
        }
        else if(Hud.buttonSoundClicked(input.x, input.y)) {       //Si clique sur le bouton son
            MusicsSounds.jouerSonClick();
        }
        else if(Hud.noAdsClicked(input.x, input.y)) {       //Si clique sur le bouton no-ads
            MusicsSounds.jouerSonClick();
        }
        else if(Hud.restoreClicked(input.x, input.y)) {       //Si clique sur le bouton restore
            MusicsSounds.jouerSonClick();
        }
        else if(Hud.rateClicked(input.x, input.y)) {       //Si clique sur le bouton rate
            MusicsSounds.jouerSonClick();
        }
        else if(Hud.facebookClicked(input.x, input.y)) {       //Si clique sur le bouton facebook
            MusicsSounds.jouerSonClick();
        }
        else if(Hud.twitterClicked(input.x, input.y)) {       //Si clique sur le bouton twitter
            MusicsSounds.jouerSonClick();
        }
        else if(Hud.instagramClicked(input.x, input.y)) {       //Si clique sur le bouton instagram
            MusicsSounds.jouerSonClick();
        }
        else if(Fin.screenshotClicked(input.x, input.y) && gameState == FIN) {       //Si clique sur le bouton screen et qu'on est sur l'écran de fin
            MusicsSounds.jouerSonClick();
        }
        else if(Fin.rateItQuitClicked(input.x, input.y) && gameState == FIN) {       //Si clique sur le bouton rate it or quit
            MusicsSounds.jouerSonClick();
        }
        else if(Fin.rateClicked(input.x, input.y) && gameState == FIN) {       //Si clique sur le bouton rate
            MusicsSounds.jouerSonClick();
        }
        else if(Fin.facebookClicked(input.x, input.y) && gameState == FIN) {       //Si clique sur le bouton facebook
            MusicsSounds.jouerSonClick();
        }
        else if(Fin.twitterClicked(input.x, input.y) && gameState == FIN) {       //Si clique sur le bouton twitter
            MusicsSounds.jouerSonClick();
        }
        else if(Fin.continueClicked(input.x, input.y) && gameState == FIN) {       //Si clique sur le bouton continue
            MusicsSounds.jouerSonClick();
        }
        else if(Fin.continueQuitClicked(input.x, input.y) && gameState == FIN) {       //Si clique sur le bouton continue quit
            MusicsSounds.jouerSonClick();
        }
        else if(!Val.isPerdu() && gameState == RUNNING) {
            Hero.bam();
            Zomb.bam();
            ZombHead.bam();
            bamCam(false);
            Hud.setActionClicked(true);
        }
        return true;
    }
    
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    
        // Any released pointer clears the action highlight.
        Hud.setActionClicked(false);
        return true;
        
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
    public boolean scrolled(float amountX, float amountY) {
    
        return false;
    }
    
    /**
     * Moves the camera right by convert(1) and down by convert(.5); a death strike doubles both,
     * and gestionCam then brings it back.
     */
    public static void bamCam(boolean mort) {
        
        if(!mort) {
            camX = Val.gameW() / 2f + Val.convert(1);
            camY = Val.gameH() / 2f - Val.convert(.5f);
        }
        else {
            camX = Val.gameW() / 2f + Val.convert(2);
            camY = Val.gameH() / 2f - Val.convert(1);
        }
        
    }
    
    private void gestionCam() {
        
        // Steps camX left by convert(.2) times the speed until the next step would pass the
        // centre, then snaps to it; an offset of five steps takes four steps and one snap.
        if(camX - Val.convert(.2f) * Val.getVitesse() > Val.gameW() / 2f) {
            camX -= Val.convert(.2f) * Val.getVitesse();
        }
        else if(camX != Val.gameW() / 2f) {
            camX = Val.gameW() / 2f;
        }
        // Mirrors the x case for y, climbing back up since bamCam moves the camera down.
        if(camY + Val.convert(.2f) * Val.getVitesse() < Val.gameH() / 2f) {
            camY += Val.convert(.2f) * Val.getVitesse();
        }
        else if(camY != Val.gameH() / 2f) {
            camY = Val.gameH() / 2f;
        }
        cam.position.set(camX, camY, 0);
        cam.update();
        
    }
    
    /**
     * Only starts the closing transition; render runs res() once it is fully closed, so the reset
     * happens behind a closed screen.
     */
    public static void reset() {
        
        gameState = MORTHEROFND;
        Transition.fermeture();
        
    }
    
    /**
     * Full restart, score included; Basket's two resets stay placed around PhyWorld.reset as
     * written.
     */
    private void res() {
        capture = false;
        Fond.reset();
        Multi.reset();
        Score.reset();
        Zomb.reset();
        ZombHead.reset();
        Hero.reset();
        Sabre.reset();
        Flash.reset();
        Sang.reset();
        Hud.reset();
        Fin.reset();
        Basket.resetD();
        PhyWorld.reset();
        Basket.resetC();
        Disco.reset();
        Boule.reset();
        
        Val.reset();
        // One physics and basket update runs here because state 0 skips the update block, which
        // would otherwise leave them untouched until RUNNING.
        PhyWorld.gestion();
        Basket.gestion();
        
        MusicsSounds.changeMusic(0);
        MusicsSounds.stopSonRapide();
        gameState = 0;
        Transition.ouverture();
    }
    
    /**
     * Sets any value without checking it against the constants.
     */
    public static void setGameState(int combien) {
        
        gameState = combien;
        
    }
    
    public static int getGameState() { return gameState; }
    
    /**
     * Music is left playing during ENPERSO; sounds and the end menu always pause.
     */
    public static void mettrePauseAuto() {
        if(gameState != ENPERSO) MusicsSounds.pauseMusic();
        MusicsSounds.pauseSounds();
        Fin.metPause();
    }
    
    public static void enleverPauseAuto() {
        MusicsSounds.playMusic();
        Fin.enlevePause();
    }
    
    /**
     * Only RUNNING moves to PAUSE, so repeated calls or calls in other states do nothing.
     */
    private static void mettrePause() {
        if(gameState == RUNNING) {
            gameState = PAUSE;
            sort();
        }
    }
    
    private static void enleverPause() {
        if(gameState == PAUSE) {
            gameState = RUNNING;
            entre();
        }
    }
    
    public static void setCapture() {
        capture = true;
    }
    
    /**
     * Freezes the four moving element groups; entre() undoes exactly these.
     */
    private static void sort() {
        Zomb.metPause();
        Boule.metPause();
        Sang.metPause();
        ZombHead.metPause();
    }
    
    private static void entre() {
        Zomb.enlevePause();
        Boule.enlevePause();
        Sang.enlevePause();
        ZombHead.enlevePause();
    }
    
    /**
     * Continues only when the end menu allows it.
     */
    public static void continu() {
        if(Fin.getPeutContinue()) resContinue();
    }
    
    /**
     * Unlike res(), this keeps score and blood, and uses the continue variants for zombies, end
     * menu and Val.
     */
    private static void resContinue() {
        capture = false;
        Fond.reset();
        Multi.reset();
        Zomb.resetContinue();
        ZombHead.reset();
        Hero.reset();
        Sabre.reset();
        Flash.reset();
        Hud.reset();
        Fin.resetContinue();
        Basket.resetD();
        PhyWorld.reset();
        Basket.resetC();
        Disco.reset();
        Boule.reset();
        
        Val.resetContinue();
        PhyWorld.gestion();
        Basket.gestion();
        
        MusicsSounds.changeMusic(0);
        MusicsSounds.stopSonRapide();
        // It can be called without a closing animation first, so the transition is forced closed
        // before it opens again.
        Transition.ferme();
        gameState = 0;
        Transition.ouverture();
    }
}
