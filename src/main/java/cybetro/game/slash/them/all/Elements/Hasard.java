/*
 * Returns a random int from min up to max minus one after truncating both floats; for example,
 * get(10,41) gives 10 to 40.
 */
package cybetro.game.slash.them.all.Elements;

import java.util.Random;

public class Hasard {
    
    private static Random rand=new Random();
    private static int max=0,min=0,ecart=0,hasard=0;
            
    public static int get(float mini,float maxi){
        max=(int)maxi;min=(int)mini;
        ecart=max-min;
        hasard=rand.nextInt(ecart)+min;
        return hasard;
    }
    
}
