/*
 * Runs a fixed pool of twenty zombie slots held in parallel static arrays. gestion() is called
 * each frame: it spawns zombies in volleys from the left edge, walks them right, animates them,
 * and lets slain ones tumble under gravity until they leave the screen. bam() resolves one slash
 * against every live zombie inside the strike zone. Normal kills and escapes feed gestionSalves(),
 * which counts down the current volley and then raises difficulty, level and the next volley size.
 * A disco mode, started by debutDisco() and ended by finDiscoTime(), uses its own spawner and
 * counter. init() must run before reset(), resetContinue() or any drawing, since only it allocates
 * the sprites and vectors.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

import cybetro.game.slash.them.all.Textures.Textures;
import cybetro.game.slash.them.all.screens.GameScreen;

public class Zomb {

    //Déclarations
    private static float difficulte;
    /**
     * niveau counts completed volleys and decides which zombie kinds may appear; hasard holds the
     * last disco roll.
     */
    private static int niveau, hasard;
    /**
     * speedy flags that the next normal spawn must be the fast type 5. discoTime moves spawning
     * and volley counting to disco mode. dejaGirl stops two girl spawns in a row.
     */
    private static boolean speedy, discoTime, dejaGirl;
    private static Vector2 gravity;
    /**
     * salve is how many zombies of the current volley are still to spawn, and bam is how many are
     * still to be resolved by a kill or an escape. temps is the last spawn or volley time in ms,
     * and tempsPause is the offset saved by metPause().
     */
    private static long salve, bam, temps, tempsPause;
    /**
     * tempsHasard is the spawn wait in ms before game-speed scaling; compteur counts disco zombies
     * spawned but not yet resolved.
     */
    private static int tempsHasard, compteur;
    /**
     * Every per-zombie array below is indexed by the same slot number, so their lengths follow
     * this array.
     */
    private static Sprite[] spriteZomb = new Sprite[20];
    /**
     * A slot is free to spawn only when it is neither vivant (walking) nor visible (still falling
     * after death); bouffe marks the zombie eating the hero.
     */
    private static boolean[] vivant = new boolean[spriteZomb.length], visible = new boolean[spriteZomb.length], bouffe = new boolean[spriteZomb.length];
    /**
     * cerveau and ralenti mark a kill that triggers slow motion, and they select the brain variant
     * of the death frame and effects.
     */
    private static boolean[] cerveau = new boolean[spriteZomb.length], ralenti = new boolean[spriteZomb.length];
    /**
     * gros marks the heavy type 4 zombie, and grosTouche that it has been hit, which makes it walk
     * at a third of its speed.
     */
    private static boolean[] gros = new boolean[spriteZomb.length], grosTouche = new boolean[spriteZomb.length];
    private static boolean[] isSpeedy = new boolean[spriteZomb.length], isDisco = new boolean[spriteZomb.length];
    /**
     * type selects the texture row (0 is the girl, 5 the speedy one). vie holds the heavy zombie's
     * remaining hits, with -1 meaning none. typeGirl picks one of two girl looks.
     */
    private static int[] type = new int[spriteZomb.length], vie = new int[spriteZomb.length], typeGirl = new int[spriteZomb.length];
    private static Vector2[] position = new Vector2[spriteZomb.length], velocity = new Vector2[spriteZomb.length];
    /**
     * vitesse is walking distance per frame before game-speed scaling; rotation is the spin added
     * per frame while falling.
     */
    private static float[] vitesse = new float[spriteZomb.length], rotation = new float[spriteZomb.length];
    /**
     * Time of the slot's last animation frame change, compared against 50 or 100 ms in gestion().
     */
    private static long[] tempsAnim = new long[spriteZomb.length];
    /**
     * One shared sprite for the eating animation, parked at negative coordinates while unused.
     */
    private static Sprite spriteZombBouffe;

    /**
     * Frees and parks every slot at -100 converted units on both axes, and allocates the sprites,
     * vectors and the shared eating sprite.
     */
    public static void init() {
        difficulte = 0.75f;
        niveau = 0;
        // salve and bam start equal because no zombie of the new volley has spawned or been
        // resolved yet.
        salve = Hasard.get(1.0f, 3.0f);
        bam = salve;
        temps = System.currentTimeMillis();
        tempsHasard = 360;
        // The gravity vector is built only here, and reset() reuses it.
        gravity = new Vector2(0.0f, Val.gravity());
        speedy = false;
        discoTime = false;
        for (int i = 0; i < spriteZomb.length; i++) {
            vitesse[i] = difficulte;
            vivant[i] = false;
            visible[i] = false;
            bouffe[i] = false;
            cerveau[i] = false;
            ralenti[i] = false;
            gros[i] = false;
            grosTouche[i] = false;
            isSpeedy[i] = false;
            vie[i] = -1;
            isDisco[i] = false;
            position[i] = new Vector2(Val.convert(-100.0f), Val.convert(-100.0f));
            velocity[i] = new Vector2(0.0f, 0.0f);
            spriteZomb[i] = new Sprite(Textures.textureZomb);
            spriteZomb[i].setSize(Val.convert(28.0f), Val.convert(38.0f));
            spriteZomb[i].setPosition(position[i].x, position[i].y);
            spriteZomb[i].setOrigin(Val.convert(12.5f), Val.convert(19.0f));
        }
        dejaGirl = false;
        spriteZombBouffe = new Sprite(Textures.textureZomb);
        spriteZombBouffe.setSize(Val.convert(28.0f), Val.convert(38.0f));
        spriteZombBouffe.setPosition(-Val.gameW(), -Val.gameH());
        spriteZombBouffe.setOrigin(Val.convert(12.5f), Val.convert(19.0f));
    }

    /**
     * Restores the same state as init() but reuses the objects init() created. It also restarts
     * difficulty and level at their starting values.
     */
    public static void reset() {
        difficulte = 0.75f;
        niveau = 0;
        salve = Hasard.get(1.0f, 3.0f);
        bam = salve;
        temps = System.currentTimeMillis();
        tempsHasard = 360;
        speedy = false;
        discoTime = false;
        for (int i = 0; i < spriteZomb.length; i++) {
            vitesse[i] = difficulte;
            vivant[i] = false;
            visible[i] = false;
            bouffe[i] = false;
            cerveau[i] = false;
            ralenti[i] = false;
            gros[i] = false;
            grosTouche[i] = false;
            isSpeedy[i] = false;
            vie[i] = -1;
            isDisco[i] = false;
            position[i].x = Val.convert(-100.0f);
            position[i].y = Val.convert(-100.0f);
            velocity[i].x = 0.0f;
            velocity[i].y = 0.0f;
            spriteZomb[i].setPosition(position[i].x, position[i].y);
        }
        dejaGirl = false;
        spriteZombBouffe.setPosition(-Val.gameW(), -Val.gameH());
    }

    /**
     * Unlike reset(), keeps difficulte, temps and tempsHasard. It advances niveau by one before
     * picking the volley size, using the same level bands as gestionSalves().
     */
    public static void resetContinue() {
        niveau++;
        // For example, level 2 uses Hasard.get(1, 4) and level 20 uses Hasard.get(2, 6).
        if (niveau <= 3) {
            salve = Hasard.get(1.0f, 4.0f);
        } else if (niveau >= 19) {
            salve = Hasard.get(2.0f, 6.0f);
        } else {
            salve = Hasard.get(1.0f, 6.0f);
        }
        bam = salve;
        speedy = false;
        discoTime = false;
        for (int i = 0; i < spriteZomb.length; i++) {
            vitesse[i] = difficulte;
            vivant[i] = false;
            visible[i] = false;
            bouffe[i] = false;
            cerveau[i] = false;
            ralenti[i] = false;
            gros[i] = false;
            grosTouche[i] = false;
            isSpeedy[i] = false;
            vie[i] = -1;
            isDisco[i] = false;
            position[i].x = Val.convert(-100.0f);
            position[i].y = Val.convert(-100.0f);
            velocity[i].x = 0.0f;
            velocity[i].y = 0.0f;
            spriteZomb[i].setPosition(position[i].x, position[i].y);
        }
        dejaGirl = false;
        spriteZombBouffe.setPosition(-Val.gameW(), -Val.gameH());
    }

    /**
     * Draws live zombies only, skipping any sprite lying wholly left of x = 0 or below y = 0.
     */
    public static void draw(Batch batcher) {
        for (int i = 0; i < spriteZomb.length; i++) {
            if (spriteZomb[i].getX() > -spriteZomb[i].getWidth() && spriteZomb[i].getY() > -spriteZomb[i].getHeight()) {
                if (vivant[i]) {
                    spriteZomb[i].draw(batcher);
                }
            }

        }
    }
    
    /**
     * Same position test as draw(), but for dead slots, so falling bodies are drawn in a separate
     * pass.
     */
    public static void drawMort(Batch batcher) {
        for (int i = 0; i < spriteZomb.length; i++) {
            if (spriteZomb[i].getX() > -spriteZomb[i].getWidth() && spriteZomb[i].getY() > -spriteZomb[i].getHeight()) {
                if (!vivant[i]) {
                    spriteZomb[i].draw(batcher);
                }
            }

        }
    }

    /**
     * Only once the game is lost, draws the shared eating sprite once for each slot flagged
     * bouffe.
     */
    public static void drawBouffe(Batch batcher) {
        if (Val.isPerdu()) {
            for (int i = 0; i < spriteZomb.length; i++) {
                if (bouffe[i]) {
                    spriteZombBouffe.draw(batcher);
                }
            }
        }
    }

    public static void bam() {
        for (int i = 0; i < spriteZomb.length; i++) {
            // Only live zombies whose sprite x lies in (51, 70] converted units are hit, so one
            // slash can strike several zombies in the zone.
            if (spriteZomb[i].getX() > Val.convert(51.0f) && spriteZomb[i].getX() <= Val.convert(70.0f) && vivant[i]) {
                // A heavy zombie spawns with vie 2. It survives two slashes (vie 2 → 1 → 0) and
                // dies on the third, when vie is no longer above zero.
                if (gros[i] && vie[i] > 0) {
                    // The first hit already counts a non-disco heavy zombie toward the volley,
                    // which is why its final kill below does not call gestionSalves again.
                    if (!grosTouche[i]) {
                        if (!isDisco[i]) {
                            gestionSalves(true);
                        }
                        grosTouche[i] = true;
                    }
                    vie[i]--;
                    if (isDisco[i]) {
                        // Shows the hit frame at x 210 on the type's row: disco rows start at 231,
                        // normal rows at 1, 38 px apart, all scaled by Textures.getValeur().
                        spriteZomb[i].setRegion(210 * Textures.getValeur(), (231 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    } else {
                        spriteZomb[i].setRegion(210 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    }
                    // Setting tempsAnim 25 ms ahead keeps the hit frame up for 125 ms at normal
                    // speed before gestionAnim swaps back to a walk frame.
                    tempsAnim[i] = System.currentTimeMillis() + 25;
                    Sang.bam(spriteZomb[i].getX() + Val.convert(6.5f), spriteZomb[i].getY() + Val.convert(25.5f), cerveau[i]);
                    // Knocks the heavy zombie back 5 converted units, which keeps it inside the
                    // strike zone for the next slash.
                    position[i].x = position[i].x - Val.convert(5.0f);
                    spriteZomb[i].setPosition(position[i].x, position[i].y);
                    MusicsSounds.jouerSonSlice();
                } else {
                    // On a kill the slot stops walking but stays visible, so gestion() animates
                    // its fall.
                    vivant[i] = false;
                    // The launch y speed is a negated fraction of Val.gravity(), so it opposes
                    // gravity. The x speed is a quarter to a half of it, and the spin is about 0.5
                    // to 2 times game speed per frame.
                    velocity[i].y = Hasard.get(-Val.gravity() / 2.0f, -Val.gravity() / 1.2f);
                    velocity[i].x = Hasard.get(Val.gravity() / 2.0f, Val.gravity() / 4.0f);
                    rotation[i] = (Hasard.get(5.0f, 20.0f) / 10.0f) * Val.getVitesse();
                    // Slow motion needs the last pending zombie of the volley (bam == 1), a random
                    // roll of 0 and level 3 or more, plus the checks below.
                    if (bam == 1 && Hasard.get(0.0f, 8.0f) == 0 && niveau >= 3) {
                        // 61 - x must lie between -2.9 and 3.5 converted units, so x is between
                        // 57.5 and 63.9. Girls, heavy zombies and disco mode are excluded.
                        if (Val.convert(61.0f) - spriteZomb[i].getX() > Val.convert(-2.9f)
                                && Val.convert(61.0f) - spriteZomb[i].getX() < Val.convert(3.5f)
                                && type[i] != 0 && !gros[i] && vie[i] == -1 && !discoTime) {
                            ralenti[i] = true;
                            cerveau[i] = true;
                        } else {
                            ralenti[i] = false;
                            cerveau[i] = false;
                        }
                    } else {
                        ralenti[i] = false;
                        cerveau[i] = false;
                    }
                    // finZomb reads cerveau and ralenti, so both must be set before this call.
                    finZomb(i);
                    // With slow motion the volley is left open: bam goes from 1 to 0 here, and
                    // finRalenti() later calls gestionSalves(true), which takes it to -1 and
                    // starts the next volley.
                    if (ralenti[i]) {
                        Val.setRalenti(true);
                        bam --;
                        salve--;
                    } else {
                        ralenti[i] = false;
                        // Clears a dying heavy zombie's hit state so the slot respawns clean;
                        // normal heavies were already counted at their first hit.
                        if (gros[i]) {
                            vie[i] = -1;
                            gros[i] = false;
                            grosTouche[i] = false;
                            if (isDisco[i]) {
                                gestionSalvesDisco();
                            }
                        } else if (isDisco[i]) {
                            gestionSalvesDisco();
                        } else {
                            gestionSalves(true);
                        }
                    }
                    MusicsSounds.jouerSonSlice();
                }
            }
        }
    }

    public static void gestion() {
        // A normal spawn waits tempsHasard divided by game speed, needs zombies left in the
        // volley, and only runs at game speed exactly 1, so nothing spawns during slow motion.
        if (!discoTime && System.currentTimeMillis() - temps > tempsHasard / Val.getVitesse() && salve > 0 && Val.getVitesse() == 1.0f) {
            // After a spawn, the wait becomes 18 / difficulte * 20 ms. At difficulte 0.75 that is
            // 24 * 20 = 480 ms, and it shrinks as difficulte grows.
            tempsHasard = (int) ((18.0f / difficulte) * 20.0f);
            temps = System.currentTimeMillis();
            salve--;
            for (int i = 0; i < spriteZomb.length; i++) {
                // The first free slot takes the zombie, and setting i to 1000 ends the loop after
                // one spawn.
                if (!vivant[i] && !visible[i]) {
                    miseEnPlace(i);
                    vivant[i] = true;
                    visible[i] = true;
                    bouffe[i] = false;
                    // Starts just off the left edge, vertically centred, lowered by 18 converted
                    // units and half the sprite height.
                    position[i].x = -spriteZomb[i].getWidth();
                    position[i].y = (Val.gameH() / 2.0f) - Val.convert(18.0f) - spriteZomb[i].getHeight() / 2.0f;
                    spriteZomb[i].setPosition(position[i].x, position[i].y);
                    spriteZomb[i].setRotation(0.0f);
                    vitesse[i] = difficulte;
                    tempsAnim[i] = System.currentTimeMillis();
                    i = 1000;
                }
            }
        } else if (discoTime && Disco.isEnAction() && System.currentTimeMillis() - temps > tempsHasard / Val.getVitesse() && Val.getVitesse() == 1.0f) {
            if (Hud.niveauEnergie(difficulte * 1.25f)) {
                tempsHasard = (int) ((18.0f / difficulte) * 20.0f);
                // Shortens the wait by a random amount of up to half, so at difficulte 0.75 the
                // 480 ms wait loses up to 240 ms.
                tempsHasard -= Hasard.get(0.0f, tempsHasard / 2.0f);
                temps = System.currentTimeMillis();
                salve--;
                for (int i = 0; i < spriteZomb.length; i++) {
                    if (!vivant[i] && !visible[i]) {
                        miseEnPlaceDisco(i);
                        vivant[i] = true;
                        visible[i] = true;
                        bouffe[i] = false;
                        position[i].x = -spriteZomb[i].getWidth();
                        position[i].y = (Val.gameH() / 2.0f) - Val.convert(18.0f) - spriteZomb[i].getHeight() / 2.0f;
                        spriteZomb[i].setPosition(position[i].x, position[i].y);
                        spriteZomb[i].setRotation(0.0f);
                        // Disco zombies walk 25% faster than normal ones.
                        vitesse[i] = difficulte * 1.25f;
                        tempsAnim[i] = System.currentTimeMillis();
                        i = 1000;
                    }
                }
            }
        }
        for (int i = 0; i < spriteZomb.length; i++) {
            if (vivant[i]) {
                // At difficulte 0.75 and game speed 1, a hit heavy moves 0.25, a speedy 1.5 and
                // any other zombie 0.75 units (before conversion) per frame.
                if (gros[i] && grosTouche[i]) {
                    position[i].x = position[i].x + Val.convert((vitesse[i] / 3.0f) * Val.getVitesse());
                } else if (isSpeedy[i]) {
                    position[i].x = position[i].x + Val.convert(vitesse[i] * Val.getVitesse() * 2.0f);
                } else {
                    position[i].x = position[i].x + Val.convert(vitesse[i] * Val.getVitesse());
                }
                spriteZomb[i].setPosition(position[i].x, position[i].y);
                // Speedy zombies change frame every 50 ms and others every 100 ms, both divided by
                // game speed.
                if (isSpeedy[i]) {
                    if (System.currentTimeMillis() - tempsAnim[i] > (50.0f) / Val.getVitesse()) {
                        tempsAnim[i] = System.currentTimeMillis();
                        gestionAnim(i);
                    }
                } else {
                    if (System.currentTimeMillis() - tempsAnim[i] > (100.0f) / Val.getVitesse()) {
                        tempsAnim[i] = System.currentTimeMillis();
                        gestionAnim(i);
                    }
                }
                // The shared eating sprite follows the zombie that is eating.
                if (bouffe[i]) {
                    spriteZombBouffe.setPosition(spriteZomb[i].getX(), spriteZomb[i].getY());
                }
                // Reaching the right edge counts as an escape. gestionSalves(false) sets a quarter
                // of the usual wait before the next volley, and the slot is freed at once with no
                // fall.
                if (spriteZomb[i].getX() >= Val.gameW() && vivant[i]) {
                    if (isDisco[i]) {
                        gestionSalvesDisco();
                    } else {
                        gestionSalves(false);
                    }
                    vivant[i] = false;
                    visible[i] = false;
                    bouffe[i] = false;
                    if (gros[i]) {
                        gros[i] = false;
                        grosTouche[i] = false;
                        vie[i] = -1;
                    }
                    if (isSpeedy[i]) {
                        MusicsSounds.stopSonRapide();
                    }
                }
                // A non-girl, non-disco zombie reaching x 70 eats the hero, provided the shared
                // eating sprite is still parked below y 0, where the resets leave it.
                if (type[i] != 0 && spriteZomb[i].getX() >= Val.convert(70.0f) && spriteZombBouffe.getY() < 0.0f && !isDisco[i]) {
                    if (isSpeedy[i]) {
                        MusicsSounds.stopSonRapide();
                    }
                    grosTouche[i] = false;
                    isSpeedy[i] = false;
                    // A second loss while already lost calls setDejaPerdu instead of setPerdu.
                    if (Val.isPerdu()) {
                        Val.setDejaPerdu();
                    } else {
                        Val.setPerdu();
                    }
                    GameScreen.bamCam(true);
                    Hero.setMort(vitesse[i], type[i]);
                    Sabre.mort();
                    Flash.mort();
                    if (isDisco[i]) {
                        spriteZomb[i].setRegion(113 * Textures.getValeur(), (231 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                        spriteZombBouffe.setRegion(169 * Textures.getValeur(), (231 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    } else {
                        spriteZomb[i].setRegion(113 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                        spriteZombBouffe.setRegion(169 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    }
                    // bouffe switches gestionAnim to the eating frames 141/113 and makes the
                    // shared sprite follow this zombie.
                    bouffe[i] = true;
                    MusicsSounds.jouerSonSol(2.0f);
                }
            } else {
                if (visible[i]) {
                    // Gravity and velocity are applied at 1/20 per frame times game speed, so slow
                    // motion also slows the fall.
                    velocity[i].add(gravity.cpy().scl(Val.getVitesse() / 20.0f));
                    // velocity.y is never allowed below Val.gravity(), which caps the falling
                    // speed.
                    if (velocity[i].y < Val.gravity()) {
                        velocity[i].y = Val.gravity();
                    }
                    position[i].add(velocity[i].cpy().scl(Val.getVitesse() / 20.0f));
                    spriteZomb[i].setPosition(position[i].x, position[i].y);
                    spriteZomb[i].setRotation(spriteZomb[i].getRotation() + (rotation[i] * Val.getVitesse()));
                    // Once the sprite is wholly below y 0, the slot becomes free for spawning
                    // again.
                    if (spriteZomb[i].getY() < -spriteZomb[i].getHeight()) {
                        visible[i] = false;
                    }
                }
            }
        }
    }

    /**
     * Counts one resolved zombie of the normal volley and does nothing during disco. When the
     * volley is done, it hands over to disco if Disco.isPret(), otherwise it sets up the next
     * volley.
     */
    private static void gestionSalves(boolean coup) {
        if (!discoTime) {
            bam--;
            if (bam <= 0) {
                if (Disco.isPret()) {
                    Disco.setEnAction(true);
                } else {
                    if (!Val.isPerdu()) {
                        // Difficulty rises by 0.012 per volley unless the game is lost. At 0.762
                        // the spawn wait becomes (int)(18 / 0.762 * 20) = 472 ms, down from 480
                        // ms.
                        difficulte += 0.012f;
                    }
                    niveau++;
                    // The volley size bands are levels up to 3, levels 4 to 18, and level 19 and
                    // above.
                    if (niveau <= 3) {
                        salve = Hasard.get(1.0f, 4.0f);
                    } else if (niveau >= 19) {
                        salve = Hasard.get(2.0f, 6.0f);
                    } else {
                        salve = Hasard.get(1.0f, 6.0f);
                    }
                    // From level 11, a roll of 0 sets speedy, and miseEnPlace spends it on the
                    // first spawn of the next volley.
                    if (Hasard.get(0.0f, 4.0f) == 0 && niveau >= 11) {
                        speedy = true;
                    } else {
                        speedy = false;
                    }
                    bam = salve;
                    temps = System.currentTimeMillis();
                    // The wait before the next volley is 640 / difficulte ms. At 0.75 that is 853
                    // ms after a kill and 853 / 4 = 213 ms after an escape.
                    if (!coup) {
                        tempsHasard = ((int) ((640.0f / difficulte)) / 4);
                    } else {
                        tempsHasard = (int) ((640.0f / difficulte));
                    }
                }
            }
        }
    }

    /**
     * Ends disco once compteur reaches zero, that is as soon as every disco zombie spawned so far
     * has been killed or has escaped.
     */
    private static void gestionSalvesDisco() {
        compteur--;
        if (compteur <= 0) {
           finDiscoTime();
        }
    }

    /**
     * Sets the death frame and spawns head and blood effects. Killing a girl (type 0) makes the
     * player lose instead.
     */
    private static void finZomb(int i) {
        // The death frame sits at x 85 with a brain and at x 57 otherwise, on the type's row; for
        // example, a normal type 2 uses row y = 1 + 38 = 39.
        if (type[i] > 0) {
            Achievements.gestionZombiesKilled();
            if (isDisco[i]) {
                if (cerveau[i]) {
                    spriteZomb[i].setRegion(85 * Textures.getValeur(), (231 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                } else {
                    spriteZomb[i].setRegion(57 * Textures.getValeur(), (231 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                }
            } else {
                if (cerveau[i]) {
                    spriteZomb[i].setRegion(85 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                } else {
                    spriteZomb[i].setRegion(57 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                }
            }
        }
        if (type[i] == 1) {
            // Head and blood positions are per-type offsets from the sprite corner, and the head
            // also receives the distance from x 61 to the zombie.
            ZombHead.bamZomb(type[i], spriteZomb[i].getX() + Val.convert(12.5f), spriteZomb[i].getY() + Val.convert(23.5f), (Val.convert(61.0f) - spriteZomb[i].getX()), cerveau[i], ralenti[i], isDisco[i]);
            if (cerveau[i]) {
                Sang.bam(spriteZomb[i].getX() + Val.convert(12.5f), spriteZomb[i].getY() + Val.convert(23.5f), cerveau[i]);
            } else {
                Sang.bam(spriteZomb[i].getX() + Val.convert(12.5f), spriteZomb[i].getY() + Val.convert(19.5f), cerveau[i]);
            }
        } else if (type[i] == 2) {
            ZombHead.bamZomb(type[i], spriteZomb[i].getX() + Val.convert(12.5f), spriteZomb[i].getY() + Val.convert(22.5f), (Val.convert(61.0f) - spriteZomb[i].getX()), cerveau[i], ralenti[i], isDisco[i]);
            if (cerveau[i]) {
                Sang.bam(spriteZomb[i].getX() + Val.convert(12.5f), spriteZomb[i].getY() + Val.convert(22.5f), cerveau[i]);
            } else {
                Sang.bam(spriteZomb[i].getX() + Val.convert(12.5f), spriteZomb[i].getY() + Val.convert(18.5f), cerveau[i]);
            }
        } else if (type[i] == 3) {
            ZombHead.bamZomb(type[i], spriteZomb[i].getX() + Val.convert(12.5f), spriteZomb[i].getY() + Val.convert(24.5f), (Val.convert(61.0f) - spriteZomb[i].getX()), cerveau[i], ralenti[i], isDisco[i]);
            if (cerveau[i]) {
                Sang.bam(spriteZomb[i].getX() + Val.convert(12.5f), spriteZomb[i].getY() + Val.convert(24.5f), cerveau[i]);
            } else {
                Sang.bam(spriteZomb[i].getX() + Val.convert(12.5f), spriteZomb[i].getY() + Val.convert(20.0f), cerveau[i]);
            }
        } else if (type[i] == 4) {
            ZombHead.bamZomb(type[i], spriteZomb[i].getX() + Val.convert(12.5f), spriteZomb[i].getY() + Val.convert(27.5f), (Val.convert(61.0f) - spriteZomb[i].getX()), cerveau[i], ralenti[i], isDisco[i]);
            if (cerveau[i]) {
                Sang.bam(spriteZomb[i].getX() + Val.convert(12.5f), spriteZomb[i].getY() + Val.convert(28.5f), cerveau[i]);
            } else {
                Sang.bam(spriteZomb[i].getX() + Val.convert(12.5f), spriteZomb[i].getY() + Val.convert(23.5f), cerveau[i]);
            }
        } else if (type[i] == 5) {
            // The speedy type stops the fast-zombie sound loop.
            MusicsSounds.stopSonRapide();
            ZombHead.bamZomb(type[i], spriteZomb[i].getX() + Val.convert(11.5f), spriteZomb[i].getY() + Val.convert(24.5f), (Val.convert(61.0f) - spriteZomb[i].getX()), cerveau[i], ralenti[i], isDisco[i]);
            if (cerveau[i]) {
                Sang.bam(spriteZomb[i].getX() + Val.convert(12.0f), spriteZomb[i].getY() + Val.convert(25.0f), cerveau[i]);
            } else {
                Sang.bam(spriteZomb[i].getX() + Val.convert(11.5f), spriteZomb[i].getY() + Val.convert(20.5f), cerveau[i]);
            }
        } else {
            // Any type outside 1 to 5 is handled as the girl: her death frame, a flash, the loss,
            // and the hero's reaction.
            MusicsSounds.jouerSonMortGirl();
            if (typeGirl[i] == 0) {
                spriteZomb[i].setRegion(57 * Textures.getValeur(), 191 * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
            } else {
                spriteZomb[i].setRegion(141 * Textures.getValeur(), 191 * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
            }
            Sang.bam(spriteZomb[i].getX() + Val.convert(12.5f), spriteZomb[i].getY() + Val.convert(22.0f), false);
            Flash.mort();
            Val.setPerdu();
            Hero.pasBien();
            Sabre.mort();
        }
    }

    /**
     * Picks the kind of a normal spawn in priority order: a pending speedy zombie, then heavy,
     * then girl, then a plain type.
     */
    private static void miseEnPlace(int i) {
        isDisco[i] = false;
        // The speedy flag set by gestionSalves is consumed here, so each flag yields one fast
        // zombie.
        if (speedy) {
            if (!Val.isPerdu()) {
                MusicsSounds.jouerSonRapide();
            }
            speedy = false;
            isSpeedy[i] = true;
            dejaGirl = false;
            type[i] = 5;
            spriteZomb[i].setOrigin(Val.convert(11.5f), Val.convert(17.0f));
            spriteZomb[i].setRegion(1 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
        } else {
            // A heavy zombie only comes as the last zombie of a volley (gestion has already
            // decremented salve to 0), from level 8, on a roll of 0, and only when the slot has no
            // heavy life left over.
            if (salve == 0 && vie[i] == -1 && Hasard.get(0.0f, 4.0f) == 0 && niveau >= 8) {
                isSpeedy[i] = false;
                dejaGirl = false;
                gros[i] = true;
                grosTouche[i] = false;
                vie[i] = 2;
                type[i] = 4;
                spriteZomb[i].setOrigin(Val.convert(13.0f), Val.convert(19.0f));
                spriteZomb[i].setRegion(1 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
            } else {
                isSpeedy[i] = false;
                // A girl appears from level 5 on a roll of 0. She never comes as the last zombie
                // of a volley, and never right after another girl, since every other spawn clears
                // dejaGirl.
                if (Hasard.get(0.0f, 8.0f) == 0 && !dejaGirl && salve > 0 && niveau >= 5) {
                    dejaGirl = true;
                    type[i] = 0;
                    spriteZomb[i].setOrigin(Val.convert(12.5f), Val.convert(20.0f));
                    typeGirl[i] = Hasard.get(0.0f, 2.0f);
                    if (typeGirl[i] == 0) {
                        spriteZomb[i].setRegion(1 * Textures.getValeur(), 191 * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    } else {
                        spriteZomb[i].setRegion(85 * Textures.getValeur(), 191 * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    }
                } else {
                    dejaGirl = false;
                    // Plain zombies use the normal row 1 + (type - 1) * 38 and a rotation origin
                    // chosen per type.
                    type[i] = Hasard.get(1.0f, 4.0f);
                    if (type[i] == 1) {
                        spriteZomb[i].setOrigin(Val.convert(13.0f), Val.convert(15.0f));
                    } else if (type[i] == 2) {
                        spriteZomb[i].setOrigin(Val.convert(12.5f), Val.convert(14.0f));
                    } else {
                        spriteZomb[i].setOrigin(Val.convert(13.5f), Val.convert(15.0f));
                    }
                    spriteZomb[i].setRegion(1 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                }
            }
        }
        // The zombie sound plays for every kind except the girl.
        if (type[i] > 0) {
            MusicsSounds.jouerSonZomb();
        }
    }

    /**
     * Counts the spawn in compteur for gestionSalvesDisco. The roll range widens with level: 8
     * gives a speedy zombie, 7 a heavy one, and other values give a plain type.
     */
    private static void miseEnPlaceDisco(int i) {
        MusicsSounds.jouerSonZomb();
        isDisco[i] = true;
        compteur ++;
        if (niveau >= 11) {
            hasard = Hasard.get(1.0f, 9.0f);
        } else if (niveau >= 8) {
            hasard = Hasard.get(1.0f, 8.0f);
        } else {
            hasard = Hasard.get(1.0f, 7.0f);
        }
        gros[i] = false;
        isSpeedy[i] = false;
        grosTouche[i] = false;
        speedy = false;
        dejaGirl = false;
        if (hasard == 8) {
            if (!Val.isPerdu()) {
                MusicsSounds.jouerSonRapide();
            }
            isSpeedy[i] = true;
            type[i] = 5;
            spriteZomb[i].setOrigin(Val.convert(11.5f), Val.convert(17.0f));
            if (isDisco[i]) {
                spriteZomb[i].setRegion(1 * Textures.getValeur(), (231 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
            } else {
                spriteZomb[i].setRegion(1 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
            }
        } else if (hasard == 7) {
            gros[i] = true;
            grosTouche[i] = false;
            vie[i] = 2;
            type[i] = 4;
            spriteZomb[i].setOrigin(Val.convert(13.0f), Val.convert(19.0f));
            if (isDisco[i]) {
                spriteZomb[i].setRegion(1 * Textures.getValeur(), (231 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
            } else {
                spriteZomb[i].setRegion(1 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
            }
        } else {
            // Rolls of 4 to 6 fold back to 1 to 3; for example, 5 becomes type 2.
            if (hasard > 3) {
                hasard = hasard - 3;
            }
            type[i] = hasard;
            if (hasard == 1) {
                spriteZomb[i].setOrigin(Val.convert(13.0f), Val.convert(15.0f));
            } else if (hasard == 2) {
                spriteZomb[i].setOrigin(Val.convert(12.5f), Val.convert(14.0f));
            } else if (hasard == 3) {
                spriteZomb[i].setOrigin(Val.convert(13.5f), Val.convert(15.0f));
            }
            if (isDisco[i]) {
                spriteZomb[i].setRegion(1 * Textures.getValeur(), (231 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
            } else {
                spriteZomb[i].setRegion(1 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
            }
        }
    }

    /**
     * Flips between two frames by checking the current region x: girls use 1/29 or 85/113 on row
     * 191, eating zombies 141/113, walking zombies 1/29. Any other frame, such as the hit frame at
     * 210, moves to the first frame of the pair.
     */
    private static void gestionAnim(int i) {
        if (type[i] == 0) {
            if (typeGirl[i] == 0) {
                if (spriteZomb[i].getRegionX() != 1 * Textures.getValeur()) {
                    spriteZomb[i].setRegion(1 * Textures.getValeur(), 191 * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                } else {
                    spriteZomb[i].setRegion(29 * Textures.getValeur(), 191 * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                }
            } else {
                if (spriteZomb[i].getRegionX() != 85 * Textures.getValeur()) {
                    spriteZomb[i].setRegion(85 * Textures.getValeur(), 191 * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                } else {
                    spriteZomb[i].setRegion(113 * Textures.getValeur(), 191 * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                }
            }
        } else {
            if (bouffe[i]) {
                if (isDisco[i]) {
                    if (spriteZomb[i].getRegionX() != 141 * Textures.getValeur()) {
                        spriteZomb[i].setRegion(141 * Textures.getValeur(), (231 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    } else {
                        spriteZomb[i].setRegion(113 * Textures.getValeur(), (231 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    }
                } else {
                    if (spriteZomb[i].getRegionX() != 141 * Textures.getValeur()) {
                        spriteZomb[i].setRegion(141 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    } else {
                        spriteZomb[i].setRegion(113 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    }
                }

            } else {
                if (isDisco[i]) {
                    if (spriteZomb[i].getRegionX() != 1 * Textures.getValeur()) {
                        spriteZomb[i].setRegion(1 * Textures.getValeur(), (231 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    } else {
                        spriteZomb[i].setRegion(29 * Textures.getValeur(), (231 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    }
                } else {
                    if (spriteZomb[i].getRegionX() != 1 * Textures.getValeur()) {
                        spriteZomb[i].setRegion(1 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    } else {
                        spriteZomb[i].setRegion(29 * Textures.getValeur(), (1 + ((type[i] - 1) * 38)) * Textures.getValeur(), 28 * Textures.getValeur(), 38 * Textures.getValeur());
                    }
                }
            }
        }
    }

    /**
     * Clears every slow-motion flag and closes the volley that bam() left open.
     */
    public static void finRalenti() {
        for (int i = 0; i < spriteZomb.length; i++) {
            ralenti[i] = false;
        }
        gestionSalves(true);
    }
    
    /**
     * Resets the disco counter; discoTime blocks normal spawns and gestionSalves until
     * finDiscoTime().
     */
    public static void debutDisco() {
        compteur = 0;
        discoTime = true;
    }
     
    /**
     * Setting bam and salve to -1 makes the following gestionSalves(true) see bam at -2. It
     * therefore closes the volley at once and, unless disco is ready again, picks a fresh volley
     * size and level.
     */
    public static void finDiscoTime() {
        bam = -1;
        salve = -1;
        discoTime = false;
        gestionSalves(true);
    }

    /**
     * Saves temps as a negative offset from now; a last spawn at 1000 with a pause at 1300 gives
     * -300.
     */
    public static void metPause() {
        tempsPause = temps - System.currentTimeMillis();
    }

    /**
     * Rebuilds temps from the saved offset so the pause does not count: resuming at 5000 gives
     * temps 4700, still 300 ms elapsed.
     */
    public static void enlevePause() {
        temps = System.currentTimeMillis() + tempsPause;
    }
}
