/*
 * Animates the sabre flying away once the game is lost. mort launches it a single time from near
 * screen centre, with a random spin and a push against gravity. gestion then applies gravity each
 * call while the sprite is still above its off-screen limits. draw shows it under the same
 * conditions. reset parks it at its starting spot and clears the flag so mort can fire again.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

import cybetro.game.slash.them.all.Textures.Textures;

public class Sabre
{
	private static Sprite spriteSabre;
	/**
	 * position and velocity are in drawing units; gravity stays (0, Val.gravity()).
	 */
	private static Vector2 position, velocity, gravity;
	/**
	 * Guards mort so the launch happens only once per game.
	 */
	private static boolean mort;
	/**
	 * Degrees added per call, multiplied by the game speed.
	 */
	private static float rotation;
	
	public static void init()
	{
		mort = false;
		
		position = new Vector2(Val.convert(-100f), Val.convert(-100f));
		velocity = new Vector2(0, 0);
		gravity = new Vector2(0, Val.gravity());
		
		spriteSabre = new Sprite(Textures.textureSabre);
		spriteSabre.setSize(Val.convert(7), Val.convert(23));
		spriteSabre.setPosition(position.x, position.y);
		// A centred origin makes the sprite spin around its middle.
		spriteSabre.setOrigin(Val.convert(7f/2), Val.convert(23f/2));
	}
	
	/**
	 * Re-applies the texture after Textures.textureSabre is replaced.
	 */
	public static void reload()
	{
		spriteSabre.setRegion(Textures.textureSabre);
	}
	
	
	public static void reset()
	{
		mort = false;
		position.x = Val.convert(-100);
		position.y = Val.convert(-100);
		velocity.x = 0;
		velocity.y = 0;
		spriteSabre.setPosition(position.x, position.y);
		spriteSabre.setRotation(0);
	}
	
	public static void gestion()
	{
		if(Val.isPerdu())
		{
			// Updates stop once x or y falls to minus the sprite height or lower, so the sabre
			// freezes out of view.
			if(spriteSabre.getX() > -spriteSabre.getHeight())
			{
				if(spriteSabre.getY() > -spriteSabre.getHeight())
				{
					// At speed 1 each call adds gravity/20 to velocity and velocity/20 to
					// position.
					velocity.add(gravity.cpy().scl(Val.getVitesse()/20));
					// velocity.y is floored at Val.gravity(), which caps how fast it can fall.
					if(velocity.y < Val.gravity()) velocity.y = Val.gravity();
					position.add(velocity.cpy().scl(Val.getVitesse()/20));
					spriteSabre.setPosition(position.x, position.y);
					
					spriteSabre.setRotation(spriteSabre.getRotation() + rotation * Val.getVitesse());
				}
			}
		}
	}
	
	public static void draw(final Batch batcher)
	{
		if(Val.isPerdu())
		{
			if(spriteSabre.getX() > -spriteSabre.getHeight())
			{
				if(spriteSabre.getY() > -spriteSabre.getHeight())
				{
					spriteSabre.draw(batcher);
				}
			}
		}
	}
	
	public static void mort()
	{
		if(!mort)
		{
			mort = true;
			// Hasard.get returning -90 gives -9 degrees per call at speed 1.
			rotation = Hasard.get(-120, -60)/10f;
			// Drawn between half and all of Val.gravity(), with the opposite sign, so the sabre
			// first moves against gravity and is then pulled back.
			velocity.y = Hasard.get(-Val.gravity()/2, -Val.gravity());
			velocity.x = Val.gravity()/4f;
			// The sprite is centred 35 converted units right of and 6 below the screen centre.
			position.x = Val.gameW()/2f + Val.convert(35f) - spriteSabre.getWidth()/2;
			position.y = Val.gameH()/2f - Val.convert(6f) - spriteSabre.getHeight()/2;
			spriteSabre.setPosition(position.x, position.y);
		}
	}
}
