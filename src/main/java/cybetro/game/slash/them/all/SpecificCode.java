package cybetro.game.slash.them.all;

/**
 * The phone's services (ads, billing, games service, share and links) as Val reaches them; each
 * platform hands one in to SlashThemAllGame.
 */
public interface SpecificCode {
    boolean isInterAdReady();

    void showInterAd(Runnable then);

    boolean isRewardedAdReady();

    /**
     * con is true for a continue, false for a character card.
     */
    void showRewardedAd(boolean con);

    void submitAchievements(int quel);

    void showAchievements();

    void showLeaderboard();

    void buyNoAds();

    void restore();

    String getUri();

    String getFacebook();

    String getTwitter();

    String getInstagram();

    boolean isStoragePermissionGranted();

    String getImgLocation();

    void shareScreenshot();

    String getLangue();
}
