/*
 * Keeps a small framed thumbnail of a screen capture and saves a full-width version of the screen
 * as a PNG for sharing. capture copies part of the current framebuffer into a texture and shows
 * it, upright, inside the thumbnail. clickShare enlarges the thumbnail to a gameW square at the
 * origin and moves the score and best-score displays into that square. It then re-renders through
 * GameScreen.renduCapture, reads that square back from the back buffer, writes it to the external
 * path from Val.getLoc(), restores the layout and starts Val.share().
 */
package cybetro.game.slash.them.all.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.IOException;

import cybetro.game.slash.them.all.Textures.Textures;
import cybetro.game.slash.them.all.screens.GameScreen;

public class Screenshot {

    private static long temps;
    /**
     * The background sprite is 66 units and the picture 62, inset by convert(2) on each side, so
     * the white background shows as a 2-unit frame.
     */
    private static Sprite spriteFondScreenshot, spriteScreenshot;
    private static float scale;
    private static Texture textureScr;
    private static TextureRegion textureRegionScr;
    private static byte pixels[];
    private static PixmapIO.PNG png;
    private static Pixmap pixmap;

    public static void init(){
        temps = System.currentTimeMillis();
        spriteFondScreenshot = new Sprite(Textures.textureBase);
        spriteFondScreenshot.setColor(1,1,1,1);
        spriteFondScreenshot.setSize(Val.convert(66),Val.convert(66));
        spriteFondScreenshot.setOrigin(spriteFondScreenshot.getWidth()/2,spriteFondScreenshot.getHeight()/2);
        spriteFondScreenshot.setPosition(Val.gameW()/2-spriteFondScreenshot.getWidth()/2,Val.gameH()/20*9-spriteFondScreenshot.getHeight()/2-Val.convert(1.5f));
        spriteScreenshot = new Sprite(Textures.textureBase);
        spriteScreenshot.setSize(Val.convert(62),Val.convert(62));
        spriteScreenshot.setOrigin(spriteScreenshot.getWidth()/2,spriteScreenshot.getHeight()/2);
        spriteScreenshot.setPosition(spriteFondScreenshot.getX()+Val.convert(2),spriteFondScreenshot.getY()+Val.convert(2));
    }

    public static Sprite getSpriteFondScreenshot(){
        return spriteFondScreenshot;
    }

    /**
     * Scales the frame and the picture together about their own centres, so the frame stays even
     * while they grow or shrink.
     */
    public static void scale(float combien){
        scale = combien;
        spriteFondScreenshot.setScale(combien);
        spriteScreenshot.setScale(combien);
    }

    public static float getScale(){
        return scale;
    }

    public static void draw(Batch batcher){
        spriteFondScreenshot.draw(batcher);
        spriteScreenshot.draw(batcher);
    }

    public static Vector2 pos(){
        return new Vector2(spriteFondScreenshot.getX(),spriteFondScreenshot.getY());
    }

    public static void capture(){
        // Frees the previous capture's GPU texture before replacing it, so repeated captures do
        // not pile up textures.
        if(textureScr != null) textureScr.dispose();
        textureScr = getScreenshot();
        textureScr.setFilter(Texture.TextureFilter.Nearest,Texture.TextureFilter.Nearest);
        textureRegionScr = new TextureRegion(textureScr,0,0,textureScr.getWidth(),textureScr.getHeight());
        // Flips the region vertically, because rows copied from the framebuffer come in bottom-up
        // order and would otherwise show upside down.
        textureRegionScr.flip(false,true);
        spriteScreenshot.setRegion(textureRegionScr);
    }

    private static Texture getScreenshot(){
        Texture texture =new Texture(Gdx.graphics.getWidth(),Gdx.graphics.getHeight(), Pixmap.Format.RGBA4444);
        Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
        texture.bind();
        // Copies a square whose side is the screen's pixel width into level 0 of the bound
        // texture, as RGB. The copy starts at x convert(0) and at y (gameH - gameW)/2, half the
        // difference between game height and width.
        Gdx.gl.glCopyTexImage2D(GL20.GL_TEXTURE_2D,0, GL20.GL_RGB,(int) Val.convert(0),(int) ((Val.gameH()-Val.gameW())/2),Gdx.graphics.getWidth(),Gdx.graphics.getWidth(),0);
        Gdx.gl.glDisable(GL20.GL_TEXTURE_2D);
        return texture;
    }

    public static void clickShare(){
        if (Val.isStoragePermissionGranted()) {
            // The picture is temporarily stretched to a gameW square at the origin so that the
            // next render draws the capture where the pixel read below expects it.
            spriteScreenshot.setSize(Val.gameW(),Val.gameW());
            spriteScreenshot.setPosition(0,0);
            Score.debutScreenshot();
            BestScore.debutScreenshot();
            // The frame must be rendered with the moved sprites before the back buffer is read;
            // otherwise the PNG would hold the normal layout.
            GameScreen.renduCapture();
            // Reads a square, back-buffer width on each side, from the bottom-left corner.
            // RGBA8888 matches the four bytes per pixel that getFrameBufferPixels returns, so the
            // bytes copy straight into the pixmap.
            pixels = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferWidth(), false);
            pixmap = new Pixmap(Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferWidth(),Pixmap.Format.RGBA8888);
            BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
            png = new PixmapIO.PNG();
            // Compression level 1 favours a fast write over a small file.
            png.setCompression(1);
            // A failed write is only printed; the layout is still restored and sharing is still
            // started.
            try{ png.write(Gdx.files.external(Val.getLoc()),pixmap); }
            catch( IOException e) { e.printStackTrace(); }
            png.dispose();
            pixmap.dispose();
            spriteScreenshot.setSize(Val.convert(62),Val.convert(62));
            spriteScreenshot.setPosition(spriteFondScreenshot.getX()+Val.convert(2),spriteFondScreenshot.getY()+Val.convert(2));
            Score.finScreenshot();
            BestScore.finScreenshot();
            Val.share();
        } else {
            Val.isStoragePermissionGranted();
        }
    }
}
