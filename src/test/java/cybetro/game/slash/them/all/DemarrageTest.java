/*
 * Checks the first frames after create: the game opens on GameScreen sized to the 450-pixel
 * window, with the transition closed, and the run then starts with it open. It also checks that
 * the language sheet follows the default locale.
 */
package cybetro.game.slash.them.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.glutils.FileTextureData;

import org.junit.Test;

import java.util.Locale;

import cybetro.game.slash.them.all.Elements.Hero;
import cybetro.game.slash.them.all.Elements.Transition;
import cybetro.game.slash.them.all.Elements.Val;
import cybetro.game.slash.them.all.Textures.Textures;
import cybetro.game.slash.them.all.desktop.DesktopSpecificCode;
import cybetro.game.slash.them.all.screens.GameScreen;

public class DemarrageTest extends Partie {

    @Test
    public void leJeuOuvreSurLaPartieQuiTourne() {
        assertTrue(game.getScreen() instanceof GameScreen);
        assertEquals(W, Val.gameW(), 0);
        // On this 450 by 800 screen the sheet scale is 3.
        assertEquals(3, Textures.getValeur());
        assertEquals(0, GameScreen.getGameState());
        assertFalse(Transition.isOuvert());
        enJeu();
        assertTrue(Transition.isOuvert());
        // 444 is the hero's dance tempo outside a disco; DiscoTest sees 230 during one.
        assertEquals(444, Hero.getTempoDanse());
        assertFalse(Val.isPerdu());
    }

    @Test
    public void uneLangueFrancaiseChargeLaFeuilleFrancaiseEtLesAutresLAnglaise() {
        // The machine's locale is put back in finally, so later tests do not run under a changed
        // default.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            // Each demarrer runs create again, which reloads the language sheet for the current
            // default locale.
            demarrer(new DesktopSpecificCode());
            assertEquals("gfx/langues/fr.png", feuille());
            Locale.setDefault(Locale.GERMANY);
            demarrer(new DesktopSpecificCode());
            assertEquals("gfx/langues/en.png", feuille());
        } finally {
            Locale.setDefault(locale);
        }
    }

    private static String feuille() {
        // The cast holds because the language texture is loaded from a file; the file's path names
        // the sheet that was chosen.
        return ((FileTextureData) Textures.texturesLangue.getTextureData()).getFileHandle().path();
    }
}
