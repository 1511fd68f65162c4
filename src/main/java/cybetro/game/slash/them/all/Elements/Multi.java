/*
 * Keeps the score multiplier count, capped at 10, and animates its badge. up raises the count,
 * picks the badge image for it, feeds the count into Hud energy and parks the badge just above
 * centre with zero velocity; each frame gestion then makes it fall under a third of the game
 * gravity, with steps scaled by speed over 20. Both gestion and draw act only while the badge is
 * below the line gameH/2 + 45 units, so a badge placed at or above that line stays hidden and
 * still.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

import cybetro.game.slash.them.all.Textures.Textures;

/*

 Gestion du multiplicateur :

 - Pour modifier le multiplicateur

 */

public class Multi
{
	private static Sprite spriteMulti;
	private static int count;
	private static Vector2 position, velocity, gravity;

	public static void init()
	{
		count = 0;
		spriteMulti = new Sprite(Textures.textureMulti);
		spriteMulti.setSize(Val.convert(26), Val.convert(12));
		spriteMulti.setOrigin(spriteMulti.getWidth() / 2, spriteMulti.getHeight() / 2);

		position = new Vector2(Val.gameW() / 2 - Val.convert(37) - (spriteMulti.getWidth() / 2), Val.gameH());
		velocity = new Vector2(0, 0);
		gravity = new Vector2(0, -Val.gravity() / 3);

		spriteMulti.setPosition(position.x, position.y);
	}

	public static int getCount()
	{
		return count;
	}

	public static void draw(Batch batcher)
	{
		if (spriteMulti.getY() < Val.gameH() / 2 + Val.convert(45) - spriteMulti.getHeight() / 2)
			spriteMulti.draw(batcher);
	}

	public static void gestion()
	{
		if (spriteMulti.getY() < Val.gameH() / 2 + Val.convert(45) - spriteMulti.getHeight() / 2)
		{
			velocity.add(gravity.cpy().scl(Val.getVitesse() / 20));

			// Keeps velocity.y at or below -Val.gravity()/2, so the fall starts at that speed
			// rather than building up from zero.
			if (velocity.y > -Val.gravity() / 2)
				velocity.y = -Val.gravity() / 2;

			position.add(velocity.cpy().scl(Val.getVitesse() / 20));
			spriteMulti.setPosition(position.x, position.y);
		}
	}

	public static void reset()
	{
		count = 0;
		position.x = Val.gameW() / 2 - Val.convert(37) - (spriteMulti.getWidth() / 2);
		// Placed below the line where drawing stops; the gestion call then applies the first frame
		// of the fall at once.
		position.y = Val.gameH() / 2 + Val.convert(41) - spriteMulti.getHeight() / 2;
		velocity.x = 0;
		velocity.y = 0;
		spriteMulti.setPosition(position.x, position.y);

		gestion();
	}

	public static void resetJeu(boolean disco)
	{
		// During a disco the count is kept, so the multiplier survives into the next round.
		if (!disco)
			count = 0;
	}

	public static void up(boolean disco)
	{
		if (disco)
		{
			spriteMulti.setRegion(3, 327, 78, 36);
			position.x = Val.gameW() / 2 - Val.convert(35) - (spriteMulti.getWidth() / 2);
			position.y = Val.gameH() / 2 + Val.convert(24) - spriteMulti.getHeight() / 2;
			spriteMulti.setPosition(position.x, position.y);
			velocity.x = 0;
			velocity.y = 0;
		}
		else
		{
			if (count + 1 <= 10)
				count++;
			if (count >= 2)
			{
				// Each step of the count moves the atlas row by 36 pixels: a count of 2 reads row
				// 3 and the cap of 10 reads row 291; a count of 1 keeps the current image.
				spriteMulti.setRegion(3, (((count - 2) * 12) + 1) * 3, 78, 36);
				position.x = Val.gameW() / 2 - Val.convert(35) - (spriteMulti.getWidth() / 2);
				position.y = Val.gameH() / 2 + Val.convert(24) - spriteMulti.getHeight() / 2;
				spriteMulti.setPosition(position.x, position.y);
				velocity.x = 0;
				velocity.y = 0;
			}
			// Each increase adds the current multiplier to the energy, so higher multipliers fill
			// the gauge faster.
			Hud.energieUp(count);
		}
	}

}
