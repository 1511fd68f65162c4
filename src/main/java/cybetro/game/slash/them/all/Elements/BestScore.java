/*
 * Draws the best score as up to four digit sprites cut from one texture strip, followed by
 * spriteCoupe, around an anchor point (ouX, ouY) kept in static state. init builds the sprites and
 * the anchor. setBestScore only stores the number, so gestion must run afterwards to lay out the
 * digits and choose their texture regions. debutScreenshot and finScreenshot move the anchor
 * between a spot near the screen edge and the default spot, then rerun gestion. setScale grows
 * every sprite about origins that gestion places near a shared point, and draw renders the result.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import cybetro.game.slash.them.all.Textures.Textures;

public class BestScore {
	/**
	 * One sprite per digit, most significant first; a score below 10000 uses as many leading
	 * entries as it has digits.
	 */
	private static Sprite[] spriteBestScore = new Sprite[4];
	/**
	 * Anchor of the layout: with one digit ouX is that digit's centre, with more digits gestion
	 * sets the first digit to the left of it.
	 */
	private static float ouX;
	private static float ouY;
	private static int bestScore;
	private static Sprite spriteCoupe;
	
	public static void init(){
		for(int i = 0 ; i < spriteBestScore.length ; i++){
			spriteBestScore[i] = new Sprite(Textures.textureBestScore);
			spriteBestScore[i].setSize(Val.convert(11), Val.convert(11));
			// Unused digits keep this negative position, and draw's x > 0 test relies on that to
			// skip them.
			spriteBestScore[i].setPosition(-Val.gameW(), -Val.gameH());
		}
		spriteCoupe = new Sprite(Textures.textureCoupe);
		spriteCoupe.setSize(Val.convert(9), Val.convert(10));
		spriteCoupe.setPosition(-Val.gameW(), -Val.gameH());
		spriteCoupe.setOrigin(spriteCoupe.getWidth()/2, spriteCoupe.getHeight()/2);
		ouX = Val.gameW()/2 - spriteCoupe.getWidth()/2;
		// ouY is half way between the screen middle (shifted by Val.convert(0)) and the top, minus
		// half a digit height, so the digit row is centred on that line.
		ouY = Val.gameH()-(Val.gameH()-(Val.gameH()/2 + Val.convert(0)))/2 - spriteBestScore[0].getHeight()/2;
		// Lays out the current score, which is 0 unless setBestScore ran first, so by default one
		// digit is drawn.
		gestion();
	}

	/**
	 * Only stores the value; positions and regions keep the old layout until gestion runs.
	 */
	public static void setBestScore(int combien){
		bestScore = combien;
	}
	
	public static int getBestScore(){
		return bestScore;
	}
	
	/**
	 * Moves the anchor near the bottom edge, with ouX set to half the width of the scaled digits
	 * plus the unscaled spriteCoupe, less Val.convert(3) to Val.convert(6) by digit count, so the
	 * group sits near the left edge. It reads the current scale, so setScale should run first.
	 */
	public static void debutScreenshot(){
		if(bestScore < 10){
			ouX = (spriteBestScore[0].getWidth() * spriteBestScore[0].getScaleX() + spriteCoupe.getWidth())/2 - Val.convert(3); //3
		}else if(bestScore < 100){
			ouX = (spriteBestScore[0].getWidth() * spriteBestScore[0].getScaleX() * 2 + spriteCoupe.getWidth())/2 - Val.convert(4); //4
		}else if(bestScore < 1000){
			ouX = (spriteBestScore[0].getWidth() * spriteBestScore[0].getScaleX() * 3 + spriteCoupe.getWidth())/2 - Val.convert(5); //5
		}else{
			ouX = (spriteBestScore[0].getWidth() * spriteBestScore[0].getScaleX() * 4 + spriteCoupe.getWidth())/2 - Val.convert(6); //6
		}
		ouY = Val.convert(1);
		gestion();
	}
	
	/**
	 * Restores init's anchor; the changed ouX makes gestion's position checks differ, so the
	 * layout is redone.
	 */
	public static void finScreenshot(){
		ouX = Val.gameW()/2 - spriteCoupe.getWidth()/2;
		ouY = Val.gameH()-(Val.gameH()-(Val.gameH()/2 + Val.convert(0)))/2 - spriteBestScore[0].getHeight()/2;
		gestion();
	}
	
	/**
	 * Works in two passes, positions then texture regions, each branching on the digit count; a
	 * score of 10000 or more matches no branch and leaves every sprite unchanged. Each move is
	 * guarded by a comparison with the target x, so repeated calls with unchanged state do
	 * nothing.
	 */
	public static void gestion(){
		////Position
		if(bestScore < 10){
			// A single digit is centred on ouX with its origin at its own centre; spriteCoupe goes
			// right after the digit's scaled width.
			if(spriteBestScore[0].getX() + spriteBestScore[0].getWidth()/2 != ouX){
				spriteBestScore[0].setPosition(ouX - spriteBestScore[0].getWidth()/2, ouY);
				spriteBestScore[0].setOrigin(spriteBestScore[0].getWidth()/2, spriteBestScore[0].getHeight()/2);
				spriteCoupe.setPosition(spriteBestScore[0].getX() + spriteBestScore[0].getWidth() * spriteBestScore[0].getScaleX(), spriteBestScore[0].getY());
			}
		}else if(bestScore < 100){
			// Later digits are placed from digit 0's new x, so digit 0 must move first. Each next
			// digit starts one width minus Val.convert(3 × scale) further right, so neighbours
			// overlap.
			if(spriteBestScore[0].getX() != ouX - spriteBestScore[0].getWidth() + Val.convert(1.5f * spriteBestScore[0].getScaleX())){ //1.5
				spriteBestScore[0].setPosition(ouX - spriteBestScore[0].getWidth() + Val.convert(1.5f * spriteBestScore[0].getScaleX()), ouY);
				// Digit 0 pivots on its right edge and digit 1 on its left edge, so both scale
				// about the point between them and the number grows as a block.
				spriteBestScore[0].setOrigin(spriteBestScore[0].getWidth(), spriteBestScore[0].getHeight()/2);
			}
			if(spriteBestScore[1].getX() != spriteBestScore[0].getX() + spriteBestScore[0].getWidth() - Val.convert(3 * spriteBestScore[0].getScaleX())){ //3
				spriteBestScore[1].setPosition(spriteBestScore[0].getX() + spriteBestScore[0].getWidth() - Val.convert(3 * spriteBestScore[0].getScaleX()), spriteBestScore[0].getY());
				spriteBestScore[1].setOrigin(0, spriteBestScore[1].getHeight()/2);
				spriteCoupe.setPosition(spriteBestScore[1].getX() + spriteBestScore[1].getWidth() * spriteBestScore[1].getScaleX(), spriteBestScore[1].getY());
			}
		}else if(bestScore < 1000){
			if(spriteBestScore[0].getX() != ouX - spriteBestScore[0].getWidth() - spriteBestScore[0].getWidth()/2 + Val.convert(3 * spriteBestScore[0].getScaleX())){ //3
				spriteBestScore[0].setPosition(ouX - spriteBestScore[0].getWidth() - spriteBestScore[0].getWidth()/2 + Val.convert(3 * spriteBestScore[0].getScaleX()), ouY);
				// With three digits the pivots lie 1.5, 0.5 and -0.5 widths from each digit's left
				// edge, which all land near one point, off only by the overlap.
				spriteBestScore[0].setOrigin(spriteBestScore[0].getWidth() + spriteBestScore[0].getWidth()/2, spriteBestScore[0].getHeight()/2);
			}
			if(spriteBestScore[1].getX() != spriteBestScore[0].getX() + spriteBestScore[0].getWidth() - Val.convert(3 * spriteBestScore[0].getScaleX())){ //3
				spriteBestScore[1].setPosition(spriteBestScore[0].getX() + spriteBestScore[0].getWidth() - Val.convert(3 * spriteBestScore[0].getScaleX()), spriteBestScore[0].getY());
				spriteBestScore[1].setOrigin(spriteBestScore[1].getWidth()/2, spriteBestScore[1].getHeight()/2);
			}
			if(spriteBestScore[2].getX() != spriteBestScore[0].getX() + spriteBestScore[0].getWidth() * 2 - Val.convert(6 * spriteBestScore[0].getScaleX())){ //6
				spriteBestScore[2].setPosition(spriteBestScore[0].getX() + spriteBestScore[0].getWidth() * 2 - Val.convert(6 * spriteBestScore[0].getScaleX()), spriteBestScore[0].getY());
				spriteBestScore[2].setOrigin(-spriteBestScore[2].getWidth()/2, spriteBestScore[2].getHeight()/2);
				// spriteCoupe follows only the last digit and moves only when that digit moves.
				spriteCoupe.setPosition(spriteBestScore[2].getX() + spriteBestScore[2].getWidth() * spriteBestScore[2].getScaleX(), spriteBestScore[2].getY());
			}
		}else if(bestScore < 10000){
			if(spriteBestScore[0].getX() != ouX - spriteBestScore[0].getWidth() * 2 + Val.convert(4.5f * spriteBestScore[0].getScaleX())){ //4.5
				spriteBestScore[0].setPosition(ouX - spriteBestScore[0].getWidth() * 2 + Val.convert(4.5f * spriteBestScore[0].getScaleX()), ouY);
				// Four digits use pivots at 2, 1, 0 and -1 widths from each left edge, again
				// meeting near one point.
				spriteBestScore[0].setOrigin(spriteBestScore[0].getWidth() * 2, spriteBestScore[0].getHeight()/2);
			}
			if(spriteBestScore[1].getX() != spriteBestScore[0].getX() + spriteBestScore[0].getWidth() - Val.convert(3 * spriteBestScore[0].getScaleX())){ //3
				spriteBestScore[1].setPosition(spriteBestScore[0].getX() + spriteBestScore[0].getWidth() - Val.convert(3 * spriteBestScore[0].getScaleX()), spriteBestScore[0].getY());
				spriteBestScore[1].setOrigin(spriteBestScore[1].getWidth(), spriteBestScore[1].getHeight()/2);
			}
			if(spriteBestScore[2].getX() != spriteBestScore[0].getX() + spriteBestScore[0].getWidth() * 2 - Val.convert(6 * spriteBestScore[0].getScaleX())){ //6
				spriteBestScore[2].setPosition(spriteBestScore[0].getX() + spriteBestScore[0].getWidth() * 2 - Val.convert(6 * spriteBestScore[0].getScaleX()), spriteBestScore[0].getY());
				spriteBestScore[2].setOrigin(0, spriteBestScore[2].getHeight()/2);
			}
			if(spriteBestScore[3].getX() != spriteBestScore[0].getX() + spriteBestScore[0].getWidth() * 3 - Val.convert(9 * spriteBestScore[0].getScaleX())){ //9
				spriteBestScore[3].setPosition(spriteBestScore[0].getX() + spriteBestScore[0].getWidth() * 3 - Val.convert(9 * spriteBestScore[0].getScaleX()), spriteBestScore[0].getY());
				spriteBestScore[3].setOrigin(-spriteBestScore[3].getWidth(), spriteBestScore[3].getHeight()/2);
				spriteCoupe.setPosition(spriteBestScore[3].getX() + spriteBestScore[3].getWidth() * spriteBestScore[3].getScaleX(), spriteBestScore[3].getY());
			}
		}
		///Region
		if(bestScore < 10){
			// Digit d uses the 11×11 cell at x = 1 + 11·d, y = 109; a score of 7 selects x = 78.
			if(spriteBestScore[0].getRegionX() != 1+bestScore*10+bestScore) spriteBestScore[0].setRegion(1+bestScore*10+bestScore, 109, 11, 11);
		}else if(bestScore < 100){
			// Digits are split with / and %: for 42, digit 0 is 4 (x = 45) and digit 1 is 2 (x =
			// 23).
			if(spriteBestScore[0].getRegionX() != 1+(bestScore/10)*10+(bestScore/10)) spriteBestScore[0].setRegion(1+(bestScore/10)*10+(bestScore/10), 109, 11, 11);
			if(spriteBestScore[1].getRegionX() != 1+(bestScore%10)*10+(bestScore%10)) spriteBestScore[1].setRegion(1+(bestScore%10)*10+(bestScore%10), 109, 11, 11);
		}else if(bestScore < 1000){
			if(spriteBestScore[0].getRegionX() != 1+(bestScore/100)*10+(bestScore/100)) spriteBestScore[0].setRegion(1+(bestScore/100)*10+(bestScore/100), 109, 11, 11);
			if(spriteBestScore[1].getRegionX() != 1+((bestScore%100)/10)*10+((bestScore%100)/10)) spriteBestScore[1].setRegion(1+((bestScore%100)/10)*10+((bestScore%100)/10), 109, 11, 11);
			if(spriteBestScore[2].getRegionX() != 1+(bestScore%10)*10+(bestScore%10)) spriteBestScore[2].setRegion(1+(bestScore%10)*10+(bestScore%10), 109, 11, 11);
		}else if(bestScore < 10000){
			// For 3580 the digits 3, 5, 8, 0 give x = 34, 56, 89 and 1.
			if(spriteBestScore[0].getRegionX() != 1+(bestScore/1000)*10+(bestScore/1000)) spriteBestScore[0].setRegion(1+(bestScore/1000)*10+(bestScore/1000), 109, 11, 11);
			if(spriteBestScore[1].getRegionX() != 1+((bestScore%1000)/100)*10+((bestScore%1000)/100)) spriteBestScore[1].setRegion(1+((bestScore%1000)/100)*10+((bestScore%1000)/100), 109, 11, 11);
			if(spriteBestScore[2].getRegionX() != 1+((bestScore%100)/10)*10+((bestScore%100)/10)) spriteBestScore[2].setRegion(1+((bestScore%100)/10)*10+((bestScore%100)/10), 109, 11, 11);
			if(spriteBestScore[3].getRegionX() != 1+(bestScore%10)*10+(bestScore%10)) spriteBestScore[3].setRegion(1+(bestScore%10)*10+(bestScore%10), 109, 11, 11);
		}
	}
	
	public static void draw(Batch batcher){
		for(int i = 0 ; i < spriteBestScore.length ; i++){
			// Digits still at init's negative position fail the x > 0 test; at 10000 or more no
			// digit is drawn, but spriteCoupe still is.
			if(spriteBestScore[i].getX() > 0 && bestScore < 10000) spriteBestScore[i].draw(batcher);
		}
		spriteCoupe.draw(batcher);
	}
	
	/**
	 * Scales every sprite about the origins set by gestion; stored positions do not change.
	 */
	public static void setScale(float combien){
		for(int i = 0 ; i < spriteBestScore.length ; i++){
			spriteBestScore[i].setScale(combien);
		}
		spriteCoupe.setScale(combien);
	}
}
