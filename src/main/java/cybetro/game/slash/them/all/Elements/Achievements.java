/*
 * Tracks nine unlock flags plus two running totals (baskets and zombie kills) in static state,
 * reading them from and writing them to a libGDX Preferences store. Each flag's key is
 * "achievement" plus its index. The two totals use the keys "totalPaniers" and
 * "totalZombiesKilled". The three gestion methods compare a value against the thresholds 100, 300
 * and 900 and unlock through set, which saves and submits the achievement to Val. The show method
 * resubmits every unlocked flag before opening the achievements display.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.Preferences;

public class Achievements{
    /**
     * The index is the achievement number, and the array length drives the loops in load, save and
     * show.
     */
    private static boolean[] achievements = new boolean[9];
    // achievement0 : 100 points
    // achievement1 : 300 points
    // achievement2 : 900 points
    // achievement3 : 100 paniers au total
    // achievement4 : 300 paniers au total
    // achievement5 : 900 paniers au total
    // achievement6 : 100 morts de zombies
    // achievement7 : 300 morts de zombies
    // achievement8 : 900 morts de zombies
    
    private static int totalPaniers = 0;
    private static int totalZombiesKilled = 0;

    /**
     * Keys missing from the store read as false or 0, so a fresh store starts with nothing
     * unlocked.
     */
    public static void load(Preferences prefs){
        for (byte i=0; i<achievements.length; i++){
            achievements[i] = prefs.getBoolean("achievement"+i, false);
        }

        totalPaniers = prefs.getInteger("totalPaniers", 0);
        totalZombiesKilled = prefs.getInteger("totalZombiesKilled", 0);
    }

    public static void save(Preferences prefs){
        for (byte i=0; i<achievements.length; i++){
            prefs.putBoolean("achievement"+i, achievements[i]);
        }

        prefs.putInteger("totalPaniers", totalPaniers);
        prefs.putInteger("totalZombiesKilled", totalZombiesKilled);
    }

    /**
     * There is no bounds check, so a value outside 0..8 throws before anything is saved or
     * submitted.
     */
    public static void set(int quel){
        achievements[quel] = true;
        Saves.enregistrement();
        Val.submitAchievement(quel);
    }

    public static void show(){
        for (byte i = 0; i<achievements.length; i++){
            if (achievements[i]) Val.submitAchievement(i);
        }
        Val.showAchievements();
    }


    /**
     * At most one flag is set per call: a score of 950 with nothing unlocked sets flag 0, and flag
     * 1 only on a later call.
     */
    public static void gestionScore(int score){
        if (score >= 100 && !achievements[0]) set(0);
        else if (score >= 300 && !achievements[1]) set(1);
        else if (score >= 900 && !achievements[2]) set(2);
    }

    public static void gestionTotalPaniers(){
        // The counter is incremented before the checks, so the 100th call unlocks flag 3.
        totalPaniers++;

        if (totalPaniers >= 100 && !achievements[3]) set(3);
        else if (totalPaniers >= 300 && !achievements[4]) set(4);
        else if (totalPaniers >= 900 && !achievements[5]) set(5);
    }

    public static void gestionZombiesKilled(){
        totalZombiesKilled++;

        if (totalZombiesKilled >= 100 && !achievements[6]) set(6);
        else if (totalZombiesKilled >= 300 && !achievements[7]) set(7);
        else if (totalZombiesKilled >= 900 && !achievements[8]) set(8);
    }

}
