/*
 * Loads one looping music track and a set of sound effects, then plays them on request from other
 * game code. The track is split into three sections chosen by changeMusic: section 0 runs from
 * near the start up to max, section 1 from disco to 79 s, and section 2 from chorus to 91 s.
 * gestion must be called regularly to jump the position back to the start of the current section.
 * Each effect has a Sound and an id field; the play methods check the Saves setting, stop the
 * previous instance and play again, lowering pitch when Val.isRalenti(). init must run before any
 * other method, and disposeAll ends use.
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MusicsSounds
{
	//CHARGEMENT
	private static Music music;
	/**
	 * Each Sound here is paired with an id field below that holds the instance last started, so
	 * stop(id) before play keeps one instance of that effect at a time.
	 */
	private static Sound sonScratch, sonSabre, sonSlice, sonSol, sonMetal, sonFilet, sonMort, sonMortGirl, sonRapide, sonClick, sonPop, sonBip, sonTada, sonWrong, sonBlood, sonSabreLa;

	//GESTION
	private static long quelleMusic;
	/**
	 * Position in section 0 to resume from; it is written only while section 0 is being left or
	 * paused.
	 */
	private static float pos;
	private static long idScratch, idSabre, idSlice, idSol, idMetal, idFilet, idMort, idMortGirl, idRapide, idClick, idPop, idBip, idTada, idWrong, idBlood, idSabreLa;
	/**
	 * The length of this array sets how many zombie sounds exist; sonZomb is sized from it so
	 * indexes always match.
	 */
	private static long[] idZomb = new long[4];
	private static Sound[] sonZomb = new Sound[idZomb.length];
	/**
	 * Start times of the throttled effects: a new request within 120 ms of the last start is
	 * ignored.
	 */
	private static long tempsSol, tempsFilet, tempsMetal, tempsBlood;
	private static int quelZomb;
	/**
	 * Index of the zombie sound played last; it starts at 0, so the first pick is never index 0.
	 */
	private static int ancienZomb;
	private static final float max = 63.9f, disco = 65.0f, chorus = 80.5f; //Bornes des musiques

	/**
	 * pauseSounds and disposeAll call the Sound fields directly, so this must run first.
	 */
	public static void init()
	{
		//CHARGEMENT
		quelleMusic = 0;
		// Matches the restart point gestion uses when section 0 reaches max.
		pos = 0.01f;
		music = Gdx.audio.newMusic(Gdx.files.internal("mfx/music2.mp3"));
		// Looping keeps the track going past its end; the section bounds themselves are enforced
		// by gestion.
		music.setLooping(true);

		sonScratch = Gdx.audio.newSound(Gdx.files.internal("sfx/scratch.mp3"));
		// Playing at volume 0 then stopping gives the id field a value returned by this Sound, so
		// the first stop(id) in a play method refers to its own instance.
		idScratch = sonScratch.play(0);
		sonScratch.stop(idScratch);
		sonSabre = Gdx.audio.newSound(Gdx.files.internal("sfx/sabre.mp3"));
		idSabre = sonSabre.play(0);
		sonSabre.stop(idSabre);
		sonSabreLa = Gdx.audio.newSound(Gdx.files.internal("sfx/sabreLa.mp3"));
		idSabreLa = sonSabreLa.play(0);
		sonSabreLa.stop(idSabreLa);
		sonSlice = Gdx.audio.newSound(Gdx.files.internal("sfx/slice.mp3"));
		idSlice = sonSlice.play(0);
		sonSlice.stop(idSlice);
		sonSol = Gdx.audio.newSound(Gdx.files.internal("sfx/sol.mp3"));
		idSol = sonSol.play(0);
		sonSol.stop(idSol);
		// Timestamp taken at load, so a ground sound requested within 120 ms of init is skipped.
		tempsSol = System.currentTimeMillis();
		sonMetal = Gdx.audio.newSound(Gdx.files.internal("sfx/metal.mp3"));
		idMetal = sonMetal.play(0);
		sonMetal.stop(idMetal);
		tempsMetal = System.currentTimeMillis();
		sonFilet = Gdx.audio.newSound(Gdx.files.internal("sfx/chaine.mp3"));
		idFilet = sonFilet.play(0);
		sonFilet.stop(idFilet);
		tempsFilet = System.currentTimeMillis();
		sonMort = Gdx.audio.newSound(Gdx.files.internal("sfx/mort.mp3"));
		idMort = sonMort.play(0);
		sonMort.stop(idMort);
		sonBlood = Gdx.audio.newSound(Gdx.files.internal("sfx/blood.mp3"));
		idBlood = sonBlood.play(0);
		sonBlood.stop(idBlood);
		tempsBlood = System.currentTimeMillis();
		sonMortGirl = Gdx.audio.newSound(Gdx.files.internal("sfx/mortGirl.mp3"));
		idMortGirl = sonMortGirl.play(0);
		sonMortGirl.stop(idMortGirl);
		sonRapide = Gdx.audio.newSound(Gdx.files.internal("sfx/rapide.mp3"));
		idRapide = sonRapide.play(0);
		sonRapide.stop(idRapide);
		sonClick = Gdx.audio.newSound(Gdx.files.internal("sfx/click.mp3"));
		idClick = sonClick.play(0);
		sonClick.stop(idClick);
		sonPop = Gdx.audio.newSound(Gdx.files.internal("sfx/popTop.mp3"));
		idPop = sonPop.play(0);
		sonPop.stop(idPop);
		// With a length of 4 this loads zomb0.mp3 to zomb3.mp3.
		for(int i = 0; i < idZomb.length; i++)
		{
			sonZomb[i] = Gdx.audio.newSound(Gdx.files.internal("sfx/zomb" + i + ".mp3"));
			idZomb[i] = sonZomb[i].play(0);
			sonZomb[i].stop(idZomb[i]);
		}
		sonBip = Gdx.audio.newSound(Gdx.files.internal("sfx/bip.mp3"));
		idBip = sonBip.play(0);
		sonBip.stop(idBip);
		sonTada = Gdx.audio.newSound(Gdx.files.internal("sfx/tada.mp3"));
		idTada = sonTada.play(0);
		sonTada.stop(idTada);
		sonWrong = Gdx.audio.newSound(Gdx.files.internal("sfx/wrong.mp3"));
		idWrong = sonWrong.play(0);
		sonWrong.stop(idWrong);
	}
	

	
	//############################################### MUSIQUE ##########################################################################
	
	
	public static void changeMusic(long quelle)
	{		
		// Switches section by seeking. Example: from 0 to 1, the current position goes into pos
		// and playback jumps to 65.0; a later changeMusic(0) seeks back to pos. Asking for the
		// section already selected changes nothing.
		if(quelle == 0 && quelleMusic != 0)
		{
			music.setPosition(pos);
			Hero.changeTempo(444);
		}
		else if(quelle == 1 && quelleMusic != 1)
		{
			// Only section 0's position is saved, so going from 1 to 2 does not overwrite the spot
			// section 0 resumes from.
			if(quelleMusic == 0) pos = music.getPosition();
			music.setPosition(disco);
			Hero.changeTempo(230);
		}
		else if(quelle == 2 && quelleMusic != 2)
		{
			if(quelleMusic == 0) pos = music.getPosition();
			// The entry point varies: Hasard.get returning 7 gives 80.5 + 0.7 = 81.2. This branch
			// leaves the Hero tempo as it was.
			music.setPosition(chorus + (Hasard.get(0, 20)/10f));
		}
		
		// Assigned even when no branch ran, so any other value is stored as-is.
		quelleMusic = quelle;
	}
	
	/**
	 * Wraps the position per call. Section 0 at 63.9 or later goes back to 0.01, section 1 at 79
	 * back to 65.0, and section 2 at 91 back to 80.5, without the random offset changeMusic adds.
	 */
	public static void gestion()
	{
		if(music != null)
		{
			if(quelleMusic == 0)
			{
				if(music.getPosition() >= max)
				{
					music.setPosition(0.01f);
				}
			}
			else if(quelleMusic == 1)
			{
				if(music.getPosition() >= 79f)
				{
					music.setPosition(disco);
				}
			}
			else if(quelleMusic == 2)
			{
				if(music.getPosition() >= 91f)
				{
					music.setPosition(chorus);
				}
			}
		}
	}
	
	public static void playMusic()
	{
		if(Saves.peutJouerMusics() && music != null)
		{
			// Seeking happens after play. Section 0 resumes from pos, while sections 1 and 2
			// restart at their section start.
			music.play();
			
			if(quelleMusic == 0)
			{	
				music.setPosition(pos);				
			}
			if(quelleMusic == 1)
			{
				music.setPosition(disco);
			}
			else if(quelleMusic == 2)
			{
				music.setPosition(chorus);
			}
		}
	}

	/**
	 * Pairs with playMusic, which seeks back to the saved pos.
	 */
	public static void pauseMusic()
	{
		if(music != null)
		{
			// Saved only in the normal section, so it resumes from here later.
			if(quelleMusic == 0) pos = music.getPosition();
			music.pause();
		}
	}


	
	//############################################### SONS ##############################################################################
	
	
	public static void jouerSonScratch()
	{
		// Gated by the music setting rather than the sound setting. The previous instance is not
		// stopped, so rapid calls overlap.
		if(Saves.peutJouerMusics() && sonScratch != null)
		{
			idScratch = sonScratch.play(1.0f);
		}
	}

	/**
	 * If quel is 0, pitch is Hasard.get(9, 12)/10, so 11 gives 1.1. Any other quel gives a fixed
	 * 0.65, and slow motion overrides both with 0.5.
	 */
	public static void jouerSonSabre(long quel)
	{
		if(Saves.peutJouerSounds() && sonSabre != null)
		{
			sonSabre.stop(idSabre);
			idSabre = sonSabre.play(1.0f);
			
			if(Val.isRalenti())
			{
				sonSabre.setPitch(idSabre, 0.5f);
			}
			else
			{
				if(quel == 0)
				{
					sonSabre.setPitch(idSabre, Hasard.get(9, 12)/10f);
				}
				else
				{
					sonSabre.setPitch(idSabre, 0.65f);
				}
			}
			
		}
	}

	/**
	 * Same pitch rules as jouerSonSabre, applied to the second sabre sound.
	 */
	public static void jouerSonSabreLa(long quel)
	{
		if(Saves.peutJouerSounds() && sonSabreLa != null)
		{
			sonSabreLa.stop(idSabreLa);
			idSabreLa = sonSabreLa.play(1.0f);
			
			if(Val.isRalenti())
			{
				sonSabreLa.setPitch(idSabreLa, 0.5f);
			}
			else
			{
				if(quel == 0)
				{
					sonSabreLa.setPitch(idSabreLa, Hasard.get(9, 12)/10f);
				}
				else
				{
					sonSabreLa.setPitch(idSabreLa, 0.65f);
				}
			}
			
		}
	}
	
	public static void jouerSonSlice()
	{
		if(Saves.peutJouerSounds() && sonSlice != null)
		{
			sonSlice.stop(idSlice);
			idSlice = sonSlice.play(1.0f);
			
			if(Val.isRalenti())
			{
				sonSlice.setPitch(idSlice, 0.5f);
			}
			else
			{
				sonSlice.setPitch(idSlice, Hasard.get(9, 12)/10f);
			}
		}
	}
	
	/**
	 * Volume is divided by 1.6, so the 1 that PhyWorld passes becomes 0.625.
	 */
	public static void jouerSonSol(float volume)
	{
		if(Saves.peutJouerSounds() && sonSol != null)
		{
			if(System.currentTimeMillis() - tempsSol > 120)
			{
				sonSol.stop(idSol);
				idSol = sonSol.play(volume/1.6f);
				tempsSol = System.currentTimeMillis();
				
				if(Val.isRalenti())
				{
					sonSol.setPitch(idSol, 0.5f);
				}
				else
				{
					sonSol.setPitch(idSol, Hasard.get(9, 12)/10f);
				}
			}
		}
	}
	
	/**
	 * The parameter picks the pitch, not the volume: 0 gives 0.95 and anything else gives 1.
	 * Volume is random, so Hasard.get returning 50 plays at 0.5.
	 */
	public static void jouerSonMetal(float quel)
	{
		if(Saves.peutJouerSounds() && sonMetal != null)
		{
			if(System.currentTimeMillis() - tempsMetal > 120)
			{
				sonMetal.stop(idMetal);
				idMetal = sonMetal.play(Hasard.get(40, 61)/100f);
				tempsMetal = System.currentTimeMillis();
				
				if(Val.isRalenti())
				{
					sonMetal.setPitch(idMetal, 0.5f);
				}
				else
				{
					if(quel == 0)
					{
						sonMetal.setPitch(idMetal, 0.95f);
					}
					else
					{
						sonMetal.setPitch(idMetal, 1f);
					}
				}
			}
		}
	}
	
	public static void jouerSonFilet(float volume)
	{
		if(Saves.peutJouerSounds() && sonFilet != null)
		{
			if(System.currentTimeMillis() - tempsFilet > 120)
			{
				sonFilet.stop(idFilet);
				// In slow motion, volume 1 plays at 0.5 and pitch 0.75. Otherwise it plays at
				// about 0.714 with default pitch.
				if(Val.isRalenti())
				{
					idFilet = sonFilet.play(volume/2);
					sonFilet.setPitch(idFilet, 0.75f);
				}
				else
				{
					idFilet = sonFilet.play(volume/1.4f);
				}
				
				tempsFilet = System.currentTimeMillis();
			}
		}
	}
	
	public static void jouerSonMort()
	{
		if(Saves.peutJouerSounds() && sonMort != null)
		{
			sonMort.stop(idMort);
			idMort = sonMort.play(1f);
			sonMort.setPitch(idMort, 0.8f);
		}
	}
	
	/**
	 * Shares sonMortGirl and idMortGirl with jouerSonMortGirl, so either call cuts off the other;
	 * only the pitch differs (0.6 here, 0.7 there).
	 */
	public static void jouerSonMortFille()
	{
		if(Saves.peutJouerSounds() && sonMortGirl != null)
		{
			sonMortGirl.stop(idMortGirl);
			idMortGirl = sonMortGirl.play(1.0f);
			sonMortGirl.setPitch(idMortGirl, 0.6f);
		}
	}
	
	public static void jouerSonBlood()
	{
		if(Saves.peutJouerSounds() && sonBlood != null)
		{
			if(System.currentTimeMillis() - tempsBlood > 120)
			{
				sonBlood.stop(idBlood);
				idBlood = sonBlood.play(Hasard.get(80, 101)/100f);
				
				if(Val.isRalenti())
				{
					// Slow motion replaces the random start volume with 0.4 after play has begun.
					sonBlood.setVolume(idBlood, 0.4f);
					sonBlood.setPitch(idBlood, 0.5f);
				}
				else
				{
					sonBlood.setPitch(idBlood, Hasard.get(90, 111)/100f);
				}

				tempsBlood = System.currentTimeMillis();
			}
		}
	}
	
	public static void jouerSonMortGirl()
	{
		if(Saves.peutJouerSounds() && sonMortGirl != null)
		{
			sonMortGirl.stop(idMortGirl);
			idMortGirl = sonMortGirl.play(1.0f);
			sonMortGirl.setPitch(idMortGirl, 0.7f);
		}
	}
	
	/**
	 * Loops until stopSonRapide or pauseSounds. Calling it again restarts the loop instead of
	 * stacking a second one.
	 */
	public static void jouerSonRapide()
	{
		if(Saves.peutJouerSounds() && sonRapide != null)
		{
			sonRapide.stop(idRapide);
			idRapide = sonRapide.loop(1.0f);
			sonRapide.setPitch(idRapide, 0.8f);
		}
	}
	
	public static void stopSonRapide()
	{
		if(Saves.peutJouerSounds() && sonRapide != null)
		{
			sonRapide.stop(idRapide);
		}
	}
	
	public static void jouerSonClick()
	{
		if(Saves.peutJouerSounds() && sonClick != null)
		{
			sonClick.stop(idClick);
			idClick = sonClick.play(1.0f);
		}
	}

	public static void jouerSonPop()
	{
		if(Saves.peutJouerSounds() && sonPop != null)
		{
			sonPop.stop(idPop);
			idPop = sonPop.play(1.0f);
		}
	}
	
	public static void jouerSonZomb()
	{
		// Plays only when Hasard.get(0, 5) returns 0 and the game is not lost, so most calls stay
		// silent.
		if(Saves.peutJouerSounds() && Hasard.get(0, 5) == 0 && !Val.isPerdu())
		{
			// Redraws until the index differs from the last one, so the same zombie sound never
			// plays twice in a row.
			do
			{
				quelZomb = Hasard.get(0, 4);
			}while(quelZomb == ancienZomb);
			
			ancienZomb = quelZomb;
			
			if(sonZomb[quelZomb] != null)
			{
				sonZomb[quelZomb].stop(idZomb[quelZomb]);
				idZomb[quelZomb] = sonZomb[quelZomb].play(0.9f);
				sonZomb[quelZomb].setPitch(idZomb[quelZomb], Hasard.get(90, 111)/100f);
			}
		}
	}
	
	public static void jouerSonBip()
	{
		if(Saves.peutJouerSounds() && sonBip != null)
		{
			sonBip.stop(idBip);
			idBip = sonBip.play(1.0f);
			
			// Pitch changes only in slow motion; otherwise the new instance keeps its default
			// pitch.
			if(Val.isRalenti())
			{
				sonBip.setPitch(idBip, 0.5f);
			}
		}
	}
	
	public static void jouerSonTada()
	{
		if(Saves.peutJouerSounds() && sonTada != null)
		{
			sonTada.stop(idTada);
			idTada = sonTada.play(1.0f);
		}
	}
	
	public static void jouerSonWrong()
	{
		if(Saves.peutJouerSounds() && sonWrong != null)
		{
			sonWrong.stop(idWrong);
			idWrong = sonWrong.play(1.0f);
		}
	}
	
	/**
	 * Stops looping and game sounds; click, tada, wrong and sabreLa are left playing.
	 */
	public static void pauseSounds()
	{
		// Each stop uses the id from the most recent play, so only the latest instance of each
		// effect is halted.
		sonScratch.stop(idScratch);
		sonSabre.stop(idSabre);
		sonSlice.stop(idSlice);
		sonSol.stop(idSol);
		sonMetal.stop(idMetal);
		sonFilet.stop(idFilet);
		sonMort.stop(idMort);
		sonBlood.stop(idBlood);
		sonMortGirl.stop(idMortGirl);
		sonRapide.stop(idRapide);
		sonPop.stop(idPop);
		for(int i = 0; i < idZomb.length; i++)
		{
			sonZomb[i].stop(idZomb[i]);
		}
		sonBip.stop(idBip);
	}

	public static void disposeAll()
	{
		// Setting the music to null makes playMusic, pauseMusic and gestion do nothing afterwards.
		if(music != null) { music.dispose(); music = null; }
		// A temporary array lets one loop dispose all sixteen effects; the zombie sounds are
		// handled on the next line.
		for(Sound son : new Sound[]{sonScratch, sonSabre, sonSlice, sonSol, sonMetal, sonFilet, sonMort, sonMortGirl, sonRapide, sonClick, sonPop, sonBip, sonTada, sonWrong, sonBlood, sonSabreLa}) son.dispose();
		for(int i = 0; i < sonZomb.length; i++) sonZomb[i].dispose();
	}
}
