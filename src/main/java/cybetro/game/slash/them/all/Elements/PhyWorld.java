/*
 * Owns the single Box2D world used by the game and routes collisions to sounds. init creates the
 * world with downward gravity, creates a debug renderer only in test mode, and registers the
 * contact listener. gestion advances the simulation each frame, scaled by Val.getVitesse(). When a
 * zombHead body first touches a body tagged sol, arceau or filet, the listener calls MusicsSounds
 * or ZombHead.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

public class PhyWorld
{	
	private static World physicWorld;
	/**
	 * draw multiplies the camera matrix by this factor, so Box2D coordinates are drawn 72 times
	 * larger.
	 */
	private static final float taillePhy = 72f; //Taille BOX2d
	private static Box2DDebugRenderer debug;
	
	public static void init()
	{
		// The second argument lets resting bodies sleep.
		physicWorld = new World(new Vector2(0, Val.convert(-3f)), true);
		
		if(Val.test()) debug = new Box2DDebugRenderer();

		contList();
	}
	
	
	/**
	 * Clears only the accumulated forces; bodies and their velocities stay.
	 */
	public static void reset()
	{
		physicWorld.clearForces();
	}
	
	public static void draw(final Camera cam)
	{
		if(Val.test())
		{
			// cpy keeps the shared camera matrix from being scaled in place.
			debug.render(physicWorld, cam.combined.cpy().scale(taillePhy, taillePhy, 1));
		}
	}

	
	public static void gestion()
	{
		// The time step is 1/60 s times the game speed, so a speed of 0.5 gives 1/120 s per step.
		// 8 and 3 are the velocity and position iteration counts.
		physicWorld.step((1/60f) * Val.getVitesse(), 8, 3);
	}
	
	public static World getPhy(){return physicWorld;}
	
	public static float getTaillePhy(){return taillePhy;}
	
	/**
	 * Box2D does not fix which fixture is A or which is B, so each tag pair is tested in both
	 * orders by comparing the bodies' user data strings.
	 */
	private static void contList()
	{
		physicWorld.setContactListener(new ContactListener()
		{		
			@Override
			public void endContact(Contact contact)
			{			
			}
			
			@Override
			public void beginContact(Contact contact)
			{
				//Head touche le sol
				if(contact.getFixtureB().getBody().getUserData().toString().contentEquals("zombHead")
				&& contact.getFixtureA().getBody().getUserData().toString().contentEquals("sol"))
				{
					// Passes 1, which jouerSonSol turns into volume 0.625; its 120 ms throttle
					// limits repeated bounces.
					MusicsSounds.jouerSonSol(1);
				}
				else if(contact.getFixtureA().getBody().getUserData().toString().contentEquals("zombHead")
				&& contact.getFixtureB().getBody().getUserData().toString().contentEquals("sol"))
				{
					MusicsSounds.jouerSonSol(1);
				}
				
				//Head touche l'arceau
				if(contact.getFixtureB().getBody().getUserData().toString().contentEquals("zombHead")
				&& contact.getFixtureA().getBody().getUserData().toString().contentEquals("arceau"))
				{					
					// An arceau body whose angular damping is exactly 0.001f gets the 0.95-pitch
					// metal sound, and any other value gets pitch 1.
					if(contact.getFixtureA().getBody().getAngularDamping() == 0.001f)
					{
						MusicsSounds.jouerSonMetal(0);
					}
					else
					{
						MusicsSounds.jouerSonMetal(1);
					}
				}
				else if(contact.getFixtureA().getBody().getUserData().toString().contentEquals("zombHead")
				&& contact.getFixtureB().getBody().getUserData().toString().contentEquals("arceau"))
				{
					if(contact.getFixtureB().getBody().getAngularDamping() == 0.001f)
					{
						MusicsSounds.jouerSonMetal(0);
					}
					else
					{
						MusicsSounds.jouerSonMetal(1);	
					}
				}
				
				//Head touche le filet
				if(contact.getFixtureB().getBody().getUserData().toString().contentEquals("zombHead")
				&& contact.getFixtureA().getBody().getUserData().toString().contentEquals("filet"))
				{
					// Hands over the head's body, not the net's.
					ZombHead.toucheFilet(contact.getFixtureB().getBody());
				}
				else if(contact.getFixtureA().getBody().getUserData().toString().contentEquals("zombHead")
				&& contact.getFixtureB().getBody().getUserData().toString().contentEquals("filet"))
				{
					ZombHead.toucheFilet(contact.getFixtureA().getBody());
				}
			}
			
			
			@Override
			public void preSolve(Contact contact, Manifold oldManifold)
			{
			}
			
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse)
			{
			}
		});
	}
}
