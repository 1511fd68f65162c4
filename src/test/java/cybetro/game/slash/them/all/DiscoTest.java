/*
 * Drives the disco. A full energy bar starts it once the volley is cleared, the hero dances
 * faster, disco heads score 10, and the disco ends when the bar drains. The tests also check how
 * baskets fill the bar, that the multiplier stops at 10 and that the score stops at 9999.
 */
package cybetro.game.slash.them.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cybetro.game.slash.them.all.Elements.Boule;
import cybetro.game.slash.them.all.Elements.Disco;
import cybetro.game.slash.them.all.Elements.Hero;
import cybetro.game.slash.them.all.Elements.Hud;
import cybetro.game.slash.them.all.Elements.Multi;
import cybetro.game.slash.them.all.Elements.Saves;
import cybetro.game.slash.them.all.Elements.Score;
import cybetro.game.slash.them.all.Elements.Zomb;

public class DiscoTest extends Partie {

    @Test
    public void uneBarrePleineLanceLeDiscoApresLaSalve() {
        // Level 0 with every die at 0 gives one zombie per volley.
        partieReglee(0, n -> 0);
        // 30 is enough for the first bar: seven baskets in a row give 1+...+7 = 28 and do not fill
        // it, while eight give 36 and do.
        Hud.energieUp(30);
        assertTrue(Disco.isPret());
        trancherEntre(59.5f, 61);
        // The disco starts on the slash that clears the one-zombie volley.
        assertTrue(Disco.isEnAction());
        assertEquals(230, Hero.getTempoDanse());
        assertTrue((boolean) champ(Boule.class, "isDisco"));
        jusqua("the first head scores", 200, () -> Score.getScore() == 1);
        int quel = trancherEntre(59.5f, 61);
        assertTrue(((boolean[]) champ(Zomb.class, "isDisco"))[quel]);
        // The first basket scored 1, and the disco head adds 10, which gives 11.
        jusqua("the disco head scores 10", 200, () -> Score.getScore() == 11);
        // Once the bar has drained, the tempo is back at 444 and Boule's disco flag is cleared.
        jusqua("the bar drains", 700, () -> !Disco.isEnAction());
        assertEquals(444, Hero.getTempoDanse());
        assertFalse((boolean) champ(Boule.class, "isDisco"));
    }

    @Test
    public void leDiscoAttendLaFinDeLaSalveEtSeTermineAvecSesZombies() {
        // Volleys of two plain zombies.
        partieReglee(0, n -> 1);
        Hud.energieUp(30);
        trancherEntre(55, 70);
        // The first zombie of the pair is slashed, but its partner is still out, so the disco
        // waits.
        assertFalse(Disco.isEnAction());
        trancherEntre(55, 70);
        assertTrue(Disco.isEnAction());
        assertTrue((boolean) champ(Zomb.class, "discoTime"));
        jusqua("the disco zombies are gone", 1200, () -> !(boolean) champ(Zomb.class, "discoTime"));
        assertTrue((int) champ(Zomb.class, "compteur") <= 0);
    }

    @Test
    public void lEnergieSeRemplitParPaniersEtLeNiveauMonteApresChaqueDisco() {
        for (int i = 0; i < 7; i++) Multi.up(false);
        assertFalse(Disco.isPret());
        Multi.up(false);
        assertTrue(Disco.isPret());
        Disco.setEnAction(true);
        // finDisco ends the disco and raises the threshold the bar must reach next time.
        Hud.finDisco();
        // The next disco needs 60: ten baskets in a row give 55.
        Multi.resetJeu(false);
        // resetJeu(false) drops the multiplier to 0, so the baskets count 1 to 10 again for 55;
        // the eleventh basket adds the capped 10, which makes 65.
        for (int i = 0; i < 10; i++) Multi.up(false);
        assertFalse(Disco.isPret());
        Multi.up(false);
        assertTrue(Disco.isPret());
    }

    @Test
    public void lesPaniersComptentLeMultiplicateurLeDisco10EtLePlafond9999() {
        for (int i = 0; i < 11; i++) {
            Multi.up(false);
            Score.augment(1);
        }
        // 1 + 2 + ... + 10, then 10 again: the multiplier stops at 10.
        assertEquals(65, Score.getScore());
        Multi.up(true);
        Score.augment(10);
        assertEquals(75, Score.getScore());
        // A disco reset leaves the multiplier at 10, and a plain reset leaves it at 0.
        Multi.resetJeu(true);
        assertEquals(10, Multi.getCount());
        Multi.resetJeu(false);
        assertEquals(0, Multi.getCount());
        // 9985 + 10 = 9995 fits. A further 10 would pass 9999, so the score stays at 9995 while
        // the saved points still rise by 10.
        champ(Score.class, "score", 9985);
        Score.augment(10);
        assertEquals(9995, Score.getScore());
        int points = Saves.getPoints();
        Score.augment(10);
        assertEquals(9995, Score.getScore());
        assertEquals(points + 10, Saves.getPoints());
    }
}
