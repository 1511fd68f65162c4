/*
 * Stand-in for the phone's ad, in-app billing, games-service (leaderboard, achievements) and
 * share services, which a desktop does not have. Ads are always ready and count as watched;
 * billing answers unpaid; the rest is logged.
 */
package cybetro.game.slash.them.all.desktop;

import com.badlogic.gdx.Gdx;

import java.util.Locale;

import cybetro.game.slash.them.all.Elements.Fin;
import cybetro.game.slash.them.all.Elements.Hud;
import cybetro.game.slash.them.all.Elements.Saves;
import cybetro.game.slash.them.all.SpecificCode;
import cybetro.game.slash.them.all.screens.GameScreen;
import cybetro.game.slash.them.all.screens.PersosScreen;

public class DesktopSpecificCode implements SpecificCode {
    private static final String TAG = "SpecificCode";
    
    /**
     * Nothing here ever sets it: the stand-in answers unpaid.
     */
    protected boolean paye = false;
    
    @Override
    public boolean isInterAdReady() {
        return true;
    }
    
    @Override
    public void showInterAd(Runnable then) {
        Gdx.app.log(TAG, "interstitial ad shown");
        then.run();
    }
    
    @Override
    public boolean isRewardedAdReady() {
        return true;
    }
    
    @Override
    public void showRewardedAd(final boolean con) {
        Gdx.app.log(TAG, "rewarded video shown, watched to the end");
        // Reported back after the tap that asked, as the phone's ad callbacks do.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (con) {
                    Fin.setPeutContinue();
                    GameScreen.continu();
                } else {
                    PersosScreen.rewardedOk();
                    PersosScreen.finRewarded();
                }
            }
        });
    }
    
    @Override
    public void submitAchievements(int quel) {
        Gdx.app.log(TAG, "achievement " + quel + " submitted");
    }
    
    @Override
    public void showAchievements() {
        Gdx.app.log(TAG, "achievements shown");
    }
    
    @Override
    public void showLeaderboard() {
        Gdx.app.log(TAG, "leaderboard shown");
    }
    
    @Override
    public void buyNoAds() {
        achat("no ads");
    }
    
    @Override
    public void restore() {
        achat("restore");
    }
    
    private void achat(String quoi) {
        if (paye) {
            Saves.setPasJouerPubs();
            Hud.finAds();
        } else {
            Gdx.app.log(TAG, quoi + ": not paid, nothing changes");
        }
    }
    
    @Override
    public String getUri() {
        return "https://play.google.com/store/apps/details?id=cybetro.game.slash.them.all";
    }
    
    @Override
    public String getFacebook() {
        return "https://www.facebook.com/";
    }
    
    @Override
    public String getTwitter() {
        return "https://twitter.com/";
    }
    
    @Override
    public String getInstagram() {
        return "https://www.instagram.com/";
    }
    
    @Override
    public boolean isStoragePermissionGranted() {
        return true;
    }
    
    @Override
    public String getImgLocation() {
        return "SlashThemAll/screenshot.png";
    }
    
    @Override
    public void shareScreenshot() {
        Gdx.app.log(TAG, "share " + Gdx.files.external(getImgLocation()).file().getAbsolutePath());
    }
    
    @Override
    public String getLangue() {
        return Locale.getDefault().getLanguage();
    }
}
