package cybetro.game.slash.them.all.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import cybetro.game.slash.them.all.SlashThemAllGame;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Slash Them All");
        // Portrait, as on a phone.
        config.setWindowedMode(450, 800);
        config.setResizable(false);
        // The game moves its pieces a fixed step each frame, as on a phone's 60 Hz screen:
        // without vsync the loop would run unbounded and the game far too fast.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new SlashThemAllGame(new DesktopSpecificCode()), config);
    }
}
