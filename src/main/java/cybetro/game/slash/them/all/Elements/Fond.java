/*
 * Draws and animates a layered background: a main panel that fades out and back, a second panel
 * drawn under it while it is not fully opaque, a lamp and an exit sprite that flicker to random
 * alphas on timers, and two dancing sprites that swap frames at the hero's dance tempo. All state
 * is static. init must run once before reset, gestion or draw. gestion runs once per frame, and
 * the start and stop methods only set the flags, timers and alphas that gestion then acts on.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import cybetro.game.slash.them.all.Textures.Textures;

public class Fond {
    
    private static Sprite spriteFond,spriteFondSpecial,spriteLampe,spriteExit,spriteDancingHaut,spriteDancingBas;
    private static long tempsLampe,tempsExit,tempsDancingZombie;
    /**
     * Mirrors the main panel's alpha, from 1 (opaque) to 0 (hidden); draw reads it to decide which
     * of the two panels to draw.
     */
    private static float alpha;
    /**
     * pret is false from startRalenti until gestion has faded the main panel back to exactly 1,
     * and the disco fade-out waits on it.
     */
    private static boolean pret,isRalenti,isDisco;
    
    public static void init(){
        tempsLampe=System.currentTimeMillis();
        tempsExit=System.currentTimeMillis();
        pret=true;
        alpha=1;
        isRalenti=isDisco=false;
        spriteFond=new Sprite(Textures.textureFond);
        spriteFond.setSize(Val.convert(104), Val.convert(240));
        spriteFond.setPosition(Val.gameW()/2-spriteFond.getWidth()/2, Val.gameH()/2-spriteFond.getHeight()/2);
        spriteFondSpecial=new Sprite(Textures.textureFond);
        spriteFondSpecial.setSize(Val.convert(104), Val.convert(240));
        spriteFondSpecial.setPosition(Val.gameW()/2-spriteFondSpecial.getWidth()/2, Val.gameH()/2-spriteFondSpecial.getHeight()/2);
        // A new Sprite covers the whole texture, so this narrows the special panel to the 104x240
        // sub-rectangle starting at x 106.
        spriteFondSpecial.setRegion(106,1,104,240);
        spriteLampe=new Sprite(Textures.textureLampe);
        spriteLampe.setSize(Val.convert(61), Val.convert(51));
        spriteLampe.setPosition(spriteFond.getX()+Val.convert(15),spriteFond.getY()+Val.convert(26));
        spriteExit=new Sprite(Textures.textureExit);
        spriteExit.setSize(Val.convert(24), Val.convert(28));
        spriteExit.setPosition(spriteFond.getX()+Val.convert(29),spriteFond.getY()+Val.convert(152));
        // Hasard.get(10,41) returns 10 to 40, so the exit starts at an alpha between 0.10 and
        // 0.40.
        spriteExit.setAlpha(Hasard.get(10,41)/100f);
        spriteDancingHaut=new Sprite(Textures.textureDancingHaut);
        spriteDancingHaut.setSize(Val.convert(34), Val.convert(27));
        spriteDancingHaut.setPosition(spriteFond.getX()+Val.convert(46),spriteFond.getY()+Val.convert(140));
        spriteDancingBas=new Sprite(Textures.textureDancingBas);
        spriteDancingBas.setSize(Val.convert(20), Val.convert(20));
        spriteDancingBas.setPosition(spriteFond.getX()+Val.convert(44),spriteFond.getY()+Val.convert(89));
    }
    
    public static void reset(){
        tempsLampe=System.currentTimeMillis();
        tempsExit=System.currentTimeMillis();
        pret=true;
        alpha=1;
        isRalenti=isDisco=false;
        spriteFond.setAlpha(alpha);
        // tempsDancingZombie is only set here, so until reset runs the first gestion call swaps
        // the dancing frames at once.
        tempsDancingZombie=System.currentTimeMillis();
        spriteDancingHaut.setRegion(88,242,34,27);
        spriteDancingBas.setRegion(157,242,20,20);
        spriteDancingHaut.setAlpha(1);
        spriteDancingBas.setAlpha(1);
    }
    
    /**
     * Each call moves the panel alpha one step of getVitesse()*0.08, so at vitesse 1 a full fade
     * takes about 13 calls (1/0.08 = 12.5, and the last step is clamped).
     */
    public static void gestion(){
        if(isRalenti){
            // The step is tested before it is applied, so alpha lands exactly on 0 instead of
            // going negative; the alpha!=0 guard skips repeated setAlpha calls once it is there.
            if(alpha-(Val.getVitesse()*0.08f)>0)
                spriteFond.setAlpha(alpha-=Val.getVitesse()*0.08f);
            else
                if(alpha!=0)
                    spriteFond.setAlpha(alpha=0);
            // In ralenti the dancers fade to a floor of 0.25; the bottom sprite always copies the
            // top one's alpha so both stay matched.
            if(spriteDancingHaut.getColor().a-(Val.getVitesse()*0.08f)>0.25f){
                spriteDancingHaut.setAlpha(spriteDancingHaut.getColor().a-(Val.getVitesse()*0.08f));
                spriteDancingBas.setAlpha(spriteDancingHaut.getColor().a);
            }else
                if(spriteDancingHaut.getColor().a!=0.25f){
                    spriteDancingHaut.setAlpha(0.25f);
                    spriteDancingBas.setAlpha(spriteDancingHaut.getColor().a);
            }
            // The timer is pushed up to 500 ms into the future, so the next flicker comes after
            // that random delay plus 10/getVitesse() ms; in ralenti the lamp goes to 0.05–0.25 and
            // the exit to 0–0.15.
            if(System.currentTimeMillis()-tempsLampe>10f/Val.getVitesse()){
                tempsLampe=System.currentTimeMillis()+Hasard.get(0,500);
                spriteLampe.setAlpha(Hasard.get(5,26)/100f);
            }
            if(System.currentTimeMillis()-tempsExit>10f/Val.getVitesse()){
                tempsExit=System.currentTimeMillis()+Hasard.get(0,500);
                spriteExit.setAlpha(Hasard.get(0,16)/100f);
            }
        }else
            if(isDisco && pret){
            if(alpha-(Val.getVitesse()*0.08f)>0)
                spriteFond.setAlpha(alpha-=Val.getVitesse()*0.08f);
            else
                if(alpha!=0)
                    spriteFond.setAlpha(alpha=0);
            // Disco uses a lower dancer floor of 0.1 than ralenti's 0.25.
            if(spriteDancingHaut.getColor().a-(Val.getVitesse()*0.08f)>0.1f){
                spriteDancingHaut.setAlpha(spriteDancingHaut.getColor().a-(Val.getVitesse()*0.08f));
                spriteDancingBas.setAlpha(spriteDancingHaut.getColor().a);
            }else
                if(spriteDancingHaut.getColor().a!=0.1f){
                    spriteDancingHaut.setAlpha(0.1f);
                    spriteDancingBas.setAlpha(spriteDancingHaut.getColor().a);
                }
        }else{
            // Alpha snaps to 1 once the next step would reach 0.98; for example 0.92 + 0.08 = 1.00
            // is not below 0.98, so it is set to 1.
            if(alpha+(Val.getVitesse()*0.08f)<0.98f)
                spriteFond.setAlpha(alpha+=(Val.getVitesse()*0.08f));
            else
                if(alpha!=1){
                    spriteFond.setAlpha(alpha=1);
                    pret=true;
                    // The disco panel (x 211) is swapped in only while the main panel is fully
                    // opaque, so the swap is hidden from view before the next disco fade-out.
                    if(isDisco)
                        if(spriteFondSpecial.getRegionX()!=211)
                            spriteFondSpecial.setRegion(211,1,104,240);
                }
            if(spriteDancingHaut.getColor().a+(Val.getVitesse()*0.08f)<1){
                spriteDancingHaut.setAlpha(spriteDancingHaut.getColor().a+(Val.getVitesse()*0.08f));
                spriteDancingBas.setAlpha(spriteDancingHaut.getColor().a);
            }else
                if(spriteDancingHaut.getColor().a!=1){
                    spriteDancingHaut.setAlpha(1);
                    spriteDancingBas.setAlpha(spriteDancingHaut.getColor().a);
                }
            // Flicker runs only outside disco; startDisco leaves the lamp and exit at alpha 0, and
            // nothing here changes that.
            if(!isDisco){
                if(System.currentTimeMillis()-tempsLampe>10f/Val.getVitesse()){
                    tempsLampe=System.currentTimeMillis()+Hasard.get(0,500);
                    spriteLampe.setAlpha(Hasard.get(50,101)/100f);
                }
                if(System.currentTimeMillis()-tempsExit>10f/Val.getVitesse()){
                    tempsExit=System.currentTimeMillis()+Hasard.get(0,500);
                    spriteExit.setAlpha(Hasard.get(10,41)/100f);
                }
            }
         }
        // Toggles between frame pair 88/157 and 122/177; with tempo 444 at vitesse 2 the frames
        // swap every 222 ms.
        if(System.currentTimeMillis()-tempsDancingZombie>=Hero.getTempoDanse()/Val.getVitesse()){
            tempsDancingZombie=System.currentTimeMillis();
            if(spriteDancingHaut.getRegionX()==88){
                spriteDancingHaut.setRegion(122, 242, 34, 27);
                spriteDancingBas.setRegion(177, 242, 20, 20);
            }else{
                spriteDancingHaut.setRegion(88,242,34,27);
                spriteDancingBas.setRegion(157,242,20,20);
            }
        }
    }
    
    public static void draw(Batch b){
        // The special panel is drawn first so it sits under the main panel and shows through as
        // that panel's alpha drops.
        if(alpha!=1)
            spriteFondSpecial.draw(b);
        if(alpha!=0)
            spriteFond.draw(b);
        spriteLampe.draw(b);
        spriteExit.draw(b);
        spriteDancingHaut.draw(b);
        spriteDancingBas.draw(b);
    }
    
    public static void startRalenti(){
        pret=false;
        isRalenti=true;
        // Ralenti always shows the panel at x 106, even if disco had switched the region to 211.
        spriteFondSpecial.setRegion(106,1,104,240);
        // Both timers are set 500 ms ahead, so the low alphas set below hold for at least that
        // long before gestion flickers them.
        tempsLampe=System.currentTimeMillis()+500;
        tempsExit=System.currentTimeMillis()+500;
        spriteLampe.setAlpha(Hasard.get(5,26)/100f);
        spriteExit.setAlpha(Hasard.get(0,16)/100f);
    }
    
    public static void stopRalenti(){
        isRalenti=false;
        tempsLampe=System.currentTimeMillis();
        tempsExit=System.currentTimeMillis();
        spriteLampe.setAlpha(Hasard.get(50,61)/100f);
        spriteExit.setAlpha(Hasard.get(10,21)/100f);
    }
    
    public static void startDisco(){
        // At full alpha the disco panel is hidden and can be swapped now; otherwise gestion swaps
        // it when the fade back reaches 1.
        if(alpha==1)
            spriteFondSpecial.setRegion(211,1,104,240);
        isDisco=true;
        tempsLampe=System.currentTimeMillis()+500;
        tempsExit=System.currentTimeMillis()+500;
        spriteLampe.setAlpha(0);
        spriteExit.setAlpha(0);
    }
    
    public static void stopDisco(){
        isDisco=false;
        tempsLampe=System.currentTimeMillis();
        tempsExit=System.currentTimeMillis();
        // Lamp restarts at 0.50–0.60 and exit at 0.10–0.20, and the timers are reset to now so
        // flickering resumes after 10/getVitesse() ms.
        spriteLampe.setAlpha(Hasard.get(50,61)/100f);
        spriteExit.setAlpha(Hasard.get(10,21)/100f);
    }
    
}
