package cybetro.game.slash.them.all;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.junit.Before;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.IntUnaryOperator;

import cybetro.game.slash.them.all.Elements.Hasard;
import cybetro.game.slash.them.all.Elements.Saves;
import cybetro.game.slash.them.all.Elements.Zomb;
import cybetro.game.slash.them.all.desktop.DesktopSpecificCode;
import cybetro.game.slash.them.all.screens.GameScreen;

/**
 * Starts the game as the launcher does, on libGDX's headless backend with a portrait screen; the
 * test thread plays the frames and the taps. Each test starts from a fresh create() on empty saves.
 */
public abstract class Partie {
    protected static final int W = 450, H = 800;
    protected static HeadlessApplication app;
    private static final String dossier = ".prefs/test" + System.nanoTime() + "/";
    protected static final List<String> journal = new ArrayList<String>();
    protected static final List<String> liens = new ArrayList<String>();
    protected SlashThemAllGame game;
    protected DesktopSpecificCode stub;

    @Before
    public void lancement() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            config.preferencesDirectory = dossier;
            app = new HeadlessApplication(new ApplicationAdapter() {}, config);
            app.setApplicationLogger(new Journal());
            Gdx.graphics = new MockGraphics() {
                @Override public int getWidth() { return W; }
                @Override public int getHeight() { return H; }
                @Override public int getBackBufferWidth() { return W; }
                @Override public int getBackBufferHeight() { return H; }
            };
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                    (proxy, m, args) -> {
                        // Shaders, programs and textures get a name, shaders and programs report compiled and
                        // linked; every other call answers zero.
                        if (args != null && args.length == 3 && args[2] instanceof IntBuffer
                                && (((Integer) args[1]) == GL20.GL_COMPILE_STATUS || ((Integer) args[1]) == GL20.GL_LINK_STATUS))
                            ((IntBuffer) args[2]).put(0, 1);
                        if (m.getReturnType() == int.class) return m.getName().startsWith("glCreate") || m.getName().equals("glGenTexture") ? 1 : 0;
                        if (m.getReturnType() == boolean.class) return false;
                        return null;
                    });
            Gdx.net = new HeadlessNet(config) {
                @Override public boolean openURI(String uri) { liens.add(uri); return true; }
            };
        }
        champ(Hasard.class, "rand", new Random());
        Gdx.app.getPreferences("SlashThemAllSaves").clear();
        Gdx.app.getPreferences("SlashThemAllSaves").flush();
        demarrer(new DesktopSpecificCode());
    }

    protected void demarrer(DesktopSpecificCode code) {
        GameScreen.setGameState(0);
        journal.clear();
        liens.clear();
        stub = code;
        game = new SlashThemAllGame(stub);
        game.create();
    }

    protected void enJeu() {
        jusqua("the run starts", 100, () -> GameScreen.getGameState() == GameScreen.RUNNING);
    }

    /** A fresh run whose dice always answer d, from the given level; volleys of one zombie by default. */
    protected void partieReglee(int niveau, IntUnaryOperator d) {
        // A constant die would spin the zombie-sound draw forever.
        Saves.setJouerSounds(false);
        des(d);
        demarrer(new DesktopSpecificCode());
        champ(Zomb.class, "niveau", niveau);
        enJeu();
    }

    protected boolean vivant(int quel) {
        return ((boolean[]) champ(Zomb.class, "vivant"))[quel];
    }

    protected InputProcessor ecran() {
        return (InputProcessor) game.getScreen();
    }

    /** One frame at about 60 per second; runnables posted by the stand-in run first, as in a loop. */
    protected void frame() {
        app.executeRunnables();
        game.render();
        try { Thread.sleep(16); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    protected void frames(int combien) {
        for (int i = 0; i < combien; i++) frame();
    }

    /** Plays frames until the condition holds; fails after max frames. */
    protected void jusqua(String quoi, int max, BooleanSupplier condition) {
        for (int i = 0; i < max && !condition.getAsBoolean(); i++) frame();
        if (!condition.getAsBoolean()) throw new AssertionError("never reached: " + quoi);
    }

    /** A tap at a world point (y up), as a finger gives it in screen pixels (y down). */
    protected void tap(float x, float y) {
        ecran().touchDown((int) x, (int) (H - y), 0, 0);
        ecran().touchUp((int) x, (int) (H - y), 0, 0);
    }

    /** Plays until a living zombie stands between de and a (units), then slashes; returns its slot. */
    protected int trancherEntre(float de, float a) {
        jusqua("a zombie between " + de + " and " + a, 900, () -> zombieEntre(de, a) >= 0);
        int quel = zombieEntre(de, a);
        tap(u(90), u(55));
        return quel;
    }

    protected static int zombieEntre(float de, float a) {
        com.badlogic.gdx.graphics.g2d.Sprite[] zombs = champ(Zomb.class, "spriteZomb");
        boolean[] vivant = champ(Zomb.class, "vivant");
        for (int i = 0; i < zombs.length; i++)
            if (vivant[i] && zombs[i].getX() > u(de) && zombs[i].getX() <= u(a)) return i;
        return -1;
    }

    /** The game's dice answer f(n) to nextInt(n), kept within 0..n-1. */
    protected static void des(IntUnaryOperator f) {
        champ(Hasard.class, "rand", new Random() {
            @Override public int nextInt(int n) { return Math.max(0, Math.min(n - 1, f.applyAsInt(n))); }
        });
    }

    /** Reads a static field the player sees on screen but the code keeps private. */
    protected static <T> T champ(Class<?> classe, String nom) {
        return lire(classe, null, nom);
    }

    /** The same, for a field of a screen. */
    protected static <T> T champ(Object objet, String nom) {
        return lire(objet.getClass(), objet, nom);
    }

    @SuppressWarnings("unchecked")
    private static <T> T lire(Class<?> classe, Object objet, String nom) {
        try {
            Field f = classe.getDeclaredField(nom);
            f.setAccessible(true);
            return (T) f.get(objet);
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }

    protected static void champ(Class<?> classe, String nom, Object valeur) {
        try {
            Field f = classe.getDeclaredField(nom);
            f.setAccessible(true);
            f.set(null, valeur);
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }

    /** The saves as a fresh load from disk finds them. */
    protected static Preferences sauvegarde() {
        return new HeadlessPreferences("SlashThemAllSaves", dossier);
    }

    /** Base units to pixels, as Val.convert. */
    protected static float u(float unites) {
        return W * unites / 100f;
    }

    protected static boolean journalContient(String texte) {
        for (String ligne : journal) if (ligne.contains(texte)) return true;
        return false;
    }

    private static class Journal implements ApplicationLogger {
        @Override public void log(String tag, String message) { journal.add(message); }
        @Override public void log(String tag, String message, Throwable exception) { journal.add(message); }
        @Override public void error(String tag, String message) { journal.add(message); }
        @Override public void error(String tag, String message, Throwable exception) { journal.add(message); }
        @Override public void debug(String tag, String message) { journal.add(message); }
        @Override public void debug(String tag, String message, Throwable exception) { journal.add(message); }
    }
}
