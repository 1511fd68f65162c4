/*
 * Keeps the game's global static state and forwards platform services. `init` must run first,
 * because it stores the screen size and the `SpecificCode` object that every service method calls.
 * `convert` and `invert` map between a layout that is 100 units wide and screen pixels. `vitesse`
 * is a speed multiplier. `setPerdu` and `setRalenti` lower it, and `gestion`, called repeatedly,
 * moves it back toward 1 or toward a third. The ad counter and the achievement, leaderboard,
 * purchase, sharing and link methods all delegate to `specific`.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.Gdx;

import cybetro.game.slash.them.all.SpecificCode;
import cybetro.game.slash.them.all.screens.GameScreen;

public class Val {
    private static float gameWidth;
    private static float gameHeight;
    /**
     * Layout width in units; `baseHeight` keeps the screen's aspect ratio in those units.
     */
    private static float baseWidth;
    private static float baseHeight;
    /**
     * Counts calls to `pubs` since the last interstitial was shown.
     */
    private static int quandPubs;
    /**
     * Time of the last loss, in milliseconds; `gestion` waits one second after it before speeding
     * back up.
     */
    private static long temps;
    private static boolean ralenti;
    private static float gravity = -50;
    /**
     * Game speed multiplier: 1 is normal speed, and lower values slow the game down.
     */
    private static float vitesse = 1;
    private static boolean perdu = false;
    private static SpecificCode specific;
    private static boolean test = false;

    public static void init(float screenWidth, float screenHeight, SpecificCode spe) {
        specific = spe;
        if (BestScore.getBestScore() > 0)
            quandPubs = 1;
        else
            quandPubs = 0;
        temps = 0;
        ralenti = false;
        perdu = false;
        gameWidth = screenWidth;
        gameHeight = screenHeight;
        baseWidth = 100;
        // For a 1080 by 1920 screen, this gives 1920 / (1080 / 100) = 177.8 units of height.
        baseHeight = (gameHeight) / (gameWidth / baseWidth);
    }

    public static void reset() {
        temps = 0;
        perdu = false;
        vitesse = 1;
        ralenti = false;
    }

    public static void resetContinue() {
        perdu = false;
        ralenti = false;
    }

    public static float gameW() {
        return gameWidth;
    }

    public static float gameH() {
        return gameHeight;
    }

    public static float baseW() {
        return baseWidth;
    }

    public static boolean test() {
        return test;
    }

    public static float convert(float w) {
        // Turns layout units into pixels, for example convert(13) = 1080 * 13 / 100 = 140.4 on a
        // 1080-wide screen.
        return gameWidth * w / baseWidth;
    }

    public static float invert(float combien) {
        // Since baseHeight / gameH equals 100 / gameWidth, this undoes `convert`: 140.4 becomes 13
        // again on a 1080-wide screen.
        return baseHeight * combien / gameH();
    }

    public static float gravity() {
        return convert(gravity);
    }

    public static float getVitesse() {
        return vitesse;
    }

    public static boolean isPerdu() {
        return perdu;
    }

    /**
     * The game state switches to FIN first; then speed drops to 0.1 and the timestamp starts the
     * one-second wait before `gestion` begins speeding up.
     */
    public static void setPerdu() {
        GameScreen.setGameState(GameScreen.FIN);
        perdu = true;
        vitesse = 0.1f;
        temps = System.currentTimeMillis();
        Flash.finDisco();
        Fin.start();
    }

    public static void setDejaPerdu() {
        vitesse = 0.1f;
        temps = System.currentTimeMillis();
    }

    public static void slow() {
        vitesse = 0.001f;
    }

    /**
     * Call once per frame; each call changes speed by one step.
     */
    public static void gestion() {
        if (!ralenti) {
            // With no slow-motion, after the wait the speed grows 8% per call and is snapped to
            // exactly 1. Starting from 0.1, that takes about 30 calls.
            if ((System.currentTimeMillis() - temps >= 1000) && (vitesse != 1))
                if (vitesse * 1.08f < 1)
                    vitesse *= 1.08f;
                else if (vitesse != 1)
                    vitesse = 1;
        } else {
            // In slow-motion, any speed above a third decays 2% per call and is then held at
            // exactly a third.
            if (vitesse / 1.02f > 1f / 3f)
                vitesse /= 1.02f;
            else if (vitesse != 1f / 3f)
                vitesse = 1f / 3f;
        }
    }

    public static void setRalenti(boolean ral) {
        ralenti = ral;
        if (ralenti) {
                // Entering slow-motion jumps straight to a third; leaving it does not reset the
                // speed, so `gestion` ramps it back up.
                vitesse = 1f / 3f;
                Fond.startRalenti();
                MusicsSounds.jouerSonScratch();
                MusicsSounds.changeMusic(2);
        } else {
                Fond.stopRalenti();
                MusicsSounds.jouerSonScratch();
                MusicsSounds.changeMusic(0);
        }
    }

    public static boolean isRalenti() {
        // True whenever speed is not exactly 1, which includes the slowdown after a loss and the
        // ramp back up.
        return vitesse != 1;
    }

    public static void pubs() {
        if (Saves.peutJouerPubs()) {
            quandPubs++;
            // `init` starts the count at 1 when a best score exists, so an ad can show on the
            // first eligible call. The counter resets only when an ad was ready; otherwise each
            // later call tries again.
            if (quandPubs >= 2) {
                if (specific.isInterAdReady()) {
                    quandPubs = 0;
                    specific.showInterAd(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }
    }

    public static void showRewarded(boolean con) {
        specific.showRewardedAd(con);
    }

    public static void submitAchievement(int quel) {
        specific.submitAchievements(quel);
    }

    public static void showAchievements() {
        specific.showAchievements();
    }

    public static void showLeaderboard() {
        specific.showLeaderboard();
    }

    public static void noAds() {
        specific.buyNoAds();
    }

    public static void restore() {
        specific.restore();
    }

    public static void rate() {
        Saves.setRated(6);
        Gdx.net.openURI(specific.getUri());
    }

    public static void facebook() {
        Gdx.net.openURI(specific.getFacebook());
    }

    public static void twitter() {
        Gdx.net.openURI(specific.getTwitter());
    }

    public static void instagram() {
        Gdx.net.openURI(specific.getInstagram());
    }

    public static boolean isStoragePermissionGranted() {
        return specific.isStoragePermissionGranted();
    }

    public static String getLoc() {
        return specific.getImgLocation();
    }

    public static void share() {
        specific.shareScreenshot();
    }

    public static String langue() {
        // Keeps the first two characters of the platform language string, so that string needs at
        // least two characters.
        return specific.getLangue().charAt(0) + "" + specific.getLangue().charAt(1);
    }

    public static boolean isRewardedReady() {
        return specific.isRewardedAdReady();
    }
}
