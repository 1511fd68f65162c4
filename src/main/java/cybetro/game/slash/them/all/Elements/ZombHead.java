/*
 * Manages a fixed pool of 20 flying zombie heads. Each slot owns a sprite, a Box2D body, a small
 * square polygon for overlap tests and a set of per-slot flags. A slot is free while its body is
 * inactive: `bamZomb` launches the first free slot, and `bam` knocks heads upward again when they
 * are inside a strike zone. `gestion` runs each frame and copies body positions to the sprite and
 * polygon. It also awards points when a falling head overlaps the basket, records misses, ends
 * slow-motion and emits blood drips. `init` needs `PhyWorld` and `Textures` to be ready, and
 * `metPause` and `enlevePause` must be called as a pair.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import cybetro.game.slash.them.all.Textures.Textures;

public class ZombHead {
    private static Sprite[] spriteZombHead = new Sprite[20];
    private static Body bodyZombHead[] = new Body[spriteZombHead.length];
    private static Polygon[] polyZombHead = new Polygon[spriteZombHead.length];
    private static ShapeRenderer shapeZombHead;
    /**
     * Set once the head has scored in the basket, so a single fall scores only once.
     */
    private static boolean panier[] = new boolean[spriteZombHead.length];
    /**
     * Set once the head has been counted as a miss.
     */
    private static boolean rate[] = new boolean[spriteZombHead.length];
    /**
     * Set when `bam` has hit this head, so one head is struck only once.
     */
    private static boolean volee[] = new boolean[spriteZombHead.length];
    private static boolean isCerveau[] = new boolean[spriteZombHead.length];
    /**
     * Marks a head whose launch started slow-motion; whichever way it ends, it must turn
     * slow-motion off.
     */
    private static boolean ralenti[] = new boolean[spriteZombHead.length];
    private static boolean isDisco[] = new boolean[spriteZombHead.length];
    private static long tempsSang[] = new long[spriteZombHead.length];
    /**
     * Blood timers stored as offsets from the pause moment; `enlevePause` turns them back into
     * timestamps.
     */
    private static long tempsSangPause[] = new long[spriteZombHead.length];
    private static long tempsAvantSang[] = new long[spriteZombHead.length];
    private static int combienSang[] = new int[spriteZombHead.length];
    /**
     * `temps` is shared by all slots: it holds the launch time of the latest brain head and drives
     * the 8-second slow-motion limit.
     */
    private static long temps, tempsPause;
    private static World physicWorld;
    /**
     * Pixels per physics unit; sprite positions divide or multiply by this to match bodies.
     */
    private static float taillePhy = 0;

    public static void init() {
        physicWorld = PhyWorld.getPhy();
        taillePhy = PhyWorld.getTaillePhy();
        for (int i = 0; i < spriteZombHead.length; i++) {
            panier[i] = false;
            rate[i] = false;
            volee[i] = false;
            isCerveau[i] = false;
            ralenti[i] = false;
            spriteZombHead[i] = new Sprite(Textures.textureZombHead);
            spriteZombHead[i].setSize(Val.convert(13), Val.convert(13));
            spriteZombHead[i].setPosition(-Val.gameW() / 2, -Val.gameH() / 2);
            spriteZombHead[i].setOrigin(spriteZombHead[i].getWidth() / 2, spriteZombHead[i].getHeight() / 2);
            // `phyTete` attaches a fixture to the body that `creerPhy` creates, so the two must
            // run in this order.
            creerPhy(i);
            phyTete(i);
            bodyZombHead[i].setActive(false);
            // A square 3 units on each side, centred on the body position, stands in for the head
            // in overlap tests.
            polyZombHead[i] = new Polygon(new float[]{Val.convert(-1.5f), Val.convert(1.5f), Val.convert(-1.5f), Val.convert(-1.5f), Val.convert(1.5f), Val.convert(-1.5f), Val.convert(1.5f), Val.convert(1.5f)});
            polyZombHead[i].setPosition(bodyZombHead[i].getPosition().x * taillePhy, bodyZombHead[i].getPosition().y * taillePhy);
        }
    }

    public static void reset() {
        for (int i = 0; i < spriteZombHead.length; i++) {
            panier[i] = false;
            rate[i] = false;
            volee[i] = false;
            isCerveau[i] = false;
            ralenti[i] = false;
            bodyZombHead[i].setActive(false);
            // Moves each body half a screen below the origin, which keeps `gestion` from switching
            // it back on.
            bodyZombHead[i].setTransform(-Val.gameW() / 2 / taillePhy, -Val.gameH() / 2 / taillePhy, 0);
            spriteZombHead[i].setPosition(bodyZombHead[i].getPosition().x * taillePhy, bodyZombHead[i].getPosition().y * taillePhy);
            polyZombHead[i].setPosition(bodyZombHead[i].getPosition().x * taillePhy, bodyZombHead[i].getPosition().y * taillePhy);
        }
    }

    public static void gestion() {
        for (int i = 0; i < spriteZombHead.length; i++)
            if (bodyZombHead[i] != null && bodyZombHead[i].getPosition().y * taillePhy > -spriteZombHead[i].getHeight() * 2) {
                // The body position is the sprite centre, so half the sprite size is subtracted to
                // get its corner.
                spriteZombHead[i].setPosition(bodyZombHead[i].getPosition().x * taillePhy - spriteZombHead[i].getWidth() / 2, bodyZombHead[i].getPosition().y * taillePhy - spriteZombHead[i].getHeight() / 2);
                spriteZombHead[i].setRotation((float) Math.toDegrees(bodyZombHead[i].getAngle()));
                polyZombHead[i].setPosition(bodyZombHead[i].getPosition().x * taillePhy, bodyZombHead[i].getPosition().y * taillePhy);
                polyZombHead[i].setRotation(spriteZombHead[i].getRotation());
                if (!bodyZombHead[i].isActive())
                    bodyZombHead[i].setActive(true);
                // A score needs an overlap with the basket while the head is falling. With disco
                // it gives 10 points, otherwise 1.
                if (Intersector.overlapConvexPolygons(polyZombHead[i], Basket.getPoly()) && !panier[i] && bodyZombHead[i].getLinearVelocity().y < 0) {
                    panier[i] = true;
                    Multi.up(isDisco[i]);
                    if (isDisco[i])
                        Score.augment(10);
                    else
                        Score.augment(1);
                    if (ralenti[i]) {
                        ralenti[i] = false;
                        Val.setRalenti(false);
                        Zomb.finRalenti();
                    }
                }
                // A slow-motion head that has been flying more than 8 seconds since the latest
                // brain launch ends slow-motion.
                if (System.currentTimeMillis() - temps > 8000 && ralenti[i]) {
                    ralenti[i] = false;
                    Val.setRalenti(false);
                    Zomb.finRalenti();
                }
                // A miss is a head falling below half the screen height plus 12 units without
                // having scored. A slow-motion head that drifts left of x = 0 also counts as a
                // miss.
                if ((bodyZombHead[i].getPosition().y * taillePhy < Val.gameH() / 2 + Val.convert(12)) && bodyZombHead[i].getLinearVelocity().y < 0 && !panier[i] && !rate[i] || (bodyZombHead[i].getPosition().x * taillePhy < Val.convert(0f) && ralenti[i])) {
                    rate[i] = true;
                    Multi.resetJeu(isDisco[i]);
                    if (ralenti[i]) {
                        ralenti[i] = false;
                        Val.setRalenti(false);
                        Zomb.finRalenti();
                    }
                }
                // The drip interval is divided by the speed, so at a third of normal speed a 60 ms
                // gap becomes 180 ms. Drips continue while the count is 0 or more, so a count of 6
                // gives 7 drips.
                if (System.currentTimeMillis() - tempsSang[i] >= tempsAvantSang[i] / Val.getVitesse() && combienSang[i] >= 0) {
                    combienSang[i]--;
                    tempsSang[i] = System.currentTimeMillis();
                    if (isCerveau[i])
                        tempsAvantSang[i] = Hasard.get(90f, 130f);
                    else
                        tempsAvantSang[i] = Hasard.get(50f, 90f);
                    Sang.fuite(bodyZombHead[i].getPosition().x * taillePhy, bodyZombHead[i].getPosition().y * taillePhy, bodyZombHead[i].getAngle(), isCerveau[i]);
                }
            } else if (bodyZombHead[i] != null && bodyZombHead[i].isActive()) {
                bodyZombHead[i].setActive(false);
            }
    }

    public static void draw(Batch batcher) {
        for (int i = 0; i < spriteZombHead.length; i++)
            if (spriteZombHead[i].getY() > Val.convert(-20))
                spriteZombHead[i].draw(batcher);
    }

    public static void drawPoly(Camera cam) {
        // Debug outline drawing, only in test mode; the renderer is created on first use.
        if (Val.test())
            for (int i = 0; i < polyZombHead.length; i++) {
                if (shapeZombHead == null)
                    shapeZombHead = new ShapeRenderer();
                shapeZombHead.setProjectionMatrix(cam.combined);
                shapeZombHead.begin(ShapeRenderer.ShapeType.Line);
                shapeZombHead.setColor(1, 0, 0, 1);
                shapeZombHead.polygon(polyZombHead[i].getTransformedVertices());
                shapeZombHead.end();
            }
    }

    public static void creerPhy(int quel) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // Places the body at the sprite centre, which is half of the 13-unit sprite size,
        // converted to physics units.
        bodyDef.position.set((spriteZombHead[quel].getX() + Val.convert(6.5f)) / taillePhy, (spriteZombHead[quel].getY() + Val.convert(6.5f)) / taillePhy);
        bodyZombHead[quel] = physicWorld.createBody(bodyDef);
    }

    public static void phyTete(int quel) {
        CircleShape shapeCercle = new CircleShape();
        shapeCercle.setRadius(Val.convert(3) / taillePhy);
        FixtureDef fixture = new FixtureDef();
        fixture.shape = shapeCercle;
        fixture.density = 1f;
        fixture.friction = 0.25f;
        fixture.restitution = 0.5f;
        bodyZombHead[quel].createFixture(fixture);
        bodyZombHead[quel].setUserData("zombHead");
        // The fixture has already been created from the shape, so the shape can be disposed here.
        shapeCercle.dispose();
    }

    public static void bamZomb(int quel, float x, float y, float vel, boolean cerveau, boolean ral, boolean disco) {
        for (int i = 0; i < spriteZombHead.length; i++)
            if (!bodyZombHead[i].isActive()) {
                ralenti[i] = ral;
                isDisco[i] = disco;
                if (disco) {
                    // `quel` picks a texture row, with rows 38 texture units apart; for example,
                    // quel 2 starts at y 231 + 38 = 269 for the disco variant. Every coordinate is
                    // scaled by `Textures.getValeur()`.
                    spriteZombHead[i].setRegion(197 * Textures.getValeur(), (231 + (quel - 1) * 38) * Textures.getValeur(), 13 * Textures.getValeur(), 13 * Textures.getValeur());
                    spriteZombHead[i].setScale(1);
                } else if (cerveau) {
                    spriteZombHead[i].setRegion(210 * Textures.getValeur(), 1 * Textures.getValeur(), 13 * Textures.getValeur(), 13 * Textures.getValeur());
                    spriteZombHead[i].setScale(0.9f);
                } else {
                    spriteZombHead[i].setRegion(197 * Textures.getValeur(), (1 + (quel - 1) * 38) * Textures.getValeur(), 13 * Textures.getValeur(), 13 * Textures.getValeur());
                    spriteZombHead[i].setScale(1);
                }
                isCerveau[i] = cerveau;
                if (isCerveau[i])
                    temps = System.currentTimeMillis();
                panier[i] = false;
                rate[i] = false;
                volee[i] = false;
                bodyZombHead[i].setActive(true);
                bodyZombHead[i].setTransform(x / taillePhy, y / taillePhy, 0);
                // `vel` lowers both velocity components; for example, vel 17 subtracts 2 from
                // each.
                bodyZombHead[i].setLinearVelocity(Val.convert(-0.8f) - vel / 8.5f, Val.convert(2.1f) - vel / 8.5f);
                bodyZombHead[i].setAngularVelocity(Hasard.get(-70f, 71f) / 10f);
                // Blood starts counting from launch. Brain heads drip less often and fewer times
                // than normal heads.
                tempsSang[i] = System.currentTimeMillis();
                if (isCerveau[i]) {
                    tempsAvantSang[i] = Hasard.get(100f, 200f);
                    combienSang[i] = Hasard.get(3f, 9f);
                } else {
                    tempsAvantSang[i] = Hasard.get(20f, 90f);
                    combienSang[i] = Hasard.get(6f, 17f);
                }
                // only the first free head is used
                i = 1000;
            }
    }

    public static void bam() {
        // The strike zone runs from 67 to 86 units in x and from 22 units below half the screen
        // height up to half the screen height in y.
        for (int i = 0; i < spriteZombHead.length; i++)
            if (polyZombHead[i].getX() > Val.convert(67) && polyZombHead[i].getX() < Val.convert(86) && polyZombHead[i].getY() > Val.gameH() / 2 - Val.convert(22) && polyZombHead[i].getY() < Val.gameH() / 2 && !volee[i]) {
                MusicsSounds.jouerSonSlice();
                volee[i] = true;
                // Clearing `panier` lets a head that was struck score again on its next fall.
                panier[i] = false;
                bodyZombHead[i].setLinearVelocity(Val.convert(-0.8f), Val.convert(2.1f));
                bodyZombHead[i].setAngularVelocity(Hasard.get(-70f, 71f) / 10f);
            }
    }

    public static void metPause() {
        // Stores each timer as a negative offset from now. For example, a brain head launched 3000
        // ms before the pause gives -3000, and on resume `temps` becomes the current time minus
        // 3000, so no time passes while paused.
        tempsPause = temps - System.currentTimeMillis();
        for (int i = 0; i < spriteZombHead.length; i++)
            tempsSangPause[i] = tempsSang[i] - System.currentTimeMillis();
    }

    public static void enlevePause() {
        temps = System.currentTimeMillis() + tempsPause;
        for (int i = 0; i < spriteZombHead.length; i++)
            tempsSang[i] = System.currentTimeMillis() + tempsSangPause[i];
    }

    public static void toucheFilet(Body body) {
        for (int i = 0; i < spriteZombHead.length; i++)
            if (bodyZombHead[i] != null && bodyZombHead[i].isActive() && bodyZombHead[i] == body)
                if (-bodyZombHead[i].getLinearVelocity().y < 10 && -bodyZombHead[i].getLinearVelocity().y > 0.1f)
                    MusicsSounds.jouerSonFilet(-bodyZombHead[i].getLinearVelocity().y / 10f);
                else
                    MusicsSounds.jouerSonFilet(0.5f);
    }
}
