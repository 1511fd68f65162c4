/*
 * Loads and frees the game's sprite sheets as static libGDX textures, cutting each sheet into
 * fixed TextureRegion rectangles that other code reads straight from the public static fields.
 * Sheets are grouped by screen: splash, shared game sprites, stages, zombies, hero, language and
 * character screen. Each load method creates one or two Texture objects and overwrites the
 * matching region fields. loadSplashScreen sets the scale factor that loadStages, loadZombs and
 * loadHero read, both to pick between base and triple-size files and to multiply their
 * coordinates, so it must run before them. dispose releases every sheet still held.
 */
package cybetro.game.slash.them.all.Textures;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import cybetro.game.slash.them.all.Elements.Saves;
import cybetro.game.slash.them.all.Elements.Val;

public class Textures {
	/**
	 * Scale factor for the stage, zombie and hero sheets. A value of 1 selects the base files and
	 * any other value selects the X3 files, and region coordinates are multiplied by it. It stays
	 * 0 until loadSplashScreen sets it to 3; with 0, the X3 files would load and every scaled
	 * region would have zero width and height.
	 */
	private static int valeur;
	
	//Splashscreen
	public static Texture texturesIntro;
	public static TextureRegion textureIntro;
	
	//Toutes textures
	public static Texture textures;
	public static TextureRegion 
	textureBase, textureGrosSang, textureScore, textureBestScore, textureCoupe, textureButtonPlay, textureButtonLeaderboard,
	textureButtonAchievements, textureButtonPerso, textureButtonAction, textureButtonPause, textureBarreFront, textureBarreBack,
	textureMenu, textureRedCross, textureBouleFlou, textureRateIt, textureContinue, textureQuitContinue,
	textureSound, textureMusic;
	
	//Toutes langues
	public static Texture texturesLangue;
	public static TextureRegion textureNoAds, textureRestore, textureRate, textureShareScore;
	
	
	/**
	 * Returns 0 before loadSplashScreen has run and 3 after it.
	 */
	public static int getValeur() {return valeur;}
	
	//SPLASHSCREEN
	public static void loadSplashScreen() {
		// This is the only place valeur is assigned, so once the splash screen has loaded, the
		// scaled loaders always take their X3 branch.
		valeur = 3;
		texturesIntro = new Texture(Gdx.files.internal("gfx/texturesIntro.png"));
		// Nearest filtering samples single texels without blending, which keeps the pixel art
		// sharp when it is drawn scaled; every sheet below uses the same setting.
		texturesIntro.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		textureIntro = new TextureRegion(texturesIntro, 1, 1, 104, 104);
	}
	public static void unloadSplashScreen() {
		if(texturesIntro != null) {
			texturesIntro.dispose();
			texturesIntro = null;
		}
	}
	
	//GAME
	public static void loadGame() {
		// Coordinates on the main shared sheet are unscaled and do not depend on valeur.
		textures = new Texture(Gdx.files.internal("gfx/texturesAll.png"));
		textures.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		// A 1x1 region covering a single texel of the sheet.
		textureBase = new TextureRegion(textures, 2, 2, 1, 1);
		textureGrosSang = new TextureRegion(textures, 46, 25, 72, 72);
		textureScore = new TextureRegion(textures, 5, 1, 16, 23);
		textureBestScore = new TextureRegion(textures, 1, 109, 11, 11);
		textureCoupe = new TextureRegion(textures, 112, 109, 9, 10);
		textureButtonPlay = new TextureRegion(textures, 189, 1, 30, 21);
		textureButtonLeaderboard = new TextureRegion(textures, 220, 1, 19, 21);
		textureButtonAchievements = new TextureRegion(textures, 240, 1, 19, 21);
		textureButtonPerso = new TextureRegion(textures, 260, 1, 19, 21);
		textureButtonAction = new TextureRegion(textures, 1, 25, 44, 17);
		textureButtonPause = new TextureRegion(textures, 114, 62, 21, 22);
		textureBarreFront = new TextureRegion(textures, 1, 60, 7, 44);
		textureBarreBack = new TextureRegion(textures, 9, 60, 7, 44);
		textureMenu = new TextureRegion(textures, 191, 25, 68, 107);
		textureRedCross = new TextureRegion(textures, 137, 103, 17, 20);
		textureMusic = new TextureRegion(textures, 137, 62, 20, 20);
		textureSound = new TextureRegion(textures, 137, 82, 20, 20);
		textureBouleFlou = new TextureRegion(textures, 68, 62, 46, 46);
		textureRateIt = new TextureRegion(textures, 1, 121, 68, 52);
		textureContinue = new TextureRegion(textures, 70, 121, 50, 42);
		textureQuitContinue = new TextureRegion(textures, 121, 144, 18, 19);
		
		// texturesX3 is already stored at triple size, so its coordinates are written out directly
		// instead of being multiplied by valeur.
		texturesX3 = new Texture(Gdx.files.internal("gfx/texturesX3.png"));
		texturesX3.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		textureMulti = new TextureRegion(texturesX3, 3, 3, 78, 36);
		textureBoule = new TextureRegion(texturesX3, 84, 3, 48, 48);
		textureShare = new TextureRegion(texturesX3, 135, 3, 162, 45);
	}
	
	//STAGES
	public static Texture texturesFond, texturesBasket, texturesHeroes, texturesZombs;
	public static TextureRegion textureFond, textureHero, textureZomb, textureZombHead,
		texturePaneau, textureArceauFront, textureArceauBack, textureFilet, textureLampe,
		textureDancingHaut, textureDancingBas, textureExit, textureSabre, textureBam;
	public static void loadStages() {
		texturesFond = new Texture(Gdx.files.internal("gfx/stages/texturesFonds.png"));
		texturesFond.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		textureFond = new TextureRegion(texturesFond, 1, 1, 104, 240);
		textureLampe = new TextureRegion(texturesFond, 1, 242, 61, 51);
		textureExit = new TextureRegion(texturesFond, 63, 242, 24, 28);
		textureDancingHaut = new TextureRegion(texturesFond, 88, 242, 34, 27);
		textureDancingBas = new TextureRegion(texturesFond, 157, 242, 20, 20);
		
		//Basket
		if(valeur == 1) texturesBasket = new Texture(Gdx.files.internal("gfx/stages/texturesBasket.png"));
		else texturesBasket = new Texture(Gdx.files.internal("gfx/stages/texturesBasketX3.png"));
		texturesBasket.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// Coordinates are written in base-sheet units and multiplied by valeur. With valeur 3, the
		// board region (1,1,22,29) becomes (3,3,66,87) in texturesBasketX3.png, so one layout
		// addresses either file.
		texturePaneau = new TextureRegion(texturesBasket, 1*valeur, 1*valeur, 22*valeur, 29*valeur);
		textureArceauFront = new TextureRegion(texturesBasket, 23*valeur, 1*valeur, 17*valeur, 8*valeur);
		textureArceauBack = new TextureRegion(texturesBasket, 23*valeur, 9*valeur, 17*valeur, 8*valeur);
		textureFilet = new TextureRegion(texturesBasket, 23*valeur, 17*valeur, 5*valeur, 6*valeur);
	}
	
	//LOAD ZOMBS
	public static void loadZombs(int quel) {
		//Zombs
		if(valeur == 1) texturesZombs = new Texture(Gdx.files.internal("gfx/zombs/zombs.png"));
		else texturesZombs = new Texture(Gdx.files.internal("gfx/zombs/zombsX3.png"));
		texturesZombs.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// Scaled the same way as the stage sheet: with valeur 3 the zombie body is (3,3,84,114)
		// and the head is (591,3,39,39).
		textureZomb = new TextureRegion(texturesZombs, 1*valeur, 1*valeur, 28*valeur, 38*valeur);
		textureZombHead = new TextureRegion(texturesZombs, 197*valeur, 1*valeur, 13*valeur, 13*valeur);
	}
	
	//LOAD HERO
	public static void loadHero() {
		//Heroes
		if(texturesHeroes != null) {
			// The previous hero sheet is freed before the new one is created. This lets the method
			// be called again after the saved character changes without holding two hero textures.
			texturesHeroes.dispose();
			texturesHeroes = null;
		}
		// The file name is built from Saves.getPerso(), with an x3 suffix whenever valeur is not
		// 1.
		if(valeur == 1) texturesHeroes = new Texture(Gdx.files.internal("gfx/heroes/hero" + Saves.getPerso() + ".png"));
		else texturesHeroes = new Texture(Gdx.files.internal("gfx/heroes/hero" + Saves.getPerso() + "x3.png"));
		texturesHeroes.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		textureHero = new TextureRegion(texturesHeroes, 1*valeur, 1*valeur, 22*valeur, 38*valeur);
		textureBam = new TextureRegion(texturesHeroes, 1*valeur, 40*valeur, 28*valeur, 22*valeur);
		textureSabre = new TextureRegion(texturesHeroes, 46*valeur, 67*valeur, 7*valeur, 23*valeur);
	}
	
	//LOAD LANGUE
	public static void loadLangue() {
		// Only an exact "fr" match loads the French sheet; any other language string falls back to
		// English.
		if(Val.langue().contentEquals("fr")) texturesLangue = new Texture(Gdx.files.internal("gfx/langues/fr.png"));
		else texturesLangue = new Texture(Gdx.files.internal("gfx/langues/en.png"));
		texturesLangue.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		textureNoAds = new TextureRegion(texturesLangue, 1, 1, 168, 52);
		textureRestore = new TextureRegion(texturesLangue, 1, 53, 168, 52);
		textureRate = new TextureRegion(texturesLangue, 170, 1, 57, 57);
		textureShareScore = new TextureRegion(texturesLangue, 1, 158, 170, 30);
	}
	/**
	 * Setting the field to null after dispose means later calls, including the one from dispose(),
	 * skip the texture instead of freeing it twice.
	 */
	public static void unloadLangue() {
		if(texturesLangue != null) {
			texturesLangue.dispose();
			texturesLangue = null;
		}
	}
	
	//PERSOS
	public static Texture texturesPersosScreen;
	public static TextureRegion textureFondPersos, textureQuitPersos, textureBarrePersos, texturePoints, textureCartePersos, 
	textureBuy, textureBleup;
	/**
	 * The character-screen sheet is its own Texture, so unloadPersos can free it without touching
	 * the shared sheets.
	 */
	public static void loadPersos() {
		//Persoscreen
		texturesPersosScreen = new Texture(Gdx.files.internal("gfx/texturesPersos.png"));
		texturesPersosScreen.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		textureFondPersos = new TextureRegion(texturesPersosScreen, 1, 22, 104, 230);
		textureQuitPersos = new TextureRegion(texturesPersosScreen, 1, 1, 19, 20);
		textureBarrePersos = new TextureRegion(texturesPersosScreen, 21, 1, 79, 19);
		texturePoints = new TextureRegion(texturesPersosScreen, 101, 1, 9, 9);
		textureCartePersos = new TextureRegion(texturesPersosScreen, 106, 11, 34, 46);
		textureBuy = new TextureRegion(texturesPersosScreen, 1, 253, 41, 11);
		textureBleup = new TextureRegion(texturesPersosScreen, 1, 309, 38, 50);
	}
	public static void unloadPersos() {
		if(texturesPersosScreen != null) {
			texturesPersosScreen.dispose();
			texturesPersosScreen = null;
		}
	}
	
	//Toutes textures
	public static Texture texturesX3;
	/**
	 * These regions are declared here but filled by loadGame from texturesX3.
	 */
	public static TextureRegion textureMulti, textureBoule, textureShare;
	
	
	/**
	 * Each sheet is null-checked, so this works whatever subset of loaders has run and can be
	 * repeated. The TextureRegion fields are not cleared and still point at the freed textures, so
	 * they must not be drawn until the matching load method runs again.
	 */
	public static void dispose() {
		unloadSplashScreen();
		unloadLangue();
		unloadPersos();
		if(texturesFond != null) {
			texturesFond.dispose();
			texturesFond = null;
		}
		if(texturesBasket != null) {
			texturesBasket.dispose();
			texturesBasket = null;
		}
		if(texturesZombs != null) {
			texturesZombs.dispose();
			texturesZombs = null;
		}
		if(texturesHeroes != null) {
			texturesHeroes.dispose();
			texturesHeroes = null;
		}
		if(textures != null) {
			textures.dispose();
			textures = null;
		}
		if(texturesX3 != null) {
			texturesX3.dispose();
			texturesX3 = null;
		}
	}
}
