/*
 * Animates a disco effect made of a ball sprite, a larger blurred copy behind it, and 300 one-unit
 * facet sprites that rotate around far pivots and blink on and off. startDisco and finDisco flip
 * isDisco and set the ball's scale to 1.25. gestion, called each frame, then eases the ball toward
 * scale 1 while disco runs, or toward 0 after it ends, and fades facet alpha up to per-facet
 * targets or down to 0. Timing uses System.currentTimeMillis scaled by Val.getVitesse, and
 * metPause/enlevePause shift the facet timers across a pause.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import cybetro.game.slash.them.all.Textures.Textures;

public class Boule {
	private static Sprite[] spriteFacette = new Sprite[300];
	private static Sprite spriteBoule;
	private static Sprite spriteBouleFlou;
	/**
	 * Per-facet timing: tempsFacette is when the facet last toggled, tempsAvantFacette the delay
	 * before its next toggle, and tempsPause the offset saved by metPause.
	 */
	private static long[] tempsFacette = new long[spriteFacette.length];
	private static long[] tempsPause = new long[spriteFacette.length];
	private static long[] tempsAvantFacette = new long[spriteFacette.length];
	private static long tempsBoule;
	private static long tempsBouleFlou;
	/**
	 * Each facet fades toward its alphaObjectif; alpha holds the value last applied, because the
	 * fade reads it back each frame.
	 */
	private static float[] alphaObjectif = new float[spriteFacette.length];
	private static float[] alpha = new float[spriteFacette.length];
	private static boolean isDisco;
	
	public static void init(){
		isDisco = false;
		tempsBoule = System.currentTimeMillis();
		tempsBouleFlou = System.currentTimeMillis();
		spriteBoule = new Sprite(Textures.textureBoule);
		spriteBoule.setSize(Val.convert(16), Val.convert(16));
		spriteBoule.setPosition(Val.gameW()/2-spriteBoule.getWidth()/2, Val.gameH()/120*81);
		spriteBoule.setOrigin(spriteBoule.getWidth()/2, spriteBoule.getHeight()/2);
		spriteBoule.setScale(0);
		spriteBouleFlou = new Sprite(Textures.textureBouleFlou);
		spriteBouleFlou.setSize(Val.convert(46), Val.convert(46));
		// The blurred sprite is 30 units larger, so offsetting it by 15 on each side centres it on
		// the ball.
		spriteBouleFlou.setPosition(spriteBoule.getX()-Val.convert(15), spriteBoule.getY()-Val.convert(15));//15
		spriteBouleFlou.setOrigin(spriteBouleFlou.getWidth()/2, spriteBouleFlou.getHeight()/2);
		spriteBouleFlou.setScale(0);
		for(int i = 0 ; i < spriteFacette.length ; i++){
			spriteFacette[i] = new Sprite(Textures.textureBase);
			spriteFacette[i].setSize(Val.convert(1), Val.convert(1));
			spriteFacette[i].setPosition(Val.gameW()/2, Hasard.get(0, Val.gameH()));
			// Origin y is twice the distance from the facet up to Val.convert(4) above the ball's
			// y, so each facet rotates on a circle whose radius depends on its random height.
			spriteFacette[i].setOrigin(spriteFacette[i].getWidth()/2, (Val.gameH()/120*81+Val.convert(4))*2-spriteFacette[i].getY()*2);//4
			spriteFacette[i].setRotation(Hasard.get(0, 361));
			spriteFacette[i].setAlpha(Hasard.get(20, 61)/100f);
			spriteFacette[i].setColor(Hasard.get(66, 100)/100f, Hasard.get(66, 100)/100f, Hasard.get(66, 100)/100f, 1);
			alphaObjectif[i] = Hasard.get(33, 99)/100f;
			alpha[i] = 0;
			// Facets start invisible, at alpha 0 and scale 0, each with a random tint; the first
			// toggle waits for a delay drawn by Hasard.get(250, 1250).
			spriteFacette[i].setAlpha(alpha[i]);
			tempsFacette[i] = System.currentTimeMillis();
			tempsAvantFacette[i] = Hasard.get(250, 1250);
			spriteFacette[i].setScale(0);
		}
	}
	
	/**
	 * Hides the ball at once without fading the facets, which keep their alpha values.
	 */
	public static void reset(){
		isDisco = false;
		spriteBoule.setScale(0);
		spriteBouleFlou.setScale(0);
	}
	
	public static void gestion(){
		if(isDisco){
			for(int i = 0 ; i < spriteFacette.length ; i++){
				// Alpha rises by 0.05 × vitesse per frame and snaps to the target on the last
				// step, so it never overshoots; a target of 0.5 at vitesse 1 takes ten frames.
				if(alpha[i] + Val.getVitesse() * 0.05f < alphaObjectif[i]){
					alpha[i] += Val.getVitesse() * 0.05f;
					spriteFacette[i].setAlpha(alpha[i]);
				}else if(alpha[i] != alphaObjectif[i]){
					alpha[i] = alphaObjectif[i];
					spriteFacette[i].setAlpha(alpha[i]);
				}
				spriteFacette[i].setRotation(spriteFacette[i].getRotation() - 0.2f * Val.getVitesse());
				// Blink cycle: a hidden facet appears after its delay and gets a longer visible
				// delay, while a shown one hides and gets a short delay; dividing by vitesse makes
				// a higher speed blink faster.
				if((System.currentTimeMillis() - tempsFacette[i]) >= tempsAvantFacette[i]/Val.getVitesse() && spriteFacette[i].getScaleX() == 0){
					tempsFacette[i] = System.currentTimeMillis();
					tempsAvantFacette[i] = Hasard.get(1000, 5000);
					spriteFacette[i].setScale(1);
				}else if((System.currentTimeMillis() - tempsFacette[i]) >= tempsAvantFacette[i]/Val.getVitesse() && spriteFacette[i].getScaleX() == 1){
					tempsFacette[i] = System.currentTimeMillis();
					tempsAvantFacette[i] = Hasard.get(100, 500);
					spriteFacette[i].setScale(0);
				}
			}
			if(System.currentTimeMillis() - tempsBouleFlou > 50f/Val.getVitesse()){
				tempsBouleFlou = System.currentTimeMillis();
				spriteBouleFlou.setAlpha(Hasard.get(20, 30) / 100f);
			}
			if(System.currentTimeMillis() - tempsBoule > 500f/Val.getVitesse()){
				tempsBoule = System.currentTimeMillis();
				// Cycles the ball's 48×48 region through y = 3, 51 and 99 every 500/vitesse ms;
				// any other region restarts at y = 3.
				if(spriteBoule.getRegionY() == 3){
					spriteBoule.setRegion(84, 51, 48, 48);
				}else if(spriteBoule.getRegionY() == 51){
					spriteBoule.setRegion(84, 99, 48, 48);
				}else{
					spriteBoule.setRegion(84, 3, 48, 48);
				}
			}
			// Shrinks from the 1.25 set by startDisco toward 1, snapping on the last step; at
			// vitesse 1 that is 1.25, 1.20, … 1.05, then 1. The blur copies the ball's scale.
			if(spriteBoule.getScaleX() - Val.getVitesse() * 0.05f > 1.0f){
				spriteBoule.setScale(spriteBoule.getScaleX() - Val.getVitesse() * 0.05f);
				spriteBouleFlou.setScale(spriteBoule.getScaleX());
			}else if(spriteBoule.getScaleX() != 1){
				spriteBoule.setScale(1);
				spriteBouleFlou.setScale(spriteBoule.getScaleX());
			}
		}else{
			// Facets fade out only while the ball is still visible; once the ball reaches scale 0,
			// both this loop and draw stop.
			if(spriteBoule.getScaleX() != 0){
				for(int i = 0 ; i < spriteFacette.length ; i++){
					if(alpha[i] - Val.getVitesse() * 0.05f > 0){
						alpha[i] -= Val.getVitesse() * 0.05f;
						spriteFacette[i].setAlpha(alpha[i]);
					}else if(alpha[i] != 0){
						alpha[i] = 0;
						spriteFacette[i].setAlpha(alpha[i]);
					}
				}
			}
			// After finDisco the ball drops from 1.25 by 0.1 × vitesse per frame down to 0.
			if(spriteBoule.getScaleX() - 0.1f * Val.getVitesse() > 0){
				spriteBoule.setScale(spriteBoule.getScaleX() - 0.1f * Val.getVitesse());
				spriteBouleFlou.setScale(spriteBoule.getScaleX());
			}else if(spriteBoule.getScaleX() != 0){
				spriteBoule.setScale(0);
				spriteBouleFlou.setScale(spriteBoule.getScaleX());
			}
		}
	}
	
	public static void draw(Batch batcher){
		if(isDisco){
			for(int i = 0 ; i < spriteFacette.length ; i++){
				if(spriteFacette[i].getScaleX() != 0) spriteFacette[i].draw(batcher);
			}
			spriteBouleFlou.draw(batcher);
			spriteBoule.draw(batcher);
		}else{
			// Outside disco, the effect is drawn only while the ball shrinks out.
			if(spriteBoule.getScaleX() != 0){
				for(int i = 0 ; i < spriteFacette.length ; i++){
					if(spriteFacette[i].getScaleX() != 0) spriteFacette[i].draw(batcher);
				}
				spriteBouleFlou.draw(batcher);
				spriteBoule.draw(batcher);
			}
		}
	}
	
	public static void startDisco(){
		for(int i = 0 ; i < spriteFacette.length ; i++){
			alpha[i] = 0;
			spriteFacette[i].setAlpha(alpha[i]);
		}
		spriteBoule.setScale(1.25f);
		isDisco = true;
	}
	
	public static void finDisco(){
		spriteBoule.setScale(1.25f);
		isDisco = false;
	}
	
	public static void metPause(){
		// Stores each facet's last toggle time relative to now as a negative offset; enlevePause
		// adds it back so paused time is not counted. The ball and blur timers are not shifted.
		for(int i = 0 ; i < spriteFacette.length ; i++) tempsPause[i] = tempsFacette[i] - System.currentTimeMillis();
	}
	public static void enlevePause(){
		for(int i = 0 ; i < spriteFacette.length ; i++) tempsFacette[i] = System.currentTimeMillis()+ tempsPause[i];
	}
}
