/*
 * Animates the hero: two dance frames that alternate at tempoDanse, a front/back swing with a
 * fading hit effect on each bam call, and a death sequence where the hero slides right and fires a
 * run of blood geysers. All state is static. init must build the sprites before reset, gestion or
 * draw, and gestion runs once per frame. setMort switches gestion into the death behaviour, whose
 * sprite is drawn only through drawMort. Every frame region is given in units multiplied by
 * Textures.getValeur().
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import cybetro.game.slash.them.all.Textures.Textures;

public class Hero {
    
    private static Sprite spriteHero,spriteMort,spriteBam;
    /**
     * tempoDanse is the gap in ms between dance frames at vitesse 1; Fond reads it through
     * getTempoDanse so the background dancers follow the same beat.
     */
    private static long tempsSang,tempsDanse,tempoDanse;
    private static long tempsAvantSang;
    private static boolean deFace,mort;
    private static float vitesse;
    /**
     * Counts the geysers still to fire; -1 means none, and setMort sets it to 30.
     */
    private static int combienSang;
    
    public static void init(){
        deFace=true;
        tempsSang=System.currentTimeMillis();
        mort=false;
        combienSang=-1;
	spriteHero=new Sprite(Textures.textureHero);
        spriteHero.setSize(Val.convert(22), Val.convert(38));
        spriteHero.setPosition(Val.gameW()/2+Val.convert(38)-spriteHero.getWidth()/2,Val.gameH()/2-Val.convert(16)-spriteHero.getHeight()/2);
        spriteHero.setOrigin(Val.convert(9),Val.convert(18));
	spriteMort=new Sprite(Textures.textureHero);
        spriteMort.setRegion(Textures.getValeur()*23,Textures.getValeur()*67,Textures.getValeur()*22,Textures.getValeur()*38);
        spriteMort.setSize(Val.convert(22), Val.convert(38));
        // The dead sprite is parked at negative game size, off screen, until gestion moves it
        // along with the hero.
        spriteMort.setPosition(-Val.gameW(),-Val.gameH());
        spriteMort.setOrigin(Val.convert(9),Val.convert(18));
        spriteBam=new Sprite(Textures.textureBam);
        spriteBam.setSize(Val.convert(37), Val.convert(26));
        spriteBam.setPosition(spriteHero.getX()-Val.convert(14),spriteHero.getY()+Val.convert(11));
        spriteBam.setAlpha(0);
    }
    
    public static void reload(){
        // setRegion(TextureRegion) takes the hero's first frame, so the dead frame must be
        // applied again after it.
        spriteHero.setRegion(Textures.textureHero);
        spriteMort.setRegion(Textures.textureHero);
        spriteMort.setRegion(Textures.getValeur()*23,Textures.getValeur()*67,Textures.getValeur()*22,Textures.getValeur()*38);
        spriteBam.setRegion(Textures.textureBam);
    }
    
    public static void initDanse(){
        tempoDanse=444;
        tempsDanse=System.currentTimeMillis();
    }
    
    public static void changeTempo(long combien){
        tempoDanse=combien;
    }
    
    public static long getTempoDanse(){
        return tempoDanse;
    }
    
    public static void reset(){
        tempoDanse=444;
        mort=false;
        combienSang=-1;
	deFace=true;
	// Restores the front-facing frame at x 1 and the first hit frame at x 1, which the frame
	// checks in bam and gestion compare against.
	spriteHero.setRegion(Textures.getValeur()*1,Textures.getValeur()*1,Textures.getValeur()*22,Textures.getValeur()*38);
	spriteBam.setRegion(Textures.getValeur()*1,Textures.getValeur()*40,Textures.getValeur()*37,Textures.getValeur()*26);
	spriteHero.setPosition(Val.gameW()/2+Val.convert(38)-spriteHero.getWidth()/2, Val.gameH()/2-Val.convert(16)-spriteHero.getHeight()/2);
	spriteHero.setRotation(0);
	spriteMort.setPosition(-Val.gameW(),-Val.gameH());
    }
    
    public static void draw(Batch b){
        // Once the dying hero has slid past the right edge of the game area, the hero and the hit
        // effect stop being drawn.
        if(spriteHero.getX()<Val.gameW()){
            spriteHero.draw(b);
            spriteBam.draw(b);
        }
    }
    
    public static void drawMort(Batch b){
        if(mort)
            spriteMort.draw(b);
    }
    
    /**
     * Each call flips the hero between the front frame (x 1) and the back frame (x 45) and
     * alternates the hit-effect frame. Its alpha goes back to 1, and gestion then fades it out.
     * Character 18 gets a different sabre sound.
     */
    public static void bam(){
	if(deFace){
            deFace=false;
            spriteHero.setRegion(Textures.getValeur()*45,Textures.getValeur()*1,Textures.getValeur()*22,Textures.getValeur()*38);
        }else{
            deFace=true;
            spriteHero.setRegion(Textures.getValeur()*1,Textures.getValeur()*1,Textures.getValeur()*22,Textures.getValeur()*38);
        }
        if(spriteBam.getRegionX()==Textures.getValeur()*1)
            spriteBam.setRegion(Textures.getValeur()*38,Textures.getValeur()*40,Textures.getValeur()*37,Textures.getValeur()*26);
        else
            spriteBam.setRegion(Textures.getValeur()*1,Textures.getValeur()*40,Textures.getValeur()*37,Textures.getValeur()*26);
	spriteBam.setAlpha(1);
        if(Saves.getPerso()!=18)
            MusicsSounds.jouerSonSabre(0);
        else
            MusicsSounds.jouerSonSabreLa(0);
    }
    
    public static void gestion(){
        // Facing front the dance alternates frames 1 and 23; otherwise it alternates 45 and 67.
        // Dancing stops while Val.isPerdu() is true.
        if(Val.isPerdu()==false && deFace){
            if(System.currentTimeMillis()-tempsDanse>=tempoDanse/Val.getVitesse()){
                tempsDanse=System.currentTimeMillis();
                if(spriteHero.getRegionX()==Textures.getValeur()*1)
                    spriteHero.setRegion(Textures.getValeur()*23,Textures.getValeur()*1,Textures.getValeur()*22,Textures.getValeur()*38);
                else
                    spriteHero.setRegion(Textures.getValeur()*1,Textures.getValeur()*1,Textures.getValeur()*22,Textures.getValeur()*38);
            }
        }else
            if(Val.isPerdu()==false){
                if(System.currentTimeMillis()-tempsDanse>=tempoDanse/Val.getVitesse()){
                    tempsDanse=System.currentTimeMillis();
                    if(spriteHero.getRegionX()==Textures.getValeur()*45)
                        spriteHero.setRegion(Textures.getValeur()*67,Textures.getValeur()*1,Textures.getValeur()*22,Textures.getValeur()*38);
                    else
                        spriteHero.setRegion(Textures.getValeur()*45,Textures.getValeur()*1,Textures.getValeur()*22,Textures.getValeur()*38);
                }
            }
        // The hit effect fades by getVitesse()/10 per call, so at vitesse 1 it disappears after 10
        // calls, and alpha is clamped to exactly 0.
        if(spriteBam.getColor().a-(Val.getVitesse()/10f)>0)
            spriteBam.setAlpha(spriteBam.getColor().a-(Val.getVitesse()/10f));
        else
            if(spriteBam.getColor().a!=0)
                spriteBam.setAlpha(0);
        // While dead, the hero moves right by convert(vitesse*getVitesse()) per call, and the dead
        // sprite copies its position and rotation.
        if(mort && spriteHero.getX()<Val.gameW()){
            spriteHero.setPosition(spriteHero.getX()+Val.convert(vitesse*Val.getVitesse()),spriteHero.getY());
            spriteMort.setPosition(spriteHero.getX(), spriteHero.getY());
            spriteMort.setRotation(spriteHero.getRotation());
        }
        // Count is tested before decrementing, so from 30 it fires at 30, 29 … 0, which makes 31
        // geysers. Each one waits a random 2–19 ms divided by vitesse and spawns at an offset of
        // (9.5, 20.5) from the hero.
        if(Val.isPerdu() && (System.currentTimeMillis()-tempsSang>=tempsAvantSang/Val.getVitesse()) && combienSang>=0){
            combienSang--;
            tempsSang=System.currentTimeMillis();
	    tempsAvantSang=Hasard.get(2,20);
	    Sang.geyser(spriteHero.getX()+Val.convert(9.5f),spriteHero.getY()+Val.convert(20.5f));
	}
    }
    
    public static void setMort(float vit,int type){
        // Death type 4 places the hero 2.2 units higher than the standing height used by the
        // others.
        if(type==4)
            spriteHero.setPosition(spriteHero.getX(),Val.gameH()/2-Val.convert(16)-spriteHero.getHeight()/2+Val.convert(2.2f));
        else
            spriteHero.setPosition(spriteHero.getX(),Val.gameH()/2-Val.convert(16)-spriteHero.getHeight()/2);
	spriteHero.setRotation(-5);
	mort=true;
	spriteHero.setRegion(Textures.getValeur()*1,Textures.getValeur()*67,Textures.getValeur()*22,Textures.getValeur()*38);
	vitesse=vit;
	combienSang=30;
	// Back-dating by 30 ms exceeds the largest wait of 19 ms at vitesse 1, so the first geyser
	// fires on the next gestion call.
	tempsSang=System.currentTimeMillis()-30;
	tempsAvantSang=Hasard.get(2,20);
        // Characters 3, 5, 8, 12, 14 and 21 use the alternate death sound.
        if(Saves.getPerso()==3 || Saves.getPerso()==5 || Saves.getPerso()==8 || Saves.getPerso()==12 || Saves.getPerso()==14 || Saves.getPerso()==21)
            MusicsSounds.jouerSonMortFille();
        else
            MusicsSounds.jouerSonMort();
    }
    
    public static void pasBien(){
        // Shows the frame at x 93. gestion only swaps the dance frame when it is exactly 1 or 23
        // (front) or 45 (back), so the x 93 frame stays while facing front; while facing back it
        // is replaced on the next beat.
        spriteHero.setRegion(Textures.getValeur()*93,Textures.getValeur()*1,Textures.getValeur()*22,Textures.getValeur()*38);
    }
    
}
