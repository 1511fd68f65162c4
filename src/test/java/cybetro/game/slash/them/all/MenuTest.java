/*
 * Exercises the pause menu over a run and over the end screen. Pausing freezes the zombies and
 * shifts every timer by the time spent paused, and the cross or BACK resumes play. The tests also
 * check that the music and sound toggles are saved, that the links open their pages, that the
 * no-ads buttons follow payment, and that leaving the app pauses the game and saves. Taps are
 * given in units from the menu's lower-left corner.
 */
package cybetro.game.slash.them.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;

import cybetro.game.slash.them.all.Elements.Boule;
import cybetro.game.slash.them.all.Elements.Fin;
import cybetro.game.slash.them.all.Elements.Hud;
import cybetro.game.slash.them.all.Elements.Sang;
import cybetro.game.slash.them.all.Elements.Saves;
import cybetro.game.slash.them.all.Elements.Val;
import cybetro.game.slash.them.all.Elements.Zomb;
import cybetro.game.slash.them.all.Elements.ZombHead;
import cybetro.game.slash.them.all.desktop.DesktopSpecificCode;
import cybetro.game.slash.them.all.screens.GameScreen;

public class MenuTest extends Partie {
    // The pause menu's lower-left corner.
    private static final float X0 = W / 2f - u(34), Y0 = H / 2f - u(53.5f);

    private void pause() {
        // The pause button sits near the top-right corner.
        tap(W - u(10.5f), H - u(10));
    }

    private void croix() {
        tap(X0 + u(55.5f), Y0 + u(93));
    }

    private static Sprite bouton(String nom) {
        return champ(Hud.class, nom);
    }

    @Test
    public void laPauseFigeLaPartieEtLaCroixOuBackLaReprend() {
        enJeu();
        // Waits for a living zombie between -30 and 40 units, so there is one moving to watch.
        jusqua("a zombie walks in", 200, () -> zombieEntre(-30, 40) >= 0);
        pause();
        assertEquals(GameScreen.PAUSE, GameScreen.getGameState());
        Sprite zomb = ((Sprite[]) champ(Zomb.class, "spriteZomb"))[zombieEntre(-30, 40)];
        float x = zomb.getX();
        frames(20);
        // Twenty paused frames leave its x exactly unchanged.
        assertEquals(x, zomb.getX(), 0);
        croix();
        assertEquals(GameScreen.RUNNING, GameScreen.getGameState());
        // BACK toggles the pause both ways.
        ecran().keyDown(Input.Keys.BACK);
        assertEquals(GameScreen.PAUSE, GameScreen.getGameState());
        ecran().keyDown(Input.Keys.BACK);
        assertEquals(GameScreen.RUNNING, GameScreen.getGameState());

        Val.setPerdu();
        jusqua("the end screen", 400, () -> Fin.getState() == 100);
        pause();
        // On the end screen the pause button moves Fin to 200; the cross returns it to 100, and
        // BACK opens it again.
        assertEquals(200, Fin.getState());
        croix();
        assertEquals(100, Fin.getState());
        ecran().keyDown(Input.Keys.BACK);
        assertEquals(200, Fin.getState());
    }

    @Test
    public void laPauseDecaleLesMinuteriesDesZombiesDesTetesEtDuSang() {
        enJeu();
        trancherEntre(55, 70);
        frames(5);
        pause();
        // Each age is now minus the stored time. The ages must come back within 100 ms after 40
        // frames of at least 16 ms each, about 640 ms, which holds only if resuming shifts the
        // timers by the paused span.
        long zomb = age((long) champ(Zomb.class, "temps"));
        long[] tetes = ages(champ(ZombHead.class, "tempsSang"));
        long[] sang = ages(champ(Sang.class, "temps"));
        long[] facettes = ages(champ(Boule.class, "tempsFacette"));
        frames(40);
        croix();
        assertEquals(zomb, age((long) champ(Zomb.class, "temps")), 100);
        assertAges(tetes, ages(champ(ZombHead.class, "tempsSang")));
        assertAges(sang, ages(champ(Sang.class, "temps")));
        assertAges(facettes, ages(champ(Boule.class, "tempsFacette")));
    }

    private static long age(long temps) {
        return System.currentTimeMillis() - temps;
    }

    private static long[] ages(long[] temps) {
        long[] ages = new long[temps.length];
        for (int i = 0; i < temps.length; i++) ages[i] = age(temps[i]);
        return ages;
    }

    private static void assertAges(long[] avant, long[] apres) {
        for (int i = 0; i < avant.length; i++) assertEquals(avant[i], apres[i], 100);
    }

    @Test
    public void laMusiqueEtLeSonBasculentSontSauvesEtLeurIconeSuit() {
        enJeu();
        pause();
        tap(X0 + u(15), Y0 + u(92));
        tap(X0 + u(36), Y0 + u(92));
        // Both toggles switch off and are written to the saves at once, as a fresh load from disk
        // shows.
        assertFalse(Saves.peutJouerMusics());
        assertFalse(Saves.peutJouerSounds());
        assertFalse(sauvegarde().getBoolean("jouerMusics", true));
        assertFalse(sauvegarde().getBoolean("jouerSons", true));
        // A new create reads those saves, so both icons show their off region, at x 157.
        demarrer(new DesktopSpecificCode());
        assertEquals(157, bouton("spriteButtonMusic").getRegionX());
        assertEquals(157, bouton("spriteButtonSound").getRegionX());
        enJeu();
        pause();
        tap(X0 + u(15), Y0 + u(92));
        assertTrue(Saves.peutJouerMusics());
        // Turning the music back on shows its on region, at x 137.
        assertEquals(137, bouton("spriteButtonMusic").getRegionX());
    }

    @Test
    public void lesLiensDuMenuOuvrentLeursPages() {
        enJeu();
        pause();
        // The rate button opens the store page, then the three icons on the bottom row open
        // Facebook, Twitter and Instagram.
        tap(X0 + u(46.5f), Y0 + u(32.5f));
        tap(X0 + u(18), Y0 + u(13));
        tap(X0 + u(34), Y0 + u(13));
        tap(X0 + u(50), Y0 + u(13));
        assertEquals(stub.getUri(), liens.get(0));
        assertEquals(stub.getFacebook(), liens.get(1));
        assertEquals(stub.getTwitter(), liens.get(2));
        assertEquals(stub.getInstagram(), liens.get(3));
        // Opening the store page leaves the rate counter at 6.
        assertEquals(6, Saves.getRated());
    }

    @Test
    public void sansPaiementLesBoutonsSansPubNeChangentRien() {
        enJeu();
        pause();
        tap(X0 + u(34), Y0 + u(72));
        tap(X0 + u(34), Y0 + u(53));
        // Without payment the stub logs a refusal for both buttons, ads stay on and the button
        // keeps region y 1.
        assertTrue(journalContient("no ads: not paid"));
        assertTrue(journalContient("restore: not paid"));
        assertTrue(Saves.peutJouerPubs());
        assertEquals(1, bouton("spriteButtonNoAds").getRegionY());
    }

    @Test
    public void payeLesPubsSArretentEtLeBoutonLeMontre() {
        // An instance initializer sets the stub's paye flag, so buying no-ads succeeds.
        demarrer(new DesktopSpecificCode() {{ paye = true; }});
        enJeu();
        pause();
        tap(X0 + u(34), Y0 + u(72));
        assertFalse(Saves.peutJouerPubs());
        assertFalse(sauvegarde().getBoolean("jouerPubs", true));
        // Ads are then off and saved as off, and the button shows region y 105.
        assertEquals(105, bouton("spriteButtonNoAds").getRegionY());
    }

    @Test
    public void quitterLAppliMetEnPauseEtSauveEtLeRetourLaisseFinirLEcranDeFin() {
        enJeu();
        Saves.pointsUp(7);
        // Leaving the app pauses the run and flushes the 7 points to the saves.
        game.pause();
        assertEquals(GameScreen.PAUSE, GameScreen.getGameState());
        assertEquals(7, sauvegarde().getInteger("points", 0));
        game.resume();
        // Coming back keeps the run paused until the cross is tapped.
        assertEquals(GameScreen.PAUSE, GameScreen.getGameState());
        croix();

        Val.setPerdu();
        frames(5);
        game.pause();
        // Five frames into the loss sequence, the age of Fin's timer is noted before 60 frames
        // away from the app. Resuming shifts the timer, so the age is unchanged within 100 ms and
        // the wait still ends on the end screen.
        long attente = age((long) champ(Fin.class, "temps"));
        frames(60);
        game.resume();
        assertEquals(attente, age((long) champ(Fin.class, "temps")), 100);
        jusqua("the end screen", 400, () -> Fin.getState() == 100);
    }
}
