/*
 * Opens and closes the screen with four black panels that cover the top, right, bottom and left
 * halves and scale toward their own screen edges. The vertical scale of spriteNoir[0] holds the
 * shared progress, from 0 (open) to 1 (closed), and the side panels copy it onto their horizontal
 * scale. ouverture and fermeture only set a flag and play a sound; gestion must then be called
 * each frame to move the panels. isOuvert and isFerme report true only after the 50 ms hold at the
 * end. ferme jumps straight to closed with no animation.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import cybetro.game.slash.them.all.Textures.Textures;

public class Transition {

    private static Sprite[] spriteNoir = new Sprite[4];
    /**
     * Time at which the last animation reached its end value; it starts the 50 ms hold before the
     * flag clears.
     */
    public static long temps;
    private static float vitesse;
    /**
     * If both flags are set, gestion runs the opening first and the closing only after enOuverture
     * clears.
     */
    private static boolean enOuverture, enFermeture;

    public static void init(){
        vitesse = Val.baseW()/1000;
        temps = System.currentTimeMillis();
        for (int i = 0; i<spriteNoir.length;i++){
            spriteNoir[i] = new Sprite(Textures.textureBase);
            spriteNoir[i].setColor(0,0,0,1);
        }
        // Each panel is sized convert(8) larger than its half of the screen and overlaps the
        // middle by a few units, so no seam shows when all four are closed.
        spriteNoir[0].setSize(Val.gameW()+Val.convert(8),Val.gameH()/2+Val.convert(8));
        spriteNoir[0].setPosition(Val.convert(-4),Val.gameH()/2-Val.convert(1));
        // Each origin sits on or just past the screen edge the panel is anchored to, so scaling
        // collapses the panel toward that edge. Panels 1 and 3 only ever change horizontal scale,
        // so their origin y has no visible effect.
        spriteNoir[0].setOrigin(spriteNoir[0].getWidth()/2,spriteNoir[0].getHeight()+Val.convert(8));
        spriteNoir[1].setSize(Val.gameW()/2+Val.convert(8),Val.gameH()+Val.convert(8));
        spriteNoir[1].setPosition(Val.gameW()/2-Val.convert(7),Val.convert(-4));
        spriteNoir[1].setOrigin(spriteNoir[1].getWidth()+Val.convert(2),spriteNoir[1].getHeight()/2);
        spriteNoir[2].setSize(Val.gameW()+Val.convert(8),Val.gameH()/2+Val.convert(8));
        spriteNoir[2].setPosition(Val.convert(-4),Val.convert(-7));
        spriteNoir[2].setOrigin(spriteNoir[2].getWidth()/2,Val.convert(-1));
        spriteNoir[3].setSize(Val.gameW()/2+Val.convert(8),Val.gameH()+Val.convert(8));
        spriteNoir[3].setPosition(Val.convert(-7),Val.convert(-4));
        spriteNoir[3].setOrigin(Val.convert(0),spriteNoir[2].getHeight()/2);
    }

    public static void draw(Batch batcher){
        for(int i =0; i<spriteNoir.length;i++){
            spriteNoir[i].draw(batcher);
        }
    }

    public static void gestion(){
        if(enOuverture){
            // Steps by vitesse per call, then snaps exactly to the end value and starts a 50 ms
            // hold before the flag clears. baseW is 100, so vitesse is 0.1 and a move takes about
            // ten calls.
            if(spriteNoir[0].getScaleY()-vitesse > 0) {
                spriteNoir[0].setScale(spriteNoir[0].getScaleX(),spriteNoir[0].getScaleY()-vitesse);
                // Progress is read back from spriteNoir[0] after it is updated, so all four panels
                // keep the same fraction.
                spriteNoir[1].setScale(spriteNoir[0].getScaleY(), spriteNoir[1].getScaleY());
                spriteNoir[2].setScale(spriteNoir[2].getScaleX(),spriteNoir[0].getScaleY());
                spriteNoir[3].setScale(spriteNoir[0].getScaleY(), spriteNoir[3].getScaleY());
            } else if(spriteNoir[0].getScaleY() != 0){
                spriteNoir[0].setScale(spriteNoir[0].getScaleX(),0);
                spriteNoir[1].setScale(0, spriteNoir[1].getScaleY());
                spriteNoir[2].setScale(spriteNoir[2].getScaleX(),0);
                spriteNoir[3].setScale(0, spriteNoir[3].getScaleY());
                temps = System.currentTimeMillis();
            } else {
                // The flag only clears after the panels have rested at the end value for more than
                // 50 ms, so isOuvert waits that long.
                if(System.currentTimeMillis()-temps>50){
                    enOuverture = false;
                }
            }
        } else if(enFermeture){
            if(spriteNoir[0].getScaleY()+vitesse < 1) {
                spriteNoir[0].setScale(spriteNoir[0].getScaleX(),spriteNoir[0].getScaleY()+vitesse);
                spriteNoir[1].setScale(spriteNoir[0].getScaleY(), spriteNoir[1].getScaleY());
                spriteNoir[2].setScale(spriteNoir[2].getScaleX(),spriteNoir[0].getScaleY());
                spriteNoir[3].setScale(spriteNoir[0].getScaleY(), spriteNoir[3].getScaleY());
            } else if(spriteNoir[0].getScaleY() != 1){
                spriteNoir[0].setScale(spriteNoir[0].getScaleX(),1);
                spriteNoir[1].setScale(1, spriteNoir[1].getScaleY());
                spriteNoir[2].setScale(spriteNoir[2].getScaleX(),1);
                spriteNoir[3].setScale(1, spriteNoir[3].getScaleY());
                temps = System.currentTimeMillis();
            } else {
                if(System.currentTimeMillis()-temps>50){
                    enFermeture = false;
                }
            }
        }
    }

    public static boolean isOuvert(){
        // Sprites start at scale 1, so right after init the screen is covered: isFerme is true and
        // isOuvert is false.
        return (spriteNoir[0].getScaleY() == 0 && !enOuverture);
    }

    public static boolean isFerme(){
        return (spriteNoir[0].getScaleY() == 1 && !enFermeture);
    }

    public static void ouverture(){
        MusicsSounds.jouerSonSabre(1);
        // Starts from the current progress rather than from 1, so calling it during a closing
        // reverses the closing from where it is.
        enOuverture = true;
    }

    public static void fermeture(){
        MusicsSounds.jouerSonSabre(1);
        enFermeture = true;
    }

    /**
     * Sets every panel to fully closed at once without touching the flags, sound or temps; a
     * closing already running will still wait out its 50 ms hold.
     */
    public static void ferme(){
        spriteNoir[0].setScale(spriteNoir[0].getScaleX(),1);
        spriteNoir[1].setScale(1, spriteNoir[1].getScaleY());
        spriteNoir[2].setScale(spriteNoir[2].getScaleX(),1);
        spriteNoir[3].setScale(1, spriteNoir[3].getScaleY());
    }
}
