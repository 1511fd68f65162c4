/*
 * Plays losses through Fin's end sequence: the continue offer, the rate panel and its counter, an
 * interstitial ad every second loss, the leaderboard and achievement buttons, the achievements'
 * thresholds and the shared screenshot. Fin's state names each step: 1 is a plain end, -9 and -12
 * are the continue offer, -1 and -3 are the rate panel, and 100 is the end screen at rest. The
 * helpers either play real frames until a state is reached or, through decision, call Fin directly
 * with its wait already spent.
 */
package cybetro.game.slash.them.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cybetro.game.slash.them.all.Elements.Achievements;
import cybetro.game.slash.them.all.Elements.BestScore;
import cybetro.game.slash.them.all.Elements.Fin;
import cybetro.game.slash.them.all.Elements.Saves;
import cybetro.game.slash.them.all.Elements.Score;
import cybetro.game.slash.them.all.Elements.Val;
import cybetro.game.slash.them.all.Textures.Textures;
import cybetro.game.slash.them.all.screens.GameScreen;

public class FinTest extends Partie {
    // The rate panel's lower-left corner.
    private static final float XR = W / 2f - u(34), YR = H / 2f - u(26);

    private void finDeTour() {
        Val.setPerdu();
        jusqua("the end screen", 400, () -> Fin.getState() == 100);
    }

    /** A loss whose end sequence skips its 2.5 s wait: the state Fin decides on. */
    private int decision() {
        // State 0 and start rearm Fin as a fresh loss would. Setting temps to 0 puts the wait's
        // start far in the past, so the single gestion call goes straight to the decision.
        Fin.changeState(0);
        Fin.start();
        champ(Fin.class, "temps", 0L);
        Fin.gestion();
        return Fin.getState();
    }

    /** A loss with 40 against a best of 50: the continue offer at rest. */
    private void offreDeContinuer() {
        enJeu();
        BestScore.setBestScore(50);
        // Four baskets of 10 give 40, which is enough against a best of 50 to get the offer.
        for (int i = 0; i < 4; i++) Score.augment(10);
        Val.setPerdu();
        jusqua("the continue offer", 400, () -> Fin.getState() == -12);
    }

    private static int combien(String texte) {
        return Collections.frequency(journal, texte);
    }

    @Test
    public void continuerRejoueUneVideoEtLaPartieRepartAvecSonScore() {
        offreDeContinuer();
        // A tap at the panel's centre accepts the offer.
        tap(W / 2f, H / 2f);
        jusqua("the run goes on", 100, () -> GameScreen.getGameState() == GameScreen.RUNNING);
        assertFalse(Val.isPerdu());
        assertEquals(40, Score.getScore());
        // Once a run: the next loss goes straight on to the end screen.
        finDeTour();
    }

    @Test
    public void fermerLOffreDeContinuerMeneALEcranDeFin() {
        offreDeContinuer();
        // This point, 72 pixels right of the centre and 137 below it, is the offer's close button.
        tap(W / 2f + u(16), H / 2f - u(30.5f));
        jusqua("the end screen", 100, () -> Fin.getState() == 100);
        assertFalse(journalContient("rewarded video shown"));
    }

    @Test
    public void laConditionDeContinuer() {
        enJeu();
        BestScore.setBestScore(49);
        champ(Score.class, "score", 49);
        // A best of 49 with a score of 49 gets no offer. With a best of 50, a score of 39 gets
        // none and 40 gets the offer. Once dejaClick is set there is no offer at any score.
        assertEquals(1, decision());
        BestScore.setBestScore(50);
        champ(Score.class, "score", 39);
        assertEquals(1, decision());
        champ(Score.class, "score", 40);
        assertEquals(-9, decision());
        champ(Fin.class, "dejaClick", true);
        assertEquals(1, decision());
    }

    @Test
    public void lePanneauDeNoteOuvreSesPagesEtSeFerme() {
        enJeu();
        // With the counter at 5, this loss brings up the panel, just as the sixth loss does from
        // fresh saves.
        Saves.setRated(5);
        Val.setPerdu();
        jusqua("the rate panel", 400, () -> Fin.getState() == -3);
        tap(XR + u(13), YR + u(38));
        tap(XR + u(29), YR + u(38));
        tap(XR + u(46.5f), YR + u(16.5f));
        // The three taps open the Facebook page, the Twitter page and the store page, in that
        // order; the rated value saved is then 6.
        assertEquals(stub.getFacebook(), liens.get(0));
        assertEquals(stub.getTwitter(), liens.get(1));
        assertEquals(stub.getUri(), liens.get(2));
        assertEquals(6, sauvegarde().getInteger("rated", 0));
        // The close button at the panel's top right leads on to the end screen.
        tap(XR + u(51), YR + u(38.5f));
        jusqua("the end screen", 100, () -> Fin.getState() == 100);
    }

    @Test
    public void leCompteurDeNoteMontreLePanneauALaSixiemePuisToutesLesDix() {
        enJeu();
        List<Integer> panneaux = new ArrayList<Integer>();
        // Each decision counts one loss. The panel shows on losses 6, 16 and 26, which is every
        // ten losses after the sixth.
        for (int perte = 1; perte <= 26; perte++)
            if (decision() == -1) panneaux.add(perte);
        assertEquals(java.util.Arrays.asList(6, 16, 26), panneaux);
        // After Val.rate the panel does not show again in any of the twenty losses tried.
        Val.rate();
        for (int perte = 0; perte < 20; perte++) assertEquals(1, decision());
    }

    @Test
    public void unePubToutesLesDeuxPertes() {
        enJeu();
        finDeTour();
        assertFalse(journalContient("interstitial ad shown"));
        // The replay button, left of centre near the bottom, starts the second run.
        tap(W / 2f - u(9), H / 9f - u(2.5f));
        enJeu();
        finDeTour();
        // Only the second loss shows an interstitial.
        assertEquals(1, combien("interstitial ad shown"));
    }

    @Test
    public void plusDePubUneFoisLesPubsCoupees() {
        enJeu();
        for (int perte = 0; perte < 4; perte++) decision();
        // Four losses give two interstitials, one every second loss.
        assertEquals(2, combien("interstitial ad shown"));
        Saves.setPasJouerPubs();
        for (int perte = 0; perte < 4; perte++) decision();
        // After setPasJouerPubs, four more losses add no interstitial.
        assertEquals(2, combien("interstitial ad shown"));
    }

    @Test
    public void lesBoutonsOuvrentLeClassementEtLesSucces() {
        enJeu();
        finDeTour();
        // Each button shows its own icon.
        assertEquals(Textures.textureButtonLeaderboard.getRegionX(), ((Sprite) champ(Fin.class, "spriteButtonLeaderboard")).getRegionX());
        assertEquals(Textures.textureButtonAchievements.getRegionX(), ((Sprite) champ(Fin.class, "spriteButtonAchievements")).getRegionX());
        // The leaderboard button opens only the leaderboard; the achievements button further right
        // opens the achievements.
        tap(W / 2f + u(15), H / 9f - u(2.5f));
        assertTrue(journalContient("leaderboard shown"));
        assertFalse(journalContient("achievements shown"));
        tap(W / 2f + u(34), H / 9f - u(2.5f));
        assertTrue(journalContient("achievements shown"));
    }

    @Test
    public void chaqueSuccesSeDebloqueUneFoisASonSeuilEtSeSauve() {
        enJeu();
        // Ninety baskets of 10 make 900 points and also count 90 baskets, so the loop below starts
        // at 90 to bring the total to 900.
        for (int i = 0; i < 90; i++) Score.augment(10);
        for (int i = 90; i < 900; i++) Achievements.gestionTotalPaniers();
        for (int i = 0; i < 900; i++) Achievements.gestionZombiesKilled();
        for (int quel = 0; quel < 9; quel++) {
            // Each of the nine achievements, 0 to 8, is submitted exactly once and saved as true.
            assertEquals(1, combien("achievement " + quel + " submitted"));
            assertTrue(sauvegarde().getBoolean("achievement" + quel, false));
        }
        assertEquals(900, sauvegarde().getInteger("totalPaniers", 0));
        assertEquals(900, sauvegarde().getInteger("totalZombiesKilled", 0));
    }

    @Test
    public void toucherLaMiniatureEcritUneImageCarreeEtLaPartage() {
        // The file is deleted first, so its existence afterwards shows that this tap wrote it.
        FileHandle image = Gdx.files.external(stub.getImgLocation());
        image.delete();
        enJeu();
        finDeTour();
        // The thumbnail sits at the horizontal centre, nine twentieths of the way up the screen.
        tap(W / 2f, H / 20f * 9);
        assertTrue(image.exists());
        Pixmap pixmap = new Pixmap(image);
        // The capture is a W by W square, 450 pixels on each side.
        assertEquals(W, pixmap.getWidth());
        assertEquals(W, pixmap.getHeight());
        pixmap.dispose();
        assertTrue(journalContient("share " + image.file().getAbsolutePath()));
    }
}
