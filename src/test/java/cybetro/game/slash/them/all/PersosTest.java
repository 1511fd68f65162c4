/*
 * Tests the character-card screen that the end screen opens: buying a card with points, unlocking
 * one with rewarded videos, refusing a purchase short of points, scrolling the list within its
 * bounds with a glide after release, and leaving with the back key. Each test starts through
 * cartes(), which loses a run, waits for the end screen, taps its button and waits for the list to
 * come to rest. carte() then taps grid positions, and the assertions read the shared static state
 * in Saves and Fin. retourAuJeu() waits for GameScreen in its FIN state, which is how both
 * choosing a card and the back key leave the list.
 */
package cybetro.game.slash.them.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

import org.junit.Test;

import cybetro.game.slash.them.all.Elements.Chiffres;
import cybetro.game.slash.them.all.Elements.Fin;
import cybetro.game.slash.them.all.Elements.Saves;
import cybetro.game.slash.them.all.Elements.Val;
import cybetro.game.slash.them.all.Textures.Textures;
import cybetro.game.slash.them.all.screens.GameScreen;
import cybetro.game.slash.them.all.screens.PersosScreen;

public class PersosTest extends Partie {

    /** From the end screen, through the character button, to the card list at rest. */
    private PersosScreen cartes() {
        enJeu();
        Val.setPerdu();
        jusqua("the end screen", 400, () -> Fin.getState() == 100);
        tap(W / 2f - u(33), H / 9f - u(2.5f));
        // The private gameState field is read through champ; taps made before it reads 1 would not
        // land on the cards.
        jusqua("the card list", 100, () -> game.getScreen() instanceof PersosScreen && (int) champ(PersosScreen.class, "gameState") == 1);
        return (PersosScreen) game.getScreen();
    }

    /** Taps card i where it lies with the list at its first row. */
    private void carte(int i) {
        // Cards sit two per row: an even i goes in the left column and an odd i is shifted right
        // by u(44), and each pair of cards moves one row down by u(56); card 3, for example, is
        // column 1, row 1.
        tap(W / 2f - u(22) + (i % 2) * u(44), (H / 9f) * 8 - u(44.5f) - (i / 2) * u(56));
        // One frame lets the screen handle the tap before the caller asserts.
        frame();
    }

    private void retourAuJeu() {
        jusqua("the end screen again", 200, () -> game.getScreen() instanceof GameScreen && GameScreen.getGameState() == GameScreen.FIN);
    }

    @Test
    public void uneCarteAcheteeEnPointsSeChoisitEtRevientAvecSonHeros() {
        Saves.pointsUp(60);
        cartes();
        carte(1);
        // The first tap buys card 1, whose type then reads 0, and takes points from 60 to 10, so
        // the card cost 50; the second tap on the owned card picks hero 1.
        assertEquals(0, Saves.carteType(1));
        assertEquals(10, Saves.getPoints());
        carte(1);
        assertEquals(1, Saves.getPerso());
        retourAuJeu();
        assertEquals("gfx/heroes/hero1x3.png", ((FileTextureData) Textures.texturesHeroes.getTextureData()).getFileHandle().path());
        assertEquals(100, Fin.getState());
        // Set up again, the 10 points stand at the centre until drawn elsewhere.
        Chiffres.init();
        assertEquals(W / 2f - u(9), ((Sprite[]) champ(Chiffres.class, "spriteChiffres"))[0].getX(), 0.01f);
    }

    @Test
    public void uneCarteEnVideosSeDebloqueALaDerniere() {
        cartes();
        // After each tap the count of videos left on card 2 goes 4, 3, 2, 1, 0, so five videos
        // unlock it.
        for (int reste = 4; reste >= 0; reste--) {
            carte(2);
            assertEquals(reste, Saves.carteType(2));
        }
        // The stub's showRewardedAd writes this message to the log.
        assertTrue(journalContient("rewarded video shown"));
    }

    @Test
    public void sansAssezDePointsLAchatEstRefuse() {
        // 49 points is one short of the 50 that card 3 shows as its type, so the tap is refused
        // and the points stay at 49.
        Saves.pointsUp(49);
        PersosScreen ecran = cartes();
        carte(3);
        assertEquals(50, Saves.carteType(3));
        assertEquals(49, Saves.getPoints());
        Sprite barre = champ(ecran, "spriteBarre");
        assertEquals(1.5f, barre.getScaleY(), 0.05f);
        carte(0);
        // Tapping card 0 leaves the choice at hero 0 and still leads back to the end screen.
        assertEquals(0, Saves.getPerso());
        retourAuJeu();
    }

    @Test
    public void laListeDefileDansSesBornesEtGlisseApresUnLancer() {
        PersosScreen ecran = cartes();
        Sprite base = champ(ecran, "spriteBase");
        float bas = base.getY();
        ecran().touchDown(W / 2, 400, 0, 0);
        ecran().touchDragged(W / 2, 500, 0);
        assertEquals(bas, base.getY(), 0.01f);
        // Held at the bound, the drag starts again from where the finger is.
        ecran().touchDragged(W / 2, 300, 0);
        // The drag restarted from 500 when the list held at its bound, so moving to 300 shifts it
        // by 200, not by the 100 measured from the touch-down at 400.
        assertEquals(bas + 200, base.getY(), 0.01f);
        ecran().touchDragged(W / 2, -5000, 0);
        // A drag far past the other end stops at this upper bound instead of following the finger.
        assertEquals(u(10000) + u(570), base.getY(), 0.1f);
        ecran().touchUp(W / 2, -5000, 0, 0);

        ecran().touchDown(W / 2, 100, 0, 0);
        frame();
        ecran().touchDragged(W / 2, 400, 0);
        frame();
        ecran().touchUp(W / 2, 400, 0, 0);
        float lache = base.getY();
        frames(10);
        // After touchUp the list keeps moving for ten frames, ending more than u(1) below where it
        // was let go.
        assertTrue(base.getY() < lache - u(1));
    }

    @Test
    public void backRameneALEcranDeFin() {
        cartes();
        ecran().keyDown(Input.Keys.BACK);
        retourAuJeu();
        frames(30);
        // Thirty frames after the return, the end screen is still at state 100.
        assertEquals(100, Fin.getState());
    }
}
