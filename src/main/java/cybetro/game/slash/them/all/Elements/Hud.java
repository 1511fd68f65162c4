/*
 * Builds and drives the in-game HUD as static state, so init must run before any other method,
 * creating every sprite sized with Val.convert and placed around the game area or relative to the
 * menu panel. Each frame gestion eases the energy gauge toward the target fill that energieUp
 * sets, and the draw methods render the action and pause buttons, the gauge and the pause menu.
 * The energy count, the level threshold and Disco's ready and active flags form a cycle: the gauge
 * fills to the threshold, blinks while full, is refilled by debutDisco with a higher threshold,
 * and calls finDisco once drained. The click methods hit-test touch coordinates against sprite
 * bounds, gated by GameScreen and Fin states.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import cybetro.game.slash.them.all.Textures.Textures;
import cybetro.game.slash.them.all.screens.GameScreen;

/*

 Gestion du hud du jeu :

 - Le bouton pause

 - La vie du joueur
   - La barre sur le côté
   - la energie
   - cas disco

 - Le menu

 */

public class Hud
{
	/**
	 * The vertical scale of spriteEnergie is the gauge fill, from 0 for empty to 1 for full.
	 */
	private static Sprite spriteButtonAction, spriteButtonPause, spriteOpac, spriteMenu, spriteRedCross, spriteButtonMusic, spriteButtonSound, spriteButtonNoAds, spriteButtonRestore, spriteRate, spriteButtonRate, spriteBarreFront, spriteBarreBack, spriteEnergie, spriteButtonFacebook, spriteButtonTwitter, spriteButtonInstagram;
	/**
	 * scaleY is the target fill that gestion eases toward; level is the energie total that fills
	 * the gauge.
	 */
	private static float scaleY, level;
	private static int energie;
	/**
	 * Time in milliseconds of the last blink toggle of the full gauge.
	 */
	private static long temps;

	public static void init()
	{
		spriteOpac = new Sprite(Textures.textureBase);
		spriteOpac.setColor(0f, 0f, 0f, 0.75f);
		// Six converted units larger than the game area and centred on it, so the 75% black
		// overlay leaves no edge uncovered.
		spriteOpac.setSize(Val.gameW() + Val.convert(6), Val.gameH() + Val.convert(6));
		spriteOpac.setPosition(Val.gameW() / 2 - spriteOpac.getWidth() / 2, Val.gameH() / 2 - spriteOpac.getHeight() / 2);

		spriteMenu = new Sprite(Textures.textureMenu);
		spriteMenu.setSize(Val.convert(68), Val.convert(107));
		spriteMenu.setPosition(Val.gameW() / 2 - spriteMenu.getWidth() / 2, Val.gameH() / 2 - spriteMenu.getHeight() / 2);

		spriteRedCross = new Sprite(Textures.textureRedCross);
		spriteRedCross.setSize(Val.convert(17), Val.convert(20));
		// Menu widgets are offset from spriteMenu's lower-left corner, so spriteMenu must be
		// positioned before them.
		spriteRedCross.setPosition(spriteMenu.getX() + Val.convert(47), spriteMenu.getY() + Val.convert(83));

		spriteButtonMusic = new Sprite(Textures.textureMusic);
		spriteButtonMusic.setSize(Val.convert(20), Val.convert(20));
		spriteButtonMusic.setPosition(spriteMenu.getX() + Val.convert(5), spriteMenu.getY() + Val.convert(82));

		// A saved off setting shows the off icon from the start; the toggle handlers below switch
		// between this region and the one for on.
		if (!Saves.peutJouerMusics())
			spriteButtonMusic.setRegion(157, 62, 20, 20);

		spriteButtonSound = new Sprite(Textures.textureSound);
		spriteButtonSound.setSize(Val.convert(20), Val.convert(20));
		spriteButtonSound.setPosition(spriteMenu.getX() + Val.convert(26), spriteMenu.getY() + Val.convert(82));

		if (!Saves.peutJouerSounds())
			spriteButtonSound.setRegion(157, 82, 20, 20);

		spriteButtonNoAds = new Sprite(Textures.textureNoAds);
		spriteButtonNoAds.setSize(Val.convert(58), Val.convert(18));
		spriteButtonNoAds.setPosition(spriteMenu.getX() + Val.convert(5), spriteMenu.getY() + Val.convert(63));

		if (!Saves.peutJouerPubs())
			spriteButtonNoAds.setRegion(1, 105, 168, 52);

		spriteButtonRestore = new Sprite(Textures.textureRestore);
		spriteButtonRestore.setSize(Val.convert(58), Val.convert(18));
		spriteButtonRestore.setPosition(spriteMenu.getX() + Val.convert(5), spriteMenu.getY() + Val.convert(44));

		spriteRate = new Sprite(Textures.textureRate);
		spriteRate.setSize(Val.convert(19), Val.convert(19));
		spriteRate.setPosition(spriteMenu.getX() + Val.convert(7.5f), spriteMenu.getY() + Val.convert(23));
		// The centre origin makes the 5 degree tilt and the 1.25 scale pivot around the middle of
		// the icon.
		spriteRate.setOrigin(spriteRate.getWidth() / 2, spriteRate.getHeight() / 2);
		spriteRate.setRotation(5);
		spriteRate.setScale(1.25f);

		spriteButtonRate = new Sprite(Textures.textureBase);
		spriteButtonRate.setSize(Val.convert(33), Val.convert(21));
		spriteButtonRate.setPosition(spriteMenu.getX() + Val.convert(30), spriteMenu.getY() + Val.convert(22));

		spriteButtonFacebook = new Sprite(Textures.textureBase);
		spriteButtonFacebook.setSize(Val.convert(16), Val.convert(16));
		spriteButtonFacebook.setPosition(spriteMenu.getX() + Val.convert(10), spriteMenu.getY() + Val.convert(5));

		spriteButtonTwitter = new Sprite(Textures.textureBase);
		spriteButtonTwitter.setSize(Val.convert(16), Val.convert(16));
		spriteButtonTwitter.setPosition(spriteMenu.getX() + Val.convert(26), spriteMenu.getY() + Val.convert(5));

		spriteButtonInstagram = new Sprite(Textures.textureBase);
		spriteButtonInstagram.setSize(Val.convert(16), Val.convert(16));
		spriteButtonInstagram.setPosition(spriteMenu.getX() + Val.convert(42), spriteMenu.getY() + Val.convert(5));

		spriteButtonAction = new Sprite(Textures.textureButtonAction);
		spriteButtonAction.setSize(Val.convert(44), Val.convert(17));
		// Centred horizontally and vertically at one third of the space below the height gameH/2 +
		// 35 units, then raised by one unit.
		spriteButtonAction.setPosition(Val.gameW() / 2 - spriteButtonAction.getWidth() / 2, (Val.gameH() - (Val.gameH() / 2 + Val.convert(35))) / 3 - spriteButtonAction.getHeight() / 2 + Val.convert(1));

		spriteButtonPause = new Sprite(Textures.textureButtonPause);
		spriteButtonPause.setSize(Val.convert(21), Val.convert(22));
		spriteButtonPause.setPosition(Val.gameW() - spriteButtonPause.getWidth() - Val.convert(0), Val.gameH() - spriteButtonPause.getHeight() + Val.convert(1));
		spriteButtonPause.setOrigin(spriteButtonPause.getWidth() / 2, spriteButtonPause.getHeight() / 2);

		spriteBarreFront = new Sprite(Textures.textureBarreFront);
		spriteBarreFront.setSize(Val.convert(7), Val.convert(44));
		// The bar's centre sits at 0.7 of the game height, since gameH - 0.3 * gameH is left after
		// subtracting half the height.
		spriteBarreFront.setPosition(Val.gameW() - spriteBarreFront.getWidth() - Val.convert(6.5f), Val.gameH() - (Val.gameH() / 2) * 0.6f - spriteBarreFront.getHeight() / 2);
		spriteBarreFront.setOrigin(spriteBarreFront.getWidth() / 2, spriteBarreFront.getHeight() / 2);
		spriteBarreFront.setColor(0, 0, 0, 1);

		spriteBarreBack = new Sprite(Textures.textureBarreBack);
		spriteBarreBack.setSize(Val.convert(7), Val.convert(44));
		spriteBarreBack.setPosition(spriteBarreFront.getX(), spriteBarreFront.getY());
		spriteBarreBack.setOrigin(spriteBarreBack.getWidth() / 2, spriteBarreBack.getHeight() / 2);
		spriteBarreBack.setColor(0, 0, 0, 1);

		spriteEnergie = new Sprite(Textures.textureBase);
		spriteEnergie.setColor(1, 1, 0, 1);
		spriteEnergie.setSize(Val.convert(3), Val.convert(40));
		spriteEnergie.setPosition(spriteBarreFront.getX() + Val.convert(2), spriteBarreFront.getY() + Val.convert(2));
		// Origin at the bottom edge so scaling Y grows the gauge upward from the bar's base
		// instead of from its middle.
		spriteEnergie.setOrigin(spriteEnergie.getWidth() / 2, Val.convert(0));
		spriteEnergie.setScale(1, 0);

		scaleY = 0;
		energie = 0;
		level = 30;
	}

	/**
	 * Restores the values init sets without recreating sprites, so init must already have run.
	 */
	public static void reset()
	{
		spriteBarreFront.setColor(0, 0, 0, 1);
		spriteBarreBack.setColor(0, 0, 0, 1);
		spriteBarreFront.setScale(1);
		spriteBarreBack.setScale(1);
		spriteEnergie.setScale(1, 0);
		spriteEnergie.setColor(1, 1, 0, 1);
		spriteButtonPause.setScale(1);

		scaleY = 0;
		energie = 0;
		level = 30;
	}

	public static void gestion()
	{
		// Three cases: disco ready (blink when full, else keep filling), disco running (drain),
		// otherwise fill toward the target.
		if (Disco.isPret())
		{
			if (spriteEnergie.getScaleY() == 1)
			{
				// The blink period shrinks with game speed; at a speed of 2 the colour toggles
				// every 250 ms.
				if (System.currentTimeMillis() - temps > (500 / Val.getVitesse()))
				{
					temps = System.currentTimeMillis();
					// White has a blue of 1 and turns red; red or the starting yellow turn white
					// with a beep, so each beep marks one full cycle.
					if ((spriteEnergie.getColor()).b == 1)
						spriteEnergie.setColor(1, 0, 0, 1);
					else
					{
						spriteEnergie.setColor(1, 1, 1, 1);
						MusicsSounds.jouerSonBip();
					}
				}
			}
			// disco energie
			else
			{
				// Eases a third of the remaining gap per frame, scaled by speed, and snaps once
				// within 0.01; from 0 toward 0.4 at speed 1 the first step gives 0.133. Green is 1
				// minus the fill, so the gauge shifts from yellow to red as it fills.
				if (spriteEnergie.getScaleY() + ((scaleY - spriteEnergie.getScaleY()) / 3) * Val.getVitesse() < scaleY - 0.01f)
				{
					spriteEnergie.setScale(spriteEnergie.getScaleX(), spriteEnergie.getScaleY() + ((scaleY - spriteEnergie.getScaleY()) / 3) * Val.getVitesse());
					spriteEnergie.setColor(1, 1 - spriteEnergie.getScaleY(), 0, 1);
				}
				else if (spriteEnergie.getScaleY() != scaleY)
				{
					spriteEnergie.setScale(spriteEnergie.getScaleX(), scaleY);
					spriteEnergie.setColor(1, 1 - spriteEnergie.getScaleY(), 0, 1);
				}
			}

		}
		else if (Disco.isEnAction())
		{
			// Drains 0.002 per frame per unit of speed; the step that would reach zero instead
			// sets zero and ends the disco through finDisco.
			if (spriteEnergie.getScaleY() - Val.getVitesse() * 0.002f > 0)
				spriteEnergie.setScale(spriteEnergie.getScaleX(), spriteEnergie.getScaleY() - Val.getVitesse() * 0.002f);
			else if (spriteEnergie.getScaleY() != 0)
			{
				spriteEnergie.setScale(spriteEnergie.getScaleX(), 0);
				finDisco();
			}
		}
		else
		{
			if (spriteEnergie.getScaleY() + ((scaleY - spriteEnergie.getScaleY()) / 3) * Val.getVitesse() < scaleY - 0.01f)
			{
				spriteEnergie.setScale(spriteEnergie.getScaleX(), spriteEnergie.getScaleY() + ((scaleY - spriteEnergie.getScaleY()) / 3) * Val.getVitesse());
				spriteEnergie.setColor(1, 1 - spriteEnergie.getScaleY(), 0, 1);
			}
			else if (spriteEnergie.getScaleY() != scaleY)
			{
				spriteEnergie.setScale(spriteEnergie.getScaleX(), scaleY);
				spriteEnergie.setColor(1, 1 - spriteEnergie.getScaleY(), 0, 1);
			}
		}
	}

	public static void draw(Batch batcher)
	{
		// The action button is skipped once it has slid fully off the left edge, and the pause
		// button once past the right edge.
		if (spriteButtonAction.getX() > -spriteButtonAction.getWidth())
			spriteButtonAction.draw(batcher);
		if (spriteButtonPause.getX() < Val.gameW())
			spriteButtonPause.draw(batcher);
		// In PAUSE the menu is drawn last, so the overlay covers the buttons under it.
		if (GameScreen.getGameState() == GameScreen.PAUSE)
		{
			spriteOpac.draw(batcher);
			spriteMenu.draw(batcher);
			spriteRedCross.draw(batcher);
			spriteButtonMusic.draw(batcher);
			spriteButtonSound.draw(batcher);
			spriteButtonNoAds.draw(batcher);
			spriteButtonRestore.draw(batcher);
			spriteRate.draw(batcher);
		}
	}

	public static void drawBarre(Batch batcher)
	{
		// Back, energy, then front, so the front frame overlays the fill; nothing is drawn after
		// the game is lost or while the bar is scaled to zero.
		if (spriteBarreFront.getScaleY() > 0 && !Val.isPerdu())
		{
			spriteBarreBack.draw(batcher);
			if (spriteEnergie.getScaleY() > 0)
				spriteEnergie.draw(batcher);
			spriteBarreFront.draw(batcher);
		}
	}

	public static void drawFin(Batch batcher)
	{
		spriteButtonPause.draw(batcher);
	}

	/**
	 * The same menu layers as the PAUSE branch of draw, but with no state check, for the end
	 * screen.
	 */
	public static void drawFinMenu(Batch batcher)
	{
		spriteOpac.draw(batcher);
		spriteMenu.draw(batcher);
		spriteRedCross.draw(batcher);
		spriteButtonMusic.draw(batcher);
		spriteButtonSound.draw(batcher);
		spriteButtonNoAds.draw(batcher);
		spriteButtonRestore.draw(batcher);
		spriteRate.draw(batcher);
	}

	public static void scalePause(float combien)
	{
		// The centre origin set in init makes the pause button scale in place.
		spriteButtonPause.setScale(combien);
	}

	public static void setActionClicked(boolean clic)
	{
		// Row 42 of the atlas is the pressed look and row 25 the released one; the region is reset
		// only when it actually changes.
		if (clic && spriteButtonAction.getRegionY() != 42)
			spriteButtonAction.setRegion(1, 42, 44, 17);
		else if (!clic && spriteButtonAction.getRegionY() != 25)
			spriteButtonAction.setRegion(1, 25, 44, 17);
	}

	// Energie

	public static void energieUp(int combien)
	{
		// Energy is ignored while a disco is ready or running, so points earned then are not
		// carried over.
		if (!Disco.isPret() && !Disco.isEnAction())
		{
			energie += combien;
			// level is a float, so this is float division: 12 energie at a level of 30 gives a
			// target of 0.4.
			if (energie < level)
				scaleY = energie / level;
			else
			{
				scaleY = 1;
				Disco.setPret(true);
			}
		}
	}

	public static void debutDisco()
	{
		// Each disco raises the threshold by 30, so the next gauge needs 60, then 90, and so on.
		level += 30;
		energie = 0;
		scaleY = 1;
		spriteEnergie.setScale(spriteEnergie.getScaleX(), 1);
		spriteEnergie.setColor(0, 0.7058824f, 1, 1);
		spriteBarreFront.setColor(1, 1, 1, 1);
		spriteBarreBack.setColor(1, 1, 1, 0.5f);
	}

	public static void finDisco()
	{
		// Clears the active flag and puts the gauge back to empty yellow with black frames, as
		// reset does.
		Disco.setEnAction(false);
		scaleY = 0;
		spriteEnergie.setScale(spriteEnergie.getScaleX(), scaleY);
		spriteEnergie.setColor(1, 1, 0, 1);
		spriteBarreFront.setColor(0, 0, 0, 1);
		spriteBarreBack.setColor(0, 0, 0, 1);
	}

	public static boolean niveauEnergie(float combien)
	{
		// True when the weighted fill exceeds 0.2; a fill of 0.5 weighted by 0.5 gives 0.25, so
		// true.
		return spriteEnergie.getScaleY() * combien > 0.2f;
	}

	public static boolean pauseClicked(float x, float y)
	{
		boolean clic = false;
		// Pause and the red cross form a pair. Pause acts in RUNNING or at end state 100 (moving
		// it to 200); the cross acts in PAUSE or at 200 (moving it back to 100).
		if (spriteButtonPause.getBoundingRectangle().contains(x, y) && (GameScreen.getGameState() == GameScreen.RUNNING || Fin.getState() == 100))
		{
			clic = true;
			if (Fin.getState() == 100)
				Fin.changeState(200);
			MusicsSounds.jouerSonClick();
		}
		return clic;
	}

	public static boolean redCrossClicked(float x, float y)
	{
		boolean clic = false;
		if (spriteRedCross.getBoundingRectangle().contains(x, y) && (GameScreen.getGameState() == GameScreen.PAUSE || Fin.getState() == 200))
		{
			clic = true;
			if (Fin.getState() == 200)
				Fin.changeState(100);
			MusicsSounds.jouerSonClick();
		}
		return clic;
	}

	public static boolean buttonMusicClicked(float x, float y)
	{
		boolean clic = false;
		// The menu buttons respond only while the menu is open: PAUSE or end state 200.
		if (spriteButtonMusic.getBoundingRectangle().contains(x, y) && (GameScreen.getGameState() == GameScreen.PAUSE || Fin.getState() == 200))
		{
			clic = true;
			// Flips the saved setting, swaps the icon to the matching region, and pauses or
			// resumes the music to match.
			if (Saves.peutJouerMusics())
			{
				Saves.setJouerMusics(false);
				spriteButtonMusic.setRegion(157, 62, 20, 20);
				MusicsSounds.pauseMusic();
			}
			else
			{
				Saves.setJouerMusics(true);
				spriteButtonMusic.setRegion(137, 62, 20, 20);
				MusicsSounds.playMusic();
			}
		}
		return clic;
	}

	public static boolean buttonSoundClicked(float x, float y)
	{
		boolean clic = false;
		if (spriteButtonSound.getBoundingRectangle().contains(x, y) && (GameScreen.getGameState() == GameScreen.PAUSE || Fin.getState() == 200))
		{
			clic = true;
			if (Saves.peutJouerSounds())
			{
				Saves.setJouerSounds(false);
				spriteButtonSound.setRegion(157, 82, 20, 20);
				// Turning sounds off pauses them; turning them back on only updates the setting
				// and the icon.
				MusicsSounds.pauseSounds();
			}
			else
			{
				Saves.setJouerSounds(true);
				spriteButtonSound.setRegion(137, 82, 20, 20);
			}
		}
		return clic;
	}

	public static boolean noAdsClicked(float x, float y)
	{
		boolean clic = false;
		if (spriteButtonNoAds.getBoundingRectangle().contains(x, y) && (GameScreen.getGameState() == GameScreen.PAUSE || Fin.getState() == 200))
		{
			clic = true;
			// A true return tells the caller the touch landed on this button.
			Val.noAds();
		}
		return clic;
	}

	public static boolean restoreClicked(float x, float y)
	{
		boolean clic = false;
		if (spriteButtonRestore.getBoundingRectangle().contains(x, y) && (GameScreen.getGameState() == GameScreen.PAUSE || Fin.getState() == 200))
		{
			clic = true;
			Val.restore();
		}
		return clic;
	}

	public static boolean rateClicked(float x, float y)
	{
		boolean clic = false;
		if (spriteButtonRate.getBoundingRectangle().contains(x, y) && (GameScreen.getGameState() == GameScreen.PAUSE || Fin.getState() == 200))
		{
			clic = true;
			Val.rate();
		}
		return clic;
	}

	public static boolean facebookClicked(float x, float y)
	{
		boolean clic = false;
		if (spriteButtonFacebook.getBoundingRectangle().contains(x, y) && (GameScreen.getGameState() == GameScreen.PAUSE || Fin.getState() == 200))
		{
			clic = true;
			Val.facebook();
		}
		return clic;
	}

	public static boolean twitterClicked(float x, float y)
	{
		boolean clic = false;
		if (spriteButtonTwitter.getBoundingRectangle().contains(x, y) && (GameScreen.getGameState() == GameScreen.PAUSE || Fin.getState() == 200))
		{
			clic = true;
			Val.twitter();
		}
		return clic;
	}

	public static boolean instagramClicked(float x, float y)
	{
		boolean clic = false;
		if (spriteButtonInstagram.getBoundingRectangle().contains(x, y) && (GameScreen.getGameState() == GameScreen.PAUSE || Fin.getState() == 200))
		{
			clic = true;
			Val.instagram();
		}
		return clic;
	}

	public static void finAds()
	{
		MusicsSounds.jouerSonTada();
		// Switches the no-ads button to the region init uses when Saves.peutJouerPubs is false.
		spriteButtonNoAds.setRegion(1, 105, 168, 52);
	}
}
