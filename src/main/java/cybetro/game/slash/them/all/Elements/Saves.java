/*
 * Keeps the game's settings and progress in memory and persists them to libGDX Preferences named
 * "SlashThemAllSaves". chargementDonnees reads every value with a default and also loads BestScore
 * and Achievements from the same store. Most setters change a field and call enregistrement, which
 * writes every field plus the best score and achievements, then flushes. ratedUp and pointsUp
 * change memory only, so their values persist only when some later call reaches enregistrement.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Saves
{
	/**
	 * Created when the class first loads, so Gdx.app must already exist by then.
	 */
	private static Preferences prefs = Gdx.app.getPreferences("SlashThemAllSaves");
	private static boolean jouerMusics = true;
	private static boolean jouerSounds = true;
	private static boolean jouerPubs = true;
	private static int rated, points;
	private static int perso = 0;
	private static int[] carteType = new int[22];
	
	public static void chargementDonnees()
	{
		BestScore.setBestScore(prefs.getInteger("bestScore", 0));
		jouerMusics = prefs.getBoolean("jouerMusics", true);
		// The sound flag is stored under the key "jouerSons"; renaming the key would make saved
		// choices fall back to the default.
		jouerSounds = prefs.getBoolean("jouerSons", true);
		jouerPubs = prefs.getBoolean("jouerPubs", true);
		rated = prefs.getInteger("rated", 0);
		points = prefs.getInteger("points", 0);
		perso = prefs.getInteger("perso", 0);
		// Slot 0 is always 0 after loading; enregistrement writes "carteType0", but it is never
		// read back.
		carteType[0] = 0;
		carteType[1] = prefs.getInteger("carteType1", 50);
		carteType[2] = prefs.getInteger("carteType2", 5);
		carteType[3] = prefs.getInteger("carteType3", 50);
		carteType[4] = prefs.getInteger("carteType4", 5);
		carteType[5] = prefs.getInteger("carteType5", 500);
		carteType[6] = prefs.getInteger("carteType6", 5);
		carteType[7] = prefs.getInteger("carteType7", 50000);
		carteType[8] = prefs.getInteger("carteType8", 50);
		carteType[9] = prefs.getInteger("carteType9", 500);
		carteType[10] = prefs.getInteger("carteType10", 5000);
		carteType[11] = prefs.getInteger("carteType11", 50000);
		carteType[12] = prefs.getInteger("carteType12", 5000);
		carteType[13] = prefs.getInteger("carteType13", 5000);
		carteType[14] = prefs.getInteger("carteType14", 5);
		carteType[15] = prefs.getInteger("carteType15", 5000);
		carteType[16] = prefs.getInteger("carteType16", 5);
		carteType[17] = prefs.getInteger("carteType17", 500);
		carteType[18] = prefs.getInteger("carteType18", 50000);
		carteType[19] = prefs.getInteger("carteType19", 5000);
		carteType[20] = prefs.getInteger("carteType20", 50000);
		carteType[21] = prefs.getInteger("carteType21", 5);
		      	// Achievements read their own entries from the same Preferences object.
		      	Achievements.load(prefs);
	}
	
	public static boolean peutJouerMusics()
	{
		return jouerMusics;
	}
	public static void setJouerMusics(boolean hein)
	{
		jouerMusics = hein;
		enregistrement();
	}
	public static boolean peutJouerSounds()
	{
		return jouerSounds;
	}
	public static void setJouerSounds(boolean hein)
	{
		jouerSounds = hein;
		enregistrement();
	}
	public static boolean peutJouerPubs()
	{
		return jouerPubs;
	}
	public static void setPasJouerPubs()
	{
		jouerPubs = false;
		enregistrement();
	}
	public static int getRated()
	{
		return rated;
	}
	public static void ratedUp()
	{
		// Not persisted here; the new count is lost unless enregistrement runs before exit.
		rated++;
	}
	public static void setRated(int combien)
	{
		rated = combien;
		enregistrement();
	}
	public static void pointsUp(int combien)
	{
		// Adds points without saving, unlike pointsDown.
		points += combien;
	}
	public static int getPoints()
	{
		return points;
	}
	public static void pointsDown(int combien)
	{
		points -= combien;
		enregistrement();
	}
	public static int combienCartes()
	{
		return carteType.length;
	}
	public static int carteType(int quelle)
	{
		// quelle must be from 0 to 21; any other index throws ArrayIndexOutOfBoundsException.
		return carteType[quelle];
	}
	public static void setCarteType(int quelle, int combien)
	{
		carteType[quelle] = combien;
		enregistrement();
	}
	
	public static int getPerso()
	{
		return perso;
	}
	public static void setPerso(int quel)
	{
		perso = quel;
		enregistrement();
	}
	
	public static void enregistrement()
	{
		prefs.putInteger("bestScore", BestScore.getBestScore());
		prefs.putBoolean("jouerMusics", jouerMusics);
		prefs.putBoolean("jouerSons", jouerSounds);
		prefs.putBoolean("jouerPubs", jouerPubs);
		prefs.putInteger("rated", rated);
		prefs.putInteger("points", points);
		prefs.putInteger("perso", perso);
		for(int i=0;i<carteType.length;i++)
		{
			// Keys are "carteType" plus the index, matching the names read in chargementDonnees.
			prefs.putInteger("carteType"+i, carteType[i]);
		}
		Achievements.save(prefs);
		// The put calls only stage values; flush is what writes them to storage.
		prefs.flush();
	}
}
