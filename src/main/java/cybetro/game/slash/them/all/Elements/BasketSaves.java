/*
 * Builds a basketball hoop in a Box2D world and keeps its sprites in step with the bodies. The
 * hoop is a static backboard, a dynamic rim hinged to the backboard and sliding on a vertical
 * prismatic joint against a static ground body, and a net of six dynamic strips hung from the rim
 * by revolute joints. All state is static and shared, so init must run once before the other
 * methods, and the four scratch vectors are reused by every shape builder. Each frame gestion
 * copies body angles and positions onto the sprites; drawFond and drawFront are then called around
 * other drawing to layer the rim's back and front. resetD followed by resetC tears down and
 * rebuilds only the net.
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

public class BasketSaves {
	
	/**
	 * Static backboard body whose thin fixture stands in front of the sprite's bottom-left corner.
	 */
	private static Body bodyPaneau;
	private static Sprite spritePaneau;
	private static Sprite spriteArceauFront;
	private static Sprite spriteArceauBack;
	/**
	 * Detection rectangle that turns with the rim sprites; getPoly exposes this same instance.
	 */
	private static Polygon polyCapteur;
	private static ShapeRenderer shapeCapteur;
	
	private static Body bodySol;
	private static Body bodyArceau;
	private static Body bodyArceauFix;
	
	
	/**
	 * Net strips are paired by index: 0, 2 and 4 hang from the rim, and 1, 3 and 5 hang below
	 * them.
	 */
	private static Sprite[] spriteFilet = new Sprite[6];
	private static Body[] bodyFilet = new Body[spriteFilet.length];
	private static RevoluteJoint[] jointFilet = new RevoluteJoint[6];
	/**
	 * Bottom joints that tie strip 3 to strips 1 and 5 so the lower net closes up.
	 */
	private static RevoluteJoint[] jointFiletBas = new RevoluteJoint[2];
		
	private static World physicWorld;
	private static float taillePhy = 0f;
	
	/**
	 * Scratch vectors overwritten by every shape builder before PolygonShape.set reads them.
	 */
	private static Vector2 vector1;
	private static Vector2 vector2;
	private static Vector2 vector3;
	private static Vector2 vector4;
	
	public static void init(){	
		spritePaneau = new Sprite(Textures.texturePaneau);
		spritePaneau.setSize(Val.convert(22),Val.convert(29));
		// Backboard sprite is centred at convert(38) left of and convert(21) above the game
		// centre; every other part is placed relative to its corner.
		spritePaneau.setPosition((Val.gameW()/2f)-Val.convert(38)-spritePaneau.getWidth()/2, (Val.gameH()/2f)+Val.convert(21)-spritePaneau.getHeight()/2 );
		
		spriteArceauBack = new Sprite(Textures.textureArceauBack);
		spriteArceauBack.setSize(Val.convert(17),Val.convert(8));
		spriteArceauBack.setPosition(spritePaneau.getX()+Val.convert(6), spritePaneau.getY()+Val.convert(6) );
		
		spriteArceauFront = new Sprite(Textures.textureArceauFront);
		spriteArceauFront.setSize(Val.convert(17),Val.convert(8));
		spriteArceauFront.setPosition(spritePaneau.getX()+Val.convert(6), spritePaneau.getY()+Val.convert(6) );
		
		// Rectangle spanning x from convert(6) to convert(11) and y from convert(3) to convert(4),
		// local to the rim sprite's corner.
		polyCapteur = new Polygon(new float[]{Val.convert(6),Val.convert(4),Val.convert(6),Val.convert(3),Val.convert(11),Val.convert(3),Val.convert(11),Val.convert(4)});
		polyCapteur.setPosition(spriteArceauBack.getX(), spriteArceauBack.getY());
		
		//récupération des données physics
		physicWorld = PhyWorld.getPhy();
		taillePhy = PhyWorld.getTaillePhy();
		
		//création des variables
		vector1 = new Vector2();
		vector2 = new Vector2();
		vector3 = new Vector2();
		vector4 = new Vector2();
		
		//création des objets en cascade
		morceauSol(spritePaneau.getX()+Val.convert(6),spritePaneau.getY()-Val.convert(43));
		morceauPaneau(Val.convert(7), Val.convert(25));
		creerPhyArceau();
		morceauArceauFix(Val.convert(8), Val.convert(12));
		morceauArceau(Val.convert(12),Val.convert(3));
		initJointAxe();
		initJointBoiing();

		//création du premier morceau de filet
		initMorceauFilet(0,10f,8f,4f,false);
		initMorceauFilet(1,10f,5f,5f,true);
		
		//création du joint du premier morceau
		initJointFilet(0,bodyArceau,bodyFilet[0],0f,0f,45f,-45f);
		// Lower strips pivot at convert(-0.5) below their own top and may swing plus or minus 65
		// degrees against the strip above.
		initJointFilet(1,bodyFilet[0],bodyFilet[1],0f,-0.5f,65f,-65f);
		
		//création du second morceau de filet
		initMorceauFilet(2,14f,8f,4f,false);
		initMorceauFilet(3,14f,5f,6f,false);
		
		//création du joint du deuxieme morceau
		initJointFilet(2,bodyArceau,bodyFilet[2],0f,0f,45f,-45f);
		initJointFilet(3,bodyFilet[2],bodyFilet[3],0f,-0.5f,65f,-65f);
		
		//création du troisième morceau de filet
		initMorceauFilet(4,18f,8f,4f,false);
		initMorceauFilet(5,18f,5f,5f,true);
		
		//création du joint du troisième morceau
		initJointFilet(4,bodyArceau,bodyFilet[4],0f,0f,45f,-45f);
		initJointFilet(5,bodyFilet[4],bodyFilet[5],0f,-0.5f,65f,-65f);
	
		// Anchor lies on strip 1 at convert(0.5) right and convert(6) down, which links it
		// sideways to strip 3; the next call mirrors this for strip 5.
		initJointFiletBas(0, bodyFilet[3], bodyFilet[1], 0.5f, -6f);
		initJointFiletBas(1, bodyFilet[3], bodyFilet[5], -0.5f, -6f);
		
		// Sprites are made after the bodies because their initial position and angle are read from
		// them.
		for(int i = 0 ; i < spriteFilet.length ; i++){
			spriteFilet[i] = new Sprite(Textures.textureFilet);
			// Top strips use the whole net texture; strips 1 and 5 and strip 3 take sub-regions
			// whose pixel offsets are scaled by Textures.getValeur().
			if(i == 0 || i == 2 || i == 4){
				spriteFilet[i].setSize(Val.convert(4),Val.convert(6));
			}
			else if(i == 1 || i == 5){
				spriteFilet[i].setRegion(Textures.getValeur()*28, Textures.getValeur()*17, Textures.getValeur()*5, Textures.getValeur()*7);
				spriteFilet[i].setSize(Val.convert(4),Val.convert(7));
			}
			else{
				spriteFilet[i].setRegion(Textures.getValeur()*33, Textures.getValeur()*17, Textures.getValeur()*5, Textures.getValeur()*8);
				spriteFilet[i].setSize(Val.convert(4),Val.convert(8));
			}
			// Origin at top-centre so a sprite turns around its top edge, as the body's shape
			// hangs down from its origin.
			spriteFilet[i].setOrigin(spriteFilet[i].getWidth()/2, spriteFilet[i].getHeight());
			// Body origin in physics units is multiplied by taillePhy; subtracting the height and
			// adding convert(1) puts the sprite's top convert(1) above that origin.
			spriteFilet[i].setPosition(bodyFilet[i].getPosition().x*taillePhy-spriteFilet[i].getWidth()/2, bodyFilet[i].getPosition().y*taillePhy-spriteFilet[i].getHeight()+Val.convert(1));
			spriteFilet[i].setRotation((float)Math.toDegrees(bodyFilet[i].getAngle()));
		}		
		
	}
	
	
	/**
	 * Joints are destroyed before bodies because destroying a body also destroys its joints, which
	 * would leave the stored references pointing at freed joints.
	 */
	public static void resetD(){
		for(int i = 0 ; i < jointFilet.length ; i++){
			if(jointFilet[i] != null){
				// Nulling each slot lets a second call skip what is already gone.
				physicWorld.destroyJoint(jointFilet[i]);
				jointFilet[i] = null;
			}
		}	
		for(int i = 0 ; i < jointFiletBas.length ; i++){
			if(jointFiletBas[i] != null){
				physicWorld.destroyJoint(jointFiletBas[i]);
				jointFiletBas[i] = null;
			}
		}	
		// Only the net is removed; the rim's revolute and prismatic joints are not kept in fields,
		// so they stay in the world.
		for(int i = 0 ; i < bodyFilet.length ; i++){
			if(bodyFilet[i] != null){
				physicWorld.destroyBody(bodyFilet[i]);
				bodyFilet[i] = null;
			}
		}
		
	}
	
	/**
	 * Rebuilds the net with the same positions, sizes and limits as init; it expects resetD to
	 * have emptied the arrays first, and the existing sprites are reused as they are.
	 */
	public static void resetC(){
		initMorceauFilet(0,10f,8f,4f,false);
		initMorceauFilet(1,10f,5f,5f,true);
		
		//création du joint du premier morceau
		initJointFilet(0,bodyArceau,bodyFilet[0],0f,0f,45f,-45f);
		initJointFilet(1,bodyFilet[0],bodyFilet[1],0f,-0.5f,65f,-65f);
		
		//création du second morceau de filet
		initMorceauFilet(2,14f,8f,4f,false);
		initMorceauFilet(3,14f,5f,6f,false);
		
		//création du joint du deuxieme morceau
		initJointFilet(2,bodyArceau,bodyFilet[2],0f,0f,45f,-45f);
		initJointFilet(3,bodyFilet[2],bodyFilet[3],0f,-0.5f,65f,-65f);
		
		//création du troisième morceau de filet
		initMorceauFilet(4,18f,8f,4f,false);
		initMorceauFilet(5,18f,5f,5f,true);
		
		//création du joint du troisième morceau
		initJointFilet(4,bodyArceau,bodyFilet[4],0f,0f,45f,-45f);
		initJointFilet(5,bodyFilet[4],bodyFilet[5],0f,-0.5f,65f,-65f);
		
		initJointFiletBas(0, bodyFilet[3], bodyFilet[1], 0.5f, -6f);
		initJointFiletBas(1, bodyFilet[3], bodyFilet[5], -0.5f, -6f);
		
	}
	
	
	public static void gestion(){
		if(bodyArceau != null){
			// Rim sprites and sensor polygon are only updated when the body angle has changed
			// since the last call.
			if(spriteArceauBack.getRotation() != (float)Math.toDegrees(bodyArceau.getAngle())){
				spriteArceauBack.setRotation((float)Math.toDegrees(bodyArceau.getAngle()));
				spriteArceauFront.setRotation((float)Math.toDegrees(bodyArceau.getAngle()));
				polyCapteur.setRotation(spriteArceauFront.getRotation());
			}
		}
		// Null slots, as after resetD, are skipped, so the sprites keep their last pose.
		for(int i = 0 ; i < spriteFilet.length ; i++){
			if(bodyFilet[i] != null){
				spriteFilet[i].setPosition(bodyFilet[i].getPosition().x*taillePhy-spriteFilet[i].getWidth()/2, bodyFilet[i].getPosition().y*taillePhy-spriteFilet[i].getHeight()+Val.convert(1));
				// Strips 1 and 5 are drawn tilted 15 degrees further, in opposite directions, on
				// top of the body angle.
				if(i == 1){
					spriteFilet[i].setRotation((float)Math.toDegrees(bodyFilet[i].getAngle())+15);
				}
				else if(i == 5){
					spriteFilet[i].setRotation((float)Math.toDegrees(bodyFilet[i].getAngle())-15);
				}
				else{
					spriteFilet[i].setRotation((float)Math.toDegrees(bodyFilet[i].getAngle()));
				}	
			}
		}
	}
	
	/**
	 * Backboard and rim back are drawn first so the ball can pass in front of them.
	 */
	public static void drawFond(Batch batcher){
		spritePaneau.draw(batcher);
		spriteArceauBack.draw(batcher);
	}
	
	/**
	 * Net then rim front are drawn last to cover whatever was drawn between the two calls.
	 */
	public static void drawFront(Batch batcher){
		for(int i = 0 ; i < spriteFilet.length ; i++){
			spriteFilet[i].draw(batcher);
		}
		spriteArceauFront.draw(batcher);
	}
	
	public static void drawPoly(Camera cam){
		// Outline is drawn only when Val.test() is true; the ShapeRenderer is created lazily on
		// the first such call.
		if(Val.test()){
			if(shapeCapteur == null){
				shapeCapteur = new ShapeRenderer();
			}
			shapeCapteur.setProjectionMatrix(cam.combined); 
			shapeCapteur.begin(ShapeRenderer.ShapeType.Line);
			shapeCapteur.setColor(0, 0, 1, 1);
			shapeCapteur.polygon(polyCapteur.getTransformedVertices()); 
			shapeCapteur.end();
		}
	}
	public static Polygon getPoly() {
		return polyCapteur;
	}
	
	/**
	 * création du paneau entier
	*/
	private static void morceauPaneau(float x, float y){
		//création du corps
		BodyDef bodyDef = new BodyDef();  
	    // Body sits at the backboard sprite's corner in physics units; the fixture is offset from
	    // it by x and y.
	    bodyDef.type = BodyDef.BodyType.StaticBody;  
	    bodyDef.position.set(spritePaneau.getX()/taillePhy, spritePaneau.getY()/taillePhy);  
	        
		bodyPaneau = physicWorld.createBody(bodyDef);  
		
		//création de la forme
		PolygonShape poly = new PolygonShape();  
		// Called with (7, 25), the rectangle spans x from convert(7) to convert(8) and y from
		// convert(9) to convert(25).
		vector1.x = x/taillePhy; vector1.y = y/taillePhy;																// up left
		vector2.x = x/taillePhy; vector2.y = (y-Val.convert(16))/taillePhy;												// down left
		vector3.x = (Val.convert(1)+x)/taillePhy; vector3.y = (y-Val.convert(16))/taillePhy;							// down right
		vector4.x = (Val.convert(1)+x)/taillePhy; vector4.y = y/taillePhy;												// up right
		Vector2[] vertices = {vector1,vector2,vector3,vector4};  
		poly.set(vertices);  
             
		//création du fixture        
		FixtureDef fixture = new FixtureDef();  
		fixture.shape = poly;  
		fixture.density = 1f;  
		fixture.friction = 0.25f;  
		fixture.restitution = 0.5f;
		// Negative group -2 is shared by the backboard, rim and net fixtures, so Box2D never lets
		// them collide with one another.
		fixture.filter.groupIndex = -2;
        
		//application de l'objet
		bodyPaneau.createFixture(fixture);  
		bodyPaneau.setUserData("arceau");
		bodyPaneau.setAngularDamping(0.001f);
		poly.dispose();  
	}
	
	/**
	 * Static rim stub next to the backboard; with arguments (8, 12) it spans x from convert(8) to
	 * convert(9) and y from convert(9) to convert(12).
	 */
	private static void morceauArceauFix(float x, float y){
		//création du corps
		BodyDef bodyDef = new BodyDef();  
	    bodyDef.type = BodyDef.BodyType.StaticBody;  
	    bodyDef.position.set(spritePaneau.getX()/taillePhy, spritePaneau.getY()/taillePhy);  
	        
		bodyArceauFix = physicWorld.createBody(bodyDef);  
		
		//création de la forme
		PolygonShape poly = new PolygonShape();  
		vector1.x = x/taillePhy; vector1.y = y/taillePhy;																// up left
		vector2.x = x/taillePhy; vector2.y = (y-Val.convert(3))/taillePhy;												// down left
		vector3.x = (Val.convert(1)+x)/taillePhy; vector3.y = (y-Val.convert(3))/taillePhy;								// down right
		vector4.x = (Val.convert(1)+x)/taillePhy; vector4.y = y/taillePhy;												// up right
		Vector2[] vertices = {vector1,vector2,vector3,vector4};  
		poly.set(vertices);  
             
		//création du fixture        
		FixtureDef fixture = new FixtureDef();  
		fixture.shape = poly;  
		fixture.density = 1f;  
		fixture.friction = 0.25f;  
		fixture.restitution = 0.5f;
		fixture.filter.groupIndex = -2;
        
		//application de l'objet
		bodyArceauFix.createFixture(fixture);  
		// Same tag as the backboard and moving rim, so all three carry the user data "arceau".
		bodyArceauFix.setUserData("arceau");
		poly.dispose();  
	}
	
	/**
	 * création du corps de l'arceau
	 */
	private static void creerPhyArceau(){
		// Dynamic body at convert(8), convert(9) from the backboard corner; it has no fixture
		// until morceauArceau runs.
		BodyDef bodyDef = new BodyDef();  
	    bodyDef.type = BodyDef.BodyType.DynamicBody;  
	    bodyDef.position.set((spritePaneau.getX()+Val.convert(8))/taillePhy, (spritePaneau.getY()+Val.convert(9))/taillePhy);  
	        
		bodyArceau = physicWorld.createBody(bodyDef); 
		
	}
	private static void morceauArceau(float x, float y){
		PolygonShape poly = new PolygonShape(); 	
		// With (12, 3) the box spans x from convert(12) to convert(13); its left top is
		// convert(0.2) lower than its right top.
		vector1.x = (Val.convert(-0.0f)+x)/taillePhy; vector1.y = (y-Val.convert(0.2f))/taillePhy;						// left top
		vector2.x = (Val.convert(-0.0f)+x)/taillePhy; vector2.y = (y-Val.convert(3))/taillePhy;							// left down
		vector3.x = (Val.convert(1)+x)/taillePhy; vector3.y = (y-Val.convert(3))/taillePhy;								// right down
		vector4.x = (Val.convert(1)+x)/taillePhy; vector4.y = y/taillePhy;												// right top
		Vector2[] vertices = {vector1,vector2,vector3,vector4};  
		poly.set(vertices);  
		
		FixtureDef fixture = new FixtureDef();  
		fixture.shape = poly;  
		// Density 10 makes the rim far heavier than the net strips, whose densities are 0.2 or
		// 0.02.
		fixture.density = 10f;  
		fixture.friction = 0.25f;  
		fixture.restitution = 0.5f;
		fixture.filter.groupIndex = -2;
        
		//application de l'objet
		bodyArceau.createFixture(fixture);  
		bodyArceau.setUserData("arceau");
		
		poly.dispose(); 
	}
	
	private static void initJointBoiing(){	
	    PrismaticJointDef FinalJointBoiing = new PrismaticJointDef();  								// Créer le joint entre les deux objets  
	    // Rim may slide between convert(10) down and convert(6) up along the joint axis.
	    FinalJointBoiing.lowerTranslation = (Val.convert(-10))/taillePhy;  											// la translation la plus basse  
	    FinalJointBoiing.upperTranslation = (Val.convert(6))/taillePhy;  												// la translation la plus haute  
	    FinalJointBoiing.enableLimit = true;  																			// Activer les limites  
	    FinalJointBoiing.enableMotor = true;
	    // Links the ground body to the rim along the vertical axis (0, 1), anchored convert(13)
	    // right of the rim origin; bodySol and bodyArceau must already exist.
	    FinalJointBoiing.initialize(bodySol, bodyArceau, new Vector2(bodyArceau.getPosition().x+Val.convert(13)/taillePhy, bodyArceau.getPosition().y+Val.convert(0)/taillePhy), new Vector2(0,1));  
	    physicWorld.createJoint(FinalJointBoiing);  
	}
	private static void initJointAxe(){	
	    RevoluteJointDef FinalJointAxe = new RevoluteJointDef();  
	    // Hinge anchored at the rim body's own origin, so the rim turns about the point it was
	    // created at.
	    FinalJointAxe.initialize(bodyArceau, bodyPaneau, new Vector2(bodyArceau.getPosition().x+Val.convert(0)/taillePhy, bodyArceau.getPosition().y+Val.convert(0)/taillePhy));  
	    FinalJointAxe.enableMotor = true; 
	    physicWorld.createJoint(FinalJointAxe);  	    
	}
	
	private static void morceauSol(float x, float y){
		//création du corps
		BodyDef bodyDef = new BodyDef();  
	    bodyDef.type = BodyDef.BodyType.StaticBody;  
	    bodyDef.position.set(x/taillePhy, y/taillePhy);  
	        
		bodySol = physicWorld.createBody(bodyDef);  
		
		//création de la forme
		PolygonShape poly = new PolygonShape();  
		// Triangle with a base from convert(-4) to convert(35) at height 1/taillePhy and its apex
		// at convert(14.5), convert(4).
		vector1.x = (Val.convert(-4))/taillePhy; vector1.y = 1/taillePhy;												// down left
		vector2.x = (Val.convert(35))/taillePhy; vector2.y = 1/taillePhy;												// down right
		vector3.x = (Val.convert(14.5f))/taillePhy; vector3.y = (Val.convert(4))/taillePhy;								// up middle
		Vector2[] vertices = {vector1,vector2,vector3};  
		poly.set(vertices);  
             
		//création du fixture        
		FixtureDef fixture = new FixtureDef();  
		fixture.shape = poly;  
		fixture.density = 0.2f;  
		fixture.friction = 1f;  
		// No group index here, so category and mask bits decide its contacts; net strips with mask
		// 4 ignore it, since its default category bit is 1.
		fixture.restitution = 0.4f;
        
		//application de l'objet
		bodySol.createFixture(fixture);  
		bodySol.setUserData("sol");
		poly.dispose();
	}
	
	/**
	 * création d'un morceau du filet
	 */
	private static void initMorceauFilet(int quel, float x, float y, float height, boolean touche){
		//création du corps
		BodyDef bodyDef = new BodyDef();  
	    bodyDef.type = BodyDef.BodyType.DynamicBody;  
	    // Net origin is the top of the strip; the extra 0.5 centres the 1-unit-wide box on x.
	    bodyDef.position.set((spritePaneau.getX()+Val.convert(0.5f+x))/taillePhy, (spritePaneau.getY()+Val.convert(y))/taillePhy);  
	        
		bodyFilet[quel] = physicWorld.createBody(bodyDef);  
		
		//création de la forme
		PolygonShape poly = new PolygonShape();  
		// Rectangle hangs from y = 0 down to -height, so the body origin is its top edge, where
		// the joints attach.
		vector1.x = (Val.convert(-0.5f))/taillePhy; vector1.y = (Val.convert(0))/taillePhy;							// up left
		vector2.x = (Val.convert(-0.5f))/taillePhy; vector2.y = (Val.convert(0-height))/taillePhy;						// down left
		vector3.x = (Val.convert(0.5f))/taillePhy; vector3.y = (Val.convert(0-height))/taillePhy;						// down right
		vector4.x = (Val.convert(0.5f))/taillePhy; vector4.y = (Val.convert(0))/taillePhy;								// up right
		Vector2[] vertices = {vector1,vector2,vector3,vector4};  
		poly.set(vertices);  
             
		//création du fixture        
		FixtureDef fixture = new FixtureDef();  
		fixture.shape = poly;
		// Lower strips are ten times lighter than the upper ones.
		if(quel == 1 || quel == 3 || quel == 5){ // morceaux du bas du filet
			fixture.density = 0.02f; 
		}
		else{
			fixture.density = 0.2f;
		}  
		fixture.friction = 0.1f;  
		fixture.restitution = 0.01f;
		fixture.filter.groupIndex = -2;
		// Strips 0, 2, 3 and 4 only collide with fixtures carrying category bit 4; strips 1 and 5
		// keep the default filter, apart from the shared negative group.
		if(quel == 0 || quel == 2 || quel == 3 || quel == 4){
			fixture.filter.categoryBits = 6;
			fixture.filter.maskBits = 4;
		}	
		
		//application de l'objet
		bodyFilet[quel].createFixture(fixture);  
		bodyFilet[quel].setUserData("filet");
		poly.dispose();
	}
		
	/**
	 * création du joint d'un morceau du filet
	 */
	private static void initJointFilet(int quel, Body bodyBase, Body bodyMove, float x, float y, float upper, float lower){	
		RevoluteJointDef FinalJointAxe = new RevoluteJointDef();  
		// Anchor is the moving body's position plus the converted offset, and the limits are
		// relative to the angle between the two bodies at creation.
		FinalJointAxe.initialize(bodyMove, bodyBase, new Vector2(bodyMove.getPosition().x+Val.convert(x)/taillePhy, bodyMove.getPosition().y+Val.convert(y)/taillePhy));  
	    FinalJointAxe.enableLimit = true;
	    FinalJointAxe.lowerAngle = (float) Math.toRadians(lower);  
	    FinalJointAxe.upperAngle = (float) Math.toRadians(upper); 
	    FinalJointAxe.enableMotor = true; 
	    // With the default zero motor speed, this tiny torque acts as joint friction that slowly
	    // damps the swing.
	    FinalJointAxe.maxMotorTorque = 0.00005f;
	    jointFilet[quel] = (RevoluteJoint) physicWorld.createJoint(FinalJointAxe);	    
	}
	
	private static void initJointFiletBas(int quel, Body bodyBase, Body bodyMove, float x, float y){	
		RevoluteJointDef FinalJointAxe = new RevoluteJointDef();  
		// No limits or motor, so the bottom joints let the strips turn freely around the shared
		// point.
		FinalJointAxe.initialize(bodyMove, bodyBase, new Vector2(bodyMove.getPosition().x+Val.convert(x)/taillePhy, bodyMove.getPosition().y+Val.convert(y)/taillePhy));  
	    jointFiletBas[quel] = (RevoluteJoint) physicWorld.createJoint(FinalJointAxe);	    
	}
	
	
}
