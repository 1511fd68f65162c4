/*
 * Runs a pooled blood effect: 300 small droplets reused in rotation, plus 3 large splatters. init
 * must run first, since it builds every polygon, vector and sprite the other methods touch. bam,
 * fuite and geyser launch droplets by overwriting the slot at quel and then advancing it. Each
 * frame gestion moves droplets under gravity until they touch the ground strip or the panel strip,
 * then freezes them flattened in place. draw renders the landed droplets, and drawAlive renders
 * the flying ones and the splatters. metPause and enlevePause keep splatter timers from running
 * during a pause.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

import cybetro.game.slash.them.all.Textures.Textures;

public class Sang
{
	private static ShapeRenderer shapeSang;
	private static Polygon polySol, polyPaneau;
	/**
	 * Ring index of the next droplet slot to reuse; it wraps to 0 at 300, so a new spawn
	 * overwrites the oldest droplet, even one that has landed.
	 */
	private static int quel;
	private static Sprite[] spriteSang = new Sprite[300];
	/**
	 * True while a droplet still flies; false once it has landed on the ground or panel, which
	 * also decides whether draw or drawAlive renders it.
	 */
	private static boolean[] alive = new boolean[spriteSang.length];
	/**
	 * When false, the droplet never lands and keeps falling until it leaves the updated area.
	 */
	private static boolean[] contact = new boolean[spriteSang.length];
	/**
	 * Panel landing is allowed only when this is true: fuite and geyser set it, bam clears it.
	 */
	private static boolean[] checkPaneau = new boolean[spriteSang.length];
	private static Polygon[] polySang = new Polygon[spriteSang.length];
	private static float[] rotation = new float[spriteSang.length];
	private static Vector2[] position = new Vector2[spriteSang.length];
	private static Vector2[] velocity = new Vector2[spriteSang.length];
	private static Vector2 gravity;
	
	private static Sprite[] spriteGrosSang = new Sprite[3];
	private static float[] rotationGrosSang = new float[spriteGrosSang.length];
	private static Vector2[] positionGrosSang = new Vector2[spriteGrosSang.length];
	private static Vector2[] velocityGrosSang = new Vector2[spriteGrosSang.length];
	/**
	 * Time in milliseconds at which a splatter reached full size, the start of its wait before
	 * fading.
	 */
	private static long[] temps = new long[spriteGrosSang.length];
	/**
	 * Splatter time offsets stored by metPause (temps minus now, so zero or negative) for
	 * enlevePause to restore.
	 */
	private static long[] tempsPause = new long[spriteGrosSang.length];
	
	/**
	 * Must run once before any other method; reset reuses the objects created here.
	 */
	public static void init()
	{
		quel = 0;
		// Thin horizontal strip below the screen center, used as the ground that droplets land on.
		polySol = new Polygon(new float[]{Val.gameW()/2 + Val.convert(-52), Val.gameH()/2 + Val.convert(-33.5F),
				Val.gameW()/2 + Val.convert(-52), Val.gameH()/2 + Val.convert(-36.5F),
				Val.gameW()/2 + Val.convert(52), Val.gameH()/2 + Val.convert(-36.5F),
				Val.gameW()/2 + Val.convert(52), Val.gameH()/2 + Val.convert(-33.5F)});
		// Small sloped quad above and left of center, used as the panel surface.
		polyPaneau = new Polygon(new float[]{Val.gameW()/2 + Val.convert(-43), Val.gameH()/2 + Val.convert(25),
				Val.gameW()/2 + Val.convert(-43), Val.gameH()/2 + Val.convert(21),
				Val.gameW()/2 + Val.convert(-37), Val.gameH()/2 + Val.convert(25.5F),
				Val.gameW()/2 + Val.convert(-37), Val.gameH()/2 + Val.convert(26.5F)});
		gravity = new Vector2(0, Val.gravity());
		for(int i=0;i<spriteSang.length;i++)
		{
			alive[i] = true;
			// Parks the droplet at (-gameW, -gameH), outside the bounds test, so gestion and the
			// draw methods skip it until it is spawned.
			position[i] = new Vector2(-Val.gameW(), -Val.gameH());
			velocity[i] = new Vector2(0, 0);
			polySang[i] = new Polygon(new float[]{Val.convert(-0.5F),Val.convert(0.5F), Val.convert(-0.5F),Val.convert(-0.5F),
					Val.convert(0.5F),Val.convert(-0.5F), Val.convert(0.5F),Val.convert(0.5F)});
			polySang[i].setPosition(position[i].x, position[i].y);
			spriteSang[i] = new Sprite(Textures.textureBase);
			spriteSang[i].setColor(0.7019608F, 0, 0, 1);
			spriteSang[i].setSize(Val.convert(1), Val.convert(1));
			spriteSang[i].setPosition(polySang[i].getX(), polySang[i].getY());
			// Centered origin, so rotation and the later setScale(2, …) flattening act around the
			// droplet's middle.
			spriteSang[i].setOrigin(spriteSang[i].getWidth()/2, spriteSang[i].getHeight()/2);
		}
		for(int i=0;i<spriteGrosSang.length;i++)
		{
			positionGrosSang[i] = new Vector2(-Val.gameW(), -Val.gameH());
			velocityGrosSang[i] = new Vector2(0, 0);
			spriteGrosSang[i] = new Sprite(Textures.textureGrosSang);
			spriteGrosSang[i].setSize(Val.convert(36), Val.convert(36));
			spriteGrosSang[i].setPosition(positionGrosSang[i].x, positionGrosSang[i].y);
			spriteGrosSang[i].setOrigin(spriteGrosSang[i].getWidth()/2, spriteGrosSang[i].getHeight()/2);
			// Alpha 0 marks a splatter slot as free for setGrosSang.
			spriteGrosSang[i].setAlpha(0);
		}
	}
	
	/**
	 * Clears droplets and splatters; contact, checkPaneau and each sprite's scale and color are
	 * left as the last spawn set them.
	 */
	public static void reset()
	{
		quel = 0;
		for(int i=0;i<spriteSang.length;i++)
		{
			alive[i] = true;
			position[i] = new Vector2(-Val.gameW(), -Val.gameH());
			velocity[i] = new Vector2(0, 0);
			polySang[i].setPosition(position[i].x, position[i].y);
			spriteSang[i].setPosition(polySang[i].getX(), polySang[i].getY());
		}
		for(int i=0;i<spriteGrosSang.length;i++)
		{
			spriteGrosSang[i].setAlpha(0);
		}
	}
	
	public static void draw(Batch batcher)
	{
		for(int i=0;i<spriteSang.length;i++)
		{
			// Only droplets within two converted units of the screen are drawn; parked droplets
			// fail this test.
			if(polySang[i].getX() > Val.convert(-2) && polySang[i].getX() < Val.gameW()+Val.convert(2)
		    		      && polySang[i].getY() > Val.convert(-2) && polySang[i].getY() < Val.gameH()+Val.convert(2))
		    		{
				if(!alive[i])
				{
					spriteSang[i].draw(batcher);
				}
		    		}
		}
	}
	
	public static void drawAlive(Batch batcher)
	{
		for(int i=0;i<spriteSang.length;i++)
		{
			if(polySang[i].getX() > Val.convert(-2) && polySang[i].getX() < Val.gameW()+Val.convert(2)
		    		      && polySang[i].getY() > Val.convert(-2) && polySang[i].getY() < Val.gameH()+Val.convert(2))
		    		{
				if(alive[i])
				{
					spriteSang[i].draw(batcher);
				}
		    		}
		}
		for(int i=0;i<spriteGrosSang.length;i++)
		{
			// Draws a splatter only while it is visible and not at the parked x.
			if(spriteGrosSang[i].getColor().a > 0 && spriteGrosSang[i].getX() != -Val.gameW())
			{
				spriteGrosSang[i].draw(batcher);
			}
		}
	}
	
	/**
	 * Debug outline drawing, active only when Val.test() is true; the ShapeRenderer is created on
	 * first use.
	 */
	public static void drawPoly(Camera cam)
	{
		if(Val.test())
		{
			// Two extra iterations: index 300 outlines the panel and index 301 the ground, after
			// every droplet.
			for(int i=0;i<polySang.length+2;i++)
			{
				if(shapeSang == null)
				{
					shapeSang = new ShapeRenderer();
				}
				shapeSang.setProjectionMatrix(cam.combined);
				shapeSang.begin(ShapeRenderer.ShapeType.Line);
				shapeSang.setColor(1, 0, 0, 1);
				if(i == polySang.length+1)
				{
					shapeSang.polygon(polySol.getTransformedVertices());
				}
				else if(i == polySang.length)
				{
					shapeSang.polygon(polyPaneau.getTransformedVertices());
				}
				else
				shapeSang.polygon(polySang[i].getTransformedVertices());
				shapeSang.end();
			}
		}
	}
	
	public static void gestion()
	{
		for(int i=0;i<spriteSang.length;i++)
		{
			// Droplets outside the screen margin are skipped entirely, so a droplet that falls off
			// screen stops updating.
			if(polySang[i].getX() > Val.convert(-2) && polySang[i].getX() < Val.gameW()+Val.convert(2)
		    		      && polySang[i].getY() > Val.convert(-2) && polySang[i].getY() < Val.gameH()+Val.convert(2))
		    		{
		    			// Landing on the ground: the droplet is frozen, its rotation is set to 0,
		    			// and it is stretched to twice its width at half its height, like a flat
		    			// smear.
		    			if(Intersector.overlapConvexPolygons(polySang[i], polySol) && alive[i] && contact[i])
		    			{
		    				alive[i] = false;
		    				polySang[i].setPosition(position[i].x, position[i].y);
		    				spriteSang[i].setPosition(polySang[i].getX()-spriteSang[i].getWidth()/2, 
		    						polySang[i].getY()-spriteSang[i].getHeight()/2);
		    				polySang[i].setRotation(0);
		    				spriteSang[i].setRotation(polySang[i].getRotation());
		    				spriteSang[i].setScale(2, spriteSang[i].getScaleY()/2);
		    			}
		    			else if(Intersector.overlapConvexPolygons(polySang[i], polyPaneau) && alive[i] && contact[i] 
		    					&& checkPaneau[i])
		    			{
		    				// Landing on the panel works like the ground case, but the droplet is
		    				// rotated 90 degrees and nudged vertically by a random offset, so
		    				// drops on it are not all at one height.
		    				alive[i] = false;
		    				polySang[i].setPosition(position[i].x, position[i].y);
		    				spriteSang[i].setPosition(polySang[i].getX()-spriteSang[i].getWidth()/2, 
		    						polySang[i].getY()-spriteSang[i].getHeight()/2 
		    						+ Hasard.get(Val.convert(-20)/10, Val.convert(21)/10));
		    				polySang[i].setRotation(90);
		    				spriteSang[i].setRotation(polySang[i].getRotation());
		    				spriteSang[i].setScale(2, spriteSang[i].getScaleY()/2);
		    			}
		    			else if(alive[i])
		    			{
		    				// Simple Euler step scaled by getVitesse()/20: gravity is added to the
		    				// velocity, velocity.y is held at or above Val.gravity(), and the
		    				// velocity is then added to the position.
		    				velocity[i].add(gravity.cpy().scl(Val.getVitesse() / 20f));
			    			if (velocity[i].y < Val.gravity()) 
			    			{
                                velocity[i].y = Val.gravity();
			                }
			                position[i].add(velocity[i].cpy().scl(Val.getVitesse() / 20f));
			    			
			    			// Spin is per-frame rotation[i] (between -1 and 1 as set at spawn)
			    			// times getVitesse().
			    			polySang[i].setRotation(polySang[i].getRotation() + rotation[i]*Val.getVitesse());
			    			polySang[i].setPosition(position[i].x, position[i].y);
			    			spriteSang[i].setPosition(polySang[i].getX()-spriteSang[i].getWidth()/2, 
			    					polySang[i].getY()-spriteSang[i].getHeight()/2);
			    			spriteSang[i].setRotation(polySang[i].getRotation());
		    			}
		    		}
		}
		for(int i=0;i<spriteGrosSang.length;i++)
		{
			if(spriteGrosSang[i].getColor().a > 0 && spriteGrosSang[i].getX() != -Val.gameW())
			{
				// Growth phase: scale rises by 0.03×getVitesse() per frame while the splatter
				// falls. At speed 1 it goes from 0.15 to about 0.99 in 28 steps, before the next
				// branch takes over.
				if(spriteGrosSang[i].getScaleX() + 0.03F*Val.getVitesse() < 1)
				{
					spriteGrosSang[i].setScale(spriteGrosSang[i].getScaleX() + 0.03F*Val.getVitesse());
					velocityGrosSang[i].add(gravity.cpy().scl(Val.getVitesse() / 20f));
	    			if (velocityGrosSang[i].y < Val.gravity()) 
	    			{
	    				velocityGrosSang[i].y = Val.gravity();
	                }
	    			positionGrosSang[i].add(velocityGrosSang[i].cpy().scl(Val.getVitesse() / 20f));
	    			spriteGrosSang[i].setPosition(positionGrosSang[i].x-spriteGrosSang[i].getWidth()/2, 
			    			positionGrosSang[i].y-spriteGrosSang[i].getHeight()/2);
	    			
	    			spriteGrosSang[i].setRotation(spriteGrosSang[i].getRotation() + rotationGrosSang[i]*Val.getVitesse());
				}
				else if(spriteGrosSang[i].getScaleX() != 1)
				{
					// When the next growth step would reach 1, the splatter snaps to full size,
					// starts its timer, and picks one of several 36-pixel texture regions and a
					// rotation in 90-degree steps.
					temps[i] = System.currentTimeMillis();
					spriteGrosSang[i].setScale(1);
					spriteGrosSang[i].setRegion(82+36*Hasard.get(0f, 3f), 25, 36, 36);
					spriteGrosSang[i].setRotation(90*Hasard.get(0f, 4f));
				}
				else if(spriteGrosSang[i].getColor().a - 0.005F*Val.getVitesse() > 0 
						&& System.currentTimeMillis()-temps[i] > 2000/Val.getVitesse())
				{
					// After 2000/getVitesse() ms it fades by 0.005×getVitesse() per frame; at
					// speed 1 that takes roughly 200 frames from alpha 1.
					spriteGrosSang[i].setAlpha(spriteGrosSang[i].getColor().a - 0.005F*Val.getVitesse());
				}
				else if(spriteGrosSang[i].getColor().a != 0 && System.currentTimeMillis()-temps[i] > 2000/Val.getVitesse())
				{
					// The final fade step sets alpha to 0, which frees the slot, and parks the
					// sprite off screen.
					spriteGrosSang[i].setAlpha(0);
					positionGrosSang[i].x = -Val.gameW();
					positionGrosSang[i].y = -Val.gameH();
					spriteGrosSang[i].setPosition(positionGrosSang[i].x-spriteGrosSang[i].getWidth()/2, 
			    			positionGrosSang[i].y-spriteGrosSang[i].getHeight()/2);
				}
			}
		}
	}
	
	public static void bam(float x, float y, boolean isCerveau)
	{
		// Launches ten droplets from the hit point; with isCerveau they are scattered around it,
		// otherwise they all start at exactly (x, y).
		for(int i=0;i<10;i++)
		{
			alive[quel] = true;
			// When Hasard returns 0, this droplet gets contact false and will never land.
			if(Hasard.get(0f, 3f)==0)
			{
				contact[quel] = false;
			}
			else
				contact[quel] = true;
			checkPaneau[quel] = false;
			if(isCerveau)
			{
				position[quel].x = Hasard.get(Val.convert(-2), Val.convert(2)) + x;
				position[quel].y = Hasard.get(Val.convert(-1), Val.convert(1)) + y;
			}
			else
			{
				position[quel].x = x;
				position[quel].y = y;
			}
			polySang[quel].setPosition(position[quel].x, position[quel].y);
			// Launch velocity is drawn from ranges expressed as fractions of Val.gravity(), so it
			// scales with the configured gravity.
			velocity[quel].x = Hasard.get(Val.gravity()/2, -Val.gravity()/16);
			velocity[quel].y = Hasard.get(-Val.gravity()/4, -Val.gravity()*1.1F);
			rotation[quel] = Hasard.get(-100f, 100f) / 100f;
			spriteSang[quel].setScale(Hasard.get(15f, 21f) / 10f);
			spriteSang[quel].setColor(Hasard.get(142f, 168f) / 255f, 0, 0, 1);
			quel++;
			if(quel >= polySang.length)
				quel = 0;
		}
		// Passes 5 instead of 10 while Disco is active, narrowing the range that setGrosSang tests
		// for 0.
		if(Disco.isEnAction())
		{
			setGrosSang(5, x, y);
		}
		else
		setGrosSang(10, x, y);
	}
	
	private static void setGrosSang(int combien, float x, float y)
	{
		// A splatter spawns only when Hasard returns 0, and then only into the first slot with
		// alpha 0; if all three are busy, nothing spawns.
		if(Hasard.get(0f, combien)==0)
		{
			for(int i=0;i<spriteGrosSang.length;i++)
			{
				if(spriteGrosSang[i].getColor().a == 0)
				{
					spriteGrosSang[i].setRegion(46, 25, 36, 36);
					spriteGrosSang[i].setColor(Hasard.get(142f, 168f) / 255f, 0, 0, 1);
					velocityGrosSang[i].x = 
							Hasard.get(Val.convert(-40), Val.convert(10));
					velocityGrosSang[i].y = Hasard.get(Val.convert(0), Val.convert(80));
					rotationGrosSang[i] = 
							Hasard.get(-100f, 100f) / 100f;
					positionGrosSang[i].x = x;
			    	positionGrosSang[i].y = y;
			    	spriteGrosSang[i].setPosition(positionGrosSang[i].x-spriteGrosSang[i].getWidth()/2, 
			    			positionGrosSang[i].y-spriteGrosSang[i].getHeight()/2);
			    	spriteGrosSang[i].setAlpha(1);
			    	spriteGrosSang[i].setScale(0.15F);
			    	// Forces the loop to end so that one call starts at most one splatter.
			    	i=1000;
				}
			}
		}
	}
	
	public static void fuite(float x, float y, float rot, boolean isCerveau)
	{
		// The blood sound plays only when quel is a multiple of 3, so a steady stream of calls
		// plays it about once every three droplets.
		if(quel%3 == 0)
		MusicsSounds.jouerSonBlood();
		alive[quel] = true;
		if(Hasard.get(0f, 3f)==0)
		{
			contact[quel] = false;
		}
		else
			contact[quel] = true;
		checkPaneau[quel] = true;
		
		if(isCerveau)
		{
			position[quel].x = x;
			position[quel].y = y;
			polySang[quel].setPosition(position[quel].x, position[quel].y);
			velocity[quel].x = 0;
			velocity[quel].y = 0;
		}
		else
		{
			// Offsets the spawn by four converted units along angle rot − π/2 (radians). For rot =
			// π/2 this is cos 0 = 1, sin 0 = 0, giving a point straight to the right of (x, y).
			position[quel].x = Val.convert(4)*(float)Math.cos(rot-Math.PI/2) + x;
			position[quel].y = Val.convert(4)*(float)Math.sin(rot-Math.PI/2) + y;
			polySang[quel].setPosition(position[quel].x, position[quel].y);
			// Velocity is eight times that offset plus jitter, so the droplet sprays outward in
			// the offset's direction.
			velocity[quel].x = (position[quel].x-x)*8 
					+ Hasard.get(Val.convert(-10), Val.convert(10));
			velocity[quel].y = (position[quel].y-y)*8 
					+ Hasard.get(Val.convert(-10), Val.convert(10));
		}
		
		rotation[quel] = Hasard.get(-100f, 100f) / 100f;
		spriteSang[quel].setScale(Hasard.get(15f, 21f) / 10f);
		spriteSang[quel].setColor(Hasard.get(142f, 168f) / 255f, 0, 0, 1);
		quel++;
		if(quel >= polySang.length)
			quel = 0;
	}
	
	public static void geyser(float x, float y)
	{
		if(quel%3 == 0)
		MusicsSounds.jouerSonBlood();
		alive[quel] = true;
		if(Hasard.get(0f, 3f)==0)
		{
			contact[quel] = false;
		}
		else
			contact[quel] = true;
		checkPaneau[quel] = true;
		
		// Geyser droplets start exactly at (x, y) with a negative x velocity and a large upward y
		// velocity, so they spurt up and to the left.
		position[quel].x = x;
		position[quel].y = y;
		polySang[quel].setPosition(position[quel].x, position[quel].y);
		velocity[quel].x = Hasard.get(Val.convert(-20), Val.convert(-10));
		velocity[quel].y = Hasard.get(Val.convert(40), Val.convert(60));
		
		rotation[quel] = Hasard.get(-100f, 100f) / 100f;
		spriteSang[quel].setScale(Hasard.get(15f, 21f) / 10f);
		spriteSang[quel].setColor(Hasard.get(142f, 168f) / 255f, 0, 0, 1);
		quel++;
		if(quel >= polySang.length)
			quel = 0;
	}

	public static void metPause() 
	{
		for(int i=0;i<spriteGrosSang.length;i++)
		{
			// Stores each timer relative to now. With a splatter 1000 ms into its wait, this gives
			// −1000, and enlevePause later sets temps = now − 1000, so the paused time is not
			// counted.
			tempsPause[i] = temps[i] - System.currentTimeMillis();
		}
	}
	
	public static void enlevePause() 
	{
		for(int i=0;i<spriteGrosSang.length;i++)
		{
			temps[i] = System.currentTimeMillis() + tempsPause[i];
		}
	}
}
