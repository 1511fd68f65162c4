/*
 * Checks that saved progress and settings survive a restart: one run changes every saved value,
 * the game is disposed, Saves gets its prefs from sauvegarde() and demarrer starts a new game with
 * the desktop code, and then each value is read back.
 */
package cybetro.game.slash.them.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import cybetro.game.slash.them.all.Elements.Achievements;
import cybetro.game.slash.them.all.Elements.BestScore;
import cybetro.game.slash.them.all.Elements.Saves;
import cybetro.game.slash.them.all.Elements.Score;
import cybetro.game.slash.them.all.Elements.Val;
import cybetro.game.slash.them.all.desktop.DesktopSpecificCode;

public class SavesTest extends Partie {

    @Test
    public void toutLeSauveSurvitAUnRedemarrage() {
        enJeu();
        // Ten scores of 10 give 100, which comes back both as best score and as points, and the
        // achievement counter for baskets reads 10.
        for (int i = 0; i < 10; i++) Score.augment(10);
        Achievements.gestionZombiesKilled();
        Saves.setJouerMusics(false);
        Saves.setJouerSounds(false);
        Saves.setPasJouerPubs();
        Saves.ratedUp();
        Saves.setCarteType(2, 3);
        Saves.setPerso(4);
        game.dispose();

        // A new start reads the saves from disk.
        champ(Saves.class, "prefs", sauvegarde());
        demarrer(new DesktopSpecificCode());
        assertEquals(100, BestScore.getBestScore());
        assertEquals(100, Saves.getPoints());
        assertFalse(Saves.peutJouerMusics());
        assertFalse(Saves.peutJouerSounds());
        assertFalse(Saves.peutJouerPubs());
        assertEquals(1, Saves.getRated());
        assertEquals(3, Saves.carteType(2));
        assertEquals(4, Saves.getPerso());
        // The achievements array and its counters are private, so champ reads them by reflection.
        boolean[] succes = champ(Achievements.class, "achievements");
        assertEquals(true, succes[0]);
        assertEquals(10, (int) champ(Achievements.class, "totalPaniers"));
        assertEquals(1, (int) champ(Achievements.class, "totalZombiesKilled"));
        // The counter for the interstitial starts at 1 once a best score exists.
        assertEquals(1, (int) champ(Val.class, "quandPubs"));
    }
}
