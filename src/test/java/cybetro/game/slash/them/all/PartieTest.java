/*
 * Plays runs frame by frame with fixed dice. It covers a well-timed slash that sends the head into
 * the basket, a badly timed one that breaks the multiplier, a brain hit that slows time, and a
 * zombie reaching the hero, which ends the run. It also checks that replay keeps the best score,
 * the slash window, a zombie that takes three hits, the level climb per volley and the girl who
 * must be spared. Levels are set through Zomb's niveau field before the run starts.
 */
package cybetro.game.slash.them.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

import cybetro.game.slash.them.all.Elements.BestScore;
import cybetro.game.slash.them.all.Elements.Fin;
import cybetro.game.slash.them.all.Elements.Hud;
import cybetro.game.slash.them.all.Elements.Multi;
import cybetro.game.slash.them.all.Elements.Saves;
import cybetro.game.slash.them.all.Elements.Score;
import cybetro.game.slash.them.all.Elements.Screenshot;
import cybetro.game.slash.them.all.Elements.Val;
import cybetro.game.slash.them.all.Elements.Zomb;
import cybetro.game.slash.them.all.screens.GameScreen;

public class PartieTest extends Partie {

    @Test
    public void uneTeteTrancheeAuBonMomentMarqueDansLePanier() {
        partieReglee(0, n -> 0);
        // Slashed between 59.5 and 61 units, the head lands in the basket, and the score,
        // multiplier, points and best score all become 1.
        int quel = trancherEntre(59.5f, 61);
        assertFalse(vivant(quel));
        jusqua("the head drops into the basket", 200, () -> Score.getScore() == 1);
        assertEquals(1, Multi.getCount());
        assertEquals(1, Saves.getPoints());
        assertEquals(1, BestScore.getBestScore());
        frames(10);
        assertTrue(Hud.niveauEnergie(10));
    }

    @Test
    public void uneTeteRateeRemetLeMultiplicateurAZero() {
        partieReglee(0, n -> 0);
        trancherEntre(59.5f, 61);
        jusqua("the head drops into the basket", 200, () -> Multi.getCount() == 1);
        // A slash between 51 and 53 still kills, but its head misses the basket; 150 frames later
        // the multiplier is back at 0 and the score is still 1.
        trancherEntre(51, 53);
        frames(150);
        assertEquals(0, Multi.getCount());
        assertEquals(1, Score.getScore());
    }

    @Test
    public void unCoupAuCerveauRalentitJusquaCeQueLaTeteRetombe() {
        // At level 3 with dice at 0, the zombie drawn is one whose slash slows the game to a third
        // of its speed until its head scores.
        partieReglee(3, n -> 0);
        trancherEntre(59.5f, 61);
        assertTrue(Val.isRalenti());
        assertEquals(1f / 3f, Val.getVitesse(), 0.001f);
        jusqua("the brain head scores", 600, () -> Score.getScore() == 1);
        jusqua("the speed comes back", 100, () -> !Val.isRalenti());
    }

    @Test
    public void unZombieQuiAtteintLeHerosFinitLaPartie() {
        enJeu();
        BestScore.setBestScore(6);
        jusqua("a zombie reaches the hero", 600, Val::isPerdu);
        assertEquals(GameScreen.FIN, GameScreen.getGameState());
        // The best score pops in at 1.25 about its digit's centre.
        jusqua("the scores pop in", 400, () -> Fin.getState() == 2);
        Rectangle chiffre = ((Sprite[]) champ(BestScore.class, "spriteBestScore"))[0].getBoundingRectangle();
        // ouX is the point the digit scales about, so its bounding box stays centred there.
        assertEquals((float) champ(BestScore.class, "ouX"), chiffre.x + chiffre.width / 2, 0.01f);
        jusqua("the end screen", 400, () -> Fin.getState() == 100);
        assertNotNull(champ(Screenshot.class, "textureScr"));
    }

    @Test
    public void rejouerRelanceUnePartieEtGardeLeMeilleurScore() {
        enJeu();
        Score.augment(10);
        Val.setPerdu();
        jusqua("the end screen", 400, () -> Fin.getState() == 100);
        // The replay tap first puts GameScreen in MORTHEROFND; a new run then starts with score 0,
        // the best of 10 kept and Fin back at state 0.
        tap(W / 2 - u(9), H / 9f - u(2.5f));
        assertEquals(GameScreen.MORTHEROFND, GameScreen.getGameState());
        enJeu();
        assertEquals(0, Score.getScore());
        assertEquals(10, BestScore.getBestScore());
        assertFalse(Val.isPerdu());
        assertEquals(0, Fin.getState());
        // The next loss's capture releases the one before.
        Texture premiere = champ(Screenshot.class, "textureScr");
        Val.setPerdu();
        jusqua("a new capture", 200, () -> champ(Screenshot.class, "textureScr") != premiere);
        // Disposing a libGDX texture zeroes its handle, so 0 shows that the first capture was
        // released.
        assertEquals(0, premiere.getTextureObjectHandle());
    }

    @Test
    public void horsDeLaFenetreRienNeMeurtEtLeBlindeEncaisseTroisCoups() {
        // At level 8 with dice at 0, the zombie drawn takes three slashes to kill.
        partieReglee(8, n -> 0);
        int quel = trancherEntre(45, 51);
        // Between 45 and 51 units the slash falls outside the window and leaves the zombie alive.
        assertTrue(vivant(quel));
        // From 51 to 70 each slash hits the same slot, and only the third one kills.
        assertEquals(quel, trancherEntre(51, 70));
        assertTrue(vivant(quel));
        assertEquals(quel, trancherEntre(51, 70));
        assertTrue(vivant(quel));
        assertEquals(quel, trancherEntre(51, 70));
        assertFalse(vivant(quel));
    }

    @Test
    public void chaqueSalveMonteDeNiveauEtLaisseEntrerSesZombies() {
        partieReglee(18, n -> 0);
        // The difficulty before the level-up, kept to compare after the first volley.
        float difficulte = champ(Zomb.class, "difficulte");
        trancherEntre(59.5f, 61);
        assertEquals(19, (int) champ(Zomb.class, "niveau"));
        // One cleared volley turns level 18 into 19 and raises the difficulty by 0.012.
        assertEquals(difficulte + 0.012f, (float) champ(Zomb.class, "difficulte"), 0.0001f);
        // From level 19 a volley has at least two zombies; from 11 a speedy one may lead it.
        assertEquals(2L, (long) champ(Zomb.class, "salve"));
        int quel = trancherEntre(-30, 50);
        // With dice at 0, the next zombie is of type 5.
        assertEquals(5, ((int[]) champ(Zomb.class, "type"))[quel]);
    }

    @Test
    public void uneFilleQuiPasseNeFinitPasLaPartie() {
        // Volleys of two, and every girl draw wins.
        partieReglee(5, n -> n == 8 ? 0 : 1);
        jusqua("a zombie walks in", 100, () -> zombieEntre(-30, 0) >= 0);
        int fille = zombieEntre(-30, 0);
        // Type 0 is the girl.
        assertEquals(0, ((int[]) champ(Zomb.class, "type"))[fille]);
        // She walks past the hero, beyond 71 units, without ending the run.
        jusqua("the girl walks past the hero", 400, () -> zombieEntre(71, 100) == fille);
        assertFalse(Val.isPerdu());
        // The slash takes her partner; she then walks out, which clears her slot, and the run goes
        // on.
        trancherEntre(59.5f, 61);
        jusqua("the girl walks out", 400, () -> !vivant(fille));
        assertFalse(Val.isPerdu());
    }

    @Test
    public void trancherUneFilleFinitLaPartie() {
        // Volleys of two, and every girl draw wins.
        partieReglee(5, n -> n == 8 ? 0 : 1);
        // The slash in the 55 to 70 window ends the run on the spot, and GameScreen goes to FIN.
        trancherEntre(55, 70);
        assertTrue(Val.isPerdu());
        assertEquals(GameScreen.FIN, GameScreen.getGameState());
    }
}
