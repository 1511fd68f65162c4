/*
 * Builds a basketball hoop from sprites and Box2D bodies, then keeps the sprites aligned with the
 * bodies. init places the backboard sprite first, and every other sprite and body is positioned
 * relative to its lower-left corner. The bodies are a static backboard, a static fixed rim piece,
 * a dynamic rim, a static ground triangle and six dynamic net segments. The rim is hinged to the
 * backboard and held to the ground by a vertical prismatic joint. The net hangs as three columns
 * of two segments, and the two side bottoms are pinned to the middle bottom. gestion runs each
 * frame to copy body positions and angles onto the sprites. drawFond draws the back layer and
 * drawFront the front layer, so anything drawn between the two calls appears inside the hoop.
 * resetD removes the net and resetC rebuilds it.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import cybetro.game.slash.them.all.Textures.Textures;

public class Basket {
    private static Sprite spriteArceauFront, spritePaneau, spriteArceauBack;
    private static Polygon polyCapteur;
    private static ShapeRenderer shapeCapteur;
    private static Body bodyArceau, bodyPaneau, bodyArceauFix, bodySol;
    /**
     * Scale between sprite units and physics units: a body coordinate equals the sprite coordinate
     * divided by this, and the reverse multiplies.
     */
    private static float taillePhy = 0;
    /**
     * Joint i holds net body i. Even indices hang a top segment from the rim, and odd indices hang
     * a bottom segment from the top segment above it.
     */
    private static RevoluteJoint[] jointFilet = new RevoluteJoint[6];
    /**
     * These two joints pin the side bottom segments 1 and 5 to the middle bottom segment 3.
     */
    private static RevoluteJoint[] jointFiletBas = new RevoluteJoint[2];


    private static Sprite [] spriteFilet = new Sprite[6];
    /**
     * Body i drives sprite i, and an entry is null after resetD.
     */
    private static Body [] bodyFilet = new Body[spriteFilet.length];


    private static World physicWorld;
    /**
     * Scratch vertices shared by every shape builder; each builder overwrites them before calling
     * poly.set.
     */
    private static Vector2  vector1, vector2, vector3, vector4;





    /**
     * The order matters: bodies are positioned from spritePaneau, and physicWorld and taillePhy
     * must be set before any body exists. The ground and backboard must exist before the joints
     * that use them, and net bodies must exist before the loop below reads their positions.
     */
    public static void init(){

        //INIT SPRITE
        spritePaneau = new Sprite(Textures.texturePaneau);
        spritePaneau.setSize(Val.convert(22), Val.convert(29));
        // setPosition takes the lower-left corner, so half the size is subtracted to centre the
        // backboard at (gameW/2 - convert(38), gameH/2 + convert(21)).
        spritePaneau.setPosition(Val.gameW()/2 - Val.convert(38) - spritePaneau.getWidth()/2, Val.gameH()/2+Val.convert(21) - spritePaneau.getHeight()/2);

        spriteArceauBack = new Sprite(Textures.textureArceauBack);
        spriteArceauBack.setSize(Val.convert(17), Val.convert(8));
        // Both rim sprites sit at the same offset of (6, 6) from the backboard, so the back and
        // front layers overlap exactly.
        spriteArceauBack.setPosition(spritePaneau.getX()+ Val.convert(6), spritePaneau.getY()+ Val.convert(6));

        spriteArceauFront = new Sprite(Textures.textureArceauFront);
        spriteArceauFront.setSize(Val.convert(17), Val.convert(8));
        spriteArceauFront.setPosition(spritePaneau.getX()+ Val.convert(6), spritePaneau.getY()+ Val.convert(6));
        //Polygon d'arriver du panier
        polyCapteur = new Polygon(new float[]{Val.convert(6),Val.convert(4),    Val.convert(6),Val.convert(3),
                                              Val.convert(11),Val.convert(3),   Val.convert(11),Val.convert(4)});
        // The local vertices form a thin strip from x 6 to 11 and y 3 to 4 in convert units, moved
        // by the rim-back sprite's corner.
        polyCapteur.setPosition(spriteArceauBack.getX(), spriteArceauBack.getY());


        //INIT Physique Panier
        physicWorld = PhyWorld.getPhy();
        taillePhy = PhyWorld.getTaillePhy();

        vector1 = new Vector2();
        vector2 = new Vector2();
        vector3 = new Vector2();
        vector4 = new Vector2();
        
        // The ground triangle is placed 6 units right of and 43 units below the backboard corner.
        morceauSol(spritePaneau.getX()+Val.convert(6 ), spritePaneau.getY()-Val.convert(43));

        morceauPaneau(Val.convert(7), Val.convert(25));

        creerPhyArceau();
        morceauArceauFix(Val.convert(8),Val.convert(12));
        morceauArceau(Val.convert(12),Val.convert(3));
        initJointAxe();
        initJointBoiing();

        // Left column at x 10: a 4-high top segment at y 8 hinged to the rim at its own origin,
        // and a 5-high segment below it hinged half a unit beneath its origin. Both swings are
        // limited to ±45°.
        initMorceauFilet(0, 10, 8, 4, false);
        initMorceauFilet(1, 10, 5, 5, true);
        initJointFilet  (0, bodyArceau, bodyFilet[0], 0, 0,    45,-45);
        initJointFilet  (1, bodyFilet[0], bodyFilet[1], 0,  -0.5f,   45,-45);


        initMorceauFilet(2, 14, 8, 4, false);
        // The middle column's bottom segment is 6 high, one unit longer than the side ones.
        initMorceauFilet(3, 14, 5, 6, false);
        initJointFilet  (2, bodyArceau, bodyFilet[2], 0, 0,    45,-45);
        initJointFilet  (3, bodyFilet[2], bodyFilet[3], 0,  -0.5f, 45,-45);

        initMorceauFilet(4, 18, 8, 4, false);
        initMorceauFilet(5, 18, 5, 5, true);
        initJointFilet  (4, bodyArceau, bodyFilet[4], 0, 0,    45,-45);
        initJointFilet  (5, bodyFilet[4], bodyFilet[5], 0,  -0.5f,45,-45);

        // The anchor is measured from the side segment's origin: 6 units down and half a unit
        // toward the middle column. That is +0.5 for segment 1 at x 10 and -0.5 for segment 5 at x
        // 18.
        initJointFiletBas(0, bodyFilet[3], bodyFilet[1], 0.5f, -6f);
        initJointFiletBas(1, bodyFilet[3], bodyFilet[5], -0.5f, -6f);

        // Top segments use the whole net texture at 4×6. Side bottoms use the region at (28, 17),
        // 5×7, and the middle bottom the region at (33, 17), 5×8, each scaled by
        // Textures.getValeur().
        for(int i = 0; i<spriteFilet.length;i++){
            spriteFilet[i] = new Sprite(Textures.textureFilet);
            if (i==0 || i==2 || i==4) {
                spriteFilet[i].setSize(Val.convert(4), Val.convert(6));
            }
            else if (i==1 || i==5) {
                spriteFilet [i].setRegion( Textures.getValeur()*28, Textures.getValeur()*17, Textures.getValeur()*5, Textures.getValeur()*7);
                spriteFilet [i].setSize(Val.convert(4), Val.convert(7));
            }
            else {
                spriteFilet [i].setRegion( Textures.getValeur()*33, Textures.getValeur()*17, Textures.getValeur()*5, Textures.getValeur()*8);
                spriteFilet [i].setSize(Val.convert(4), Val.convert(8));
            }
            // The origin is top-centre, so rotation pivots where the segment hangs. Each fixture
            // runs downward from its body origin, so the sprite top is placed one unit above that
            // origin.
            spriteFilet[i].setOrigin(spriteFilet[i].getWidth() / 2, spriteFilet[i].getHeight());
            spriteFilet [i].setPosition(bodyFilet[i].getPosition().x*taillePhy-spriteFilet[i].getWidth()/2, bodyFilet[i].getPosition().y*taillePhy-spriteFilet[i].getHeight()+Val.convert(1));
            spriteFilet [i].setRotation((float)Math.toDegrees(bodyFilet[i].getAngle()));
        }


    }

    /**
     * Joints are destroyed before bodies and every entry is nulled, so a repeated call skips what
     * is already gone. Afterwards the net sprites stay at their last positions, because gestion
     * skips null bodies and drawFront still draws them.
     */
    public static void resetD(){
        for (int i=0; i<jointFilet.length; i++){
            if (jointFilet[i]!=null){
                physicWorld.destroyJoint(jointFilet[i]);
                jointFilet[i] = null;
            }
        }
        for (int i=0; i<jointFiletBas.length; i++){
            if (jointFiletBas[i]!=null){
                physicWorld.destroyJoint(jointFiletBas[i]);
                jointFiletBas[i] = null;
            }
        }
        for (int i=0; i<bodyFilet.length; i++){
            if (bodyFilet[i]!=null){
                physicWorld.destroyBody(bodyFilet[i]);
                bodyFilet[i] = null;
            }
        }
    }

    /**
     * Repeats init's net sequence and expects resetD to have run first. Otherwise the earlier net
     * bodies and joints stay in the world while the arrays point only at the new ones.
     */
    public static void resetC(){
        initMorceauFilet(0, 10, 8, 4, false);
        initMorceauFilet(1, 10, 5, 5, true);
        initJointFilet  (0, bodyArceau, bodyFilet[0], 0, 0,    45,-45);
        initJointFilet  (1, bodyFilet[0], bodyFilet[1], 0,  -0.5f,   45,-45);


        initMorceauFilet(2, 14, 8, 4, false);
        initMorceauFilet(3, 14, 5, 6, false);
        initJointFilet  (2, bodyArceau, bodyFilet[2], 0, 0,    45,-45);
        initJointFilet  (3, bodyFilet[2], bodyFilet[3], 0,  -0.5f, 45,-45);

        initMorceauFilet(4, 18, 8, 4, false);
        initMorceauFilet(5, 18, 5, 5, true);
        initJointFilet  (4, bodyArceau, bodyFilet[4], 0, 0,    45,-45);
        initJointFilet  (5, bodyFilet[4], bodyFilet[5], 0,  -0.5f,45,-45);

        initJointFiletBas(0, bodyFilet[3], bodyFilet[1], 0.5f, -6f);
        initJointFiletBas(1, bodyFilet[3], bodyFilet[5], -0.5f, -6f);
    }

    public static void gestion(){
        // The rotation is updated only when the rim angle changed. The sensor polygon turns with
        // the rim, so getPoly's transformed vertices follow its tilt.
        if (bodyArceau!=null && spriteArceauBack.getRotation()!= (float)Math.toDegrees(bodyArceau.getAngle())) {
            spriteArceauBack.setRotation((float) Math.toDegrees(bodyArceau.getAngle()));
            spriteArceauFront.setRotation((float) Math.toDegrees(bodyArceau.getAngle()));
            polyCapteur.setRotation(spriteArceauFront.getRotation());
        }

        for(int i = 0; i<spriteFilet.length;i++){
            //GESTION DU FILET
            if (bodyFilet[i]!=null) {
                spriteFilet[i].setPosition(bodyFilet[i].getPosition().x * taillePhy - spriteFilet[i].getWidth() / 2, bodyFilet[i].getPosition().y * taillePhy - spriteFilet[i].getHeight() + Val.convert(1));
                // Pieces 1 and 5 are the side bottoms. Their drawn angle is offset by +15° and
                // -15° from the body angle.
                if (i == 1)
                    spriteFilet[i].setRotation((float) Math.toDegrees(bodyFilet[i].getAngle()) + 15);
                else if (i == 5)
                    spriteFilet[i].setRotation((float) Math.toDegrees(bodyFilet[i].getAngle()) - 15);
                else
                    spriteFilet[i].setRotation((float) Math.toDegrees(bodyFilet[i].getAngle())); }
        }
    }

    public static void drawFond(Batch batcher){
        spritePaneau.draw(batcher);
        spriteArceauBack.draw(batcher);
    }

    public static void drawFront(Batch batcher){
        for (int i = 0; i<spriteFilet.length;i++){
            spriteFilet[i].draw((batcher));
        }
        spriteArceauFront.draw(batcher);
    }

    public static void drawPoly(Camera cam){
        // Drawn only when Val.test() is true. The renderer is created on first use and then
        // reused.
        if (Val.test()) {
            if (shapeCapteur==null)
                shapeCapteur = new ShapeRenderer();
            shapeCapteur.setProjectionMatrix(cam.combined);
            shapeCapteur.begin(ShapeRenderer.ShapeType.Line);
            shapeCapteur.setColor(0, 0, 1, 1);
            shapeCapteur.polygon(polyCapteur.getTransformedVertices());
            shapeCapteur.end();
        }
    }

    public static Polygon getPoly(){
        return polyCapteur;
    }



    /**
     * The backboard edge box spans from (x, y) down 16 units and 1 wide. With (7, 25) that is x
     * 7..8 and y 9..25 from the backboard corner. Group index -2 is shared with the rim and net,
     * and Box2D never lets fixtures with the same negative group collide.
     */
    private static void morceauPaneau(float x, float y) {
        // BODY WORLD
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set((spritePaneau.getX()) / taillePhy, (spritePaneau.getY()) / taillePhy);
        bodyPaneau = physicWorld.createBody(bodyDef);

        PolygonShape poly = new PolygonShape();
        vector1.x= (x)/taillePhy;
        vector1.y = (y)/taillePhy;
        vector2.x = (x)/taillePhy;
        vector2.y = (y - Val.convert(16))/taillePhy;
        vector3.x = (Val.convert(1)+x)/taillePhy;
        vector3.y = (y-Val.convert(16))/taillePhy;
        vector4.x = (Val.convert(1)+x)/taillePhy;
        vector4.y = y/taillePhy;



        // FIXTURE
        Vector2[] vertices = {vector1, vector2, vector3, vector4};
        poly.set(vertices);

        FixtureDef fixture = new FixtureDef();
        fixture.shape = poly;
        fixture.density = 1f;
        fixture.friction = 0.25f;
        fixture.restitution = 0.5f;
        fixture.filter.groupIndex = -2;


        bodyPaneau.createFixture(fixture);


        bodyPaneau.setUserData("arceau");
        bodyPaneau.setAngularDamping(0.001f);
        poly.dispose();


    }

    /**
     * With (8, 12) the fixed rim piece spans x 8..9 and y 9..12 from the backboard corner.
     */
    private static void morceauArceauFix(float x, float y) {
        // BODY WORLD
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set((spritePaneau.getX()) / taillePhy, (spritePaneau.getY()) / taillePhy);
        bodyArceauFix = physicWorld.createBody(bodyDef);

        PolygonShape poly = new PolygonShape();
        vector1.x= (x)/taillePhy;
        vector1.y = (y)/taillePhy;
        vector2.x = (x)/taillePhy;
        vector2.y = (y - Val.convert(3))/taillePhy;
        vector3.x = (Val.convert(1)+x)/taillePhy;
        vector3.y = (y-Val.convert(3))/taillePhy;
        vector4.x = (Val.convert(1)+x)/taillePhy;
        vector4.y = y/taillePhy;



        // FIXTURE
        Vector2[] vertices = {vector1, vector2, vector3, vector4};
        poly.set(vertices);

        FixtureDef fixture = new FixtureDef();
        fixture.shape = poly;
        fixture.density = 1f;
        fixture.friction = 0.25f;
        fixture.restitution = 0.5f;
        fixture.filter.groupIndex = -2;


        bodyArceauFix.createFixture(fixture);


        bodyArceauFix.setUserData("arceau");
        poly.dispose();


    }

    /**
     * Creates only the dynamic rim body at (8, 9) from the backboard corner. morceauArceau adds
     * its fixture later, and both joints anchor on this position.
     */
    private static void creerPhyArceau(){
        // BODY WORLD
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set((spritePaneau.getX()+Val.convert(8))/taillePhy, (spritePaneau.getY()+Val.convert(9))/taillePhy);
        bodyArceau = physicWorld.createBody(bodyDef);

    }

    /**
     * With (12, 3) the box spans x 12..13 and y 0..2.8 from the rim body, so the rim's far end
     * sits 12 units out. Density 12 makes it far heavier than the 0.03 net segments.
     */
    private static void morceauArceau(float x, float y) {
        PolygonShape poly = new PolygonShape();
        vector1.x= (Val.convert(-0)+x)/taillePhy;
        vector1.y = (y-Val.convert(0.2f))/taillePhy;
        vector2.x = (Val.convert(-0)+x)/taillePhy;
        vector2.y = (y - Val.convert(3))/taillePhy;
        vector3.x = (Val.convert(1)+x)/taillePhy;
        vector3.y = (y-Val.convert(3))/taillePhy;
        vector4.x = (Val.convert(1)+x)/taillePhy;
        vector4.y = y/taillePhy;

        // FIXTURE
        Vector2[] vertices = {vector1, vector2, vector3, vector4};
        poly.set(vertices);

        FixtureDef fixture = new FixtureDef();
        fixture.shape = poly;
        fixture.density = 12;
        fixture.friction = 0.25f;
        fixture.restitution = 0.5f;
        fixture.filter.groupIndex = -2;


        bodyArceau.createFixture(fixture);

        bodyArceau.setUserData("arceau");

        poly.dispose();
    }

    /**
     * Slides the rim against the ground body along the vertical axis (0, 1), anchored 13 units
     * right of the rim body. Travel is limited to -10..+6 convert units, divided by taillePhy.
     */
    private static void initJointBoiing(){
        // DEF
        PrismaticJointDef finalJointBoiing;
        finalJointBoiing = new PrismaticJointDef();

        finalJointBoiing.lowerTranslation = Val.convert(-10)/taillePhy;
        finalJointBoiing.upperTranslation = Val.convert(6)/taillePhy;
        finalJointBoiing.enableLimit = true;
        finalJointBoiing.enableMotor = true;

        // INITIALIZE
        finalJointBoiing.initialize(bodySol, bodyArceau, new Vector2(bodyArceau.getPosition().x+Val.convert(13)/taillePhy, bodyArceau.getPosition().y+Val.convert(0)/taillePhy), new Vector2(0,1));

        // CREATE
        physicWorld.createJoint(finalJointBoiing);
    }

    /**
     * Hinges the rim to the backboard at the rim body's own position.
     */
    private static void initJointAxe(){
        // DEF
        RevoluteJointDef finalJointAxe;
        finalJointAxe = new RevoluteJointDef();

        // INITIALIZE
        finalJointAxe.initialize(bodyArceau, bodyPaneau, new Vector2(bodyArceau.getPosition().x+Val.convert(0)/taillePhy, bodyArceau.getPosition().y+Val.convert(0)/taillePhy));
        finalJointAxe.enableMotor = true;

        // CREATE
        physicWorld.createJoint(finalJointAxe);
    }



    /**
     * The ground triangle's base y is a raw 1 divided by taillePhy, not passed through
     * Val.convert, while x -4..35 and the apex height 4 are converted. It has no group index, so
     * the -2 group rule does not apply to it.
     */
    private static void morceauSol(float x, float y) {
        // BODY WORLD
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set((x) / taillePhy, y / taillePhy);
        bodySol = physicWorld.createBody(bodyDef);

        // -----------------------------
        // FORMATION D'UN TRIANGLE
        // -----------------------------
        PolygonShape poly = new PolygonShape();

        vector1.x= (Val.convert(-4))/taillePhy;
        vector1.y = (1)/taillePhy;

        vector2.x = (Val.convert(35))/taillePhy;
        vector2.y = (1)/taillePhy;

        vector3.x = (Val.convert(14.5f))/taillePhy;
        vector3.y = (Val.convert(4))/taillePhy;


        // FIXTURE
        Vector2[] vertices = {vector1, vector2, vector3};
        poly.set(vertices);

        FixtureDef fixture = new FixtureDef();
        fixture.shape = poly;
        fixture.density = 0.2f;
        fixture.friction = 1f;
        fixture.restitution = 0.4f;


        bodySol.createFixture(fixture);
        bodySol.setUserData("sol");





        poly.dispose();
    }


    /**
     * The body sits at the backboard corner plus (0.5 + x, y). Its fixture is 1 unit wide, centred
     * on x, and extends height units down from the origin.
     */
    private static void initMorceauFilet(int quel, float x, float y, float height, boolean touche) {
        // BODY WORLD
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set((spritePaneau.getX() + Val.convert(0.5f+x)) / taillePhy, (spritePaneau.getY()+Val.convert(y))/taillePhy); //Position départ du Filet
        bodyFilet[quel] = physicWorld.createBody(bodyDef);

        // -----------------------------
        // FORMATION DU FILET
        // -----------------------------
        PolygonShape poly = new PolygonShape();
        vector1.x= (Val.convert(-0.5f))/taillePhy;
        vector1.y = (Val.convert(0))/taillePhy;

        vector2.x = (Val.convert(-0.5f))/taillePhy;
        vector2.y = (Val.convert(0-height))/taillePhy;

        vector3.x = (Val.convert(0.5f))/taillePhy;
        vector3.y = (Val.convert(0-height))/taillePhy;

        vector4.x = (Val.convert(0.5f))/taillePhy;
        vector4.y = (Val.convert(0))/taillePhy;

        // FIXTURE
        Vector2[] vertices = {vector1, vector2, vector3, vector4};
        poly.set(vertices);

        FixtureDef fixture = new FixtureDef();
        fixture.shape = poly;
        if (quel==0 || quel==2 || quel==3 || quel==5)
            fixture.density = 0.03f;
        else
            fixture.density = 0.03f;
        fixture.friction = 0.01f;
        fixture.restitution = 0.01f;
        fixture.filter.groupIndex = -2;
        // Segments 0, 2, 3 and 4 get category 0x0006 and mask 0x0004, so they only touch fixtures
        // whose category includes bit 0x0004. Segments 1 and 5 keep the default filter.
        if (quel==0 || quel==2 || quel==3 || quel==4) {
            fixture.filter.categoryBits = 0x0006;
            fixture.filter.maskBits = 0x0004;
        }

        bodyFilet [quel].createFixture(fixture);
        bodyFilet[quel].setUserData("filet");



        poly.dispose();
    }


    /**
     * The anchor is bodyMove's position plus (x, y) converted. The limits arrive in degrees and
     * are converted to radians. A motor with the default zero speed and a tiny max torque acts as
     * slight friction at the hinge.
     */
    private static void initJointFilet(int quel, Body bodyBase, Body bodyMove, float x, float y, float upper, float lower) {
        // DEF
        RevoluteJointDef finalJointAxe;
        finalJointAxe = new RevoluteJointDef();

        // INITIALIZE
        finalJointAxe.initialize(bodyMove, bodyBase, new Vector2(bodyMove.getPosition().x + Val.convert(x)/taillePhy, bodyMove.getPosition().y + Val.convert(y)/taillePhy));
        finalJointAxe.enableLimit = true;

        finalJointAxe.lowerAngle = (float) Math.toRadians(lower);
        finalJointAxe.upperAngle = (float) Math.toRadians(upper);

        finalJointAxe.enableMotor = true;
        finalJointAxe.maxMotorTorque = 0.00005f;
        // CREATE.
        jointFilet[quel] = (RevoluteJoint) physicWorld.createJoint(finalJointAxe);
    }


    /**
     * A free pin with no limits and no motor, anchored at bodyMove's position plus (x, y)
     * converted.
     */
    private static void initJointFiletBas(int quel, Body bodyBase, Body bodyMove, float x, float y) {
        // DEF
        RevoluteJointDef finalJointAxe;
        finalJointAxe = new RevoluteJointDef();

        // INITIALIZE
        finalJointAxe.initialize(bodyMove, bodyBase, new Vector2(bodyMove.getPosition().x + Val.convert(x)/taillePhy, bodyMove.getPosition().y + Val.convert(y)/taillePhy));

        // CREATE
       jointFiletBas[quel]= (RevoluteJoint) physicWorld.createJoint(finalJointAxe);
    }





}
