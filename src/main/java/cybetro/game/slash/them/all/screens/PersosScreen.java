/*
 * Shows a scrollable two-column grid of character cards and lets the player pick an unlocked card.
 * Locked cards are unlocked by spending points or by counting down rewarded videos, and all of it
 * is persisted through Saves. Touch handlers record drag state, which render advances each frame
 * through gestionTouch (velocity sampling), moveCarte (inertia, clamping and repositioning every
 * card from one anchor sprite) and danse (two-frame animation). gameState drives the flow: the
 * opening Transition (0), input only in state 1, the closing Transition (3), then state 10 and
 * game.lancementGame.
 */
package cybetro.game.slash.them.all.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import cybetro.game.slash.them.all.Elements.Chiffres;
import cybetro.game.slash.them.all.Elements.Hero;
import cybetro.game.slash.them.all.Elements.MusicsSounds;
import cybetro.game.slash.them.all.Elements.Saves;
import cybetro.game.slash.them.all.Elements.Transition;
import cybetro.game.slash.them.all.Elements.Val;
import cybetro.game.slash.them.all.SlashThemAllGame;
import cybetro.game.slash.them.all.Textures.Textures;

/**
 * show registers this instance as the input processor, so render and the touch callbacks run on
 * the same object and share fields such as input and spriteBase.
 */
public class PersosScreen implements Screen, InputProcessor {
	private SlashThemAllGame game;
	/**
	 * Static, so every instance shares one batch; destruction disposes and clears it, and render
	 * must not run afterwards.
	 */
	private static SpriteBatch batcher;
	
	private OrthographicCamera cam;
	/**
	 * Reused by every touch callback to hold unprojected world coordinates; gestionTouch reads its
	 * y between events, so it holds the latest touch position.
	 */
	private Vector3 input = new Vector3();
	private Sprite spriteFond;
	private Sprite spriteQuit;
	private Sprite spriteBarre;
	/**
	 * Invisible scroll anchor: cards and buy labels are placed from its Y, which carries a
	 * Val.convert(10000) offset that card placement subtracts again, so scrolling only changes
	 * this one position.
	 */
	private Sprite spriteBase;
	
	/**
	 * Field initializers run before the constructor body, so Saves must already report the card
	 * count when the screen is built.
	 */
	private Sprite[] spriteCarte = new Sprite[Saves.combienCartes()];
	/**
	 * Entries stay null for cards whose carteType was already 0 at construction.
	 */
	private Sprite[] spriteBuy = new Sprite[spriteCarte.length];
	
	private boolean touchEnCours = false; //drag
	/**
	 * ouClicY and spriteBaseY are the touch Y and anchor Y at drag start; during a drag the anchor
	 * is spriteBaseY shifted by the finger's displacement from ouClicY.
	 */
	private float ouClicY;
	private float spriteBaseY;
	/**
	 * posDrag and oldPosDrag are the last two samples taken by gestionTouch; their difference at
	 * release becomes vitesse.
	 */
	private float posDrag;
	private float oldPosDrag;
	private long tempsTouch;
	private float vitesse;
		
	private static int gameState;
	//0 transition ouv
	//1 affichage normal
	//3 transition ferm
	//10 retour game
	
	private float touchDownX;
	private float touchDownY;
	private long touchDownTemps;
	/**
	 * Cleared once the touch moves more than Val.convert(3) on either axis or lasts 1000 ms, so a
	 * drag never counts as a card tap.
	 */
	private boolean peutClick = false;
	
	/**
	 * Texture-region origin of each card's first dance frame; danse toggles between this X and
	 * X+34.
	 */
	private int[] carteDanceX = new int[spriteCarte.length];
	private int[] carteDanceY = new int[spriteCarte.length];
	
	private static long tempsDance;
	
	private Sprite spriteBleup;
	
	/**
	 * Static, like quelleCarte, because the static callbacks rewardedOk and finRewarded read and
	 * write it.
	 */
	private static boolean rewardedOk = false; //une vidéo a été regardé et on peut donc débloquer une carte
	
	private static int quelleCarte; //la dernière carte que l'on a souhaité déverrouiller
	
	public PersosScreen(SlashThemAllGame game){
		Textures.loadPersos();
		Chiffres.init();
		this.game = game;
		
		cam = new OrthographicCamera();
		cam.setToOrtho(false,Val.gameW(),Val.gameH());
		
		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);
		
		//background
		
		peutClick = false;
		
		spriteFond = new Sprite(Textures.textureFondPersos);
		spriteFond.setSize(Val.convert(104), Val.convert(240));
		spriteFond.setPosition(Val.gameW()/2 - spriteFond.getWidth()/2, Val.gameH()/2 - spriteFond.getHeight()/2);
		
		spriteQuit = new Sprite(Textures.textureQuitPersos);
		spriteQuit.setSize(Val.convert(19), Val.convert(20));
		spriteQuit.setPosition(Val.convert(2), (Val.gameH()/9)*8 - spriteQuit.getHeight()/2 - Val.convert(2.5f));
		
		spriteBarre = new Sprite(Textures.textureBarrePersos);
		spriteBarre.setSize(Val.convert(79), Val.convert(19));
		spriteBarre.setPosition(Val.gameW() + Val.convert(1.1f) - spriteBarre.getWidth(), spriteQuit.getY());		
		spriteBarre.setOrigin(spriteBarre.getWidth()/2, Val.convert(11));
		
		touchEnCours = false;

		spriteBase = new Sprite(Textures.textureBase);
		spriteBase.setSize(Val.convert(2), Val.convert(2));
		// Starts with the selected card's row at the top: getPerso()/2 is its row and
		// Val.convert(56) one row pitch (card height 46 plus gap 10). Perso 5 is in row 2, so the
		// anchor starts two pitches above the perso 0 position, which is the lowest value
		// scrolling allows.
		spriteBase.setPosition(Val.gameW()/2 - spriteBase.getWidth()/2 - Val.convert(39), spriteBarre.getY() - Val.convert(56) + Val.convert(10000) + Saves.getPerso()/2*Val.convert(56));
		
		//2 cartes par ligne à l'écran, 5 cartes par ligne dans la texture
		for(int i=0;i<spriteCarte.length;i++){
			spriteCarte[i] = new Sprite(Textures.textureCartePersos);
			// Five cards per texture row, each taking 68 pixels for two 34-wide dance frames; for
			// i = 7 the region starts at x = 106 + 476 - 340 = 242, y = 11 + 46 = 57.
			spriteCarte[i].setRegion(106+(i*68) - (i/5)*340, 11+(i/5)*46, 34, 46);
			spriteCarte[i].setSize(Val.convert(34), Val.convert(46));
			// Column is i%2 and row is i/2, each row one card height plus Val.convert(10) below
			// the previous; i = 3 lands in the right column of the second row.
			spriteCarte[i].setPosition(spriteBase.getX()+Val.convert(1)+i%2*(spriteCarte[i].getWidth()+Val.convert(10)),
					spriteBase.getY() + Val.convert(1)-Val.convert(10000.0f) - (i/2*(spriteCarte[i].getHeight()+Val.convert(10))));
			
			// Centred origin so the 1.15 zoom of the selected card grows around its middle.
			spriteCarte[i].setOrigin(spriteCarte[i].getWidth()/2, spriteCarte[i].getHeight()/2);
			
			carteDanceX[i] = 106+(i*68) - (i/5)*340; // pour la danse
			carteDanceY[i] = 11+(i/5)*46;
			
			//Buy
			if(Saves.carteType(i)!=0){
				spriteBuy[i] = new Sprite(Textures.textureBuy);
				spriteBuy[i].setSize(Val.convert(41), Val.convert(11));
				spriteBuy[i].setPosition(spriteCarte[i].getX()+spriteCarte[i].getWidth()/2-spriteBuy[i].getWidth()/2, spriteCarte[i].getY() - Val.convert(4));
			}
		}
		
		//danse
		tempsDance = System.currentTimeMillis();
		
		spriteBleup = new Sprite(Textures.textureBleup);
		spriteBleup.setSize(Val.convert(38), Val.convert(50));
		// Starts centred on card 0; moveCarte moves it onto the selected card on the first frame.
		spriteBleup.setPosition(spriteCarte[0].getX()+spriteCarte[0].getWidth()/2 - spriteBleup.getWidth()/2, spriteCarte[0].getY() + spriteCarte[0].getHeight()/2 - spriteBleup.getHeight()/2);
		spriteBleup.setOrigin(spriteBleup.getWidth()/2, spriteBleup.getHeight()/2);
		spriteBleup.setScale(1.15f);
	}
	
	/**
	 * After this the screen cannot render, since batcher and the sprites are null; textures are
	 * unloaded only once the sprites using them are dropped.
	 */
	public void destruction(){ 
		cam = null;
		batcher.dispose();
		batcher = null;
		
		spriteFond = null;
		spriteQuit = null;
		spriteBarre = null;
		spriteBase = null;
		for(int i=0;i<spriteCarte.length;i++){
			spriteCarte[i] = null;
			if(spriteBuy[i]!=null)
				spriteBuy[i] = null;
		}
		
		Chiffres.destruction();
		
		spriteBleup = null;
		
		Textures.unloadPersos();
		
		System.gc();
	}

	@Override
	public void render(float delta) {
		// Draws back to front: background, cards and labels, the highlight over the selected card,
		// then the quit button, the points bar and the points number.
		Gdx.gl.glClearColor(1.0f, 0.9215686275f, 0.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		batcher.begin();
		spriteFond.draw(batcher);
		
		drawCartes();
		
		spriteBleup.draw(batcher);
		
		spriteQuit.draw(batcher);
		spriteBarre.draw(batcher);
		Chiffres.draw(Saves.getPoints(), spriteBarre.getX()+Val.convert(40), spriteBarre.getY()+Val.convert(11.5f), batcher);
		
		
		batcher.end();
		
		// Transition gets its own begin/end pass after the screen so it covers everything.
		if(gameState==0 || gameState==3){
			batcher.begin();
			Transition.draw(batcher);
			batcher.end();
		}
		
		// The state advances only when Transition reports it has finished; moving to 10 in the
		// same step means lancementGame is called once.
		if(gameState==0) {
			Transition.gestion();
			if(Transition.isOuvert())
				gameState=1;
		}else if(gameState==3){
			Transition.gestion();
			if(Transition.isFerme()) {
				gameState = 10;
				game.lancementGame();
			}
		}
		
		// Once control is handed to the game, scrolling, inertia and dancing stop.
		if(gameState!=10){
			gestionTouch();
			moveCarte();
			
			danse();
		}
		
		MusicsSounds.gestion();
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
		Transition.ouverture();		
		gameState=0;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		// pause, hide and dispose all persist Saves so purchases and the chosen card are kept.
		Saves.enregistrement();
	}
	

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		Saves.enregistrement();
	}

	@Override
	public void dispose() {
		Saves.enregistrement();
	}

	@Override
	public boolean keyDown(int keycode) {
		if(keycode==Keys.BACK)
			quit();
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
	public boolean touchDown(int x, int y, int pointer, int button) {
		input.x = x;
		input.y = y;
		cam.unproject(input);
	
		// Tested for any pointer and state; quit itself ignores the press unless gameState is 1.
		if(spriteQuit.getBoundingRectangle().contains(input.x, input.y))
			quit();
		else{
			// Only the first pointer starts a drag, and only while no transition runs.
			if(pointer==0 && gameState==1){
				vitesse = 0;
				oldPosDrag = Val.invert(input.y);
				posDrag = Val.invert(input.y);
				// Zero makes gestionTouch take its first sample on the next frame, since more than
				// 5 ms have passed since time zero.
				tempsTouch = 0;
				touchEnCours = true;
				ouClicY = input.y;
				spriteBaseY = spriteBase.getY();
				
				touchDownX=input.x;
				touchDownY=input.y;
				touchDownTemps = System.currentTimeMillis();
				
				peutClick=true;
			}
		}
		
		return true;
	}
	
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if(pointer==0 && gameState==1 && touchEnCours){
			input.x = x;
			input.y = y;
			cam.unproject(input);
		
			//vérif que la base ne dépasse pas !			
			if(spriteBaseY-(ouClicY-input.y)>spriteBarre.getY() - Val.convert(56) + Val.convert(10000) && spriteBaseY-(ouClicY-input.y)<Val.convert(10)*spriteCarte.length/2+(spriteCarte[0].getHeight()*spriteCarte.length/2)+Val.convert(10000)-spriteCarte[0].getHeight()){
				spriteBase.setPosition(spriteBase.getX(), spriteBaseY-(ouClicY-input.y));						
			}else if(spriteBaseY-(ouClicY-input.y)<spriteBarre.getY() - Val.convert(56) + Val.convert(10000)){
				spriteBase.setPosition(spriteBase.getX(), spriteBarre.getY() - Val.convert(56) + Val.convert(10000));
				// Resetting the drag start at the limit lets a reversed drag move the grid at once
				// instead of first cancelling the overshoot.
				ouClicY = input.y;
				spriteBaseY=spriteBase.getY();
			}else if(spriteBaseY-(ouClicY-input.y)>Val.convert(10)*spriteCarte.length/2+(spriteCarte[0].getHeight()*spriteCarte.length/2)+Val.convert(10000)-spriteCarte[0].getHeight()){
				spriteBase.setPosition(spriteBase.getX(), Val.convert(10)*spriteCarte.length/2+(spriteCarte[0].getHeight()*spriteCarte.length/2)+Val.convert(10000)-spriteCarte[0].getHeight());
				ouClicY = input.y;
				spriteBaseY=spriteBase.getY();
			}
			
			//vérif peut clicker
			if((touchDownY-input.y>Val.convert(3)) || (touchDownY-input.y<(Val.convert(-3)))){
				peutClick=false;
			}
			if((touchDownX-input.x>Val.convert(3)) || (touchDownX-input.x<(Val.convert(-3)))){
				peutClick=false;
			}
			if(System.currentTimeMillis()-touchDownTemps>=1000)
				peutClick=false;
		}
	
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if(pointer==0 && gameState==1 && touchEnCours){
			touchEnCours = false;
			// Fling speed is the displacement between the last two samples, clamped to
			// ±Val.convert(0.9) so a fast flick cannot jump far.
			vitesse = oldPosDrag-posDrag;
			if(vitesse<Val.convert(-0.9f))
				vitesse = Val.convert(-0.9f);
			else if(vitesse>Val.convert(0.9f))
				vitesse = Val.convert(0.9f);
			
			input.x = x;
			input.y = y;
			cam.unproject(input);
			
			// The 1000 ms check is repeated because touchDragged only runs when the finger moves,
			// so a still finger held long would otherwise still tap.
			if((peutClick) && (System.currentTimeMillis()-touchDownTemps<=1000))
				gestionClickCarte(input.x, input.y);
			
			peutClick=false;
			
		}
	
		return true;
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
	 * Only acts in state 1, so a second press during the closing transition cannot restart it.
	 */
	private void quit(){
		if(gameState==1){
			MusicsSounds.jouerSonClick();
			Transition.fermeture();
			gameState=3;
		}
	}
	
	private void gestionTouch(){		
		if(touchEnCours){
			// Samples at most once every 5 ms, shifting the previous sample into oldPosDrag.
			if(System.currentTimeMillis()-tempsTouch>5){ //Après l'initialisation du touchDown
				tempsTouch = System.currentTimeMillis();
				oldPosDrag = posDrag;
				posDrag=Val.invert(input.y);
			}
		}
	}
	
	private void moveCarte(){
		// Divides the speed by 1.04 each frame and snaps it to zero inside ±0.02; 0.9 becomes
		// about 0.865 after one frame.
		vitesse/=1.04f;
		if( (vitesse<0.02f) && (vitesse>-0.02f) && (vitesse!=0)){
			vitesse = 0;
		}
		
		//vérif que la base ne dépasse pas !			
		if(spriteBase.getY()-Val.convert(vitesse)>spriteBarre.getY() - Val.convert(56) + Val.convert(10000) && spriteBase.getY()-Val.convert(vitesse)<Val.convert(10)*spriteCarte.length/2+(spriteCarte[0].getHeight()*spriteCarte.length/2)+Val.convert(10000)-spriteCarte[0].getHeight()){
			spriteBase.setPosition(spriteBase.getX(), spriteBase.getY()-Val.convert(vitesse));						
		}else if(spriteBase.getY()-Val.convert(vitesse)<spriteBarre.getY() - Val.convert(56) + Val.convert(10000)){
			vitesse=0;
			spriteBase.setPosition(spriteBase.getX(), spriteBarre.getY() - Val.convert(56) + Val.convert(10000));
		}else if(spriteBase.getY()-Val.convert(vitesse)>Val.convert(10)*spriteCarte.length/2+(spriteCarte[0].getHeight()*spriteCarte.length/2)+Val.convert(10000)-spriteCarte[0].getHeight()){
			vitesse=0;
			spriteBase.setPosition(spriteBase.getX(), Val.convert(10)*spriteCarte.length/2+(spriteCarte[0].getHeight()*spriteCarte.length/2)+Val.convert(10000)-spriteCarte[0].getHeight());
		}
		//-----------------------------
		
		for(int i=0;i<spriteCarte.length;i++){
			// Cards and labels are recomputed from the anchor every frame, so moving spriteBase
			// alone scrolls the grid.
			spriteCarte[i].setPosition(spriteBase.getX()+Val.convert(1)+i%2*(spriteCarte[i].getWidth()+Val.convert(10)),
					spriteBase.getY() + Val.convert(1)-Val.convert(10000.0f) - (i/2*(spriteCarte[i].getHeight()+Val.convert(10))));
			
			if(spriteBuy[i]!=null){
				spriteBuy[i].setPosition(spriteCarte[i].getX()+spriteCarte[i].getWidth()/2-spriteBuy[i].getWidth()/2, spriteCarte[i].getY() - Val.convert(6));
			
				mettreBonBuy(i);
			}
			
			//zoom carte sélectionné
			if(Saves.getPerso()==i && spriteCarte[i].getScaleX()!=1.15f){
				spriteCarte[i].setScale(1.15f);
			}else if(Saves.getPerso()!=i && spriteCarte[i].getScaleX()!=1){
				spriteCarte[i].setScale(1);
			}
		}
		
		spriteBleup.setPosition(spriteCarte[Saves.getPerso()].getX()+spriteCarte[Saves.getPerso()].getWidth()/2 - spriteBleup.getWidth()/2,
				spriteCarte[Saves.getPerso()].getY()+spriteCarte[Saves.getPerso()].getHeight()/2 - spriteBleup.getHeight()/2);
		
		// Shrinks the bar back toward scale 1 by Val.convert(0.01) per frame after clickCarte
		// enlarges it to 1.5 for a failed purchase.
		if(spriteBarre.getScaleY()-Val.convert(0.01f)>1)
			spriteBarre.setScale(1, spriteBarre.getScaleY()-Val.convert(0.01f));
		else if(spriteBarre.getScaleY()!=1)
			spriteBarre.setScale(1);
	}
	
	private void danse(){
		// The interval is the hero dance tempo divided by the game speed.
		if(System.currentTimeMillis() - tempsDance >= Hero.getTempoDanse()/Val.getVitesse()){
			tempsDance = System.currentTimeMillis();
			for(int i=0;i<spriteCarte.length;i++){
				// A card on its first frame switches to the one 34 pixels right; any other region
				// resets to the first frame.
				if(spriteCarte[i].getRegionX()== carteDanceX[i] && spriteCarte[i].getRegionY()== carteDanceY[i])
					spriteCarte[i].setRegion(carteDanceX[i]+34, carteDanceY[i], 34, 46);
				else
					spriteCarte[i].setRegion(carteDanceX[i], carteDanceY[i], 34, 46);
			}
		}
	}
	
	public void drawCartes(){
		for(int i=0;i<spriteCarte.length;i++){
			// Skips cards and labels whose Y lies outside [-height, gameH].
			if(spriteCarte[i].getY()<=Val.gameH() && spriteCarte[i].getY()>= -spriteCarte[i].getHeight())
				spriteCarte[i].draw(batcher);
			if(spriteBuy[i]!=null)
				if(spriteBuy[i].getY()<=Val.gameH() && spriteBuy[i].getY()>= -spriteBuy[i].getHeight())
					if(Saves.carteType(i)!=0)
						spriteBuy[i].draw(batcher);
		}
	}
	
	/**
	 * Types 1 to 5 use column x = 43 (5 at row 253 down to 1 at 297); 50 to 500000 use column x =
	 * 1 in the same row order. The region is reset only when it differs, and any other type leaves
	 * it unchanged.
	 */
	public void mettreBonBuy(int quel){
		if(Saves.carteType(quel)==5 && (spriteBuy[quel].getRegionX()!=43||spriteBuy[quel].getRegionY()!=253))
			spriteBuy[quel].setRegion(43, 253, 41, 11);
		else if(Saves.carteType(quel)==4 && (spriteBuy[quel].getRegionX()!=43||spriteBuy[quel].getRegionY()!=264))
			spriteBuy[quel].setRegion(43, 264, 41, 11);
		else if(Saves.carteType(quel)==3 && (spriteBuy[quel].getRegionX()!=43||spriteBuy[quel].getRegionY()!=275))
			spriteBuy[quel].setRegion(43, 275, 41, 11);
		else if(Saves.carteType(quel)==2 && (spriteBuy[quel].getRegionX()!=43||spriteBuy[quel].getRegionY()!=286))
			spriteBuy[quel].setRegion(43, 286, 41, 11);
		else if(Saves.carteType(quel)==1 && (spriteBuy[quel].getRegionX()!=43||spriteBuy[quel].getRegionY()!=297))
			spriteBuy[quel].setRegion(43, 297, 41, 11);

		else if(Saves.carteType(quel)==50 && (spriteBuy[quel].getRegionX()!=1||spriteBuy[quel].getRegionY()!=253))
			spriteBuy[quel].setRegion(1, 253, 41, 11);
		else if(Saves.carteType(quel)==500 && (spriteBuy[quel].getRegionX()!=1||spriteBuy[quel].getRegionY()!=264))
			spriteBuy[quel].setRegion(1, 264, 41, 11);
		else if(Saves.carteType(quel)==5000 && (spriteBuy[quel].getRegionX()!=1||spriteBuy[quel].getRegionY()!=275))
			spriteBuy[quel].setRegion(1, 275, 41, 11);
		else if(Saves.carteType(quel)==50000 && (spriteBuy[quel].getRegionX()!=1||spriteBuy[quel].getRegionY()!=286))
			spriteBuy[quel].setRegion(1, 286, 41, 11);
		else if(Saves.carteType(quel)==500000 && (spriteBuy[quel].getRegionX()!=1||spriteBuy[quel].getRegionY()!=297))
			spriteBuy[quel].setRegion(1, 297, 41, 11);
	}
	
	private void gestionClickCarte(float x, float y){
		for (int i=0;i<spriteCarte.length;i++){
			if(spriteCarte[i].getBoundingRectangle().contains(x, y) && gameState==1){
				clickCarte(i);
			}
		}
	}
	
	
	private void clickCarte(int quelle){
		quelleCarte=quelle;
		// Types 1 to 5 count the videos still needed; the reward arrives through the static
		// rewardedOk, which uses the quelleCarte set above.
		if(Saves.carteType(quelle)>0 && Saves.carteType(quelle)<=5){ //Acheté avec des vidéos
			MusicsSounds.jouerSonClick();
			rewardedOk=false;
			Val.showRewarded(false);
		}else if(Saves.carteType(quelle)>=50){ //Achete avec des points
			// Paid only if the balance covers the price; setting the type to 0 makes the card
			// selectable on the next tap. Otherwise the bar is enlarged as feedback.
			if(Saves.carteType(quelle)<=(Saves.getPoints())){
				MusicsSounds.jouerSonTada();
				Saves.pointsDown(Saves.carteType(quelle));
				Saves.setCarteType(quelle,0);
			}else{
				MusicsSounds.jouerSonWrong();
				spriteBarre.setScale(1, 1.5f);
			}
		}else if((Saves.carteType(quelle)==0) && gameState==1){ //Carte disponible
			Saves.setPerso(quelle);
			quit();
		}
	}
	
	/**
	 * Each call lowers the count of the last tapped card by one, so a type 3 card reaches 0 after
	 * three calls.
	 */
	public static void rewardedOk(){
		Saves.setCarteType(quelleCarte, Saves.carteType(quelleCarte)-1);
		rewardedOk=true;
	}
	/**
	 * Plays the success sound only when a reward granted after the last tap has brought the count
	 * to 0.
	 */
	public static void finRewarded(){
		if(Saves.carteType(quelleCarte)==0 && rewardedOk) //Si on vient juste de consommer la vidéo
			MusicsSounds.jouerSonTada();
	}
	
}
