package cybetro.game.slash.them.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cybetro.game.slash.them.all.Elements.Hero;
import cybetro.game.slash.them.all.Elements.Transition;
import cybetro.game.slash.them.all.Elements.Val;
import cybetro.game.slash.them.all.Textures.Textures;
import cybetro.game.slash.them.all.screens.GameScreen;

public class DemarrageTest extends Partie {

    @Test
    public void leJeuOuvreSurLaPartieQuiTourne() {
        assertTrue(game.getScreen() instanceof GameScreen);
        assertEquals(W, Val.gameW(), 0);
        assertEquals(3, Textures.getValeur());
        assertEquals(0, GameScreen.getGameState());
        assertFalse(Transition.isOuvert());
        jusqua("the opening transition opens", 100, () -> GameScreen.getGameState() == GameScreen.RUNNING);
        assertTrue(Transition.isOuvert());
        assertEquals(444, Hero.getTempoDanse());
        assertFalse(Val.isPerdu());
    }
}
