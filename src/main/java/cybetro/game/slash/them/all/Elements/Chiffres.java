/*
 * Draws an int of up to nine characters as centred digit sprites. It caches the last value and
 * position so that gestion redoes layout and texture regions only when draw receives something
 * new. init must run before draw, and must run again after destruction nulls the sprites.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import cybetro.game.slash.them.all.Textures.Textures;

public class Chiffres {
	private static Sprite[] spriteChiffres = new Sprite[9];
	private static float ouX;
	private static float ouY;
	private static int valeur;
	private static int regionX;
	private static int regionY;
	private static int regionSize;
	
	public static void init(){
		regionX = 101;
		regionY = 1;
		regionSize = 9;
		for(int i = 0 ; i < spriteChiffres.length ; i++){
			spriteChiffres[i] = new Sprite(Textures.texturePoints);
			spriteChiffres[i].setSize(Val.convert(9), Val.convert(9));
			spriteChiffres[i].setPosition(-Val.gameW(), -Val.gameH());
		}
		ouX = Val.gameW()/2;
		ouY = Val.gameH()/2;
		gestion();
	}
	
	public static void destruction(){
		for(int i = 0 ; i < spriteChiffres.length ; i++){
			spriteChiffres[i] = null;
		}
	}
	
	public static void draw(int val, float x, float y, Batch batcher){
		// Values whose decimal text is longer than nine characters are not drawn at all.
		if(String.valueOf(val).length() <= spriteChiffres.length){
			if(ouX != x){
				ouX = x;
				gestion();
			}
			if(ouY != y){
				ouY = y;
				gestion();
			}
			if(valeur != val){
				valeur = val;
				gestion();
			}
			for(int i = 0 ; i < spriteChiffres.length ; i++){
				if(i < String.valueOf(valeur).length()) spriteChiffres[i].draw(batcher);
			}
		}
	}
	
	private static void gestion(){
		for(int i = 0 ; i < spriteChiffres.length ; i++){
			if(i < String.valueOf(valeur).length()){
				// Digits are centred on ouX: for 42 with digit width w they start at ouX - w and
				// ouX.
				spriteChiffres[i].setPosition(ouX-(String.valueOf(valeur).length()*spriteChiffres[i].getWidth()/2) + i * spriteChiffres[i].getWidth(), ouY-spriteChiffres[i].getHeight()/2);
				// Digit d uses the 9×9 cell at x = 101 + 9·d, y = 1; the region is set again only
				// when it differs.
				if(spriteChiffres[i].getRegionX() != regionX + Character.digit(String.valueOf(valeur).charAt(i), 10)*regionSize) spriteChiffres[i].setRegion(regionX + Character.digit(String.valueOf(valeur).charAt(i), 10)*regionSize, regionY, regionSize, regionSize);
			}
		}
	}
}
