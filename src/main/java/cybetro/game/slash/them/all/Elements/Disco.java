/*
 * Holds two flags for the disco mode, pret and enAction, and passes each start or stop on to the
 * effect and sound classes.
 */
package cybetro.game.slash.them.all.Elements;

public class Disco {
	private static boolean enAction;
	private static boolean pret;
	
	public static void init(){
		pret = false;
		enAction = false;
	}
	
	public static void reset(){
		pret = false;
		enAction = false;
	}
	
	public static void setPret(boolean ready){
		pret = ready;
	}
	
	public static boolean isPret(){
		return pret;
	}
	
	public static void setEnAction(boolean action){
		// Starting clears pret and notifies Hud, Zomb, Fond, Boule, MusicsSounds and Flash;
		// stopping skips Hud and Zomb. The current flag is not checked, so repeating a value runs
		// the effects again.
		if(action){
			pret = false;
			Hud.debutDisco();
			Zomb.debutDisco();
			Fond.startDisco();
			Boule.startDisco();
			MusicsSounds.jouerSonScratch();
			MusicsSounds.changeMusic(1L);
			Flash.disco();
		}else{
			Fond.stopDisco();
			Boule.finDisco();
			MusicsSounds.jouerSonScratch();
			MusicsSounds.changeMusic(0L);
			Flash.finDisco();
		}
		enAction = action;
	}
	
	public static boolean isEnAction(){
		return enAction;
	}
}
