/*
 * Shows the current score as up to four overlapping digit sprites centred on a horizontal point
 * and raises it as points come in. init creates the sprites and parks them off screen, and gestion
 * must then run every frame: it applies the target position, lays out and picks the needed digits
 * through gestionChiffres, and eases each digit's scale back to the resting scale. augment adds
 * points, makes the digits pop larger, and passes the new total to the save, best-score and
 * achievement code. debutScreenshot and finScreenshot move the number into the shared capture and
 * back again, and must be called in that order.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

import cybetro.game.slash.them.all.Textures.Textures;

public class Score {

    /**
     * One sprite per decimal digit, leftmost first, so at most four digits are shown; a sprite
     * with a negative x is treated as hidden by draw.
     */
    private static Sprite[] spriteScore = new Sprite[4];
    /**
     * Vertical pivot shared by all digits, half the digit height, so the pop effect grows from the
     * middle of each digit.
     */
    private static float origineY;
    /**
     * ouX is the current horizontal centre of the number; objectifOuX and objectifOuY are the
     * target centre that gestionChiffres applies.
     */
    private static float ouX, objectifOuX, objectifOuY;
    private static int score;
    /**
     * Resting scale that the digits shrink back to after a pop.
     */
    private static float scale;

    public static void init(){
        scale = 1;
        score = 0;
        for (int i =0; i<spriteScore.length;i++){
            spriteScore[i] = new Sprite(Textures.textureScore);
            spriteScore[i].setSize(Val.convert(16),Val.convert(23));
            // Parking the sprites at negative coordinates keeps them hidden, because draw skips
            // any sprite whose x is not positive.
            spriteScore[i].setPosition(-Val.gameW(),-Val.gameH());
            spriteScore[i].setOrigin(spriteScore[i].getWidth()/2,spriteScore[0].getHeight()/2);
            spriteScore[i].setAlpha(1);
        }
        origineY = spriteScore[0].getHeight()/2;
        ouX = Val.gameW()/2;
        objectifOuX = ouX;
        // Simplifies to (gameH + gameH/2 + convert(35)) / 2, the point halfway between convert(35)
        // above the screen centre and the top edge.
        objectifOuY = Val.gameH()-((Val.gameH()-(Val.gameH()/2+Val.convert(35)))/2);
        gestion();
    }

    public static void reset(){
        scale = 1;
        score = 0;
        for (int i =0; i<spriteScore.length;i++){
            // Region x 5 is the digit 0 cell, so every sprite shows 0 again; the later gestion
            // call only brings back sprite 0, and the others stay parked until the score needs
            // them.
            spriteScore[i].setRegion(5,1,16,23);
            spriteScore[i].setPosition(-Val.gameW(),-Val.gameH());
            spriteScore[i].setOrigin(spriteScore[i].getWidth()/2,spriteScore[0].getHeight()/2);
        }
        origineY = spriteScore[0].getHeight()/2;
        ouX = Val.gameW()/2;
        objectifOuX = ouX;
        objectifOuY = Val.gameH()-((Val.gameH()-(Val.gameH()/2+Val.convert(35)))/2);
        gestion();
    }

    public static int getScore(){
        return score;
    }

    public static void debutScreenshot(){
        // gestionChiffres only compares x positions before moving a digit, so a change to y alone
        // would be ignored; the tiny x shift makes the x check fail and forces the new y to be
        // applied.
        objectifOuX = Val.gameW()/2 + Val.convert(0.001f);
        // Uses gameW, not gameH, on purpose: it puts the number just under the top of the gameW by
        // gameW square at the bottom of the screen, which is the area clickShare saves.
        objectifOuY = Val.gameW()-spriteScore[0].getHeight()/2-Val.convert(2);
        gestionChiffres();
    }

    public static void finScreenshot(){
        // Going back to exactly gameW/2 differs from the shifted screenshot x, so the old layout
        // is restored, y included.
        objectifOuX = Val.gameW()/2;
        objectifOuY = Val.gameH()-((Val.gameH()-(Val.gameH()/2+Val.convert(35)))/2);
        gestionChiffres();
    }

    public static void gestion(){
        if(ouX != objectifOuX){
            ouX = objectifOuX;
        }
        gestionChiffres();

        for( int i =0; i<spriteScore.length;i++){
            // Shrinks each digit by getVitesse()*0.05 per call and snaps to the resting scale when
            // the next step would not stay above it; with getVitesse() of 1 a pop from 1.4 back to
            // 1 takes eight calls.
            if(spriteScore[i].getScaleX() - Val.getVitesse() * 0.05f > scale ){
                spriteScore[i].setScale(spriteScore[i].getScaleX() - Val.getVitesse() * 0.05f);
            } else if(spriteScore[i].getScaleX() != scale){
                spriteScore[i].setScale(scale);
            }
        }
    }

    private static void gestionChiffres(){
        if(ouX != objectifOuX){
            ouX = objectifOuX;
        }
        // Each branch centres the group on ouX, with neighbouring digits overlapping by
        // convert(3*scale). The origins are set at or near ouX, so a pop scales the whole number
        // about its centre. A digit d uses the atlas cell at x = d*16+5; for 347 the cells are at
        // 53, 69 and 117.
        if(score < 10){
            if(spriteScore[0].getX()+spriteScore[0].getWidth()/2 != ouX){
                spriteScore[0].setPosition(ouX-spriteScore[0].getWidth()/2,objectifOuY-spriteScore[0].getHeight()/2);
                spriteScore[0].setOrigin(spriteScore[0].getWidth()/2,origineY);
            }
            if(spriteScore[0].getRegionX() != (score*16)+5) {
                spriteScore[0].setRegion((score * 16) + 5, 1, 16, 23);
            }
        } else if( score < 100){
            // Two digits: sprite 0 starts at ouX - w + convert(1.5*scale) and sprite 1 at that x
            // plus w - convert(3*scale). The pair's total width is 2w - convert(3*scale), so its
            // middle falls exactly on ouX.
            if(spriteScore[0].getX() != ouX-spriteScore[0].getWidth()+Val.convert(1.5f*scale) ){
                spriteScore[0].setPosition(ouX-spriteScore[0].getWidth()+Val.convert(1.5f*scale),objectifOuY-spriteScore[0].getHeight()/2);
                spriteScore[0].setOrigin(spriteScore[0].getWidth(),origineY);
            }
            if(spriteScore[1].getX() != spriteScore[0].getX()+spriteScore[0].getWidth()-Val.convert(scale*3)) {
                spriteScore[1].setPosition(spriteScore[0].getX() + spriteScore[0].getWidth() - Val.convert(scale * 3), spriteScore[0].getY());
                spriteScore[1].setOrigin(0,origineY);
            }
            // (score % 100) / 10 isolates the tens digit; the tests against getRegionX skip
            // setRegion when the right digit is already showing.
            if(spriteScore[0].getRegionX() != ((score%100)/10*16)+5) {
                spriteScore[0].setRegion(((score % 100) / 10 * 16) + 5, 1, 16, 23);
            }
            if(spriteScore[1].getRegionX() != ((score%10)*16)+5) {
                spriteScore[1].setRegion(((score % 10) * 16) + 5, 1, 16, 23);
            }
        } else if(score < 1000){
            if(spriteScore[0].getX() != ouX-spriteScore[0].getWidth()-spriteScore[0].getWidth()/2+Val.convert(scale*3) ){
                spriteScore[0].setPosition(ouX-spriteScore[0].getWidth()-spriteScore[0].getWidth()/2+Val.convert(scale*3),objectifOuY-spriteScore[0].getHeight()/2);
                spriteScore[0].setOrigin(spriteScore[0].getWidth()+spriteScore[0].getWidth()/2,origineY);
            }
            if(spriteScore[1].getX() != spriteScore[0].getX()+spriteScore[0].getWidth()-Val.convert(scale*3)) {
                spriteScore[1].setPosition(spriteScore[0].getX() + spriteScore[0].getWidth() - Val.convert(scale * 3), spriteScore[0].getY());
                spriteScore[1].setOrigin(spriteScore[1].getWidth()/2,origineY);
            }
            if(spriteScore[2].getX() != spriteScore[0].getX()+spriteScore[0].getWidth()*2-Val.convert(6*scale)) {
                spriteScore[2].setPosition(spriteScore[0].getX() + spriteScore[0].getWidth()*2 - Val.convert(6 * scale), spriteScore[0].getY());
                spriteScore[2].setOrigin(-spriteScore[2].getWidth()/2,origineY);
            }
            if(spriteScore[0].getRegionX() != ((score%1000)/100*16)+5) {
                spriteScore[0].setRegion(((score % 1000) / 100 * 16) + 5, 1, 16, 23);
            }
            if(spriteScore[1].getRegionX() != ((score%100)/10*16)+5) {
                spriteScore[1].setRegion(((score % 100) / 10 * 16) + 5, 1, 16, 23);
            }
            if(spriteScore[2].getRegionX() != ((score%10)*16)+5) {
                spriteScore[2].setRegion(((score % 10) * 16) + 5, 1, 16, 23);
            }
        } else if(score < 10000){
            if(spriteScore[0].getX() != ouX-spriteScore[0].getWidth()*2+Val.convert(4.5f*scale) ){
                spriteScore[0].setPosition(ouX-spriteScore[0].getWidth()*2+Val.convert(4.5f*scale),objectifOuY-spriteScore[0].getHeight()/2);
                spriteScore[0].setOrigin(spriteScore[0].getWidth()*2,origineY);
            }
            if(spriteScore[1].getX() != spriteScore[0].getX()+spriteScore[0].getWidth()-Val.convert(scale*3)) {
                spriteScore[1].setPosition(spriteScore[0].getX() + spriteScore[0].getWidth() - Val.convert(scale * 3), spriteScore[0].getY());
                spriteScore[1].setOrigin(spriteScore[1].getWidth(),origineY);
            }
            if(spriteScore[2].getX() != spriteScore[0].getX()+spriteScore[0].getWidth()*2-Val.convert(6*scale)) {
                spriteScore[2].setPosition(spriteScore[0].getX() + spriteScore[0].getWidth()*2 - Val.convert(6 * scale), spriteScore[0].getY());
                spriteScore[2].setOrigin(0,origineY);
            }
            if(spriteScore[3].getX() != spriteScore[0].getX()+spriteScore[0].getWidth()*3-Val.convert(9*scale)) {
                spriteScore[3].setPosition(spriteScore[0].getX() + spriteScore[0].getWidth()*3 - Val.convert(9 * scale), spriteScore[0].getY());
                spriteScore[3].setOrigin(-spriteScore[3].getWidth(),origineY);
            }
            if(spriteScore[0].getRegionX() != ((score%10000)/1000*16)+5) {
                spriteScore[0].setRegion(((score % 10000) / 1000 * 16) + 5, 1, 16, 23);
            }
            if(spriteScore[1].getRegionX() != ((score%1000)/100*16)+5) {
                spriteScore[1].setRegion(((score % 1000) / 100 * 16) + 5, 1, 16, 23);
            }
            if(spriteScore[2].getRegionX() != ((score%100)/10*16)+5) {
                spriteScore[2].setRegion(((score % 100) / 10 * 16) + 5, 1, 16, 23);
            }
            if(spriteScore[3].getRegionX() != ((score%10)*16)+5) {
                spriteScore[3].setRegion(((score % 10) * 16) + 5, 1, 16, 23);
            }
        }
    }

    public static void draw(Batch batcher){
        for(int i = 0; i<spriteScore.length;i++){
            // Once the score is 10000 or more, nothing is drawn at all; augment keeps the score
            // below that.
            if(spriteScore[i].getX()>0 && score<10000) {
                spriteScore[i].draw(batcher);
            }
        }
    }

    public static void augment(int combien){
        // An amount of exactly 10 is added as is; any other amount is multiplied by
        // Multi.getCount(). If the sum would reach 10000, nothing is added to the displayed score
        // (9995 + 10 stays 9995), but Saves.pointsUp still receives the full amount.
        if(combien == 10){
            if(score + 10 < 10000) {
                score += 10;
            }
            Saves.pointsUp(10);
        } else {
            if(score + (Multi.getCount() * combien) < 10000) {
                score += Multi.getCount() * combien;
            }
            Saves.pointsUp(Multi.getCount() * combien);
        }
        // Pops the visible digits above the resting scale, with the inner digits slightly smaller;
        // gestion then eases them back. No pop happens once Val.isPerdu() is true.
        if(!Val.isPerdu()) {
            if (score < 10) {
                spriteScore[0].setScale(1.4f);
            } else if (score < 100) {
                spriteScore[0].setScale(1.4f);
                spriteScore[1].setScale(1.4f);
            } else if (score < 1000) {
                spriteScore[0].setScale(1.4f);
                spriteScore[1].setScale(1.35f);
                spriteScore[2].setScale(1.4f);
            } else {
                spriteScore[0].setScale(1.4f);
                spriteScore[1].setScale(1.35f);
                spriteScore[2].setScale(1.35f);
                spriteScore[3].setScale(1.4f);
            }
        }
        if(BestScore.getBestScore()<score) {
            BestScore.setBestScore(score);
        }
        Achievements.gestionScore(score);
        Achievements.gestionTotalPaniers();
    }

    /**
     * Sets the resting scale and applies it at once, so any pop in progress is cancelled. The
     * scale also enters the overlap offsets in gestionChiffres.
     */
    public static void setScale(float combien){
        scale=combien;
        for(int i =0; i<spriteScore.length;i++){
            spriteScore[i].setScale(scale);
        }
    }

    public static float getScale(){
        return scale;
    }
}
