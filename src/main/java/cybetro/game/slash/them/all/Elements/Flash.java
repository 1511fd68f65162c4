/*
 * Full-screen flash layer: mort and disco make it fully opaque, and gestion fades it each frame,
 * by 0.009 per call in disco mode and otherwise by a quarter of the game speed.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import cybetro.game.slash.them.all.Textures.Textures;

public class Flash {
	private static Sprite spriteFlash;
	private static boolean disco;
	
	public static void init(){
		disco = false;
		spriteFlash = new Sprite(Textures.textureBase);
		spriteFlash.setSize(Val.gameW() + Val.convert(4), Val.gameH() + Val.convert(4));
		spriteFlash.setPosition(Val.gameW()/2 - spriteFlash.getWidth()/2, Val.gameH()/2 - spriteFlash.getHeight()/2);
		spriteFlash.setAlpha(0);
	}
	
	public static void reset(){
		disco = false;
		spriteFlash.setAlpha(0);
	}
	
	public static void draw(Batch batcher){
		if(spriteFlash.getColor().a != 0){
			spriteFlash.draw(batcher);
		}
	}
	
	public static void gestion(){
		if(disco){
			// Disco fades about 111 calls from full, then clears its own flag.
			if(spriteFlash.getColor().a - 0.009f > 0)
				spriteFlash.setAlpha(spriteFlash.getColor().a - 0.009f);
			else if(spriteFlash.getColor().a != 0){
				spriteFlash.setAlpha(0);
				disco= false;
			}
		}else{
			// Outside disco a faster game clears the flash sooner; finDisco switches a running
			// disco fade to this rate.
			if(spriteFlash.getColor().a - Val.getVitesse()/4 > 0)
				spriteFlash.setAlpha(spriteFlash.getColor().a - Val.getVitesse()/4);
			else if(spriteFlash.getColor().a != 0){
				spriteFlash.setAlpha(0);
			}
		}
	}
	
	public static void mort(){
		spriteFlash.setAlpha(1);
	}
	
	public static void disco(){
		spriteFlash.setAlpha(1);
		disco = true;
	}
	
	public static void finDisco(){
		disco = false;
	}
}
