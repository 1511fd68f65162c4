/*
 * Drives the end-of-run overlay as a per-frame state machine held in static fields. finState picks
 * which animation step gestion advances and which layers draw renders, and each click method acts
 * only in the state where its control is live. After init builds the sprites, start arms the
 * timers, and about 2.5 s later gestion picks one of three paths: a continue offer (states -9 to
 * -13), a rating prompt (-1 to -4), or straight to the score screen (1 to 4, ending at 100). Both
 * detours end by setting state 1, so every path reaches the same score screen. Each step eases a
 * value toward a target by a fixed amount per call and advances only when it snaps to that target.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import cybetro.game.slash.them.all.Textures.Textures;
import cybetro.game.slash.them.all.screens.GameScreen;

public class Fin {
	/**
	 * Sprites for the dim overlay, the score-screen buttons, the share hint, the rating panel and
	 * the continue panel; spriteButtonQuit, spriteButtonRate, spriteButtonFacebook and
	 * spriteButtonTwitter are never drawn and only serve as hit areas over the rating panel.
	 */
	private static Sprite spriteOpac, spriteShare, spriteShareScore, spriteButtonRestart, spriteButtonPersos, spriteButtonLeaderboard, spriteButtonAchievements, spriteRate, spriteRateIt, spriteButtonQuit, spriteButtonRate, spriteButtonFacebook, spriteButtonTwitter, spriteQuitContinue, spriteContinue;
	/**
	 * dejaClick records that Continue was clicked and blocks a second continue offer; init and
	 * reset clear it, resetContinue does not. capture makes gestion request one screenshot once
	 * 1100 ms have passed since start.
	 */
	private static boolean peutContinue = false, capture, dejaClick = false;
	private static int finState;
	/**
	 * temps is the start time the 1100 ms screenshot delay and the 2500 ms end delay count from;
	 * tempsShare times the share blink, tempsContinue the Continue pulse, and tempsPause holds the
	 * elapsed time across a pause.
	 */
	private static long temps, tempsShare, tempsContinue, tempsPause;
	
	/**
	 * Must run before any other method, since they all use the sprites created here; it also
	 * clears the flags and restarts every timer.
	 */
	public static void init(){
		dejaClick = false;
		peutContinue = false;
		capture = false;
		finState = 0;
		tempsContinue = System.currentTimeMillis();
		temps = System.currentTimeMillis();
		tempsShare = System.currentTimeMillis();
		
		spriteOpac = new Sprite(Textures.textureBase);
		// Black at alpha 0, and a few units larger than the game area so the dim overlay covers
		// the edges once a state fades it in.
		spriteOpac.setColor(0, 0, 0, 0);
		spriteOpac.setSize(Val.gameW()+Val.convert(6), Val.gameH()+Val.convert(6));
		spriteOpac.setPosition(Val.gameW()/2 - spriteOpac.getWidth()/2, Val.gameH()/2 - spriteOpac.getHeight()/2);
		
		spriteShare = new Sprite(Textures.textureShare);
		spriteShare.setSize(Val.convert(54), Val.convert(15));
		spriteShare.setPosition(Screenshot.pos().x + Val.convert(2), Screenshot.pos().y + Val.convert(2));

		spriteShareScore = new Sprite(Textures.textureShareScore);
		spriteShareScore.setSize(Val.convert(58), Val.convert(10));
		spriteShareScore.setPosition(Screenshot.pos().x + Val.convert(4), Screenshot.pos().y + Val.convert(52));

		spriteButtonPersos = new Sprite(Textures.textureButtonPerso);
		spriteButtonPersos.setSize(Val.convert(19), Val.convert(21));
		// The four bottom buttons share one row at a ninth of the game height, centred 33 and 9
		// units left and 15 and 34 units right of the middle; the centre origin makes their pop-in
		// scale grow from the middle.
		spriteButtonPersos.setPosition(Val.gameW()/2 - Val.convert(33) - spriteButtonPersos.getWidth()/2, Val.gameH()/9 - spriteButtonPersos.getHeight()/2 - Val.convert(2.5f));
		spriteButtonPersos.setOrigin(spriteButtonPersos.getWidth()/2, spriteButtonPersos.getHeight()/2);
		
		
		spriteButtonRestart = new Sprite(Textures.textureButtonPlay);
		spriteButtonRestart.setSize(Val.convert(26), Val.convert(21));
		spriteButtonRestart.setPosition(Val.gameW()/2 - Val.convert(9) - spriteButtonRestart.getWidth()/2, Val.gameH()/9 - spriteButtonRestart.getHeight()/2 - Val.convert(2.5f));
		spriteButtonRestart.setOrigin(spriteButtonRestart.getWidth()/2, spriteButtonRestart.getHeight()/2);
		
		
		spriteButtonLeaderboard = new Sprite(Textures.textureButtonLeaderboard);
		spriteButtonLeaderboard.setSize(Val.convert(19), Val.convert(21));
		spriteButtonLeaderboard.setPosition(Val.gameW()/2 + Val.convert(15) - spriteButtonLeaderboard.getWidth()/2, Val.gameH()/9 - spriteButtonLeaderboard.getHeight()/2 - Val.convert(2.5f));
		spriteButtonLeaderboard.setOrigin(spriteButtonLeaderboard.getWidth()/2, spriteButtonLeaderboard.getHeight()/2);
	

		spriteButtonAchievements = new Sprite(Textures.textureButtonAchievements);
		spriteButtonAchievements.setSize(Val.convert(19), Val.convert(21));
		spriteButtonAchievements.setPosition(Val.gameW()/2 + Val.convert(34) - spriteButtonAchievements.getWidth()/2, Val.gameH()/9 - spriteButtonAchievements.getHeight()/2 - Val.convert(2.5f));
		spriteButtonAchievements.setOrigin(spriteButtonAchievements.getWidth()/2, spriteButtonAchievements.getHeight()/2);

		
		spriteRateIt = new Sprite(Textures.textureRateIt);
		spriteRateIt.setSize(Val.convert(68), Val.convert(52));
		spriteRateIt.setPosition(Val.gameW()/2 - spriteRateIt.getWidth()/2, Val.gameH()/2 - spriteRateIt.getHeight()/2);
		spriteRateIt.setOrigin(spriteRateIt.getWidth()/2, spriteRateIt.getHeight()/2);

		
		spriteRate = new Sprite(Textures.textureRate);
		spriteRate.setSize(Val.convert(23.75f), Val.convert(23.75f));
		// The rating-panel hit areas below are laid out from this panel's corner, so moving
		// spriteRateIt moves them with it.
		spriteRate.setPosition(spriteRateIt.getX() + Val.convert(3.5f), spriteRateIt.getY() + Val.convert(5));
		spriteRate.setRotation(5);
		// The origin is the top-right corner, so the tilt and the pop-in scaling pivot there.
		spriteRate.setOrigin(spriteRate.getWidth(), spriteRate.getHeight());
		
		spriteButtonQuit = new Sprite(Textures.textureBase);
		spriteButtonQuit.setSize(Val.convert(16), Val.convert(17));
		spriteButtonQuit.setPosition(spriteRateIt.getX() + Val.convert(43), spriteRateIt.getY() + Val.convert(30));
		

		spriteButtonRate = new Sprite(Textures.textureBase);
		spriteButtonRate.setSize(Val.convert(33), Val.convert(21));
		spriteButtonRate.setPosition(spriteRateIt.getX() + Val.convert(30), spriteRateIt.getY() + Val.convert(6));


		spriteButtonFacebook = new Sprite(Textures.textureBase);
		spriteButtonFacebook.setSize(Val.convert(16), Val.convert(16));
		spriteButtonFacebook.setPosition(spriteRateIt.getX() + Val.convert(5), spriteRateIt.getY() + Val.convert(30));

		spriteButtonTwitter = new Sprite(Textures.textureBase);
		spriteButtonTwitter.setSize(Val.convert(16), Val.convert(16));
		spriteButtonTwitter.setPosition(spriteRateIt.getX() + Val.convert(21), spriteRateIt.getY() + Val.convert(30));

		spriteContinue = new Sprite(Textures.textureContinue);
		spriteContinue.setSize(Val.convert(50), Val.convert(42));
		spriteContinue.setPosition(Val.gameW()/2 - spriteContinue.getWidth()/2, Val.gameH()/2 - spriteContinue.getHeight()/2);
		spriteContinue.setOrigin(spriteContinue.getWidth()/2, spriteContinue.getHeight()/2);
	
		spriteQuitContinue = new Sprite(Textures.textureQuitContinue);
		spriteQuitContinue.setSize(Val.convert(18), Val.convert(19));
		// Sits just below the right edge of the continue panel.
		spriteQuitContinue.setPosition(spriteContinue.getX() + spriteContinue.getWidth() - spriteQuitContinue.getWidth(), spriteContinue.getY() - spriteQuitContinue.getHeight());
		spriteQuitContinue.setOrigin(spriteQuitContinue.getWidth()/2, spriteQuitContinue.getHeight()/2);
	}
	
	/**
	 * Clears all end-screen state for a new run, dejaClick included, and puts the characters
	 * button back on the first of the two regions the share blink swaps between.
	 */
	public static void reset(){
		capture = false;
		finState = 0;
		spriteButtonPersos.setRegion(260, 1, 19, 21);
		dejaClick = false;
		peutContinue = false;
	}
	
	/**
	 * Same as reset but keeps dejaClick, so once Continue has been clicked the next end screen
	 * does not offer it again.
	 */
	public static void resetContinue(){
		capture = false;
		finState = 0;
		spriteButtonPersos.setRegion(260, 1, 19, 21);
		peutContinue = false;
	}
	
	public static int getState(){
		return finState;
	}
	
	public static void changeState(int combien){
		finState = combien;
	}
	
	/**
	 * Stores the negative elapsed time since temps; enlevePause rebuilds temps from it, so paused
	 * time does not count toward the delays. Example: temps 1000 and a pause at 3000 give -2000;
	 * resuming at 10000 sets temps to 8000, still 2000 ms elapsed.
	 */
	public static void metPause(){
		tempsPause = temps - System.currentTimeMillis();	
	}
	
	public static void enlevePause(){
		temps = System.currentTimeMillis() + tempsPause;
	}
	
	/**
	 * Called each frame; it advances at most one step of the current state, then runs the share
	 * blink once the score screen is reached.
	 */
	public static void gestion(){
		if(capture && System.currentTimeMillis() - temps > 1100){
			capture = false;
			GameScreen.setCapture();
		}
		
		// Continue is offered only when best is at least 50, the score is within a fifth of it,
		// Continue was not used yet and a rewarded ad is ready; best 100 needs a score of at least
		// 80. Otherwise the rating prompt shows when the saved rated value is 5, which is then set
		// to -5. ratedUp runs on each path.
		if(finState == 0 && System.currentTimeMillis() - temps >= 2500){
			Val.pubs();
			if(BestScore.getBestScore() >= 50 && Score.getScore() >= BestScore.getBestScore() - BestScore.getBestScore()/5f && !dejaClick && Val.isRewardedReady())
				finState = -9;
			else if(Saves.getRated() == 5){
				finState = -1;
				Saves.setRated(-5);
			}else
				finState = 1;
			Saves.ratedUp();
		}else if(finState == -1){
			// Fades the overlay in by 0.05 per call up to one half; the second branch snaps to
			// exactly 0.5 and moves on, and because it needs the value not already at 0.5,
			// entering a fade state at its target would stall it.
			if(spriteOpac.getColor().a + 0.05f < 0.5f)
				spriteOpac.setAlpha(spriteOpac.getColor().a + 0.05f);
			else if(spriteOpac.getColor().a != 0.5f){
				spriteOpac.setAlpha(0.5f);
				spriteRateIt.setScale(1.25f);
				spriteRate.setScale(spriteRateIt.getScaleX());
				MusicsSounds.jouerSonPop();
				finState = -2;
			}
		}else if(finState == -2){
			// Shrinks the rating panel back to normal size, then waits in state -3 for a touch on
			// its hit areas.
			if(spriteRateIt.getScaleX()- 0.05f > 1){
				spriteRateIt.setScale(spriteRateIt.getScaleX() - 0.05f);
				spriteRate.setScale(spriteRateIt.getScaleX());
			}else if(spriteRateIt.getScaleX() != 1){
				spriteRateIt.setScale(1);
				spriteRate.setScale(spriteRateIt.getScaleX());
				finState = -3;
			}			
		}else if(finState == -4){
			// Collapses the panel faster, 0.2 per call, after its close area is touched.
			if(spriteRateIt.getScaleX()- 0.2f > 0){
				spriteRateIt.setScale(spriteRateIt.getScaleX() - 0.2f);
				spriteRate.setScale(spriteRateIt.getScaleX());
			}else if(spriteRateIt.getScaleX() != 0){
				spriteRateIt.setScale(0);
				spriteRate.setScale(spriteRateIt.getScaleX());
				// With 0.495, state 1 finishes its fade on its next call: 0.495 + 0.05 is not
				// below 0.5 and 0.495 is not 0.5, so it snaps to 0.5 and pops the score. A value
				// of 0.5 here would meet neither branch and leave state 1 stuck.
				spriteOpac.setAlpha(0.495f);
				finState = 1;
			}
		}else if(finState == 1){
			// Main path: dims the overlay, pops score, best score and the HUD pause element at
			// 1.25, and lets each group settle to 1 before the next one pops in (screenshot, then
			// the four buttons).
			if(spriteOpac.getColor().a + 0.05f < 0.5f)
				spriteOpac.setAlpha(spriteOpac.getColor().a + 0.05f);
			else if(spriteOpac.getColor().a != 0.5f){
				spriteOpac.setAlpha(0.5f);
				Score.setScale(1.25f);
				BestScore.setScale(1.25f);
				Hud.scalePause(1.25f);
				MusicsSounds.jouerSonPop();
				finState = 2;
			}
		}else if(finState == 2){
			if(Score.getScale()- 0.05f > 1){
				Score.setScale(Score.getScale() - 0.05f);
				BestScore.setScale(Score.getScale());
				Hud.scalePause(Score.getScale());
			}else if(Score.getScale() != 1){
				Score.setScale(1);
				BestScore.setScale(1);
				Hud.scalePause(1);
				Screenshot.scale(1.25f);
				MusicsSounds.jouerSonPop();
				finState = 3;
			}			
		}else if(finState == 3){
			
			if(Screenshot.getScale()- 0.05f > 1)
				Screenshot.scale(Screenshot.getScale() - 0.05f);
			else if(Screenshot.getScale() != 1){
				Screenshot.scale(1);
				spriteButtonRestart.setScale(1.25f);
				spriteButtonPersos.setScale(1.25f);
				spriteButtonLeaderboard.setScale(1.25f);
				spriteButtonAchievements.setScale(1.25f);
				MusicsSounds.jouerSonPop();
				finState = 4; 
			}
			
		}else if(finState == 4){
			
			if(spriteButtonRestart.getScaleX() - 0.05f > 1){
				spriteButtonRestart.setScale(spriteButtonRestart.getScaleX() - 0.05f);	
				spriteButtonPersos.setScale(spriteButtonRestart.getScaleX());	
				spriteButtonLeaderboard.setScale(spriteButtonRestart.getScaleX());	
				spriteButtonAchievements.setScale(spriteButtonRestart.getScaleX());	
			}else if(spriteButtonRestart.getScaleX() != 1){	
				spriteButtonRestart.setScale(1);
				spriteButtonPersos.setScale(1);	
				spriteButtonLeaderboard.setScale(1);
				spriteButtonAchievements.setScale(1);
				// Restarts the blink timer and shows the share hint at full size, so the first
				// toggle at state 100 hides it.
				tempsShare = System.currentTimeMillis();
				spriteShare.setScale(1);
				spriteShareScore.setScale(1);
				finState = 100;
			}
			
		}else if(finState == -9){
			// The continue path dims only to a quarter; if Continue is declined, state 1 later
			// fades on from 0.25 up to 0.5.
			if(spriteOpac.getColor().a + 0.05f < 0.25f)
				spriteOpac.setAlpha(spriteOpac.getColor().a + 0.05f);
			else if(spriteOpac.getColor().a != 0.25f){
				spriteOpac.setAlpha(0.25f);
				Score.setScale(1.25f);
				BestScore.setScale(1.25f);
				MusicsSounds.jouerSonPop();
				finState = -10;
			}
		}else if(finState == -10){
			if(Score.getScale()- 0.05f > 1){
				Score.setScale(Score.getScale() - 0.05f);
				BestScore.setScale(Score.getScale());
			}else if(Score.getScale() != 1){
				Score.setScale(1);
				BestScore.setScale(1);
				spriteContinue.setScale(1.25f);
				spriteQuitContinue.setScale(1.25f);
				// Backdated by 500 ms so the first Continue pulse in draw comes 500 ms after this
				// point, not a full second.
				tempsContinue = System.currentTimeMillis() - 500;
				MusicsSounds.jouerSonPop();
				finState = -11;
			}			
		}else if(finState == -11){
			if(spriteContinue.getScaleX()- 0.05f > 1){
				spriteContinue.setScale(spriteContinue.getScaleX() - 0.05f);
				spriteQuitContinue.setScale(spriteContinue.getScaleX());
			}else if(spriteContinue.getScaleX() != 1){
				spriteContinue.setScale(1);
				spriteQuitContinue.setScale(spriteContinue.getScaleX());
				finState = -12;
			}			
		}else if(finState == -13){
			// Declining Continue shrinks the panel and both scores together to 0, then joins the
			// main path at state 1, which pops the scores back in at 1.25.
			if(spriteContinue.getScaleX()- 0.2f > 0){
				spriteContinue.setScale(spriteContinue.getScaleX() - 0.2f);
				spriteQuitContinue.setScale(spriteContinue.getScaleX());
				Score.setScale(spriteContinue.getScaleX());
				BestScore.setScale(spriteContinue.getScaleX());
			}else if(spriteContinue.getScaleX() != 0){
				spriteContinue.setScale(0);
				spriteQuitContinue.setScale(spriteContinue.getScaleX());
				Score.setScale(spriteContinue.getScaleX());
				BestScore.setScale(spriteContinue.getScaleX());
				finState = 1;
			}		
		}
		
		// Every Hero.getTempoDanse() ms the share hint toggles between shown (0.8 and 1) and
		// hidden (0), and the characters button swaps between two regions of its texture in step.
		if(finState >= 100){
			if(System.currentTimeMillis() - tempsShare >= Hero.getTempoDanse()){
				tempsShare = System.currentTimeMillis();
				if(spriteShare.getScaleX() == 0){
					spriteShare.setScale(0.8f);
					spriteShareScore.setScale(1);
					spriteButtonPersos.setRegion(280, 1, 19, 21);
				}else{
					spriteShare.setScale(0);
					spriteShareScore.setScale(0);
					spriteButtonPersos.setRegion(260, 1, 19, 21);
				}
			}
		}
		
	}
	
	/**
	 * Layers by state: positive states build up the score screen from the overlay, with the share
	 * hint only at 100 and the end menu only at 200; negative states draw the overlay, the rating
	 * panel from -2 to -4, the scores from -10 and the continue panel from -11.
	 */
	public static void draw(Batch batcher){
		if(finState > 0) spriteOpac.draw(batcher);
		if(finState >= 2){
			Score.draw(batcher);
			BestScore.draw(batcher);
			Hud.drawFin(batcher);
		}
		if(finState >= 3) Screenshot.draw(batcher);
		if(finState >= 4){
			spriteButtonRestart.draw(batcher);
			spriteButtonPersos.draw(batcher);
			spriteButtonAchievements.draw(batcher);
			spriteButtonLeaderboard.draw(batcher);
		}
		if(finState == 100){
			spriteShare.draw(batcher);
			spriteShareScore.draw(batcher);
		}
		if(finState == 200)Hud.drawFinMenu(batcher);
		if(finState < 0) spriteOpac.draw(batcher);
		if(finState <= -2 && finState > -5){
			spriteRateIt.draw(batcher);
			spriteRate.draw(batcher);
		}
		if(finState <= -10){
			Score.draw(batcher);
			BestScore.draw(batcher);
		}
		if(finState <= -11){
			spriteContinue.draw(batcher);
			spriteQuitContinue.draw(batcher);
		}
		// While waiting on Continue, the panel jumps to 1.2 each second and shrinks back by 0.05
		// per draw call; this runs in draw, so the pulse speed follows the draw rate.
		if(finState == -12){
			if(System.currentTimeMillis() - tempsContinue >= 1000){
				tempsContinue = System.currentTimeMillis();
				spriteContinue.setScale(1.2f);
			}
			if(spriteContinue.getScaleX()- 0.05f > 1)
				spriteContinue.setScale(spriteContinue.getScaleX() - 0.05f);
			else if(spriteContinue.getScaleX() != 1)
				spriteContinue.setScale(1);
		}
	}
	
	/**
	 * Each click method checks both its hit area and the one state where that control is live, and
	 * returns true only when it took the touch; restart and characters only report the hit and
	 * leave the action to the caller.
	 */
	public static boolean restartClicked(float x, float y){
		if(spriteButtonRestart.getBoundingRectangle().contains(x, y) && finState == 100){
			return true;
		}else
			return false;
	}

	public static boolean leaderboardClicked(float x, float y){
		if(spriteButtonLeaderboard.getBoundingRectangle().contains(x, y) && finState == 100){
			Val.showLeaderboard();
			return true;
		}else
			return false;
	}
	
	public static boolean achievementsClicked(float x, float y){
		if(spriteButtonAchievements.getBoundingRectangle().contains(x, y) && finState == 100){
			Achievements.show();
			return true;
		}else
			return false;
	}
	
	public static boolean persosClicked(float x, float y){
		if(spriteButtonPersos.getBoundingRectangle().contains(x, y) && finState == 100){
			return true;
		}else
			return false;
	}

	public static boolean screenshotClicked(float x, float y){
		if(Screenshot.getSpriteFondScreenshot().getBoundingRectangle().contains(x, y) && finState == 100){
			Screenshot.clickShare();
			return true;
		}else
			return false;
	}
	
	/**
	 * Starts the panel collapse; the rate, Facebook and Twitter areas open their links but leave
	 * the panel up.
	 */
	public static boolean rateItQuitClicked(float x, float y){
		if(spriteButtonQuit.getBoundingRectangle().contains(x, y) && finState == -3){
			finState = -4;
			return true;
		}else
			return false;
	}
	
	public static boolean rateClicked(float x, float y){
		if(spriteButtonRate.getBoundingRectangle().contains(x, y) && finState == -3){
			Val.rate();
			return true;
		}else
			return false;
	}
	
	public static boolean facebookClicked(float x, float y){
		if(spriteButtonFacebook.getBoundingRectangle().contains(x, y) && finState == -3){
			Val.facebook();
			return true;
		}else
			return false;
	}

	public static boolean twitterClicked(float x, float y){
		if(spriteButtonTwitter.getBoundingRectangle().contains(x, y) && finState == -3){
			Val.twitter();
			return true;
		}else
			return false;
	}
	
	/**
	 * Marks Continue as used and shows the rewarded ad; the state stays at -12.
	 */
	public static boolean continueClicked(float x, float y){
		if(spriteContinue.getBoundingRectangle().contains(x, y) && finState == -12){
			dejaClick = true;
			Val.showRewarded(true);
			return true;
		}else
			return false;
	}
	
	public static boolean continueQuitClicked(float x, float y){
		if(spriteQuitContinue.getBoundingRectangle().contains(x, y) && finState == -12){
			finState = -13;
			return true;
		}else
			return false;
	}

	/**
	 * Begins the end sequence: clears the overlay, restarts the timer the 1100 ms and 2500 ms
	 * delays count from, and arms the one-time screenshot request.
	 */
	public static void start(){
		spriteOpac.setAlpha(0);
		temps = System.currentTimeMillis();
		capture = true;
	}
	
	/**
	 * Only sets the flag; init, reset and resetContinue clear it.
	 */
	public static void setPeutContinue(){
		peutContinue = true;		
	}
	
	public static boolean getPeutContinue(){
		return peutContinue;
	}
}
